package app.ui;

import com.jidesoft.grid.PasswordCellEditor;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Represents a password as a String value and provides the proper table
 * editor and renderer.
 */
public class PasswordValue extends StringField
{
	/**
	 * Static, so one editor and one renderer are shared by every PasswordValue.
	 */
	public static final PasswordCellEditor passwordEditor = new PasswordCellEditor();
	public static final TableCellRenderer passwordRenderer = new PasswordCellRenderer();

	public PasswordValue(String pname, String ptitle, String value) 
	{
		super(pname, ptitle, value);
	}
	public PasswordValue(String pname, String ptitle) 
	{
		super(pname, ptitle);
	}
    public CellEditor getCellEditor()
    {
    	return passwordEditor;
    }
    
    public TableCellRenderer getTableCellRenderer()
    {
    	return passwordRenderer;
    }
	
	/**
	 * Returns the password as a String.
	 */
	public String getPassword()
	{
		return getStringValue();
	}
	
	/**
	 * Converts a character array value to a String before returning it;
	 * values that are neither a character array nor a String give null.
	 */
	public Object getValue()
	{
		// A char[] is turned into a String, so {'a','b'} gives "ab"; any other type, including
		// null, yields null.
		Object value =  super.getValue();
		if (value instanceof char[])
			return new String((char[])value);
		else if (value instanceof String)
			return (String)value;
		else
			return null;
	}

	public void setValue(Object value)
	{
		super.setValue(value);
	}
}
