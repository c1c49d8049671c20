package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * React to browse event. Let the user use a file chooser to select a file.
 *
 */
class BrowseFileListener implements ActionListener {
    final DiffPanel target;
    final FileDiffPanel panel;

    BrowseFileListener(FileDiffPanel panel, DiffPanel target) {
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the "BROWSE" command is handled; other commands do nothing.
        if (e.getActionCommand().equals("BROWSE")) {
            JFileChooser chooser = new JFileChooser();

            chooser.setMultiSelectionEnabled(false);

            // A null parent shows the chooser without an owner window.
            int returnVal = chooser.showOpenDialog(null);
            if (returnVal == JFileChooser.CANCEL_OPTION) {
                return;
            }
            File file = chooser.getSelectedFile();
            // The chosen file becomes the left side. The comparison is then rerun against target
            // before the buttons are updated.
            panel.leftField.setText(file.getAbsolutePath());
            panel.leftPath = file.getAbsolutePath();
            panel.compare(target);
            panel.updateButtons();
        }
    }
}
