/*
 * Enables the owning dialog's add-mapping button on any change to its mapping table model, except
 * while that model reports it is updating.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CisModelListener implements TableModelListener {
    final RemoteServerDialog owner;

    CisModelListener(final RemoteServerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void tableChanged(final TableModelEvent tableModelEvent) {
        if (!this.owner.cisMappingModel.isUpdating()) {
            this.owner.addCisMappingButton.setEnabled(true);
        }
    }
}
