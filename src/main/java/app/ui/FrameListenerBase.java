/*
 * Tree built on a ContainerTreeModel with a null argument and attached to a frame, used to browse
 * CVS repositories.
 */
package app.ui;

import javax.swing.JFrame;

public class FrameListenerBase extends SchemaTree2 {

    public FrameListenerBase(JFrame frame) {
        super(new ContainerTreeModel(null));
        setFrame(frame);
    }

    public RepositoryFolder getRootNode() {
        BaseTreeNode node = getSelection().getFirstItem();
        // Returns null unless the first selected item is a RepositoryFolder, including when that
        // item is null.
        if (node instanceof RepositoryFolder)
            return (RepositoryFolder)node;
        else
            return null;
    }

    public void browse(final CvsManager manager, String filepath) {
        // Creates a node for the path, initializes it against this tree, then starts a rebuild
        // task to fill it.
        CvsRepositoryNode node = new CvsRepositoryNode(manager, filepath);
        node.initialize(this);
        CvsRepositoryNodeRebuildTask task = new CvsRepositoryNodeRebuildTask(this, "cvs repository browser init", node);
        task.start();
    }

}
