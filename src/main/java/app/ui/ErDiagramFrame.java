/*
 * Shows an entity-relationship diagram for a list of table descriptions in a JGraph graph, next to
 * a thumbnail and tabs of column and constraint tables, under a toolbar with save, print, zoom,
 * layout and view controls. Construction makes one vertex per table in a single row and one edge
 * per constraint whose two tables are both present, then inserts every cell in one call to the
 * graph's layout cache. applyLayout runs the JGraph layout picked by name and, through
 * collectSourceCells, refreshes the list of cells that have no edges. applyViewMode switches the
 * vertex detail level and moves the cells, putting those edgeless cells in a grid below the
 * connected ones, so it depends on the isolatedCells list left by the last applyLayout.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;
import com.jgraph.layout.graph.JGraphAnnealingLayout;
import com.jgraph.layout.graph.JGraphFRLayout;
import com.jgraph.layout.graph.JGraphISOMLayout;
import com.jgraph.layout.graph.JGraphSimpleLayout;
import com.jgraph.layout.graph.JGraphSpringLayout;
import com.jgraph.layout.hierarchical.JGraphHierarchicalLayout;
import com.jgraph.layout.tree.JGraphMoenLayout;
import com.jgraph.layout.tree.JGraphRadialTreeLayout;
import com.jgraph.layout.tree.JGraphTreeLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

public class ErDiagramFrame extends JFrame implements ActionListener {
    private final static Color ENTITY_BACKGROUND = new Color(255, 255, 205);
    private final static String LAYOUT_CIRCLE = "Circle";
    private final static String LAYOUT_BOX = "Box";
    private final static String LAYOUT_MOEN = "Moen";
    private final static String LAYOUT_TREE = "Tree";
    private final static String LAYOUT_RADIAL_TREE = "Radial Tree";
    private final static String LAYOUT_HIERARCHICAL = "Hierarchical";
    private final static String LAYOUT_FR = "FR";
    private final static String LAYOUT_ANNEALING = "Annealing";
    private final static String LAYOUT_ISOM = "ISOM";
    private final static String LAYOUT_SPRING = "Spring";
    /**
     * Order of the entries in the layout combo box; LAYOUT_SPRING is not among them, so the combo
     * never offers it. applyLayout matches "Box" and "Circle" by literal strings equal to these
     * constants.
     */
    private final static String[] LAYOUT_NAMES = 
            {LAYOUT_HIERARCHICAL, LAYOUT_BOX, LAYOUT_TREE, LAYOUT_CIRCLE, LAYOUT_RADIAL_TREE, LAYOUT_MOEN, LAYOUT_FR, LAYOUT_ANNEALING, LAYOUT_ISOM };

    private final static String VIEW_HEADER = "Header";
    private final static String VIEW_FULL = "Full";
    private final static String[] VIEW_NAMES = {VIEW_HEADER, VIEW_FULL };


    /**
     * Action command strings shared by the toolbar buttons built in createToolbar and the dispatch
     * in actionPerformed; the two must match exactly.
     */
    private static String PRINT_COMMAND = "CMD_PRINT";
    private static String SELECT_COMMAND = "CMD_SELECT";
    private static String SAVE_COMMAND = "CMD_SAVE";
    private static String ZOOM_COMMAND = "CMD_ZOOM";
    private static String ZOOM_IN_COMMAND = "CMD_ZOOMIN";
    private static String ZOOM_OUT_COMMAND = "CMD_ZOOMOUT";


    private int startIndex = 0;
    private int gridColumns = 10;

    /**
     * Every entity vertex is this wide, whatever its table; CELL_GAP_X is the horizontal gap
     * between vertices in the first row built by buildDiagram.
     */
    private static int CELL_WIDTH = 185;
    /**
     * Static and so shared by all frames; createEntityCell overwrites it with each new table's
     * height, so it ends up holding the height of the last table built.
     */
    private static int cellHeight = 85;
    private static int CELL_GAP_X = 50;
    /**
     * Evaluated once when the class loads, from the initial height 85, giving 125; later writes to
     * cellHeight do not change it.
     */
    private static int rowOffset=ErDiagramFrame.cellHeight + 40;
    private int offsetX = 0;
    private int offsetY = 0;
    private int originX=10;
    private int originY=10;

    /**
     * Every vertex and edge created by buildDiagram, in creation order; this list is what gets
     * inserted into the graph and what applyViewMode walks.
     */
    private final ArrayList _cells = new ArrayList();
    /**
     * Records which ports each edge joins; it is handed to the layout cache together with the
     * cells in layoutCells.
     */
    private final ConnectionSet connectionSet = new ConnectionSet();
    /**
     * Maps each created cell to its attribute map, so the single insert in layoutCells applies
     * bounds, colours and edge styles together.
     */
    private final Map cellAttributes = new Hashtable();


    private StrictComboBox layoutCombo = new StrictComboBox(LAYOUT_NAMES);
    StrictComboBox viewCombo = new StrictComboBox(VIEW_NAMES);

    private JTable unusedTable;
	private ExplainPropertyTableModel unusedTableModel;
    ColumnTableModel columnsModel;
    private DataTablePanel columnsPane;
    JTable columnsTable;
    ConstraintTableModel constraintsModel;
    private DataTablePanel constraintsPane;
    private JTable constraintsTable;
    /**
     * Vertex for each table keyed by "schema.name"; edge creation looks up both ends here, so a
     * table absent from this map gets no edges.
     */
    private HashMap cellsByKey = new HashMap();
    /**
     * Starts with every vertex; buildDiagram removes each table that some constraint points at,
     * leaving only tables nothing refers to.
     */
    private HashMap rootCandidates = new HashMap();
    /**
     * Cells with no incoming and no outgoing edges, refilled by collectSourceCells on each
     * applyLayout; empty until the first layout runs.
     */
    private ArrayList isolatedCells = new ArrayList();

    private ArrayList schemaList;
    private JSplitPane outerSplit;
    private JSplitPane innerSplit;
    private JScrollPane graphScroll;
    private DefaultGraphModel graphModel = new DefaultGraphModel();
    private DiagramGraph graph;
    private JPanel thumbnailPanel;
    GraphOverviewPane thumbnail;
    /**
     * Read from the option settings in the constructor, each falling back to its default when no
     * option is set; public so other code can read them.
     */
    public java.awt.Color criticalPathBackground=null;
    public java.awt.Color criticalPathForeground=null;
	private ConnectionProfile appContext;
	private Connection _conn;


	/**
	 * initComponents has to run before layoutCells, because building the cells uses the graph for
	 * snapping and for the current view mode when computing heights.
	 */
	public ErDiagramFrame(ArrayList schemas, ConnectionProfile appContex, Connection conn) {
    	    appContext = appContex;
    	    _conn = conn;
            addWindowListener(new ErDiagramFrameFocusOnOpenListener(this));
    	    setBounds(100, 100, 600, 400);
	    schemaList = schemas;
	    setIconImage(EditorResources.getIcon("MENU_EXPLAINDIAGRAM").getImage());
	    setTitle("ER Diagram");

	    criticalPathBackground=OptionSettings.getPropertyColor("explain.criticalpath.bgcolor",
	    		OptionSettingsDefaults. EXPLAIN_CRITICAL_PATH_BGCOLOR);
	    criticalPathForeground=OptionSettings.getPropertyColor("explain.criticalpath.fgcolor",
	    		OptionSettingsDefaults. EXPLAIN_CRITICAL_PATH_FGCOLOR);


	    initComponents();
	    layoutCells();
	    // createToolbar has already attached item listeners to both combos, so these selections
	    // reach the listeners whenever they change the selected item.
	    layoutCombo.setSelectedItem("Box");
            viewCombo.setSelectedItem("Full");
    }

    /**
     * Builds the column and constraint tables, the non-editable graph inside a scroll pane, the
     * thumbnail, the split panes and the toolbar; it only creates components and places no cells.
     */
    private void initComponents()
    {
        columnsModel = new ColumnTableModel(appContext, false);
        columnsPane = DataTablePanel.create(columnsModel, true, columnsModel.getColumnModel());
        columnsTable = columnsPane.getMainTable();
        columnsPane.getViewport().setBackground(Color.WHITE);

        constraintsModel = new ConstraintTableModel(appContext, _conn, false);
        constraintsPane = DataTablePanel.create(constraintsModel, true, constraintsModel.getColumnModel());
        constraintsTable = constraintsPane.getMainTable();
        constraintsPane.getViewport().setBackground(Color.WHITE);

        // Selections in the graph go to GraphSelectionHandler, which is given this frame so it can
        // reach the column and constraint models.
        graph = new DiagramGraph(graphModel);
        graph.setEditable(false);
        graph.addGraphSelectionListener(new GraphSelectionHandler(this));
        graphScroll = new JScrollPane(graph);


        try
        {
	    // Backing-store scrolling keeps an offscreen image of the viewport, which suits panning
	    // over a large diagram.
	    JViewport v = graphScroll.getViewport();
            boolean useFasterPanning=true;
            if ( useFasterPanning == true )
            {
		v.setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
            }
            else
            {
		v.setScrollMode(JViewport.BLIT_SCROLL_MODE);
            }
        } catch (MissingResourceException e ) { }


        JPanel wrapper = new JPanel();
        wrapper.setLayout(new BorderLayout());
        wrapper.add(graphScroll, BorderLayout.CENTER);

        LabelPanel thumb = new LabelPanel("Thumbnail");
        // The overview panel is built from both the graph and its scroll pane, so the thumbnail is
        // tied to the same viewport the main view scrolls.
        thumbnailPanel = GraphOverviewPane.createOverviewPanel(graph, graphScroll);
        thumbnailPanel.setBorder(new LineBorder(Color.BLACK, 1)); // No 3D
        thumbnailPanel.setPreferredSize(new Dimension(200, 200));
        // This relies on the overview panel holding its GraphOverviewPane as the first child.
        // Otherwise the cast throws.
        thumbnail = (GraphOverviewPane)thumbnailPanel.getComponent(0);
        JPanel thumbPanel = new JPanel();
        thumbPanel.setLayout(new BorderLayout());
        thumbPanel.add( thumb, BorderLayout.NORTH );
        thumbPanel.add( thumbnailPanel, BorderLayout.CENTER );
        thumbPanel.setPreferredSize(new Dimension(200, 200));

        LabelPanel selectedOperationPanel = new LabelPanel("Selected Operation");
        PaddedTabbedPane tabPane = new PaddedTabbedPane(javax.swing.JTabbedPane.BOTTOM);
        tabPane.addTab("Columns", columnsPane);
        tabPane.addTab("Constraints", constraintsPane);

        JPanel selectedPanel = new JPanel();
        selectedPanel.setLayout(new BorderLayout());
        selectedPanel.add( selectedOperationPanel, BorderLayout.NORTH );
        selectedPanel.add( tabPane, BorderLayout.CENTER );


        // Thumbnail above the selection tabs on the left; the outer split puts that column to the
        // left of the graph.
        innerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, thumbPanel, selectedPanel);
        innerSplit.setDividerSize(6);

	outerSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, innerSplit, wrapper);
        outerSplit.setDividerSize(6);


	getContentPane().setLayout(new BorderLayout());
	// Building the toolbar here is also where the layout and view combos get their listeners.
	getContentPane().add(createToolbar(this), BorderLayout.NORTH);
	getContentPane().add(outerSplit, BorderLayout.CENTER);
    }

    /**
     * Builds every vertex and edge from schemaList, starting one row offset below originY, then
     * inserts all cells, their attributes and the connection set in one call.
     */
    private void layoutCells() {
        DimensionHolder dims = new DimensionHolder(this);
        dims.endIndex=1;
        dims.startIndex=1;
        // With startIndex 1 the x coordinate is (1 * (185 + 50)) / 2 = 117 by integer division;
        // buildDiagram subtracts the same 117 again, so the first table's vertex is placed at x
        // 117.
        Point endPt = new Point(  ( dims.startIndex * (CELL_WIDTH + CELL_GAP_X) ) / 2, originY);
        buildDiagram(schemaList, dims, endPt);
        graph.getGraphLayoutCache().insert(_cells.toArray(), cellAttributes, connectionSet, null, null);
    }

    /**
     * Resizes the cell to CELL_WIDTH by the height TableVertexRenderer computes for its table in
     * the graph's current view mode, at top-left pt; it returns pt unchanged, the top-left corner
     * and not the far corner.
     */
    private Point setCellBounds(EntityCell2 cell, Point pt)
    {
		int ht = TableVertexRenderer.computeHeight(cell.getTable(), graph.getViewMode() );
		Dimension size = new Dimension(this.CELL_WIDTH, ht);

        GraphConstants.setBounds(cell.getAttributes(),
            new Rectangle(pt, size));

        return pt;

    }

    /**
     * Keeps the cell where it is but reapplies its bounds, so its height follows the current view
     * mode; returns its top-left corner.
     */
    private Point getCellLocation(EntityCell2 cell)
    {
        Rectangle2D bounds = GraphConstants.getBounds(cell.getAttributes());
        return setCellBounds(cell, new Point((int)bounds.getX(),(int)bounds.getY()) );
    }

    /**
     * Places the EntityCell2 entries of cellList on a grid of 200-pixel columns and 300-pixel rows
     * from startPt, filling row by row, and returns the largest top-left x and y used; other
     * entries are skipped but still counted in the column count.
     */
    private Point layoutGrid(Point startPt, ArrayList cellList) {
      Point maxDim = new Point(0, 0);
      Iterator iter = cellList.iterator();
      // Near-square grid: for 5 entries ceil(sqrt(5)) = 3 columns, so cells go to offsets (0,0),
      // (200,0), (400,0), (0,300), (200,300) and the result is (400,300). An empty list gives 0
      // columns and returns (0,0).
      int numCols = (int)java.lang.Math.ceil(java.lang.Math.sqrt(cellList.size()));
      Point endPt;
      int currentColumn = 0;
      int currentRow = 0;
      while (iter.hasNext()) {
          Object current = iter.next();
          if (current instanceof EntityCell2) {
             endPt = setCellBounds(
             (EntityCell2)current, new Point((int)(startPt.getX()+(currentColumn*200)), (int)(startPt.getY()+(currentRow*300))));
             if (endPt.y > maxDim.y) {
                 maxDim.y = endPt.y;
             }
             if (endPt.x > maxDim.x) {
                 maxDim.x = endPt.x;
             }
             currentColumn++;
             if (currentColumn == numCols) {
                 currentRow ++;
                 currentColumn = 0;
             }
          }
      }
      return maxDim;
}

    /**
     * Switches the graph between detail and plain vertex views, then repositions the cells for the
     * current layout choice and refreshes the model; a mode matching neither name leaves the view
     * mode as it was but still repositions.
     */
    final void applyViewMode(String mode)
    {
    	Point maxiDim;

        if (mode.equals(VIEW_FULL))
        {
            graph.setViewMode(DiagramGraph.MODE_DETAIL);
        }
        else if (mode.equals(VIEW_HEADER))
        {
            graph.setViewMode(DiagramGraph.MODE_PLAIN);
        }

        // For "Box" the cells are re-gridded from scratch; for any other layout the positions set
        // by applyLayout are kept and only shifted to the origin.
        boolean isBoxed = ((String) layoutCombo.getSelectedItem()).equals("Box");
	ArrayList boundList=null;

        if ( isBoxed == true )
        {
        	// connected cells go into a grid, isolated cells into a second grid below
        	ArrayList denseList = new ArrayList();
       	     Iterator iter = _cells.iterator();
            	while (iter.hasNext())
            	{
                	Object current = iter.next();
                	if (current instanceof EntityCell2)
                	{
                    	EntityCell2 cell = (EntityCell2)current;
                    	if ( this.isolatedCells.contains(cell) == false )
                       		denseList.add(cell);
                	}
            	}
     	   // Connected cells go in a grid at the origin; maxRows is the top-left y of the lowest
     	   // row, so with 5 connected cells it is 300.
     	   Point maxiDim2 = maxiDim = layoutGrid(new Point(0,0), denseList);
	   int maxCols = maxiDim2.x;
	   int maxRows = maxiDim2.y;

           // The edgeless cells start one 300-pixel row step below the last connected row, at y
           // 600 in the example above; with no connected cells they start at y 300.
           maxiDim2 = layoutGrid(new Point(0,0+maxRows+300), this.isolatedCells);
	   if ( maxCols > maxiDim2.x )
	   	maxiDim2.x = maxCols;
	   if ( maxRows > maxiDim2.y )
		maxiDim2.y = maxRows;
        }
        else
        {
       // Starts the minima high so the first connected cell sets them; only cells not in
       // isolatedCells are measured.
       int smallestX = 10000;
       int smallestY = 10000;
       int largestX = 0;
       int largestY = 0;

       Iterator	iter = _cells.iterator();
       while (iter.hasNext())
       {
            Object current = iter.next();
            if (current instanceof EntityCell2)
            {
                EntityCell2 ec2 = (EntityCell2)current;
                if ( this.isolatedCells.contains(ec2) == false )
                {
		   // getCellLocation also refreshes the cell's height for the new view mode while reading
		   // its position.
		   Point pt3 = getCellLocation(ec2);
                   if ( pt3.y > largestY )
			largestY=pt3.y;
                   if ( pt3.x > largestX )
			largestX=pt3.x;
                   if ( pt3.x < smallestX )
			smallestX=pt3.x;
                   if ( pt3.y < smallestY )
			smallestY=pt3.y;
                }
             }
      }
      // Width and height spanned by the top-left corners of the connected cells, used after the
      // shift below to place the edgeless grid.
      int scaledDeltaY=largestY-smallestY;
      int scaledDeltaX=largestX-smallestX;
          // move the connected cells so that their top left corner is at the origin
          iter = _cells.iterator();
	  while (iter.hasNext())
          {
            Object current = iter.next();
            // Every EntityCell2 is shifted here, edgeless ones included; the grid below then sets
            // new bounds for the edgeless ones.
            if (current instanceof EntityCell2)
            {
                EntityCell2 ec2 = (EntityCell2)current;
		Rectangle2D bounds = GraphConstants.getBounds(ec2.getAttributes());
                GraphConstants.setBounds(ec2.getAttributes(),
                      new Rectangle((int)(bounds.getX()-smallestX), (int)bounds.getY()-smallestY,
                      (int)bounds.getWidth(), (int)bounds.getHeight()));


              }
          }
          // Edgeless cells are gridded 300 pixels below the lowest connected cell's top-left
          // corner.
          maxiDim = layoutGrid(new Point(0,0+scaledDeltaY+300), this.isolatedCells);
	  if ( scaledDeltaX > maxiDim.x )
	  	maxiDim.x = scaledDeltaX;
	  if ( scaledDeltaY > maxiDim.y )
		maxiDim.y = scaledDeltaY;
        }

        // Tells the model that every cell changed so views repaint with the new bounds and
        // heights; the GraphRefreshTask is queued on the event thread to run after this change.
        graphModel.cellsChanged(_cells.toArray(new Object[_cells.size()]));
        SwingUtilities.invokeLater(new GraphRefreshTask(this));
    }

    /**
     * Runs the layout named by the combo over all cells through a JGraphFacade, then writes the
     * computed positions back into the graph's layout cache.
     */
    final void applyLayout(String layout) {
		List layoutRoots = getRoots();

		JGraphFacade facade = new JGraphFacade(graph);
		// The facade is told not to skip grouped, hidden or unconnected cells, so every vertex
		// takes part in the layout.
		facade.setIgnoresCellsInGroups(false);
		facade.setIgnoresHiddenCells(false);
		facade.setIgnoresUnconnectedCells(false);
		facade.resetControlPoints();
		layoutRoots.clear();
		// collectSourceCells picks the layout roots and, as a side effect, rebuilds isolatedCells,
		// which applyViewMode reads later.
		facade.setRoots(collectSourceCells(graph));
		JGraphLayout graphLayout = null;
		boolean ready = false;


		// "Box" runs the circle layout right away and sets ready so the shared run further down is
		// skipped; the grid itself is made by applyViewMode.
		if (layout.equals("Box"))
		{
		    graphLayout = (JGraphLayout) new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_CIRCLE);
		    ready = true;
		    graphLayout.run(facade);
	            // The layout's new bounds come back from the facade as a nested attribute map, and
	            // edit applies them to the graph through the layout cache.
	            Map nestedMap = facade.createNestedMap(true, true);
        	    graph.getGraphLayoutCache().edit(nestedMap);

		}
		else if (layout.equals("Circle"))
		{
		      graphLayout = (JGraphLayout) new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_CIRCLE);
		}
		else if (layout.equals(LAYOUT_MOEN))
		{
			JGraphMoenLayout moenLayout = new JGraphMoenLayout();
			
			// 250 here and in the branches below sets spacing large enough to fit a 185-pixel-wide
			// vertex with room to spare.
			moenLayout.setChildParentDistance(250);
			graphLayout = (JGraphLayout)(moenLayout);
		}
		else if (layout.equals(LAYOUT_TREE))
		{
			JGraphTreeLayout tree=new JGraphTreeLayout();
			tree.setNodeDistance(250);
			tree.setLevelDistance(250);
			tree.setNodeDistance(250);

			tree.setCombineLevelNodes(true);
			tree.setPositionMultipleTrees(true);
			tree.setOrientation(SwingConstants.NORTH);
			graphLayout = (JGraphLayout)tree;
		}
		else if (layout.equals(LAYOUT_RADIAL_TREE))
		{
			JGraphRadialTreeLayout radialTreeLayout = new JGraphRadialTreeLayout();
			radialTreeLayout.setMinradiusx(1000);
			radialTreeLayout.setMinradiusy(1000);
			radialTreeLayout.setAutoRadius(true);
			radialTreeLayout.setMoveRoots(true);

			graphLayout = (JGraphLayout)radialTreeLayout;
		}
		else if (layout.equals(LAYOUT_HIERARCHICAL))
		{
			JGraphHierarchicalLayout graphLayout2 = new JGraphHierarchicalLayout();
			graphLayout2.setInterRankCellSpacing(250);
			graphLayout2.setIntraCellSpacing(250);
			graphLayout = (JGraphLayout)graphLayout2;
		}
		else if (layout.equals(LAYOUT_SPRING))
		{
			JGraphSpringLayout tmpLayout = new JGraphSpringLayout();
			graphLayout = (JGraphLayout)tmpLayout;
		}
		else if (layout.equals(LAYOUT_ISOM))
		{
              		JGraphISOMLayout isomLayout = new JGraphISOMLayout();
              		isomLayout.setMinRadius(250);
              		graphLayout = (JGraphLayout) isomLayout;
          	}
          	else if (layout.equals(LAYOUT_ANNEALING))
	          {
		      graphLayout = (JGraphLayout) new JGraphAnnealingLayout();
          	}
          	else if (layout.equals(LAYOUT_FR))
          	{
	              graphLayout = (JGraphLayout) new JGraphFRLayout();
          	}


		// Every branch except "Box" only builds the layout object; it is run here and its result
		// applied the same way as above.
		if (ready == false)
	    	{
		      graphLayout.run(facade);
		      Map nestedMap = facade.createNestedMap(true, true);
		      graph.getGraphLayoutCache().edit(nestedMap);
		}

		// Queued with invokeLater so it runs on the event thread after the current combo event has
		// been handled.
		SwingUtilities.invokeLater(new ComboSelectionRunnable(this));
     }

    /**
     * Sorts the graph's cells by their edges: cells with no edges at all are put into
     * isolatedCells, and cells with outgoing but no incoming edges are returned as layout roots.
     */
    protected List collectSourceCells(JGraph graph) {
	    this.isolatedCells.clear();
        GraphModel model = graph.getModel();
        Object[] cells = graph.getGraphLayoutCache().getCells(false, true, false, false);

        int maxChildCount = 0;
        Object maxCell = null;
        List result = new ArrayList();

        for (int i=0; i<cells.length; i++)
        {
            // Edges point from the table holding a constraint to the table it references, so a
            // root references others but nothing references it; a table with two such constraints
            // and no referrers counts in 0, out 2.
            int in = DefaultGraphModel.getEdges(model, cells[i], true).length;
            int out = DefaultGraphModel.getEdges(model, cells[i], false).length;
            if ( (in == 0) && (out == 0) )
            {
                    isolatedCells.add(cells[i]);
            }
            // cells with only outgoing edges are the roots
            if ((in == 0) && (out > 0))
                result.add(cells[i]);
            int weight = out - in;
            if (weight >= maxChildCount)
            {
                maxChildCount = weight;
                maxCell = cells[i];
            }
        }
        if(result.isEmpty() && maxCell != null) {
            return result;
        }
        return result;
    }

    /**
     * First pass makes one vertex per table in a single row; second pass adds an edge for each
     * constraint in getCheckKeys whose own and referenced tables both have vertices, and prunes
     * rootCandidates.
     */
    private void buildDiagram(ArrayList tableList, DimensionHolder dims, Point endPt)
    {
	int rowCount = -1;
	// startIndex scales the step: with 1 the step is 185 + 50 = 235 and half of it is 117, so
	// tables land at x 117, 352, 587 and so on, all at y originY + rowOffset.
	int currentX = (int)endPt.getX() - ( (dims.startIndex * (CELL_WIDTH + CELL_GAP_X) / 2));
        for (int i = 0; i < tableList.size(); i++)
        {
	    TableInfo2 table = (TableInfo2) tableList.get(i);
	    int beginX = currentX + ( (dims.startIndex * (CELL_WIDTH + CELL_GAP_X) / 2));
	    int beginY = (int)endPt.getY()+this.rowOffset;
	    DefaultGraphCell vertex = createEntityCell(table, new Point(beginX,beginY));
	    // Tables are keyed "schema.name"; a second table with the same key replaces the first in
	    // both maps, though both vertices stay in _cells.
	    cellsByKey.put(table._schema + "." + table._name, vertex);
	    rootCandidates.put(table._schema + "." + table._name, vertex);

    		currentX += dims.startIndex * (CELL_WIDTH + CELL_GAP_X);
        }

	// Create joins
	for (int i = 0; i < tableList.size(); i++)
        {
            TableInfo2 table = (TableInfo2)tableList.get(i);
            ArrayList constraints = table.getCheckKeys();
            for (int j = 0; j < constraints.size(); j++)
            {
                ConstraintInfo constraint = (ConstraintInfo)constraints.get(j);
                String fromkey = table._schema + "." + table._name;
                // The referenced table's key comes from the constraint's storage entry and must
                // match the "schema.name" keys of the first pass.
                String tokey = constraint.storage._schema + "." + constraint.storage._name;
	        DefaultGraphCell from = (DefaultGraphCell)cellsByKey.get(fromkey);
	        DefaultGraphCell to = (DefaultGraphCell)cellsByKey.get(tokey);
		// Toss any edge target from list of roots
		rootCandidates.remove(tokey);

		if ((from != null) && (to != null)) {
                    AttributeMap map = null;
		    Edge edge = new DefaultEdge("");
		    _cells.add(edge);
		    // Both ends attach to child 0, the port createEntityCell adds first.
		    connectionSet.connect(edge, from.getChildAt(0), to.getChildAt(0));
		    map = edge.getAttributes();
		    GraphConstants.setLineBegin(map, 5);
		    GraphConstants.setBeginFill(map, false);
		    GraphConstants.setBeginSize(map, 10);
		    GraphConstants.setLineEnd(map, 1);
		    GraphConstants.setEndFill(map, true);
		    GraphConstants.setEndSize(map, 10);
		
		    // Referenced column names joined with commas, e.g. ["A","B"] gives "A,B"; an empty
		    // list gives "".
		    String label1 = "";
		    for (int colCounter=0; colCounter < constraint.refColumnNames.size(); colCounter++)
			{
				String temp = constraint.refColumnNames.get(colCounter);
				if ( label1.length() > 0 )
					label1+= ",";
				label1+= temp;
			}

		    String label2 = "";
		    for (int colCounter=0; colCounter < constraint.columnNames.size(); colCounter++)
		    {
			String temp = constraint.columnNames.get(colCounter);
			if ( label2.length() > 0 )
				label2 += ",";
			label2 += temp;
		    }
 			 
		    String name = constraint._name;
		    // Label order along the edge: own columns, constraint name, referenced columns,
		    // matched by index to the position arrays below.
		    Object [] extraLabels = {label2, name, label1};
		
		    Point2D [] pts = {new Point2D.Double(125,-20), new Point2D.Double(500,-20), new Point2D.Double(875,-20)};
		    Point2D [] pts2 = {new Point2D.Double(0,50), new Point2D.Double(500,75), new Point2D.Double(1000,50)};
		    GraphConstants.setLabelAlongEdge(map, true);
		    GraphConstants.setForeground(map, Color.green.darker().darker());
		    GraphConstants.setLineWidth(map, (float)1);
		    GraphConstants.setLineColor(map, java.awt.Color.black);
		    GraphConstants.setFont(map, GraphConstants.DEFAULTFONT.deriveFont(10));

		    // Equal keys mean a table referencing itself; both ends are then the same port, so the
		    // edge gets simple routing and its own label positions.
		    if ( fromkey.equals(tokey) )
		    {
			    // this is a self reference

                    GraphConstants.setLineStyle(map, 11);
            GraphConstants.setRouting(map, GraphConstants.ROUTING_SIMPLE);
	    		GraphConstants.setExtraLabelPositions(map, pts2);
				GraphConstants.setExtraLabels(map, extraLabels);
		    }
		    else
		    {
		       GraphConstants.setLineStyle(map, 13);

	    	      GraphConstants.setRouting(map, GraphConstants.ROUTING_DEFAULT);
  	      		GraphConstants.setExtraLabelPositions(map, pts);
	      		GraphConstants.setExtraLabels(map, extraLabels);
		    }		
		    
		    // Stored so the insert in layoutCells applies these edge settings.
		    cellAttributes.put(edge, map);
		}
            }
        }
    }

    /**
     * Makes an entity vertex for one table with two ports, snapped to the graph grid and sized for
     * the current view mode, and adds it to _cells and cellAttributes.
     */
    private DefaultGraphCell createEntityCell(TableInfo2 table, Point pt) {
      EntityCell2 vertexCell = new EntityCell2(appContext, table);
      // This port is child 0, the one buildDiagram connects edges to.
      vertexCell.add(new DefaultPort());
      vertexCell.setUserObject(table);
      Point2D pt2D = graph.snap(new Point(pt));
      // Writes the shared static height, which the Dimension below reads straight back.
      cellHeight = TableVertexRenderer.computeHeight(table, graph.getViewMode());

      Dimension size = new Dimension(this.CELL_WIDTH, cellHeight);

      AttributeMap attributes = vertexCell.getAttributes();
      Point pt1 = new Point((int)pt2D.getX(), (int)pt2D.getY());

      GraphConstants.setBounds(attributes, new Rectangle(pt1, size));
      GraphConstants.setBorderColor(attributes, java.awt.Color.black);

      GraphConstants.setBackground(attributes, ENTITY_BACKGROUND);
      GraphConstants.setOpaque(attributes, true);
      cellAttributes.put(vertexCell, attributes);

      DefaultPort port = new DefaultPort();
      vertexCell.add(port);
      port.setParent(vertexCell);
      _cells.add(vertexCell);

		    return vertexCell;
    }

    /**
     * Returns the remaining root candidates that are EntityCell2 vertices with no parent cell, in
     * HashMap order.
     */
    public List getRoots() {
	Iterator iter = rootCandidates.values().iterator();
	ArrayList arrayList = new ArrayList();
	while (iter.hasNext()) {
   	    GraphCell cell = (GraphCell)iter.next();
            if (cell instanceof EntityCell2) {
              if (((EntityCell2)cell).getParent() == null) {
                  arrayList.add(cell);
              }
           }
        }
	return arrayList;
    }

    /**
     * The inner divider is always put at 200 pixels, the preferred height of the thumbnail panel.
     */
    public void setDividerLocation(int pos) {
       outerSplit.setDividerLocation(pos);
       innerSplit.setDividerLocation(200);
    }

    /**
     * Dispatches toolbar commands by their action strings; commands that match no branch do
     * nothing.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();
        if (command.equals(PRINT_COMMAND)) {
        PrintDiagramDialog dialog = new PrintDiagramDialog(this, "ER Diagram", graph);
        dialog.setVisible(true);
        } else if (command.equals(SELECT_COMMAND)) {
        }
        else if (command.equals(ZOOM_COMMAND)) {
	}
        else if (command.equals(SAVE_COMMAND)) {
	  // The key string is passed along to the image export dialog together with the graph.
	  ImageExportUtil.showSaveImageDialog(this, "er.diagram.saveImageFile", graph);
 	}
 	else if (command.equals(ZOOM_IN_COMMAND)) {
 			// Adds 0.1 to the scale but snaps to exactly 1.0 when just below it, so repeated steps
 			// do not drift: 0.7 plus three steps can land near 0.99999, which becomes 1.0.
 			double scale = graph.getScale();
 			if ((scale < 1.0) && (scale > 0.9)) {
 				graph.setScale(1.0);
 			} else {
 				graph.setScale(scale+0.1);
 			}
 	}
 	else if (command.equals(ZOOM_OUT_COMMAND)) {
 			// Mirror of zoom in: a scale just above 1.0, such as 1.05, snaps to 1.0 instead of
 			// going to 0.95.
 			double scale = graph.getScale();
 			if ((scale < 1.1) && (scale > 1.0)) {
 				graph.setScale(1.0);
 			} else {
 				graph.setScale(scale-0.1);
 			}
 	}
    }

	/**
	 * Builds save, print, zoom-in and zoom-out buttons that send their commands to listener, then
	 * a fixed-size row of labels and the two combos, and attaches the combo listeners.
	 */
	public ButtonToolBar createToolbar(ActionListener listener)
	{
		
		Object myobjTmp = null;

		ButtonToolBar toolbar = new ButtonToolBar();
	
		toolbar.add(new ShortcutButton
	               ("", EditorResources.getIcon("MENU_SAVEAS")
	               ,SAVE_COMMAND, listener, ResourceStrings.menuToolsErDiagramSaveImageAs));
	
		toolbar.add(new ShortcutButton("", EditorResources.getIcon("TOOLBAR_PRINT"), PRINT_COMMAND, listener, ResourceStrings.toolbarPrint));
		toolbar.add(new ShortcutButton("", EditorResources.getIcon("TOOLBAR_ZOOMIN"), ZOOM_IN_COMMAND, listener, ResourceStrings.toolbarZoomIn));
		toolbar.add(new ShortcutButton("", EditorResources.getIcon("TOOLBAR_ZOOMOUT"), ZOOM_OUT_COMMAND, listener, ResourceStrings.toolbarZoomOut));
	
	
		toolbar.addSeparator();
		
		JLabel jLayoutLabel = new JLabel();
		JLabel tmpLabel  = new JLabel("Layout:");
		JLabel tmpLabel2  = new JLabel("Entity View:");
		jLayoutLabel.setOpaque(false);
		tmpLabel.setOpaque(false);
		tmpLabel2.setOpaque(false);
		// Each row of comps is paired by index with the size in dims at the same position, so the
		// two arrays must keep the same length and order.
		JComponent [][] comps = new JComponent [][] {{tmpLabel},{layoutCombo}, {jLayoutLabel}, {tmpLabel2},{viewCombo}};
		Dimension [] dims = new Dimension [] {new Dimension(40,18), new Dimension(90, 18), new Dimension(20,18), new Dimension(60,18), new Dimension (60, 18)};
		SizedGridPanel panel = new SizedGridPanel(comps, dims);
		panel.setOpaque(false);

		toolbar.add(panel);
	
		// Listeners are attached after the combos are placed; from here on any selection change
		// runs through them, including the ones made in the constructor.
		layoutCombo.addItemListener(new ErDiagramFrameLayoutComboListener(this));
		viewCombo.addItemListener(new ErDiagramFrameViewComboListener(this));
	
		return toolbar;
	
	}
}
