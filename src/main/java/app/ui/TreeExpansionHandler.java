/*
 * On every tree expansion, selects the expanded path in the RemoteDirBrowseDialog. Collapsing a
 * node does nothing.
 */
package app.ui;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionHandler implements TreeExpansionListener
{
	final RemoteDirBrowseDialog	handler;

	TreeExpansionHandler(RemoteDirBrowseDialog handler)
	{
		this.handler = handler;
	}

	@Override
	public void treeExpanded(TreeExpansionEvent event)
	{
		this.handler.selectPath(event.getPath());
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent event)
	{
	}
}
