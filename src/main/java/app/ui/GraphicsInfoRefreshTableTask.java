/*
 * Runnable that reaches through a GraphicsInfoListener to its owner, loads the given row list into
 * configModel, announces the change and repaints configTable.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Runnable that swaps in new result rows. Rows are set before the change event so listeners read
 * the new data.
 */
class GraphicsInfoRefreshTableTask implements Runnable {
    final ArrayList list;
    final GraphicsInfoListener owner;

    GraphicsInfoRefreshTableTask(GraphicsInfoListener owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    public void run() {
        owner.owner.configModel.setRows(list);
        owner.owner.configModel.fireTableDataChanged();
        owner.owner.configTable.repaint();
    }
}
