/*
 * Menu action that asks for a yes/no confirmation, then disconnects the mounted folder from its
 * version control provider and refreshes the file tree.
 */
package app.ui;

import javax.swing.JOptionPane;

import com.common.ui.tree.filesystem.FilesystemNode;

public class DisconnectVcAction extends FilesystemNodeAction {
	
	public DisconnectVcAction(FileTreeController ctx) {
		super(ctx, Messages.get("VCDisconnectAction.name", "&Disconnect"),
				EditorResources.getIcon("MENU_VCONTROL_DISCONNECT"));
	}

	public boolean isApplicable(FilesystemNode node) {
		return true; // this command should always be available for menus
	}

	public void perform() {
		// Only YES_OPTION continues; any other result leaves the connection untouched.
		if (DialogUtils.showOptionDialog(getFrame(),
				Messages.get("VCDisconnectAction.confirm", "The mounted directory will be disconnected from the version control provider. Do you want to continue?"),
				Messages.get("VCDisconnectAction.confirmTitle", "Disconnect Version Control Provider"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
		{
			getContext().getFolderContext().disconnect();
			// The nodes are refreshed only after disconnect returns, so the tree is redrawn from
			// the disconnected state.
			TreeRefresher.refreshNodes(getNodeModel(), true, true);
		}
	}
	
}
