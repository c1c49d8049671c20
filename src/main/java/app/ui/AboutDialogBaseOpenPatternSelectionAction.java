/*
 * Button handler on the about dialog that creates a PatternSelectionDialog owned by the dialog and
 * shows it. No reference is kept, so every click opens a separate dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialogBaseOpenPatternSelectionAction implements ActionListener
{
	final AboutDialogBase dialogOwner;
	
	AboutDialogBaseOpenPatternSelectionAction( AboutDialogBase dialog )
	{
		dialogOwner = dialog;
	}
	
    @Override
    public void actionPerformed( ActionEvent aActionEvent )
    {
        // A new pattern dialog, owned by the about dialog, is built on every click.
        PatternSelectionDialog patternDlg =
        new PatternSelectionDialog( dialogOwner );
        
        patternDlg.setVisible( true );
    }
	
}
