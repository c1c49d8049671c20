/*
 * Builds a drop script for the remote-table nickname selected in the workspace and keeps it in
 * generatedScript. The run resolves node info, reads the indent and conditional-drop settings, and
 * takes quoting and qualification from the profile. It then looks up the nickname through
 * TableCatalogQuery and passes everything to NicknameScripter.dropNickname, wrapping the result
 * with the statement delimiter.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a drop script for a remote table nickname into generatedScript. The field stays null when
 * there is no node info, connection, profile or nickname.
 */
public class GenerateNicknameDropScriptAction extends AppAction {
	protected String generatedScript = null;

	public GenerateNicknameDropScriptAction(String commandKey) {
		super(commandKey);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent actionEvent) {
		// The conditional-drop option is read before the other checks and goes only to
		// dropNickname as its last argument.
		boolean usesConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first, so an early return cannot leave the previous run's script in place.
		generatedScript = null;

		ObjectIdentity2 info = NodeInfoFactory.buildInfo(frame);

		if (info == null) {
			return;
		}

		if (info.connection == null || info.profile == null) {
			return;
		}

		Properties props = ProductSettings.getInstance2().readProperties();
		String delimiter = info.profile.getStatementSeparator();

		// The indent width comes from settings and defaults to 4 spaces; "2", for example, gives
		// "\n  ". A non-numeric value keeps "\n\t".
		String identation = "4";
		// The literal "4" is passed as the default, so a missing setting still gives four spaces.
		identation = props.getProperty("scripts.spaceindent", identation);
		String newline = "\n\t";

		try {
			int space = Integer.parseInt(identation);
			// The builder starts with the newline, and the repeated spaces are appended after it.
			StringBuilder temp = new StringBuilder("\n");
			temp.append(ProductSettings.repeatChar(' ', space));
			newline = temp.toString();
		} catch (Exception ex) {
			// keep the default indentation
		}

		StringBuilder temp = new StringBuilder();
		StringBuilder temp2 = new StringBuilder();
		boolean isQualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
		DbVendorSettings.appendQuoteIdentifier(info.profile, temp, temp2);
		// The database, schema and object name all come from the node info; a lookup that returns
		// null ends the run with no script.
		NicknameType nick = TableCatalogQuery.findRemoteTable(info.profile, info.connection, info._database,
				info._schema, info.objectName);
		if (nick == null) {
			return;
		}

		String script = NicknameScripter.dropNickname(info.profile, nick, newline, temp.toString(), temp2.toString(),
				isQualify, usesConditionalDrop);
		// The script is framed by newlines and followed by the profile's statement delimiter.
		generatedScript = "\n" + script + "\n" + delimiter + "\n";
	}
}
