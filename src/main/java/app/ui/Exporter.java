/*
 * Contract for exporting from a FileSearchThread, with or without a target File.
 */
package app.ui;

import java.io.File;

public interface Exporter
{
  public abstract void exportTo(FileSearchThread searchThread, File file);

  public abstract void export(FileSearchThread searchThread);
}
