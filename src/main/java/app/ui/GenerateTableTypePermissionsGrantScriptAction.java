/*
 * Builds the permissions script for the table type selected in the workspace tree and keeps it in
 * scriptText for the caller to read after performAction. performAction reads the tree node's
 * identity and the product settings, then stops early when the node, its connection or its profile
 * is missing. Otherwise it asks DbVendorSettings for the profile's qualification support and quote
 * text. It hands these, with the profile's statement separator, to ScriptUtils.generateScript
 * under the "Table Types" category.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * 	Global action that generates a script from the selected
 *	item on the tree.
 */
public class GenerateTableTypePermissionsGrantScriptAction extends AppAction
{
	/**	the generated script */
	protected String					scriptText				=	null;


	/**
	 *	Constructor.
	 *  @param		name	class java.lang.String
	 */
	public GenerateTableTypePermissionsGrantScriptAction(String name)
	{
		super(name);
	}


	/**
	 * 	Perform action.
	 *
	 *	@param		app	Reference to <code>WorkspaceFrame</code>
	 *	@param		e			Reference to <code>ActionEvent</code>
	 */
	@Override
	public void performAction(WorkspaceFrame app, ActionEvent e)
	{
		// Both lookups run before any null check, so the settings are read even when the method
		// then returns early.
		ObjectIdentity2	specifics	=	TreeNodeInfoFactory.create(app);
		Properties			info	=	ProductSettings.getInstance2().readProperties();

		// With no tree info, connection or profile, nothing is generated and scriptText stays null.
		scriptText = null;
		if ( specifics == null )
			return;

		if ( specifics.connection==null || specifics.profile==null )
			return;


		ConnectionProfile		connection		=	specifics.profile;
		String		stmtEnd			=	connection.getStatementSeparator();
		String		indentSp		=	info.getProperty("scripts.spaceindent", "4");
		String		indent			=	"\n\t";
		int				indentSpaces	=	4;

		try
		{
			// For example "2" gives a newline plus two spaces; a non-numeric setting keeps a
			// newline plus tab.
			indentSpaces = Integer.parseInt(indentSp);
			indent	=	"\n"  + ProductSettings.repeatChar('\u0020',indentSpaces);
		}
		catch(Exception ex)
		{
			// keep the default tab indent
		}

		StringBuilder	fullTableName	=	new StringBuilder();
		StringBuilder	baseTableName	=	new StringBuilder();
		// Taken from the profile held in the variable named connection; it tells generateScript
		// whether object names may be qualified.
		boolean				bFQObj			=	DbVendorSettings.isQualifyObjectSupported(connection);

		// Both name builders are passed in here before generateScript receives them.
		DbVendorSettings.appendQuoteIdentifier(specifics.profile,fullTableName,baseTableName);

		StringBuilder	myCreate		=	new StringBuilder();

		// The first argument is always null here, and the statement separator comes from the
		// profile rather than from the settings.
		myCreate.append(ScriptUtils.generateScript(null,specifics,fullTableName,baseTableName,bFQObj,stmtEnd,"Table Types"));

		scriptText	=	myCreate.toString();
	}
}
