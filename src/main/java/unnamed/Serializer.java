package unnamed;

/**
 * Turns objects of the types it accepts into values a JSON document holds.
 */
public interface Serializer {

    Object serialize(Object source);

    boolean accepts(Class<?> type);
}
