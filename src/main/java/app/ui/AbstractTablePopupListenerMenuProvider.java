/*
 * Bridges PopupMenuKeyListener to an AbstractTablePopupListener. The superclass is given the table
 * component, and whenever it asks for a menu, the owner's createPopupMenu supplies it.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class AbstractTablePopupListenerMenuProvider extends PopupMenuKeyListener {

  
  final AbstractTablePopupListener owner;
  
  AbstractTablePopupListenerMenuProvider(AbstractTablePopupListener owner,  JComponent component) {
    super(component);
    this.owner = owner;
  } 
  
  @Override
  public JPopupMenu createPopupMenu(JComponent comp, int x, int y) {
    // The component and click position are ignored. The owner builds the menu.
    return this.owner.createPopupMenu();
  } 
  
}
