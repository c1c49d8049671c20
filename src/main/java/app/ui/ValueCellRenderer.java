package app.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Renders a cell by the value's runtime type: column definitions show name and icon, Booleans use
 * the shared check box, icons are centred, integers are centred text and anything else is blank.
 */
class ValueCellRenderer extends DateTimeCellRenderer {
    final JCheckBox checkBox;
    final RelationPanel owner;

    ValueCellRenderer(RelationPanel owner, JCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public Component applyText(Object value) {
        if (value instanceof SelectableDefinition) {
            Column column = ((SelectableDefinition) value).definition;
            setText(column.getName());
            setIcon(column.getIcon());
            setHorizontalAlignment(JLabel.LEFT);
            return this;
        } else if (value instanceof Boolean) {
            // The check box is returned in place of this label, so the label keeps whatever text
            // and icon were set last.
            checkBox.setSelected((Boolean) value);
            return checkBox;
        } else if (value instanceof Icon) {
            setIcon((Icon) value);
            setHorizontalAlignment(JLabel.CENTER);
            setText(null);
            return this;
        } else if (value instanceof Integer) {
            setIcon(null);
            setText(String.valueOf(value));
            setHorizontalAlignment(JLabel.CENTER);
            return this;
        } else {
            // Unknown values, null included, give an empty label; icon and text are cleared
            // because one renderer instance paints many cells.
            setIcon(null);
            setText(null);
            return this;
        }
    }
}
