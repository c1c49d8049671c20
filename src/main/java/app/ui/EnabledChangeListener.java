/*
 * On each change event, saves the data file growth through the owning dialog, but only while its
 * growth-percent spinner is enabled.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EnabledChangeListener
  implements ChangeListener
{
  final DatabasePropertiesDialog owner;

  EnabledChangeListener(DatabasePropertiesDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    if (!this.owner.dataGrowthPercentSpinner.isEnabled()) return;
    this.owner.saveDataFileGrowth();
  }
}
