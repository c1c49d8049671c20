/*
 * On every item change in the database properties dialog, re-resolves the segment and then
 * refreshes its usage, in that order.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleItemListener implements ItemListener
{
  final DatabasePropertiesDialog owner;

  ToggleItemListener(DatabasePropertiesDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    this.owner.resolveSegment();
    this.owner.refreshSegmentUsage();
  }
}
