package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Every change event refreshes the panel's toolbar, whatever its source.
 */
class ChangeDelegate
  implements ChangeListener
{
  final StoragePanel panel;

  ChangeDelegate(StoragePanel storagePanel)
  {
    panel = storagePanel;
  }

  @Override
  public void stateChanged(ChangeEvent event)
  {
    this.panel.updateToolBar();
  }
}
