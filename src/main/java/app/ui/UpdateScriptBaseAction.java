package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds the UPDATE script of the selected table into script, beside the INSERT and DELETE
 * script commands; the subclasses open or save it.
 */
public class UpdateScriptBaseAction extends AppAction {
    protected String script = null;

    public UpdateScriptBaseAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae) {
        // No script is built when the selection, connection, profile or column info is missing.
        ObjectIdentity2 io = NodeInfoFactory2.buildObjectInfo(wf);
        if (io == null || io.connection == null || io.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String indentStr = "\n\t";
        try {
            indentStr = '\n' + ProductSettings.repeatChar(' ', Integer.parseInt(properties.getProperty("scripts.spaceindent", "4")));
        }
        catch (Exception ex) {}
        StringBuilder qualifierStart = new StringBuilder();
        StringBuilder qualifierEnd = new StringBuilder();
        boolean useSchema = DbVendorSettings.isQualifyObjectSupported(io.profile);
        DbVendorSettings.appendQuoteIdentifier(io.profile, qualifierStart, qualifierEnd);
        TableInfo2 tableInfo = ColumnReader.readColumnsChecked(io.profile, io.connection, io._database, io._schema, io.objectName, false, true, true);
        if (tableInfo == null) {
            return;
        }
        String update = SqlStatements.update(io.profile, tableInfo, indentStr, qualifierStart.toString(), qualifierEnd.toString(), useSchema);
        this.script = '\n' + update + '\n' + io.profile.getStatementSeparator() + '\n';
    }
}
