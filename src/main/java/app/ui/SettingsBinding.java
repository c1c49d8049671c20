/*
 * Contract for components that write their state to a Properties object and restore it from one.
 */
package app.ui;

import java.util.Properties;

public interface SettingsBinding {
    void saveProperties(Properties iproperties);
    void loadProperties(Properties iproperties);
}
