/*
 * An immutable value: the file and line go to SourceLocation, while rid and level are final fields
 * read only through their getters.
 */
package app.ui;

/**
 * A routine on the DB2 debugger's call stack: where it stands, its routine id and its stack
 * level.
 */
public class Db2StackFrame extends SourceLocation
{
  private final String rid;
  private final int level;

  public Db2StackFrame(QualifiedObjectName file, String rid, int level, int lineNumber)
  {
    super(file, lineNumber);
    this.rid = rid;
    this.level = level;
  }

  public String getRid()
  {
    return rid;
  }

  public int getLevel()
  {
    return level;
  }
}
