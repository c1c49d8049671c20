/*
 * Handles the OPEN command. With a FileEditorPanel active, it opens a file into that editor and
 * then saves the product settings. With no document open, it shows an information message instead.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public final class WorkspaceOpenAction extends AppAction
{
	public WorkspaceOpenAction() {
		super("OPEN");
	}

	@Override
	public void performAction(WorkspaceFrame frame,ActionEvent ev)
	{
		CPanelView selectedFrame = frame.getActiveDocument();
		if (selectedFrame != null)
		{
			// Only a FileEditorPanel opens a file. Any other active document is ignored silently.
			if (selectedFrame instanceof FileEditorPanel) {
				FileEditorPanel win = (FileEditorPanel)frame.getActiveDocument();
				if (win != null) {
					// The saved setting is passed on, defaulting to false, and the settings are
					// written straight after.
					win.openFile("document.dialog", OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false));
					ProductSettings.getInstance2().saveSettings();
				}
			}
		}
		else
		{
			// Both texts are looked up in Messages by key, and the English text is the fallback
			// when a key has no entry.
			DialogUtils.showMessageWithTitle(frame, Messages.get("Open.Msg-OpenQueryWindow", "You must first open a Query Analyzer window."), Messages.get("Open.OptionPaneTitle-OpenFile", "Open File"), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
