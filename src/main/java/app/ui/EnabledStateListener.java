/*
 * Calls the dialog's saveLogFileGrowth on every change event, but only while its logMaxSizeSpinner
 * is enabled.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EnabledStateListener implements ChangeListener {
final DatabasePropertiesDialog owner;
EnabledStateListener(DatabasePropertiesDialog owner)
{
   this.owner = owner;
}

public void stateChanged(ChangeEvent e)
{
   if (owner.logMaxSizeSpinner.isEnabled())
   {
      owner.saveLogFileGrowth();
   }
}
}
