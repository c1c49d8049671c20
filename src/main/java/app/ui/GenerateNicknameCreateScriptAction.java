/*
 * Builds the DDL for the nickname selected in the workspace and stores it in script. It resolves
 * the target through NodeInfoFactory and reads the indent and three script options from settings.
 * It then fetches the remote table and concatenates an optional drop, the create and optional
 * permissions. Each of the first two statements ends with the batch separator between line
 * separators.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a nickname DDL script into script. It stays null if no target, connection, profile or
 * remote table is found.
 */
public class GenerateNicknameCreateScriptAction extends AppAction {

	protected String script = null;

	public GenerateNicknameCreateScriptAction(String id) {
		super(id);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ev) {
		// Read before any check and passed only to the drop builder, so it has no effect when
		// scripts.dropncreate is off.
		boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first, so an early return never leaves an earlier script behind.
		script = null;
		ObjectIdentity2 targets = NodeInfoFactory.buildInfo(frame);
		// The connection is checked here together with the target; the profile is checked on its
		// own below.
		if (targets == null || targets.connection == null)
			return;
		ConnectionProfile product = targets.profile;
		if (product == null)
			return;
		Properties properties = ProductSettings.getInstance2().readProperties();
		String batchSeparator = product.getStatementSeparator();
		// Indent is a newline plus scripts.spaceindent spaces (default 4), e.g. "2" gives "\n  ".
		// A non-numeric value keeps "\n\t".
		String spaces = properties.getProperty("scripts.spaceindent", "4");
		String indent = "\n\t";
		try {
			int size = Integer.parseInt(spaces);
			indent = "\n" + ProductSettings.repeatChar(' ', size);
		} catch (Exception e) {
		}
		StringBuilder schema = new StringBuilder();
		StringBuilder nickname = new StringBuilder();
		boolean qualifyObjects = DbVendorSettings.isQualifyObjectSupported(product);
		// schema and nickname start empty and are passed to appendQuoteIdentifier; their contents
		// are later passed to the builders as the two quote strings.
		DbVendorSettings.appendQuoteIdentifier(product, schema, nickname);
		NicknameType nick = TableCatalogQuery.findRemoteTable(product, targets.connection, targets._database, targets._schema, targets.objectName);
		if (nick == null)
			return;
		// Accumulates the whole script, starting with a line separator.
		String separator = GenerateNicknameCreateScriptAction.lineSeparator;
		// The optional drop comes before the create. Each is followed by the batch separator on
		// its own line, and permissions are appended last when enabled.
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
			separator += NicknameScripter.dropNickname(product, nick, indent, schema.toString(), nickname.toString(),
					qualifyObjects, useConditionalDrop);
			// A drop followed by the separator tail gives lineSeparator, drop text, lineSeparator,
			// batch separator, lineSeparator, and the create follows straight after.
			separator += GenerateNicknameCreateScriptAction.lineSeparator + batchSeparator + GenerateNicknameCreateScriptAction.lineSeparator;
		}
		separator += NicknameScripter.createNickname(product, nick, indent, schema.toString(), nickname.toString(),
				qualifyObjects);
		separator += GenerateNicknameCreateScriptAction.lineSeparator + batchSeparator + GenerateNicknameCreateScriptAction.lineSeparator;
		// The permissions text is appended with no separator tail of its own; the two builders
		// themselves go to ScriptUtils rather than their strings.
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false))
			separator += ScriptUtils.generateScript(null, targets, schema, nickname, qualifyObjects, batchSeparator,
					"Nicknames");
		// The field is set only at the end, so a failed remote-table lookup above leaves it null.
		this.script = separator;
	}
}
