/*
 * Holds one OperatorDialog and one card name; every event brings that card to the front of the
 * dialog's cardPanel.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OperatorDialogJobsCardListener implements ActionListener {

    /**
     * A name never added to cardPanel makes CardLayout.show do nothing.
     */
    final String cardName;

    final OperatorDialog owner;

    OperatorDialogJobsCardListener(OperatorDialog dialog, String s) {
        owner = dialog;
        cardName = s;
    }

    /**
     * Shows card cardName; owner.cardPanel must use a CardLayout or the cast throws
     * ClassCastException.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        ((CardLayout)(owner.cardPanel.getLayout())).show(owner.cardPanel, cardName);
    }
}
