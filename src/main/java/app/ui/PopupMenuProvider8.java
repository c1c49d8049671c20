package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuProvider8 extends PopupMenuKeyListener {

  
  final TablePopupListener4 owner;
  
  PopupMenuProvider8(TablePopupListener4 owner,  JComponent component) {
    super(component);
    this.owner = owner;
  } 
  
  @Override
  public JPopupMenu createPopupMenu(JComponent comp, int x, int y) {
    // The component and click position are ignored. The owner builds the menu.
    return this.owner.createPopupMenu();
  } 
  
}
