/*
 * Holds a database object's name, size, status, description and last-modified time. toString
 * returns the name qualified by the fixed owner, so "T1" prints as "SYS.T1".
 */
package app.ui;

import java.sql.Timestamp;

public class DbObject {

    public static final String OWNER = "SYS";

    public Timestamp lastModified;

    public String _name;

    public long size;

    public String status;

    public String description;

    public DbObject(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return OWNER + "." + _name;
    }
}
