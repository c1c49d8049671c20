/*
 * Value object for a rule whose public fields are set by the constructor; createTime is the
 * exception and stays null there.
 */
package app.ui;

import java.sql.Timestamp;

/**
 * A rule of a schema, with the table it belongs to where the database ties rules to tables, and
 * its definition text.
 */
public final class RuleObject extends SchemaObject4 implements Cloneable
{
    public static final String TYPE_NAME = Messages.get("type.Rule", "Rule");

    /**
     * The fields are public and mutable; RuleDialog, for one, rewrites bodyText after
     * construction.
     */
    public String _database;
    public String _schema;
    public String name;
    public String tableName;
    public String bodyText;
    public Timestamp createTime;

    public RuleObject(String database, String schema, String name, String tableName, String bodyText)
    {
        _database = database;
        _schema = schema;
        this.name = name;
        this.tableName = tableName;
        this.bodyText = bodyText;
    }

    public String getName()
    {
        return name;
    }

    public String getQualifier()
    {
        return _schema;
    }

    /**
     * Returns the type label, not the rule's own name, which getName gives.
     */
    public String getDisplayName()
    {
        return TYPE_NAME;
    }

    /**
     * The rule's name qualified with its schema, quoted with quoteL and quoteR where quoted is set.
     */
    public String toSql(ConnectionProfile profile, boolean quoted, String quoteL, String quoteR)
    {
        // Only the schema and name are passed, so the database is not part of the qualified name.
        return buildQualifiedName(profile, quoted, quoteL, quoteR, _schema, name);
    }
}
