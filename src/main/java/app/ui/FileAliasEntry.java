/*
 * Pairs a file path with an optional alias and derives display text from both; an entry is valid
 * only when its path has non-blank text, and every other query returns false or null on an invalid
 * entry. fromArrays builds entries from parallel arrays of paths and aliases.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAliasEntry
  {
    String path;
    
    String _alias;
    
    FileAliasEntry(String pathname, String alias)
      {
        path = pathname;
        _alias = alias;
      }
    
    public boolean isValid()
      {
        String path = getPath();
        path = (path == null ? "" : path.trim());
        return (path.length() > 0);
      }
    
    public boolean exists()
      {
        if (!isValid())
          return false;
        else
          return new File(getPath()).exists();
      }
    
    public String getName()
      {
        if (!isValid())
          return null;
        else
          return new File(getPath()).getName();
      }
    
    public boolean hasAlias()
      {
        if (!isValid())
          return false;
        
        String alias = getAlias();
        alias = (alias == null ? "" : alias.trim());
        return (alias.length() > 0);
      }
    
    /**
     * Only the last name component is returned; for example, an alias of "/tmp/x.sql" gives
     * "x.sql".
     */
    public String getAliasName()
      {
        if (!hasAlias())
          return null;
        else
          return new File(getAlias()).getName();
      }

    @Override
    public String toString()
      {
        String path = getPath();
        
        if (isValid())
          {
            // The absolute form is used only when the file exists on disk; otherwise the path text
            // is kept as given.
            if (exists())
              path = new File(getPath()).getAbsolutePath();
            
            if (hasAlias())
              path += " (alias is " + getAliasName() + ")";
          }
        
        // A null path gives null, and a blank path is returned untrimmed.
        return path;
      }
    
    public String getPath()
      {
        return path;
      }
    
    public String getAlias()
      {
        return _alias;
      }
    
    public static List<FileAliasEntry> fromArrays(String[] files, String[] aliases)
      {
        List<FileAliasEntry> entries = new ArrayList<>();
        
        if (files != null && files.length > 0)
          {
            String file = null;
            String alias = null;
            
            for (int i = 0; i < files.length; i++)
              {
                file = files[i];
                alias = null;
                
                try
                  {
                    // A null or too-short aliases array throws here and leaves alias null; for
                    // example, files {a, b} with aliases {x} give (a, x) and (b, null).
                    alias = aliases[i];
                  }
                catch (Exception e)
                  {
                  }
                
                entries.add(new FileAliasEntry(file, alias));
              }
          }
        
        return entries;
      }
  }
