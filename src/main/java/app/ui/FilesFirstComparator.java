/*
 * Comparator over File entries that groups them by kind first and by name second.
 */
package app.ui;

import java.io.File;
import java.util.Comparator;

final class FilesFirstComparator
  implements Comparator<File>
{
  @Override
  public int compare(File paramFile1, File paramFile2)
  {
    // Plain files sort ahead of directories. Entries of the same kind are ordered by lower-cased
    // name.
    if ((paramFile1.isFile()) && (paramFile2.isDirectory()))
      return -1;
    if ((paramFile1.isDirectory()) && (paramFile2.isFile()))
      return 1;
    // Also reached when either entry is neither a file nor a directory, for example a missing
    // path, so such entries are ordered by name alone.
    return paramFile1.getName().toLowerCase().compareTo(paramFile2.getName().toLowerCase());
  }
}
