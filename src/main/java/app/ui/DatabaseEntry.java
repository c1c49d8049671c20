/*
 * Pairs a name with a ColumnType as a value object whose equality and hash both combine the two
 * fields, so it can serve as a map or set key.
 */
package app.ui;

public class DatabaseEntry {
	private String name;
	private ColumnType database;
	
	public DatabaseEntry(String name, ColumnType database) {
		this.name = name;
		this.database = database;
	}
	
	public String getName() {
		return name;
	}
	
	public ColumnType getDatabase() {
		return database;
	}
	
	public String toString() {
		return name + "(" + database + ")"; //$NON-NLS-2$
	}
	
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		
		if (obj instanceof DatabaseEntry) {
			DatabaseEntry entry = (DatabaseEntry) obj;
			// ColumnType is compared by reference, so entries match only when they hold the same
			// ColumnType instance and equal names.
			return ((database == entry.database) && name.equals(entry.name));
		}
		
		return false;
	}
	
	public int hashCode() {
		return name.hashCode() ^ database.hashCode(); 
	}
}//end class DatabaseEntry
