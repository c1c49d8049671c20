/*
 * Plain data holder whose public fields other code fills and reads directly; nothing is checked,
 * and unset fields keep Java's null and false.
 */
package app.ui;

import java.math.BigDecimal;

/**
 * One object of the Oracle library cache (v$db_object_cache): its owner, name, type, sharable
 * memory, and load, run, lock and pin counts.
 */
public class LibCacheRecord {
    public String owner;
    public String objectName;
    public String _type;
    public BigDecimal size;
    public BigDecimal loads;
    public boolean pinned;
    public BigDecimal runs;
    public BigDecimal locks;
    public BigDecimal pins;
}
