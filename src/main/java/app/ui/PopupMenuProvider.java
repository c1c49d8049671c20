/*
 * Supplies the popup menu for a component by returning the owner panel's shared session menu,
 * whatever the component and position.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuProvider extends PopupMenuKeyListener {
    final DbaSessionPanel owner;

    PopupMenuProvider(DbaSessionPanel owner, JComponent comp) {
        super(comp);
        this.owner = owner;
    }

    @Override
    public JPopupMenu createPopupMenu(JComponent c, int x, int y) {
        return owner.sessionPopupMenu;
    }
}
