/*
 * Table model for one table or view placed in a query; each of its rows is one column, showing an
 * output check box and the column name. The three-argument constructor takes name, schema,
 * database, indexes and per-column key, index and type facts from a TableInfo2, and always puts a
 * "*" pseudo-row first. The object also holds the JoinLinks touching this table; detachJoins
 * removes them from the tables at their other ends. updateOutputs pulls output flags from the
 * query grid, and clone makes a copy without joins. All instances share one static two-column
 * column model.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTableModel;
import app.ui.ConnectionProfile;
import app.ui.ConstraintColumn;
import app.ui.DataTypeInfo;
import app.ui.IndexColumn;
import app.ui.IndexDefinition;
import app.ui.Messages;
import app.ui.TableColumn2;
import app.ui.TableInfo2;
import app.ui.ViewEntry;

public class QueryTable extends BaseTableModel implements Cloneable
{
  /**
   * Display text for the "*" row, built once at class load from the message bundle.
   */
  public static final String  ALL_COLUMNS_LABEL = "* " + Messages.get("GraphEntityModel.all.columns", "(All Columns)");
  /**
   * Static, so every QueryTable shares it; getColumnCount and getColumnName read it, and a column
   * added here changes every instance.
   */
  private static final DefaultTableColumnModel columnModel     = new DefaultTableColumnModel();
  private String              _name;
  private String              _alias;
  private String              _schema;
  private String              _database;
  private TableInfo2          source;
  private String              _type;
  private List<QueryTableSpec>       _indexes = new ArrayList();
  private List<ColumnInfo> _rows    = new ArrayList();
  /**
   * A set, so adding a join that is already present, by JoinLink's equals and hashCode, has no
   * effect.
   */
  private Set<JoinLink> joins   = new HashSet();

  static
  {
    // The first column never gets a header value, so getColumnName(0) returns null; the second
    // column's header is a single space.
    TableColumn column = new TableColumn();
    column.setPreferredWidth(10);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(120);
    columnModel.addColumn(column);
  }

  /**
   * Leaves every string and source null and all lists empty; clone relies on this and fills the
   * fields through setters.
   */
  public QueryTable()
  {
  }

  public QueryTable(ConnectionProfile profile, TableInfo2 table, String alias)
  {
    this();
    source = table;
    _name = table._name;
    _alias = alias;
    _schema = table._schema;
    _database = table._database;
    // table is declared TableInfo2, so the second test holds for any non-null table and every
    // non-view gets TABLE_ALL; the view test must therefore stay first.
    if(table instanceof ViewEntry) {
      _type = "VIEW_ALL";
    } else if(table instanceof TableInfo2) {
      _type = "TABLE_ALL";
    }
    // Each index is wrapped in a QueryTableSpec, keeping the source order, which
    // findIndexForColumn and the index string helpers depend on.
    Iterator<IndexDefinition> indexIterator = table.getIndexes().iterator();
    while(indexIterator.hasNext())
    {
      IndexDefinition index = indexIterator.next();
      _indexes.add(new QueryTableSpec(index));
    }
    // The "*" row is always row 0 of a table built this way, with every flag false, no definition
    // and type id -1; getValueAt shows it as ALL_COLUMNS_LABEL.
    _rows.add(new ColumnInfo("*", false, false, false, false, null, -1));
    for(TableColumn2 col : table.getColumns()) {
      String columnName = col._name;
      // Each flag helper rescans the table's key or index metadata for this one column, so
      // building the rows costs columns times index columns.
      _rows.add(new ColumnInfo(columnName, false, hasColumn(table, columnName), hasIndexColumn(table, columnName), hasLeadingIndexColumn(table, columnName), buildColumnDefinition(profile, table, columnName), getColumnTypeId(table, columnName)));
    }
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public void setAlias(String alias)
  {
    _alias = alias;
  }

  public String getAlias()
  {
    return _alias;
  }

  public void setSchema(String schema)
  {
    _schema = schema;
  }

  public String getSchema()
  {
    return _schema;
  }

  public String getDatabase()
  {
    return _database;
  }

  public String setDatabase(String database)
  {
    _database = database;
    return database;
  }

  /**
   * Compares ignoring case: with _database "Sales", replaceDatabase("SALES", "Test") sets "Test"
   * and returns true. A null _database throws NullPointerException.
   */
  public boolean replaceDatabase(String oldDatabase, String newDatabase)
  {
    if(_database.equalsIgnoreCase(oldDatabase))
    {
      _database = newDatabase;
      return true;
    }
    return false;
  }

  public String getType()
  {
    return _type;
  }

  public void setType(String type)
  {
    _type = type;
  }

  public void addJoin(JoinLink join)
  {
    joins.add(join);
  }

  public void removeJoin(JoinLink join)
  {
    joins.remove(join);
  }

  /** Removes this table's joins from the tables on their other ends. */
  public void detachJoins()
  {
    // The join is removed only from the other table, and this table's own set is left unchanged;
    // for a self-join, where both ends are this table, nothing is removed.
    Iterator<JoinLink> joinIterator = joins.iterator();
    while(joinIterator.hasNext())
    {
      JoinLink join = joinIterator.next();
      QueryTable sourceTable = join.sourceTable.getTableModel();
      QueryTable targetTable = join.targetTable.getTableModel();
      if(sourceTable != this) {
        sourceTable.removeJoin(join);
      }
      if(targetTable != this) {
        targetTable.removeJoin(join);
      }
    }
  }

  public Set<JoinLink> getJoins()
  {
    return joins;
  }

  public int getJoinCount()
  {
    return joins.size();
  }

  public boolean hasJoins()
  {
    return joins.size() > 0;
  }

  public String getTableName()
  {
    return _name;
  }

  public String getSchemaName()
  {
    return _schema;
  }

  /**
   * Builds the FROM-clause text: with name "orders", alias "o", prefix and suffix a double quote,
   * the result is orders "o". With a null prefix the alias is left bare and the suffix is ignored.
   * When name equals the unquoted alias, the name alone is returned.
   */
  String aliasedName(String name, String prefix, String suffix)
  {
    String quotedAlias = prefix == null ? _alias : prefix.concat(_alias).concat(suffix);
    return name.equals(_alias) ? name : name + " " + quotedAlias;
  }

  public boolean isView()
  {
    // Needs _type set; a table made with the no-arg constructor has a null type until setType is
    // called.
    return _type.equals("VIEW") || _type.equals("VIEW_ALL");
  }

  /**
   * Despite its name, this checks primary-key membership only, and it compares case-sensitively,
   * unlike the index helpers. The key list must actually be an ArrayList, or the cast fails.
   */
  public boolean hasColumn(TableInfo2 table, String columnName)
  {
    if(table.getPrimaryKeyColumns() == null) {
      return false;
    }
    Iterator<ConstraintColumn> keyIterator = ((ArrayList<ConstraintColumn>)table.getPrimaryKeyColumns()).iterator();
    while(keyIterator.hasNext())
    {
      ConstraintColumn keyColumn = keyIterator.next();
      if(keyColumn._name.equals(columnName))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * True if the column appears at any position of any index, ignoring case; empty index columns
   * are skipped.
   */
  public boolean hasIndexColumn(TableInfo2 table, String columnName)
  {
    Iterator<IndexDefinition> indexIterator = table.getIndexes().iterator();
    while(indexIterator.hasNext())
    {
      Iterator<IndexColumn> columnIterator = indexIterator.next().columns.iterator();
      while(columnIterator.hasNext())
      {
        IndexColumn indexColumn = columnIterator.next();
        if(!indexColumn.isEmpty() && indexColumn._name.equalsIgnoreCase(columnName))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Looks only at each index's first column: for an index on (a, b), "a" gives true and "b" gives
   * false.
   */
  public boolean hasLeadingIndexColumn(TableInfo2 table, String columnName)
  {
    Iterator<IndexDefinition> indexIterator = ((ArrayList<IndexDefinition>)table.getIndexes()).iterator();
    while(indexIterator.hasNext())
    {
      IndexDefinition index = indexIterator.next();
      if(index.columns.size() > 0)
      {
        IndexColumn firstColumn = index.columns.get(0);
        if(!firstColumn.isEmpty() && firstColumn._name.equalsIgnoreCase(columnName))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The concatenation of the data type and its profile-specific type spec. findColumn's result is
   * not checked, so the column must exist; the constructor only passes names taken from
   * getColumns.
   */
  private String buildColumnDefinition(ConnectionProfile profile, TableInfo2 table, String columnName)
  {
    TableColumn2 column = table.findColumn(columnName);
    return column.dataType + column.typeSpec(profile);
  }

  /**
   * Returns the column's type id from DataTypeInfo, STRING when it has no type info.
   */
  private int getColumnTypeId(TableInfo2 table, String columnName)
  {
    DataTypeInfo typeInfo = table.findColumn(columnName).typeInfo;
    return typeInfo == null ? DataTypeInfo.STRING : typeInfo.dataType;
  }

  /**
   * Comma-joined names of every index containing the column: with idx1(id) and idx2(name, id),
   * "id" gives "idx1,idx2". An index that lists the column twice appears twice, and the result is
   * "" when there is no match.
   */
  private String getIndexNames(String columnName)
  {
    StringBuilder names = new StringBuilder();
    Iterator<QueryTableSpec> indexIterator = _indexes.iterator();
    while(indexIterator.hasNext())
    {
      QueryTableSpec index = indexIterator.next();
      Iterator<QueryColumn2> columnIterator = index.getColumns().iterator();
      while(columnIterator.hasNext())
      {
        QueryColumn2 column = columnIterator.next();
        if(column._name != null && column._name.equalsIgnoreCase(columnName))
        {
          if(names.length() > 0) {
            names.append(",");
          }
          names.append(index._name);
        }
      }
    }
    return names.toString();
  }

  /**
   * Same scan as getIndexNames, so entries pair up by position; sequence is zero-based and printed
   * one-based, so the example there gives "1,2".
   */
  private String getIndexColumnPositions(String columnName)
  {
    StringBuilder positions = new StringBuilder();
    Iterator<QueryTableSpec> indexIterator = _indexes.iterator();
    while(indexIterator.hasNext())
    {
      QueryTableSpec index = indexIterator.next();
      Iterator<QueryColumn2> columnIterator = index.getColumns().iterator();
      while(columnIterator.hasNext())
      {
        QueryColumn2 column = columnIterator.next();
        if(column._name != null && column._name.equalsIgnoreCase(columnName))
        {
          if(positions.length() > 0) {
            positions.append(",");
          }
          positions.append(column.sequence + 1);
        }
      }
    }
    return positions.toString();
  }

  @Override
  public int getRowCount()
  {
    return _rows == null ? 0 : _rows.size();
  }

  @Override
  public Class getColumnClass(int columnIndex)
  {
    // Boolean makes JTable render and edit column 0 as a check box.
    switch(columnIndex)
    {
    case 0:
      return Boolean.class;
    default:
      return String.class;
    }
  }

  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    return (String)columnModel.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return columnIndex == 0;
  }

  /**
   * Exact, case-sensitive match on stored names, so "*" matches the pseudo-row but its display
   * label does not.
   */
  public boolean contains(String columnName)
  {
    Iterator<ColumnInfo> rowIterator = _rows.iterator();
    while(rowIterator.hasNext())
    {
      ColumnInfo row = rowIterator.next();
      if(row._name.equals(columnName))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    ColumnInfo row = _rows.get(rowIndex);
    switch(columnIndex)
    {
    case 0:
      return row._output;
    default:
      return row._name.equals("*") ? QueryTable.ALL_COLUMNS_LABEL : row._name;
    }
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    ColumnInfo row = _rows.get(rowIndex);
    switch(columnIndex)
    {
    case 0:
      // Setting the same value returns without firing an event. The value must be a Boolean, and
      // columns other than 0 are ignored.
      if(row.isOutput() != ((Boolean)value).booleanValue()) {
        row.setOutput(((Boolean)value).booleanValue());
      } else {
        return;
      }
      fireTableChanged(new TableModelEvent(this, rowIndex));
      break;
    }
  }

  /**
   * Skips the "*" row and fires no event, so callers must refresh any view themselves.
   */
  public void setAllOutputs(boolean output)
  {
    if(getRowCount() > 0)
    {
      Iterator<ColumnInfo> rowIterator = _rows.iterator();
      while(rowIterator.hasNext())
      {
        ColumnInfo row = rowIterator.next();
        if(!row.getName().equals("*")) {
          row.setOutput(output);
        }
      }
    }
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

  public List<ColumnInfo> getRows()
  {
    return _rows;
  }

  public List<QueryTableSpec> getIndexes()
  {
    return _indexes;
  }

  /**
   * Returns the first index, in list order, that contains the column ignoring case, or null if
   * none does.
   */
  public QueryTableSpec findIndexForColumn(String columnName)
  {
    Iterator<QueryTableSpec> indexIterator = _indexes.iterator();
    while(indexIterator.hasNext())
    {
      QueryTableSpec index = indexIterator.next();
      Iterator<QueryColumn2> columnIterator = index.getColumns().iterator();
      while(columnIterator.hasNext())
      {
        QueryColumn2 column = columnIterator.next();
        if(column._name != null && column._name.equalsIgnoreCase(columnName)) {
          return index;
        }
      }
    }
    return null;
  }

  public ColumnInfo getRow(int rowIndex)
  {
    return _rows.get(rowIndex);
  }

  public ColumnInfo findRow(String columnName)
  {
    Iterator<ColumnInfo> rowIterator = _rows.iterator();
    while(rowIterator.hasNext())
    {
      ColumnInfo row = rowIterator.next();
      if(row._name.equals(columnName)) {
        return row;
      }
    }
    return null;
  }

  public String getRowName(int rowIndex)
  {
    return _rows.get(rowIndex).getName();
  }

  /**
   * Position of the first exact, case-sensitive name match, or -1; in a constructed table real
   * columns start at 1 because "*" is row 0.
   */
  public int indexOfRow(String columnName)
  {
    int index = 0;
    Iterator<ColumnInfo> rowIterator = _rows.iterator();
    while(rowIterator.hasNext())
    {
      ColumnInfo row = rowIterator.next();
      if(row._name.equals(columnName)) {
        return index;
      }
      index++;
    }
    return -1;
  }

  @Override
  public String toString()
  {
    return _alias;
  }

  /** Syncs the output flags of this table's rows with the query grid. */
  public void updateOutputs(QueryGridModel gridModel)
  {
    // For each row, every grid column with the same name whose table alias equals this alias is
    // checked; if several match, the last one's flag wins. A row that no grid column matches is
    // switched off, for example "id" with output true but absent from the grid becomes false. One
    // data-changed event is fired, and only when some flag changed.
    boolean changed = false;
    Iterator<ColumnInfo> rowIterator = _rows.iterator();
    while(rowIterator.hasNext())
    {
      ColumnInfo row = rowIterator.next();
      boolean found = false;
      Iterator<QueryColumn> gridIterator = gridModel.getRows().iterator();
      while(gridIterator.hasNext())
      {
        QueryColumn gridColumn = gridIterator.next();
        if(row.getName().equals(gridColumn.getColumn()) && gridColumn.getTable() != null)
        {
          if(_alias.equals(gridColumn.getTable().getAlias()))
          {
            if(row.isOutput() != gridColumn.isOutput()) {
              row.setOutput(gridColumn.isOutput());
              changed = true;
            }
            found = true;
          }
        }
      }
      if(!found && row.isOutput())
      {
        row.setOutput(false);
        changed = true;
      }
    }
    if(changed) {
      fireTableDataChanged();
    }
  }

  /**
   * The source is shared, not copied, or rebuilt from database, schema and name when null; indexes
   * and rows are cloned one by one. Joins are not copied, so the clone starts with none.
   */
  @Override
  public QueryTable clone()
  {
    QueryTable copy = new QueryTable();
    copy.setAlias(_alias);
    copy.setName(_name);
    copy.setType(_type);
    copy.setDatabase(_database);
    copy.setSchema(_schema);
    if(source == null) {
      copy.setSource(new TableInfo2(_database, _schema, _name));
    } else {
      copy.setSource(source);
    }
    Iterator<QueryTableSpec> indexIterator = _indexes.iterator();
    while(indexIterator.hasNext())
    {
      QueryTableSpec index = indexIterator.next();
      copy.getIndexes().add(index.clone());
    }
    Iterator<ColumnInfo> rowIterator = _rows.iterator();
    while(rowIterator.hasNext())
    {
      ColumnInfo row = rowIterator.next();
      copy.getRows().add(row.clone());
    }
    return copy;
  }

  public void addRow(int rowIndex)
  {
  }

  @Override
  public void removeRow(int rowIndex)
  {
  }

  public void removeAllRows()
  {
  }

  public TableInfo2 getSource()
  {
    return source;
  }

  public void setSource(TableInfo2 table)
  {
    source = table;
  }

  /**
   * Compares name, database, schema and type, treating two nulls as equal; alias, rows and joins
   * are ignored, so two aliases of the same table are equal.
   */
  @Override
  public boolean equals(Object other)
  {
    if(this == other) {
      return true;
    }
    if(other instanceof QueryTable)
    {
      QueryTable table = (QueryTable)other;
      if((_name != null || table.getName() == null) && (_name == null || table.getName() != null) && (_name == null || table.getName() == null || table.getName().equals(_name))) {
        if((_database != null || table.getDatabase() == null) && (_database == null || table.getDatabase() != null) && (_database == null || table.getDatabase() == null || table.getDatabase().equals(_database))) {
          if((_schema != null || table.getSchema() == null) && (_schema == null || table.getSchema() != null) && (_schema == null || table.getSchema() == null || table.getSchema().equals(_schema))) {
            return (_type != null || table.getType() == null) && (_type == null || table.getType() != null) && (table.getType() == null || table.getType().equals(_type));
          }
        }
      }
    }
    return false;
  }
}
