/*
 * The four protected hooks are empty, so a subclass overrides only those it needs; every event
 * finds its target through the drop target context and skips components that are not Swing
 * components.
 */
package app.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

/**
 * Drop target listener of a component that shows where a drop lands: the component's state is
 * saved when a drag enters, the insertion point follows the pointer, and the state comes back
 * when the drag leaves or drops. Subclasses say what the state and the insertion point are.
 */
public class ComponentDropHandler implements DropTargetListener {

    /**
     * Called from dragEnter; keep here whatever dragExit or drop has to bring back.
     */
    protected void saveComponentState(JComponent jComponent) {
    }

    protected void restoreComponentState(JComponent jComponent) {
    }

    /**
     * Called on drop in place of restoreComponentState, so a subclass can restore differently when
     * the data lands.
     */
    protected void restoreComponentStateForDrop(JComponent jComponent) {
    }

    /**
     * Called on every dragOver with the pointer location the drag event reports.
     */
    protected void updateInsertionLocation(JComponent jComponent, Point point) {
    }

    public void dragEnter(DropTargetDragEvent event) {
        JComponent target = target(event);
        if (target != null) {
            saveComponentState(target);
        }
    }

    public void dragOver(DropTargetDragEvent event) {
        JComponent target = target(event);
        if (target != null) {
            updateInsertionLocation(target, event.getLocation());
        }
    }

    /**
     * A change of drop action leaves the saved state and insertion point alone.
     */
    public void dropActionChanged(DropTargetDragEvent event) {
    }

    public void dragExit(DropTargetEvent event) {
        JComponent target = target(event);
        if (target != null) {
            restoreComponentState(target);
        }
    }

    public void drop(DropTargetDropEvent event) {
        JComponent target = target(event);
        if (target != null) {
            restoreComponentStateForDrop(target);
        }
    }

    /**
     * Gives null for AWT components that are not JComponents, which every handler above treats as
     * nothing to do.
     */
    private static JComponent target(DropTargetEvent event) {
        Component component = event.getDropTargetContext().getComponent();
        return component instanceof JComponent ? (JComponent) component : null;
    }
}
