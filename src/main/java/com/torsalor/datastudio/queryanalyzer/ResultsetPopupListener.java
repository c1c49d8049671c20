/*
 * Mouse listener for a result table that, on each click or release, makes its table and detail
 * pane the current ones on the controller and forwards a synthetic click to an optional delegate.
 * On release it also opens the diagram options menu when the platform reports a popup trigger. For
 * plan tree tables it first copies their critical-path, critical-node and critical-operator
 * options into the menu.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTable;

import app.ui.DiagramOptionsMenu;
import app.ui.ExplainPlanTreeTable;
import app.ui.PlatformUtils;
import app.ui.ResultScrollPane;

public class ResultsetPopupListener extends MouseAdapter {

    private ExplainResultsetPanel controller = null;
    private JTable table = null;
    private MouseListener delegate = null;
    private DiagramOptionsMenu popupMenu = null;
    private JComponent sourceComponent = null;
    private ResultScrollPane selectionHandler = null;
    /**
     * Kept as given; both event handlers act on controller, not on this field.
     */
    final ExplainResultsetPanel parentController;
    

    /**
     * controller, popupMenu and sourceComponent are used without null checks, so they must be
     * non-null; delegate may be null and is then skipped.
     */
    public ResultsetPopupListener(ExplainResultsetPanel parentController, ExplainResultsetPanel controller, JTable table, MouseListener delegate,
            DiagramOptionsMenu popupMenu, JComponent sourceComponent, ResultScrollPane selectionHandler) {
        super();
        this.parentController = parentController;
        this.controller = controller;
        this.table = table;
        this.delegate = delegate;
        this.popupMenu = popupMenu;
        this.sourceComponent = sourceComponent;
        this.selectionHandler = selectionHandler;
    }

    public void mouseReleased(MouseEvent e) {
        controller.setGridTable(table);
        controller.setDetailPanel(selectionHandler);

        if (delegate != null) {
            // The forwarded event has id 0, no modifiers and position 0,0. The delegate can rely
            // only on the source component, the copied click count and the popup-trigger flag,
            // which is always true.
            MouseEvent event = new MouseEvent(sourceComponent,
                    0,
                    0, 0 /* modifiers */,
                    0, 0 /* x,y */,
                    e.getClickCount(),
                    true /* popup trigger */);
            // A release is reported to the delegate as a click, the same call mouseClicked makes.
            delegate.mouseClicked(event);
        }

        // Checked after the delegate call, so the delegate has handled the event before the menu
        // appears.
        if (PlatformUtils.isPopupTrigger(e)) {
            // Only plan tree tables carry critical options; for other tables the menu keeps
            // whatever settings it had before.
            if (table instanceof ExplainPlanTreeTable) {
                ExplainPlanTreeTable eptt = (ExplainPlanTreeTable) table;
                popupMenu.setCriticalPath(eptt.criticalPathOption);
                popupMenu.setCriticalNode(eptt.criticalNodeOption);
                popupMenu.setCriticalOper(eptt.criticalOperOption);
            }
            // Uses the original event's coordinates, placed relative to sourceComponent.
            popupMenu.show(sourceComponent, e.getX(), e.getY());
        }
    }

    public void mouseClicked(MouseEvent e) {
        controller.setGridTable(table);
        controller.setDetailPanel(selectionHandler);

        if (delegate != null) {
            MouseEvent event = new MouseEvent(sourceComponent,
                    0,
                    0, 0 /* modifiers */,
                    0, 0 /* x,y */,
                    e.getClickCount(),
                    true /* popup trigger */);
            delegate.mouseClicked(event);
        }
    }
}
