package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboSelectionListener implements ItemListener {

    final MssqlStorageManagerPanel owner;

    ComboSelectionListener(final MssqlStorageManagerPanel panel) {
        owner = panel;
    }


    /** Invoked when an item has been selected or deselected by the user. */
    @Override
    public void itemStateChanged(final ItemEvent e) {
        // dig out the unit of measurement that the user has selected
        SizeUnit size = null;

        // Runs for both the DESELECTED and the SELECTED event, so a single change in the combo
        // repeats the whole update.
        try {
            // A selected item that is not a SizeUnit throws ClassCastException and falls back to
            // kilobytes.
            size = (SizeUnit) owner.sizeUnitCombo.getSelectedItem();
        }
        catch (RuntimeException cce) {
            // if somehow the selected item is bogus, we'll default to kilobytes
            owner.sizeUnitCombo.getSelectedItem();

            size = SizeUnit.SIZE_KBYTES;
        }

        // The unit is set on the columns and the model before the data-changed event, so the
        // redraw shows the new unit.
        owner.storageRoot.setSizeUnit(size);

        owner.treeTableModel.setSizeUnit(size);

        // update GUI display
        owner.treeTableModel.fireTableDataChanged();

        if (owner.resultPane.getDataTable() != null) {
            owner.treeTableModel.applyColumnModel(
                    owner.resultPane.getDataTable().getColumnModel());

            owner.resultPane.repaint();
        }

        owner.refreshModelSelections();

        owner.setTreeModel(owner.treeModel);
        owner.saveSizeSetting();
    }
}
