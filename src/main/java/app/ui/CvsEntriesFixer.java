/*
 * Rewrites the CVS/Entries file beside a given file so that the file's entry line carries "dummy
 * timestamp" in its timestamp field. A sibling "Entries.Backup" file acts as a lock: the method
 * polls while it exists, creates it, copies Entries into it line by line with the matching line
 * rewritten, and then renames it over Entries.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import lombok.SneakyThrows;
import org.netbeans.lib.cvsclient.file.FileUtils;

public class CvsEntriesFixer
{
  @SneakyThrows
  public static void fixEntriesFile(File file)
  {
    String filename = file.getName();
    File entriesFile = new File(file.getParentFile(), "CVS" + File.separator + "Entries");
    File newFile = new File(entriesFile.getAbsolutePath() + ".Backup");

    // Wait while another writer holds the backup file
    int entriesFileLockTimeout = 100;
    // The counter drops only while the backup exists, so a free backup leaves it at 100. An
    // interrupt forces it to 0, and the check below treats 0 as a timeout and returns silently.
    while ((newFile.exists()) && (entriesFileLockTimeout-- > 0))
    {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException e) {
        entriesFileLockTimeout = 0;
      }
    }
    if (entriesFileLockTimeout <= 0)
    {

      return;
    }
    newFile.createNewFile();
    try
    {
      BufferedReader reader = null;
      BufferedWriter writer = null;
      try {
        reader = new BufferedReader(new FileReader(entriesFile));
        writer = new BufferedWriter(new FileWriter(newFile));

        // Every line starting with "/" plus the file name plus "/" is rewritten.
        String startsWith = "/" + filename + "/";
        String line = null;
        while ((line = reader.readLine()) != null)
        {
          if (line.startsWith(startsWith))
          {
            line = replaceTimestamp(line);
          }
          writer.write(line + "\n");
        }
        // Closing here flushes the buffered output before the rename; the quiet closes below cover
        // the failure path.
        writer.close();
      }
      finally
      {
        GuiUtils.closeQuietly(reader);
        GuiUtils.closeQuietly(writer);
      }

      FileUtils.renameFile(newFile, entriesFile);
    }
    finally
    {
      // Removes the backup in any outcome where it is still present, so later calls are not
      // blocked by a leftover lock.
      if (newFile.exists())
        newFile.delete();
    }
  }

  /**
   * Keeps everything up to and including the third '/'. It then appends "dummy timestamp" in
   * place of the characters up to the next '/'. Lines with fewer than three '/' are
   * returned unchanged.
   */
  private static String replaceTimestamp(String line) {
    StringBuffer entryLine = new StringBuffer();
    int size = line.length();
    char[] chars = new char[size];
    line.getChars(0, size, chars, 0);

    // Example: "/a.txt/1.4/T1/-kb/" becomes "/a.txt/1.4/dummy timestamp/-kb/". Text through the
    // third slash is copied, "T1" is skipped, and the fourth slash resumes copying. With exactly
    // three slashes, everything after the third is dropped.
    int ccount = 0; int ccountMax = 3;
    boolean tstampCleared = false;
    for (int i = 0; i < size; i++)
    {
      char c = chars[i];
      if (!tstampCleared)
      {
        entryLine.append(c);
      }

      if (c == '/')
      {
        if (tstampCleared)
          entryLine.append(c);
        tstampCleared = false;

        ccount++;
        if (ccount == ccountMax)
        {
          entryLine.append("dummy timestamp");
          tstampCleared = true;
        }
      }
    }

    return entryLine.toString();
  }
}
