/*
 * Builds a backup filegroups script for the backup device named by the selected workspace node and
 * stores it in script. The node is resolved to a connection and profile, and the indent and
 * quoting settings are read. The device is then looked up by name and ScriptTextBuilder formats
 * the text. A missing node, connection, profile or device returns early with script left null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateTableScriptAction extends AppAction {
    protected String script = null;

    public GenerateTableScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae) {
        this.script = null;
        ObjectIdentity2 io = BackupNodeInfoFactory.resolveTarget(wf);
        if(io == null) {
            return;
        }
        if(io.connection == null || io.profile == null) {
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        String stmtSeparator = io.profile.getStatementSeparator();
        String strIndentSize = properties.getProperty("scripts.spaceindent", "4");
        int indentSize = 4;
        // Kept as the fallback when the indent setting cannot be parsed; "3" instead yields a
        // newline and three spaces.
        String indentStr = "\n\t";
        try {
            indentSize = Integer.parseInt(strIndentSize);
            indentStr = '\n' + ProductSettings.repeatChar(' ', indentSize);
        }
        catch(Exception ex) {}
        StringBuilder qualifierStart = new StringBuilder();
        StringBuilder qualifierEnd = new StringBuilder();
        boolean useSchema = DbVendorSettings.isQualifyObjectSupported(io.profile);
        DbVendorSettings.appendQuoteIdentifier(io.profile, qualifierStart, qualifierEnd);
        String qualifierStartStr = qualifierStart.toString();
        String qualifierEndStr = qualifierEnd.toString();

        BackupDevice backupDevice = BackupReader.findDevice(io.profile, io.connection, io.objectName);
        if(backupDevice == null) {
            return;
        }

        String script = ScriptTextBuilder.backupFilegroupsScript(io.profile, backupDevice, indentStr, qualifierStartStr, qualifierEndStr, useSchema);
        // The script is wrapped in newlines with the statement separator on its own line before
        // being stored.
        this.script = '\n' + script + '\n' + stmtSeparator + '\n';
    }
}
