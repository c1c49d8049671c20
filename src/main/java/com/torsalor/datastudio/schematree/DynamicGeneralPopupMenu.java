/*
 * Popup menu that rebuilds its items each time it is shown over a SchemaTree, using the database
 * stored on the selected node under DATABASE_PROPERTY_KEY. Over any other invoker it shows the
 * items it already has.
 */
package com.torsalor.datastudio.schematree;

import java.awt.Component;

import app.ui.BaseTreeNode;
import app.ui.FrameActionListener;
import app.ui.WrappingPopupMenu;

public class DynamicGeneralPopupMenu extends WrappingPopupMenu {
	private FrameActionListener context;
	public static final String DATABASE_PROPERTY_KEY= "dbatools.database";

	public DynamicGeneralPopupMenu(FrameActionListener context) {
		super();
		this.context = context;
	}

	@Override
	public void show(Component invoker, int x, int y) {
		if (invoker != null && invoker instanceof SchemaTree)
		{
			SchemaTree tree = (SchemaTree)invoker;
			BaseTreeNode node = tree.getSelectedNode();

			DbaToolsDatabase database = null;
			if (node != null)
			{
				// The property value is cast to DbaToolsDatabase; with no selected node, database
				// stays null and is passed on as null.
				database = (DbaToolsDatabase)node.getProperty(DATABASE_PROPERTY_KEY);
			}
			// The old items are cleared first so that repeated showings do not pile up duplicate
			// entries.
			removeAll();
			initSchemaTreeSystem.addSchemaTreeMenuItems(this, context, database);
			super.show(invoker,x,y);

		}
		else
		{
			super.show(invoker,x,y);
		}
	}
}
