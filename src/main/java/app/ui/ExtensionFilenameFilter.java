/*
 * Accepts file names ending in one of a fixed set of extensions; the array passed in is kept by
 * reference, not copied.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFilenameFilter implements FilenameFilter {

    private String[] extensions;

    public ExtensionFilenameFilter(String[] filters) {
        super();
        extensions = filters;
    }

    /**
     * Match is a case-sensitive suffix test with the dot added: "txt" accepts "a.txt" but not
     * "a.TXT". An empty array accepts nothing.
     */
    public boolean accept(File dir, String name) {
        // The scan stops at the first matching extension; the dir argument is never consulted.
        for (int i = 0; i < extensions.length; i++) {
            if (name.endsWith("." + extensions[i])) {
                return true;
            }
        }
        return false;
    }
}
