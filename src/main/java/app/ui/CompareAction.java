/*
 * Swing action that compares two repository nodes picked in a schema tree. The selection is read
 * once, in the constructor. Two files enable a file diff dialog, two folders enable a repository
 * diff at HEAD on both sides, and anything else leaves the action disabled.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.tmatesoft.svn.core.wc.SVNRevision;

public class CompareAction extends AbstractAction {

    RepositoryNode2 sourceItem;
    RepositoryNode2 targetItem;
    private boolean filesCompare;
    final SvnBrowserFrame owner;

    /**
     * @param owner    the repository browser that owns this action
     * @param tree     a tree from which to obtain the selected items to compare
     */
    public CompareAction(SvnBrowserFrame owner, SchemaTree2 tree) {
        super("Compare");
        this.owner = owner;
        applySelection(tree.getSelection());
    }

    /**
     * Enables the action only for exactly two RepositoryNode2 items that are both files or both
     * folders. A file paired with a folder, or any other selection size, disables it. filesCompare
     * records which dialog actionPerformed opens.
     */
    protected void applySelection(ObjectSelection selection) {
        if (selection.size() != 2 || !(selection.getItem(0) instanceof RepositoryNode2) ||
                !(selection.getItem(1) instanceof RepositoryNode2)) {
            setEnabled(false);
            return;
        }
        sourceItem = (RepositoryNode2) selection.getItem(0);
        targetItem = (RepositoryNode2) selection.getItem(1);
        if (sourceItem.isFile() && targetItem.isFile()) {
            filesCompare = true;
            setEnabled(true);
            return;
        }
        if (sourceItem.isFolder() && targetItem.isFolder()) {
            filesCompare = false;
            setEnabled(true);
            return;
        }
        setEnabled(false);
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if(filesCompare){
            FileDiffDialog fileDiffDialog = new FileDiffDialog(this,owner.connection.getFrame(),Messages.get("SvnRepositoryBrowser.DialogTitle-Compare", "Compare"));
            fileDiffDialog.open();
        }
        else{
            targetItem.getRootUrl();
            // Both sides are compared at SVNRevision.HEAD, the latest revision of each URL.
            RepositoryDiffDialog repositoryDiffDialog = new RepositoryDiffDialog(owner.connection,sourceItem.getRootUrl(), SVNRevision.HEAD,targetItem.getRootUrl(),SVNRevision.HEAD);
            repositoryDiffDialog.open();
        }
    }
}
