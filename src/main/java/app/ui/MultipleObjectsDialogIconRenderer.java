/*
 * Renders a status column by asking Scriptable.iconForStatus for the icon and leaving selection
 * and focus painting to DefaultTableCellRenderer.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a status string as an icon only, left-aligned.
 */
class MultipleObjectsDialogIconRenderer extends DefaultTableCellRenderer {
  public Component getTableCellRendererComponent(
    JTable table, Object value, boolean isSelected,
    boolean hasFocus, int row, int column) {
    if (value instanceof String) {
      String status = (String) value;
      // For a non-string value the icon set on the previous call stays in place.
      setIcon(Scriptable.iconForStatus(status));
    }
    // Alignment is set on every call because one renderer component is reused for every cell it
    // paints.
    setHorizontalAlignment(SwingConstants.LEFT);
    // Passing "" keeps the status text from appearing next to the icon.
    return super.getTableCellRendererComponent(table,
      "", isSelected, hasFocus, row, column);
  }
}
