/*
 * Saves the owning AddTableDialog's column selection under querybuilder.columnselection on every
 * action event, and writes the settings out at once.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.ProductSettings;

/**
 * Stores the chosen column selection in the settings.
 */


class ColumnSelectionListener implements ActionListener
{

	final AddTableDialog	owner;

	ColumnSelectionListener(AddTableDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The choice is stored as its enum ordinal, so reordering the enum constants would change
		// what previously saved values mean.
		ProductSettings.getInstance2().readProperties().setProperty("querybuilder.columnselection",
			String.valueOf(owner.getColumnSelection().ordinal()));
		ProductSettings.getInstance2().saveSettings();
	}
	
}
