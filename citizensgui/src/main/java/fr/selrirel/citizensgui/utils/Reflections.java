/*
 * Searches a class and then its superclasses for a field with a given name and a compatible type,
 * makes it accessible, and returns a setter for it; if nothing matches, it throws
 * IllegalArgumentException.
 */
package fr.selrirel.citizensgui.utils;

import java.lang.reflect.Field;

public final class Reflections {

	public interface FieldAccessor<T> {
		void set(Object target, Object value);
	}

	// Finds the field of that name and type on the class or one of its superclasses
	public static <T> FieldAccessor<T> getField(Class<?> target, String name, Class<T> fieldType) {
		for (Class<?> c = target; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// The field's declared type may be fieldType or any subtype; the search goes from
				// the subclass upward, so a field there hides a same-named one in a superclass.
				if (field.getName().equals(name) && fieldType.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					return (object, value) -> {
						try {
							field.set(object, value);
						} catch (IllegalAccessException e) {
							throw new IllegalStateException("Cannot set the field " + name, e);
						}
					};
				}
			}
		}
		throw new IllegalArgumentException("Cannot find the field " + name + " of type " + fieldType.getName() + " in " + target.getName());
	}
}
