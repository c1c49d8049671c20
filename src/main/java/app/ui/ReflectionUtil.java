/*
 * Reads fields by reflection, following a chain of field names from object to object. Each name is
 * looked up on the current value's class and then up through its superclasses.
 */
package app.ui;

import java.lang.reflect.Field;

public class ReflectionUtil {

	public static Object getFieldChain(Object object, String... fieldNames)
			throws IllegalAccessException {
		Object value = object;
		for (String fieldName : fieldNames) {
			Field field = findField(value.getClass(), fieldName);
			field.setAccessible(true);
			value = field.get(value);
		}
		return value;
	}

	/**
	 * Returns null when no class below Object declares the field. Object itself is never searched.
	 */
	public static Field findField(Class aClass, String fieldName) {
		while (false == Object.class.equals(aClass)) {
			try {
				return aClass.getDeclaredField(fieldName);
			} catch (Exception e) {
				aClass = aClass.getSuperclass();
			}
		}
		return null;
	}
}
