/*
 * Each trigger hands control to the owning import dialog's browseImportFile, whichever control
 * fired it; the action holds no state beyond that owner.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that opens the owner's import file browser; the label only sets the text.
 */
class ImportDialogBrowseImportFileAction extends AbstractAction
{
	final ImportDialog owner;

	ImportDialogBrowseImportFileAction( ImportDialog _owner,String label )
	{
		super( label );
		this.owner = _owner;
	}

	@Override
	public void actionPerformed( ActionEvent evt )
	{
		this.owner.browseImportFile();
	}
}
