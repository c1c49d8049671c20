/*
 * Toggles the execution-plan display setting, keeping the toolbar toggle button, the menu check
 * item and the stored show.execplan property in step.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

public final class ShowExecPlanAction extends ResultDisplaySettings 
{
    public ShowExecPlanAction()
    {
        super("SHOW_EXEC_PLAN");
    }

    @Override
    public void performAction(WorkspaceFrame workspace, ActionEvent event)
    {
        // Runs before showExecPlan is read, since that flag decides which way the toggle goes.
        loadDisplayOptions();
        
        // Both controls are found by the same command name, in toolbar 1 and menu 3.
        KeyStrokeToggleButton toolbarButton = (KeyStrokeToggleButton)workspace.getToolBar(1).findButtonByCommand("SHOW_EXEC_PLAN");
        JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem)workspace.getStandardMenuBar().getMenuAt(3).findItemByCommand("SHOW_EXEC_PLAN");
        if(showExecPlan)
        {
            showExecPlan = false;
            toolbarButton.setSelected(false);
            menuItem.setSelected(false);
            // Stored as the text true or false and saved at once on each toggle.
            ProductSettings.getInstance2().readProperties().setProperty("show.execplan", "false");
            ProductSettings.saveSettings();
        } else
        {
            showExecPlan = true;
            toolbarButton.setSelected(true);
            menuItem.setSelected(true);
            ProductSettings.getInstance2().readProperties().setProperty("show.execplan", "true");
            ProductSettings.saveSettings();
        }
    }
}
