/*
 * Builds the owner node's table model in execute and wraps it in a table panel in getComponent.
 * getComponent reads the model field, so it must follow execute or it gets null; cancel does
 * nothing.
 */
package app.ui;

import java.awt.Component;

import javax.swing.table.TableModel;

class TableModelLoadTask implements CancellableTask {

    private TableModel model;

    final BaseTreeNode owner;

    TableModelLoadTask(BaseTreeNode owner) {
        this.owner = owner;
    }

    @Override
    public boolean isAsynchronous() {
        return true;
    }

    @Override
    public void cancel() {
    }

    @Override
    public Component getComponent() {
        return BaseTreeNode.createTablePanel(model);
    }

    @Override
    public void execute() {
        model = owner.createTableModel();
    }
}
