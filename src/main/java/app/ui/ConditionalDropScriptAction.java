/*
 * Builds a drop-tablespace SQL script for the tablespace targeted in the workspace frame and
 * stores it in the script field. The field is left null when there is no target, connection,
 * profile or tablespace. The scripts.useconditionaldrop option picks the conditional form.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generate script to drop a tablespace, optionally as a conditional drop.
 */
public class ConditionalDropScriptAction extends AppAction
{
    /**
     * The resulting drop tablespace script.
     */
    protected String script = null;

    /**
     * Constructs a new ConditionalDropScriptAction.
     * 
     * @param commandKey
     *            the command key
     */
    public ConditionalDropScriptAction( String commandKey )
    {
        super(commandKey);
    }

    /**
     * Activate the action.
     * 
     * @param wf
     *            the workspace frame
     * @param ae
     *            the action event
     */
    public void performAction( WorkspaceFrame wf, ActionEvent ae )
    {
    	boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Reset first so that an early return never leaves an earlier script behind.
        script = null;
        ObjectIdentity2 oi = TablespaceTargetFactory.createTarget( wf );
        if ( oi == null ) return;
		if ( oi.connection == null || oi.profile == null ) return;
        
		Properties properties = ProductSettings.getInstance2().getProperties();
        String delim = oi.profile.getStatementSeparator();
        String spaceIndent = properties.getProperty("scripts.spaceindent","4");
        int space = 0;
        // The fallback indent is a newline plus a tab; scripts.spaceindent "4" turns it into a
        // newline plus four spaces, and an unparsable value keeps the tab.
        String indent = "\n\t";
        try {
            space = Integer.parseInt(spaceIndent);
            indent = "\n" + ProductSettings.repeatChar(' ', space);
        } catch (Exception ex) {}
        
        StringBuilder begin = new StringBuilder();
        StringBuilder end = new StringBuilder();
        boolean qualify = DbVendorSettings.isQualifyObjectSupported( oi.profile );
        // begin and end are filled by DbVendorSettings for this profile and later passed to the
        // builder as the opening and closing strings.
        DbVendorSettings.appendQuoteIdentifier( oi.profile, begin, end);
        
        TablespaceInfo tbi = null;
        if ( oi.profile.isOracle() )
        {
        	// find the tablespace by name
        	TablespaceInfo nameTbi = new TablespaceInfo();
        	// For Oracle the lookup uses a template object whose tableSpaceType field holds the
        	// target object name.
        	nameTbi.tableSpaceType = oi.objectName;
        	tbi = TablespaceQuery.findTablespace( oi.profile, oi.connection, nameTbi );
        }
        else
        {
        	tbi = TablespaceQuery.getTablespace( oi.profile, oi.connection, oi.objectName);
        }
        if (tbi == null) return;


        script = TablespaceSqlBuilder.dropTablespace( oi.profile, tbi, indent, begin.toString(), end.toString(), qualify, useConditionalDrop );
        
        // Wrapped in newlines and ended with the profile's statement separator on its own line.
        script = "\n" + script + "\n" + delim + "\n";
    }
}
