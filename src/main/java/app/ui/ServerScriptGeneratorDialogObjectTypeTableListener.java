/*
 * Reports object type toggles from the dialog's objectTypeModel back to the dialog. The event's
 * row index is used to look up the node in getRows, so the event's row numbers must follow that
 * list's order.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ServerScriptGeneratorDialogObjectTypeTableListener implements TableModelListener {
	final ServerScriptGeneratorDialog owner;


	/**
     * Creates new listener
     */
    ServerScriptGeneratorDialogObjectTypeTableListener(final ServerScriptGeneratorDialog owner) {
    	this.owner = owner;
	}

    
	/**
	 * Called when object type has been toggled
	 */
    @Override
    public void tableChanged(TableModelEvent e) {
    	// Only row updates count as a toggle. For a multi-row update, only the first row's node is
    	// passed on.
    	if (e.getType() == TableModelEvent.UPDATE) {
            // A whole-table data-changed event is also of type UPDATE with first row 0, so it is
            // passed on as a toggle of the first node.
            ServerObjectNode node = owner.objectTypeModel.getRows().get(e.getFirstRow());

            owner.onObjectTypeToggled(node);
        }
    }
}
