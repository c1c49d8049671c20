/*
 * Runs the inherited script generation, then, when a script was produced, puts its text into the
 * query window returned by ScriptUtils; a null window leaves the script unused.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropRollbackSegmentScriptAction extends GenerateRollbackSegmentDropScriptAction
{
	public DropRollbackSegmentScriptAction() { super( "SCRIPT_ROLLBACKSEGMENT_DROP" ); }

	@Override
	public	void	performAction( WorkspaceFrame owner, ActionEvent ae )
	{
		super.performAction( owner, ae );
		if ( script != null )
		{
			QueryPanel	qp = ScriptUtils.openQueryWindow
				( owner, this.owner, false );
			if ( qp != null )
			{
				qp.setText( script );
				qp = null;
			}
		}
	}
}
