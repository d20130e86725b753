package app.device;

import java.lang.reflect.Method;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the location service members it calls by reflection.
 */
public class MethodHandleInfo {
    public Object instanceMethod;
    public Method requestMethod;
    public Class listenerClass;
    public Method listenerSetter;
}
