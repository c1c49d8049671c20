/*
 * Swing action labelled with the constructor string; firing it passes the confirmation to the
 * dialog's onOk.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction extends AbstractAction
{

	final ShortcutPropertiesDialog panel;

	OkAction(final ShortcutPropertiesDialog panel, final String s)
	{
		super(s);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		this.panel.onOk();
	}
}
