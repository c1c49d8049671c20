/*
 * One listener per menu item, binding that item and its split button at construction. The button's
 * copyFromItem therefore receives exactly the item that fired, and the event is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Passes its menu item to the owning split button's copyFromItem when the item fires.
 */
class MenuSplitButtonItemActionListener implements ActionListener {
  final JMenuItem menuItem;
  final MenuSplitButton owner;
  
  MenuSplitButtonItemActionListener(MenuSplitButton button, JMenuItem menuItem) {
    owner = button;
    this.menuItem = menuItem;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.copyFromItem(menuItem);
  }
}
