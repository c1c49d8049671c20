/*
 * Defines the quoting styles offered in a combo box. Each style holds a display name, a
 * description, and the prefix and suffix placed around an object name. The static helpers read the
 * chosen item back out of a JComboBox.
 */
package app.ui;

import javax.swing.JComboBox;

public class QuoteOptions extends PropertyComboItem {
	private String prefix;	
	private String suffix;	
 
	public QuoteOptions( String name, String prefix, String suffix, String description) {
		super( name, description);

		this.prefix = prefix;
		this.suffix = suffix;
	}

	public static final QuoteOptions DOUBLE_QUOTES = new QuoteOptions( "\"object name\"", "\"",  "\"", Messages.get( "QuotedObject.quotedObjectDoubleQuotes", "Double Quotes: \"object\"") );
	public static final QuoteOptions SINGLE_QUOTES = new QuoteOptions( "'object name'",   "'",  "'", Messages.get( "QuotedObject.quotedObjectSingleQuotes", "Single Quotes: 'object'"));
	public static final QuoteOptions SQUARE_BRACKETS = new QuoteOptions( "[object name]", "[", "]", Messages.get( "QuotedObject.quotedObjectSquareBrackets", "Square Brackets: [object]"));
	public static final QuoteOptions BACK_QUOTES = new QuoteOptions( "`object name`", "`", "`", Messages.get( "QuotedObject.quotedObjectBackQuotes", "Back Quotes `object`"));
	public static final QuoteOptions NONE = new QuoteOptions( "{none}", "", "", Messages.get("QuotedObject.NONE", "{none}"));
	/**
	 * Holds the five choices in display order. NONE has an empty prefix and suffix, so quoting
	 * with it leaves a name unchanged.
	 */
	public static final QuoteOptions[] OPTIONS = new QuoteOptions[]{ DOUBLE_QUOTES, SINGLE_QUOTES, SQUARE_BRACKETS, BACK_QUOTES, NONE};


	/**
	 * Any selected item that is not a QuoteOptions is used as text on both sides: with "|"
	 * selected, getPrefix and getSuffix each return "|". An empty selection gives "".
	 */
	public static String getPrefix( JComboBox quoteCombo) {
		Object val = quoteCombo.getSelectedItem();
		if ( val == null)
			return "";
		else if ( val instanceof QuoteOptions)
			return ((QuoteOptions)val).prefix;
		else
			return val.toString();
	}

	public static String getSuffix( JComboBox quoteCombo) {
		Object val = quoteCombo.getSelectedItem();
		if ( val == null)
			return "";
		else if ( val instanceof QuoteOptions)
			return ((QuoteOptions)val).suffix;
		else
			return val.toString();
	}
}
