/*
 * Generates a drop script for the selected backup device. It reads the conditional-drop option,
 * the node's connection and profile, the indent width, and the profile's quoting and qualifying
 * rules. BackupReader finds the device by object name, and ScriptTextBuilder.dropDeviceScript
 * turns it into SQL using all of these. The profile's statement separator is appended on its own
 * line, and any missing piece leaves generatedScript null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds a drop script for the backup device of the current selection and stores it in
 * generatedScript.
 */
public class GenerateBackupDropScriptAction extends AppAction {

    protected String generatedScript = null;

    public GenerateBackupDropScriptAction(String name) {
		super(name);
	}

    @Override
    public void performAction(WorkspaceFrame ws, ActionEvent e) {
    	
		// Defaults to false and is passed as the last argument to dropDeviceScript.
		boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first, so any early return below leaves null rather than the previous script.
		generatedScript = null;
        // Null means the selection gave no target, and the run ends.
        ObjectIdentity2 info = BackupNodeInfoFactory.resolveTarget(ws);
        if (info == null)
            return;
        if (info.connection == null || info.profile == null)
            return;

        // Settings come from getProperties here, and only scripts.spaceindent is read from them.
        Properties batchSettings = ProductSettings.getInstance2().getProperties();
        String batchDelim = info.profile.getStatementSeparator();
        String spaceIndent = batchSettings.getProperty("scripts.spaceindent", "4");
        String indent = "\n\t";
        int i = 4;
        // A non-numeric indent setting falls back to a newline followed by a tab.
        try {
            int count = Integer.parseInt(spaceIndent);
            indent = "\n" + ProductSettings.repeatChar(' ', count);
        } catch (Exception ex) {
        }
        
        // Get the desired format.
        StringBuilder openQuote = new StringBuilder();
        StringBuilder closeQuote = new StringBuilder();
        // Whether owner names may prefix object names; passed to the script builder.
        boolean useOwnerName = DbVendorSettings.isQualifyObjectSupported(info.profile);

        DbVendorSettings.appendQuoteIdentifier(info.profile, openQuote, closeQuote);

        // Looks up the device by the node's object name, and a null result ends the run.
        BackupDevice device = BackupReader.findDevice(info.profile, info.connection, info.objectName);
        if (device == null)
        	return;
        
        // The indent built above and the two quote strings shape the drop text.
        String sSql = ScriptTextBuilder.dropDeviceScript(info.profile, device, indent, openQuote.toString(), closeQuote.toString(), useOwnerName, conditionalDrop);

        // Surrounds the script with newlines and ends it with the profile's batch delimiter on its
        // own line.
        sSql = "\n" + sSql + "\n" + batchDelim + "\n";	
        
        generatedScript = sSql;
    }
}
