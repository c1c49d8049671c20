package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ActionIconListener implements ActionListener {
    final ActionComboButton this$0;

    ActionIconListener(ActionComboButton actionComboButton) {
        this.this$0 = actionComboButton;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        // Remember the chosen command and show its icon on the main button.
        this.this$0.selectedCommand = e.getActionCommand();
        this.this$0.mainButton.setIcon(this.this$0.commandMap.get(this.this$0.selectedCommand).icon);
        // The refresh is queued on the event thread; the panel is hidden at once.
        SwingUtilities.invokeLater(new RefreshTask2(this));
        this.this$0.buttonPanel.setVisible(false);
    }
}
