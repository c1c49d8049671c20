/*
 * Builds a BorderLayout panel whose north row holds the path field and a browse button. The
 * button's listener picks the starting folder and calls chooseFile, which calls setPath. Pressing
 * Enter in the field and calling setPath both reach the same listener: the first through the
 * field's own action event, the second through a synthetic event whose command is the path.
 * setPairedPanel must be called before the user browses from an empty field.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Titled path field with a browse button, choosing a file or a directory. The listener hears of
 * each path entered or chosen; the paired panel's path is where browsing starts when this one
 * is empty.
 */
class FileChooserPanel extends JPanel {
    final JTextField pathField = new JTextField();
    /**
     * The panel whose path is used as the browse fallback; null until setPairedPanel is called.
     */
    FileChooserPanel pairedPanel;
    private final ActionListener listener;

    FileChooserPanel(String title, ActionListener listener) {
        super(new BorderLayout(4, 4));
        this.listener = listener;
        setBorder(new TitledBorder(title));
        JButton browseButton = new AutoSizeButton(Messages.get("FileChooserPanel.browse", "Browse..."));
        browseButton.addActionListener(new FileChooserPanelApplyTextListener(this));
        pathField.addActionListener(listener);
        JPanel row = new JPanel(new BorderLayout(4, 0));
        row.add(pathField, BorderLayout.CENTER);
        row.add(browseButton, BorderLayout.EAST);
        add(row, BorderLayout.NORTH);
    }

    void setPairedPanel(FileChooserPanel panel) {
        this.pairedPanel = panel;
    }

    String getPath() {
        return pathField.getText();
    }

    /**
     * Shows a chooser that starts at path.
     */
    void chooseFile(String path) {
        // Both files and directories can be picked. A cancelled chooser leaves the field untouched
        // and the listener is not called.
        JFileChooser chooser = new JFileChooser(path);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            setPath(chooser.getSelectedFile().getPath());
    }

    void setPath(String path) {
        pathField.setText(path);
        // The listener is called even when the text has not changed, and the event's source is
        // this panel, so a single listener can tell paired panels apart.
        listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, path));
    }
}
