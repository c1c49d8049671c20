/*
 * Builds a script that recreates the selected backup device and stores it in script. The target
 * node supplies the connection, profile and object name. The indent width comes from
 * scripts.spaceindent, and the profile supplies the identifier quotes and qualifying support.
 * BackupReader finds the device, ScriptTextBuilder.recreateDeviceScript produces the text, and the
 * text is framed with the statement separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateBackupRenameScriptAction extends AppAction
{
    /**
     * Result of the last run, or null when any step was missing.
     */
    protected String script = null;
    
    public GenerateBackupRenameScriptAction(String id )
    {
        super(id);
    }
    
    @Override
    public void performAction(WorkspaceFrame app, ActionEvent e)
    {
        // Cleared first, so every early return leaves script null for the caller to test.
        script = null;
        ObjectIdentity2 ts = BackupNodeInfoFactory.resolveTarget(app);
        if (ts == null)
            return;
        
        // The device lookup needs both the connection and the profile.
        if (ts.connection == null || ts.profile == null)
            return;
        
        Properties prop = ProductSettings.getInstance2().readProperties();
        // The statement separator appended after the script.
        String term = ts.profile.getStatementSeparator();
        
        // The indent defaults to four spaces. A setting that fails to parse falls back to a
        // newline plus tab. For example, "2" gives a newline plus two spaces.
        String space_indent = prop.getProperty("scripts.spaceindent", "4");
        String indent = "\n\t";
        int space_indent_val = 4;
        try
        {
            space_indent_val = Integer.parseInt(space_indent);
            indent = "\n" + ProductSettings.repeatChar(' ', space_indent_val);
        }
        catch(Exception e1)
        {
        }
        
        StringBuilder qb = new StringBuilder();
        StringBuilder qe = new StringBuilder();
        
        boolean qualified = DbVendorSettings.isQualifyObjectSupported(ts.profile);
        // Fills qb and qe with the profile's opening and closing identifier quotes.
        DbVendorSettings.appendQuoteIdentifier(ts.profile, qb, qe);

        BackupDevice device = BackupReader.findDevice(ts.profile, ts.connection, ts.objectName);
        // If no device has that name, the run ends with script null.
        if (device == null)
            return;
    
        String deviceCreateScript = ScriptTextBuilder.recreateDeviceScript(ts.profile, device, indent, qb.toString(), qe.toString(), qualified);
        // The separator goes on its own line after the device script.
        script = "\n" + deviceCreateScript + "\n" + term + "\n";
    }
}
