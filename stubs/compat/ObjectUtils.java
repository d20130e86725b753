package compat;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in: null-safe equality and hashing.
 */
public class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
