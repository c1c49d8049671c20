/*
 * Listener holding the shrink dialog as target. Each action event calls updateEnabledState, as
 * ShrinkDatabaseDialogUpdateEnabledListener also does, so either source refreshes the controls'
 * enabled state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event makes the dialog recompute its enabled state. The event is not inspected.
 */
class ShrinkDatabaseDialogShrinkDatabaseListener implements ActionListener {
    final ShrinkDatabaseDialog target;

    ShrinkDatabaseDialogShrinkDatabaseListener(ShrinkDatabaseDialog dialog) {
        super();
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.updateEnabledState();
    }

}
