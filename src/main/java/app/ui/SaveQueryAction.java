/*
 * Saves the active document in a way chosen by its panel type, with the types tested in a fixed
 * order. A file editor is written straight to its file. The diff result panels first show a save
 * dialog and act only on OK, exporting to the chosen file and optionally previewing. The resulting
 * file is then passed to the view refresher.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.File;

public final class SaveQueryAction extends AppAction {
  /**
   * Constructor.
   */
  public SaveQueryAction() {
    super("SAVE_QUERY");
  }

  /**
   * Executes the action.
   */
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent evt) {
    CPanelView currentPane = frame.getActiveDocument();
    File newFile = null;

    // With no active document nothing happens, not even the refresh.
    if (currentPane != null) {
      if (currentPane instanceof  FileEditorPanel) {
			FileEditorPanel editPanel = (FileEditorPanel) frame.getActiveDocument();

			// The editor's save is given the settings properties and the "document.dialog" key,
			// and the product settings are written back once the save returns.
			editPanel.save(ProductSettings.getInstance2().readProperties(), "document.dialog");
			newFile = editPanel.getFile();

			ProductSettings.getInstance2();
			ProductSettings.saveSettings();
		} else if (currentPane instanceof SchemaDiffResultsPanel) {
			SaveHtmlDialog htmlDialog = new SaveHtmlDialog(frame, true);
			htmlDialog.setVisible(true);

			if (htmlDialog.isOk()) {
			  newFile = htmlDialog.getSelectedFile();
				((SchemaDiffResultsPanel) currentPane).saveHtmlReport(((SchemaDiffResultsPanel) currentPane).getResultTable(),
				                                                 newFile, htmlDialog.getSaveMode(), htmlDialog);

				if (htmlDialog.isPreviewInBrowser())
					((SchemaDiffResultsPanel) currentPane).previewInBrowser();
			}
		} else if (currentPane instanceof DirDiffResultsPanel) {
			SaveHtmlDialog htmlDialog = new SaveHtmlDialog(frame, true);
			htmlDialog.setVisible(true);

			if (htmlDialog.isOk()) {
			  newFile = htmlDialog.getSelectedFile();
				((DirDiffResultsPanel) currentPane).exportReport(((DirDiffResultsPanel) currentPane).getResultTable(),
                                                         newFile, htmlDialog.getSaveMode(), htmlDialog);

				if (htmlDialog.isPreviewInBrowser())
					((DirDiffResultsPanel) currentPane).previewInBrowser();
			}
		} else if (currentPane instanceof DiffPanelView) {
			FileDiffPanel comparePanel = ((DiffPanelView) currentPane).getDiffPane().getViewer();
			SaveHtmlDialog htmlDialog = new SaveHtmlDialog(frame, false);
			htmlDialog.setVisible(true);

			if (htmlDialog.isOk()) {
			  newFile = htmlDialog.getSelectedFile();
				comparePanel.showDialog(newFile, htmlDialog);
			}
		} else if (currentPane instanceof ResultsDiffPanel) {
			SaveHtmlDialog htmlDialog = new SaveHtmlDialog(frame, false);
			htmlDialog.setVisible(true);

			if (htmlDialog.isOk()) {
				newFile = htmlDialog.getSelectedFile();
				((ResultsDiffPanel) currentPane).exportHtml(newFile, htmlDialog.getFontName(),
        htmlDialog.getFontSize());

				// This is the only branch that stores the dialog's choices, under the "saveHTML"
				// key.
				htmlDialog.saveProperties(ProductSettings.getInstance2().readProperties(), "saveHTML");

				if (htmlDialog.isPreviewInBrowser())
					((ResultsDiffPanel) currentPane).exportToFile();
			}
     }

      // Reached after every branch, including a cancelled dialog or an unmatched panel type, in
      // which case newFile is still null.
      TreeRefresher.refreshFileInViews(frame, newFile);
    }
  }
}
