package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

public abstract class RevertNodeAction extends FilesystemNodeAction
{
	public RevertNodeAction(FileTreeController treePanel)	
	{
		super(treePanel, Messages.get("VCRevertAction.name","&Revert"), EditorResources.getIcon("MENU_VCONTROL_REVERT"));
	}
	
	/**
	 * Revert is offered for every node.
	 */
	@Override
	public boolean isApplicable(FilesystemNode node)
	{
		return true;
	}
}
