package app.ui;

import javax.swing.JTextField;
import javax.swing.text.Document;

/** A text field that only accepts numbers. */
public class NumericTextField extends JTextField
{

	/** Constructor. */
	public NumericTextField()
	{
		// Every constructor installs a NumericDocument after super. Any initial text is therefore
		// handed to the document.
		setDocument(new NumericDocument(this));
	}

	/** Constructor. */
	public NumericTextField(String s)
	{
		super(s);
		setDocument(new NumericDocument(this, s));
	}

	/** Constructor. */
	public NumericTextField(int columns)
	{
		super(columns);
		setDocument(new NumericDocument(this));
	}

	/** Constructor. */
	public NumericTextField(int digits, int columns)
	{
		super(columns);
		setDocument(new NumericDocument(this, digits));
	}

	/**
	 * Constructor.
	 */
	public NumericTextField(String text, int columns)
	{
		super(text, columns);
		setDocument(new NumericDocument(this, text));
	}

	/**
	 * Constructor.
	 */
	public NumericTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
		// The supplied document is replaced by a numeric one built with the text.
		setDocument(new NumericDocument(this, text));
	}

	/** Returns true if there are no text in the field. */
	public boolean isEmpty()
	{
		return getText().length() == 0;
	}

	/**
	 * Gets the content as an integer. Make sure this the field isn't empty
	 * before calling this.
	 */
	public int getIntValue()
	{
		// Throws NumberFormatException on empty text or on a value beyond int range, such as
		// "3000000000".
		return Integer.parseInt(getText());
	}

	/** Gets value as integer or null. */
	public Integer getIntegerOrNull()
	{
		String content = getText();
		// Empty text gives null. Text that does not parse also gives null, after the stack trace
		// is printed.
		if (content.length() == 0)
		{
			return null;
		}
		try
		{
			return Integer.parseInt(content);
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** Sets the content from an integer. */
	public void setIntegerValue(Integer value)
	{
		setText((value == null) ? "" : String.valueOf(value.intValue()));
	}

	/** Sets the content from an integer. */
	public void setIntValue(int value)
	{
		setText(String.valueOf(value));
	}

}
