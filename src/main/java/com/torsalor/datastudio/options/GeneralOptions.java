package com.torsalor.datastudio.options;

import com.torsalor.editor.standalone.api.settings.EditorPreferences;

import java.awt.Color;

import app.ui.ConnectionProfile;

public class GeneralOptions
{
    /**
     * Returns whether anti-aliased text is enabled.
     */
    public static boolean getAntiAliasedText() {
        // Off unless the "aa.text" setting is present and true.
        return(OptionSettings.getPropertyBool("aa.text", false));
    }


    /**
     * Applies the anti-aliasing setting to the editor preferences of each text type.
     */
    public static void setAntiAliasedText(boolean f) {
		// This only pushes the flag into the editor preferences of the types listed below; it does
		// not write the "aa.text" value read by getAntiAliasedText. Any other type keeps its own
		// setting.
		EditorPreferences.setAntialias("text/plain", f);
		EditorPreferences.setAntialias("text/plain2", f);
		EditorPreferences.setAntialias("text/html", f);
		EditorPreferences.setAntialias("text/xml", f);
		EditorPreferences.setAntialias("text/x-java", f);
		EditorPreferences.setAntialias("text/javascript", f);
    }


	/**
	 * The profile's own tab color comes first, then the environment color. Returns null when cp is
	 * null, or when the environment is not exactly "Production", "Development" or "Test", so
	 * callers must handle having no color.
	 */
	public static Color getTabColor(ConnectionProfile cp)
	{
		if (cp != null) {
			// The highlight color set in the Connection Manager takes precedence over
			// any of the general or environment specific defaults.
			Color cc = cp.getTabColor();
			if (cc != null)
				return(cc);

			// Get the environment specific color we should use for this connection. If the name of the
			// environment is not one we recognize, fall thru to the default returned for no color.
			String environment = cp.getServerType();
			if ("Production".equals(environment)) //$NON-NLS-1$
				return(OptionSettings.getPropertyColor("highlight.production.tab", OptionSettingsDefaults.HIGHLIGHT_PRODUCTION_TAB)); //$NON-NLS-1$
			else if ("Development".equals(environment)) //$NON-NLS-1$
				return(OptionSettings.getPropertyColor("highlight.development.tab", OptionSettingsDefaults.HIGHLIGHT_DEVELOPMENT_TAB)); //$NON-NLS-1$
			else if ("Test".equals(environment)) //$NON-NLS-1$
				return(OptionSettings.getPropertyColor("highlight.test.tab", OptionSettingsDefaults.HIGHLIGHT_TEST_TAB)); //$NON-NLS-1$
		}
		return(null);
	}

	public static boolean isCtrlTabDocumentCyclingEnabled() {
		return(OptionSettings.getPropertyBool("appearance2.ctrltabdocumentcycling", false));
	}
}
