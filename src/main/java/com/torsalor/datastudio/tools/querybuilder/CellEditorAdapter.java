package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Component;
import java.awt.geom.Rectangle2D;
import java.util.EventObject;

import javax.swing.event.CellEditorListener;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphCellEditor;

/**
 * A CellEditorAdapter implementation which simply
 * returns the container passed via the constructor for components
 * that are rendered.
 */
public class CellEditorAdapter implements GraphCellEditor {
    /*------------------------ private instance variables --------------------*/
    private TableDiagramPanel tablePanel;

    /**
     * Constructs a CellEditorAdapter with the specified container.
     *
     * @param tablePanel the container to be used for the CellEditorAdapter.
     */
    public CellEditorAdapter(TableDiagramPanel tablePanel) {
        this.tablePanel = tablePanel;
    }

    /*-------------------------- method implementations ----------------------*/
    /**
     * GraphCellEditor implementation. Places the panel over the bounds of the
     * edited cell and returns it.
     *
     * @param graph     The Graph that is asking for the editor.
     * @param cell      The cell being edited
     * @param isRefresh Not used
     */
    public Component getGraphCellEditorComponent(JGraph graph, Object cell, boolean isRefresh) {
        // The cell is cast to VertexComponentRenderer, so any other cell type throws
        // ClassCastException. The single panel is moved over whichever cell is being edited.
        Rectangle2D cellBounds = graph.getCellBounds((VertexComponentRenderer) cell);
        tablePanel.setBounds(cellBounds.getBounds());
        return tablePanel;
    }

    public void cancelCellEditing() {
    }

    /**
     * Returning false reports that editing did not stop. There is also no editor value.
     */
    public boolean stopCellEditing() {
        return false;
    }

    public Object getCellEditorValue() {
        return null;
    }

    /**
     * Only events that the panel says it contains start editing.
     */
    public boolean isCellEditable(EventObject anEvent) {
        return tablePanel.containsMouseEvent(anEvent);
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    /**
     * Listeners are not kept, so none is told when editing stops or is cancelled.
     */
    public void addCellEditorListener(CellEditorListener l) {
    }

    public void removeCellEditorListener(CellEditorListener l) {
    }
}
