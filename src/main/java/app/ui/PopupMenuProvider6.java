/*
 * Mouse handler whose popup comes from SqlEditorPane2.createPopupMenu, always passing the object
 * array fixed at construction; the source and click position are ignored.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuProvider6 extends MouseEventHandler {

    final Object[] selection;
    final SqlEditorPane2 menuFactory;

    PopupMenuProvider6(SqlEditorPane2 menuFactory,JComponent pane, Object[] objects) {
        super(pane);
        this.menuFactory = menuFactory;
        this.selection = objects;
        
    }

    @Override
    public JPopupMenu getPopupMenu(JComponent source, int x, int y) {

        return menuFactory.createPopupMenu(selection);
    }
}
