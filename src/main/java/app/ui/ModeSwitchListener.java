/*
 * On action, switches the export dialog from source input to select input, then focuses the select
 * editor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeSwitchListener implements ActionListener {

    final ExportDialog panel;

    ModeSwitchListener(ExportDialog jpanel) {
        panel = jpanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        panel.setSourceEnabled(false);
        panel.setSelectEnabled(true);
        panel.selectEditor.requestFocus();
    }
}
