package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event makes the dialog recompute its enabled state. The event is not inspected.
 */
class CommandActionListener6 implements ActionListener {
    final ShrinkDatabaseDialog target;

    CommandActionListener6(ShrinkDatabaseDialog dialog) {
        super();
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.updateEnabledState();
    }

}
