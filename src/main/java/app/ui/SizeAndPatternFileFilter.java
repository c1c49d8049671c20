package app.ui;

import java.io.File;

/**
 * Accepts files whose names match neither the directory nor the file pattern and,
 * when a size limit is set, whose size in kilobytes satisfies the size comparison.
 * <p>
 * If the size is negative, the file size is ignored.
 */
public class SizeAndPatternFileFilter 
{
  /**
   * A negative value turns the size check off.
   */
  private long sizeLimitKb;
  private DiffFilterOperator sizeComparison;
  private PatternMatcher directoryFilter;
  private PatternMatcher fileFilter;
  
  /**
   * The size (in kilobytes) and size filter operator, and the directory and file pattern filters.
   *
   * @param szLimit size to compare against
   * @param szOperator comparison operator for the size
   * @param dirFilter the directory filter pattern object
   * @param fileFilter the file filter pattern object
   */
  public SizeAndPatternFileFilter(long szLimit, DiffFilterOperator szOperator, PatternMatcher dirFilter, PatternMatcher fileFilter)
  {
    this.sizeLimitKb      = szLimit;
    this.sizeComparison   = szOperator;
    this.directoryFilter  = dirFilter;
    this.fileFilter       = fileFilter;
  }

  /**
   * The filter method passes a file if it does not match the directory or file filter pattern and the size of the file
   * with respect to the size limit matches the size operator. Directories are not checked for size.
   */
  public boolean accept(File f)
  {
    // An entry whose name matches the pattern for its kind is rejected before any size check.
    if(f.isDirectory())
    {
      if (directoryFilter.match(f.getName()))
        return(false);
    }
    else if (fileFilter.match(f.getName()))
      return(false);
      
    if (sizeLimitKb >= 0)
    {
      // Directories pass once their name check has passed; only files are checked for size.
      if(f.isDirectory())
        return true;
      switch(sizeComparison)
      {
        case LESS:
          // Size is rounded to the nearest kilobyte: 1536 bytes gives 2 and 1535 bytes gives 1.
          return sizeLimitKb <= Math.round(f.length() / 1024.0);
        default:
          // Every operator other than LESS takes this branch.
          return sizeLimitKb >= Math.round(f.length() / 1024.0);
      }
    }
    return true;
    
  }

}
