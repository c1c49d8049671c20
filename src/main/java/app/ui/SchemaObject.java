/*
 * Abstract base for database objects. It holds creation and modification dates, a byte size and
 * six int fields. Subclasses supply the owner setter and the column, index and constraint lists.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;

public abstract class SchemaObject {

	public Date createdDate = null;
	public Date modifiedDate = null;
	public long sizeBytes = 0;
	public int flagsK = 0;
	public int flagsL = 0;
	public int flagsM = 0;
	public int flagsN = 0;
	public int flagsO = 0;
	public int flagsP = 0;
	
	public abstract void setOwner(String owner);

	public abstract ArrayList getColumns();
	public abstract ArrayList getIndexes();
	public abstract ArrayList getConstraints();
}
