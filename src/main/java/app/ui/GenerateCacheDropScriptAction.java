/*
 * Builds an unbind script for the selected cache node into generatedScript. Unlike the create and
 * alter actions, it reads scripts.useconditionaldrop and loads the cache record with loadFirst
 * rather than loadFirstMatching. It passes the conditional flag through to
 * CacheScriptBuilder.generateUnbindScript and reads settings with getProperties rather than
 * readProperties.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateCacheDropScriptAction extends AppAction {

	protected String generatedScript = null;

	public GenerateCacheDropScriptAction(String text) {
		super(text);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt) {
		// generatedScript stays null when nothing is selected, the selection lacks a connection or
		// profile, or no cache record loads.
		boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		generatedScript = null;
		ObjectIdentity2 oi = CacheNodeInfoFactory.resolveSelection(frame);
		if (oi == null) return;
		if (oi.connection == null || oi.profile == null) return;

		Properties prop = ProductSettings.getInstance2().getProperties();
		String statementSep = oi.profile.getStatementSeparator();
		String spaceIndent = prop.getProperty("scripts.spaceindent", "4");

		String breakAndTab = "\n\t";
		int spaces = 4;
		// A non-numeric scripts.spaceindent keeps the newline-and-tab default. For example, "2"
		// gives a newline followed by two spaces.
		try {
			spaces = Integer.parseInt(spaceIndent);
			String spc = ProductSettings.repeatChar(' ', spaces);
			breakAndTab = "\n" + spc;
		} catch (Exception e) {
		}
		StringBuilder startQuote = new StringBuilder();
		StringBuilder endQuote = new StringBuilder();

		boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported(oi.profile);
		DbVendorSettings.appendQuoteIdentifier(oi.profile, startQuote, endQuote);

		CacheSettings rule = SqlServerMetadataLoader.loadFirst(oi.profile, oi.connection, oi.objectName);
		if (rule == null) return;

		// useConditionalDrop is the last argument, so the builder decides the form of the
		// conditional drop; this method only frames the result.
		String unbindScript = CacheScriptBuilder.generateUnbindScript(oi.profile, rule, breakAndTab, statementSep, startQuote.toString(), endQuote.toString(), qualifyObject, useConditionalDrop);
		// Framed by newlines and ended with the profile's statement separator.
		generatedScript = "\n" + unbindScript + "\n" + statementSep + "\n";
	}

}
