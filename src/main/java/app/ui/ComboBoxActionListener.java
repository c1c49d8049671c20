package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the margin panel's unit in step with the unit picked in the combo box.
 */
class ComboBoxActionListener implements ActionListener
{
    /**
     * The dialog holding the margin settings.
     */
    final PrintSetupDialog owner;

    /**
     * Constructor
     * 
     * @param owner
     *            the dialog holding the margin settings.
     */
    ComboBoxActionListener(PrintSetupDialog owner)
    {
        this.owner=owner;
    }

    /**
     * Listen to action.
     * 
     * @param ae
     *            the event produced by the owner.
     */
    public void actionPerformed(ActionEvent ae)
    {
        // The combo box items are cast to LinearUnit, so it must hold only LinearUnit values.
        owner.marginPanel.setUnits((LinearUnit)owner.marginCombo.getSelectedItem());
    }
}
