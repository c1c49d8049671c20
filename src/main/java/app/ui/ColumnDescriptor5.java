/*
 * Describes a named column kind with a required flag, a sort index and a list of item objects, and
 * turns a TableColumn2 into a Column. matches picks a descriptor by comparing its name with the
 * column's dataType. bind then builds the Column and copies length, precision and scale only when
 * the flags allow. copyItems returns new SqlAttribute objects built from each stored item.
 */
package app.ui;

public class ColumnDescriptor5
{
    private String name;
    private boolean required; // default is false
    private int sortIndex;
    private Object[] items;

    public ColumnDescriptor5(String name, boolean required, int sortIndex, Object... items)
    {
        super();
        this.name = name;
        this.required = required;
        this.sortIndex = sortIndex;
        this.items = items;
    }

    /**
     * Defaults sortIndex to 0, which hasSortIndex counts as set, so bind applies precision and
     * scale for descriptors built this way.
     */
    public ColumnDescriptor5(String name, boolean required, Object... vararg)
    {
        this(name, required, 0, vararg);
    }

    /**
     * Also defaults required to false.
     */
    public ColumnDescriptor5(String name, Object... vararg)
    {
        this(name, false, vararg);
    }

    /**
     * Each item must be a PropertyComboItem or a SqlAttribute; any other object, including null,
     * makes the whole call throw RuntimeException. Passing no items at construction gives an empty
     * array here.
     */
    public SqlAttribute[] copyItems()
    {
        int len = items.length;
        SqlAttribute[] list = new SqlAttribute[len];
        for (int i = 0; i < len; i++)
        {
            Object item = items[i];
            if (item instanceof PropertyComboItem)
            {
                list[i] = new SqlAttribute((PropertyComboItem) item);
            } else if (item instanceof SqlAttribute)
            {
                list[i] = new SqlAttribute((SqlAttribute) item);
            } else
            {
                throw new RuntimeException();
            }
        }
        return list;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Case-insensitive, unlike sameName, so a descriptor named "int" matches a column whose
     * dataType is "INT".
     */
    public boolean matches(TableColumn2 tc)
    {
        return name.equalsIgnoreCase(tc.dataType);
    }

    public Column bind(TableColumn2 tc)
    {
        Column result = new Column(this, tc);
        if (isRequired())
        {
            result.setLengthFrom(tc);
        }

        if (hasSortIndex())
        {
            result.applyPrecisionAndScale(tc, getSortIndex());
        }
        return result;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    /**
     * @return the required flag
     */
    public boolean isRequired()
    {
        return required;
    }

    /**
     * @return whether the column is computed
     */
    public boolean isComputed()
    {
        return false;
    }

    /**
     * @return the sortIndex
     */
    public int getSortIndex()
    {
        return sortIndex;
    }

    public boolean hasSortIndex()
    {
        // Only a negative value marks the index as absent; 0 is a valid index.
        return (sortIndex >= 0);
    }

    public boolean sameName(ColumnDescriptor5 cf)
    {
        return name.equals(cf.getName());
    }
}
