package app.ui;

import java.io.File;

/** Encapsulates a path*/
public class FilePathRef {

    /** The actual path.  This attribute never changes */
    public final String path;

    /** The owner of the path */
    public final ServerConfig owner;

    /**
     * path must be non-null, because equals and hashCode dereference it.
     */
    public FilePathRef(String path, ServerConfig owner) {
        this.path = path;
        this.owner = owner;
    }

    /** Uses the path to test equality
      * @see #hashCode()
    */
    public boolean equals(Object obj) {
        // Only the path counts, so two refs with the same path and different owners are equal.
        if ((obj == null) || (!(obj instanceof FilePathRef))) {
            return false;
        }

        return ((FilePathRef) obj).path.equals(path);
    }

    /** Returns the path's hashcode
      * @see #equals(Object)
    */
    public int hashCode() {
        // Use the path's hashcode
        return path.hashCode();
    }

    public String getPath() {
        return path;
    }

    /**
     * Null when the path has no parent part. "a.txt" gives null and "/x/a.txt" gives "/x".
     */
    public String getParentPath() {
        return new File(path).getParent();
    }

    public String getName() {
        return new File(path).getName();
    }

    public ServerConfig getOwner() {
        return owner;
    }

}
