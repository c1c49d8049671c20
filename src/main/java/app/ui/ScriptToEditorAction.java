package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the script through the superclass, then pastes it into a query window.
 */
public class ScriptToEditorAction extends GenerateDumpDeviceCreateScriptAction
{
	/**
	 * Creates a new instance.
	 */
	public ScriptToEditorAction()
	{
		super( "SCRIPT_DUMPDEVICE_CREATE" );
	}

	/**
	 * Handles the event by generating a script and inserting it into a
	 * query editor window.
	 * 
	 * @param frame the workspace frame.
	 * @param evt the event.
	 */
	@Override
	public void performAction( WorkspaceFrame frame,ActionEvent evt )
	{
		/* generate script */
		super.performAction( frame, evt );
		
		/* if script was generated */
		if ( this.script != null )
		{
			/* get query window */
			QueryPanel queryWindow = ScriptUtils.openQueryWindow( frame, this.owner, false );
			// When no window opens, the generated script is dropped and nothing is reported.
			if ( queryWindow == null )
				return;

			/* paste script */
			queryWindow.insertText( this.script );
		}
	}
}
