/*
 * Shows the card in cardPanel's CardLayout whose name equals the selected authentication type, so
 * each combo entry must match a card name.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

class AuthTypeItemListener implements ItemListener
{
	final JPanel cardPanel;
	final OraRolePropertiesPanel owner;

	AuthTypeItemListener(OraRolePropertiesPanel owner, JPanel cardPanel)
	{
		this.owner = owner;
		this.cardPanel = cardPanel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		String authType = (String) owner.authCombo.getSelectedItem();
		((CardLayout) cardPanel.getLayout()).show(cardPanel, authType);
	}
	
}
