/*
 * A tree-table row holding one key binding. Writes to its keystroke go both to this copy and to
 * the wrapped KeyBinding, and the default keystroke is kept for comparison. Table cells are
 * read-only, so changes arrive only through setKeyStroke.
 */
package com.torsalor.datastudio.options.beans;

import java.util.Objects;

import javax.swing.KeyStroke;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.Row;

import app.ui.KeyBinding;

/**
 * One binding of the profile shown on the key mapping page, as a row of its table: a copy of the
 * profile's binding that writes keystroke changes through to it, and remembers the default
 * profile's keystroke for Restore.
 */
public class EditableKeyBinding extends KeyBinding implements Row {
    private final KeyBinding target;
    private final KeyStroke defaultKeyStroke;
    /**
     * Set by the expandable parent that holds this row. It starts as null.
     */
    private Expandable parent;

    EditableKeyBinding(KeyBinding target, KeyStroke defaultKeyStroke) {
        super(target);
        this.target = target;
        this.defaultKeyStroke = defaultKeyStroke;
    }

    @Override
    public void setKeyStroke(KeyStroke keyStroke) {
        // The copy is updated first so the row shows the new value, and the target is updated too
        // so the profile keeps it.
        super.setKeyStroke(keyStroke);
        target.setKeyStroke(keyStroke);
    }

    public KeyStroke getDefaultKeyStroke() {
        return defaultKeyStroke;
    }

    /**
     * True when the keystroke is no longer the default profile's.
     */
    public boolean isModified() {
        // Objects.equals treats two nulls as equal. A cleared shortcut on a binding whose default
        // is also null is therefore not modified.
        return !Objects.equals(getKeyStroke(), defaultKeyStroke);
    }

    public Object getValueAt(int column) {
        // Column 0 shows the action name, and every other column shows the keystroke text.
        return column == 0 ? getName() : toKeyStrokeString();
    }

    public void setValueAt(Object value, int column) {
    }

    public boolean isCellEditable(int column) {
        // No cell is editable in place. Shortcuts change through setKeyStroke.
        return false;
    }

    public Expandable getParent() {
        return parent;
    }

    public void setParent(Expandable parent) {
        this.parent = parent;
    }
}
