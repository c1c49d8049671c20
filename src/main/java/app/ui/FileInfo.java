/*
 * Wraps a found file and derives the values its result row shows: its modification time and a path
 * relative to a search folder. It can also turn the file into a FileEntry built from its path.
 */
package app.ui;

import java.io.File;
import java.util.Date;

/**
 * A file found by a search, shown as a row of the results.
 */
public class FileInfo {
    public final File file;

    public FileInfo(File file) {
        this.file = file;
    }

    /**
     * The time the file was last modified.
     */
    public Date getDate() {
        return new Date(file.lastModified());
    }

    /**
     * The path below folder, or the whole path when the file lies elsewhere or folder is null.
     */
    public String getRelativePath(File folder) {
        String path = file.getPath();
        if (folder != null) {
            String base = folder.getPath();
            // Appending the separator stops a sibling folder from matching. For example, base
            // /data gives a/b.txt for /data/a/b.txt but keeps /data2/x whole.
            if (path.startsWith(base + File.separator))
                return path.substring(base.length() + 1);
        }
        return path;
    }

    public FileEntry toFileEntry() {
        return new FileEntry(file.getPath());
    }
}
