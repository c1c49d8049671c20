/*
 * Flips the results.display.querystats setting in the product settings, on when it reads true and
 * off otherwise, and saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public final class ToggleQueryStatsAction extends AppAction
{
    public ToggleQueryStatsAction()
    {
        super("WINDOW_SHOW_QUERYSTATS");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // reverse the setting & save it
        Properties props = ProductSettings.getInstance2().getProperties();
        // A missing key counts as on, because the default is true. Turning it off stores a value
        // other than true instead of removing the key, since a missing key would read as on again.
        boolean checked = props.getProperty("results.display.querystats", "true").equals("true");
        if (checked)
            props.setProperty("results.display.querystats", "");
        else
            props.setProperty("results.display.querystats", "true");
        // save it
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
}
