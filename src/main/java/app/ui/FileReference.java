/*
 * Immutable holder that pairs an ActionType source with a path and an optional fileAs name. The
 * two-argument constructor leaves fileAs null.
 */
package app.ui;

/**
 * Lightweight information about a file.
 */

public class FileReference
{
  public final ActionType source;
  public final String path;
  public final String fileAs;
  public FileReference(ActionType source,String path)
  {
    this.source = source;
    this.path = path;
    fileAs = null;
  }

  public FileReference(ActionType source,String path,String fileAs)
  {
    this.source = source;
    this.path = path;
    this.fileAs = fileAs;
  }
}
