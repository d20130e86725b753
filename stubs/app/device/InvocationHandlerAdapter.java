package app.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): the handler behind a listener proxy; it answers every call with null.
 */
public class InvocationHandlerAdapter implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
