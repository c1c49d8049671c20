/*
 * Applies a choice made in a combo button's drop-down to that button, showing the chosen command's
 * icon and closing the drop-down panel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ActionIconListener implements ActionListener {
    final ActionComboButton comboButton;

    ActionIconListener(ActionComboButton actionComboButton) {
        this.comboButton = actionComboButton;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        this.comboButton.selectedCommand = e.getActionCommand();
        this.comboButton.mainButton.setIcon(this.comboButton.commandMap.get(this.comboButton.selectedCommand).icon);
        // The refresh task is queued to run on the event thread after this handler returns, not
        // run inline.
        SwingUtilities.invokeLater(new ActionIconListenerRefreshTask(this));
        this.comboButton.buttonPanel.setVisible(false);
    }
}
