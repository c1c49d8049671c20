/*
 * Adapts a query result to a Swing table, keeps the user's grid edits apart from the result rows,
 * and turns them into DELETE, UPDATE and INSERT statement text. Edits to existing rows go into
 * editedRows as one CellValue per column, keyed by the row's ArrayList. New rows and rows marked
 * for deletion sit in two identity lists. initColumns resolves one DataTypeInfo per result column
 * from the tables' column metadata, and generateSql later reads those type codes together with
 * each table's checked key columns to write literals and WHERE clauses. Each edit entry point
 * first reads a per-connection permission property; a refusal clears an allowed flag that
 * showNotAllowedMessage reports and then resets.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryResultModel;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class TableDataModel extends AbstractTableModel
{
	/**
	 * Title for both warning dialogs, looked up once when the class loads, with a fallback text.
	 */
	private static String title = Messages.get("DataTableModel.titleTDE", "Table Editor");

	/**
	 * Row state codes returned by getRowState.
	 */
	public static final int NOT_MODIFIED = 0;
	public static final int MODIFIED = 1;
	public static final int DELETED = 2;
	public static final int INSERTED = 3;

	private ConnectionProfile connection;
	/**
	 * One resolved type per result column, indexed like the result's columns and filled by
	 * initColumns. isCellEditable reads its editable flag, and every literal branch in generateSql
	 * reads its dataType code.
	 */
	private DataTypeInfo[] columnTypes;
    private QueryResultModel data;
    /**
     * One key model per table, parallel to tableNames, schemaNames and databaseNames.
     * getCheckedNames on an entry gives the key column names used in WHERE clauses and in the key
     * checks.
     */
    private final SelectableColumnsModel[] keyInfos;
    /**
     * Column name to a list of TableColumn2 entries gathered from all tables in table order. The
     * name lookups below use the first entry, so when two tables share a column name, the first
     * table's metadata answers.
     */
    private HashMap columnInfosByName = new HashMap();
    private String[] databaseNames;
    private String[] schemaNames;
	private String[] tableNames;
    /**
     * Rows created by addRow or insertRow. They are queried with the identity methods because
     * ArrayList equality compares contents, and two blank new rows would otherwise match each
     * other.
     */
    private final IdentityList insertedRows = new IdentityList(this);
    private final IdentityList deletedRows = new IdentityList(this);
    /**
     * Indexes of the tables that take part in deletes and key checks, held as Integer objects.
     */
    private final ArrayList selectedTables = new ArrayList();
    /**
     * Row list to per-column CellValue list. HashMap hashes the key with ArrayList.hashCode, which
     * depends on the contents, so a row list must not be changed while it is a key. Two rows with
     * equal contents share one entry.
     */
    private final HashMap<ArrayList, ArrayList> editedRows = new HashMap<ArrayList, ArrayList>();
	private boolean readOnly = false;
	private TableDataEditor connectionHandle = null;
	/**
	 * These three flags are cleared when an insert, delete or update is refused, and are set back
	 * to true by showNotAllowedMessage.
	 */
	private boolean insertAllowed = true;
	private boolean deleteAllowed = true;
	private boolean updateAllowed = true;
	/**
	 * Database name of each statement written by the last generateSql, in statement order, with
	 * duplicates kept.
	 */
	private ArrayList affectedDatabases = new ArrayList(); 
	/**
	 * When true, setValueAt stores Boolean input as a Short 1 or 0.
	 */
	private boolean booleanAsNumber = false;
	/**
	 * These four values are handed unchanged to every FormattedValueFactory.create call.
	 */
	private SimpleDateFormat timestampFormat = null;
	private DecimalFormat decimalFormat = null;
	private DecimalFormat integerFormat = null;
	private String defaultValueText = null;
	/**
	 * Count of string values longer than their column's length, raised by checkLength and read or
	 * cleared through the accessors at the end.
	 */
	private int stringTruncationCount;	
	
    /**
     * Copies each table's database, schema and name, together with its key model, into parallel
     * arrays indexed by table, then resolves column types. selectables must have at least as many
     * entries as tableInfos, because it is indexed by the same i.
     */
    public TableDataModel(ConnectionProfile connection, QueryResultModel data, 
    		SelectableColumnsModel[] selectables, TableInfo2[] tableInfos, TableDataEditor connectionHandle,
			boolean booleanAsNumber, SimpleDateFormat timestampFormat, DecimalFormat decimalFormat,
			DecimalFormat integerFormat, String defaultValueText) 
    {
    	this.booleanAsNumber = booleanAsNumber;
    	this.timestampFormat = timestampFormat;
    	this.decimalFormat = decimalFormat;
    	this.integerFormat = integerFormat;
    	this.defaultValueText = defaultValueText;

    	// save table information
    	tableNames = new String[tableInfos.length];
    	schemaNames = new String[tableInfos.length];
    	databaseNames = new String[tableInfos.length];
    	keyInfos = new SelectableColumnsModel[tableInfos.length];
    	for (int i = 0; i < tableInfos.length; i++)
    	{
    		databaseNames[i] = tableInfos[i]._database;
			schemaNames[i] = tableInfos[i]._schema;
			tableNames[i] = tableInfos[i]._name;
			keyInfos[i] = selectables[i]; 
		}		
    	this.connection = connection;           	
    	this.connectionHandle = connectionHandle;           	
    	insertAllowed = true;
    	deleteAllowed = true;
    	updateAllowed = true;
        // Runs last because initColumns reads tableNames.length when it decides whether a filtered
        // column stays editable.
        initColumns(data, tableInfos);
    }
    
    /**
     * Builds the model without an editor handle. A refused update then only clears updateAllowed
     * and shows no warning. generateSql calls the handle when there is more than one table, so
     * multi-table models need the other constructor.
     */
    public TableDataModel(ConnectionProfile connection, QueryResultModel data, 
    		SelectableColumnsModel[] selectables, TableInfo2[] tableInfos, boolean booleanAsNumber,
			SimpleDateFormat timestampFormat, DecimalFormat decimalFormat,
			DecimalFormat integerFormat, String defaultValueText)
    {
    	this(connection, data, selectables, tableInfos, null, booleanAsNumber, timestampFormat, decimalFormat, integerFormat, defaultValueText);
    }
    
    /**
     * Wraps a single table and its key model into one-element arrays. With one table, generateSql
     * always uses table 0 and can also write INSERT statements.
     */
    public TableDataModel(ConnectionProfile connection, QueryResultModel data, 
    		SelectableColumnsModel selectable, TableInfo2 tableInfo, boolean booleanAsNumber,
			SimpleDateFormat timestampFormat, DecimalFormat decimalFormat,
			DecimalFormat integerFormat, String defaultValueText) 
    {
    	this(connection, data, 
        		new SelectableColumnsModel[] { selectable }, 
        		new TableInfo2[] { tableInfo },
				booleanAsNumber, timestampFormat, decimalFormat, integerFormat, defaultValueText);
    }

    
    public QueryResultModel getData()
    {
    	return data;
    }
    
	/**
	 * Sets the result, indexes every table column by name, then gives each result column a
	 * DataTypeInfo. Result columns are matched by name to the next metadata entry not yet used, so
	 * duplicate names are assigned in table order. For example, if tables A and B both have ID and
	 * the result shows ID twice, the first ID column gets A's metadata and the second gets B's.
	 */
	public void initColumns(QueryResultModel data, TableInfo2[] tableInfos) 
    {
        this.data = data;
        
		int columnCount = this.data.getColumnCount();
		ArrayList columnsInfo = new ArrayList();
    	for (int i = 0; i < tableInfos.length; i++)
    	{
        	columnsInfo.addAll(tableInfos[i].getColumns());
    	}
    	// Entries are only added here. A second call appends the same columns again behind the
    	// first ones, and name lookups keep using the first.
    	for (Iterator iterator = columnsInfo.iterator(); iterator.hasNext();)
        {
			TableColumn2 colInfo = (TableColumn2) iterator.next();
			ArrayList matchingColumns = (ArrayList)columnInfosByName.get(colInfo._name);
			if (matchingColumns == null)
			{
				matchingColumns = new ArrayList();
			}
			matchingColumns.add(colInfo);
			columnInfosByName.put(colInfo._name, matchingColumns);
		}
		// Copies the map and then each list, so the remove(0) calls below use up entries in the
		// copy only. columnInfosByName keeps its full lists for isPrimaryKey, getColumnType and
		// the other name lookups.
		HashMap matchingColumnsCopy = new HashMap(columnInfosByName);
		for (Iterator iter = matchingColumnsCopy.keySet().iterator(); iter.hasNext();)
		{
			Object name = iter.next();
			ArrayList arrayList = ((ArrayList)matchingColumnsCopy.get(name));
			if (arrayList != null)
			{
				matchingColumnsCopy.put(name, new ArrayList(arrayList));
			}
		}
        columnTypes = new DataTypeInfo[columnCount];
		for (int i = 0; i < columnCount; i++) 
		{
			ArrayList columns = ((ArrayList)matchingColumnsCopy.get(this.data.getColumnName(i)));
			TableColumn2 column = null;
			if ((columns != null) && (!columns.isEmpty()))
			{
				// Takes the first unused entry for this name, so the next result column with the
				// same name gets the following table's column.
				column = (TableColumn2) columns.remove(0);
			}

			// handle result sets without tables
			if (column == null)
			{
				// A result column with no matching table column, such as a computed expression,
				// becomes a VARCHAR string type built with its third flag false.
				columnTypes[i] = new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR, String.class);
			}
			else
			{
				// The metadata's own type wins. Otherwise the type comes from the query result.
				if (column.typeInfo != null)
				{
					columnTypes[i] = column.typeInfo;
				}
				else
				{
					columnTypes[i] = this.data.getDataType(i);
				}
				// In a result over several tables, a column that the result reports as filtered is
				// replaced by a copy of its type built with the flag false. A null type first
				// becomes the same string type used for unmatched columns.
				if ((tableNames.length > 1) && (this.data.isFiltered(i)))
				{
					if (columnTypes[i] == null)
					{
						columnTypes[i] = new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR,
								String.class);
					}
					else
					{
						columnTypes[i] = new DataTypeInfo(columnTypes[i], false);
					}
				}
			}
		}
		// A plain TableModelEvent tells listeners that all of the data may have changed.
		fireTableChanged(new TableModelEvent(this));
	}

	/**
	 * Replaces the contents of the model's own list rather than keeping the caller's list, so
	 * later changes to that list have no effect here.
	 */
	public void setSelectedTables(ArrayList<Integer> selectedTables)
	{
		this.selectedTables.clear();
		for (Integer index : selectedTables)
		{
			this.selectedTables.add(index);
		}
	}

	/**
	 * Returns true only when the first metadata entry for the name has identity exactly equal to
	 * "YES" (case matters). An unknown name gives false.
	 */
	public boolean isPrimaryKey(String columnName)
	{
		ArrayList column = (ArrayList)columnInfosByName.get(columnName);
		if (column == null || column.isEmpty())
		{
			return false;
		}
		TableColumn2 colInfo = (TableColumn2)column.get(0);
		if(colInfo == null)
		{
			return false;
		}
		if(colInfo.getIdentity().equals("YES")) 
		{
			return true;
		}
		return false;
	}

	/**
	 * On SQL Server or Sybase ASE connections, a column whose first metadata entry has data type
	 * "timestamp" (any case) is not updatable. On Informix, a "serial" column is not updatable.
	 * Every other case, including an unknown name, gives true.
	 */
	public boolean isUpdatable(String columnName)
	{
		if (connection.isSqlServer() || connection.isSybaseAse())
		{
			// timestamp columns are maintained by the server
			ArrayList column = (ArrayList)columnInfosByName.get(columnName);
			if (column == null || column.isEmpty())
			{
				return true;
			}
			TableColumn2 colInfo = (TableColumn2)column.get(0);
			if(colInfo == null)
			{
				return true;
			}
			if ("timestamp".equalsIgnoreCase(colInfo.dataType))
			{
				return false;
			}
			return true;
		}
		if (connection.isInformix())
		{
			// serial columns are generated by the server
			ArrayList column = (ArrayList)columnInfosByName.get(columnName);
			if (column == null || column.isEmpty())
			{
				return true;
			}
			TableColumn2 colInfo = (TableColumn2)column.get(0);
			if(colInfo == null)
			{
				return true;
			}
			if ("serial".equalsIgnoreCase(colInfo.dataType))
			{
				return false;
			}
			return true;
		}
		return true;
	}
	
	/**
	 * For an edited row this returns the CellValue object itself from the changes list, not its
	 * value, whether or not the cell was modified. Otherwise it returns the result's cell. A row
	 * index out of range gives the string "(null)". isNullValue accepts either kind of object.
	 */
	public Object getCellValue(int rowIndex, int columnIndex) 
    {
    	Object value;
		
		if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
			ArrayList changes = editedRows.get(rowList);
			if (changes == null)
			{
				value = data.getCell(rowIndex, columnIndex);
			}
			else
			{
				value = changes.get(columnIndex);
			}
		}
		else
		{
			value = "(null)";
		}
		return value;
    }

    public int getRowCount() 
    {
		return data.getRowCount();
    }

    public Class getColumnClass(int columnIndex) 
    {
		return data.getColumnClass(columnIndex);
    }

    public int getColumnCount() 
    {
		return data.getColumnCount();
    }

    public String getColumnName(int columnIndex) 
    {
		return data.getColumnName(columnIndex);
    }
    
    /**
     * Returns the result's own type for the column, not the entry resolved into columnTypes by
     * initColumns.
     */
    public DataTypeInfo getDataType(int columnIndex)
	{
		return data.getDataType(columnIndex);
	}
    
    /**
     * Returns the data type text of the first metadata entry for the name. An unknown name, or any
     * exception, gives null.
     */
    public String getColumnType(String columnName)
	{
    	try
    	{
			ArrayList column = (ArrayList)columnInfosByName.get(columnName);
			if ((column != null)
					&& (column.size() > 0))
			{
				TableColumn2 colInfo = (TableColumn2) column.get(0);
				return colInfo.dataType;
			}
		}
    	catch (Exception ex)
    	{
		}
		return null;
	}

    /**
     * Uses typeLength when it is non-empty, otherwise numericPrecision. For example, typeLength ""
     * and numericPrecision "10" give 10. An unknown name, or a value that fails to parse, gives 0,
     * which turns off checkLength's count.
     */
    public int getColumnLength(String columnName)
	{
    	try
    	{
			ArrayList column = (ArrayList)columnInfosByName.get(columnName);
			if ((column != null)
					&& (column.size() > 0))
			{
				TableColumn2 colInfo = (TableColumn2) column.get(0);
				if (colInfo.typeLength != null && colInfo.typeLength.length() > 0)
				{
					return Integer.parseInt(colInfo.typeLength);				
				}
				else
				{
					return Integer.parseInt(colInfo.numericPrecision);
				}
			}
		}
    	catch (Exception ex)
    	{
		}
		return 0;
	}

    /**
     * True when every value in the row, read through the result, is null. The column count comes
     * from the row list's own size.
     */
    private boolean isRowEmpty(int rowIndex)
    {    	
        int columnCount = ((ArrayList)data.getRow(rowIndex)).size();
        Object value;
        for (int i = 0; i < columnCount; i++)
        {
    		value = data.getValueAt(rowIndex, i);
			if (value != null)
			{
				return false;
			}
		}
        return true;
    }

    public Object getRawValue(int rowIndex, int columnIndex) 
    {
    	return data.getValueAt(rowIndex, columnIndex);
    }
    
    /**
     * Shows what the grid should display. A modified cell in an edited row shows its new value,
     * and an unmodified cell shows the result's value. For a new row, a cell whose wrapper holds
     * null but is not flagged null shows "" because the user typed an empty string. A row index
     * out of range gives null, unlike getCellValue.
     */
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
    	Object value = null;
		
		if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
			ArrayList changes = editedRows.get(rowList);
			value = data.getValueAt(rowIndex, columnIndex);
			// Every element of a row list is expected to be a FormattedValue4.
			FormattedValue4 wrapper = (FormattedValue4)rowList.get(columnIndex);
			if (changes != null)
			{
				CellValue cell = (CellValue)changes.get(columnIndex);
				if (cell.modified)
				{
					value = cell.value;
				}
			}
			else if (insertedRows.containsIdentity(rowList))
			{
				if (wrapper.getValue() == null)
				{
					// the object is null and never typed in - if null it will remain so
					if (wrapper.isNull())
					{
						return value;
					}
					else
					{
						// typed empty string
						return "";
					}
				}
				else 
				{
					return value;
				}
			}
			else
			{
				return value;
			}
		}
		return value;
    }

    /**
     * Converts the input to the column's class, optionally turns a Boolean into a Short, then
     * records it in one of three ways: an already edited row updates its CellValue, a new row gets
     * a fresh wrapper written straight into the row list, and an untouched row gets a full
     * CellValue snapshot once the value really differs. An index past the end first appends new
     * rows.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
    {
    	// The column length is used only by checkLength to count strings that are too long.
    	int length = this.getColumnLength(this.getColumnName(columnIndex));
    	Object value = convertValue(aValue, data.getColumnClass(columnIndex));
    	// The conversion runs first, so a Boolean produced from text such as "t" is also turned
    	// into a number. For example, with an original Short 1 the checkbox value TRUE becomes 1,
    	// its doubleValue matches 1.0 below, and no change is recorded.
    	if (booleanAsNumber && value != null && (value instanceof Boolean))
    	{
    		if (value.equals(Boolean.TRUE))
    			value = (short)1;
    		else
    			value = (short)0;
    	}
    	if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
			ArrayList changes = editedRows.get(rowList);
			Object currentValue = data.getValueAt(rowIndex, columnIndex);
			if (changes != null)
			{
				CellValue cell = (CellValue)changes.get(columnIndex);
				// Only a cell that is not yet modified is compared with the original, so setting
				// the same value again leaves the row state alone. Once a cell is modified, any
				// later value is stored without comparison, even one equal to the original, and
				// the cell stays marked until revertCell.
				if (!cell.modified)
				{
					boolean b = false;
					// Time and Date values are compared through toString, so two values with the
					// same printed form count as equal even if their millisecond values differ.
					if (currentValue instanceof java.sql.Time ||
							currentValue instanceof java.sql.Date)
					{
						if (currentValue == null && value == null)
						{
								b = true;
						}
						else if (currentValue == null || value == null)
						{
								b = false;
						}
						else if (!currentValue.toString().equals(value.toString()))
						{
							b = false;
						}
						else
						{
							b = true;
						}
					}
					else if (currentValue instanceof java.sql.Timestamp)
					{
						if (currentValue == null && value == null)
						{
								b = true;
						}
						else if (currentValue == null || value == null)
						{
							b = false;
						}
						else if (!currentValue.toString().equals(value.toString()))
						{
							b = false;
						}
						else
						{
							b = true;
						}						
					}
					else if (currentValue instanceof java.lang.Number)
					{
						if (currentValue == null && value == null)
							b = true;
						else if (currentValue == null || value == null)
							b = false;
						else 
							b = (((Number)currentValue).doubleValue() !=  Double.parseDouble(value.toString())) ? false : true;
					}
					else
					{
						if (currentValue == null && value == null)
							b = true;
						else if (currentValue == null || value == null)
							b = false;
						else 
							b = (currentValue.equals(value) ? true : false);
					}
					if (b == false)
					{
						cell.modified = true;
		            	cell.isNull = (value == null) ? true : false;
						cell.value = checkLength(value, length);
						// Puts the same list back under the same key. The cell was already changed
						// in place.
						editedRows.put(rowList, changes);
					}
				}
				else
				{
	            	cell.modified = true;
	            	cell.isNull = (value == null) ? true : false;
					cell.value = checkLength(value, length);
					editedRows.put(rowList, changes);
				}
			}
			else if (insertedRows.containsIdentity(rowList))
			{
				// A new row's wrapper is replaced outright. The flag argument is computed before
				// the set, so it tells whether any cell in the row, this one included, still
				// carried the new flag.
				rowList.set(columnIndex, FormattedValueFactory.create(checkLength(value, length), 
						timestampFormat, decimalFormat, integerFormat,
                        defaultValueText, containsNewValue(rowList)));
			}
			else
			{
				boolean b = false;
				if (currentValue instanceof java.sql.Time ||
						currentValue instanceof java.sql.Date)
				{
					if (currentValue == null && value == null)
							b = true;
					else if (currentValue == null || value == null)
							b = false;
					else if (!currentValue.toString().equals(value.toString()))
						b = false;
					else 
						b = true;
				}
				else if (currentValue instanceof java.sql.Timestamp)
				{
					if (currentValue == null && value == null)
							b = true;
					else if (currentValue == null || value == null)
						b = false;
					else if (!currentValue.toString().equals(value.toString()))
						b = false;
					else 
						b = true;						
				}
				else if (currentValue instanceof java.lang.Number)
				{
					if (currentValue == null && value == null)
						b = true;
					else if (currentValue == null || value == null)
						b = false;
					else 
						b = (((Number)currentValue).doubleValue() !=  Double.parseDouble(value.toString())) ? false : true;
				}
				else
				{
					if (currentValue == null && value == null)
						b = true;
					else if (currentValue == null || value == null)
						b = false;
					else 
						b = (currentValue.equals(value) ? true : false);
				}
				if (b == false)
				{
					// Only the server types "Production", "Development" and "Test" read the update
					// property, each with default true. Any other server type leaves bAllow false,
					// and the edit is refused.
					String env = connection.getServerType();
					boolean bAllow = false;
					if (env.equals("Production"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					else if (env.equals("Development"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					else if (env.equals("Test"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					// On refusal, an editor with reloadOnEdit set shows a warning at once.
					// Otherwise updateAllowed is cleared so that showNotAllowedMessage reports it
					// later. Either way, nothing is recorded.
					if (bAllow == false)
					{
						if (connectionHandle != null 
								&& connectionHandle.reloadOnEdit)
						{
							DialogUtils.showMessageWithTitle(connectionHandle,
									Messages.get("DataTableModel.msgModifedOperationIsNotAllowed",
											"Modify operation is not allowed for this connection"),
											title, JOptionPane.WARNING_MESSAGE);			
						}
						else
						{
							updateAllowed = false;
						}
						return;
					}

					// The first change to an untouched row copies every original value into a
					// CellValue, so each column can be shown and compared later. Only the edited
					// column is marked modified.
					int columnCount = data.getColumnCount();
					changes = new ArrayList();
					for (int i = 0; i < columnCount; i++)
					{
						CellValue cell = new CellValue(this);
						if (i == columnIndex) 
						{
							cell.modified = true;
							cell.isNull = (value == null) ? true : false;
							cell.value = checkLength(value, length);
						}
						else
						{							
							currentValue = data.getValueAt(rowIndex, i);
							cell.isNull = (currentValue == null) ? true : false;
							cell.value = currentValue;
						}
						changes.add(cell);
					}
					editedRows.put(rowList, changes);
				}
			}
		}
		else
		{
			// Appends new rows until the index exists. For example, with 3 rows and rowIndex 4,
			// two rows are added. If addRow is refused, the value is dropped.
			while(rowIndex >= data.getSize())
			{
				if (!addRow())
				{
					return;
				}
			}
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
			// The row was just added, so its wrapper is replaced directly, with the new flag
			// false.
			rowList.set(columnIndex, FormattedValueFactory.create(checkLength(value, length), 
					timestampFormat, decimalFormat, integerFormat,
                    defaultValueText, false));
		}
    }
    
    /**
     * Returns the value unchanged in every case. Non-string values, null, and a length of 0 or
     * less are not counted.
     */
    protected Object checkLength(Object value, int length)
    {
    	if (length > 0 && value != null && (value instanceof String))    		
    	{
    		if (value.toString().length() > length)
    		{
    			// only counts strings longer than the column, the value is kept
    			stringTruncationCount++;
    		}
    	}
    	return value;
    }

    /**
     * Escapes each regular-expression metacharacter with a backslash, so "a.b" becomes "a\.b". The
     * backslash comes first in the list, so backslashes added for later characters are not escaped
     * again.
     */
    public static String escapeRegex(String sql)
    {
		String[] metaCharacters = {"\\", "/", ".", ",", "*", "+", "?", "|",
				"&", "(", ")", "[", "]", "{", "}", "$", "^"};
		return escapeAll(sql, metaCharacters);		
    }
    
    /**
     * For each string in values, replaceAll matches that literal character (the pattern is a
     * backslash plus the character) and puts a backslash before it. In a replacement string, both
     * backslash and dollar are special, so those two need one more escaping backslash. Each value
     * is expected to be a single character.
     */
    public static String escapeAll(String sql, String[] values)
    {
		String escapedString = sql;
		String char1;
		for (int i = 0; i < values.length; i++)
		{
			char1 = "";
			if (!values[i].equals("\\") 
					&& !values[i].equals("$"))
			{
				char1 = "\\\\" + values[i];
			}
			else
			{
				char1 = "\\\\\\" + values[i];
			}
			escapedString = escapedString.replaceAll("\\" + values[i], char1);
		}
		return escapedString;
    	
    }
    /**
     * Converts among String, java.sql Timestamp, Date and Time, Boolean and the common number
     * classes. Null input, a null class or the exact same class returns the input. A pair with no
     * branch also returns the input, because newValue starts as oldValue. Text that fails to parse
     * as a number gives null, and date-time values become their epoch milliseconds as numbers.
     */
    public static Object convertValue(Object oldValue, Class newClass)
    {
    	if (oldValue == null || newClass == null)
    	{
    		return oldValue;
    	}
    	Class oldClass = oldValue.getClass();
    	Object newValue = oldValue;
    	// The classes must be identical here. A subclass value takes the conversion branches
    	// below.
    	if (oldClass == newClass) 
    	{
    		return oldValue;
    	} 
    	else if (String.class.isAssignableFrom(oldClass))
    	{
    		String str = (String)oldValue;
    		if (String.class.isAssignableFrom(newClass))
    		{
    			return oldValue;
    		}
    		else if (Timestamp.class.isAssignableFrom(newClass))
    		{
    			// Text becomes a date or time only through SqlValueFormatter.convertToType.
    			return SqlValueFormatter.convertToType(oldValue, Timestamp.class);
    		}
    		else if (Date.class.isAssignableFrom(newClass))
    		{
    			return SqlValueFormatter.convertToType(oldValue, Date.class);
    		}
    		else if (Time.class.isAssignableFrom(newClass))
    		{
    			return SqlValueFormatter.convertToType(oldValue, Time.class);
    		}
    		else if (Boolean.class.isAssignableFrom(newClass))
    		{
    			// Only "true", "t" or "1" (any case) give TRUE. Any other text, such as "yes" or
    			// "", gives FALSE rather than null.
    			if (str.equalsIgnoreCase("true"))
    			{
    				newValue = Boolean.TRUE;
    			}
    			else if (str.equalsIgnoreCase("t"))
    			{
    				newValue = Boolean.TRUE;
    			}
    			else if (str.equalsIgnoreCase("1"))
    			{
    				newValue = Boolean.TRUE;
    			}
    			else
    			{
    				newValue = Boolean.FALSE;
    			}
    		}
    		else if (Short.class.isAssignableFrom(newClass))
    		{
    			try
    			{
    				newValue = Short.valueOf(str);
    			}
    			catch (Exception ex)
    			{
    				newValue = null;
    			}
    		}
    		else if (Integer.class.isAssignableFrom(newClass))
    		{
    			try
    			{
    				newValue = Integer.valueOf(str);
    			}
    			catch (Exception ex)
    			{
    				newValue = null;
    			}
    		}
    		else if (Long.class.isAssignableFrom(newClass))
    		{
    			try
    			{
    				newValue = Long.valueOf(str);
    			}
    			catch (Exception ex)
    			{
    				newValue = null;
    			}
    		}
    		else if (Float.class.isAssignableFrom(newClass))
    		{
    			try
    			{
    				newValue = Float.valueOf(str);
    			}
    			catch (Exception ex)
    			{
    				newValue = null;
    			}
    		}
    		else if (Double.class.isAssignableFrom(newClass))
    		{
    			try
    			{
    				newValue = Double.valueOf(str);
    			}
    			catch (Exception ex)
    			{
    				newValue = null;
    			}
    		}
    		else if (BigInteger.class.isAssignableFrom(newClass))
    		{
    			try
    			{
    				newValue = new BigInteger(str);
    			}
    			catch (Exception ex)
    			{
    				newValue = null;
    			}
    		}
    		else if (BigDecimal.class.isAssignableFrom(newClass))
    		{
    			try
    			{
    				newValue = new BigDecimal(str);
    			}
    			catch (Exception ex)
    			{
    				newValue = null;
    			}
    		}
    	}
    	else if (Timestamp.class.isAssignableFrom(oldClass))
    	{
			Timestamp timestamp = (Timestamp)oldValue;
    		if (String.class.isAssignableFrom(newClass))
    		{
    			return oldValue.toString();
    		}
    		else if (Timestamp.class.isAssignableFrom(newClass))
    		{
    			return oldValue;
    		}
    		else if (Date.class.isAssignableFrom(newClass))
    		{
    			return new java.sql.Date(timestamp.getTime());
    		}
    		else if (Time.class.isAssignableFrom(newClass))
    		{
    			return new java.sql.Time(timestamp.getTime());
    		}
    		else if (Boolean.class.isAssignableFrom(newClass))
    		{
    			// Date-time to Boolean gives null, and so does number to date-time below.
    			newValue = null;
    		}
    		else if (Short.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(timestamp.getTime(), newClass);
    		}
    		else if (Integer.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(timestamp.getTime(), newClass);
    		}
    		else if (Long.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(timestamp.getTime(), newClass);
    		}
    		else if (Float.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(timestamp.getTime(), newClass);
    		}
    		else if (Double.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(timestamp.getTime(), newClass);
    		}
    		else if (BigInteger.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(timestamp.getTime(), newClass);
    		}
    		else if (BigDecimal.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(timestamp.getTime(), newClass);
    		}
    	}
    	else if (Date.class.isAssignableFrom(oldClass))
    	{
			Date date = (Date)oldValue;
    		if (String.class.isAssignableFrom(newClass))
    		{
    			return oldValue.toString();
    		}
    		else if (Timestamp.class.isAssignableFrom(newClass))
    		{
    			return new Timestamp(((Date)oldValue).getTime());
    		}
    		else if (Date.class.isAssignableFrom(newClass))
    		{
    			return oldValue;
    		}
    		else if (Time.class.isAssignableFrom(newClass))
    		{
    			return new Time(((Date)oldValue).getTime());
    		}
    		else if (Boolean.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Short.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(date.getTime(), newClass);
    		}
    		else if (Integer.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(date.getTime(), newClass);
    		}
    		else if (Long.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(date.getTime(), newClass);
    		}
    		else if (Float.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(date.getTime(), newClass);
    		}
    		else if (Double.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(date.getTime(), newClass);
    		}
    		else if (BigInteger.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(date.getTime(), newClass);
    		}
    		else if (BigDecimal.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(date.getTime(), newClass);
    		}
    	}
    	else if (Time.class.isAssignableFrom(oldClass))
    	{
			Time time = (Time)oldValue;
    		if (String.class.isAssignableFrom(newClass))
    		{
    			return oldValue.toString();
    		}
    		else if (Timestamp.class.isAssignableFrom(newClass))
    		{
    			return new Timestamp(((Time)oldValue).getTime());
    		}
    		else if (Date.class.isAssignableFrom(newClass))
    		{
    			return new Date(((Time)oldValue).getTime());
    		}
    		else if (Time.class.isAssignableFrom(newClass))
    		{
    			return oldValue;
    		}
    		else if (Boolean.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Short.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(time.getTime(), newClass);
    		}
    		else if (Integer.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(time.getTime(), newClass);
    		}
    		else if (Long.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(time.getTime(), newClass);
    		}
    		else if (Float.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(time.getTime(), newClass);
    		}
    		else if (Double.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(time.getTime(), newClass);
    		}
    		else if (BigInteger.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(time.getTime(), newClass);
    		}
    		else if (BigDecimal.class.isAssignableFrom(newClass))
    		{
    			newValue = numberFromMillis(time.getTime(), newClass);
    		}
    	}
    	else if (Boolean.class.isAssignableFrom(oldClass))
    	{
    		if (String.class.isAssignableFrom(newClass))
    		{
    			return oldValue.toString();
    		}
    		else if (Timestamp.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Date.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Time.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Boolean.class.isAssignableFrom(newClass))
    		{
    			return oldValue;
    		}
    		else if (Number.class.isAssignableFrom(newClass))
    		{
    			// newValue = 1 boxes to an Integer whichever number class was asked for, so a
    			// Boolean bound for a Short column arrives as an Integer.
    			if (((Boolean)oldValue).booleanValue() == true)
    				newValue = 1;
    			else
    				newValue = 0;
    		}
    	}
    	else if (Short.class.isAssignableFrom(oldClass) ||
    			oldClass == Integer.class || 
    			oldClass == Long.class ||
    			oldClass == Float.class ||
    			oldClass == Double.class ||
    			oldClass == BigInteger.class ||
    			oldClass == BigDecimal.class)
    	{
    		if (String.class.isAssignableFrom(newClass))
    		{
    			return oldValue.toString();
    		}
    		else if (Timestamp.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Date.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Time.class.isAssignableFrom(newClass))
    		{
    			return null;
    		}
    		else if (Boolean.class.isAssignableFrom(newClass))
    		{
    			// The test uses shortValue, so the sign of large values is lost. For example,
    			// Integer 65536 has shortValue 0 and becomes FALSE.
    			if (((Number)oldValue).shortValue() == 0)
    				newValue = Boolean.FALSE;
    			else
    				newValue = Boolean.TRUE;
    		}
    		else if (Short.class.isAssignableFrom(newClass))
    		{
    			newValue = convertNumber(oldValue, newClass);
    		}
    		else if (Integer.class.isAssignableFrom(newClass))
    		{
    			newValue = convertNumber(oldValue, newClass);
    		}
    		else if (Long.class.isAssignableFrom(newClass))
    		{
    			newValue = convertNumber(oldValue, newClass);
    		}
    		else if (Float.class.isAssignableFrom(newClass))
    		{
    			newValue = convertNumber(oldValue, newClass);
    		}
    		else if (Double.class.isAssignableFrom(newClass))
    		{
    			newValue = convertNumber(oldValue, newClass);
    		}
    		else if (BigInteger.class.isAssignableFrom(newClass))
    		{
    			newValue = convertNumber(oldValue, newClass);
    		}
    		else if (BigDecimal.class.isAssignableFrom(newClass))
    		{
    			newValue = convertNumber(oldValue, newClass);
    		}
    	}
        return newValue;
    }
    
    /**
     * Turns epoch milliseconds into the requested number class. Short and Integer use narrowing
     * casts that wrap around: 100000 millis becomes Short -31072. Long, BigInteger and BigDecimal
     * keep the exact value. An unlisted class gives null.
     */
    public static Object numberFromMillis(long millis, Class newClass)
    {
		Number newValue = null;
		if (Short.class.isAssignableFrom(newClass))
		{
			try
			{
				newValue = (short)millis;
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (Integer.class.isAssignableFrom(newClass))
		{
			try
			{
				newValue = (int)millis;
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (Long.class.isAssignableFrom(newClass))
		{
			try
			{
				newValue = millis;
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (Float.class.isAssignableFrom(newClass))
		{
			try
			{
				newValue = new Float(millis);
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (Double.class.isAssignableFrom(newClass))
		{
			try
			{
				newValue = new Double(millis);
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (BigInteger.class.isAssignableFrom(newClass))
		{
			try
			{
				newValue = new BigInteger(String.valueOf(millis));
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (BigDecimal.class.isAssignableFrom(newClass))
		{
			try
			{
				newValue = new BigDecimal(millis);
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
    	return newValue;
    }

    /**
     * A non-Number input is returned as is. Narrow classes use the xxxValue methods, which
     * truncate and wrap. BigInteger and BigDecimal are parsed from the value's text, so Double 2.5
     * fails for BigInteger and gives null, but becomes BigDecimal 2.5. An unlisted class gives
     * null.
     */
    public static Object convertNumber(Object oldValue, Class newClass)
    {
    	Number newValue = null;
		if (!(oldValue instanceof Number))
		{
			return oldValue;
		}
		if (Short.class.isAssignableFrom(newClass))
		{
			try 
			{
				newValue = ((Number)oldValue).shortValue();
			} 
			catch (Exception ex) 
			{
				newValue = null;
			}
		}
		else if (Integer.class.isAssignableFrom(newClass))
		{
			try 
			{
				newValue = ((Number)oldValue).intValue();
			} 
			catch (Exception ex) 
			{
				newValue = null;
			}
		}
		else if (Long.class.isAssignableFrom(newClass))
		{
			try 
			{
				newValue = ((Number)oldValue).longValue();
			} 
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (Float.class.isAssignableFrom(newClass))
		{
			try 
			{
				newValue = new Float(((Number)oldValue).floatValue());
			} 
			catch (Exception ex) 
			{
				newValue = null;
			}
		}
		else if (Double.class.isAssignableFrom(newClass))
		{
			try 
			{
				newValue = new Double(((Number)oldValue).doubleValue());
			} 
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (BigInteger.class.isAssignableFrom(newClass))
		{
			try 
			{
				newValue = new BigInteger(String.valueOf(oldValue));
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		else if (BigDecimal.class.isAssignableFrom(newClass))
		{
			try 
			{
				newValue = new BigDecimal(String.valueOf(oldValue));
			}
			catch (Exception ex)
			{
				newValue = null;
			}
		}
		return newValue;
    }
    
    public void setReadOnly(boolean readOnly)
    {
    	this.readOnly = readOnly;
    }

    /**
     * Apart from readOnly, editability is the editable flag of the column's resolved
     * DataTypeInfo. The row is not consulted.
     */
    public boolean isCellEditable(int row, int column)
    {
		if (readOnly) 
		{
			return false;
		}
		return columnTypes[column].editable;
    }

    /**
     * True only for a modified cell in an edited row. Cells of new rows and deleted rows give
     * false.
     */
    public boolean isCellChanged(int rowIndex, int columnIndex)
    {
		if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
			ArrayList changes = editedRows.get(rowList);
			if (changes != null)
			{
				CellValue cell = (CellValue)changes.get(columnIndex);
				return cell.modified;
			}
		}
    	return false;
    }
    
    /**
     * Returns the index of the first participating table whose key model has no checked names, or
     * -1. A table participates when it is the only table, is selected, or has a modified cell in
     * any edited row. generateSql returns null on the same condition, so callers can check this
     * first.
     */
    public int findFirstUnkeyedColumn()
	{
		ArrayList keys;
		for (int tbl = 0; tbl < keyInfos.length; tbl++)
		{
			// only use primary keys for tables that are selected
			if (tableNames.length == 1 || selectedTables.contains(tbl)
					|| isColumnChanged(tbl))
			{
				keys = keyInfos[tbl].getCheckedNames();
				if (keys == null)
				{
					return tbl;
				}
				if (keys.size() < 1)
				{
					return tbl;
				}
			}
		}
		return -1;
	}

    /**
     * Returns "" when nothing is pending or the user cancels the table choice. Returns null when a
     * participating table lacks a key, or when a key column cannot be found in the result.
     * Otherwise returns one text of DELETE, then UPDATE, then INSERT statements, each ended by a
     * GO line. affectedDatabases gets one database name for each statement written.
     */
    public String generateSql() {
    	
		affectedDatabases.clear();

    	if (insertedRows.isEmpty()
        		&& deletedRows.isEmpty() && editedRows.isEmpty())  
    	{     	
    		return "";
    	}
    	
		// handle casing
		boolean caseSensitive = connection.isCaseSensitiveIdentifiers();
		
		// handle quoting
	    String[] quotes = SqlStatementUtil.quoteMarkers(connection);
	    String quoteLeft = quotes[0];
	    String quoteRight = quotes[1];
	    String quoteNameLeft = quotes[2];
	    String quoteNameRight = quotes[3];
	    
		// if we are only doing insert operations then we do not need
		// key data
		boolean insertsOnly = false;
		// Inserts only skip the key presence test below. The key column lookup further down still
		// runs for every participating table.
		if (insertedRows.size() > 0 && editedRows.size() == 0 
				&& deletedRows.size() == 0)
		{
			insertsOnly = true;
		}
		ArrayList keys;
		if (keyInfos.length > 1)
		{
			// With several tables, the editor reports which tables take part. Deletes with none
			// chosen make the user pick, and an empty choice means the user cancelled.
			setSelectedTables(connectionHandle.getParticipatingIndexes());
			// deleted rows need to know which tables are involved 
			// in case nothing is selected
			if (deletedRows.size() > 0 
					&& selectedTables.isEmpty())
			{
				connectionHandle.chooseParticipatingTables();
				setSelectedTables(connectionHandle.getParticipatingIndexes());
				if (selectedTables.isEmpty())
				{
					// cancelled
			    	return "";
				}
			}
		}
		else
		{
			// A single-table model always works on table 0.
			selectedTables.clear();
			selectedTables.add(0);
		}
		ArrayList allKeys;
		if (!insertsOnly)
		{
	    	allKeys = new ArrayList(); 
			for (int tbl = 0; tbl < keyInfos.length; tbl++)
			{
				// only use primary keys for tables that are selected
				if (tableNames.length == 1 || selectedTables.contains(tbl)
						|| isColumnChanged(tbl))
				{
					keys = keyInfos[tbl].getCheckedNames();
					// do not allow saves when primary key not found
					if ((keys == null) 
							|| keys.isEmpty())
					{
						return null;
					}
					allKeys.addAll(keys);
				}
			}
			if (allKeys == null)
			{
				return null;
			}
   		}
		int currentTable = -1;
		// Each checked key name must be found in the result under its table through findColumn. A
		// key that is not in the query's column list, for example an ID left out of the select,
		// makes the whole result null.
		for (int tblIdx = 0; tblIdx < tableNames.length; tblIdx++)
		{
			// only use primary keys for tables that are selected
			if (tableNames.length == 1 || selectedTables.contains(tblIdx)
					|| isColumnChanged(tblIdx))
			{
				keys = keyInfos[tblIdx].getCheckedNames();
				// check key column existance here, in case the column projection returned by the query does not
				// contain all of the primary key columns. in that case, we cannot do a delete... bail with hints
				for (int k = 0; k < keys.size(); k++)
				{
					String columnName = (String)keys.get(k);
					int colIdx = data.findColumn(columnName, tblIdx);
					if (colIdx == -1)
					{
						// the column was not returned in the result set at the same index as
						// the primary key expects it to be in. this means, there is no way to construct
						// an update that follows our conventions. the change will not be propagated.
						return null;
					}
				}
			}
		}

		ArrayList stmts = new ArrayList();
		
		// one big sql string generated to return to UI
		int colCount = data.getColumnCount();	
    	StringBuilder sql = new StringBuilder();
    	Object value = null;
		
		// handle deleted rows
    	FormattedValue4 wrapper;
    	// Each deleted row gives one DELETE per selected table. Its WHERE clause uses the row's
    	// original key values from the result.
    	int count = deletedRows.size();
    	for (int rw = 0; rw < count; rw++)
    	{
    		int tlb = -1;
    		for (int tblIdx = 0; tblIdx < tableNames.length; tblIdx++)
    		{
    	    	StringBuilder whereClause = new StringBuilder();
    			if (selectedTables.contains(tblIdx))
    			{
					affectedDatabases.add(databaseNames[tblIdx]);	    			
					whereClause.append("DELETE FROM ");
					whereClause.append(SchemaObject4.buildFullName(connection, true, true, 
							quoteLeft, quoteRight,
							databaseNames[tblIdx],
							schemaNames[tblIdx], 
							tableNames[tblIdx]));
					whereClause.append("\nWHERE ");
    			}
		    	else
		    	{
		    		continue;
		    	}
    			ArrayList keyCols = keyInfos[tblIdx].getCheckedNames();
				for (int k = 0; k < keyCols.size(); k++)
				{
					String columnName = (String)keyCols.get(k);
					int colIdx = data.findColumn(columnName, tblIdx);
					if (colIdx == -1)
					{
						break;
					}
					wrapper = (FormattedValue4)((ArrayList)deletedRows.get(rw)).get(colIdx);
					// Key columns are joined with AND, in checked order.
					if (k > 0)
					{
						whereClause.append(" AND ");
					}
					whereClause.append(SchemaObject4.wrap(quoteNameLeft, quoteNameRight, columnName));
					// A null key is written as IS NULL, because a comparison with = NULL matches
					// no row.
					if (wrapper.isNull())
					{
						whereClause.append(" IS ");
					}
					else
					{
						whereClause.append("=");
					}
					// The literal form follows the codes in columnTypes resolved by initColumns,
					// not the class of the value. A result column without table information got
					// code STRING there and is written as a quoted string.
					if (wrapper.isNull())
					{
						whereClause.append("NULL");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.STRING)
					{
						whereClause.append("'");
						whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.toString(), caseSensitive));
						whereClause.append("'");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.NATIONAL_STRING)
					{
						whereClause.append("N'");
						whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.toString(), caseSensitive));
						whereClause.append("'");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.HEX_STRING)
					{
						whereClause.append("X'");
						whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.toString(), caseSensitive));
						whereClause.append("'");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.MONEY)
					{
						whereClause.append(SqlValueFormatter.valueLiteral(connection, wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DATETIME)
					{
						whereClause.append(SqlValueFormatter.timestampLiteralNoNanos(connection, (java.sql.Timestamp)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.TIMESTAMP)
					{
						whereClause.append(SqlValueFormatter.timestampLiteral(connection, (java.sql.Timestamp)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DATE)
					{
						if (wrapper.getValue() instanceof java.sql.Timestamp)
						{
							java.sql.Date date = new java.sql.Date(((java.sql.Timestamp)wrapper.getValue()).getTime());
							whereClause.append(SqlValueFormatter.dateLiteral(connection, date));
						}
						else
						{
							whereClause.append(SqlValueFormatter.dateLiteral(connection, (java.sql.Date)wrapper.getValue()));
						}
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.TIME)
					{
						if (wrapper.getValue() instanceof java.sql.Timestamp)
						{
							java.sql.Time time = new java.sql.Time(((java.sql.Timestamp)wrapper.getValue()).getTime());
							whereClause.append(SqlValueFormatter.timeLiteral(connection, time));
						}
						else
						{
							whereClause.append(SqlValueFormatter.timeLiteral(connection, (java.sql.Time)wrapper.getValue()));
						}
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DATALINK)
					{
						whereClause.append(SqlValueFormatter.urlLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DB2_BINARY)
					{
						whereClause.append(SqlValueFormatter.binaryLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DB2_VARBINARY)
					{
						whereClause.append(SqlValueFormatter.varbinaryLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DBCLOB)
					{
						whereClause.append(SqlValueFormatter.dbclobLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.XML)
					{
						whereClause.append(SqlValueFormatter.xmlLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.CHAR_BOOLEAN)
					{
						if (wrapper.getValue() instanceof Boolean)
						{
							if (((Boolean)wrapper.getValue()).booleanValue())
							{
								whereClause.append("'t'");
							}
							else
							{
								whereClause.append("'f'");
							}
						}
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.BIT)
					{
						// A Boolean is written as 1 or 0. Any other value goes through valueText,
						// so a Short 1 is written bare as 1.
						if (wrapper.getValue() instanceof Boolean)
						{
							if (((Boolean)wrapper.getValue()).booleanValue())
							{
								whereClause.append("1");
							}
							else
							{
								whereClause.append("0");
							}
						}
						else
						{
							whereClause.append(valueText(wrapper.getValue(), wrapper.toString(), caseSensitive));
						}
					}
					else
					{
						// Every other type code goes through valueText: numbers and booleans bare,
						// all else quoted and escaped.
						whereClause.append(valueText(wrapper.getValue(), wrapper.toString(), caseSensitive));
					}
				}
				whereClause.append("\nGO\n");
				// The check searches all text written so far. Two deleted rows with the same key
				// values in one table therefore give a single DELETE.
				if (sql.toString().contains(whereClause))
				{
					// don't duplicate the same stmt
					continue;
				}
				sql.append(whereClause.toString());
    		}
    	}
    	
    	// handle modified rows
		for (Iterator it = editedRows.keySet().iterator(); it.hasNext();) 
		{
	        ArrayList rowList = (ArrayList)it.next();
    		int tlb = -1;
	        count = editedRows.size();
    		for (int tblIdx = 0; tblIdx < tableNames.length; tblIdx++)
    		{
    	    	StringBuilder whereClause = new StringBuilder();
    	        ArrayList changes = editedRows.get(rowList);
    			if (hasChangedColumn(tblIdx, changes)
	    				&& (!deletedRows.containsIdentity(rowList))
	    				&& (!insertedRows.containsIdentity(rowList)))
    			{
					affectedDatabases.add(databaseNames[tblIdx]);	    			
					whereClause.append("UPDATE ");
					whereClause.append(SchemaObject4.buildFullName(connection, true, true, 
							quoteLeft, quoteRight,
							databaseNames[tblIdx],
							schemaNames[tblIdx], 
							tableNames[tblIdx]));
    				whereClause.append("\nSET ");
    				int colsWrittenCt = 0;
    				if (changes != null)
					{
						for (int columnIndex = 0; columnIndex < colCount; columnIndex++)
						{
    						CellValue cell = (CellValue)changes.get(columnIndex);
		           	    	// SET lists only the modified, non-binary cells whose column matches
		           	    	// this table's filter. colsWrittenCt controls where commas go.
		           	    	if (cell.modified && data.matchesFilter(columnIndex, tblIdx) && !cell.isBinary())
		           	    	{
		           	    	    	String colname = data.getColumnName(columnIndex);
		           	    	        if (colsWrittenCt != 0)
		           	    	        {
		           	    	        	whereClause.append(", ");
		           	    	        }
			           	    	    whereClause.append(SchemaObject4.wrap(quoteNameLeft, quoteNameRight, colname));
			           	    	    whereClause.append("=");
				           	    	if (cell.isNull)
				           	    	{
				           	    		whereClause.append("NULL");
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.STRING)
				           	    	{
				           	    		whereClause.append("'");
				           	    		whereClause.append(SqlValueFormatter.escapeQuotes(cell.value.toString(), caseSensitive));
				           	    		whereClause.append("'");
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.NATIONAL_STRING)
				           	    	{
				           	    		whereClause.append("N'");
				           	    		whereClause.append(SqlValueFormatter.escapeQuotes(cell.value.toString(), caseSensitive));
				           	    		whereClause.append("'");
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.HEX_STRING)
				           	    	{
				           	    		whereClause.append("X'");
				           	    		whereClause.append(SqlValueFormatter.escapeQuotes(cell.value.toString(), caseSensitive));
				           	    		whereClause.append("'");
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.MONEY)
				           	    	{
				           	    		whereClause.append(SqlValueFormatter.valueLiteral(connection, cell.value));
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.DATETIME)
				           	    	{
				           	    		whereClause.append(SqlValueFormatter.timestampLiteralNoNanos(connection, (java.sql.Timestamp)cell.value));
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.TIMESTAMP)
				           	    	{
				           	    		whereClause.append(SqlValueFormatter.timestampLiteral(connection, (java.sql.Timestamp)cell.value));
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.DATE)
			           				{
			           					if (cell.value instanceof java.sql.Timestamp)
			           					{
			           						java.sql.Date date = new java.sql.Date(((java.sql.Timestamp)cell.value).getTime());
			           						whereClause.append(SqlValueFormatter.dateLiteral(connection, date));
			           					}
			           					else
			           					{
			           						whereClause.append(SqlValueFormatter.dateLiteral(connection, (java.sql.Date)cell.value));
			           					}
			           				}
			           				else if (columnTypes[columnIndex].dataType == DataTypeInfo.TIME)
			           				{
			           					if (cell.value instanceof java.sql.Timestamp)
			           					{
			           						java.sql.Time time = new java.sql.Time(((java.sql.Timestamp)cell.value).getTime());
			           						whereClause.append(SqlValueFormatter.timeLiteral(connection, time));
			           					}
			           					else
			           					{
			           						whereClause.append(SqlValueFormatter.timeLiteral(connection, (java.sql.Time)cell.value));
			           					}
			           				}
			           				else if (columnTypes[columnIndex].dataType == DataTypeInfo.DATALINK)
			           				{
			           					whereClause.append(SqlValueFormatter.urlLiteral(connection, (String)cell.value));
			           				}
			           				else if (columnTypes[columnIndex].dataType == DataTypeInfo.DB2_BINARY)
				           	    	{
				           	    		whereClause.append(SqlValueFormatter.binaryLiteral(connection, (String)cell.value));
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.DB2_VARBINARY)
				           	    	{
				           	    		whereClause.append(SqlValueFormatter.varbinaryLiteral(connection, (String)cell.value));
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.DBCLOB)
				           	    	{
				           	    		whereClause.append(SqlValueFormatter.dbclobLiteral(connection, (String)cell.value));
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.XML)
				           	    	{
				           	    		whereClause.append(SqlValueFormatter.xmlLiteral(connection, (String)cell.value));
				           	    	}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.CHAR_BOOLEAN)
			           				{
			           					if (cell.value instanceof Boolean)
			           					{
			           						if (((Boolean)cell.value).booleanValue())
			           						{
			           							whereClause.append("'t'");
			           						}
			           						else
			           						{
			           							whereClause.append("'f'");
			           						}
			           					}
			           				}
				           	    	else if (columnTypes[columnIndex].dataType == DataTypeInfo.BIT)
			           				{
			           					if (cell.value instanceof Boolean)
			           					{
			           						if (((Boolean)cell.value).booleanValue())
			           						{
			           							whereClause.append("1");
			           						}
			           						else
			           						{
				           						whereClause.append("0");
			           						}
			           					}
			           					else
			           					{
			           						whereClause.append(valueText(cell.value, cell.value.toString(), caseSensitive));
			           					}
			           				}
			           				else
			           				{
			           					whereClause.append(valueText(cell.value, cell.value.toString(), caseSensitive));
			           				}
								colsWrittenCt++;
		           	    	}
		           	    }
    				}
					whereClause.append("\nWHERE ");
		    	}
		    	else
		    	{
			    	continue;
		    	}
    			// WHERE reads the row list's wrappers, which hold the original values, so an
    			// edited key column is located by its old value. For example, changing ID from 5
    			// to 6 gives SET "ID"=6 WHERE "ID"=5.
    			ArrayList keyCols = keyInfos[tblIdx].getCheckedNames();
				for (int k = 0; k < keyCols.size(); k++)
				{
					String columnName = (String)keyCols.get(k);
					int colIdx = data.findColumn(columnName, tblIdx);
					if (colIdx == -1)
					{
						break;
					}
					wrapper = (FormattedValue4)rowList.get(colIdx);
					if (k > 0)
					{
						whereClause.append(" AND ");
					}
					whereClause.append(SchemaObject4.wrap(quoteNameLeft, quoteNameRight, columnName));
					if (wrapper.isNull())
					{
						whereClause.append(" IS ");
					}
					else
					{
						whereClause.append("=");
					}
					if (wrapper.isNull())
					{
						whereClause.append("NULL");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.STRING)
					{
						whereClause.append("'");
						whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.toString(), caseSensitive));
						whereClause.append("'");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.NATIONAL_STRING)
					{
						whereClause.append("N'");
						whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.toString(), caseSensitive));
						whereClause.append("'");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.HEX_STRING)
					{
						whereClause.append("X'");
						whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.toString(), caseSensitive));
						whereClause.append("'");
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.MONEY)
					{
						whereClause.append(SqlValueFormatter.valueLiteral(connection, wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DATETIME)
					{
						whereClause.append(SqlValueFormatter.timestampLiteralNoNanos(connection, (java.sql.Timestamp)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.TIMESTAMP)
					{
						whereClause.append(SqlValueFormatter.timestampLiteral(connection, (java.sql.Timestamp)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DATE)
					{
						if (wrapper.getValue() instanceof java.sql.Timestamp)
						{
							java.sql.Date date = new java.sql.Date(((java.sql.Timestamp)wrapper.getValue()).getTime());
							whereClause.append(SqlValueFormatter.dateLiteral(connection, date));
						}
						else
						{
							whereClause.append(SqlValueFormatter.dateLiteral(connection, (java.sql.Date)wrapper.getValue()));
						}
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.TIME)
					{
						if (wrapper.getValue() instanceof java.sql.Timestamp)
						{
							java.sql.Time time = new java.sql.Time(((java.sql.Timestamp)wrapper.getValue()).getTime());
							whereClause.append(SqlValueFormatter.timeLiteral(connection, time));
						}
						else
						{
							whereClause.append(SqlValueFormatter.timeLiteral(connection, (java.sql.Time)wrapper.getValue()));
						}
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DATALINK)
					{
						whereClause.append(SqlValueFormatter.urlLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DB2_BINARY)
					{
						whereClause.append(SqlValueFormatter.binaryLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DB2_VARBINARY)
					{
						whereClause.append(SqlValueFormatter.varbinaryLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.DBCLOB)
					{
						whereClause.append(SqlValueFormatter.dbclobLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.XML)
					{
						whereClause.append(SqlValueFormatter.xmlLiteral(connection, (String)wrapper.getValue()));
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.CHAR_BOOLEAN)
					{
						if (wrapper.getValue() instanceof Boolean)
						{
							if (((Boolean)wrapper.getValue()).booleanValue())
							{
								whereClause.append("'t'");
							}
							else
							{
								whereClause.append("'f'");
							}
						}
					}
					else if (columnTypes[colIdx].dataType == DataTypeInfo.BIT)
					{
						if (wrapper.getValue() instanceof Boolean)
						{
							if (((Boolean)wrapper.getValue()).booleanValue())
							{
								whereClause.append("1");
							}
							else
							{
								whereClause.append("0");
							}
						}
						else
						{
							whereClause.append(valueText(wrapper.getValue(), wrapper.toString(), caseSensitive));
						}
					}
					else
					{
						whereClause.append(valueText(wrapper.getValue(), wrapper.toString(), caseSensitive));
					}
				}
				whereClause.append("\nGO\n");
				if (sql.toString().contains(whereClause))
				{
					// don't duplicate the same stmt
					continue;
				}
				sql.append(whereClause.toString());
				stmts.add(whereClause.toString());
	        }
		}
		
    	// handle inserted rows
		if (this.keyInfos.length == 1)
		{
			count = insertedRows.size();
			for (int rw = 0; rw < count; rw++)
			{
		    	StringBuilder whereClause = new StringBuilder();
				affectedDatabases.add(databaseNames[0]);	    			
				whereClause.append("INSERT INTO ");
				whereClause.append(SchemaObject4.buildFullName(connection, true, true, 
						quoteLeft, quoteRight,
						databaseNames[0],
						schemaNames[0], 
						tableNames[0]));
				whereClause.append("(");
				int colsWrittenCt = 0;
				// A column is named when its wrapper holds a real value (not the ClassDescriptor
				// placeholder left by addRow or insertRow) or holds null and is flagged null.
				// Untouched columns, and null wrappers not flagged null, are left out of the
				// statement.
				for (int columnIndex = 0; columnIndex < colCount; columnIndex++)
				{
					wrapper = (FormattedValue4)((ArrayList)insertedRows.get(rw)).get(columnIndex);
					String colname = data.getColumnName(columnIndex);
					if (((wrapper.getValue() != null) 
							&& !(wrapper.getValue() instanceof ClassDescriptor))
								||	// check for actually typing null values
								(wrapper.getValue() == null && wrapper.isNull()))
					{
	    	    	    if (colsWrittenCt != 0)
	    	    	    {
	    	    	    	whereClause.append(", ");
	    	    	    }
	    	    	    whereClause.append(SchemaObject4.wrap(quoteNameLeft, quoteNameRight, colname));
	    	    		colsWrittenCt++;
					}
				}
				whereClause.append(")\nVALUES(");
				colsWrittenCt = 0;
				// The second pass applies the same test, so each value lines up with the column
				// named in the same position.
				for (int columnIndex = 0; columnIndex < colCount; columnIndex++)
				{
					wrapper = (FormattedValue4)((ArrayList)insertedRows.get(rw)).get(columnIndex);
					if (((wrapper.getValue() != null) 
							&& !(wrapper.getValue() instanceof ClassDescriptor))
								||	// check for actually typing null values
								(wrapper.getValue() == null && wrapper.isNull()))
					{
						String colname = data.getColumnName(columnIndex);
	    	    	    if (colsWrittenCt != 0)
	    	    	    {
	    	    	    	whereClause.append(", ");
	    	    	    }		           	    		
		           	    if (wrapper.isNull())
		           	    {
		           	    	whereClause.append("NULL");
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.STRING)
		           	    {
		           	    	whereClause.append("'");
		           	    	whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.getValue().toString(), caseSensitive));
		           	    	whereClause.append("'");
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.NATIONAL_STRING)
		           	    {
		           	    	whereClause.append("N'");
		           	    	whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.getValue().toString(), caseSensitive));
		           	    	whereClause.append("'");
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.HEX_STRING)
		           	    {
		           	    	whereClause.append("X'");
		           	    	whereClause.append(SqlValueFormatter.escapeQuotes(wrapper.toString(), caseSensitive));
		           	    	whereClause.append("'");
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.MONEY)
		           	    {
		           	    	whereClause.append(SqlValueFormatter.valueLiteral(connection, wrapper.getValue()));
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.DATETIME)
		           	    {
		           	    	whereClause.append(SqlValueFormatter.timestampLiteralNoNanos(connection, (java.sql.Timestamp)wrapper.getValue()));
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.TIMESTAMP)
		           	    {
		           	    	whereClause.append(SqlValueFormatter.timestampLiteral(connection, (java.sql.Timestamp)wrapper.getValue()));
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.DATE)
	           			{
	           				if (wrapper.getValue() instanceof java.sql.Timestamp)
	           				{
	           					java.sql.Date date = new java.sql.Date(((java.sql.Timestamp)wrapper.getValue()).getTime());
	           					whereClause.append(SqlValueFormatter.dateLiteral(connection, date));
	           				}
	           				else
	           				{
	           					whereClause.append(SqlValueFormatter.dateLiteral(connection, (java.sql.Date)wrapper.getValue()));
	           				}
	           			}
	           			else if (columnTypes[columnIndex].dataType == DataTypeInfo.TIME)
	           			{
	           				if (wrapper.getValue() instanceof java.sql.Timestamp)
	           				{
	           					java.sql.Time time = new java.sql.Time(((java.sql.Timestamp)wrapper.getValue()).getTime());
	           					whereClause.append(SqlValueFormatter.timeLiteral(connection, time));
	           				}
	           				else
	           				{
	           					whereClause.append(SqlValueFormatter.timeLiteral(connection, (java.sql.Time)wrapper.getValue()));
	           				}
	           			}
		           	 	else if (columnTypes[columnIndex].dataType == DataTypeInfo.DATALINK)
		           	 	{
		           	 		whereClause.append(SqlValueFormatter.urlLiteral(connection, (String)wrapper.getValue()));
		           	 	}
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.DB2_BINARY)
		           	    {
		           	    	whereClause.append(SqlValueFormatter.binaryLiteral(connection, (String)wrapper.getValue()));
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.DB2_VARBINARY)
		           	    {
		           	    	whereClause.append(SqlValueFormatter.varbinaryLiteral(connection, (String)wrapper.getValue()));
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.DBCLOB)
		           	    {
		           	    	whereClause.append(SqlValueFormatter.dbclobLiteral(connection, (String)wrapper.getValue()));
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.XML)
		           	    {
		           	    	whereClause.append(SqlValueFormatter.xmlLiteral(connection, (String)wrapper.getValue()));
		           	    }
		           	    else if (columnTypes[columnIndex].dataType == DataTypeInfo.CHAR_BOOLEAN)
		    			{
		           	    	if (wrapper.getValue() instanceof Boolean)
		           	    	{
		           	    		if (((Boolean)wrapper.getValue()).booleanValue())
		           	    		{
		           	    			whereClause.append("'t'");
		           	    		}
		           	    		else
		           	    		{
		           	    			whereClause.append("'f'");
		           	    		}
		           	    	}
		    			}
		           	 	else if (columnTypes[columnIndex].dataType == DataTypeInfo.BIT)
	    				{
		           	 		if (wrapper.getValue() instanceof Boolean)
		           	 		{
		           	 			if (((Boolean)wrapper.getValue()).booleanValue())
		           	 			{
		           	 				whereClause.append("1");
		           	 			}
		           	 			else
		           	 			{
				           	 		whereClause.append("0");
		           	 			}
		           	 		}
		           	 		else
		           	 		{
		           	 			whereClause.append(valueText(wrapper.getValue(), wrapper.getValue().toString(), caseSensitive));
		           	 		}
	    				}
		           		else if (wrapper != null && wrapper.getValue() != null)
		           		{
	           				whereClause.append(valueText(wrapper.getValue(), wrapper.getValue().toString(), caseSensitive));
		           		}
		           		else
		           		{
	           				whereClause.append("NULL");
		           		}
						colsWrittenCt++;
					}
				}
				whereClause.append(")");
				whereClause.append("\nGO\n");				
				// New rows are not checked for repeats, so two identical new rows give two INSERT
				// statements.
				sql.append(whereClause.toString());
			}
		}
		return sql.toString();
    }

	/**
	 * Numbers and booleans are written as their text, so Integer 42 becomes 42. Any other value is
	 * quoted after escapeQuotes.
	 */
	private static String valueText(Object value, String text, boolean caseSensitive)
	{
		if (value instanceof Number || value instanceof Boolean)
		{
			return text;
		}
		return "'" + SqlValueFormatter.escapeQuotes(text, caseSensitive) + "'";
	}

	/**
	 * True when some modified cell matches the table's filter and is not binary. generateSql uses
	 * this to decide whether a row needs an UPDATE.
	 */
	private boolean hasChangedColumn(int tblIdx, final ArrayList changes)
	{
		int colCount = data.getColumnCount();
		if (changes != null)
		{
			for (int columnIndex = 0; columnIndex < colCount; columnIndex++)
			{
				CellValue cell = (CellValue)changes.get(columnIndex);
				if (cell.modified && data.matchesFilter(columnIndex, tblIdx) && !cell.isBinary())
				{
					return true;
				}
			}
		}		
		return false;
	}

    /**
     * Same test as hasChangedColumn, but binary cells count too. It feeds isColumnChanged, which
     * decides whether a table participates.
     */
    private boolean isColumnChangedInRow(int tblIdx, final ArrayList changes)
	{
		int colCount = data.getColumnCount();
		if (changes != null)
		{
			for (int columnIndex = 0; columnIndex < colCount; columnIndex++)
			{
				if (((CellValue)changes.get(columnIndex)).modified
						&& data.matchesFilter(columnIndex, tblIdx))
				{
					return true;
				}
			}
		}		
		return false;
	}
	
    /**
     * True when any edited row has a modified cell in a column matching the table.
     */
    private boolean isColumnChanged(int tblIdx)
	{
		for (Iterator it = editedRows.keySet().iterator(); it.hasNext();)
		{
			ArrayList rowList = (ArrayList)it.next();
			if (isColumnChangedInRow(tblIdx, editedRows.get(rowList)))
			{
				return true;
			}
		}
		return false;
	}
    
    /**
     * Edits to existing rows are only stored in editedRows, and deletions only in deletedRows, so
     * clearing both restores them. New rows are removed from the result one by one, each with a
     * row-deleted event, followed by a full data-changed event.
     */
    public void clearChanges()
    {
    	editedRows.clear();
    	deletedRows.clear();
    	int size = insertedRows.size();
    	ArrayList rowList;
    	int row;
		for (int i = 0; i < size; i++) 
		{
			rowList = (ArrayList) insertedRows.get(i);
			// indexOf uses equals, so it finds the first row with the same contents as the new
			// row.
			row = data.getArrayList().indexOf(rowList);
			if (row >= 0 && row < data.getSize())
			{
				data.removeRow(row);
				fireTableRowsDeleted(row, row);
			}
		}
    	insertedRows.clear();
    	fireTableDataChanged();
    }
    
    /**
     * Checks in order: new (and still holding a new-flagged cell), then deleted, then modified. A
     * new row with no new-flagged cell falls through to the later checks. An index out of range
     * gives NOT_MODIFIED.
     */
    public int getRowState(int row)     
    {
		if (row >= 0 && row < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(row);
            if (insertedRows.containsIdentity(rowList)
                	&& containsNewValue(rowList))
            {
            	return INSERTED;
            }
            if (deletedRows.containsIdentity(rowList))
            {
            	return DELETED;
            }
			ArrayList changes = editedRows.get(rowList);
            if (changes != null)
            {
            	return MODIFIED;
            }
		}
		return NOT_MODIFIED;
    }

    /**
     * True when any wrapper in the row reports isNew. addRow and insertRow create every cell
     * flagged new.
     */
    public boolean containsNewValue(ArrayList row)
    {
        int columnCount = row.size();
        for (int i = 0; i < columnCount; i++) 
		{
        	FormattedValue4 wrapper = (FormattedValue4)row.get(i);
            if (wrapper.isNew())
            {
                return true;            	                
            }
		}
        return false;
    }

    public boolean isInsertedRow(int row)     
    {
        ArrayList rowList = (ArrayList)data.getRow(row);
        return insertedRows.containsIdentity(rowList);
    }
    
    public boolean isModified()
    {
		return insertedRows.size() > 0 
			|| deletedRows.size() > 0 || editedRows.size() > 0;
    }

    /**
     * Appends a row of placeholder wrappers flagged new, records it in insertedRows and fires an
     * insert event for the last index. The insert property is read only for the three known server
     * types. On refusal it clears insertAllowed and returns false, which is what stops setValueAt
     * from extending the table.
     */
    public boolean addRow()
    {
		String env = connection.getServerType();
		boolean bAllow = false; 
		if (env.equals("Production"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditorinsert", true);
		}
		else if (env.equals("Development"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditorinsert", true);
		}
		else if (env.equals("Test"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditorinsert", true);
		}
		if (bAllow == false)
		{
	    	insertAllowed = false;
			return false;
		}

		ArrayList row = new ArrayList();
	    for (int i = 0; i < data.getColumnCount(); i++) 
	    { 
	    	// use dummy value/data type
            row.add(FormattedValueFactory.create(ClassDescriptor.STRING_TYPE, timestampFormat, decimalFormat,
                    integerFormat, defaultValueText, true));
        }
        data.addElement(row);
        insertedRows.add(row);
		int row_1 = data.getSize() - 1;
		fireTableRowsInserted(row_1, row_1);    
		return true;
    }
    
	/**
	 * Works like addRow but places the row at the given position, with one placeholder per column
	 * built from that column's class.
	 */
	public boolean insertRow(int row)
    {
		String env = connection.getServerType();
		boolean bAllow = false;
		if (env.equals("Production"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditorinsert", true);
		}
		else if (env.equals("Development"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditorinsert", true);
		}
		else if (env.equals("Test"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditorinsert", true);
		}
		if (bAllow == false)
		{
	    	insertAllowed = false;
			return false;
		}

		ArrayList rowList = new ArrayList();
	    for (int i = 0; i < data.getColumnCount(); i++) 
	    { 
	        rowList.add(FormattedValueFactory.create(new ClassDescriptor(data.getColumnClass(i)), timestampFormat, decimalFormat,
                    integerFormat, defaultValueText, true));
		}
        data.insertElementAt(rowList, row);
		insertedRows.add(rowList);
	    fireTableRowsInserted(row, row);    
	    return true;
	}


	/**
	 * The index is a table index. The cast to Integer selects remove(Object), so the matching
	 * entry is removed instead of the element at that position.
	 */
	public void setRowSelected(int index, boolean selected)
	{
		if (selected)
		{
			if (!selectedTables.contains(index))
			{
				selectedTables.add(index);
			}
		}
		else
		{
			selectedTables.remove((Integer)index);
		}
	}
	
	/**
	 * A new row is removed from the result and from insertedRows at once. An existing row is added
	 * to deletedRows once. Its edits stay in editedRows, but generateSql writes no UPDATE for it.
	 * The delete property is read only for the three known server types.
	 */
	public void deleteRow(int row)	    
	{

		String env = connection.getServerType();
		boolean bAllow = false;
		if (env.equals("Production"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditordelete", true);
		}
		else if (env.equals("Development"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditordelete", true);
		}
		else if (env.equals("Test"))
		{
			bAllow = connection.getPropertyBool(
					"property.tabledataeditordelete", true);
		}
		if (bAllow == false)
		{
	    	deleteAllowed = false;
			return;
		}
	    ArrayList rowList = (ArrayList)data.getRow(row);
		ArrayList changes = editedRows.get(rowList);
	    if (insertedRows.containsIdentity(rowList))
	    {
	    	data.removeRow(row);
	    	int idx = insertedRows.indexOfIdentity(rowList);
	    	if ((idx >= 0) && (idx < insertedRows.size()))
	    	{
		        insertedRows.remove(idx);
	    	}
		     fireTableRowsDeleted(row, row);
	    }
	    else if (!deletedRows.containsIdentity(rowList))
	    {
	    	deletedRows.add(rowList);
	    }
		fireTableDataChanged();
	}
	
	/**
	 * Takes the row off deletedRows, undoing a delete. The row itself stays in the result.
	 */
	public void markRowDeleted(int row)	    
	{
	    ArrayList rowList = (ArrayList)data.getRow(row);
	    deletedRows.removeIdentity(rowList);
		fireTableDataChanged();
	}
	
    /**
     * Puts the result's value back into the cell and clears its modified flag. Rows with no edits
     * are left alone apart from the event.
     */
    public void revertCell(int row, int column)
    {
	    ArrayList rowList = (ArrayList)data.getRow(row);
		ArrayList changes = editedRows.get(rowList);
	    Object value = data.getValueAt(row, column);
    	if (changes != null)
    	{
			CellValue cell = (CellValue)changes.get(column);
    		cell.modified = false;
    		cell.value = value;
    		if (value == null)
    		{
    			cell.isNull = true;
    		}
    		else
    		{
        		cell.isNull = false;
    		}

    		// drop the row's changes once no cell is modified any more
    		boolean wasModified = false;
    		for (Iterator it = changes.iterator(); it.hasNext();)
    		{
    			cell = (CellValue)it.next();
    			if (cell.modified)
    			{
    				wasModified = true;
    				break;
    			}
    		}
    				
    		if (!wasModified)
    		{
    			editedRows.remove(rowList);
    		}
    	}
		fireTableDataChanged();
    }

    /**
     * Accepts either kind of object that getCellValue returns. Any other object gives false.
     */
    public boolean isNullValue(Object value)     
    {
    	if (value instanceof CellValue)
    	{
    		return ((CellValue)value).isNull;
    	}
    	else if (value instanceof FormattedValue4)
    	{
    		return ((FormattedValue4)value).isNull();
    	}
    	return false;
    }

    /**
     * A modified cell is null when its value is null; its isNull flag is not checked. Otherwise
     * the result's cell decides, either as a null object or a wrapper flagged null. An index out
     * of range gives false.
     */
    public boolean isCellNull(int rowIndex, int columnIndex)     
    {
		if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
			ArrayList changes = editedRows.get(rowList);
			Object cellValue;
			if (changes != null)
			{
				CellValue cell = (CellValue)changes.get(columnIndex);
		    	if (cell.modified)
		    	{
		    		if (cell.value == null)
		    		{
		    			return true;
		    		}
		    		return false;
		    	}
		    	else
		    	{
		    		cellValue = data.getCell(rowIndex, columnIndex);
		    		if (cellValue == null)
		    		{
		    			return true;
		    		}
		    		else if (cellValue instanceof FormattedValue4)
		    		{
		    			if (((FormattedValue4)cellValue).isNull())
		    			{
		    				return true;
		    			}
		    			return false;
		    		}
		    		return false;
				}
			}
			else
			{
				cellValue = data.getCell(rowIndex, columnIndex);
	    		if (cellValue == null)
	    		{
	    			return true;
	    		}
	    		else if (cellValue instanceof FormattedValue4)
	    		{
	    			if (((FormattedValue4)cellValue).isNull())
	    			{
	    				return true;
	    			}
	    			return false;
	    		}
	    		return false;
			}
		}
		return false;
    }
    
    /**
     * Does nothing for a non-editable column or a deleted row. In an edited row, only a cell not
     * already null is changed. In a new row, the wrapper is cleared when it is not null or still
     * holds the placeholder. An untouched row needs a non-null original and update permission,
     * then gets a full snapshot.
     */
    public void setNull(int rowIndex, int columnIndex)     
    {
        if (!isCellEditable(rowIndex, columnIndex))
        {
            return;            
        }
        if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
	    	if (deletedRows.containsIdentity(rowList))
	    	{
	    		return;
	    	}
			ArrayList changes = editedRows.get(rowList);
        	if (changes != null)
        	{
				CellValue cell = (CellValue)changes.get(columnIndex);
	        	if (!cell.isNull)
	        	{
	        		cell.modified = true;
        			cell.isNull = true;
    				cell.value = null;
	        	}
        	}
        	else if (insertedRows.containsIdentity(rowList))
			{
				FormattedValue4 wrapper = (FormattedValue4)rowList.get(columnIndex);
				if (!wrapper.isNull() || (wrapper.getValue() instanceof ClassDescriptor)) 
				{
					wrapper.setValue(null);
				}
			}
			else if (data.getValueAt(rowIndex, columnIndex) != null)
			{
				String env = connection.getServerType();
				boolean bAllow = false;
				if (env.equals("Production"))
				{
					bAllow = connection.getPropertyBool(
							"property.tabledataeditupdate", true);
				}
				else if (env.equals("Development"))
				{
					bAllow = connection.getPropertyBool(
							"property.tabledataeditupdate", true);
				}
				else if (env.equals("Test"))
				{
					bAllow = connection.getPropertyBool(
							"property.tabledataeditupdate", true);
				}
				if (bAllow == false)
				{
			    	updateAllowed = false;
					return;
				}

				int columnCount = data.getColumnCount();
				changes = new ArrayList();
				for (int i = 0; i < columnCount; i++)
				{
					CellValue cell = new CellValue(this);
					if (i == columnIndex) 
					{
						cell.modified = true;
    					cell.isNull = true;
        				cell.value = null;
					}
					else
					{
						Object value = data.getValueAt(rowIndex, i);
						cell.isNull = (value == null) ? true : false;
						cell.value = value;
					}
					changes.add(cell);
				}
				editedRows.put(rowList, changes);
			}
        }
		fireTableDataChanged();
	}
    /**
     * Same paths as setNull, but the value is "" and not null. In an edited row, the cell is
     * marked modified even if the original was already "".
     */
    public void setEmptyValue(int rowIndex, int columnIndex)     
    {
        if (!isCellEditable(rowIndex, columnIndex))
        {
            return;            
        }
        if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
	    	if (deletedRows.containsIdentity(rowList))
	    	{
	    		return;
	    	}
			ArrayList changes = editedRows.get(rowList);
        	if (changes != null)
        	{
				CellValue cell = (CellValue)changes.get(columnIndex);
        		cell.modified = true;
    			cell.isNull = false;
 				cell.value = "";
        	}
        	else if (insertedRows.containsIdentity(rowList))
			{
				FormattedValue4 wrapper = (FormattedValue4)rowList.get(columnIndex);
				wrapper.setValue("");				
			}
			else if (data.getValueAt(rowIndex, columnIndex) != null)
			{
				String env = connection.getServerType();
				boolean bAllow = false;
				if (env.equals("Production"))
				{
					bAllow = connection.getPropertyBool(
							"property.tabledataeditupdate", true);
				}
				else if (env.equals("Development"))
				{
					bAllow = connection.getPropertyBool(
							"property.tabledataeditupdate", true);
				}
				else if (env.equals("Test"))
				{
					bAllow = connection.getPropertyBool(
							"property.tabledataeditupdate", true);
				}
				if (bAllow == false)
				{
			    	updateAllowed = false;
					return;
				}

				int columnCount = data.getColumnCount();
				changes = new ArrayList();
				for (int i = 0; i < columnCount; i++)
				{
					CellValue cell = new CellValue(this);
					if (i == columnIndex) 
					{
						cell.modified = true;
    					cell.isNull = false;
        				cell.value = "";
					}
					else
					{
						Object value = data.getValueAt(rowIndex, i);
						cell.isNull = (value == null) ? true : false;
						cell.value = value;
					}
					changes.add(cell);
				}
				editedRows.put(rowList, changes);
			}
        }
		fireTableDataChanged();
	}
    /**
     * Sets the cell to the current date, time or timestamp, chosen by the column's class name.
     * Columns of any other class stay unchanged. Out-of-range rows fire no event.
     */
    public void setCurrentDate(int rowIndex, int columnIndex)     
    {
        if (!isCellEditable(rowIndex, columnIndex))
        {
            return;            
        }
        Class clazz = getColumnClass(columnIndex);
        if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
	    	if (deletedRows.containsIdentity(rowList))
	    	{
	    		return;
	    	}
	        Object nv = null;
	        java.util.Date newDate = new java.util.Date();
        	if (clazz.getName().equals("java.sql.Date"))
	    	{
	    		nv = new java.sql.Date(newDate.getTime());
	    	}
	    	else if (clazz.getName().equals("java.sql.Time"))
	    	{
	    		nv = new java.sql.Time(newDate.getTime());
	    	}
	    	else if (clazz.getName().equals("java.sql.Timestamp"))
	    	{
	    		nv = new java.sql.Timestamp(newDate.getTime());
	    	}
	    	ArrayList changes = editedRows.get(rowList);
	    	if (nv != null)
	    	{
	        	if (changes != null)
	        	{
					CellValue cell = (CellValue)changes.get(columnIndex);
	        		cell.modified = true;
	    			cell.isNull = false;
	 				cell.value = nv;
	        	}
	        	else if (insertedRows.containsIdentity(rowList))
				{
					rowList.set(columnIndex,
		                    FormattedValueFactory.create(nv, timestampFormat, decimalFormat, integerFormat,
		                        		defaultValueText, false));
				}
				else
				{
					String env = connection.getServerType();
					boolean bAllow = false;
					if (env.equals("Production"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					else if (env.equals("Development"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					else if (env.equals("Test"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					if (bAllow == false)
					{
				    	updateAllowed = false;
						return;
					}

					int columnCount = data.getColumnCount();
					changes = new ArrayList();
					for (int i = 0; i < columnCount; i++)
					{
						CellValue cell = new CellValue(this);
						if (i == columnIndex) 
						{
							cell.modified = true;
	    					cell.isNull = (nv == null) ? true : false;
	        				cell.value = nv;
						}
						else
						{
							Object value = data.getValueAt(rowIndex, i);
							cell.isNull = (value == null) ? true : false;
							cell.value = value;
						}
						changes.add(cell);
					}
					editedRows.put(rowList, changes);
				}
	    	}
    		fireTableDataChanged();
        }
	}
    /**
     * A Date column gets today. A Timestamp column gets today with hour, minute and second set to
     * 0, keeping the current milliseconds, so at 14:35:12.250 it becomes 00:00:00.250 today. Time
     * columns and all other classes are not changed.
     */
    public void setCurrentTime(int rowIndex, int columnIndex)
    {
        if (!isCellEditable(rowIndex, columnIndex))
        {
            return;            
        }
        Class clz = getColumnClass(columnIndex);
        if (rowIndex >= 0 && rowIndex < data.getSize())
		{
	        ArrayList rowList = (ArrayList)data.getRow(rowIndex);
	    	if (deletedRows.containsIdentity(rowList))
	    	{
	    		return;
	    	}
	        Object nv = null;
	        java.util.Date newDate = new java.util.Date();
	    	if (clz.getName().equals("java.sql.Date"))
	    	{
	    		nv = new java.sql.Date(newDate.getTime());
	    	}
	    	else if (clz.getName().equals("java.sql.Timestamp"))
	    	{
	    		Calendar time = Calendar.getInstance();
	            time.set(Calendar.SECOND, 0);
	            time.set(Calendar.MINUTE, 0);
	            time.set(Calendar.HOUR_OF_DAY, 0);
	    		nv = new java.sql.Timestamp(time.getTimeInMillis());
	    	}
	    	ArrayList changes = editedRows.get(rowList);
	    	if (nv != null)
	    	{
	        	if (changes != null)
	        	{
					CellValue cell = (CellValue)changes.get(columnIndex);
	        		cell.modified = true;
	    			cell.isNull = false;
	 				cell.value = nv;
	        	}
	        	else if (insertedRows.containsIdentity(rowList))
				{
					rowList.set(columnIndex,
		                    FormattedValueFactory.create(nv, timestampFormat, decimalFormat, integerFormat,
		                        		defaultValueText, false));
				}
				else
				{
					String env = connection.getServerType();
					boolean bAllow = false;
					if (env.equals("Production"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					else if (env.equals("Development"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					else if (env.equals("Test"))
					{
						bAllow = connection.getPropertyBool(
								"property.tabledataeditupdate", true);
					}
					if (bAllow == false)
					{
				    	updateAllowed = false;
						return;
					}

					int columnCount = data.getColumnCount();
					changes = new ArrayList();
					for (int i = 0; i < columnCount; i++)
					{
						CellValue cell = new CellValue(this);
						if (i == columnIndex) 
						{
							cell.modified = true;
	    					cell.isNull = (nv == null) ? true : false;
	        				cell.value = nv;
						}
						else
						{
							Object value = data.getValueAt(rowIndex, i);
							cell.isNull = (value == null) ? true : false;
							cell.value = value;
						}
						changes.add(cell);
					}
					editedRows.put(rowList, changes);
				}
	    	}
    		fireTableDataChanged();
        }
	}
    /**
     * An edited row is returned as new wrappers built from every CellValue's value, all flagged
     * new. An unedited row returns the result's live row list itself.
     */
    public ArrayList getRowValues(int row)
    {
        ArrayList rowList = (ArrayList)data.getRow(row);
		ArrayList changes = editedRows.get(rowList);
        if (changes != null)
        {
            ArrayList newRow = new ArrayList();
            for (int i = 0; i < data.getColumnCount(); i++) 
            {
	        	CellValue cell = (CellValue)changes.get(i);
	            newRow.add(FormattedValueFactory.create(cell.value, timestampFormat, decimalFormat,
                        integerFormat, defaultValueText, true));
            }
            return newRow;
        }
        return rowList;
    }

    /**
     * Joins the refused operations with commas, for example "Insert, Modify", and fills them into
     * the message template. The warning is shown only when there is an editor handle.
     */
    public void showNotAllowedMessage()
    {
    	String msg = "";
    	boolean bNone = true;
    	int ncount = 0;
    	if (!insertAllowed)
    	{
    		msg += Messages.get("DataTableModel.msgOperationsNotAllowed.insert operations not allowed", "Insert");
    		ncount++;
    		bNone = false;
    	}
    	if (!deleteAllowed)
    	{
    		if (bNone == false)
    			msg += ", ";
    		msg += Messages.get("DataTableModel.msgOperationsNotAllowed.delete operations not allowed", "Delete");
    		ncount++;
    		bNone = false;
    	}
    	if (!updateAllowed)
    	{
    		if (bNone == false)
    			msg += ", ";
    		msg += Messages.get("DataTableModel.msgOperationsNotAllowed.modify operations not allowed", "Modify");
    		ncount++;
    	}
    	if (!msg.equals("") && connectionHandle != null) 
    	{
    		msg = Messages.getFormatted("DataTableModel.msgOperationsNotAllowed",
    				"{0} operation(s) are not allowed for this connection", msg);
    		DialogUtils.showMessageWithTitle(connectionHandle, msg,
				title, JOptionPane.WARNING_MESSAGE);			
    	}    	
    	// always reset flag to allow execution of allowed operations
    	insertAllowed = true;
    	deleteAllowed = true;
    	updateAllowed = true;
    	if (connectionHandle != null)
    	{
    		// With reloadOnEdit set, the next refused update in setValueAt shows its warning at
    		// once instead of waiting for this method.
    		connectionHandle.reloadOnEdit = true;
    	}
    }
    
	/**
	 * Returns the field itself, filled by the most recent generateSql call and cleared at its
	 * start.
	 */
	public ArrayList getAffectedDatabases() 
	{
		return affectedDatabases;
	}
	
	public void resetStringCount()
	{
		stringTruncationCount = 0;
	}

	public int getStringTruncationCount()
	{
		return stringTruncationCount;		
	}
}
