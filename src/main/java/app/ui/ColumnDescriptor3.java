package app.ui;

/**
 * Describes a column of a table.
 *
 * @param <T> The Type.
 */
public abstract class ColumnDescriptor3<T>
{
	private String name;
	private Class<?> type;
	private boolean editable;

	public abstract Object get(T row);

	public ColumnDescriptor3(String name, Class<?> type, boolean editable)
	{
		this.name = name;
		this.type = type;
		this.editable = editable;
	}

	/**
	 * Leaves editable false, so columns built with this constructor are read-only unless
	 * isEditable is overridden.
	 */
	public ColumnDescriptor3(String name, Class<?> type)
	{
		this.name = name;
		this.type = type;
	}

	public ColumnDescriptor3(String name)
	{
		this(name, Object.class);
	}

	public ColumnDescriptor3(String name, boolean editable)
	{
		this(name);
		this.editable = editable;
	}

	/**
	 * Does nothing by default, so edits to an editable column are dropped unless a subclass
	 * overrides this.
	 */
	public void set(T row, Object value)
	{
	}

	public String getName()
	{
		return name;
	}

	public Class<?> getType()
	{
		return type;
	}

	/**
	 * Ignores the row; per-row editability needs an override.
	 */
	public boolean isEditable(T row)
	{
		return editable;
	}

	/**
	 * Returns the Maximum Width of the Column.
	 */
	public int getMaxWidth()
	{
		return -1;
	}

	/**
	 * Returns the preferred Width of the Column.
	 * @return Width in pixel.
	 */
	public int getPreferredWidth()
	{
		return 75;
	}

	/**
	 * Returns the Minimum Width of the Column.
	 * @return Width in pixel.
	 */
	public int getMinWidth()
	{
		return -1;
	}
}
