/*
 * Keeps one static table of syntax colours plus the on/off and bold flags, all seeded from
 * OptionSettings at class load. Each instance adds its kit class to targetKits, and
 * updateSettingsMap fills only that exact kit's map with the SQL token context and one coloring
 * per COLORED_TOKENS entry. The static setters change the table or a flag and then call
 * refreshKits, which pushes fresh colorings into Settings for every registered kit.
 * getTokenColoring is the one place that turns a token name into a Coloring;
 * SQLCustomFontColorSettings reads it too.
 */
package com.torsalor.aquaeditor.sql;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.netbeans.editor.AcceptorFactory;
import org.netbeans.editor.Coloring;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Settings.AbstractInitializer;
import org.netbeans.editor.SettingsDefaults;
import org.netbeans.editor.SettingsUtil;
import org.netbeans.editor.TokenContext;
import org.netbeans.editor.TokenID;

/**
 * Installs the SQL token context for one kit class and holds the syntax colours that the options
 * set; a colour change reaches the kits at once.
 */
public class SQLStdSettingsInitializer extends AbstractInitializer {
	public static final String NAME = "sql-settings-initializer"; // NOI18N
	/**
	 * Only the bold style of this font matters, because colorings use FONT_MODE_APPLY_STYLE.
	 */
	private static final Font boldFont = SettingsDefaults.defaultFont.deriveFont(Font.BOLD);
	/**
	 * These tokens get a coloring entry. A token listed here without a colour in colors gets a
	 * null coloring.
	 */
	private static final TokenID[] COLORED_TOKENS = { SQLStdTokenContext.KEYWORD, SQLStdTokenContext.KEYWORD_VENDOR,
			SQLStdTokenContext.KEYWORD_DATATYPE, SQLStdTokenContext.KEYWORD_FUNCTION, SQLStdTokenContext.KEYWORD_SYSTABLE,
			SQLStdTokenContext.QUOTED_TEXT, SQLStdTokenContext.BBCOMMENT, SQLStdTokenContext.SSCOMMENT,
			SQLStdTokenContext.DDCOMMENT, SQLStdTokenContext.COMMAND, SQLStdTokenContext.NUMERIC };

	/**
	 * Read from the options once at class load; setSyntaxColor replaces the value later.
	 */
	private static boolean syntaxColor = OptionSettings.getPropertyBool(OptionSettings.SYNTAX_COLORING_ENABLED, OptionSettingsDefaults.SYNTAX_COLORING_ENABLED);
	private static boolean syntaxColorBold = OptionSettings.getPropertyBool(OptionSettings.SYNTAX_COLORING_ENABLE_BOLD, OptionSettingsDefaults.SYNTAX_COLORING_ENABLE_BOLD);
	/** Colour by token name. */
	private static final Map<String, Color> colors = new HashMap<String, Color>();
	/**
	 * Every kit class passed to a constructor, in order; registering a class twice keeps both
	 * entries. The list is guarded by its own monitor, separate from the class lock around colors.
	 */
	private static final List<Class> targetKits = new ArrayList<Class>();

	// The colours that the options saved, else their defaults.
	static {
		colors.put(SQLStdTokenContext.KEYWORD.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_KEYWORDS, OptionSettingsDefaults.SYNTAX_COLORING_KEYWORDS));
		colors.put(SQLStdTokenContext.KEYWORD_VENDOR.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_KEYWORDS_VENDOR, OptionSettingsDefaults.SYNTAX_COLORING_KEYWORDS_VENDOR));
		colors.put(SQLStdTokenContext.KEYWORD_DATATYPE.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_DATATYPES, OptionSettingsDefaults.SYNTAX_COLORING_DATATYPES));
		colors.put(SQLStdTokenContext.KEYWORD_FUNCTION.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_FUNCTIONS, OptionSettingsDefaults.SYNTAX_COLORING_FUNCTIONS));
		colors.put(SQLStdTokenContext.KEYWORD_SYSTABLE.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_SYSTEMTABLES, OptionSettingsDefaults.SYNTAX_COLORING_SYSTEMTABLES));
		colors.put(SQLStdTokenContext.QUOTED_TEXT.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_QUOTEDSTRINGS, OptionSettingsDefaults.SYNTAX_COLORING_QUOTEDSTRINGS));
		// At this point targetKits is still empty, so the refreshKits call inside
		// setCommentColoring updates nothing.
		setCommentColoring(OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_COMMENTS, OptionSettingsDefaults.SYNTAX_COLORING_COMMENTS));
		colors.put(SQLStdTokenContext.COMMAND.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_COMMANDS, OptionSettingsDefaults.SYNTAX_COLORING_COMMANDS));
		colors.put(SQLStdTokenContext.NUMERIC.getName(), OptionSettings.getPropertyColor(OptionSettings.SYNTAX_COLORING_NUMERIC, OptionSettingsDefaults.SYNTAX_COLORING_NUMERIC));
	}

	private final Class targetKit;

	/**
	 * @param targetKit
	 *            kit to which this initializer is assigned; the settings of other kit classes,
	 *            its subclasses too, are left alone.
	 */
	public SQLStdSettingsInitializer(Class targetKit) {
		super(NAME);
		this.targetKit = targetKit;
		// Registering here lets later colour changes reach this kit without the settings system
		// rebuilding its map.
		synchronized (targetKits) {
			targetKits.add(targetKit);
		}
	}

	public void updateSettingsMap(Class kitClass, Map settingsMap) {
		if (kitClass == targetKit) {
			// Merges the SQL context into any token contexts that the map already lists, rather
			// than replacing them.
			SettingsUtil.updateListSetting(settingsMap, "token-context-list", new TokenContext[] { SQLStdTokenContext.context });
			// Characters that count as part of an identifier follow Java's rules.
			settingsMap.put("identifier-acceptor", AcceptorFactory.JAVA_IDENTIFIER);
			// A null coloring is still put, so with coloring off each token gets an explicit null
			// entry.
			for (TokenID id : COLORED_TOKENS)
				settingsMap.put(coloringName(id), getTokenColoring(id.getName()));
		}
	}

	private static String coloringName(TokenID id) {
		// Example: with a context prefix P, the key is P plus the token name plus -coloring. Both
		// updateSettingsMap and refreshKits build keys here, so the keys they write always match.
		return SQLStdTokenContext.context.getNamePrefix() + id.getName() + "-coloring";
	}

	/**
	 * The coloring of a token, by its name; null while syntax coloring is off and for tokens drawn
	 * in the text colour. Keywords are bold when bold is on.
	 */
	public static synchronized Coloring getTokenColoring(String tokenName) {
		Color color = colors.get(tokenName);
		if (!syntaxColor || color == null)
			return null;
		// With bold on, any name starting with "keyword" gets boldFont; every other name gets a
		// null font, so only its colour applies.
		Font font = syntaxColorBold && tokenName.startsWith("keyword") ? boldFont : null;
		return new Coloring(font, Coloring.FONT_MODE_APPLY_STYLE, color, null);
	}

	/** Puts the current colorings into the settings of every SQL kit, which repaints its editors. */
	private static void refreshKits() {
		List<Class> kits;
		synchronized (targetKits) {
			// Copied under the lock and iterated outside it, so a kit registering meanwhile cannot
			// disturb the loop, and Settings.setValue never runs while targetKits is held.
			kits = new ArrayList<Class>(targetKits);
		}
		for (Class kit : kits)
			for (TokenID id : COLORED_TOKENS)
				Settings.setValue(kit, coloringName(id), getTokenColoring(id.getName()));
	}

	private static void setColor(TokenID id, Color color) {
		// The map is changed under the same class lock that getTokenColoring holds, and
		// refreshKits runs only after that lock is released.
		synchronized (SQLStdSettingsInitializer.class) {
			colors.put(id.getName(), color);
		}
		refreshKits();
	}

	public static void setSyntaxColor(boolean colored) {
		syntaxColor = colored;
		refreshKits();
	}

	public static void setSyntaxColorBold(boolean bold) {
		// Only names starting with "keyword" change, but every coloring is pushed again.
		syntaxColorBold = bold;
		refreshKits();
	}

	public static void setKeywordColoring(Color color) {
		setColor(SQLStdTokenContext.KEYWORD, color);
	}

	public static void setKeywordVendorColoring(Color color) {
		setColor(SQLStdTokenContext.KEYWORD_VENDOR, color);
	}

	public static void setDataTypeColoring(Color color) {
		setColor(SQLStdTokenContext.KEYWORD_DATATYPE, color);
	}

	public static void setFunctionColoring(Color color) {
		setColor(SQLStdTokenContext.KEYWORD_FUNCTION, color);
	}

	public static void setSysTableColoring(Color color) {
		setColor(SQLStdTokenContext.KEYWORD_SYSTABLE, color);
	}

	public static void setQuotedStringColoring(Color color) {
		setColor(SQLStdTokenContext.QUOTED_TEXT, color);
	}

	/** The three comment forms share one colour. */
	public static void setCommentColoring(Color color) {
		synchronized (SQLStdSettingsInitializer.class) {
			colors.put(SQLStdTokenContext.BBCOMMENT.getName(), color);
			colors.put(SQLStdTokenContext.SSCOMMENT.getName(), color);
			colors.put(SQLStdTokenContext.DDCOMMENT.getName(), color);
		}
		refreshKits();
	}

	public static void setCommandColoring(Color color) {
		setColor(SQLStdTokenContext.COMMAND, color);
	}

	public static void setNumericColoring(Color color) {
		setColor(SQLStdTokenContext.NUMERIC, color);
	}
}
