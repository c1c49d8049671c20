/*
 * Builds a create-or-replace script for the collection type behind the selected tree node and
 * keeps it in generatedScript. performAction clears the field first, so returning early for
 * missing node info, connection, profile or type leaves it null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptCopyAction extends AppAction
{
	protected String generatedScript = null;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            of the action
	 */
	public ScriptCopyAction(String name)
	{
		super(name);
	}

	/**
	 * Execute the action
	 * 
	 * @param ownerFrame
	 *            frame requesting the action
	 * @param ev
	 *            event that triggered the request
	 */
	@Override
	public void performAction(WorkspaceFrame ownerFrame, ActionEvent ev)
	{
		generatedScript = null;

		ObjectIdentity2 params = TreeNodeInfoFactory.create(ownerFrame);
		if (params == null)
			return;

		if (params.connection == null || params.profile == null)
			return;

		Properties p = ProductSettings.getInstance2().readProperties();

		String statementDelimiter = params.profile.getStatementSeparator();

		// scripts.spaceindent, default 4, sets how many spaces follow the newline, so "2" gives
		// "\n  ". A value that can't be parsed keeps the newline-tab indent.
		String spaceIndent = p.getProperty("scripts.spaceindent", "4");
		int size = 4;
		String indent = "\n\t";
		try
		{
			size = Integer.parseInt(spaceIndent);
			indent = "\n" + ProductSettings.repeatChar(' ', size);
		}
		catch (Exception e)
		{
		}

		StringBuilder qualifyStart = new StringBuilder();
		StringBuilder qualifyEnd = new StringBuilder();
		boolean addDatabase = DbVendorSettings.isQualifyObjectSupported(params.profile);
		DbVendorSettings.appendQuoteIdentifier(params.profile, qualifyStart, qualifyEnd);

		UserDefinedType userType = CollectionTypeQuery.findCollectionType(params.profile, params.connection,
				params._database, params._schema, params.objectName);
		if (userType == null)
			return;

		String text = SqlTypeScripts.createOrReplaceTypeSql(params.profile, userType, indent, qualifyStart
				.toString(), qualifyEnd.toString(), addDatabase);
		// The script is wrapped in newlines, with the profile's statement separator on its own
		// line after it.
		generatedScript = "\n" + text + "\n" + statementDelimiter + "\n";
	}
}
