/*
 * Clears the index dialog's unique check box whenever the bitmap box is checked; unchecking bitmap
 * leaves unique as it is.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MutualExclusionListener implements ActionListener {
    final IndexDialog owner;

    MutualExclusionListener(final IndexDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (this.owner.bitmapCheck.isSelected()) {
            this.owner.uniqueCheck.setSelected(false);
        }
    }
}
