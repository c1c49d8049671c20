/*
 * Public mutable fields set by the constructor; formatTimestamp is the only logic, and it trims
 * the mark time.
 */
package app.ui;

/**
 * A marked transaction read from a backup's history: schemaName holds the mark name,
 * createdTime the mark time, objectName the description, creator the LSN, modifier the
 * database and comment the user name, as MarkedTransactionModel shows them.
 */
public class ScriptRecord
{
	public String schemaName;
	public String createdTime;
	public String objectName;
	public String creator;
	public String modifier;
	public String comment;

	/**
	 * Argument order differs from field order: the second argument, description, lands in
	 * objectName, and the third, markTime, lands in createdTime.
	 */
	public ScriptRecord(String markName, String description, String markTime, String lsn, String database, String userName)
	{
		schemaName = markName;
		objectName = description;
		createdTime = markTime;
		creator = lsn;
		modifier = database;
		comment = userName;
	}

	/** The mark time as the restore's STOPATMARK clause takes it; empty when unknown. */
	public String formatTimestamp()
	{
		// For " 10:15 " it returns "10:15", and a null time gives "".
		return createdTime == null ? "" : createdTime.trim();
	}
}
