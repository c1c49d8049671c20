/*
 * Builds only the drop statement for the selected user, using the same node lookup, quoting and
 * user search as the create action. performAction returns early when the node, connection, profile
 * or user is missing. Otherwise it wraps the output of UserScriptBuilder2.buildDropUserScript
 * between line separators and ends it with the statement separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;

/**
 * Builds the drop script of the user selected in the tree into generatedScript.
 */
public class GenerateUserDropScriptAction extends AppAction
{
	protected String generatedScript = null;

	public GenerateUserDropScriptAction(String actionKey)
	{
		super(actionKey);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// Cleared first so every early return leaves generatedScript null.
		this.generatedScript = null;
		ObjectIdentity2 info = UserNodeInfoFactory.connectionInfoOf(frame);
		if (info == null || info.connection == null || info.profile == null)
			return;
		String separator = info.profile.getStatementSeparator();
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
		DbVendorSettings.appendQuoteIdentifier(info.profile, openQuote, closeQuote);
		UserObject user = DbUserLister.findUser(info.profile, info.connection, info._database, info._schema, info.objectName);
		if (user == null)
			return;
		// The scripts.useconditionaldrop option read at the start decides whether the drop is
		// conditional, and the separator is passed to the builder as well as appended.
		this.generatedScript = lineSeparator
			+ UserScriptBuilder2.buildDropUserScript(info.profile, user, separator, openQuote.toString(), closeQuote.toString(), qualify, conditionalDrop)
			+ lineSeparator + separator + lineSeparator;
	}
}
