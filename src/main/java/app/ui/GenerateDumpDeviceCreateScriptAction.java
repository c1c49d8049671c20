/*
 * Reuses the drop action's device lookup and framing and replaces only the statement step with the
 * device's create statement. The result lands in the inherited script field.
 */
package app.ui;

/**
 * Builds the create script of the dump device selected in the tree into script, found as for the
 * drop script.
 */
public class GenerateDumpDeviceCreateScriptAction extends GenerateDumpDeviceDropScriptAction
{
    public GenerateDumpDeviceCreateScriptAction(String actionKey)
    {
	super(actionKey);
    }

    @Override
    protected String deviceScript(ConnectionProfile profile, DumpDevice device, String[] quote)
    {
	return MssqlDeviceScripts.createDeviceScript(profile, device, "\n\t", quote[0], quote[1], true);
    }
}
