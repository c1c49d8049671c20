/*
 * Button listener that adds the tree's root path to the check-box selection of the file group
 * dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class SelectRootListener implements ActionListener
	{
		final FileGroupSelectDialog owner;
		
		SelectRootListener(FileGroupSelectDialog owner) {
			this.owner = owner;
		}
		
		public void actionPerformed( ActionEvent evt )
		{
			// The selection model must be a CheckTreeSelectionModel, or the cast throws
			// ClassCastException.
			DefaultMutableTreeNode root = (DefaultMutableTreeNode)owner._treeModel.getRoot();
			TreePath path = new TreePath( root );
			((CheckTreeSelectionModel)owner.fileTree.getCheckBoxTreeSelectionModel()).addSelectionPaths( 
				new TreePath[] { path } );
		}
		
	}
