/*
 * Database-object node for a directory, named after the file entry it wraps. Its type name is the
 * localized "Directory" label.
 */
package app.ui;

public class DirectoryNode extends DatabaseObject
  implements ScriptableAction
{
  private FileEntry5 source;

  public DirectoryNode(ServerConnection connection, FileEntry5 entry)
  {
    super(connection, entry._name);
    this.source = entry;
  }

  @Override
  public String getTypeName()
  {
    return Messages.get("DSDirectory.name", "Directory");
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
