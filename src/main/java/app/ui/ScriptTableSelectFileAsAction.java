/*
 * File-save variant of the table select script action: the script comes from TableScriptAction2,
 * the save step from ScriptUtils.saveScriptAs and the stored properties from ProductSettings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableSelectFileAsAction extends TableScriptAction2
{
    public ScriptTableSelectFileAsAction()
    {
        super("SCRIPT_TABLE_SELECT_FILEAS"); //$NON-NLS-1$
    }

    /**
     * After the base class builds script, it is offered for saving under the "document.scripts"
     * setting, and the settings are then persisted.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        Properties mySettings = ProductSettings.getInstance2().readProperties();
        
        ScriptUtils.saveScriptAs(frame, script, mySettings, "document.scripts");
        
        // The returned instance is discarded; saveSettings is then called statically.
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
