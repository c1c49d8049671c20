package app.ui;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

public class FileSearchThread extends Thread
{
  /**
   * The root directory to start searching from.
   */
  private File rootDirectory;

  /**
   * Whether to search the root directory recursively.
   */
  private boolean recursive;

  /**
   * Decides which files and directories are visited.
   */
  private FileFilter filter;

  /**
   * Decides which visited files match the search settings.
   */
  private FileMatcher matcher;

  /**
   * The component to notify of search results.
   */
  private Exporter listener;


  /**
   * One shared comparator sorts every directory listing before its entries are visited.
   */
  private static Comparator<File> FILE_ORDER = new FilesFirstComparator();


  public FileSearchThread(
      Exporter listener,
      File rootDirectory, boolean recursive, FileFilter filter, String searchFor,
    boolean matchCase, boolean regex)
  {
    // The thread name carries the search text.
    super("FileSearch " + searchFor);
    this.listener = listener;
    this.rootDirectory = rootDirectory;
    this.recursive = recursive;
    this.filter = filter;
    // matchCase reaches only ContentFileFilter. In regex mode it has no effect.
    if (regex)
      matcher = new RegexFileFilter(searchFor);
    else
      matcher = new ContentFileFilter(searchFor, !matchCase);
  }


  /**
   * Called when a directory should be searched. It will be called on the
   * original root directory and also on every subdirectory if recursive
   * search is enabled.
   */
  protected void searchDirectory(File dir, boolean recursive)
  {
    // listFiles returns null for a non-directory or an I/O error, and such directories are
    // skipped.
    File[] files = dir.listFiles();
    if (files != null)
    {
      Arrays.sort(files, FILE_ORDER);
      for (File file : files)
      {
        // Checked per entry. A break here also ends parent levels, which check the flag on their
        // next entry.
        if (isInterrupted())
          break;
        // The filter gates directories too, so a rejected directory is never descended.
        if (filter.accept(file))
        {
          if (file.isFile())
          {
            if (matcher.matches(file))
            {
              listener.exportTo(this, file);
            }
          }
          else if (file.isDirectory() && recursive)
          {
            searchDirectory(file, true);
          }
        }
      }
    }
  }


  @Override
  public void run()
  {
    // Any Exception ends the search silently. listener.export then runs after a normal end, an
    // interruption or an exception.
    try
    {
      searchDirectory(rootDirectory, recursive);
    }
    catch (Exception ignore)
    {
      // ignored
    }
    listener.export(this);
  }
}
