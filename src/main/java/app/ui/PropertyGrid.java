/*
 * Property table that left-aligns the components of its cell renderers and editors, gives
 * read-only properties no editor, and sizes rows from the font. setProperties replaces the whole
 * model with a new GridPropertyModel while keeping the current sort order.
 */
package app.ui;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class PropertyGrid extends PropertyTable {

  public PropertyGrid(List<? extends Property> properties) {
    super();
    setProperties(properties);
    init();
  }

  public PropertyGrid() {
    super();
    init();
  }

  public PropertyGrid(TableModel tableModel) {
    super(tableModel);
    expandAll();
    init();
  }

  private void init() {
    // Rows are five pixels taller than the font size; a font size of 12 gives a row height of 17.
    setRowHeight(getFont().getSize() + 5);
  }

  public void clear() {
    setProperties(new ArrayList<>());
  }

  public void setProperties(List<? extends Property> properties) {
    // Fallback order when the current model is not a PropertyTableModel; otherwise the existing
    // order carries over, so replacing properties does not reset sorting.
    int sortOrder = 2;

    if (getModel() instanceof PropertyTableModel) {
      sortOrder = ((PropertyTableModel) getModel()).getOrder();
    }

    PropertyModel model = new GridPropertyModel(this, properties, new String[0]);
    model.setOrder(sortOrder);
    setModel(model);
    expandAll();
  }

  public List<? extends Property> getProperties() {
    // Stays null when the table holds some other kind of model.
    List<? extends Property> properties = null;
    TableModel model = getModel();

    if (model instanceof PropertyTableModel) {
      properties = ((PropertyTableModel) model).getProperties();
    }

    return properties;
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    TableCellRenderer renderer = super.getCellRenderer(row, column);

    if (renderer != null) {
      // The renderer is probed with a null value at row 0, column 1 only to reach its component
      // and left-align it; the same renderer object is returned.
      Component component = renderer.getTableCellRendererComponent(this, null, false, false, 0, 1);

      if (component instanceof JLabel) {
        ((JLabel) component).setHorizontalAlignment(SwingConstants.LEFT);
      } else if (component instanceof JCheckBox) {
        ((JCheckBox) component).setHorizontalAlignment(SwingConstants.LEFT);
      }
    }

    return renderer;
  }

  public TableCellEditor getCellEditor(int row, int column) {
    // Read-only properties get no editor at all, so their cells cannot enter edit mode.
    if (!((PropertyTableModel) getModel()).getPropertyAt(row).isEditable()) {
      return null;
    }

    TableCellEditor editor = super.getCellEditor(row, column);

    if (editor != null) {
      Component component = editor.getTableCellEditorComponent(this, null, false, 0, 1);

      if (component instanceof JTextField) {
        ((JTextField) component).setHorizontalAlignment(SwingConstants.LEFT);
      } else if (component instanceof JCheckBox) {
        ((JCheckBox) component).setHorizontalAlignment(SwingConstants.LEFT);
      }
    }

    return editor;
  }

  public void stopEditing() {
    // Commits any edit in progress and does nothing when no cell is being edited.
    TableCellEditor editor = getCellEditor();

    if (editor != null) {
      editor.stopCellEditing();
    }
  }
}
