/*
 * Tree node that wraps a PoolEntry, is named by the entry's label and produces scripts for it:
 * getSchemaName2 returns the buffer-pool create script and getDatabaseName2 returns the drop
 * script for that label.
 */
package app.ui;

/**
 * Tree node for a buffer pool, for which create and drop scripts
 * can be generated.
 */
public class ScriptableTreeNode extends DatabaseObject implements DataSourceMarker
{
    private PoolEntry owner;

    // Constructors

    public ScriptableTreeNode(ServerConnection connection, PoolEntry o)
    {
        super(connection, o.label);

        this.owner = o;
    }

    public String getTypeName()
    {
        return PoolEntry.NAME;
    }

    public String getSchemaName2()
    {
        // The line separator and quote characters are taken from getOptions() on each call, so the
        // script follows the current settings.
        ScriptOptions scriptSettings = getOptions();

        return BufferPoolScripts.createBufferPool(getDatabaseInfo(), owner, true, true, scriptSettings.getLineSeparator(), scriptSettings.getOpenQuote(), scriptSettings.getCloseQuote(), true);
    }

    public String getDatabaseName2()
    {
        ScriptOptions scriptSettings = getOptions();

        return BufferPoolScripts.dropBufferPool(getDatabaseInfo(), owner.label, scriptSettings.getOpenQuote(), scriptSettings.getCloseQuote(), true, false);
    }
}
