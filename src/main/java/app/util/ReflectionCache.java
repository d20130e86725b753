/*
 * Process-wide static fields: a lock object, an initialized flag and one reflected Method.
 */
package app.util;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static final Object lock = new Object();
    public static boolean initialized = false;
    public static Method method;
}
