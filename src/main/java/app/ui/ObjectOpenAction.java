/*
 * Opens a RenameDialog3 for the selected node, with the frame of the tree passed as the third
 * constructor argument.
 */
package app.ui;

import java.awt.event.ActionEvent;

final class ObjectOpenAction extends NodeAction
{
    final SchemaTree2 source;

    ObjectOpenAction(SchemaTree2 source, String text, SchemaTree2 tree)
    {
        super(source, text);
        this.source = tree;
    }

    @Override
    public void actionPerformed(ActionEvent ev)
    {
        // A null selection would throw at getRootUrl, so the action needs a selected node.
        RepositoryNode2 node = getSelectedNode();

        RenameDialog3 dialog = new RenameDialog3(this, source.getFrame(), node.getRootUrl().toString(),
                node.getName(), node);
        dialog.open();
    }
}
