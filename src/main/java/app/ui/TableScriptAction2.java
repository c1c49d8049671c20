/*
 * Builds a script for the table selected in the frame and stores it in script, which stays null
 * whenever a step fails. The table's columns are read through the selected connection and turned
 * into statement text by SqlStatements.select, using the configured indent and quoting. The text
 * is then terminated with the profile's statement separator and optionally reformatted.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * This action creates a script for the selected table and stores it in field "script".
 * 
 */
public class TableScriptAction2 extends AppAction
{
    public TableScriptAction2(String text)
    {
        super(text);
    }

    protected String script = null;

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        script = null;
        ObjectIdentity2 selected = TableNodeInfoFactory.buildObjectInfo(frame);
        if (selected == null)
        {
            return;
        }
        if (selected.connection == null || selected.profile == null)
        {
            return;
        }

        Properties pref = ProductSettings.getInstance2().readProperties();
        String terminateWithSc = selected.profile.getStatementSeparator();

        String spaceIndentSt = pref.getProperty("scripts.spaceindent", "4");
        String indent = "\n\t";
        try
        {
            // Example: "4" gives a newline followed by four spaces; a non-numeric value keeps
            // newline plus tab.
            int param = Integer.parseInt(spaceIndentSt);
            indent = "\n" + ProductSettings.repeatChar(' ', param);
        } catch (Exception e2)
        {
            ;// ignore
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        boolean qualifyObjectNames = DbVendorSettings.isQualifyObjectSupported(selected.profile);
        DbVendorSettings.appendQuoteIdentifier(selected.profile, sb, sb2);

        TableInfo2 table = ColumnReader.readColumnsChecked(selected.profile, selected.connection, selected._database,
                selected._schema, selected.objectName, false, true, true);
        // No table metadata means no script; script keeps the null set at the start.
        if (table == null)
        {
            return;
        }

        String script2 = SqlStatements.select(selected.profile, table, indent, sb.toString(), sb2.toString(),
                qualifyObjectNames);
        // With separator ";" the result is a newline, the statement, a newline, ";" and a final
        // newline.
        String all = "\n" + script2 + "\n" + terminateWithSc + "\n";
        // Formatting runs only when scripts.autoformat is true; it defaults to false.
        if (OptionSettings.getPropertyBool("scripts.autoformat", false))
        {
            all = ScriptUtils.formatScript(all, terminateWithSc, selected.profile);
        }
        script = all;
    }
}
