/*
 * Action listener that opens a new LegendDialog on the owning panel's server connection each time
 * it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraRolePropertiesPanelShowLegendListener implements ActionListener
{
	final OraRolePropertiesPanel owner;
	
	OraRolePropertiesPanelShowLegendListener(OraRolePropertiesPanel o)
	{
		owner = o;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		(new LegendDialog(owner.serverConnection, false)).setVisible(true);
	}
};
