/*
 * Menu action that opens a RevisionDiffDialog comparing the first selected node's file, titled
 * with the file's name. It reports itself applicable to every node, and it does nothing when that
 * node is a directory.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import java.io.File;

/**
 * Action to open an editor for comparing local with base file revision.
 */
public class CompareWithBaseAction extends FilesystemNodeAction {
	
	/**
	 * Constructs a new CompareWithBaseAction.
	 */
	public CompareWithBaseAction(FileTreeController controller) {
		super(controller, Messages.get("VCCompareBaseAction.name", "Compare with Base Revision"), EditorResources.getIcon("MENU_EMPTY"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isApplicable(FilesystemNode node) {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void perform() {
		// Only the first selected item is used. The cast assumes the node model holds
		// FilesystemNode items.
		FilesystemNode node = (FilesystemNode) getNodeModel().getFirstItem();
		File filename = node.getFile();
		if (filename.isDirectory()) {
			return;
		}
		RevisionDiffDialog dialog = new RevisionDiffDialog(this, getFrame(), Messages.getFormatted("VCCompareBaseAction.title", "Compare {0}", filename.getName()), filename);
		dialog.open();
	}
}
