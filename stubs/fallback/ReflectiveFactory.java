package fallback;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import com.google.gson.internal.ObjectConstructor;

import app.util.MultiPurposeHolder;

/**
 * Stand-in: the JSON library's last-resort constructor, which allocates an instance without calling
 * a constructor.
 */
public class ReflectiveFactory implements ObjectConstructor {
    public final Class rawType;

    public ReflectiveFactory(MultiPurposeHolder owner, Class rawType, Type type) {
        this.rawType = rawType;
    }

    @Override
    public Object construct() {
        // Only Unsafe is tried; Gson's allocator also falls back to Android ObjectStreamClass and
        // ObjectInputStream hooks.
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create an instance of " + rawType, e);
        }
    }
}
