/*
 * Builds a resize script for the selected disk device into generatedScript. It resolves the node
 * with NodeInfoResolver and derives the indent from scripts.spaceindent and the quoting rules from
 * the profile. It finds the device through SybaseDeviceQuery by object name and hands it to
 * DiskScriptGenerator.resizeDiskScript before framing the result.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateDatabaseDeviceAlterScriptAction extends AppAction
{
	protected String generatedScript = null;

	public GenerateDatabaseDeviceAlterScriptAction(String command)
	{
		super(command);
	}

	/**
	 * <p>Generate the script of the selected disk device.
	 */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Cleared first so that any early return leaves null instead of an earlier result.
		generatedScript = null;

		ObjectIdentity2 oid = NodeInfoResolver.resolve(frame);
		if (oid == null)
			return;

		if (oid.connection == null || oid.profile == null)
			return;

		// Settings are read only after the connection and profile checks succeed.
		Properties props = ProductSettings.getInstance2().readProperties();

		String separator = oid.profile.getStatementSeparator();
		String indentString = props.getProperty("scripts.spaceindent", "4"); //$NON-NLS-1$
		String indent = "\n\t"; //$NON-NLS-1$

		int numSpace = 4;
		
		// A non-numeric scripts.spaceindent keeps the tab indent. For example, "2" gives a newline
		// followed by two spaces.
		try
		{
			numSpace = Integer.parseInt(indentString);
			indent = "\n" + ProductSettings.repeatChar(' ', numSpace); //$NON-NLS-1$
		}
		catch (Exception ex) {}
		
		//get the bare and quoted identifiers
		StringBuilder b2 = new StringBuilder(), q2 = new StringBuilder();
		
		boolean qualifyIdents = DbVendorSettings.isQualifyObjectSupported(oid.profile);
		// appendQuoteIdentifier fills b2 and q2, and their strings go to resizeDiskScript in that
		// order.
		DbVendorSettings.appendQuoteIdentifier(oid.profile, b2, q2);

		ColumnDefinition3 sd = SybaseDeviceQuery.findDevice(
				oid.profile, 
				oid.connection, 
				oid.objectName);

		// No script is produced when the device is not found.
		if (sd == null)
			return;

		//generate the script
		String script = DiskScriptGenerator.resizeDiskScript(oid.profile, 
				sd, indent, b2.toString(), q2.toString(), qualifyIdents);

		// The script is wrapped in newlines and followed by the connection's statement separator.
		generatedScript = "\n" + script + "\n" + separator + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
