/*
 * A String-typed property that holds no value of its own: both getValue and setValue go straight
 * through to the SqlAttribute it was built with.
 */
package app.ui;

class DelegatingProperty2 extends TypedProperty2<String> {
	final SqlAttribute accessor;
	final TablePropertiesPanel panel;

	DelegatingProperty2(TablePropertiesPanel tablepropertiespanel, String name, String description, Class class1, SqlAttribute sqlattribute) {
		super(name, description, class1);
		panel = tablepropertiespanel;
		accessor = sqlattribute;
	}

	@Override
	public Object getValue() {
		return accessor.getValue();
	}

	@Override
	public void setValue(Object obj) {
		accessor.setValue(obj);
	}
}
