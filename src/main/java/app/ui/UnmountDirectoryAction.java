/*
 * Unmounts a directory from one of two docked trees, picked by appFrame.getDocumentLimit(). At
 * index 0, a schema tree's selected DirRootNode is removed from the root and unmounted by name. At
 * index 1, a script tree's CTreeMountNode is removed from its model and its mount is removed. Each
 * path asks for confirmation first, and any other index does nothing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.DirRootNode;
import com.torsalor.datastudio.schematree.DirTopNode;
import com.torsalor.datastudio.schematree.MountedConnectionFolder;
import com.torsalor.datastudio.schematree.ScriptTree;
import com.common.ui.tree.filesystem.CTreeMountNode;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class UnmountDirectoryAction extends AppAction 
{
	public UnmountDirectoryAction() 
	{
		super("TREE_SCRIPT_UNMOUNT_DIRECTORY");
	}
	
	@Override
	public void performAction(WorkspaceFrame appFrame, ActionEvent e) 
	{
		String DialogTitleScriptUnmount = Messages.get("ScriptUnMountDirectory.DialogTitleMon", "Unmount");
		int scntFrameCnt = appFrame.getDocumentLimit();
		if (scntFrameCnt == 0)
		{
			// Only the first branch checks this lock; it defaults to enabled when the option is
			// unset.
			if (!OptionSettings.getLockPropertyBool("general.enablemountdir", true))
			{
				DialogUtils.showMessageWithTitle(appFrame, Messages.get("ScriptUnMountDirectory.Msg-UnmountDisabledMon", "Unmount option is disabled by Administrator"), DialogTitleScriptUnmount, JOptionPane.ERROR_MESSAGE);
				return;
			}
			TreeSelection cf = (TreeSelection) appFrame.getDockedFrame(scntFrameCnt);
			SchemaTree2 tr = cf.getTable();
			BaseTreeNode dr = tr.getSelectedNode();
			if (dr instanceof DirRootNode)
			{
				 DirRootNode drtn = (DirRootNode)dr;
			
				 String defaultMountDir = ProductSettings.getConnectionsDir();
				 // Exact string comparison with the default connections directory; that folder is
				 // never unmounted.
				 if (drtn.getPathName().equals(defaultMountDir))
				 {
					 DialogUtils.showMessageWithTitle(appFrame, Messages.get("ScriptUnMountDirectory.Msg-UnmountDefaultUnallowed","Unmounting the default connections folder is not allowed."), DialogTitleScriptUnmount, JOptionPane.WARNING_MESSAGE);
					 return;
				 }
				 int gt = DialogUtils.showOptionDialog(appFrame, Messages.getFormatted("ScriptUnMountDirectory.Msg-ConfirmUnmount","Are you sure you want to unmount '{0}'?", drtn.toString()), DialogTitleScriptUnmount,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				 // The node leaves the tree before MountedConnectionFolder.unmount is called with
				 // its display name.
				 if (gt == JOptionPane.YES_OPTION)
				 {
					 DirTopNode dtn = (DirTopNode)tr.getModel().getRoot();
					 dtn.removeElement(dr);
					 MountedConnectionFolder.unmount(((DirRootNode) dr).toString());
				 }
			}
		}
		else if (scntFrameCnt == 1)
		{
			BaseTreeNode n = getConnection();
			// Only mount nodes are handled; any other result from getConnection, including null,
			// is ignored.
			if (n instanceof CTreeMountNode) 
			{
				int gt = DialogUtils.showOptionDialog(appFrame, Messages.getFormatted("ScriptUnMountDirectory.Msg-ConfirmUnmountScriptMon","Are you sure you want to unmount '{0}'?", n.toString()), DialogTitleScriptUnmount,
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				// Any answer other than yes, such as No or closing the dialog, stops here before
				// anything changes.
				if (gt != JOptionPane.YES_OPTION)
				{
					return;
				}
				TreeSelection cf = (TreeSelection) appFrame.getDockedFrame(scntFrameCnt);
				ScriptTree tr = (ScriptTree) cf.getTable();
				ContainerTreeModel treeModel = tr.getTreeModel(); 
				treeModel.removeNode(n);
				((CTreeMountNode) n).getMount().remove();
			}
		}
	}		
}
