/*
 * Item listener for DumpDeviceDialog that enables the capacity field only while the tape button is
 * selected, rechecking on every state change.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionEnabledListener implements ItemListener
{
  final DumpDeviceDialog owner;

  SelectionEnabledListener( final DumpDeviceDialog owner1 )
  {
    this.owner = owner1;
  }

  @Override
  public void itemStateChanged( final ItemEvent e )
  {
    owner.capacityField.setEnabled( owner.tapeButton.isSelected() );
  }
}
