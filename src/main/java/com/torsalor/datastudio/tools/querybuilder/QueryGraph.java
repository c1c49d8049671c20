/*
 * JGraph view of the query's tables, in which each vertex carries a TableDiagramPanel wrapping a
 * QueryTable. addTables builds the vertices and inserts them through the layout cache. The model
 * then reports that change to the GraphChangeListener registered here, which calls onGraphChanged.
 * onGraphChanged adds, removes or updates the matching tables in the frame's criteria model, which
 * keeps that model in step with the graph. The graph is also its own cell view factory, handles
 * its context-menu commands and supplies a tooltip for each cell.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.util.List;

import javax.swing.ToolTipManager;

import app.ui.AcceleratedMenuItem;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.MetadataLoader;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;
import app.ui.WrappingPopupMenu;

import org.jgraph.JGraph;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.PortView;

/**
 * Graph showing the tables of a query.
 */

public class QueryGraph extends JGraph implements ActionListener, CellViewFactory {

    /**
     * Values for mode, which starts at MODE_DETAILED and is changed only through setMode.
     */
    public static final int MODE_SIMPLE = 0;

    public static final int MODE_DETAILED = 1;

    /**
     * Action commands shared by the context-menu items and actionPerformed; both sides must use
     * these same constants.
     */
    public static final String ADD_TABLE_COMMAND = "ADD_TABLE";

    public static final String REMOVE_TABLE_COMMAND = "REMOVE_TABLE";

    private QueryBuilderFrame frame;

    private int mode = MODE_DETAILED;

    private ConnectionProfile metadata;

    /**
     * Connection that addTables uses to reread table columns or view definitions.
     */
    private Connection _conn;

    public QueryGraph(QueryBuilderFrame frame, GraphModel model, ConnectionProfile metadata,
        Connection conn) {
        super(model);
        this.frame = frame;
        this.metadata = metadata;
        this._conn = conn;
        // With this object as the factory, createView chooses the view class for every cell the
        // layout cache shows.
        getGraphLayoutCache().setFactory(this);
        // Swing calls getToolTipText only for components registered with the ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(this);

        GraphModelListener gml = new GraphChangeListener(this);
        // The listener is added to the model passed in here, which is how inserts and removals
        // reach onGraphChanged.
        model.addGraphModelListener(gml);
        addGraphSelectionListener(new GraphSelectionHandler(this));
        addMouseListener(new PopupMenuMouseAdapter(this));
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // The command must be non-null, because equals is called on it.
        String cmd = e.getActionCommand();

        // ADD_TABLE does nothing here. REMOVE_TABLE removes every selected cell, and that removal
        // reaches onGraphChanged, which drops the tables from the criteria model.
        if (cmd.equals(ADD_TABLE_COMMAND)) {
            // nothing to do here
        } else if (cmd.equals(REMOVE_TABLE_COMMAND)) {
            Object[] selection = getSelectionCells();
            getGraphLayoutCache().remove(selection);
        }

    }

    /**
     * Adds one vertex per DbObjectInfo2 and inserts them all in a single call; an empty list
     * changes nothing.
     */
    void addTables(List tables) {
        DbObjectInfo2 info;
        if (tables.size() <= 0) {
            return;
        }
        DefaultGraphCell[] cells = new DefaultGraphCell[tables.size()];
        for (int i = 0; i < cells.length; i++) {
            info = (DbObjectInfo2) tables.get(i);
            // List elements must be DbObjectInfo2 objects wrapping a TableInfo2, or these casts
            // throw.
            TableInfo2 table = (TableInfo2) info.getObject();
            // When the entry is flagged as a whole table or view, the wrapped object is replaced
            // with data read fresh through the connection: columns for a table, the definition for
            // a view. Otherwise the wrapped TableInfo2 is used as is.
            if (info.isTableAll()) {
                table = ColumnReader.readColumns(metadata, _conn, metadata.getCurrentDatabaseName(_conn),
                    info.getSchema(), info.getName(), true);
            } else if (info.isViewAll()) {
                table = MetadataLoader.getViewDefinition(metadata, _conn, metadata.getCurrentDatabaseName(_conn),
                    info.getSchema(), info.getName());
            }

            DefaultGraphCell vertex = new DefaultGraphCell();
            // The QueryTable is named by the _name of the table chosen above, after any reread.
            QueryTable model = new QueryTable(metadata, table, table._name);
            TableDiagramPanel comp = new TableDiagramPanel(model);
            try {
                // Each column list listens on the graph's drop target. A missing drop target or
                // any other exception is printed, and the vertex is still added.
                getDropTarget().addDropTargetListener(comp.getColumnList());
            } catch (Exception ex) {
                System.out.println("exception : " + ex);
            }

            vertex.setUserObject(comp);

            // Every new vertex gets the same 100 by 100 bounds at (10, 10), so tables added
            // together start stacked on top of each other.
            Rectangle a = new Rectangle(10, 10, 100, 100);
            GraphConstants.setBounds(vertex.getAttributes(), a);
            cells[i] = vertex;
        }
        // A single insert for all cells yields one model event, so onGraphChanged receives them
        // together through getInserted.
        getGraphLayoutCache().insert(cells);
    }

    /**
     * Only one branch runs per event, with inserted ahead of removed and removed ahead of changed.
     * For example, an event with both inserted and changed cells adds the inserted tables and does
     * not call addTableRows for the changed ones.
     */
    void onGraphChanged(GraphModelEvent e) {
        Object[] cells;
        if (e.getChange().getInserted() != null) {
            cells = e.getChange().getInserted();
            TableDiagramPanel comp;
            DefaultGraphCell cell;
            for (int i = 0; i < cells.length; i++) {
                // Assumes each cell is a DefaultGraphCell holding a TableDiagramPanel, as
                // addTables creates them.
                cell = (DefaultGraphCell) cells[i];
                comp = (TableDiagramPanel) cell.getUserObject();
                frame.getCriteriaModel().addTable(comp.getTable());
            }
        } else if (e.getChange().getRemoved() != null) {
            cells = e.getChange().getRemoved();
            TableDiagramPanel comp;
            DefaultGraphCell cell;
            for (int i = 0; i < cells.length; i++) {
                cell = (DefaultGraphCell) cells[i];
                comp = (TableDiagramPanel) cell.getUserObject();
                frame.getCriteriaModel().removeTable(comp.getTable());
            }
        } else if (e.getChange().getChanged() != null) {
            cells = e.getChange().getChanged();
            TableDiagramPanel comp;
            DefaultGraphCell cell;
            for (int i = 0; i < cells.length; i++) {
                cell = (DefaultGraphCell) cells[i];
                comp = (TableDiagramPanel) cell.getUserObject();
                // Changed cells call addTableRows rather than adding the table again.
                frame.getCriteriaModel().addTableRows(comp.getTable());
            }
        }
    }

    /**
     * The menu is built fresh on each call, so Remove appears only while at least one cell is
     * selected. Both items send their command to actionPerformed here.
     */
    public WrappingPopupMenu createContextMenu() {
        WrappingPopupMenu menu = new WrappingPopupMenu();

        menu.add(new AcceleratedMenuItem(Messages.get("QueryBuilderGraph.itemAddTable", "Add Table..."), EditorResources
            .getIcon("MENU_SCHEMA_TABLE_NEW"), this, ADD_TABLE_COMMAND));
        menu.addSeparator();
        if (this.getSelectionCount() > 0) {
            menu.add(new AcceleratedMenuItem(Messages.get("QueryBuilderGraph.itemRemove", "Remove"),
                EditorResources.getIcon("MENU_DELETE_GENERAL"), this, REMOVE_TABLE_COMMAND));
        }

        return menu;
    }

    
    public String getToolTipText(MouseEvent event) {
        if (event != null) {
            // The first cell under the mouse decides the text. A VertexComponentRenderer gives its
            // name and any other cell its converted string value. No cell, or a null event,
            // returns null, which shows no tooltip.
            Object cell = QueryGraph.this.getFirstCellForLocation(event.getX(), event.getY());
            if (cell != null) {
                if (cell instanceof VertexComponentRenderer)
                    return ((VertexComponentRenderer) cell).getName();
                else
                    return convertValueToString(cell);
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.jgraph.graph.CellViewFactory#createView(org.jgraph.graph.GraphModel, java.lang.Object)
     */
    public CellView createView(GraphModel model, Object cell) {
        CellView view;
        
    	// Ports and edges get the stock JGraph views; every other cell gets a QueryVertexView.
    	if (model.isPort(cell))
            view = new PortView(cell);
        else if (model.isEdge(cell))
            view = new EdgeView(cell);
        else
        	view = new QueryVertexView(cell);
        return view;        
    }

    /**
     * @return Returns the mode.
     */
    public int getMode() {
        return mode;
    }

    /**
     * @param mode The mode to set.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

}
