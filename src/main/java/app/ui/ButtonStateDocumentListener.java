/*
 * Keeps an OutputFilePanel's append and overwrite buttons enabled only while its file name field
 * holds text, re-checking after every insert, removal or attribute change in the document.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ButtonStateDocumentListener implements DocumentListener
{
	final OutputFilePanel owner;
	final JobStepDialog _dialog;

	ButtonStateDocumentListener(OutputFilePanel outoutputFilePanel, JobStepDialog jobStepDialog)
	{
		this.owner = outoutputFilePanel;
		this._dialog = jobStepDialog;
	}

	public void changedUpdate( DocumentEvent e )
	{
		updateButtons();
	}

	public void insertUpdate( DocumentEvent e )
	{
		updateButtons();
	}

	public void removeUpdate( DocumentEvent e )
	{
		updateButtons();
	}

	/**
	 * Any character, even a space, counts as text; an empty field disables both buttons together.
	 */
	void updateButtons()
	{
		boolean hasFileName = owner.fileNameField.getText().length() > 0;

		owner.appendButton.setEnabled(hasFileName);
		owner.overwriteButton.setEnabled(hasFileName);
	}
}
