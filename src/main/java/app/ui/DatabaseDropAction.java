/*
 * Once the superclass has generated the drop script, it opens a query window through ScriptUtils
 * and puts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Scripts the drop of a database into a query window.
 */
public class DatabaseDropAction extends GenerateDatabaseDropScriptAction
{
    public DatabaseDropAction()
    {
        super( "SCRIPT_DATABASE_DROP" );
    }

    public void performAction( WorkspaceFrame w, ActionEvent ae )
    {
        super.performAction( w, ae );
        // If no script was generated, no window is opened.
        if ( generatedScript != null )
        {
            QueryPanel qp = ScriptUtils.openQueryWindow( w, owner, false );
            // If no query panel comes back, the script is not shown anywhere.
            if ( qp != null )
            {
                qp.setText( generatedScript );
                Object cleared = null;
            }
        }
    }
}
