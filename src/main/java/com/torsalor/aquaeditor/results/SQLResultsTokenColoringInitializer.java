/*
 * Fills a settings map with colorings for three of the results pane's token kinds. Each coloring
 * is picked from the static colorings of SQLResultsSettingsInitializer according to its
 * syntax-color flag.
 */
package com.torsalor.aquaeditor.results;

import java.util.Map;

import org.netbeans.editor.Coloring;

/**
 * Puts the coloring of each results token into a kit's settings, under the token's full name
 * followed by "-coloring". With syntax coloring off every token is drawn black.
 */
class SQLResultsTokenColoringInitializer {

	public void updateSettingsMap(Class kitClass, Map settingsMap) {
		// The flag is read once per call, so all three entries agree even if the flag changes
		// meanwhile.
		boolean colored = SQLResultsSettingsInitializer._isSyntaxColorEnabled;
		put(settingsMap, SQLResultsTokenContext.TEXT.getName(), colored ? SQLResultsSettingsInitializer.textColoring : SQLResultsSettingsInitializer.blackColoring);
		put(settingsMap, SQLResultsTokenContext.SQL_TEXT.getName(), colored ? SQLResultsSettingsInitializer.sqlColoring : SQLResultsSettingsInitializer.blackColoring);
		put(settingsMap, SQLResultsTokenContext.ERROR_TEXT.getName(), colored ? SQLResultsSettingsInitializer.errorColoring : SQLResultsSettingsInitializer.blackColoring);
	}

	private static void put(Map settingsMap, String tokenName, Coloring coloring) {
		// Example: with the context prefix sqlresults-, the TEXT token's key becomes
		// sqlresults-text-coloring.
		settingsMap.put(SQLResultsTokenContext.context.getNamePrefix() + tokenName + "-coloring", coloring);
	}
}
