package app.ui;

/**
 * A class used to track a snapshot of data table rows
 * and to handle simple status information such as if a
 * row was inserted, deleted, modified or just clean
 * (unmodified).
 *
 */

public class RowEntry {
	protected Object _object = null;
    protected Object original = null;   // copy of original data

    /**
     * The flags are public and independent. Nothing here stops a row from being flagged inserted
     * and deleted at once.
     */
    public boolean inserted = false;
    public boolean deleted = false;
    public boolean modified = false;


    /**
     * Creates an empty entry.
     */

    public RowEntry () {
    }


    /**
     * Set everything in the class
     *
     * @param o Row data
     * @param i Inserted flag
     * @param d Deleted flag
     * @param m Modified flag
     */

    public RowEntry (Object o, boolean i, boolean d, boolean m) {
		// original stays null with this constructor, so getOriginal returns null.
		this._object = o;

        this.inserted = i;
        this.deleted = d;
        this.modified = m;
    }


    /**
     * Set the row data and a copy of its original contents
     *
     * @param o Row data
     * @param orig A copy (clone) of the original row data
     */

    public RowEntry (Object o, Object orig) {
		// All three flags stay false, so the row starts out clean.
		this._object = o;
        this.original = orig;
    }


    /**
     * Set everything in the class
     *
     * @param o Row data
     * @param orig Original Row data
     * @param i Inserted flag
     * @param d Deleted flag
     * @param m Modified flag
     */

    public RowEntry (Object o, Object orig, boolean i, boolean d, boolean m) {
		this._object = o;
        this.original = orig;
        
        this.inserted = i;
        this.deleted = d;
        this.modified = m;
    }


    /**
     * Gets the data for a row.
     *
     * @return data
     */

    public Object getObject() {
        return this._object;
    }


    /**
     * Gets the copy of the original data for a row.
     *
     * @return original data
     */

    public Object getOriginal() {
        // Null unless a constructor taking orig was used.
        return this.original;
    }

    
    /**
     * Indicates if the row is flagged for insertion.
     *
     * @return boolean value
     */

    public boolean isInserted() {
        return this.inserted;
    }


    /**
     * Indicates if the row is flagged for deletion.
     *
     * @return boolean value
     */    

    public boolean isDeleted() {
        return this.deleted;
    }


    /**
     * Indicates if the row is flagged as modified.
     *
     * @return boolean value
     */    

    public boolean isModified() {
        return this.modified;
    }
}
