/*
 * Pairs a fixed name with a string key-value store that is written and read only through
 * setProperty and getProperty; the name and the properties both go into the serialized form.
 */
package app.ui;

import java.io.Serializable;
import java.util.Properties;

/**
 * Serializable wrapper of a properties object that carries a name.
 *
 *
 */
public final class SerializableProperties implements Serializable {

	private static final long serialVersionUID = -4330842066661046098L;

	private final Properties properties = new Properties();

	public final String name;

	public SerializableProperties(String name) {
		this.name = name;
	}

	public void setProperty(String key, String value) {
		this.properties.setProperty(key, value);
	}

	public String getProperty(String key) {
		return this.properties.getProperty(key);
	}
}
