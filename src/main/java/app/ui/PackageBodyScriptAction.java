/*
 * Builds the package body script through the inherited action, then offers it in a save-as dialog
 * using the product settings properties and the document.scripts key, and finally saves the
 * product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class PackageBodyScriptAction extends DropAndCreateScriptAction
{
    public PackageBodyScriptAction()
    {
        super("SCRIPT_PACKAGEBODY_CREATE_FILEAS");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);

	        Properties props = ProductSettings.getInstance2().getProperties();
	        ScriptUtils.saveScriptAs(frame, this.script, props,
        	        	                  "document.scripts");

        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
