/*
 * Menu action that compares two repository files. It enables itself only when exactly two file
 * nodes are selected in the tree and records them. When invoked, it opens a compare dialog titled
 * with both repository paths.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CvsCompareAction extends AbstractAction {
    CvsFileNode firstItem;
    CvsFileNode secondItem;
    final CvsRepositoryBrowser browser;

    public CvsCompareAction(CvsRepositoryBrowser browser, SchemaTree2 tree) {
        super(Messages.get("CvsRepositoryBrowser.MenuItem-Compare", "Compare"));
        this.browser = browser;
        this.updateSelection(tree.getSelection());
    }

    protected void updateSelection(ObjectSelection selection) {
        // Any other selection size or node type disables the action and leaves the previously
        // recorded pair untouched.
        if (selection.size() == 2 && selection.getItem(0) instanceof CvsFileNode && selection.getItem(1) instanceof CvsFileNode) {
            this.firstItem = (CvsFileNode)selection.getItem(0);
            this.secondItem = (CvsFileNode)selection.getItem(1);
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }

    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String title = Messages.getFormatted("CvsRepositoryBrowser.DialogTitle-Compare", "Compare - {0} and {1}", new Object[]{this.firstItem.getRepositoryPath(), this.secondItem.getRepositoryPath()});
        CompareSessionDialog dialog = new CompareSessionDialog(this, this.browser.repository.getFrame(), title);
        dialog.open();
    }

    /**
     * Turns null into an empty string so callers can use the result without a null check.
     */
    public String clean(String text) {
        return text == null ? "" : text;
    }
}
