package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class used to hear if the min / max panel changes for ascending /
 * descending set of values and to respond and make the increment and offset
 * parameters the same intrinsic sign.
 */
class SequenceRangeListener implements ActionListener
{
	/** the editor we monitor. */
	final SequenceDialog editor;

	/**
	 * Constructor with a reference to the dialog.
	 * @param e dialog to monitor
	 */
	SequenceRangeListener( SequenceDialog e )
	{
		this.editor = e;
	}
	
	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed( ActionEvent ev )
	{
		String inc ="";
		String off = "";
		// Changing direction overwrites the user's bounds. Ascending resets them to 1 up to a
		// large positive value, and descending to a large negative value up to -1.
		if( editor.ascendingButton.isSelected() )
		{
			editor.minimumField.setText("1");
			editor.maximumField.setText("999999999999999999999999999");
			// The increment and the start value are reparsed with the same direction flag, so
			// their signs follow the selected direction together.
			inc = editor.parseNumber( 
					editor.intervalField.getText(), true, 1.0, null);
			off = editor.parseNumber( 
					editor.initialField.getText(), true, 1.0, null);
		}
		else
		{
			editor.minimumField.setText("-99999999999999999999999999");
			editor.maximumField.setText("-1");
			inc = editor.parseNumber( 
					editor.intervalField.getText(), false, 1.0, null);
			off = editor.parseNumber( 
					editor.initialField.getText(), false, 1.0, null);
		}
		// The parsed results are written back, so both fields show the adjusted values.
		editor.intervalField.setText(inc);
		editor.initialField.setText(off);
	}

}
