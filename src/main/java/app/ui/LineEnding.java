package app.ui;

import javax.swing.JComboBox;

/**
 * Line ending mode (CR/LF or LF).
 */
public class LineEnding extends PropertyComboItem
{
	/**
	 * fromProperty compares these strings exactly.
	 */
	public static final String WINDOWS_EOL_PROPERTY = "Windows (CR/LF) - EOL";
	public static final String UNIX_EOL_PROPERTY = "Unix (LF) - EOL";

	public static final LineEnding WINDOWS_EOL = new LineEnding( WINDOWS_EOL_PROPERTY, Messages.get( "PlatformEOL.Label-WindowsStyle",
		"Windows Style End of Line: CR/LF" ) );
	public static final LineEnding UNIX_EOL = new LineEnding( UNIX_EOL_PROPERTY, Messages.get( "PlatformEOL.Label-UnixStyle",
		"Unix Style End of Line: LF" ) );

	public static final LineEnding[] ALL_EOLS = { WINDOWS_EOL, UNIX_EOL };

	public LineEnding( String property, String label )
	{
		super( property, label );
	}

	/**
	 * An unknown or null property falls back to the platform style: Windows line endings on
	 * Windows, Unix line endings elsewhere.
	 */
	public static LineEnding fromProperty( String prop )
	{
		for ( LineEnding eol: ALL_EOLS )
			if ( eol.getProperty().equals( prop ) )
				return eol;

		// Default EOL
		if ( PlatformUtils.isWindows() )
			return WINDOWS_EOL;
		else
			return UNIX_EOL;
	}

	/**
	 * Return line separator string for a combobox containing LineEnding items.
	 * @param eolCombo The combobox with LineEnding items in it.
	 * @return "\n" if UNIX_EOL is selected, otherwise "\r\n".
	 */
	public static String lineSeparatorFor( JComboBox eolCombo )
	{
		// Compared by identity, so only the shared UNIX_EOL instance gives "\n"; any other
		// selection, including none, gives "\r\n".
		if ( eolCombo.getSelectedItem() == LineEnding.UNIX_EOL )
			return "\n";
		else
			return "\r\n";
	}

	/**
	 * Return line separator string plus an indent for a combobox containing LineEnding items.
	 * @param eolCombo the combobox with LineEnding items in it.
	 * @return line separator (\r\n or \n) with the indent (tab) following it, depending on the combobox selection.
	 */
	public static String indentedLineSeparatorFor( JComboBox eolCombo )
	{
		// Same identity test as lineSeparatorFor, with a tab appended.
		if ( eolCombo.getSelectedItem() == LineEnding.UNIX_EOL )
			return "\n\t";
		else
			return "\r\n\t";
	}
}
