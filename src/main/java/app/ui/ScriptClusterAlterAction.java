/*
 * Handles the "SCRIPT_CLUSTER_ALTER" command: the parent generates the alter script, and when one
 * results a query window is opened and filled with it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptClusterAlterAction extends GenerateClusterAlterScriptAction
{
    public ScriptClusterAlterAction()
    {
        super( "SCRIPT_CLUSTER_ALTER" );
    }

    @Override
    public void performAction( WorkspaceFrame frame, ActionEvent e )
    {
        super.performAction( frame, e );
        if( script != null )
        {
            QueryPanel queryAnalyzer = ScriptUtils.openQueryWindow( frame, owner, false );
            // Opening the window may give null, in which case the script is not shown.
            if( queryAnalyzer != null )
            {
                queryAnalyzer.setText( script );

                Object source = null;
            }
        }
    }
}
