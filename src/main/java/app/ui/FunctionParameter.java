/*
 * Wraps one ArchiveLogEntry as a DatabaseObject on the given connection: the entry's archiveName
 * becomes the object name, and ArchiveLogEntry.NAME is reported as its type name for every
 * instance.
 */
package app.ui;

/**
 * Node of an archive log, named by its file name, as the reader's findView looks it up. Archive
 * logs have no create or drop script.
 */
public class FunctionParameter extends DatabaseObject implements SelectableNode
{
	public FunctionParameter(ServerConnection connection, ArchiveLogEntry entry)
	{
		super(connection, entry.archiveName);
	}

	@Override
	public String getTypeName()
	{
		return ArchiveLogEntry.NAME;
	}

	@Override
	public String getSchemaName2()
	{
		throw new NotImplementedYetException();
	}

	@Override
	public String getDatabaseName2()
	{
		throw new NotImplementedYetException();
	}
}
