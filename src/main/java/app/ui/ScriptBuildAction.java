/*
 * Resolves the backup target from the frame and stores the script built by
 * ScriptTextBuilder.addDumpDeviceScript in the protected script field for subclasses to use. A
 * missing target, connection, profile or device leaves script null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptBuildAction extends AppAction
{
    protected String script = null;

    public ScriptBuildAction(String propKey)
    {
        super(propKey);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Cleared first so a failed lookup in this run never leaves the previous run's script
        // behind.
        script = null;
        
        // get db info from currently selected pt branch
        ObjectIdentity2 dbInfo = BackupNodeInfoFactory.resolveTarget(frame);
        if (dbInfo == null)
            return;

        // verify that we have enough information to perform 
        // various tasks
        if (dbInfo.connection == null || dbInfo.profile == null)
            return;

        Properties props = ProductSettings.getInstance2().getProperties();
        String stmtSep = dbInfo.profile.getStatementSeparator();
        String indent = props.getProperty("scripts.spaceindent", "4");
        int iIndentSpace = 4;
        // The indent default is a newline plus tab; a scripts.spaceindent of "2" turns it into a
        // newline plus two spaces, and an unparsable value keeps the tab.
        String tab = "\n\t";
        try 
        {
            iIndentSpace = Integer.parseInt(indent);
            tab = "\n" + ProductSettings.repeatChar(' ', iIndentSpace);
        } 
        catch (Exception ex) 
        {
        }

        StringBuilder qualifier = new StringBuilder();
        StringBuilder schemaId = new StringBuilder();
        boolean useQualify = DbVendorSettings.isQualifyObjectSupported(dbInfo.profile);
        DbVendorSettings.appendQuoteIdentifier(dbInfo.profile, qualifier, schemaId);

        // get dbinfo
        BackupDevice dbInfo2 = BackupReader.findDevice(dbInfo.profile, 
                dbInfo.connection, dbInfo.objectName);
        if (dbInfo2 == null)
            return;

        // The result is a newline, the device script, a newline, the profile's statement separator
        // and a final newline.
        this.script = "\n" + ScriptTextBuilder.addDumpDeviceScript(dbInfo.profile, dbInfo2, tab, 
                qualifier.toString(), schemaId.toString(), useQualify) + "\n" +
            stmtSep + "\n";
    }
    
}
