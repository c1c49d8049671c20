package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the create script of the dump device selected in the tree into generatedScript.
 */
public class GenerateScriptAction24 extends AppAction
{
    protected String generatedScript = null;

    public GenerateScriptAction24(String actionKey)
    {
	super(actionKey);
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
	// Cleared first so every early return leaves generatedScript null.
	generatedScript = null;
	ObjectIdentity2 ci = ConnectionInfoFactory5.createInfo(cp);
	if(ci == null || ci.connection == null || ci.profile == null) return;

	DumpDevice device = DumpDeviceLoader.findDumpDevice(ci.profile, ci.connection, ci.objectName);
	if(device == null) return;

	String[] quote = SqlStatementUtil.quoteMarkers(ci.profile);
	String terminator = ci.profile.getStatementSeparator();
	generatedScript = lineSeparator + MssqlDeviceScripts.createDeviceScript(ci.profile, device, "\n\t", quote[0], quote[1], true)
		+ lineSeparator + terminator + lineSeparator;
    }
}
