package unnamed;

import java.lang.reflect.Type;

/**
 * Turns values read from a JSON document into objects of the types it accepts.
 */
public interface Deserializer {

    Object deserialize(Object source, Type type);

    boolean accepts(Class<?> type);
}
