package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckStateListener
  implements ItemListener
{

  final SGAManagerPanel owner;

  CheckStateListener( SGAManagerPanel panel )
  {
    owner = panel;
  }

  public void itemStateChanged( ItemEvent itemevent )
  {
    // Deselection is ignored. Filters are applied before the settings are saved.
    if ( itemevent.getStateChange() == ItemEvent.SELECTED )
    {
      owner.applyFilters( 0 );
      owner.saveSettings();
    }
  }
}
