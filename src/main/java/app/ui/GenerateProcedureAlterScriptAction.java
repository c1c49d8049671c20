/*
 * Builds an alter script for the procedure selected in the workspace and leaves it in script. The
 * run finds the procedure context and reads the indent setting. The profile supplies quoting and
 * qualification. A DB2 LUW profile uses the signature lookup and any other profile the default
 * lookup. The routine's parameters are loaded before RoutineScripter renders the alter text.
 * Finally the profile's statement separator is appended, unless the text already ends with a
 * semicolon and the separator is a semicolon too.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the alter script for the selected procedure and leaves it in script. Callers read
 * script after calling performAction.
 */
public class GenerateProcedureAlterScriptAction extends AppAction
{
	/**
	 * The script generated. It is null until <code>performAction()</code> is
	 * called and a script was generated.
	 */
	protected String script = null;

	/**
	 * Creates a new instance.
	 * 
	 * @param actionName The action name.
	 */
	public GenerateProcedureAlterScriptAction( String actionName )
	{
		super( actionName );
	}

	/**
	 * Handles the event by generating a script for the selected procedure.
	 * 
	 * @param frame The workspace frame.
	 * @param evt The event.
	 */
	@Override
	public void performAction( WorkspaceFrame frame,ActionEvent evt )
	{
		/* init */
		this.script = null;

		/* get selected object */
		ObjectIdentity2 parsed = ProcedureContextFinder.findProcedureContext(frame);
		// Each early return leaves script null, so null means there is nothing to show.
		if ( parsed == null )
			return;

		/* get connection */
		if ( parsed.connection == null || parsed.profile == null )
			return;

		/* read settings */
		Properties props = ProductSettings.getInstance2().readProperties();
		// stmtSep is used only at the end, both in the check that avoids a doubled separator and
		// in the final layout.
		String stmtSep = parsed.profile.getStatementSeparator();
		// Integer.parseInt does not trim, so a setting of " 2" fails to parse and the tab default
		// is kept.
		String spaceIndentStr = props.getProperty( "scripts.spaceindent", "4" );

		/* parse settings */
		String indentString = "\n\t"; // one tab
		// With "scripts.spaceindent" set to 2 the indent is a newline plus two spaces. A value
		// that fails to parse keeps the newline-and-tab default.
		int spaceIndent = 4;
		try
		{
			// indentString is replaced only after the parse succeeded.
			spaceIndent = Integer.parseInt( spaceIndentStr );
			indentString = "\n" + ProductSettings.repeatChar( ' ', spaceIndent );
		}
		catch ( Exception e )
		{
			/* indenting with tabs is default */
		}

		/* init */
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		// The qualify flag and both quote strings are computed before the lookup, so they are
		// ready even though a missing routine then discards them.
		boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported( parsed.profile );
		DbVendorSettings.appendQuoteIdentifier( parsed.profile, openQuote, closeQuote );

		/* get selected procedure */
		StoredProcedure routine = null;
		// DB2 LUW uses the signature lookup; other servers use the default lookup, with the same
		// arguments.
		if ( parsed.profile.isDb2Luw() )
		{
			// The signature from the context lets this lookup tell apart procedures that share a
			// name.
			routine = ProcedureQueries.findProcedureBySignature(parsed.profile,
			                                                     parsed.connection,
			                                                     parsed._database,
			                                                     parsed._schema,
			                                                     parsed.objectName,
			                                                     parsed.signature );
		}
		else
		{
			// The signature is passed here too, so both branches receive identical arguments.
			routine = ProcedureQueries.findProcedureDefault(parsed.profile,
			                                                 parsed.connection,
			                                                 parsed._database,
			                                                 parsed._schema,
			                                                 parsed.objectName,
			                                                 parsed.signature );
		}

		// A routine that cannot be found leaves script null.
		if ( routine == null )
			return;
		
		/* get routine params */
	    routine = RoutineParamLoader.loadParameters( parsed.profile, parsed.connection, routine );

	    /* get script for edit procedure */
		String dropStr = RoutineScripter.alterRoutineScript( parsed.profile,
		                                                     routine,
		                                                     indentString,
		                                                     openQuote.toString(),
		                                                     closeQuote.toString(),
		                                                     qualifyNames );

		// Avoids doubling the separator. For "ALTER ...;" with separator ";", the script is
		// "\nALTER ...;\n" rather than ending in ";\n;\n".
		if ( dropStr != null && dropStr.endsWith(";") && stmtSep.equals(";") )
		{
			// This shortcut applies only when the separator is exactly ";"; a separator such as
			// "GO" always takes the full layout below.
			this.script = "\n" + dropStr + '\n';
			return;
		}
		
		/* build script */
		StringBuilder sb = new StringBuilder();
		// Otherwise the layout is newline, script, newline, separator, newline; with separator GO
		// this gives "\n<script>\nGO\n".
		sb.append( "\n" );
		// The alter text sits between two newlines, so the separator that follows is on its own
		// line.
		sb.append( dropStr );
		sb.append( "\n" );
		sb.append( stmtSep );
		sb.append( "\n" );

		/* save script */
		this.script = sb.toString();
	}
}
