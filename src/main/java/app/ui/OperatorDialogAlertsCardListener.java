/*
 * Holds one card name; every event switches the dialog's shared cardPanel to that card, so several
 * such listeners can drive one panel.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the named card in the dialog's card panel. The panel's layout must be a CardLayout or the
 * cast throws.
 */
class OperatorDialogAlertsCardListener implements ActionListener
{
    final String cardName;
    final OperatorDialog dialog;

    OperatorDialogAlertsCardListener(OperatorDialog dialog, String cardName)
    {
        this.dialog = dialog;
        this.cardName = cardName;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The layout is fetched on each event rather than stored, so it follows any later
        // setLayout on the panel.
        CardLayout layout = (CardLayout)dialog.cardPanel.getLayout();
        layout.show(dialog.cardPanel, cardName);
    }
}
