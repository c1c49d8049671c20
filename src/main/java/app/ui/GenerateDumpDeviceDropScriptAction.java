/*
 * Looks up the dump device named by the selected tree node and stores its statement in script. The
 * statement is framed by the inherited lineSeparator and the profile's statement separator.
 * performAction does the lookup and the framing and calls deviceScript for the statement itself,
 * so subclasses change only that hook. A missing node identity, connection, profile or device
 * leaves script null.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the drop script of the dump device selected in the tree into script.
 */
public class GenerateDumpDeviceDropScriptAction extends AppAction
{
    protected String script = null;

    public GenerateDumpDeviceDropScriptAction(String actionKey)
    {
	super(actionKey);
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
	// Cleared first so every early return leaves script null.
	script = null;
	ObjectIdentity2 ci = DumpDeviceNodeInfoFactory.createInfo(cp);
	if(ci == null || ci.connection == null || ci.profile == null) return;

	DumpDevice device = DumpDeviceLoader.findDumpDevice(ci.profile, ci.connection, ci.objectName);
	if(device == null) return;

	// deviceScript reads entries 0 and 1 of this array as the quote strings, so it must hold at
	// least two entries.
	String[] quote = SqlStatementUtil.quoteMarkers(ci.profile);
	String terminator = ci.profile.getStatementSeparator();
	script = lineSeparator + deviceScript(ci.profile, device, quote) + lineSeparator + terminator + lineSeparator;
    }

    /** The statement that drops the device; subclasses script another statement on it. */
    protected String deviceScript(ConnectionProfile profile, DumpDevice device, String[] quote)
    {
	return MssqlDeviceScripts.dropDeviceScript(profile, device, "GO", quote[0], quote[1], true, false);
    }
}
