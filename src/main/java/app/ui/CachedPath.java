/*
 * Wraps a path string so it can serve as a hash-set or map key, matching paths exactly or ignoring
 * case according to the flag given at construction; _path must be non-null for equals and
 * hashCode.
 */
package app.ui;

import java.util.Locale;

class CachedPath                  
{
    final DirectoryCompareTree owner;
    String _path;
    boolean caseInsensitive;
    
    public CachedPath(DirectoryCompareTree owner, 
            String val, boolean caseInsensitive)
    {
        this.owner = owner;
        _path = val;
        this.caseInsensitive = caseInsensitive;        
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CachedPath)
        {
            if (caseInsensitive)
                return _path.equalsIgnoreCase(((CachedPath)obj)._path);
            else
                return _path.equals(((CachedPath)obj)._path);
        }
        return false;
    }
    
    public String getPath()
    {
        return _path;
    }
    
    @Override
    public int hashCode()
    {
        // Upper-casing with Locale.ROOT makes "a.txt" and "A.TXT" hash alike, matching
        // equalsIgnoreCase, without depending on the default locale.
        if (caseInsensitive)
            return _path.toUpperCase(Locale.ROOT).hashCode();
        else
            return _path.hashCode();
    }
}
