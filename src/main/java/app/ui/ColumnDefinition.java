package app.ui;

import java.util.List;

/**
 * Settings for one column: its name, optional sort order, group-by column names and data type,
 * which starts as STRING.
 */
public class ColumnDefinition {

	// Aggregate Functions
	/** Sum aggregate function name */
	public static final String SUM = "Sum";
	/** Maximum aggregate function name */
	public static final String MAX = "Max";
	/** Minimum aggregate function name */
	public static final String MIN = "Min";
	/** Mean aggregate function name */
	public static final String MEAN = "Mean";
	/** Variance aggregate function name */
	public static final String VAR = "Var";
	/** Standard Deviation aggregate function name */
	public static final String STDDEV = "StdDev";
	/** Count aggregate function name */
	public static final String COUNT = "Count";
	/** No aggregate function */
	public static final String NONE = "None";
	/** Maximum Length */
	public final static Integer MAX_LENGTH = 255;
	/** Ascending sort order */
	public static final String SORT_ASCENDING = "ASC";
	/** Descending sort order */
	public static final String SORT_DESCENDING = "DESC";

	/** Types of aggregate functions supported */
	public static final String[] AGGREGATE_NAMES = { COUNT, MAX, MIN, MEAN,
			STDDEV, SUM, VAR };

	/** Column name */
	private String _name;
	/** Sort order */
	private SortOrder sortOrder;
	/** List of columns to group by */
	private List<String> groupByColumns;

	/** Data type */
	private DataType dataType = DataType.STRING;

	/**
	 * Creates a new instance of ColumnDefinition
	 */
	public ColumnDefinition() {
	}

	/**
	 * Creates a new instance of ColumnDefinition
	 */
	public ColumnDefinition(String column) {
		setName(column);
	}

	/**
	 * Creates a new instance of ColumnDefinition
	 */
	public ColumnDefinition(ColumnDefinition cloneColumn) {
		// A null source leaves the defaults: null name, no sort, no group-by list, STRING type.
		if (cloneColumn == null)
			return;
		setName(cloneColumn.getName());
		// The group-by list is shared with the source, not copied, so later changes show in both.
		setGroupByColumns(cloneColumn.getGroupByColumns());
		setSortOrder(cloneColumn.getSortOrder());
		setDataType(cloneColumn.getDataType());
	}

	/**
	 * Cycles unsorted, then ascending, then descending, then back to unsorted. Three calls return
	 * to the starting state.
	 */
	public void cycleSortOrder() {
		if (sortOrder == null)
			sortOrder = SortOrder.Ascending;
		else if (sortOrder == SortOrder.Ascending)
			sortOrder = SortOrder.Descending;
		else if (sortOrder == SortOrder.Descending)
			sortOrder = null;
	}

	/**
	 * Synchronize with flags
	 * 
	 * @param isNumber
	 *            True if column is a number
	 * @param isDate
	 *            True if column is a date
	 */
	public void setDataTypeFromFlags(boolean isNumber, boolean isDate) {
		// Number wins when both flags are true. Neither flag gives STRING.
		if (isNumber)
			setDataType(DataType.NUMBER);
		else if (isDate)
			setDataType(DataType.DATE);
		else
			setDataType(DataType.STRING);
	}

	/**
	 * Check for number data type
	 * 
	 * @return True if column is a number
	 */
	public boolean isNumber() {
		return (dataType == DataType.NUMBER);
	}

	/**
	 * Set number data type
	 */
	public void setNumber() {
		dataType = DataType.NUMBER;
	}

	/**
	 * Check for date data type
	 * 
	 * @return True if column is a date
	 */
	public boolean isDate() {
		return (dataType == DataType.DATE);
	}

	/**
	 * Set date data type
	 * 
	 * @param isDate
	 *            ignored
	 */
	public void setIsDate(boolean isDate) {
		dataType = DataType.DATE;
	}

	/**
	 * Check for string data type
	 * 
	 * @return True if column is a string
	 */
	public boolean isString() {
		return (dataType == DataType.STRING);
	}

	/**
	 * Set String data type
	 * 
	 * @param isString
	 *            ignored
	 */
	public void setString(boolean isString) {
		dataType = DataType.STRING;
	}

	/**
	 * @return Returns the groupByColumns.
	 */
	public List<String> getGroupByColumns() {
		return groupByColumns;
	}

	/**
	 * @param groupByColumns
	 *            The groupByColumns to set.
	 */
	public void setGroupByColumns(List<String> groupByColumns) {
		this.groupByColumns = groupByColumns;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this._name = name;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}

	public String getSortOrderName() {
		if (sortOrder == SortOrder.Ascending)
			return SORT_ASCENDING;
		if (sortOrder == SortOrder.Descending)
			return SORT_DESCENDING;
		// Unsorted gives an empty string, never null.
		return "";
	}

	public void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Always leaves the column sorted. Use setSortOrder(null) to clear it.
	 */
	public void setSortAscending(boolean isAscending) {
		if (isAscending)
			sortOrder = SortOrder.Ascending;
		else
			sortOrder = SortOrder.Descending;
	}
	
	/**
	 * @param sortOrderStr
	 *            One of { ASC, DESC }, anything else clears the sort order
	 */
	public void setSortOrderFromString(String sortOrderStr) {
		// Cleared first, so null, empty or unknown text leaves the column unsorted. Matching
		// ignores case, so "asc" works.
		sortOrder = null;
		if (sortOrderStr != null && sortOrderStr.length() > 0) {
			if (sortOrderStr.equalsIgnoreCase(SORT_ASCENDING))
				sortOrder = SortOrder.Ascending;
			else if (sortOrderStr.equalsIgnoreCase(SORT_DESCENDING))
				sortOrder = SortOrder.Descending;
		}
	}

	public boolean isSorted() {
		return (sortOrder != null);
	}

	public boolean isAscending() {
		// False both for descending and for unsorted. Use isSorted to tell them apart.
		return (sortOrder == SortOrder.Ascending);
	}

	/**
	 * @return Returns the dataType.
	 */
	public DataType getDataType() {
		return dataType;
	}

	/**
	 * @param dataType
	 *            The dataType to set.
	 */
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}
}
