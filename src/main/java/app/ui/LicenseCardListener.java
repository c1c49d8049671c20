/*
 * Switches the license dialog's card panel on each change: the EVAL card only when the evaluation
 * radio button is both enabled and selected, otherwise the COMMERCIAL card.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LicenseCardListener implements ChangeListener {
  final LicenseKeyDialog owner;
  
  LicenseCardListener(LicenseKeyDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void stateChanged(ChangeEvent e) {
    if ((owner.evalRadio.isEnabled()) && (owner.evalRadio.isSelected()))
    {
      owner.cardLayout.show(owner.cardPanel, "EVAL");
    }
    else {
      owner.cardLayout.show(owner.cardPanel, "COMMERCIAL");
    }
  }
}
