/*
 * Pairs a fixed name with a PropertyNode value that can be set later; isEmpty is true whenever the
 * value is null.
 */
package app.ui;

public class NamedValue2 {

	String name;
	PropertyNode value;

	public NamedValue2(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	public void setValue(PropertyNode value2) {
		this.value = value2;
	}

	public PropertyNode getValue() {
		return value;
	}

	public boolean isEmpty() {
		return value == null;
	}
}
