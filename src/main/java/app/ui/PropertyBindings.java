/*
 * Base class for a set of editable properties that are copied to and from java.util.Properties by
 * their IDs. Subclasses supply the bindings, which are created on first use and then reused.
 * Loading and saving carry on past any binding that throws, logging the error.
 */
package app.ui;

import java.util.HashMap;
import java.util.Properties;

public abstract class PropertyBindings {
	private String[] names;
	private EditableProperty[] bindings;
	private HashMap<String, TypedProperty2> cache = new HashMap();
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	public abstract EditableProperty[] createBindings();

	public PropertyBindings(String... names) {
		this.names = names;
	}

	public String[] getKeys() {
		return this.names;
	}

	public PropertySync createSession() {
		return new PropertySync(this);
	}

	public void loadProperties(Properties properties) {
		for (EditableProperty binding : getBindings())
			try {
				// A key missing from properties passes null to setPropertyName.
				binding.setPropertyName(properties.getProperty(binding.getID()));
			} catch (Exception e) {
				log.logError(e);
			}
	}

	public void saveProperties(Properties properties) {
		for (EditableProperty binding : getBindings())
			try {
				properties.setProperty(binding.getID(), binding.getProperty());
			} catch (Exception e) {
				log.logError(e);
			}
	}

	protected EditableProperty[] getBindings() {
		if (this.bindings == null) {
			this.bindings = createBindings();
		}
		return this.bindings;
	}
}
