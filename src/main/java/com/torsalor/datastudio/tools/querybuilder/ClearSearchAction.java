/*
 * Resets the keystroke captured by the shortcut dialog, nulling the stored value and emptying its
 * text field so neither shows a stale shortcut.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchAction implements ActionListener
{

	final ShortcutPropertiesDialog panel;

	ClearSearchAction(final ShortcutPropertiesDialog panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		this.panel._keyStroke = null;
		this.panel.keystrokeField.setText("");
	}
}
