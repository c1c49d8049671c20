/*
 * Holds a changeable pair of a qualified object name and a line number, with getters and setters.
 */
package app.ui;

public class SourceLocation
{
  QualifiedObjectName file;
  int lineNumber;


  public SourceLocation(QualifiedObjectName file, int lineNumber)
  {
    this.file = file;
    this.lineNumber = lineNumber;
  }

  public QualifiedObjectName getFile()
  {
    return file;
  }

  public void setFile(QualifiedObjectName file)
  {
    this.file = file;
  }

  public int getLineNumber()
  {
    return lineNumber;
  }

  public void setLineNumber(int lineNumber)
  {
    this.lineNumber = lineNumber;
  }

  /**
   * Asks the stored name for its path, so it throws a NullPointerException if file is null.
   */
  public String getPathName()
  {
    return file.getPathName();
  }
}
