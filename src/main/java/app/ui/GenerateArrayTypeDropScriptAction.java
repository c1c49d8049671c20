package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateArrayTypeDropScriptAction extends AppAction {
    protected String scriptText;

    public GenerateArrayTypeDropScriptAction(String actionCommand) {
        super(actionCommand);
        scriptText = null;
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        // Cleared first so that every early return below leaves scriptText null rather than
        // holding a previous run's script.
        scriptText = null;
        ObjectIdentity2 objectIdentity = SchemaNodeDescriber.describeNode(workspaceFrame);
        if (objectIdentity == null) {
            return;
        }
        if (objectIdentity.connection == null || objectIdentity.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String s = objectIdentity.profile.getStatementSeparator();
        // A missing setting means a 4-space indent. Text that does not parse keeps the "\n\t"
        // separator.
        String s1 = properties.getProperty("scripts.spaceindent", "4");
        String s2 = "\n\t";
        int i = 4;
        try {
            i = Integer.parseInt(s1);
            StringBuilder stringbuilder = new StringBuilder();
            String s3 = "\n";
            // For example, "2" gives a newline followed by two spaces.
            String s4 = ProductSettings.repeatChar(' ', i);
            stringbuilder.append(s3);
            stringbuilder.append(s4);
            s2 = stringbuilder.toString();
        } catch (Exception exception) {
        }
        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        boolean qualifyObjectSupported = DbVendorSettings.isQualifyObjectSupported(objectIdentity.profile);
        // Fills the two builders, which go to dropTypeSql as strings.
        DbVendorSettings.appendQuoteIdentifier(objectIdentity.profile, openQuote, closeQuote);
        ArrayTypeInfo arraytypeinfo = OracleArrayTypeQuery.findArrayType(objectIdentity.profile, objectIdentity.connection, objectIdentity._database, objectIdentity._schema, objectIdentity.objectName);
        // No array type found means no script, and scriptText stays null.
        if (arraytypeinfo == null) {
            return;
        }
        String s5 = VarrayTypeSqlBuilder.dropTypeSql(objectIdentity.profile, arraytypeinfo, s2, openQuote.toString(), closeQuote.toString(), qualifyObjectSupported, conditionalDrop);
        StringBuilder script = new StringBuilder();
        // The script is framed by newlines and ends with the profile's statement separator on its
        // own line.
        script.append("\n").append(s5).append("\n").append(s).append("\n");
        scriptText = script.toString();
    }
}
