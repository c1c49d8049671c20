// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/** Edits a folder as a path, typed or chosen with a file chooser; gives back a File or a String as it got. */
public class FolderCellEditor extends AbstractCellEditor implements TableCellEditor {
    public static final EditorContext CONTEXT = new EditorContext("Folder");

    private final JTextField _field = new JTextField();
    private final JPanel _panel = new JPanel(new BorderLayout());
    private boolean _file;

    public FolderCellEditor() {
        JButton browse = new JButton("...");
        browse.setMargin(new java.awt.Insets(0, 2, 0, 2));
        browse.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser(_field.getText());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showOpenDialog(_panel) == JFileChooser.APPROVE_OPTION)
                _field.setText(chooser.getSelectedFile().getAbsolutePath());
        });
        _field.addActionListener(e -> stopCellEditing());
        _panel.add(_field, BorderLayout.CENTER);
        _panel.add(browse, BorderLayout.EAST);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        _file = value instanceof File;
        _field.setText(value == null ? "" : value instanceof File ? ((File) value).getPath() : value.toString());
        return _panel;
    }

    public Object getCellEditorValue() {
        String text = _field.getText();
        return _file ? new File(text) : text;
    }
}
