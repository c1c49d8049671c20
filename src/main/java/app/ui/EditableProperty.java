/*
 * Base for an editable property identified by the id given at construction; subclasses supply
 * value access, property naming and act. toText renders a null value as an empty string.
 */
package app.ui;

public abstract class EditableProperty
{
	public	abstract	Object	getValue();
	public	abstract	void	setValue( Object value );
	public abstract String getProperty();
	public abstract void setPropertyName( String value );
	public abstract TypedProperty2 act();

	private	String	id;

	public	EditableProperty( String id ) { this.id = id; }

	public	String	getID() { return id; }

	protected String toText( Object _value ) { return _value == null ? "" : _value.toString(); }
}
