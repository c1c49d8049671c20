/*
 * Holds one storage engine's listing values and table totals as public mutable fields, with no
 * checks. Callers fill the BigDecimal totals and append to notes after the constructor has set the
 * name and the two text fields.
 */
package app.ui;

import java.math.BigDecimal;

/**
 * One MySQL storage engine as "show engines" lists it, with the table totals and status text
 * that DatabaseInfoQuery adds.
 */
public class MySqlEngine {
    public String _name;
    public String description;
    public String comment;
    public String options;
    public String charset;
    public String collation;
    public BigDecimal dataSize;
    public BigDecimal indexSize;
    public BigDecimal dataFree;
    public BigDecimal rowCount;
    public BigDecimal avgRowLength;
    public BigDecimal autoIncrement;
    /**
     * Starts as an empty builder that callers append to in place, so it is never null.
     */
    public StringBuilder notes = new StringBuilder();

    /**
     * support is the engine's "Support" column (YES, NO, DEFAULT or DISABLED).
     */
    public MySqlEngine(String name, String support, String comment) {
        this._name = name;
        this.description = support;
        this.comment = comment;
    }

    @Override
    public String toString() {
        // Only the name is returned, so a Swing list or combo box that holds engines would show
        // just the name.
        return _name;
    }
}
