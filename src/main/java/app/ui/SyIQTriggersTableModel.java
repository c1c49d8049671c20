/*
 * Backs a read-only Swing table of TriggerDef rows held in a list the caller supplies. The
 * five-column layout is built once in a static block and shared by all instances through
 * getColumnModel, and getColumnCount and getColumnName read from it. getValueAt hands the held
 * list to getCellValue, which casts the row element and picks the field for the column index. The
 * editing methods only toggle a flag or refuse, and they never change a cell.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class defines a data model for table that points to a source of
 * triggers information.
 */
public class SyIQTriggersTableModel
  extends RowListTableModel
  {

  /**
   * Definition of table column model.
   */
  private static final DefaultTableColumnModel
    columnModel = new DefaultTableColumnModel();

  /**
   * A data source object, that contains trigger data.
   */
  private ArrayList
    rows = null;

  /**
   * This flag denoted the activity of the model.
   */
  private boolean
    active = false;

  /**
   * An image to be displayed on internal object.
   */
  private ImageIcon
    triggerIcon = EditorResources.getIcon("TREE_CONN_TRIGGERS");

  /**
   * Copies metadata information to columnModel variable.
   */
  static
    {
      // Column order fixes the indices in getCellValue: 0 is the icon, 1 is _schema, 2 is _name, 3
      // is catalog and 4 is tableName.
      TableColumn column = new TableColumn();
      column.setHeaderValue(" ");
      column.setPreferredWidth(20);
      SyIQTriggersTableModel.columnModel.addColumn(column);

      column = new TableColumn();
      // Header strings are looked up once, when the class initializes, and getColumnName returns
      // these stored values from then on.
      column.setHeaderValue(Messages.get("SyIQTriggersModel.columnOwner", "Owner"));
      column.setPreferredWidth(100);
      SyIQTriggersTableModel.columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("SyIQTriggersModel.columnName", "Name"));
      column.setPreferredWidth(150);
      SyIQTriggersTableModel.columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("SyIQTriggersModel.columnTableOwner", "Table Owner"));
      column.setPreferredWidth(100);
      SyIQTriggersTableModel.columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("SyIQTriggersModel.columnTableName", "Table Name"));
      // Preferred widths add up to 570 (20 + 100 + 150 + 100 + 200).
      column.setPreferredWidth(200);
      SyIQTriggersTableModel.columnModel.addColumn(column);
    }

  /**
   * Constructs table model with specified list of triggers.
   *
   * @param rows a list of triggers.
   */
  public SyIQTriggersTableModel(final ArrayList rows)
    {
    // The superclass gets an array sized to the column count with null entries, and the same rows
    // list.
    super(new String[SyIQTriggersTableModel.columnModel.getColumnCount()], rows);

    // The list is held by reference, so its later contents are what the table shows.
    this.rows = rows;
    }

  /**
   * Returns a count of table rows.
   *
   * @return a row count.
   */
  @Override
  public int getRowCount()
    {
    // A null list, which the constructor accepts, counts as zero rows.
    int
      result = 0;

    if (this.rows != null)
      result = this.rows.size();

    return (result);
    }

  /**
   * Returns a class of data objects.
   *
   * @param column index of the column.
   */
  @Override
  public Class getColumnClass(int column)
    {
    // Column 0 reports ImageIcon so that JTable's default renderer for that class paints the icon
    // instead of its text.
    if (column == 0)
      return (ImageIcon.class);

    if (column == 1)
      return (String.class);

    if (column == 2)
      return (String.class);

    if (column == 3)
      return (String.class);

    if (column == 4)
      return (String.class);

    // A column outside 0 to 4 has no class and returns null.
    return (null);
    }

  /**
   * Returns a number of columns of table model.
   *
   * @return a number of columns.
   */
  @Override
  public int getColumnCount()
    {
    // This is 5, the number of columns the static block builds.
    return (SyIQTriggersTableModel.columnModel.getColumnCount());
    }

  /**
   * Returns a name of specified column.
   *
   * @param column an index of the column.
   * @return a column name.
   */
  @Override
  public String getColumnName(int column)
    {
    // An index outside 0 to 4 makes DefaultTableColumnModel.getColumn throw instead of returning
    // null, unlike getColumnClass.
    return ((String)SyIQTriggersTableModel.columnModel
      .getColumn(column).getHeaderValue());
    }

  /**
   * Indicates whether specified cell is editing.
   * <code>false</code> always be returned.
   *
   * @param row an index of the row.
   * @param column an index of the column.
   * @return <code>false</code> always be returned.
   */
  @Override
  public boolean isCellEditable(int row, int column)
    {
    // Cells are never editable, whatever the active flag says.
    return (false);
    }

  /**
   * Returns a value of specified cell.
   *
   * @param source a container that contains buffered data.
   * @param row an index of the row.
   * @param column an index of the column.
   * @return an object that stored in specified cell.
   */
  public Object getCellValue(Object source, int row, int column)
    {
    // source is the whole row list, not a single row, and getValueAt passes this.rows.
    final ArrayList
      list = (ArrayList)source;

    if (list != null)
      {
      if (row >= 0 && row < list.size())
        {
        // The cast throws ClassCastException if an element is not a TriggerDef.
        final TriggerDef
          def = (TriggerDef)list.get(row);

        // Every row shows the same trigger icon.
        if (column == 0)
          return (this.triggerIcon);

        if (column == 1)
          return (def._schema);

        if (column == 2)
          return (def._name);

        // Columns 3 and 4 read catalog and tableName, which appear under the Table Owner and Table
        // Name headers.
        if (column == 3)
          return (def.catalog);

        if (column == 4)
          return (def.tableName);

        // A column outside 0 to 4 yields an empty string. A row out of range or a null list yields
        // null.
        return ("");
        }

      // Reached when row is negative or not below list.size(). For example, with three rows, row 3
      // gives null.
      return (null);
      }

    return (null);
    }

  /**
   * Returns object value specified cell.
   *
   * @param row an index of the row.
   * @param column an index of the column.
   * @return an object value of cell. <code>null</code> returned, if
   * cell is empty or does not exist.
   */
  @Override
  public Object getValueAt(int row, int column)
    {
    // Without a list there is nothing to index, so every cell reads as null.
    if (this.rows != null)
      return (this.getCellValue(this.rows, row, column));

    return (null);
    }

  /**
   * Ignores edited values; this model is read-only.
   *
   * @param value an object value of editable cell.
   * @param row an index of the row.
   * @param column an index of the column.
   */
  @Override
  public void setValueAt(Object value, int row, int column)
    {
    }

  /**
   * Validates edited value in table cell.
   *
   * @param row an index of the edited row.
   * @param column an index of edited column.
   * @param value an entered value.
   * @return <code>false</code> always be returned.
   */
  public boolean validateValue(int row, int column, Object value)
    {
    // Every value is rejected.
    return (false);
    }

  /**
   * Enables editing of table cell.
   */
  public void enableEditing()
    {
    // Only sets the flag. Editing stays off because isCellEditable ignores it.
    this.active = true;
    }

  /**
   * Disables editing of table cell.
   */
  public void disableEditing()
    {
    // Like enableEditing, this only changes the flag.
    this.active = false;
    }

  /**
   * Returns a table column model.
   *
   * @return a column model.
   */
  @Override
  public TableColumnModel getColumnModel()
    {
    // Every model returns the same static instance, so a column change made through it, such as a
    // new width, shows for all of them.
    return (SyIQTriggersTableModel.columnModel);
    }

  }
