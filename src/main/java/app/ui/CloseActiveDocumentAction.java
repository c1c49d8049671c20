/*
 * Closes the frame's active document when it is a file editor or an image panel. With no active
 * document it does nothing, and a file editor's close is followed by a settings save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class CloseActiveDocumentAction extends AppAction {

	public CloseActiveDocumentAction() {
		super("CLOSE");
	}


	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent event) {
		
		CPanelView panel = owner.getActiveDocument();
		
		if (panel == null)
			return;
		
		// Only file editors and image panels close; other documents are ignored. Closing a file
		// editor also saves settings.
		if (panel instanceof FileEditorPanel) {
			
			((FileEditorPanel)owner.getActiveDocument()).closeFile(ProductSettings.getInstance2().readProperties(), "document.dialog");

			ProductSettings.getInstance2();
			ProductSettings.saveSettings();
		}
		else if (panel instanceof ImagePanel2)
			((ImagePanel2)owner.getActiveDocument()).closeFile();
	}
}
