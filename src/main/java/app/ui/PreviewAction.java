/*
 * Provides an action that runs the active FileEditorPanel's open hook. It also has a static helper
 * that opens a saved file in a browser as a file URL, or shows an information dialog when it
 * cannot.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;

public final class PreviewAction extends AppAction {
    public PreviewAction() {
        super("PREVIEW_IN_BROWSER");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        CPanelView doc = frame.getActiveDocument();
        // The instanceof test already fails for null, and any other type of active document does
        // nothing.
        if (doc != null && doc instanceof FileEditorPanel)
            ((FileEditorPanel)frame.getActiveDocument()).onOpenHook();
    }
    
    public static void openPreview(Component mainFrame, File file) {
        final String errTitle = Messages.get("PreviewInBrowser.errTitle", "Preview");
        if (file != null) {
            String path = file.getAbsolutePath();
            String url = "file:///" + path.replace('\\', '/');
            // A false return from browse2 shows a dialog that quotes the URL that was tried.
            if (!BrowserUtil.browse2(url)) {
                String errMsg = Messages.getFormatted("PreviewInBrowser.Msg-FailedToOpen", "Failed to open '{0}'.", url);
                DialogUtils.showMessageWithTitle(mainFrame, errMsg, errTitle,
                    JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else {
            String errMsg = Messages.get("PreviewInBrowser.Msg-OnlyPreviewSaved", 
                "You may only preview a saved file.  Save your file before previewing.");
            DialogUtils.showMessageWithTitle(mainFrame, errMsg, errTitle,
                JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
