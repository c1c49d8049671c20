/*
 * Tree action labeled Refresh. Its perform method rebuilds a node that is a TreeNodeContainer and
 * then calls its afterUpdate. Other nodes are left as they are, and perform returns true either
 * way.
 */
package com.torsalor.datastudio.schematree;

import com.common.ui.tree.filesystem.CSelectionAction;

import app.ui.BaseTreeNode;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.SchemaTree2;
import app.ui.TreeNodeContainer;

public class RefreshMultipleAction extends CSelectionAction<BaseTreeNode> {
	public RefreshMultipleAction(SchemaTree2 tree) {
		super(tree, Messages.get("RefreshMultipleAction.name", "Refresh"), EditorResources.getIcon("MENU_REFRESH"), BaseTreeNode.class);
	}
	
	@Override
	public boolean perform(BaseTreeNode val) {
		
		if ( val instanceof TreeNodeContainer ) {
			TreeNodeContainer rtl = (TreeNodeContainer)val;
			rtl.rebuild();
			rtl.afterUpdate();
		}
		return true;
	}
}
