package app.ui;

/** Class representing a redo log member. */
public class RedoLogEntry
        extends DatabaseObject
        implements Selectable
{
    // private data members
    /** database object represented by this instance */
    private SqlFragment member;

    // constructors

    /**
     * Constructor; creates placeholder for a redo log member.
     *
     * @param   context     enclosing folder for this redo log
     * @param   member      redo log member
     */
    public RedoLogEntry(RedoLogGroupNode context, SqlFragment member)
    {
        // Context and member must both be non-null, or this throws NullPointerException. The
        // session is built from the group's context and the member's qualifier.
        super(context.getContext(), member.qualifier);
        this.member = member;
    }


    // abstract method implementations
    @Override
    public String getTypeName()
    {
        return Messages.get("DSRedoLog.name", "Redo Log");
    }

    /**
     * @return SQL for adding this redo log member.
     */
    @Override
    public String getSchemaName2()
    {
        // Line separator and quote characters come from the current script options, so the output
        // follows user settings.
        ScriptOptions opts = getOptions();
        String sql = RedoLogSqlBuilder.addMemberSql(
                getDatabaseInfo(),
                member,
                opts.getLineSeparator(),
                opts.getOpenQuote(),
                opts.getCloseQuote(),
                true);
        return sql;
    }


    /**
     * @return SQL for dropping this redo log member.
     */
    @Override
    public String getDatabaseName2()
    {
        ScriptOptions opts = getOptions();
        String sql = RedoLogSqlBuilder.dropMemberSql(
                getDatabaseInfo(),
                member,
                opts.getLineSeparator(),
                opts.getOpenQuote(),
                opts.getCloseQuote(),
                true,
                false);
        return sql;
    }
}
