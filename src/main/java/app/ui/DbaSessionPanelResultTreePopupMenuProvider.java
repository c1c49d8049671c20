/*
 * Supplies the session panel's shared session popup menu whenever the PopupMenuKeyListener base
 * asks for a menu. The component and coordinates passed in are ignored.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class DbaSessionPanelResultTreePopupMenuProvider extends PopupMenuKeyListener {
    final DbaSessionPanel owner;

    DbaSessionPanelResultTreePopupMenuProvider(DbaSessionPanel owner, JComponent component) {
    	super(component);
      this.owner = owner;
    }

    @Override
    public JPopupMenu createPopupMenu(JComponent component, int x, int y) {
      return this.owner.sessionPopupMenu;
    }
  }
