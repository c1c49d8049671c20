/*
 * Generates a permissions script for the function selected in the workspace and leaves it in
 * scriptOutput; isRevoke lets a subclass produce a revoke script instead. A missing selection,
 * connection or profile leaves scriptOutput null. Older DB2 and PostgreSQL profiles get a short
 * notice comment in place of a script.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/** This action will generate a GRANT script for the given function name. */
public class FunctionPermissionsGrantAction extends AppAction
{
	protected String scriptOutput = null;

	public FunctionPermissionsGrantAction(String name)
	{
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		// Cleared first so an early return never leaves the previous run's script behind.
		scriptOutput=null;

		ObjectIdentity2 identity = FunctionInfoBuilder.fromContext(frame);

		if (identity==null)
			return;

		// Can't generate a script if we aren't connected!
		if (identity.connection == null || identity.profile==null)
			return;

		Properties props = ProductSettings.getInstance2().readProperties();

		String stmtSeparator = identity.profile.getStatementSeparator();

		String spaceIndent = "\n\t";

		String spaceCount = props.getProperty("scripts.spaceindent", "4");

		try
		{
			int indentBy = Integer.parseInt(spaceCount);
			spaceIndent = "\n"+ProductSettings.repeatChar(' ',indentBy);
		}
		catch (Exception e)
		{
			// ignore
		}

		// can't generate script
		if(identity.profile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,ConnectionProfile.VERSION_7_0))
		{
			// Profiles at or below the version constant stop here with a notice rather than a
			// script.
			scriptOutput=Messages.get("ScriptFunctionPermissionsGRANT.Msg-DB272PermNotSup",
				"/* DB2 7.2 and below: function permissions not supported */\n");

			return;
		}

		//can't generate script
		if(identity.profile.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,ConnectionProfile.VERSION_7_3))
		{
			scriptOutput=Messages.get("ScriptFunctionPermissionsGRANT.Msg-PGPermNotSup",
				"/* PostgreSQL 7.3 and below: function permissions not supported */\n");

			return;
		}

		StringBuilder quoted = new StringBuilder();

		StringBuilder unquoted = new StringBuilder();

		// Whether names may be qualified by database, passed on to the generator as useDb.
		boolean useDb=DbVendorSettings.isQualifyObjectSupported(identity.profile);

		DbVendorSettings.appendQuoteIdentifier(identity.profile,quoted,unquoted);

		StringBuilder strbld=new StringBuilder();

		// The "Functions" category and isRevoke() decide which statements the generator emits.
		String str=ScriptUtils.generateScript(null, identity, quoted, unquoted,
			useDb, stmtSeparator, "Functions", isRevoke());

		strbld.append(str);

		scriptOutput=strbld.toString();
	}

	/** Whether the script revokes the permissions instead of granting them. */
	protected boolean isRevoke()
	{
		return false;
	}
}
