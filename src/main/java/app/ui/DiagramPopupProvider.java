/*
 * Supplies popup menus for a component: every request, whatever the component or coordinates,
 * returns the owner's popupMenu field as read at call time.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class DiagramPopupProvider extends MouseEventHandler
{
    final TableDataEditor owner;

    DiagramPopupProvider(TableDataEditor owner, JComponent uiComponent)
    {
        super(uiComponent);

        this.owner = owner;
    }

    @Override
    public JPopupMenu getPopupMenu(JComponent component, int x, int y)
    {
        return owner.popupMenu;
    }

}
