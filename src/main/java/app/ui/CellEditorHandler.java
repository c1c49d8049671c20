/*
 * Turns Swing components into table cell editors that start editing on a single click. Each
 * constructor hands its component to the superclass, sets the click count to 1 and attaches a
 * TableKeyNavigator bound to the table, so keys typed in the editor can move around the grid. The
 * combo box and IconToggleButton variants also call setEnabledState(false). Those two variants can
 * also register a StopEditingListener, so that picking an item or toggling the button ends the
 * edit.
 */
package app.ui;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CellEditorHandler extends GenericCellEditor {

    /** Creates an editor for a text field. */
    public CellEditorHandler(JTable grid, JTextField editor) {
        super(editor);

        setClickCountToStart(1);

        editor.addKeyListener(new TableKeyNavigator(grid, editor));

        // The empty border lets the text field fill the cell without an inset.
        editor.setBorder(new EmptyBorder(0,0,0,0));
    }

    public CellEditorHandler(JTable table, JComboBox editor) {
        this(table, editor, false);
    }

    public CellEditorHandler(JTable table, JComboBox editor, boolean stopEditAction) {
        super(editor);
        setEnabledState(false);

        setClickCountToStart(1);

        // The cast assumes the combo box's editor component is a JTextField; any other editor
        // component throws ClassCastException here.
        JTextField editorComp = (JTextField) editor.getEditor().getEditorComponent() ;
        editorComp.setBorder(new EmptyBorder(0,0,0,0));

        // The listener goes on the inner text field, not on the combo box, because that field
        // receives the keystrokes.
        editorComp.addKeyListener(new TableKeyNavigator(table, editorComp));

        // Only when the flag is true does an item change end editing; the two-argument constructor
        // passes false.
        if (stopEditAction) {
            editor.addItemListener(new StopEditingListener(this));
        }
    }

    public CellEditorHandler(JTable table, JCheckBox editor) {
        super(editor);
        setClickCountToStart(1);

        editor.addKeyListener(new TableKeyNavigator(table, editor));
    }

    public CellEditorHandler(JTable table, JButton editor) {
        super(editor);
        setClickCountToStart(1);

        editor.addKeyListener(new TableKeyNavigator(table, editor));
    }

    public CellEditorHandler(JTable table, IconToggleButton editor) {
        super(editor);
        setEnabledState(false);

        // The listener is always attached for toggle buttons, so each toggle ends the edit.
        editor.addItemListener(new StopEditingListener(this));
        setClickCountToStart(1);

        editor.addKeyListener(new TableKeyNavigator(table, editor));

    }


}
