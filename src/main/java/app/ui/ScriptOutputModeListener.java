/*
 * Adjusts the script generator dialog to the chosen output mode whenever the mode combo selects an
 * item. One File and One File Per Object enable the file fields, labelled File or Directory, and
 * only the per-object mode enables the overwrite check. Preview Tab disables both the fields and
 * the check and keeps the last label.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ScriptOutputModeListener
implements ItemListener {

    final ServerScriptGeneratorDialog dialog;

    ScriptOutputModeListener(ServerScriptGeneratorDialog serverscriptgeneratordialog) {
        dialog = serverscriptgeneratordialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // Only selection events pass.
        if (itemevent.getStateChange() == ItemEvent.SELECTED) {
            String s = PropertyComboItem.getSelectedProperty(dialog.outputModeCombo);
            // Modes are matched by exact text; any other string changes nothing.
            if (s.equals("One File")) {
                dialog.fileLabel.setText(Messages.get("ServerScriptGeneratorDialog.Label-File2", "File:"));
                dialog.setFileFieldsEnabled(true);
                dialog.overwriteCheck.setEnabled(false);
            } else if (s.equals("One File Per Object")) {
                dialog.fileLabel.setText(Messages.get("ServerScriptGeneratorDialog.Label-Dir", "Directory:"));
                dialog.setFileFieldsEnabled(true);
                dialog.overwriteCheck.setEnabled(true);
            } else if (s.equals("Preview Tab")) {
                dialog.setFileFieldsEnabled(false);
                dialog.overwriteCheck.setEnabled(false);
            }
        }
    }
}
