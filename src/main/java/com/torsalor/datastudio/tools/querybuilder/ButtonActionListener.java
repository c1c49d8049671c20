/*
 * Action listener that calls onCancel on the ShortcutPropertiesDialog it was built with, for any
 * action event.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
{

	final ShortcutPropertiesDialog	dialog;

	ButtonActionListener(ShortcutPropertiesDialog owner)
	{
		dialog = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onCancel();
	}
	
}
