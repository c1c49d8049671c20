/*
 * Flips the pivot table display setting. It then sets the toolbar toggle button and the menu check
 * item to the new state and saves that state under show.pivotTable.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

/**
 * Toggles showing the pivot table.
 */
public final class PivotTableToggleAction extends ResultDisplaySettings {

    public PivotTableToggleAction() {
        super("SHOW_PIVOT_TABLE");
    }

    @Override
    public void performAction(WorkspaceFrame aParent, ActionEvent aActionEvent) {
        // The stored options are reloaded first, so the flip starts from the saved value rather
        // than from an older field value.
        loadDisplayOptions();
        // The casts assume that toolbar 1 holds a toggle button and menu 3 holds a check box item
        // for this command.
        KeyStrokeToggleButton tbutton = (KeyStrokeToggleButton) aParent.getToolBar(1).findButtonByCommand("SHOW_PIVOT_TABLE");
        JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) aParent.getStandardMenuBar().getMenuAt(3).findItemByCommand("SHOW_PIVOT_TABLE");
        if (showPivotTable) {
            showPivotTable = false;
            tbutton.setSelected(false);
            menuItem.setSelected(false);
            ProductSettings.getInstance().readProperties().setProperty("show.pivotTable", "false");
            ProductSettings.saveSettings();
        } else {
            showPivotTable = true;
            tbutton.setSelected(true);
            menuItem.setSelected(true);
            ProductSettings.getInstance().readProperties().setProperty("show.pivotTable", "true");
            ProductSettings.saveSettings();
        }
    }
}
