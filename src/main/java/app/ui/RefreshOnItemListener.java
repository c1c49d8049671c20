/*
 * Redraws the tablespace usage chart on every item state change, both selection and deselection.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RefreshOnItemListener implements ItemListener {

  RefreshOnItemListener(TablespaceDialog owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    owner.refreshUsageChart();
  }

  final TablespaceDialog owner;

}
