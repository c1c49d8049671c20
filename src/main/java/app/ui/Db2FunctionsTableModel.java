/*
 * A read-only Swing table model that shows one row per FunctionDefinition across nine columns: an
 * icon, schema, name, specific name, origin, language, implementation, creation timestamp and
 * debug mode. Column headers and preferred widths come from one static column model built when the
 * class loads. getColumnCount and getColumnName read that model, while getColumnClass and valueAt
 * switch on the same indexes, so all three must agree on column order. getValueAt passes the list
 * given to the constructor to valueAt, which does the bounds checks and picks the field.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2FunctionsTableModel extends RowListTableModel
{
  /**
   * Shared by every instance. The order in which columns are added here sets indexes 0 to 8, so
   * inserting or moving a column means shifting the branches in getColumnClass and valueAt as
   * well.
   */
  private static final DefaultTableColumnModel COLUMNS;
  static
  {
    COLUMNS = new DefaultTableColumnModel();
    TableColumn tc;

    // Icon column
    tc = new TableColumn();
    tc.setHeaderValue(" ");
    tc.setPreferredWidth(20);
    COLUMNS.addColumn(tc);

    // Schema
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnSchema", "Schema"));
    tc.setPreferredWidth(100);
    COLUMNS.addColumn(tc);

    // Name
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnName", "Name"));
    tc.setPreferredWidth(150);
    COLUMNS.addColumn(tc);

    // Specific Name
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnSpecificName", "Specific Name"));
    tc.setPreferredWidth(150);
    COLUMNS.addColumn(tc);

    // Origin
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnOrigin", "Origin"));
    tc.setPreferredWidth(150);
    COLUMNS.addColumn(tc);

    // Language
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnLanguage", "Language"));
    tc.setPreferredWidth(90);
    COLUMNS.addColumn(tc);


    // Function method name
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnImplementation", "Implementation"));
    tc.setPreferredWidth(300);
    COLUMNS.addColumn(tc);

    // Timestamp
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnCreated", "Created"));
    tc.setPreferredWidth(150);
    COLUMNS.addColumn(tc);

    // Index 8, the last column, filled from debugMode in valueAt.
    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2FunctionsModel.columnDebug", "Debug Mode"));
    tc.setPreferredWidth(150);
    COLUMNS.addColumn(tc);

  }

  /**
   * The same list that is handed to the superclass. When it is null, getRowCount gives 0 and
   * getValueAt gives null.
   */
  private ArrayList functionRows = null;
  private boolean loading = false;
  /**
   * Loaded once per model. Column 0 of every row returns this same instance.
   */
  private ImageIcon udfIcon = EditorResources.getIcon("TREE_CONN_UDFS");

  public Db2FunctionsTableModel(ArrayList functionRows)
  {
    // The superclass receives an array of nine null names. The header text the table shows comes
    // from COLUMNS through getColumnName.
    super(new String[COLUMNS.getColumnCount()], functionRows);
    this.functionRows = functionRows;
  }

  @Override
  public int getRowCount()
  {
    int result = 0;

    if (functionRows != null)
    {
      result = functionRows.size();
    }

    return result;
  }

  @Override
  public Class getColumnClass(int columnIndex)
  {
    // JTable chooses a renderer by column class: index 0 is an icon, index 7 is a Timestamp, and
    // the rest are String. Any index outside 0 to 8 gives null.
    if (columnIndex == 0)
    {
      return ImageIcon.class;
    }
    else if (columnIndex == 1)
    {
      return String.class;
    }
    else if (columnIndex == 2)
    {
      return String.class;
    }
    else if (columnIndex == 3)
    {
      return String.class;
    }
    else if (columnIndex == 4)
    {
      return String.class;
    }
    else if (columnIndex == 5)
    {
      return String.class;
    }
    else if (columnIndex == 6)
    {
      return String.class;
    }
    else if (columnIndex == 7)
    {
      return Timestamp.class;
    }
    else if (columnIndex == 8)
    {
      return String.class;
    }

    return null;
  }

  @Override
  public int getColumnCount()
  {
    return COLUMNS.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    // The cast holds because every header set in the static block is a String.
    return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // No cell can be edited. setValueAt is empty and canEditRow also returns false.
    return false;
  }

  /**
   * Reads from the list it is passed rather than from the field. A null list or a row outside 0 to
   * size-1 gives null. Every element must be a FunctionDefinition, or the cast below throws
   * ClassCastException.
   */
  public Object valueAt(Object list, int rowIndex, int columnIndex)
  {
    ArrayList functionRows = (ArrayList)list;
    if (functionRows == null || rowIndex < 0 || rowIndex >= functionRows.size())
    {
      return null;
    }

    FunctionDefinition di = (FunctionDefinition) functionRows.get(rowIndex);

    if (columnIndex == 0)
    {
      return udfIcon;
    }
    else if (columnIndex == 1)
    {
      return di._schema;
    }
    else if (columnIndex == 2)
    {
      return di._name;
    }
    else if (columnIndex == 3)
    {
      return di.specificName;
    }
    else if (columnIndex == 4)
    {
      return di.origin;
    }
    else if (columnIndex == 5)
    {
      return di._language;
    }
    else if (columnIndex == 6)
    {
      return di.implementation;
    }
    else if (columnIndex == 7)
    {
      return di.createTime;
    }
    else if (columnIndex == 8)
    {
      return di.debugMode;
    }

    // A column index outside 0 to 8 gives an empty string here, while getColumnClass gives null
    // for the same index.
    return "";
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (functionRows != null)
    {
      return valueAt(functionRows, rowIndex, columnIndex);
    }

    return null;
  }

  /**
   * Edits are discarded.
   */
  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {}

  public boolean canEditRow(int rowIndex, int columnIndex, Object model)
  {
    return false;
  }

  public void startLoading()
  {
    loading = true;
  }

  public void stopLoading()
  {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    // Returns the shared static instance, so any change made through it affects every model of
    // this class.
    return COLUMNS;
  }
}
