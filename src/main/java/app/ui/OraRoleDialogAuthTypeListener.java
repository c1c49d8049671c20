/*
 * Shows the card in a CardLayout panel that matches the owner dialog's authentication combo
 * selection whenever that combo fires an item event. Because it reads the current selection, the
 * deselect and select events of one change both show the same card.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

class OraRoleDialogAuthTypeListener implements ItemListener
{
	OraRoleDialogAuthTypeListener(OraRoleDialog _owner, JPanel _cardPanel)
	{
		owner = _owner;
		cardPanel = _cardPanel;
	}
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// The combo's item text must equal a card name in cardPanel, and cardPanel must use
		// CardLayout.
		String sel = (String)owner.authTypeCombo.getSelectedItem();
		((CardLayout)cardPanel.getLayout()).show(cardPanel, sel);
	}
	final OraRoleDialog owner;
	final JPanel cardPanel;
}
