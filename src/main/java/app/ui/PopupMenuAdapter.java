package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Popup menu adapter that delegates menu creation to its owner.
 */
class PopupMenuAdapter
  extends PopupMenuKeyListener
  {
  final MouseEventHandler owner;

  PopupMenuAdapter(MouseEventHandler owner, JComponent component)
    {
    super(component);
    this.owner = owner;
    }

  @Override
  public JPopupMenu createPopupMenu(JComponent component, int x, int y)
    {
    // Ignores the given component and builds the menu for the owner's own component.
    return (this.owner.createPopupMenu(this.owner.component, x, y));
    }

  }
