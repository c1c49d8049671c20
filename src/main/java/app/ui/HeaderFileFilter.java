/*
 * Accepts file names ending in ".hdr", matched case-sensitively; the directory argument is
 * ignored.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

// Header file filter
class HeaderFileFilter implements FilenameFilter {
    
    final OldFileCleaner owner;
    
    HeaderFileFilter(OldFileCleaner owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".hdr");
    }
}
