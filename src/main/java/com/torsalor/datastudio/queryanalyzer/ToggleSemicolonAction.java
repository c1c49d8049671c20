/*
 * Action that flips the global semicolon separator setting in ProductSettings each time it fires;
 * the owning query panel is stored but not used.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.ui.ProductSettings;

class ToggleSemicolonAction extends AbstractAction {
	final QueryPanel owner;
@Override
public void actionPerformed(ActionEvent event)
			{
				ProductSettings.toggleSemicolonSeparator();
			}
ToggleSemicolonAction(QueryPanel owner) {
	super();
	this.owner = owner;
}

}
