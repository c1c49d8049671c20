package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDropCreateAction
	extends AppAction
{
	protected String script = null;

	public ScriptDropCreateAction(String name)
	{
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame cp,
			 ActionEvent evt)
	{
		// Read once per run and passed to the drop generator; false when the option is unset.
		boolean cnd = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// Cleared first so that every early return leaves script null instead of the previous
		// run's text.
		script = null;

		ObjectIdentity2 oi = NodeInfoBuilder2.buildNodeInfo(cp);

		// if the node info has not been populated, then return immediately
		if ((null == oi) || (null == oi.connection) || (null == oi.profile))
		{
			return;
		}

		Properties prfs = ProductSettings.getInstance2().readProperties();

		String endmark = oi.profile.getStatementSeparator();
		String indent = prfs.getProperty("scripts.spaceindent", "4");

		// the <TAB> character is used literally as the script's default indentation scheme
		//
		String indentlev = "\n" + "\t";

		// if the specified number of spaces is invalid, then set the indent level to 4 spaces
		//
		int indentnum = 4;

		try
		{
			// A non-numeric value such as "x" keeps the tab default; "2" gives a newline followed
			// by two spaces.
			indentnum = Integer.parseInt(indent);

			indentlev = "\n" + ProductSettings.repeatChar(' ', indentnum);

		}
		catch (Exception ex)
		{
			// if the spec in the properties files is invalid, then, the indentation level
			// as set above shall be used as a default
			//
		}

		StringBuilder buf = new StringBuilder();

		// buf and tag start empty, are filled with the profile's open and close quote, and go to
		// both generators as strings.
		StringBuilder tag = new StringBuilder();

		boolean qlf = false;

		// if the RDBMS-specific Profile object supports qualification of SQL identifiers, then, the name of the OPERATOR whose
		// script shall be generated will be qualified with its owner name; otherwise, the owner shall be omitted from the script
		//
		qlf = DbVendorSettings.isQualifyObjectSupported(oi.profile);

		// get the open and close quote characters for the specified profile
		//
		DbVendorSettings.appendQuoteIdentifier(oi.profile, buf, tag);

		// create the table definition node corresponding to the object info
		//
		TableDef opr = OperatorQueries.findOperator(new SqlExecutor(oi.profile, oi.connection), oi.objectName, true);

		// if the 'table definition' is null, then, the operator could not be found on the server
		//
		if (null == opr)
		{
			return;
		}

		// initialize the tmp variable to the line separator in the system in use
		//
		String text = ScriptDropCreateAction.lineSeparator;

		// if the options are set to include an SQL statement to drop the operator then, prefix the generated statement with one to
		// actually drop the object; otherwise, simply append a statement to create the operator
		//
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false))
		{
			// With drop enabled the text reads: separator, drop statement, separator, statement
			// separator, separator. The create statement follows with the same trailing three
			// parts.
			text += OperatorScriptBuilder.generateDeleteScript(oi.profile,
												opr,
													null,
														buf.toString(),
															tag.toString(),
																qlf,
																	cnd);

			text += ScriptDropCreateAction.lineSeparator;

			text += endmark;

			text += ScriptDropCreateAction.lineSeparator;
		}

		// append the statement that creates the operator
		//
		text += OperatorScriptBuilder.generateAddScript(oi.profile,
										opr,
											buf.toString(),
												tag.toString(),
													qlf);

		// append a line separator at the end of the script
		//
		text += ScriptDropCreateAction.lineSeparator;

		text += endmark;

		// append yet another line separator for readability
		//
		text += ScriptDropCreateAction.lineSeparator;

		// store the generated script
		script = text;

		// done
		return;
	}
}
