/*
 * Mutable holder for a queue's schema, name, type, size, row count and DDL-related text, with
 * public fields and no checks.
 */
package app.ui;

public final class QueueObject
{
    /**
     * String constants naming the queue kinds.
     */
    public static final String NOT_PERSISTENT_QUEUE = "NOT_PERSISTENT_QUEUE";
    public static final String NORMAL_QUEUE = "NORMAL_QUEUE";
    public static final String EXCEPTION_QUEUE = "EXCEPTION_QUEUE";

    public String schema;
    public String _name;
    public String queueType;
    public long sizeBytes;
    public long rowCount;
    public String comment;
    public String owner;
    public String definition;
    public String options;
    public String ddl;
    public String _tableName;
    public String _type;
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean dirty = false;

    public QueueObject(String schema, String name)
    {
        this.schema = schema;
        _name = name;
    }

    /**
     * Shows the qualified name as schema.name; for example, HR and Q1 give "HR.Q1", and a null
     * part prints as "null".
     */
    public String toString ()
    {
        return schema + "." + _name;
    }
}
