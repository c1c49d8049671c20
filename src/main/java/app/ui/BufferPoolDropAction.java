/*
 * Drops the buffer pool selected in the workspace tree once the user confirms, then removes its
 * node from the tree. The selection is resolved to node info, the pool is looked up through that
 * node's profile and connection, and a drop script quoted for the profile is run. Each failed
 * lookup ends the action without a message.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/** Bufferpool drop action */
public class BufferPoolDropAction extends AppAction {

	public BufferPoolDropAction() {
		super("MANAGE_BUFFERPOOL_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent ev) {

		ObjectIdentity2 nodeInfo = BufferPoolNodeInfoFactory.createNodeInfo(parent);
		if (nodeInfo == null) {
			return;
		}

		if (nodeInfo.connection == null || nodeInfo.profile == null) {
			return;
		}

		// The pool's label, not the node's object name, goes into both the confirmation text and
		// the drop script.
		PoolEntry table = BufferPoolQueries.findBufferPool(nodeInfo.profile, nodeInfo.connection, nodeInfo.objectName);
		if (table == null) {
			return;
		}

		String tableName = table.label;

		// ask the user to confirm the drop
		int option = DialogUtils.showOptionDialog(
			parent,
			Messages.getFormatted(
			"ManageBufferpoolDrop.msgConfirmDropTablespace",
			"Are you sure you want to DROP the tablespace {0}?",
			tableName),
			Messages.get("ManageBufferpoolDrop.titleDropTablespace", "Drop Tablespace"),
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE);

		if (option == JOptionPane.YES_OPTION) {

			// Only the first two markers, the expression quotes, feed the script.
			String[] quotes = SqlStatementUtil.quoteMarkers(nodeInfo.profile);
			String quoteStartExp = quotes[0];
			String quoteEndExp = quotes[1];
			String quoteStartCmp = quotes[2];
			String quoteEndCmp = quotes[3];

			ConnectionProfile profile = nodeInfo.profile;

			String string = BufferPoolScripts.dropBufferPool(profile, tableName, quoteStartExp, quoteEndExp, true, false);

			// If the batch fails, the method returns before the tree changes, so the node stays
			// visible.
			if (!SqlBatchRunner.runStatements(parent, profile, nodeInfo.connection, true, string)) {
				return;
			}

			// Docked frame 0 must be a TreeSelection, or the cast throws.
			RefreshService.removeSelectedNode((TreeSelection) parent.getDockedFrame(0));
		}
	}
}
