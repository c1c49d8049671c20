package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import app.ui.PlatformUtils;

/**
 * Listener for mouse events on tool buttons, in order to support showing the
 * context menu.
 */
class PopupMenuMouseListener extends MouseAdapter
{
	final ToolItem target;
	final JButton button;
	final QueryShortcutBar builder;

	PopupMenuMouseListener(final QueryShortcutBar builder, final ToolItem target, final JButton button)
	{
		this.builder = builder;
		this.target = target;
		this.button = button;
	}

	@Override
	public void mouseReleased(final MouseEvent event)
	{
		if (PlatformUtils.isPopupTrigger(event))
		{
			// The menu is built anew for each trigger and shown at the mouse position relative to
			// the button.
			this.builder.buildContextMenu(this.target).show(this.button, event.getX(), event.getY());
		}
	}
}
