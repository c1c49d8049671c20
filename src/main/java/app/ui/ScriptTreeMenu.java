/*
 * File tree controller whose only active part is the popup menu: for a mount node it adds a
 * Configure item bound to a VersionControlConfigAction. The file operations return null or false,
 * or do nothing. Each action getter builds a new action object around this controller on every
 * call.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirScriptMountNode;
import com.common.ui.tree.filesystem.CTreeMountNode;

import java.io.File;

import javax.swing.Action;
import javax.swing.JPopupMenu;

final class ScriptTreeMenu extends FileTreeController {
	ScriptTreeMenu(ObjectSelection sel, ConnectionConfig files) {
		super(sel, files);
	}

	@Override
	public void populatePopupMenu(JPopupMenu popupMenu) {

		// The result of getSingleNode decides the menu; any node that is neither mount type,
		// including null, adds nothing.
		BaseTreeNode node = getSingleNode();

		if (node instanceof CTreeMountNode || node instanceof DirScriptMountNode) {
			VersionControlConfigAction action = new VersionControlConfigAction(this,
					Messages.get("VControlManager.menuConfigure", "&Configure..."), EditorResources.getIcon("MENU_EMPTY"));
			popupMenu.add(new AcceleratedMenuItem(action));
		}
	}

	@Override
	public File resolveFile(File selectedFile, String selectedFileName) {
		return null;
	}

	/**
	 * The variant that takes an id adds no items.
	 */
	@Override
	public void populatePopupMenu(JPopupMenu popupMenu, String id) {
	}

	@Override
	public boolean isEditable(File f) {
		return false;
	}

	@Override
	public String getContextName() {
		return null;
	}

	@Override
	public String getFileLabel(File f) {
		return null;
	}

	@Override
	public void openFile(File f) {
	}

	@Override
	public boolean canRename(File fileName) {
		return false;
	}

	@Override
	public void delete() {
		/* DO NOTHING */}

	@Override
	public ServerConfigPanel createItem(File pathName, boolean isDirectory, String name, Action restorePower) {
		return null;
	}

	@Override
	public Action getCommitAction() {
		return new DisabledAction(this);
	}

	@Override
	public Action getAddAction() {
		return new ScriptTreeMenuInapplicableAddAction(this, this);
	}

	@Override
	public Action getDeleteAction() {
		return new ScriptTreeMenuInapplicableAddAction(this, this);
	}

	@Override
	public Action getUpdateAction() {
		return new ScriptTreeMenuDisabledUpdateAction(this);
	}

	@Override
	public Action getRevertAction() {
		return new NoOpFilesystemAction(this, this);
	}

	@Override
	public File getTargetFile(File toDir) {
		return null;
	}
}
