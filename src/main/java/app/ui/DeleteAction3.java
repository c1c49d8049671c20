/*
 * Deletes the diagram items behind the selected tree nodes after a yes/no confirmation. The
 * constructor captures the selection and the editor once, so a later selection change does not
 * affect an existing instance. actionPerformed collects the models of model-providing nodes and
 * passes them to confirmAndDelete, which calls deleteItems only on a yes answer. deleteItems
 * gathers every removed item and the objects it touches into one change set and hands that set to
 * the editor in a single call.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Removal of the selected items from the diagram
 *
 */
public class DeleteAction3 extends AbstractAction {
    private BaseTreeNode[] nodes;
    private DiagramEditor diagram;

    /**
     * Creates the action
     * @param tree the tree whose selected nodes are deleted
     */
    public DeleteAction3(SchemaTree2 tree) {
        //setup the name
        super(Messages.get("ERDeleteAction.name", "Delete"));
        nodes = tree.getSelection().getItems();
        // The tree's frame must be a DiagramEditor, or this cast throws.
        diagram = (DiagramEditor) tree.getFrame();
        // Mark enabled state
        setEnabled(canDelete());
    }

    /**
     * Determines if this action should be enabled.
     * @return always <code>true</code>
     */
    protected boolean canDelete() {
        for (BaseTreeNode tn : nodes) {
            if (tn instanceof ModelProvider) {
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ArrayList items = new ArrayList();
        for (BaseTreeNode tn : nodes) {
            if (tn instanceof ModelProvider) {
                items.add(((ModelProvider) tn).getModel());
            }
        }
        // Every collected model must be a NodeItem, or toArray throws ArrayStoreException.
        NodeItem[] nodeItems = (NodeItem[]) items.toArray(new NodeItem[items.size()]);
        confirmAndDelete(diagram, nodeItems);
    }

    public static void confirmAndDelete(DiagramEditor frame, NodeItem[] items) {
        int code = DialogUtils.showOptionDialog(frame,
                Messages.get("ERDeleteAction.confirm.message", "Are you sure you want to delete selected item(s)?"),
                Messages.get("ERDeleteAction.confirm.title", "Delete"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (code == JOptionPane.YES_OPTION) {
            deleteItems(frame, items);
        }
    }

    /**
     * Removes the given items, together with the relations of removed tables, from the diagram.
     */
    public static void deleteItems(DiagramEditor frame, NodeItem... items) {
        // All removed and touched objects collect here so the editor receives one combined change.
        ItemCollection changes = new ItemCollection(null);
        for (NodeItem item : items) {
            if (item instanceof Table) {
                Table table = (Table) item;
                //delete relations to the table being removed
                for (ERelation relation : table.getRelations()) {
                    // The relations of a removed table are recorded as removed along with it.
                    changes.addValue(relation);
                }
            } else if (item instanceof ERelation) {
                ERelation relation = (ERelation) item;
                // The two tables at either end of a removed relation are flagged as changed, not
                // recorded as removed.
                changes.addFlagged(relation.getParentTable());
                changes.addFlagged(relation.getChildTable());
            } else if (item instanceof IndexNode) {
                IndexNode indexNode = (IndexNode) item;
                changes.addFlagged(indexNode.getConnection());
            } else if (item instanceof ConstraintBase) {
                ConstraintBase constraint = (ConstraintBase) item;
                changes.addFlagged(constraint.getOwner());
            }
            changes.addValue(item);
            // Called only after the item's relations or owners were read above, so those lookups
            // see the item before deletion.
            item.delete();
        }
        frame.applyChange(changes);
    }
}
