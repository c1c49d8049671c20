/*
 * Builds a drop script for the operator selected in the workspace and keeps it in scriptText.
 * performAction resets scriptText, resolves the selected node, looks up the operator through a
 * SqlExecutor on the node's profile and connection, and passes vendor quote characters, the
 * qualified-name setting and the "scripts.useconditionaldrop" option to OperatorScriptBuilder.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;

public class ConditionalDropAction extends AppAction {
	/**
	 * Holds the last generated script, or null when performAction stopped early.
	 */
	protected String scriptText = null;

	public ConditionalDropAction(String desc) {
		super(desc);
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent e) {
		boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first, so a run that returns early leaves null rather than the previous object's
		// script.
		scriptText = null;
		ObjectIdentity2 nodeInfo = NodeInfoBuilder2.buildNodeInfo(context);

		if (nodeInfo == null || nodeInfo.connection == null || nodeInfo.profile == null)
			return;

		TableDef opOptions = OperatorQueries.findOperator(new SqlExecutor(nodeInfo.profile, nodeInfo.connection), nodeInfo.objectName, false);

		if (opOptions == null)
			return;

		StringBuilder stringBuilder2 = new StringBuilder();
		StringBuilder stringBuilder3 = new StringBuilder();
		boolean useQualifiedName = DbVendorSettings.isQualifyObjectSupported(nodeInfo.profile);
		DbVendorSettings.appendQuoteIdentifier(nodeInfo.profile, stringBuilder2, stringBuilder3);
		String dropScript = OperatorScriptBuilder.generateDeleteScript(nodeInfo.profile, opOptions, null, stringBuilder2.toString(), stringBuilder3.toString(), useQualifiedName, conditionalDrop);
		ProductSettings.getInstance2().readProperties();
		String statementSeparator = nodeInfo.profile.getStatementSeparator();
		// The script is framed by newlines and ends with the profile's own statement separator
		// line.
		scriptText = "\n" + dropScript + "\n" + statementSeparator + "\n";
	}
}
