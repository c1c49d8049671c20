package app.ui;

import java.util.Properties;

/**
 * Contract for components that store or restore preferences under a title, using a Properties
 * object for the values.
 */
public interface PreferenceStore
{
	public void storePreferences(String title, Properties props);
	public void restorePreferences(String title, Properties props);
}
