/*
 * Panel for one QueryTable in the diagram: the table name as a centred label on top and a
 * scrollable DragDropTable of its columns below, inside a 3-pixel empty border. containsMouseEvent
 * tells callers whether a mouse event lands on the column list rather than the title.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class TableDiagramPanel extends JPanel {
    private QueryTable table;
    private DragDropTable columnList;
    private JScrollPane scrollPane;
    
    public TableDiagramPanel(QueryTable t) {
        super();
        
        table = t;
        initComponents();
    }
    
    void initComponents() {
        this.setBorder(new EmptyBorder(3,3,3,3));
        this.setLayout(new BorderLayout());
        
        JLabel label = new JLabel(table.getTableName());
        label.setHorizontalAlignment(SwingConstants.CENTER);
        
        this.add(label, BorderLayout.NORTH);
        
        columnList = new DragDropTable(this, table);
        scrollPane = new JScrollPane(columnList);
        this.add(scrollPane, BorderLayout.CENTER);
    }
    
    /**
     * Shifts the event point by this panel's location, so the point must be in the parent's
     * coordinates. A panel at (100,50) and an event at (120,90) test (20,40) against the scroll
     * pane bounds. getPoint returns a copy, so the event is unchanged, and non-mouse events give
     * false.
     */
    public boolean containsMouseEvent(EventObject e) {
        if (e instanceof MouseEvent) {
            MouseEvent source = (MouseEvent) e;
            Point offset = this.getBounds().getLocation();
            Point point = source.getPoint();
            point.translate(-offset.x, -offset.y);
            
            return scrollPane.getBounds().contains(point);
        }
        
        return false;
    }
    
    public QueryTable getTable() {
        return table;
    }
    
    public DragDropTable getColumnList() {
        return columnList;
    }
    
    /**
     * Builds a fresh panel with new child components for the same QueryTable rather than using
     * super.clone.
     */
    @Override
    public Object clone() {
        return new TableDiagramPanel(table);
    }
}
