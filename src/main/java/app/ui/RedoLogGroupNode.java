/*
 * Tree node for a log file group that lists the group's member files as child entries and produces
 * create and drop SQL for the group. Each call to getColumnArray queries the connection again. The
 * SQL methods take quoting and the line separator from the current script options.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public class RedoLogGroupNode extends DatabaseObject
    implements ColumnArrayProvider
{
  private ObjectDefinition group = null;

  public RedoLogGroupNode(ServerConnection connection, ObjectDefinition group)
  {
    super(connection, group.name);
    this.group = group;
  }

  public String getTypeName()
  {
    return Messages.get("DSRedoLogGroup.name", "Redo Log Group");
  }

  /**
   * Each SqlFragment returned by listLogFiles becomes a RedoLogEntry with this node as its parent.
   * An empty group gives an empty array.
   */
  public Selectable[] getColumnArray()
  {
    // Query for the redo log group members.
    ArrayList names = RedoLogQueries.listLogFiles(getDatabaseInfo(),
                      getConnection(),
                      this.group.name);

    // Create an array of RedoLogEntry nodes for the list.
    ArrayList members = new ArrayList();
    Iterator i = names.iterator();
    while (i.hasNext())
    {
      SqlFragment memberName = (SqlFragment) i.next();
      members.add(new RedoLogEntry(this, memberName));
    }

    return (Selectable[]) members.toArray(new Selectable[members.size()]);
  }

  /**
   * Returns the create statement for this group, not a schema name.
   */
  public String getSchemaName2()
  {
    ScriptOptions options = getOptions();
    return LogFileGroupSqlBuilder.createLogFileGroupSql(getDatabaseInfo(),
           this.group, options.getLineSeparator(), options.getOpenQuote(),
           options.getCloseQuote(), true);
  }

  /**
   * Returns the drop statement for this group, not a database name.
   */
  public String getDatabaseName2()
  {
    ScriptOptions options = getOptions();
    return LogFileGroupSqlBuilder.dropLogFileGroupSql(getDatabaseInfo(),
           group, options.getLineSeparator(), options.getOpenQuote(),
           options.getCloseQuote(), true, false);
  }

}
