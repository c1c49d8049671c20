/*
 * Save As action for the active document, dispatching on its type. A file editor saves itself
 * under the "document.dialog" settings key. The diff views ask for a target through SaveHtmlDialog
 * and export a report there. The chosen file, or null, is then passed to
 * TreeRefresher.refreshFileInViews.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Properties;

public final class SaveQueryAsAction extends AppAction {
	public SaveQueryAsAction() {
		super("SAVE_QUERY_AS");
	}

	@Override
	public void performAction(WorkspaceFrame mainFrame, ActionEvent e) {
		CPanelView doc = mainFrame.getActiveDocument(); 
		File file = null;
		// With no active document the method returns before the refresh call.
		if (doc == null) {
			return;
		}
		// The instanceof checks run in order, so the first matching type decides how the document
		// is saved.
		if (doc instanceof FileEditorPanel) {
			FileEditorPanel editor = (FileEditorPanel) mainFrame.getActiveDocument();
			
			Properties props = ProductSettings.getInstance2().readProperties();
			editor.saveAs(props, "document.dialog");
			file = editor.getFile();
			ProductSettings.getInstance2().saveSettings();
		} else if (doc instanceof SchemaDiffResultsPanel) {
			// The schema and directory diff branches construct the dialog with true; the file and
			// results diff branches use false.
			SaveHtmlDialog dlg = new SaveHtmlDialog(mainFrame, true);
			dlg.setVisible(true);

			// A cancelled dialog leaves file null, and that null still reaches the refresh at the
			// end.
			if (dlg.isOk()) {
				file = dlg.getSelectedFile();
				SchemaDiffResultsPanel diffDoc = (SchemaDiffResultsPanel) doc;
                                diffDoc.saveHtmlReport(diffDoc.getResultTable(), file, dlg.getSaveMode(), dlg);
				
				if (dlg.isPreviewInBrowser()) {
					diffDoc.previewInBrowser();
				}
			}
		} else if (doc instanceof DirDiffResultsPanel) {
			SaveHtmlDialog dlg = new SaveHtmlDialog(mainFrame, true);
			dlg.setVisible(true);

			if (dlg.isOk()) {
				file = dlg.getSelectedFile();
				DirDiffResultsPanel diffDoc = (DirDiffResultsPanel) doc;
                                diffDoc.exportReport(diffDoc.getResultTable(), file, dlg.getSaveMode(), dlg);
				
				if (dlg.isPreviewInBrowser()) {
					diffDoc.previewInBrowser();
				}
			}
		} else if (doc instanceof DiffPanelView) {
			FileDiffPanel editor = ((DiffPanelView) doc).getDiffPane().getViewer();

			SaveHtmlDialog dlg = new SaveHtmlDialog(mainFrame, false);
			dlg.setVisible(true);

			if (dlg.isOk()) {
				file = dlg.getSelectedFile();
				editor.showDialog(file, dlg);
			}
		} else if (doc instanceof ResultsDiffPanel) {
			SaveHtmlDialog dlg = new SaveHtmlDialog(mainFrame, false);
			dlg.setVisible(true);

			if (dlg.isOk()) {
				file = dlg.getSelectedFile();
				ResultsDiffPanel diffDoc = ((ResultsDiffPanel) doc);
				diffDoc.exportHtml(file, dlg.getFontName(), dlg.getFontSize());
				
				if (dlg.isPreviewInBrowser()) {
					// Preview here goes through exportToFile rather than a previewInBrowser call.
					diffDoc.exportToFile();
				}
			}
		}

		// file is null when the dialog was cancelled or the document type matched no branch.
		TreeRefresher.refreshFileInViews(mainFrame, file);
	}
}
