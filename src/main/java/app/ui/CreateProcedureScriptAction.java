package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * An action that generates a CREATE PROCEDURE script and allows the
 * user to save it to disk.
 */
public class CreateProcedureScriptAction extends GenerateProcedureCreateScriptAction
{
	public CreateProcedureScriptAction() 
	{
		super("SCRIPT_PROCEDURE_CREATE_FILEAS");
	}

    // create-procedure script, saved to a file
    @Override
    public void performAction(WorkspaceFrame disp, ActionEvent ev)
	{
    	// The superclass fills generatedScript, so it must run before the save.
    	super.performAction(disp, ev);
    	Properties props = ProductSettings.getInstance2().readProperties();
    	ScriptUtils.saveScriptAs(disp, generatedScript, props, "document.scripts");
    	ProductSettings.getInstance2();
    	// Settings are written after saveScriptAs, which received the same props.
    	ProductSettings.saveSettings();
	}
}
