/*
 * Builds the ALTER script that drops the column selected in the schema tree and leaves it in the
 * protected script field for subclasses to use. It returns early and leaves script null when
 * nothing is selected, when the selection lacks a connection or profile, or when the table's
 * columns cannot be read. The text is built from the profile's quoting, schema qualification and
 * statement separator, plus the user's indent and conditional-drop settings.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class TableScriptAction3 extends AppAction
{
	protected String script = null;
	
	public TableScriptAction3(String text)
	{
		super(text);
	}
	
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		// The scripts.useconditionaldrop option, false by default, is passed on to
		// buildDropColumnSql.
		boolean useOptimisticDelete = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first, so a run that returns early leaves no script from an earlier run.
		script = null;
		ObjectIdentity2 sel = SchemaNodeUtil.fromTreeSelection(frame);
		if (sel == null)
			return;
		
		ConnectionProfile profile = sel.profile;
		if ((sel.connection == null) || (profile == null))
			return;
		
		Properties props = ProductSettings.getInstance2().readProperties();
		String newLine = sel.profile.getStatementSeparator();
		// The number of spaces per indent. For example, "4" makes sep a newline followed by four
		// spaces, while a non-numeric value keeps the newline-and-tab default.
		String indentString = props.getProperty("scripts.spaceindent", "4");
		String sep = "\n\t";
		try{
			int tabSize = Integer.parseInt(indentString);
			sep = "\n" + ProductSettings.repeatChar(' ', tabSize);
			
		}catch(Exception e){
			// suppress
		}
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean useSchema = DbVendorSettings.isQualifyObjectSupported(sel.profile);
		// Fills both builders with the profile's identifier quote characters.
		DbVendorSettings.appendQuoteIdentifier(sel.profile, openQuote,closeQuote);
		TableInfo2 table2 = ColumnReader.readColumnsChecked(sel.profile, sel.connection, sel._database, sel._schema, sel._tableName,false, true,true);
		if (table2 == null)
			return;
				
		// sel.objectName is the name of the column to drop.
		TableColumn2 column2 = table2.findColumn(sel.objectName);
		String alterDropScript = AlterStatementBuilder.buildDropColumnSql(sel.profile,column2, table2, sep, openQuote.toString(),closeQuote.toString(), useSchema, useOptimisticDelete);
		// The final text is a leading newline, the statement, a newline, the statement separator
		// and a closing newline.
		script = "\n" + alterDropScript + "\n" + newLine + "\n";
		return;
	}

}
