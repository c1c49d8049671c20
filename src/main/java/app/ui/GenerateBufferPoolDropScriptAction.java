/*
 * Builds a DROP script for the buffer pool chosen in the workspace and stores it in script for
 * callers to read. The field is cleared first, so any early return, such as no selection, no
 * connection or profile, or a pool that cannot be found, leaves it null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateBufferPoolDropScriptAction extends AppAction
{
	protected String script = null;

	public GenerateBufferPoolDropScriptAction(String actionName)
	{
		super(actionName);
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e)
	{
		boolean addIfExists = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		script = null;
		ObjectIdentity2 info = BufferPoolNodeInfoFactory.createNodeInfo(cp);
		if (info == null) return;

		if (info.connection == null || info.profile == null) return;
		Properties props = ProductSettings.getInstance2().readProperties();

		String statementSeparator = info.profile.getStatementSeparator();
		String spaceIndent = props.getProperty("scripts.spaceindent", "4");
		String newline = "\n\t";
		try {
			int nSpaces = Integer.parseInt(spaceIndent);
			newline = "\n" + ProductSettings.repeatChar(' ', nSpaces);
		} catch (Exception ex) {
			// use default
		}

		StringBuilder leftID = new StringBuilder();
		StringBuilder rightID = new StringBuilder();
		boolean appendOwner = true;
		// Decides from the profile whether names in the script may be qualified with their owner.
		appendOwner = DbVendorSettings.isQualifyObjectSupported(info.profile);
		// Fills the two builders with the vendor's opening and closing identifier quote
		// characters.
		DbVendorSettings.appendQuoteIdentifier(info.profile, leftID, rightID);

		PoolEntry bufferPool;
		bufferPool = BufferPoolQueries.findBufferPool(info.profile, info.connection, info.objectName);
		if (bufferPool == null) return;

		// This local shadows the field; only the wrapped text below is stored in the field.
		String script = BufferPoolScripts.dropBufferPool(info.profile,
			bufferPool.label,
			leftID.toString(), rightID.toString(),
			appendOwner, addIfExists);

		// append the statement separator: e.g. GO or ;
		this.script = "\n" + script + '\n' + statementSeparator + '\n';
	}

}
