package types;

import java.lang.reflect.Type;

/**
 * Stand-in: a generic type with its raw class.
 */
public class TypeToken {
    public Type type;
    public Class rawType;
}
