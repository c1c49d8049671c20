/*
 * Builds a create script for the buffer pool behind the selected node and stores it in script. It
 * checks the node's connection and profile, reads the indent width and the profile's quoting and
 * qualifying rules, and then finds the pool by object name. The script is built from a second
 * lookup that uses the label from the first result. The output of
 * BufferPoolScripts.createBufferPool is then framed by the statement separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

/**
 * Doesn't display anything in the document panel, but allows other code to 
 * use the result.
 */
public class GenerateBufferPoolCreateScriptAction extends AppAction
{
    /**
     * Result of the last run, or null when the node, connection, profile or pool was missing.
     */
    protected String script = null;
    
    /**
     * @param baseName the name of the action, such as SCRIPT_PARTITION_CREATE.
     */
    public GenerateBufferPoolCreateScriptAction(String baseName)
    {
        super(baseName);
    }

    /**
     * Action's implementation - builds the create script for the selected buffer pool
     * and stores it in the script field.
     */
    @Override
    public void performAction(WorkspaceFrame disp, ActionEvent e)
    {
        // Cleared first so that any early return leaves script null rather than the previous
        // result.
        script = null;
        // Null means the selection holds no usable node, and the run ends.
        ObjectIdentity2 ni = BufferPoolNodeInfoFactory.createNodeInfo(disp);
        if (ni == null)
            return;
        Connection conn = ni.connection;
        ConnectionProfile servInfo = ni.profile;
        if (conn == null || servInfo == null)
            return;
            
        Properties props = ProductSettings.getInstance2().readProperties();
        // Holds the profile's statement separator, which goes on its own line after the script.
        String lineSeparator = servInfo.getStatementSeparator();
        String spaceIndent = props.getProperty("scripts.spaceindent", "4");
        // The tab indent stays when the setting cannot be parsed as a number.
        String tabChar = "\n\t";
        
        // Try to use the indenting specified in the settings.
        try
        {
            // A setting of "4" gives "\n" followed by four spaces; a non-numeric value keeps the
            // tab default.
            int numSpaces = Integer.parseInt(spaceIndent);
            tabChar = "\n" + ProductSettings.repeatChar(' ', numSpaces);
        }
        catch (Exception x)
        {
        }
        
        StringBuilder prefix = new StringBuilder();
        StringBuilder postfix = new StringBuilder();
        // Whether names may be qualified; passed as the last argument to createBufferPool.
        boolean qualifyObjectNames = DbVendorSettings.isQualifyObjectSupported(servInfo);
        // Fills prefix and postfix with the profile's opening and closing identifier quotes.
        DbVendorSettings.appendQuoteIdentifier(servInfo, prefix, postfix);
        
        // The first lookup uses the node's object name, and a null result ends the run.
        PoolEntry poolEntry = BufferPoolQueries.findBufferPool
            (servInfo, conn, ni.objectName);
        if (poolEntry == null)
            return;
        // The pool is looked up again by its label, and the script is built from the entry
        // returned by that second lookup.
        String poolName = poolEntry.label;
        poolEntry = BufferPoolQueries.findBufferPool(servInfo, conn, poolName);
        
        // The third argument is true only when maxSize equals -2, and the fourth is always true.
        String createScript = BufferPoolScripts.createBufferPool
            (servInfo, poolEntry, poolEntry.maxSize == -2,
            true, tabChar, prefix.toString(), postfix.toString(), qualifyObjectNames);
        
        // The script is wrapped in newlines, and the statement separator follows on its own
        // line.
        script = "\n" + createScript + "\n" + lineSeparator + "\n";
    }
}
