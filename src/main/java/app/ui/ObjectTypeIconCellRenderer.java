/*
 * Renders a cell holding an object type name as that type's icon alone, left aligned.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class ObjectTypeIconCellRenderer extends DefaultTableCellRenderer {
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
  {
    // Non-string values leave the icon unchanged.
    if (value instanceof String) {
      setIcon(Scriptable.iconForType((String)value));
    }

    // Set on every call because the same renderer component draws every cell.
    setHorizontalAlignment(SwingConstants.LEFT);

    // An empty string is passed so the cell shows only the icon chosen from the type name.
    return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
  }
}
