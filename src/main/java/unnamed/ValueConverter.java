package unnamed;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns a value read from a JSON document into the type of the field it is set on: numbers into
 * the field's number type, anything into text for a String field, and a nested JSON object into
 * the field's class through ReflectiveSerializer.
 */
public final class ValueConverter {

    public static Object convert(Object value, Type type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> target = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value instanceof Number) {
            Number number = (Number) value;
            if (target == int.class || target == Integer.class) {
                return number.intValue();
            } else if (target == long.class || target == Long.class) {
                return number.longValue();
            } else if (target == double.class || target == Double.class) {
                return number.doubleValue();
            } else if (target == float.class || target == Float.class) {
                return number.floatValue();
            } else if (target == short.class || target == Short.class) {
                return number.shortValue();
            } else if (target == byte.class || target == Byte.class) {
                return number.byteValue();
            }
        }
        if (target == String.class) {
            return value.toString();
        }
        if (value instanceof org.json.alipay.b && !target.isInstance(value)) {
            return new ReflectiveSerializer().deserialize(value, target);
        }
        return value;
    }
}
