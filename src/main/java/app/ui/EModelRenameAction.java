/*
 * Swing action that renames one diagram object. The constructor scans the tree selection for
 * ModelProvider nodes and decides whether the action is enabled, and actionPerformed opens the
 * rename dialog for the chosen model. The static helper can also be called directly with any
 * editor and target.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Renames selected item.
 */
public class EModelRenameAction extends AbstractAction 
{
	private NodeItem	renameTarget;
    private DiagramEditor	treeModel;

    /**
     * The action is enabled only when exactly one selected node is a ModelProvider. A second one
     * clears the target and disables the action.
     */
    public EModelRenameAction(SchemaTree2 tree)
    {
        super(Messages.get("EModelRenameAction.name", "Rename"));
        // Assumes the tree's frame is a DiagramEditor; any other frame type fails here with
        // ClassCastException.
        treeModel = (DiagramEditor) tree.getFrame();
        boolean ok = false;
        // Nodes that are not ModelProvider are skipped, so a selection of three nodes with exactly
        // one ModelProvider still enables the action.
        for (BaseTreeNode node : tree.getSelection().getItems()) {
            if (node instanceof ModelProvider) {
            	if (ok) {
            		ok = false;
            		renameTarget = null;
            		break;
            	}
            	ok = true;
            	renameTarget = ((ModelProvider) node).getModel();
            }
        }        
        setEnabled(ok);
    }
    
    public void actionPerformed(ActionEvent arg0) {
    	// renameTarget is non-null whenever the action is enabled.
    	openRenameDialog(treeModel, renameTarget);
    }

    /**
     * renameTarget must not be null, because its name is read to fill the dialog.
     */
    public static void openRenameDialog(DiagramEditor treeModel, NodeItem renameTarget) {
        ModelRenameDialog dlg = new ModelRenameDialog(treeModel, Messages.get("EModelRenameAction.dialog.title", "Rename"), 
        		renameTarget.getName(), renameTarget, treeModel);
        dlg.open();
    }
}
