/*
 * Builds a package's DDL script from the tree selection. The selection is resolved to a connection
 * and profile, indent and script options are read, and the package is looked up. The text is then
 * built from an optional drop, the create and optional permission statements, each followed by the
 * profile's statement separator. The result is left in the script field for whatever runs after
 * performAction.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a package DDL script from the current tree selection and stores it in script. script
 * stays null whenever a lookup along the way fails.
 */
public class PackageCreateScriptAction extends AppAction
{
	/**
	 * Replaced on every call to performAction, so readers must take it right after that call.
	 */
	protected String script = null;

	public PackageCreateScriptAction(String name) 
	{
		super(name);
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ae)
	{
		// Read before the selection lookup. Only the drop statement uses it.
		boolean useCondDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first so that an early return leaves null instead of the previous run's script.
		script = null;
		ObjectIdentity2 info = ConnectionInfoFactory.infoFromSelection(frame);
		if (info == null) return;
		if (info.connection == null || info.profile == null)
			return;
		Properties dsProp = ProductSettings.getInstance2().readProperties();
		// Taken from the connection's profile. It goes on its own line after every statement.
		String stmtSeparator = info.profile.getStatementSeparator();
		String indentStr = dsProp.getProperty("scripts.spaceindent", "4");
		int indentSize = 4;
		// Fallback used when the indent setting is not an integer: newline plus a tab.
		String indentContent = "\n\t";
		try
		{
			// A setting of "2" gives a newline plus two spaces. A non-numeric value throws here
			// and keeps the defaults.
			indentSize = Integer.parseInt(indentStr);
			indentContent = "\n" + ProductSettings.repeatChar(' ', indentSize);
		}
		catch (Exception ex) {}
		StringBuilder tStart = new StringBuilder();
		StringBuilder tEnd = new StringBuilder();
		boolean bQualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
		// Both builders are filled for this profile. The writers get them as strings, and
		// ScriptUtils gets the builders themselves.
		DbVendorSettings.appendQuoteIdentifier(info.profile, tStart, tEnd);
		
		// get the package
		DbPackage pkg = PackageQueries.findPackage(info.profile, info.connection, info._database, info._schema, info.objectName);
		// A package that cannot be found leaves script null, as a failed selection lookup does.
		if (pkg == null) return;
		
		final String C = lineSeparator;
		// With drop enabled and separator "GO", the text is: newline, drop, newline, GO, newline,
		// create, newline, GO, newline, then any permission statements.
		String text = C;
		// The optional drop goes before the create, and each statement is followed by the
		// separator.
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false))
		{
			text += PackageSqlWriter.dropPackage(info.profile, pkg, indentContent, tStart.toString(), tEnd.toString(), bQualify, useCondDrop);
			text += C + stmtSeparator + C;
		}
		
		text += PackageSqlWriter.createPackage(info.profile, pkg, indentContent, tStart.toString(), tEnd.toString(), bQualify);
		text += C + stmtSeparator + C;
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false))
		{
			// Permission statements, when enabled, come last, after the create.
			text += ScriptUtils.generateScript(null, info, tStart, tEnd, bQualify, stmtSeparator, "Packages");
		}
		// Assigned only here at the end, so an exception inside a writer leaves null rather than a
		// partial script.
		script = text;
	}
}
