/*
 * Reacts to the script generator dialog's output mode box. For the chosen mode it relabels the
 * path field and switches the output and overwrite controls on or off.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OutputModeListener implements ItemListener {
    final ERScriptGeneratorDialog dialog;

    OutputModeListener(ERScriptGeneratorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Deselection events are ignored so each switch is handled once.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            // Deselection events are skipped above, so this reads the newly selected mode once per
            // switch.
            String mode = PropertyComboItem.getSelectedProperty(this.dialog.outputModeBox);
            // One file mode labels the path as a file and disables overwrite. Per object mode
            // labels it as a directory and enables overwrite. Preview disables both output and
            // overwrite and leaves the label as it was. Any other value changes nothing.
            if (mode.equals("ONE_FILE")) {
                this.dialog.fileLabel.setText(Messages.get("ERScriptGeneratorDialog.label.file", "File:"));
                this.dialog.setOutputEnabled(true);
                this.dialog.overwriteCheck.setEnabled(false);
            } else if (mode.equals("PER_OBJ")) {
                this.dialog.fileLabel.setText(Messages.get("ERScriptGeneratorDialog.Label-Directory", "Directory:"));
                this.dialog.setOutputEnabled(true);
                this.dialog.overwriteCheck.setEnabled(true);
            } else if (mode.equals("PREVIEW")) {
                this.dialog.setOutputEnabled(false);
                this.dialog.overwriteCheck.setEnabled(false);
            }

        }
    }
}
