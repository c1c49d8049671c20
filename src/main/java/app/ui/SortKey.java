package app.ui;

/**
 * The SortKey class defines an ordered combination of a column and
 * its sort direction.
 *
 */
public class SortKey
{
	// Sort order names
	public static final String ASCENDING_ORDER	= "ASCENDING";
	public static final String DESCENDING_ORDER	= "DESCENDING";

	// Fields
	private Column column;
	private String order;
	private int sequence;

	/**
	 * Construct a SortKey from the specified <code>IndexColumn</code>
	 *
	 * @param column Sort column.
	 * @param indexColumn Index definition.
	 */
	public SortKey(Column column, IndexColumn indexColumn)
	{
		this.column = column;
		// order is always one of the two constants, so isAscending and isDescending can compare by
		// identity.
		order    = (indexColumn.ordinal == IndexColumn.ASC)? ASCENDING_ORDER: DESCENDING_ORDER;
		sequence = indexColumn.sortDirection;
		check();
	}

	/**
	 * Construct a SortKey from the specified <code>Column</code>
	 *
	 * @param column Column for which to construct a SortKey.
	 */
	public SortKey(Column column)
	{
		this.column      = column;
		order    = ASCENDING_ORDER;
		// A sequence of -1 marks the key as not indexed.
		sequence = -1;
		check();
	}

	public SortKey(Column column, int level, boolean ascending)
	{
		this.column      = column;
		order    = ascending? ASCENDING_ORDER: DESCENDING_ORDER;
		sequence = level;
		check();
	}

	/**
	 * Clone the specified sort key.
	 *
	 * @param key Key from which to clone.
	 */
	public SortKey(SortKey key)
	{
		column      = key.column;
		order    = key.order;
		sequence = key.sequence;
		check();
	}

	/**
	 * Clone the specified sort key within the specified <code>Table</code> context.
	 *
	 * @param table Table context.
	 * @param key   Key from which to clone.
	 */
	public SortKey(Table table, SortKey key)
	{
		// Throws IllegalArgumentException through check() when the table has no matching column.
		column      = table.findColumn(key.getColumn(), key.getName());
		order    = key.order;
		sequence = key.sequence;
		check();
	}

	/**
	 * Check key for validity.
	 */
	private void check()
	{
		// Every constructor calls this check, so column is never null afterwards.
		if (column == null)
			throw new IllegalArgumentException();
	}

	/**
	 * Get the column name of this key.
	 */
	public String getName()
	{
		return column.getName();
	}

	public ColumnDescriptor5 getDataType()
	{
		return column.getType();
	}

	/**
	 * Get the order of the key.
	 */
	public String getOrder()
	{
		return order;
	}

	/**
	 * Get the key order, or <code>null</code> if it is not indexed.
	 */
	public String getIndexedOrder()
	{
		return isIndexed()? order: null;
	}

	/**
	 * Set the sort level of the key.
	 */
	public void setSequence(int level)
	{
		this.sequence = level;
	}

	/**
	 * Get the sort level of the key.
	 */
	public int getSequence()
	{
		return sequence;
	}

	/**
	 * Get the sort level of the key, as 1-based String.
	 */
	public String getSequenceText()
	{
		// A sequence of 0 gives "1", 2 gives "3", and any negative value gives "".
		return (sequence < 0)? "": String.valueOf(sequence + 1);
	}

	/**
	 * Is this node indexed?
	 *
	 * @return True if indexed, false otherwise.
	 */
	public boolean isIndexed()
	{
		return (sequence >= 0);
	}

	/**
	 * Get the <code>Column</code> associated with this key.
	 */
	public Column getColumn()
	{
		return column;
	}

	/**
	 * Toggle the order of a key on this column, provided that the column can
	 * be ordered.
	 */
	public void toggleOrder()
	{
		// Projects without descending support always force ascending.
		if (column.getKeyInfo().getProject().supportsDescending())
			order = isAscending()? DESCENDING_ORDER: ASCENDING_ORDER;
		else
			order = ASCENDING_ORDER;
	}

	public boolean isAscending()
	{
		return order == ASCENDING_ORDER;
	}

	public boolean isDescending()
	{
		return order != ASCENDING_ORDER;
	}
}
