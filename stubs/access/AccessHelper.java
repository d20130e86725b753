package access;

import java.lang.reflect.AccessibleObject;

/**
 * Stand-in: opens private members for reflective calls.
 */
public class AccessHelper {
    public static final AccessHelper instance = new AccessHelper();

    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
