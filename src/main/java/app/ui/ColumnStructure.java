/*
 * Describes a row layout as an array of DatabaseEntry descriptors, giving names, types and
 * descriptors by zero-based index and finding columns by name, with case folded when ignoreCase is
 * set. As a DataRow its values are the column names themselves, so get(i) returns the i-th name
 * and set replaces a whole descriptor. fromSpec builds an instance from a "name,type,..." string,
 * and equality depends on both the descriptors and the ignoreCase flag.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Column structure built from an array of column descriptors.
 */
public class ColumnStructure extends DataRow {

	/**
	 * Kept as passed in; set writes replacement descriptors straight into this array.
	 */
	private DatabaseEntry[] columns;
	private boolean ignoreCase;
	/**
	 * Built on the first getColumnIndex call and kept after that; keys are upper-cased names when
	 * ignoreCase is set.
	 */
	private HashMap<String, Integer> columnIndexMap;

	public ColumnStructure(DatabaseEntry[] columns, boolean ignoreCase) {
		this.columns = columns;
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public String[] getColumnNames() {
		int count = columns.length;
		String[] names = new String[count];
		for (int i = 0; i < count; ++i)
			names[i] = columns[i].getName();
		return names;
	}
	
	/**
	 * Returns a column descriptor by index (zero-based).
	 * 
	 * @param index
	 * @return a column descriptor.
	 */
	public DatabaseEntry getColumnDescriptor(int index) {
		return columns[index];
	}
	
	/**
	 * Returns a column name by index (zero-based).
	 * 
	 * @param index
	 * @return the column name.
	 */
	public String getColumnName(int index) {
		return columns[index].getName();
	}

	/**
	 * Returns a column type by index (zero-based).
	 * 
	 * @param index
	 * @return the column datatype.
	 */
	public ColumnType getColumnDataType(int index) {
		return columns[index].getDatabase();
	}

	/**
	 * Reads a value from the given ResultSet.
	 * 
	 * @param rs
	 * @param index (zero-based)
	 * @return the column value.
	 * @throws SQLException
	 */
	public Object readValue(ResultSet rs, int index) throws SQLException {
		// JDBC columns are 1-based, so index 0 reads ResultSet column 1.
		return rs.getObject(index + 1);
	}

	/**
	 * Finds the zero-based index of a named column, or -1 if not found.
	 * If multiple columns have the same name, the first column is returned.
	 * 
	 * @param colName
	 * @return a 0-based  index (rec #-1) or -1 if no such column.
	 */
	public int indexOfColumn(String colName) {
		// Linear scan that returns on the first match, so with duplicate names the lowest index
		// wins.
		for (int i = 0; i < columns.length; ++i)
			if (GuiUtils.equalsOptionalIgnoreCase(colName, columns[i].getName(), ignoreCase))
				return i;
		return -1;
	}

	@Override
	public Object get(int recno) {
		return getColumnName(recno);
	}

	@Override
	public Object get(String fieldName) {
		// An unknown name makes the map lookup return null, and unboxing that to int throws
		// NullPointerException.
		return get(getColumnIndex(fieldName));
	}
	
	public int getColumnIndex(String fieldName) {
		// The query is upper-cased to match the upper-cased keys, so "score" finds "SCORE" when
		// ignoreCase is true.
		if (ignoreCase)
			fieldName = fieldName.toUpperCase();

		if (columnIndexMap == null) {
			columnIndexMap = new HashMap<String, Integer>();
			int n = getColumnCount();
			// Duplicate names overwrite earlier entries, so this map yields the last duplicate,
			// while indexOfColumn yields the first.
			for (int i = 0; i < n; ++i)
				columnIndexMap.put(ignoreCase ? getColumnName(i).toUpperCase() : getColumnName(i), i);
		}
		return columnIndexMap.get(fieldName);
	}
	
	@Override
	public ColumnStructure getMetadata() {
		return this;
	}

	@Override
	public void set(String fieldName, Object value) {
		// Only a DatabaseEntry is accepted; it replaces the descriptor at the named column's
		// index.
		if (value instanceof DatabaseEntry)
			columns[getColumnIndex(fieldName)] = (DatabaseEntry)value;
		else
			throw new IllegalArgumentException("value must be AQColumnDescriptor");
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		for (DatabaseEntry c : columns) {
			// The comma goes before every entry except the first, so two columns print as "a,b".
			if (buf.length() > 0)
				buf.append(",");
			buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Create a ColumnStructure object from a description.
	 * 
	 * The field and data types are comma-delimited, e.g., "name,string,score,integer".
	 * The names and types are parsed, and a column descriptor is created for each field.
	 *
	 * @param desc
	 * @return a ColumnStructure object.
	 */
	public static ColumnStructure fromSpec(String desc) {
		try {
			// Tokens are taken in pairs, so "name,string,score,integer" yields the columns (name,
			// string) and (score, integer).
			String[] tok = desc.split(",");
			int idx = 0;
			ArrayList<DatabaseEntry> list = new ArrayList<DatabaseEntry>();
			while (idx < tok.length) {
				String name = tok[idx++].trim();
				// An odd token count makes this index run past the array; the exception is
				// swallowed below and turned into the RuntimeException.
				String type = tok[idx++].trim();
				list.add(new DatabaseEntry(name, ColumnType.findByName(type)));
			}
			return new ColumnStructure(list.toArray(new DatabaseEntry[list.size()]), false);
		}
		catch (Exception e) {
		}
		// Reached only when parsing threw, because the successful path returns inside the try.
		throw new RuntimeException(Messages.get("AQColumnStructure.err.spec", "Required format: name,type,..."));
	}

    public boolean equals(Object obj) {
    	if (obj == this)
    		return true;
        if (obj instanceof ColumnStructure) {
        	ColumnStructure other = (ColumnStructure)obj;
            return (ignoreCase == other.ignoreCase) && Arrays.equals(columns, other.columns);
        }
        return false;
    }

    public int hashCode() {
    	// XOR with 1 or 2 keeps otherwise equal column arrays with different ignoreCase settings
    	// from sharing a hash.
    	return Arrays.hashCode(columns) ^ (ignoreCase ? 1 : 2);
    }

}
