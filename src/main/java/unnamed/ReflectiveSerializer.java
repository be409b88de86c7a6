/*
 * Converts objects to and from field maps by reflection over the declared fields of the class and
 * each superclass up to Object. serialize stores each non-null field value, run through
 * SerializeHelper.serializeValue, under its field name; deserialize builds the target with its
 * no-argument constructor and sets fields through ValueConverter. Reflection failures are rethrown
 * unchecked.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class ReflectiveSerializer implements Serializer, Deserializer {
	public ReflectiveSerializer() {
	}

	@Override
	public final Object serialize(Object source) {
		try {
			// TreeMap orders keys by field name; a superclass field whose name is already used
			// lower down is put later and replaces the subclass value.
			Map map = new TreeMap();
			Class type = source.getClass();

			while (true) {
				Field[] fields = type.getDeclaredFields();
				if (type.equals(Object.class)) {
					return map;
				}

				if (fields != null && fields.length > 0) {
					for (Field field : fields) {
						Object value = null;
						// this$0 is the synthetic field holding an inner class's enclosing
						// instance, so that object stays out of the map.
						if (field != null && source != null && !"this$0".equals(field.getName())) {
							boolean accessible = field.isAccessible();
							field.setAccessible(true);
							Object raw = field.get(source);
							if (raw != null) {
								field.setAccessible(accessible);
								value = SerializeHelper.serializeValue(raw);
							}
						}

						if (value != null) {
							map.put(field.getName(), value);
						}
					}
				}

				type = type.getSuperclass();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final boolean accepts(Class<?> type) {
		return true;
	}

	@Override
	public final Object deserialize(Object source, Type type) {
		try {
			// Only a source whose class is exactly org.json.alipay.b is read; anything else,
			// subclasses included, gives null.
			if (!source.getClass().equals(org.json.alipay.b.class)) {
				return null;
			}

			org.json.alipay.b json = (org.json.alipay.b) source;
			Class target = (Class) type;
			Object result = target.newInstance();
			for (; !target.equals(Object.class); target = target.getSuperclass()) {
				Field[] fields = target.getDeclaredFields();
				if (fields != null && fields.length > 0) {
					for (Field field : fields) {
						String name = field.getName();
						Type fieldType = field.getGenericType();
						// A field is set only when json.b(name) is true, from
						// ValueConverter.convert of json.a(name) and the field's generic type.
						if (json.b(name)) {
							field.setAccessible(true);
							field.set(result, ValueConverter.convert(json.a(name), fieldType));
						}
					}
				}
			}

			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked reflection exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
