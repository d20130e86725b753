package reflection;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Stand-in: the JSON library's type helpers.
 */
public class TypeUtils {

    public static Type canonicalize(Type type) {
        return type;
    }

    public static Class rawClassOf(Type type) {
        if (type instanceof Class) return (Class) type;
        if (type instanceof ParameterizedType) return (Class) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawClassOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) return rawClassOf(((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return Object.class;
        throw new IllegalArgumentException("Unexpected type " + type);
    }
}
