/*
 * Keeps one NamedSelection per database name, all unchecked at the start, and exposes them as a
 * table together with its own column model. Every bulk or single change rewrites the flags, fires
 * a table event so that views repaint, and then calls the owning FindDialog's refreshSchemaList.
 * The schema list therefore follows the checked set that getSelectedNames reports.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Checkbox table of the databases the object finder searches. Column 0 is the selected flag and
 * column 1 the name; each change of the selection refreshes the finder's schema list.
 */
public class DatabaseSelectionTableModel extends AbstractTableModel
{
  /**
   * The model builds this itself so that the narrow checkbox column and the localized header are
   * kept together; getColumnName reads the headers back from it.
   */
  private final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private final ArrayList<NamedSelection> items = new ArrayList<NamedSelection>();
  private final FindDialog owner;
  /**
   * This flag only gates user edits through isCellEditable; select, setAllChecked and
   * invertChecked still change the flags when it is false.
   */
  private boolean editable = true;

  public DatabaseSelectionTableModel(FindDialog owner, ArrayList databases)
  {
    this.owner = owner;
    TableColumn c = new TableColumn(0);
    c.setHeaderValue(" ");
    c.setMaxWidth(25);
    columnModel.addColumn(c);
    c = new TableColumn(1);
    c.setHeaderValue(Messages.get("FindFrame.column.Database", "Database"));
    columnModel.addColumn(c);
    // A null list gives an empty table. Each entry is cast to String, so a non-String element
    // throws ClassCastException.
    if (databases != null)
    {
      for (Object name : databases)
        items.add(new NamedSelection((String)name, false));
    }
  }

  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

  /**
   * Selects only the given row; an index outside the list clears the selection.
   */
  public void select(int row)
  {
    for (int i = 0; i < items.size(); i++)
      items.get(i)._isSelected = i == row;
    fireTableDataChanged();
    owner.refreshSchemaList();
  }

  /** Checks or unchecks every database, as the check-all panel's buttons ask. */
  public void setAllChecked(boolean checked)
  {
    for (NamedSelection item : items)
      item._isSelected = checked;
    fireTableDataChanged();
    owner.refreshSchemaList();
  }

  public void invertChecked()
  {
    for (NamedSelection item : items)
      item._isSelected = !item._isSelected;
    fireTableDataChanged();
    owner.refreshSchemaList();
  }

  public ArrayList<String> getSelectedNames()
  {
    ArrayList<String> res = new ArrayList<String>();
    for (NamedSelection item : items)
    {
      if (item._isSelected)
        res.add(item._name);
    }
    return res;
  }

  public void setEditable(boolean editable)
  {
    this.editable = editable;
  }

  @Override
  public int getRowCount()
  {
    return items.size();
  }

  @Override
  public int getColumnCount()
  {
    return 2;
  }

  @Override
  public String getColumnName(int column)
  {
    return (String)columnModel.getColumn(column).getHeaderValue();
  }

  @Override
  public Class getColumnClass(int columnIndex)
  {
    // Reporting Boolean for column 0 lets a JTable render and edit that column as a checkbox.
    return columnIndex == 0 ? Boolean.class : String.class;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return editable && columnIndex == 0;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    NamedSelection item = items.get(rowIndex);
    return columnIndex == 0 ? (Object)Boolean.valueOf(item._isSelected) : item._name;
  }

  @Override
  public void setValueAt(Object value, int row, int column)
  {
    // Edits to the name column are ignored. The value must be a Boolean, as a checkbox editor
    // supplies.
    if (column == 0)
    {
      items.get(row)._isSelected = ((Boolean)value).booleanValue();
      // Only the changed row is reported, whereas the bulk methods fire a full data change.
      fireTableRowsUpdated(row, row);
      owner.refreshSchemaList();
    }
  }
}
