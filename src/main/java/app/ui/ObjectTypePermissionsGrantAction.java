package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Save the object type permission grant script to a file. */
public class ObjectTypePermissionsGrantAction extends GenerateObjectTypePermissionsGrantScriptAction
{
	/**
	 * Constructor
	 */
	public ObjectTypePermissionsGrantAction()
	{
		super("SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT_FILEAS");
	}

    /**
     * Generates the script and saves it to a file. */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The superclass generates script first. It is then offered for saving.
		super.performAction(frame, e);
	    Properties properties = ProductSettings.getInstance2().getProperties();
		ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");

		/**
		 * Save settings. */
		ProductSettings.getInstance2();
		// Settings are saved after the save dialog, so the chosen location is stored.
		ProductSettings.saveSettings();
	}
}
