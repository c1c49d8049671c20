/*
 * A Swing action labelled from the messages bundle, with Rename as the fallback text. It opens the
 * rename dialog through EModelRenameAction for the editor and node fixed at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that opens the rename dialog for a diagram node.
 *
 */
public class RenameAction extends AbstractAction {
    private DiagramEditor owner;
    private NodeItem target;

    public RenameAction(DiagramEditor owner, NodeItem target) {
        super(Messages.get("EGraphRenameAction.name", "Rename"));

        this.owner = owner;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        EModelRenameAction.openRenameDialog(owner, target);
    }
}
