/*
 * Checkbox table of schema names: column 0 holds each name's selected flag and column 1 holds the
 * name. setItems turns plain strings into unselected NamedSelection items, the select and invert
 * methods change flags in bulk and fire a data-changed event, and setValueAt stores a single
 * checkbox edit. Editing and getSelectedNames both depend on the enabled flag, which starts false,
 * so setEnabled(true) must be called before edits are allowed or selections are reported.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SchemaListModel
    extends AbstractTableModel
{
  /**
   * Static and shared across instances; it is built once below with a narrow checkbox column and a
   * schema name column.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList<NamedSelection> items = new ArrayList<NamedSelection>();
  private boolean enabled;

  static
  {
    DefaultTableColumnModel cm = columnModel;

    TableColumn c = new TableColumn();
    c.setHeaderValue(" ");
    c.setMaxWidth(25);
    cm.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("SchemaModel.columnSchema", "Schema"));
    c.setPreferredWidth(120);
    cm.addColumn(c);
  }

  public SchemaListModel(ArrayList schemaList)
  {
    setItems(schemaList);
  }

  private boolean _editable = true;

  public void setItems(ArrayList pNames)
  {
    // A null list keeps the current items but still fires the change event.
    if (pNames != null)
    {
      this.items = new ArrayList<NamedSelection>();
      for (int i = 0; i < pNames.size(); i++)
      {
        NamedSelection item = new NamedSelection((String)pNames.get(i), false);
        this.items.add(item);
      }
    }

    fireTableDataChanged();
  }

  public void selectAll(boolean isSelected)
  {
    if (this.items == null) {
      return;
    }
    Iterator iterator = this.items.iterator();
    while (iterator.hasNext()) {
      NamedSelection item = (NamedSelection)iterator.next();
      item._isSelected = isSelected;
    }

    fireTableDataChanged();
  }

  public void selectNames(String[] filter)
  {
    if (this.items == null) {
      return;
    }
    // Names go into a map so that each item's check is a hash lookup; a null filter clears every
    // selection. Example: filter {"A","C"} over items A, B, C selects A and C and clears B.
    HashMap fHash = new HashMap();

    if (filter != null) {
      for (String f : filter) {
        fHash.put(f, f);
      }
    }
    for (NamedSelection item : this.items) {
      item._isSelected = fHash.containsKey(item._name);
    }
    fireTableDataChanged();
  }

  public void invertSelection()
  {
    if (this.items == null) {
      return;
    }
    for (NamedSelection item : this.items) {
      if (item._isSelected)
        item._isSelected = false;
      else {
        item._isSelected = true;
      }
    }
    fireTableDataChanged();
  }

  @Override
  public Class getColumnClass(int columnIndex)
  {
    if (columnIndex == 0) {
      return Boolean.class;
    }
    return String.class;
  }

  @Override
  public String getColumnName(int column)
  {
    String name = "";
    try
    {
      // An index with no column, such as 5, gives the empty header name instead of an exception.
      name = (String)columnModel.getColumn(column).getHeaderValue();
    }
    catch (Exception e) {
    }
    return name;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    if ((isEditable()) && (columnIndex == 0)) {
      return true;
    }
    return false;
  }

  public ArrayList<String> getSelectedNames()
  {
    ArrayList res = new ArrayList();

    // While disabled the result is always empty, the same as "no filter".
    if (!this.enabled) {
      return res;
    }

    for (NamedSelection item : this.items) {
      if (item._isSelected) {
        res.add(item._name);
      }
    }

    // all selected means no filter
    if (this.items.size() == res.size()) {
      res = new ArrayList();
    }

    return res;
  }

  public ArrayList getAllNames()
  {
    ArrayList allNames = new ArrayList();

    for (NamedSelection item : this.items) {
      allNames.add(item._name);
    }

    return allNames;
  }

  public ArrayList getItems()
  {
    return this.items;
  }

  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

  @Override
  public int getRowCount()
  {
    if (this.items != null) {
      return this.items.size();
    }
    return 0;
  }

  @Override
  public int getColumnCount()
  {
    if (columnModel != null) {
      return columnModel.getColumnCount();
    }
    return 0;
  }

  public Object getCellValue(Object prop, int row, int col)
  {
    ArrayList items = (ArrayList)prop;
    Object ret = null;
    // Rows outside the list or null items give null; a column other than 0 or 1 also leaves ret
    // null.
    if ((items != null) && (row >= 0) && (row < items.size()))
    {
      NamedSelection item = (NamedSelection)items.get(row);

      if (item == null) {
        return null;
      }

      if (col == 0)
        ret = Boolean.valueOf(item._isSelected);
      else if (col == 1)
        ret = item._name;
    }
    else
    {
      ret = null;
    }

    return ret;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (this.items != null) {
      return getCellValue(this.items, rowIndex, columnIndex);
    }
    return null;
  }

  @Override
  public void setValueAt(Object value, int row, int column)
  {
    // Only column 0 is stored and the value must be a Boolean; this method fires no table event.
    if ((row < 0) || (row >= this.items.size())) {
      return;
    }
    NamedSelection item = this.items.get(row);
    if (column == 0)
    {
      item._isSelected = ((Boolean)value).booleanValue();
    }
  }

  public ArrayList[] partitionSelection()
  {
    ArrayList selected = new ArrayList();
    ArrayList rest = new ArrayList();

    return new ArrayList[] { selected, rest };
  }

  public void onRowChanged(int row)
  {
  }

  public void onRowRemoved(int row)
  {
  }

  public void onDataRefresh()
  {
  }

  public boolean isEditable()
  {
    // Cells are editable only when both flags are true, and enabled starts false.
    return (this._editable) && (this.enabled);
  }

  public void setEditable(boolean editable) {
    this._editable = editable;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
