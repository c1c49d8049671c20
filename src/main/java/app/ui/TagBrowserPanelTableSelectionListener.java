/*
 * Forwards each settled selection of the tag table to the panel's addTag, passing the row's
 * tagModel entry, or null when no row is selected.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TagBrowserPanelTableSelectionListener implements ListSelectionListener {
  final TagBrowserPanel owner;
  TagBrowserPanelTableSelectionListener(final TagBrowserPanel owner){
    this.owner = owner;
  }
  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Events are ignored while the panel is inactive or while the selection is still adjusting.
    if(owner.active && !e.getValueIsAdjusting()) {
      int selction = owner.table.getSelectedRow();
      if(selction<0) {
        owner.addTag((ListEntry)null);
      } else {
        owner.addTag(owner.tagModel.get(selction));
      }
    }
  }
}
