/*
 * Saves every open document in the workspace's document pane in tab order, reading the product
 * properties once for all of the saves. Nothing happens when the frame is null or no documents are
 * open. Documents whose component is not a FileEditorPanel are skipped.
 */
package app.ui;

import com.jidesoft.document.DocumentPane;

import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.JComponent;

public class SaveAllAction extends AppAction {
	public SaveAllAction() {
		super("SAVE_ALL");
	}

	@Override
	public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event) {
		if (workspaceFrame != null) {
			DocumentPane documentPane = workspaceFrame.getDocumentTabs();
			if (documentPane != null && documentPane.getDocumentCount() > 0) {
				String[] documentNames = documentPane.getDocumentNames();
				Properties properties = ProductSettings.getInstance().readProperties();
				String activeDocumentName = documentPane.getActiveDocumentName();
				for (String documentName : documentNames) {
					EditorDocumentComponent editor = (EditorDocumentComponent) documentPane.getDocument(documentName);
					// Each document is made active before its save, so it is the visible one while
					// that save runs.
					documentPane.setActiveDocument(documentName);
					JComponent comp = editor.getComponent();
					if (comp instanceof FileEditorPanel) {
						FileEditorPanel fileEditorPanel = (FileEditorPanel) comp;
						int result = fileEditorPanel.save(properties, "document.dialog");
						// a result of 0 stops saving the remaining documents
						if (result == 0) {
							break;
						}
					}
				}
				// Restores the tab that was active before the loop, including after an early stop.
				documentPane.setActiveDocument(activeDocumentName);
				return;
			}
		}
	}
}
