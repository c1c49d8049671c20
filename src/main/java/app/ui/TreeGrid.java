/*
 * Configures a JIDE TreeTable with a fixed row height, sorting, tree lines and no grid. It takes
 * column widths from a ColumnHeaderTreeTableModel when the model is one. The row helpers map a
 * view row through the table's own row mapping and any filter or wrapper models down to the
 * TreeTableModel row, then build a TreePath from the root down to it.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/** Simple tree-table. */
public class TreeGrid extends TreeTable {
  /** The height for all tree-table rows. */
  public static final int ROW_HEIGHT = 18;

  /** The cell renderer for the tree column. */
  public TableCellRenderer cellRenderer;

  public TreeGrid(final TableModel model) {
    super(model);
    initializeTree();
  }

  /**
   * The renderer is stored first because applyCellRenderer installs whatever the cellRenderer
   * field holds.
   */
  public TreeGrid(final TableModel model,
                  final TableCellRenderer cellRenderer) {
    super(model);
    initializeTree();
    setCellRenderer2(cellRenderer);
    applyCellRenderer();
  }

  public TreeTableModel getTreeModel() {
    return getTreeTableModel();
  }

  public void updateColumnWidths() {
    // Widths are applied only when the model supplies them and its column count matches the column
    // model. Otherwise widths stay as they are.
    if (getTreeTableModel() instanceof ColumnHeaderTreeTableModel) {
      ColumnHeaderTreeTableModel model = (ColumnHeaderTreeTableModel) getTreeTableModel();
      TableColumnModel columns = getColumnModel();
      if (columns.getColumnCount() == model.getColumnCount()) {
        for (int i = 0; i < model.getColumnCount(); i++) {
          columns.getColumn(i).setPreferredWidth(model.getColumnWidth(i));
        }
      }
    }
  }

  public void setCellRenderer2(final TableCellRenderer cellRenderer2) {
    this.cellRenderer = cellRenderer2;
  }

  public void applyCellRenderer() {
    // The tree column is located by the header name of model column 0.
    String name = getTreeTableModel().getColumnName(0);
    if (name != null) {
      TableColumn column = getColumn(name);
      if (column != null) {
        column.setCellRenderer(this.cellRenderer);
      }
    }
  }

  private void initializeTree() {
    this.setRowHeight(ROW_HEIGHT);
    this.setSortable(true);

    setShowsRootHandles(true);
    setShowTreeLines(true);

    setShowGrid(false);
    setGridColor(Color.white);
    // With auto-resize off, columns keep the preferred widths from updateColumnWidths instead of
    // being resized to fit the table width.
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    updateColumnWidths();
  }

  public Object getNodeAt(final int row) {
    TreePath path = getPathAt(row);
    return path.getLastPathComponent();
  }

  public TreePath getSelectedPath() {
    return getPathAt(getSelectedRow());
  }

  public TreePath getPathAt(final int row) {
    // The view row is first converted by the table itself. Each FilterableTableModel layer then
    // translates it again, while TableModelWrapper layers are unwrapped with the index unchanged.
    // A chain that ends in no TreeTableModel fails at the cast below with a ClassCastException.
    int r = getActualRowAt(row);

    TableModel model = getModel();

    // unwrap filter and wrapper models down to the tree table model
    for (;; ) {
      if (model instanceof TreeTableModel) {
        ((TreeTableModel) model).getRowAt(r);
        break;
      }
      if (model instanceof FilterableTableModel) {
        r = ((FilterableTableModel) model).getActualRowAt(r);
        model = ((FilterableTableModel) model).getActualModel();
        continue;
      }
      if (model instanceof TableModelWrapper) {
        model = ((TableModelWrapper) model).getActualModel();
        continue;
      }
      break;
    }

    Row parent = ((TreeTableModel) model).getRowAt(r);

    return toTreePath(parent);
  }

  public TreePath toTreePath(final Row row) {
    if (row != null) {
      // Parents are inserted at the front, so row C under B under root A gives the path A, B, C. A
      // null row gives null.
      List<Row> list = new ArrayList<Row>();
      Row r = row;
      while (true) {
        list.add(0, r);
        r = (Row) r.getParent();
        if (r == null) {
          break;
        }
      }
      return new TreePath(list.toArray());
    }
    else {
      return null;
    }
  }

  public boolean setRowExpanded(final ExpandableRow row,
                                final boolean expanded) {
    boolean result = false;

    // Expanding needs a collapsed row with children, and collapsing needs an expanded row. Only
    // then is the change made, the row selected and true returned, so expanding an already
    // expanded row returns false.
    if (row != null
        && ( (row.hasChildren() && expanded && !row.isExpanded())
        || (!expanded && row.isExpanded()))) {
      getTreeTableModel().expandRow(row, expanded);
      setSelectedRow(row);
      result = true;
    }

    return result;
  }

}
