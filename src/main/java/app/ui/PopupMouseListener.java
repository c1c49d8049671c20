/*
 * Mouse listener for a ChartPanel that shows the given popup menu on mouse release when
 * PlatformUtils reports the event as a popup trigger.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class PopupMouseListener
    extends MouseAdapter
{

    PopupMouseListener(ChartPanel chartpanel, Component component, JPopupMenu popupmenu)
    {
        super();
        owner = chartpanel;
        _component = null;
        popupMenu = null;
        _component = component;
        popupMenu = popupmenu;
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        // The menu opens at the event's coordinates, with _component as its invoker.
        if(PlatformUtils.isPopupTrigger(mouseevent))
            popupMenu.show(_component, mouseevent.getX(), mouseevent.getY());
        else
        if(owner.selectionListener != null && (owner._model instanceof ChartTableModel))
        {
        }
    }

    final ChartPanel owner;
    Component _component;
    JPopupMenu popupMenu;
}
