/*
 * Item listener on the export dialog's destination choice. On each selection it enables or
 * disables, together, the file path, the browse button, the encoding and platform combos and their
 * labels.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

/**
 * Enables the file, encoding and platform rows of the export dialog only while the chosen
 * destination is a file; a preview needs none of them.
 */
class SourceTypeListener implements ItemListener {
    final ExportDialog owner;
    final JLabel fileLabel;
    final JLabel platformLabel;
    final JLabel encodeLabel;

    SourceTypeListener(ExportDialog owner, JLabel fileLabel, JLabel platformLabel, JLabel encodeLabel) {
        this.owner = owner;
        this.fileLabel = fileLabel;
        this.platformLabel = platformLabel;
        this.encodeLabel = encodeLabel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Each change also fires DESELECTED for the old item. Acting only on SELECTED applies the
        // new state once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The item is compared by identity, so only the fileDestination instance itself
            // enables the rows. Any other item disables them.
            boolean toFile = e.getItem() == ExportDialog.fileDestination;
            fileLabel.setEnabled(toFile);
            owner.filePath.setEnabled(toFile);
            owner.browseButton.setEnabled(toFile);
            encodeLabel.setEnabled(toFile);
            owner.encodingCombo.setEnabled(toFile);
            platformLabel.setEnabled(toFile);
            owner.platformCombo.setEnabled(toFile);
        }
    }
}
