/*
 * Handles the action that opens a JobClassDialog in create mode for the owning OraJobDialog and,
 * once the dialog reports a save, adds the new class name to the job class combo as a LogSetting
 * and selects it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddClassListener implements ActionListener {

    final OraJobDialog view;

    AddClassListener(OraJobDialog view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        JobClassDialog dlg = new JobClassDialog(view, view.schemaObject, view._conn, CommonSchemaDialog.MODE_CREATE);
        dlg.setVisible(true);

        if (dlg.hasBeenSaved()) {
            String className = dlg.getClassName();
            LogSetting nlogsetting = new LogSetting(className);

            view.jobClassCombo.addItem(nlogsetting);
            view.jobClassCombo.setSelectedItem(nlogsetting);
        }
    }
}
