/*
 * Holds editable copies of a column's name, type, length, nullability and options, taken from an
 * existing Column or from a type for a new column. The setters accept loosely typed values from
 * the UI and fall back to empty defaults on bad input. For an inherited source column, the type,
 * length text and nullability getters hide their values and editing is reported as off. copyTo and
 * createSource write the edited values back to a Column.
 */
package app.ui;

import java.util.HashMap;

/**
 * The editing view of a column.
 */
public class ColumnSpec3 {
    private DatabaseDialect context;
    private Column source;

    // editing values
    private String name;
    private ColumnDescriptor5 type;
    private long length;
    private boolean nullable;

    private SqlAttribute[] options;

    private int id;

    public ColumnSpec3(Column col) {
        this.context = col.getKeyInfo().getProject();
        this.source = col;
        this.name = col.getName();
        this.length = col.getLength();
        this.type = col.getType();
        this.nullable = col.isNullable();
        this.id = col.getID();

        setOptions(col.getProperties());
    }

    public ColumnSpec3(DatabaseDialect context, ColumnDescriptor5 type, int length) {
        this.context = context;
        this.type = type;
        this.length = length;

        // A new column starts with copies of the type's default options and no source, so it never
        // counts as inherited.
        this.options = type.copyItems();
    }

    protected void setOptions(SqlAttribute[] options) {
        this.options = SqlAttribute.copyAll(options);
    }

    public SqlAttribute[] getOptions() {
        return options;
    }

    public Column getSource() {
        return source;
    }

    public ColumnDescriptor5 getType() {
        return isInherited() ? null : type;
    }

    public void setType(Object value) {
        // Setting the same type object again leaves the current options untouched.
        if (type == value) return;

        try {
            type = (ColumnDescriptor5)value;
            // The new type's default options are kept, and any option whose ID existed before gets
            // its earlier value back; a value that is not a type, or null, lands in the catch with
            // no type and no options.
            options = mergeOptions(type.copyItems(), options);
        } catch(Exception ex) {
            type = null;
            options = new SqlAttribute[0];
        }
    }

    /**
     * Changes options in place and returns it. Each item whose ID also occurs in ref takes ref's
     * value, and items found only in ref are dropped. For example, options B,C with ref A=1,B=2
     * gives B=2 and C unchanged; a null ref returns options as it is.
     */
    public static SqlAttribute[] mergeOptions(SqlAttribute[] options, SqlAttribute[] ref) {
        if(ref != null) {
            HashMap map = new HashMap();

            // index the reference items by their ID
            for(SqlAttribute item : ref) {
                map.put(item.getID(), item);
            }

            // copy the value of the matching reference item into each option
            for(SqlAttribute item : options) {
                SqlAttribute orig = (SqlAttribute)map.get(item.getID());
                if (orig != null) {
                    item.setValue(orig.getValue());
                }
            }
        }

        return options;
    }

    public String getName() {
        return name;
    }

    public void setName(Object value) {
        this.name = (value == null) ? null : String.valueOf(value);
    }

    public String getLengthText() {
        if (isInherited()) return null;
        // A length of -1 shows as max when the dialect supports the type, and 0 means no length
        // and gives null.
        if(supportsLength()) {
            if(context.supportsType(getType()) && length == -1) {
                return "max";
            } else if (length == 0) {
                return null;
            } else {
                return String.valueOf(length);
            }
        } else return null;
    }

    public long getLength() {
        return length;
    }

    public boolean supportsLength() {
        return (type == null) ? false : type.isRequired();
    }

    public void setLength(Object value) {
        try {
            // The text max stores -1, and anything that fails to parse, null included, stores 0;
            // so 12 gives 12 and abc gives 0.
            if(context.supportsType(type) && "max".equalsIgnoreCase(GuiUtils.toString(value))) {
                length = -1;
            } else {
                length = Long.parseLong(value.toString());
            }
        } catch(Exception ex) {
            length = 0;
        }
    }

    public boolean isNullable() {
        return isInherited() ? false : nullable;
    }

    public Object getNullable() {
        return isInherited() ? null : (nullable ? Boolean.TRUE: Boolean.FALSE);
    }

    public void setNullable(Object value) {
        this.nullable = ((Boolean)value).booleanValue();
    }

    public void copyTo(Column col) {
        if(col != null) {
            // Writes the raw fields, not the masked values that the getters return for inherited
            // columns.
            col.setType(type);
            col.setName(name);
            col.setLength(length);
            col.setNullable(nullable);

            col.setProperties(options);
        }
    }


    public void addTo(Table table, ItemCollection<Table, NodeItem> merged) {
        Column col = table.findColumn(source, name);
        table.removeColumn(merged, col);
    }

    public Column createSource() {
        // Replaces the source with a freshly built column, so later isInherited checks read the
        // new column.
        source = new Column(type, name, nullable);
        copyTo(source);
        return source;
    }

    public boolean isBlank() {
        return GuiUtils.isBlank(name);
    }

    public boolean isComputed() {
        return (type == null) ? false : type.isComputed();
    }

    public boolean isInherited() {
        return (source == null) ? false : source.isInherited();
    }

    public boolean isEditable() {
        return !isInherited();
    }
}
