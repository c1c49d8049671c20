/*
 * Abstract base for server-configuration panels. It stores the connection config, an editable flag
 * and an action, and gives subclasses helpers to pick a directory, report a field error, add a
 * titled header and add mount nodes to a file-system tree. Subclasses supply the title, the header
 * and body components, and the commit and activate steps. chooseDirectory remembers the last
 * approved directory in product settings, so the next chooser opens there.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFSRootNode;
import com.common.ui.tree.filesystem.CTreeMountNode;
import com.common.ui.tree.filesystem.CategoryFolderNode;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class ServerConfigPanel extends JPanel
{
	public abstract String toString();

	public abstract boolean commit();

	public abstract void activate();

	protected abstract String getTitle();

	public abstract javax.swing.JComponent getHeaderComponent();

	public abstract javax.swing.JComponent getBodyComponent();

	/**
	 * Set only by the constructor.
	 */
	private boolean editable = false;
	protected Action action;

	public boolean isEditable()
	{
		return (editable);
	}

	public ServerConfigPanel(ConnectionConfig ci, boolean editable, Action keyScriptAction)
	{
		super(new BorderLayout());
		this.connectionInfo = ci;
		this.editable = editable;
		this.action = keyScriptAction;
	}

	protected java.io.File chooseDirectory(JComponent p)
	{
		java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor(p);
		Properties props = ProductSettings.getInstance2().readProperties();
		// The key is the same for every panel, so each chooser starts in the last directory
		// approved by any of them.
		String lastDirKey = "mountDirectory.scriptLastDirectory";
		String lastDir = props.getProperty(lastDirKey, null);
		JFileChooser fileChooser = new JFileChooser(lastDir);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setDialogTitle(Messages.get("VConfigComponent.fileDialogTitle", "Select Checkout Directory"));
		int r = fileChooser.showDialog(w, Messages.get("VConfigComponent.buttonSelect", "Select"));
		// Only an approved choice is stored as the last directory and returned; cancelling or
		// closing returns null.
		if (r == JFileChooser.APPROVE_OPTION)
		{
			java.io.File f = fileChooser.getSelectedFile();
			props.setProperty(lastDirKey, f.getAbsolutePath());
			ProductSettings.getInstance2();
			ProductSettings.saveSettings();
			return (f);
		} else
		{
			return (null);
		}
	}

	protected void showMessageAndFocus(JTextField field, String msg)
	{
		GuiUtils.showErrorMessage(this, msg);
		field.requestFocusInWindow();
	}

	/**
	 * Places the header at NORTH of the BorderLayout; getTitle is called here, so a subclass must
	 * have its title ready first.
	 */
	public void addHeader()
	{
		ImageIcon icon = IconLoader.loadElegantIcon("tree/filesystem/closedfoldernormal.gif");

		JLabel label = new JLabel(this.getTitle(), icon, SwingConstants.LEADING);
		label.setBorder(new EmptyBorder(8, 8, 8, 8));

		JPanel header = new JPanel(new BorderLayout());
		header.add(label, BorderLayout.CENTER);
		header.setBorder(new EmptyBorder(0, 64, 16, 0));
		add(header, BorderLayout.NORTH);
	}

	private ConnectionConfig connectionInfo;

	public ConnectionConfig getConnectionInfo()
	{
		return connectionInfo;
	}

	/**
	 * Creates a mount point for the directory under a root node (no parent path) or under a
	 * category folder (its file as parent), saves it and returns the new node. A repository folder
	 * only logs a message; it and any other node type return null.
	 */
	public static BaseTreeNode addMountNode(BaseTreeNode rootNode, File newDirectory)
	{
		BaseTreeNode rootVNode = null;
		if (rootNode instanceof CTreeFSRootNode)
		{
			CTreeFSRootNode node = (CTreeFSRootNode) rootNode;
			MountPoint mountPoint = MountPoint.create(null, newDirectory);
			CTreeMountNode mountNode = new CTreeMountNode(mountPoint);
			node.addChild(mountNode);
			mountPoint.save();
			rootVNode = mountNode;
		} else if (rootNode instanceof CategoryFolderNode)
		{
			CategoryFolderNode categoryNode = (CategoryFolderNode) rootNode;
			File categoryPath = categoryNode.getFile();
			MountPoint mountPoint = MountPoint.create(categoryPath, newDirectory);
			CTreeMountNode mountNode = new CTreeMountNode(mountPoint);
			categoryNode.addChild(mountNode);
			mountPoint.save();
			rootVNode = mountNode;
		} else if (rootNode instanceof RepositoryFolderNode)
		{
			ServiceLogger.defaultLogger.print("SvnRepositoryFolderNode");
		}

		return (rootVNode);
	}
}
