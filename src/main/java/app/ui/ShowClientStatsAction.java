package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

/**
 * Toggles the client statistics display: after reloading display options it flips showClientStats,
 * mirrors the new state on the toolbar toggle button and the menu check item, then writes
 * "show.clientstats" to product settings and saves at once.
 */
public final class ShowClientStatsAction extends ResultDisplaySettings
{
    public ShowClientStatsAction()
    {
        super( "SHOW_CLIENT_STATS" );
    }
    
    @Override
    public void performAction( WorkspaceFrame frame, ActionEvent e )
    {
        // re-read the display options to get the latest state
        loadDisplayOptions();

        // Toolbar 1 and menu 3 must each hold an item with this command, since both results are
        // used without a null check.
        KeyStrokeToggleButton toggleBtn = (KeyStrokeToggleButton)frame.getToolBar( 1 ).findButtonByCommand( "SHOW_CLIENT_STATS" );
        JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem)frame.getStandardMenuBar().getMenuAt( 3 ).findItemByCommand( "SHOW_CLIENT_STATS" );
        
        // Both branches keep field, button, menu item and stored setting equal, so the next reload
        // reads the state just set.
        if( showClientStats )
        {
            showClientStats = false;
            toggleBtn.setSelected( false );
            menuItem.setSelected( false );
            ProductSettings.getInstance2().readProperties().setProperty( "show.clientstats", "false" );
            ProductSettings.saveSettings(); // do this right away
        }
        else
        {
            showClientStats = true;
            toggleBtn.setSelected( true );
            menuItem.setSelected( true );
            ProductSettings.getInstance2().readProperties().setProperty( "show.clientstats", "true" );
            ProductSettings.saveSettings(); // do this right away
        }
    }
}
