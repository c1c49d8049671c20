/*
 * Menu action that opens the index dialog through ActionUtil, passing the diagram editor, the
 * current target table and the forTable flag. setTarget enables the action only while a target
 * table is set, and the constructor routes through it so the initial state follows the same rule.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kreiraj novi indeks
 */
public class NewIndexAction extends AbstractAction {
    private DiagramEditor schema;
    private boolean forTable;
    private Table target;

    public NewIndexAction(DiagramEditor tree, Table target, boolean forTable) {
        super(Messages.get("NewIndexAction.name", "New Index..."));
        this.schema = tree;
        this.forTable = forTable;
        this.setTarget(target);
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ActionUtil.showDialog(this.schema, target, null, forTable);
    }

    public void setTarget(Table target) {
        this.target = target;
        this.setEnabled(this.target != null);
    }
}
