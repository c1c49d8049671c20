package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuProvider2 extends PopupMenuKeyListener {
    final DbaSessionPanel owner;

    PopupMenuProvider2(DbaSessionPanel owner, JComponent component) {
    	super(component);
      this.owner = owner;
    }

    @Override
    public JPopupMenu createPopupMenu(JComponent component, int x, int y) {
      return this.owner.sessionPopupMenu;
    }
  }
