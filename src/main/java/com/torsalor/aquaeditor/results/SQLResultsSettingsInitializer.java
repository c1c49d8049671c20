package com.torsalor.aquaeditor.results;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import org.netbeans.editor.AcceptorFactory;
import org.netbeans.editor.BaseKit;
import org.netbeans.editor.Coloring;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Settings.AbstractInitializer;
import org.netbeans.editor.SettingsDefaults;
import org.netbeans.editor.SettingsUtil;
import org.netbeans.editor.TokenContext;

/**
 * Installs the results token context for one kit class and holds the shared colorings used for SQL
 * and error text in results, from the saved results options; a change reaches the kits at once.
 */
public class SQLResultsSettingsInitializer extends AbstractInitializer {
	private final Class targetKit;
	public static final String NAME = "sqlresults-settings-initializer"; // NOI18N
	static boolean _isSyntaxColorEnabled = OptionSettings.getPropertyBool(OptionSettings.RESULTS_SYNTAX_COLORING_ENABLED, OptionSettingsDefaults.RESULTS_SYNTAX_COLORING_ENABLED);
	private static Font boldFont = SettingsDefaults.defaultFont.deriveFont(Font.BOLD);
	private static Font italicFont = SettingsDefaults.defaultFont.deriveFont(Font.ITALIC);

	public static Coloring textColoring = new Coloring(null, Color.BLACK, null);
	public static Coloring sqlColoring = new Coloring(null, 2, OptionSettings.getPropertyColor(OptionSettings.RESULTS_SYNTAX_COLORING_SQLSTMT, OptionSettingsDefaults.RESULTS_SYNTAX_COLORING_SQLSTMT), null);
	public static Coloring errorColoring = new Coloring(null, 2, OptionSettings.getPropertyColor(OptionSettings.RESULTS_SYNTAX_COLORING_SQLERROR, OptionSettingsDefaults.RESULTS_SYNTAX_COLORING_SQLERROR), null);
	static Coloring blackColoring = new Coloring(null, 2, Color.black, null);

	/**
	 * Constructor
	 *
	 * @param targetKit
	 *            kit to which this initializer is assigned. If the kit class passed
	 *            to updateSettingsMap is not this class, the settings are not modified.
	 *            This should be target kit and not any of it's children.
	 */
	public SQLResultsSettingsInitializer(Class targetKit) {
		super(NAME);
		this.targetKit = targetKit;
	}

	/**
	 * Kit classes are compared with ==, so subclasses of the target kit match neither branch.
	 */
	public final void updateSettingsMap(Class kitClass, Map settingsMap) {
		// Token colorings are added only while the map for BaseKit itself is being updated.
		if (kitClass == BaseKit.class) {
			new SQLResultsTokenColoringInitializer().updateSettingsMap(kitClass, settingsMap);
		}

		// The following code will only be executed when the
		// kitClass is the same as the targetClass for which
		// this initializer was constructed.
		if (kitClass == targetKit) {
			SettingsUtil.updateListSetting( // Add syntax layer
					settingsMap, "token-context-list", new TokenContext[] { SQLResultsTokenContext.context });

			// Update the setting for identifier acceptor
			settingsMap.put("identifier-acceptor", AcceptorFactory.JAVA_IDENTIFIER);
		}

	}

	/** Puts the current token colorings into BaseKit's settings, which repaints the results editors. */
	private static void refreshKits() {
		Map settingsMap = new HashMap();
		new SQLResultsTokenColoringInitializer().updateSettingsMap(BaseKit.class, settingsMap);
		for (Object e : settingsMap.entrySet())
			Settings.setValue(BaseKit.class, (String) ((Map.Entry) e).getKey(), ((Map.Entry) e).getValue());
	}

	public static void setSyntaxColor(boolean colored) {

		_isSyntaxColorEnabled = colored;
		refreshKits();
	}

	public static void setSQLStmtColoring(Color color) {
		// A new Coloring is assigned rather than the old one changed, so code still holding the
		// previous instance keeps the old color.
		sqlColoring = new Coloring(boldFont, 2, color, null);
		refreshKits();
	}

	public static void setSQLErrorColoring(Color color) {
		errorColoring = new Coloring(boldFont, 2, color, null);
		refreshKits();
	}
}
