package app.device;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): reflective helpers that answer null instead of failing.
 */
public class ReflectUtils {

    /** The platform classes the SDK looks up by number. */
    public static Class<?> cachedClass(int id) {
        String name;
        switch (id) {
            case 68: name = "android.view.Display"; break;
            case 69: name = "android.os.PowerManager"; break;
            case 85: name = "android.os.SystemClock"; break;
            case 97: name = "android.view.WindowManager"; break;
            default: return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Method findMethod(Class<?> cls, String name, Class<?>... parameters) {
        if (cls == null) {
            return null;
        }
        try {
            return cls.getMethod(name, parameters);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    public static Object invoke(Object target, Method method, Object... arguments) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, arguments);
        } catch (Exception e) {
            LogUtils.debug(LogTag.tag, e.toString());
            return null;
        }
    }

    /** The value of a static field. */
    public static Object resolve(Object member) {
        if (!(member instanceof Field)) {
            return null;
        }
        try {
            return ((Field) member).get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object newProxy(ClassLoader loader, Class[] interfaces, InvocationHandler handler) {
        try {
            return Proxy.newProxyInstance(loader, interfaces, handler);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
