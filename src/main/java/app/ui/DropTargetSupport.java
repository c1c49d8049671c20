/*
 * Drag-and-drop target listener for Swing components. dragEnter saves the component's state and
 * then tracks the pointer, dragOver keeps tracking it, and dragExit restores the state. drop
 * restores the state through its own hook before handing the transfer to the component's
 * TransferHandler. The four protected hooks do nothing here, so a subclass overrides them to keep
 * its own state; targets that are not JComponents are ignored during the drag and rejected on
 * drop.
 */
package app.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drop listener of a component: while a drag is over it, subclasses keep and show the component's
 * own state (such as a caret) through the hooks below; a drop that a subclass does not take goes
 * to the component's TransferHandler.
 */
public class DropTargetSupport implements DropTargetListener
{
    public void dragEnter(DropTargetDragEvent event)
    {
        JComponent c = getComponent(event.getDropTargetContext().getComponent());
        if (c != null)
        {
            // State is saved before the first location update, so restoreComponentState gets the
            // state from before the drag moved anything.
            saveComponentState(c);
            updateInsertionLocation(c, event.getLocation());
        }
    }

    public void dragOver(DropTargetDragEvent event)
    {
        JComponent c = getComponent(event.getDropTargetContext().getComponent());
        if (c != null)
        {
            updateInsertionLocation(c, event.getLocation());
        }
    }

    public void dropActionChanged(DropTargetDragEvent event)
    {
    }

    public void dragExit(DropTargetEvent event)
    {
        JComponent c = getComponent(event.getDropTargetContext().getComponent());
        if (c != null)
        {
            restoreComponentState(c);
        }
    }

    /**
     * Imports the dropped data through the component's TransferHandler; without one that can
     * take it, the drop is rejected.
     */
    public void drop(DropTargetDropEvent event)
    {
        JComponent c = getComponent(event.getDropTargetContext().getComponent());
        if (c == null)
        {
            event.rejectDrop();
            return;
        }
        // Runs before the import, so the component's own state is back in place when importData
        // inserts the data.
        restoreComponentStateForDrop(c);
        TransferHandler handler = c.getTransferHandler();
        if (handler == null || !handler.canImport(c, event.getCurrentDataFlavors()))
        {
            event.rejectDrop();
            return;
        }
        // The drop is accepted with the user's chosen action, and dropComplete reports whether
        // importData succeeded.
        event.acceptDrop(event.getDropAction());
        event.dropComplete(handler.importData(c, event.getTransferable()));
    }

    private static JComponent getComponent(Component c)
    {
        // Gives null for non-Swing components, which each listener method above treats as no
        // target.
        return c instanceof JComponent ? (JComponent) c : null;
    }

    protected void saveComponentState(JComponent c)
    {
    }

    protected void restoreComponentState(JComponent c)
    {
    }

    protected void restoreComponentStateForDrop(JComponent c)
    {
    }

    protected void updateInsertionLocation(JComponent c, Point p)
    {
    }
}
