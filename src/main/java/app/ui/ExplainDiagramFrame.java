/*
 * Shows a query plan tree as a graph in its own window, with a thumbnail and a properties table on
 * the left, the plan graph on the right, and a toolbar plus menu bar for print, save, zoom and
 * three highlight toggles. The constructor reads the per-database highlight settings and colours
 * and builds both bars. initComponents then creates the panes and the graph, and layoutGraph turns
 * the PlanTree into cells, ports and edges and inserts them in one call. A JGraph tree layout then
 * repositions those cells. The three highlight flags live here, and each setter keeps the toolbar,
 * the menu and both graph views in step; close empties the graph, nulls most fields and disposes
 * the frame.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;
import com.jgraph.layout.tree.JGraphTreeLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.border.LineBorder;
import javax.swing.tree.TreeNode;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;

public class ExplainDiagramFrame extends JFrame implements ActionListener {
	/**
	 * Background for any node whose ExplainNode reports no background colour of its own.
	 */
	private static final Color defaultNodeBackground = new Color(255, 255, 205);

	private int unusedIndex = 0;
	private int nodeSpacing = 10;
	/**
	 * Every node cell is nodeWidth by nodeHeight, so one leaf column is nodeWidth + horizontalGap
	 * = 235 px wide, and each tree level sits verticalOffset = 85 + 40 = 125 px below its parent.
	 */
	private static int nodeWidth = 185;
	private static int nodeHeight = 85;
	private static int horizontalGap = 50;
	private static int verticalOffset = nodeHeight + 40;

    private int unusedX = 0;
    private int unusedY = 0;
    private int unusedOffsetA = 10;
    /**
     * Y coordinate given to the root before it is snapped to the graph grid.
     */
    private int topMargin = 10;

    /**
     * Holds every node cell and edge in creation order; layoutGraph inserts them all at once and
     * releaseResources empties it.
     */
    private final ArrayList<DefaultGraphCell> _cells = new ArrayList<>();
    /**
     * Records the source and target port of each edge, passed to the layout cache together with
     * the cells.
     */
    private final ConnectionSet connections = new ConnectionSet();
    /**
     * Maps each node cell and edge to its attribute map (bounds, colours, edge decoration) for the
     * single insert call.
     */
    private final Map cellAttributes = new Hashtable<>();

    private JTable propertiesTable;

    ExplainPropertyTableModel tableModel;
    private PlanTree explainModel;
    private JSplitPane mainSplit;
    private JSplitPane leftSplit;

    private DefaultGraphModel graphModel = new DefaultGraphModel();
    private ExplainDiagramGraph planGraph;
    private JPanel thumbnailPanel;
    private ExplainDiagramToolBar toolBar;
    private DiagramToolBar menuBar;
    /**
     * These colours are assigned once in the constructor from the option settings and are not
     * changed afterwards in this class.
     */
    public Color criticalPathBgColor;
    public Color criticalPathFgColor;
    public Color criticalNode1stBgColor;
    public Color criticalNode1stFgColor;
    public Color criticalNode2ndBgColor;
    public Color criticalNode2ndFgColor;
    public Color criticalNode3rdBgColor;
    public Color criticalNode3rdFgColor;
    public Color criticalOper1stBgColor;
    public Color criticalOper1stFgColor;
    public Color criticalOper2ndBgColor;
    public Color criticalOper2ndFgColor;
    public Color criticalOper3rdBgColor;
    public Color criticalOper3rdFgColor;

    /**
     * Changed only through the setCritical*Visible setters, which also update the toolbar and menu
     * check state.
     */
    private boolean criticalOperVisible;
    private boolean criticalNodeVisible;
    private boolean criticalPathVisible;

    public ExplainDiagramFrame(PlanTree explainModel, ConnectionProfile connectionInfo) {
    	
        this.explainModel = explainModel;
        setIconImage(EditorResources.getIcon("MENU_EXPLAINDIAGRAM").getImage());
        setTitle(Messages.get("DiagramFrame.DialogTitle", "Explain Diagram"));
        // The three capability flags go to both bars as they are; they decide the starting
        // visibility only in the final else branch, where a false capability turns that highlight
        // off.
        boolean couldColorPath = explainModel.isRequired();
        boolean couldColorNode = explainModel.isHidden();
        boolean couldColorOperation = explainModel.isExpanded();
        boolean visibleCriticalPath = true;
        boolean visibleCriticalNode = true;
        boolean visibleCriticalOper = true;
        // For Oracle the path highlight always starts off whatever the settings say; node
        // highlighting defaults to on and operation highlighting to off, and Db2 LUW and SQL
        // Server follow the same defaults under their own keys.
        if (connectionInfo.isOracle()) {
            visibleCriticalPath = false;
            visibleCriticalNode = OptionSettings.getPropertyBool("explain.criticalnode.oracle", true);
            visibleCriticalOper = OptionSettings.getPropertyBool("explain.criticaloper.oracle", false);
        } else if (connectionInfo.isDb2Luw()) {
            visibleCriticalPath = OptionSettings.getPropertyBool("explain.criticalpath.db2", false);
            visibleCriticalNode = OptionSettings.getPropertyBool("explain.criticalnode.db2", true);
            visibleCriticalOper = OptionSettings.getPropertyBool("explain.criticaloper.db2", false);
        } else if (connectionInfo.isSqlServer()) {
            visibleCriticalPath = OptionSettings.getPropertyBool("explain.criticalpath.mssql", false);
            visibleCriticalNode = OptionSettings.getPropertyBool("explain.criticalnode.mssql", true);
            visibleCriticalOper = OptionSettings.getPropertyBool("explain.criticaloper.mssql", false);
        } else {
            if (!couldColorPath) {
                visibleCriticalPath = false;
            }

            if (!couldColorNode) {
                visibleCriticalNode = false;
            }

            if (!couldColorOperation) {
                visibleCriticalOper = false;
            }

        }

        // Each colour is read from its option key, with the matching OptionSettingsDefaults
        // constant as the fallback.
        criticalPathBgColor = OptionSettings.getPropertyColor("explain.criticalpath.bgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_BGCOLOR);
        criticalPathFgColor = OptionSettings.getPropertyColor("explain.criticalpath.fgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_PATH_FGCOLOR);
        criticalNode1stBgColor = OptionSettings.getPropertyColor("explain.criticalnode.1st.bgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_BGCOLOR);
        criticalNode1stFgColor = OptionSettings.getPropertyColor("explain.criticalnode.1st.fgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_1ST_FGCOLOR);
        criticalNode2ndBgColor = OptionSettings.getPropertyColor("explain.criticalnode.2nd.bgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_BGCOLOR);
        criticalNode2ndFgColor = OptionSettings.getPropertyColor("explain.criticalnode.2nd.fgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_2ND_FGCOLOR);
        criticalNode3rdBgColor = OptionSettings.getPropertyColor("explain.criticalnode.3rd.bgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_BGCOLOR);
        criticalNode3rdFgColor = OptionSettings.getPropertyColor("explain.criticalnode.3rd.fgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_NODE_3RD_FGCOLOR);
        criticalOper1stBgColor = OptionSettings.getPropertyColor("explain.criticaloper.1st.bgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_BGCOLOR);
        criticalOper1stFgColor = OptionSettings.getPropertyColor("explain.criticaloper.1st.fgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_1ST_FGCOLOR);
        criticalOper2ndBgColor = OptionSettings.getPropertyColor("explain.criticaloper.2nd.bgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_BGCOLOR);
        criticalOper2ndFgColor = OptionSettings.getPropertyColor("explain.criticaloper.2nd.fgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_2ND_FGCOLOR);
        criticalOper3rdBgColor = OptionSettings.getPropertyColor("explain.criticaloper.3rd.bgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_BGCOLOR);
        criticalOper3rdFgColor = OptionSettings.getPropertyColor("explain.criticaloper.3rd.fgcolor",
                OptionSettingsDefaults.EXPLAIN_CRITICAL_OPER_3RD_FGCOLOR);
        // Both bars must exist before initComponents, which adds toolBar to the content pane, and
        // before the setters at the end, which update both.
        menuBar = new DiagramToolBar(this, couldColorPath, couldColorNode, couldColorOperation, visibleCriticalPath,
                visibleCriticalNode, visibleCriticalOper);
        setJMenuBar(menuBar);
        toolBar = new ExplainDiagramToolBar(this, couldColorPath, couldColorNode, couldColorOperation, visibleCriticalPath,
                visibleCriticalNode, visibleCriticalOper);
        // initComponents has to run before layoutGraph, because createNodeCell snaps every
        // position through planGraph.
        initComponents();
        layoutGraph();
        // Once all cells are inserted, a tree layout runs over the whole graph and its new bounds
        // are applied through the layout cache, so the positions computed in layoutGraph are only
        // a starting point.
        JGraphFacade graphFacade = new JGraphFacade(planGraph);
        JGraphLayout layout = new JGraphTreeLayout();
        layout.run(graphFacade);
        Map map = graphFacade.createNestedMap(true, true);
        planGraph.getGraphLayoutCache().edit(map);
        // The setters run last because they touch the toolbar, the menu bar, planGraph and
        // thumbnailPanel, all of which exist only by now.
        setCriticalNodeVisible(visibleCriticalNode);
        setCriticalPathVisible(visibleCriticalPath);
        setCriticalOperVisible(visibleCriticalOper);
        addWindowListener(new WindowCloseHandler(this));
    }

    private void initComponents() {
        // The table starts out showing the root node's properties.
        tableModel = new ExplainPropertyTableModel(explainModel.getRoot());
        propertiesTable = new JTable(tableModel);
        PopEditorDialog.installMouseListener(propertiesTable);
        JScrollPane propertiesPane = new JScrollPane(propertiesTable);
        propertiesPane.getViewport().setBackground(Color.WHITE);
        // The graph is read-only; the selection listener is given the frame itself.
        planGraph = new ExplainDiagramGraph(this, graphModel);
        planGraph.setEditable(false);
        planGraph.addGraphSelectionListener(new ExplainSelectionListener(this));
        JScrollPane planPane = new JScrollPane(planGraph);
        JViewport viewport = planPane.getViewport();

        try {
            if (Boolean.valueOf(true).booleanValue()) {
                viewport.setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
            } else {
                viewport.setScrollMode(JViewport.BLIT_SCROLL_MODE);
            }
        } catch (Exception e) {
        }

        JPanel planPanel = new JPanel();
        planPanel.setLayout(new BorderLayout());
        planPanel.add(planPane, "Center");
        LabelPanel thumbnailLabel = new LabelPanel(Messages.get("DiagramFrame.TitleLabel-Thumbnail", "Thumbnail"));
        // The overview panel is tied to both the graph and its scroll pane, so it mirrors the same
        // diagram that the main pane shows.
        thumbnailPanel = GraphOverviewPane.createOverviewPanel(planGraph, planPane);
        thumbnailPanel.setBorder(new LineBorder(Color.BLACK, 1));
        thumbnailPanel.setPreferredSize(new Dimension(200, 200));
        JPanel thumbnailContainer = new JPanel();
        thumbnailContainer.setLayout(new BorderLayout());
        thumbnailContainer.add(thumbnailLabel, "North");
        thumbnailContainer.add(thumbnailPanel, "Center");
        thumbnailContainer.setPreferredSize(new Dimension(200, 200));
        LabelPanel selectedLabel = new LabelPanel(
                Messages.get("DiagramFrame.BorderTitle-SelectedOperation", "Selected Operation"));
        PaddedTabbedPane tabs = new PaddedTabbedPane(JTabbedPane.BOTTOM);
        tabs.addTab(Messages.get("DiagramFrame.TabTitle-Properties", "Properties"), propertiesPane);
        JPanel selectedPanel = new JPanel();
        selectedPanel.setLayout(new BorderLayout());
        selectedPanel.add(selectedLabel, "North");
        selectedPanel.add(tabs, "Center");
        // The left side stacks the thumbnail above the selected-operation tabs, and the main split
        // puts that column beside the plan graph.
        leftSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, thumbnailContainer, selectedPanel);
        leftSplit.setDividerSize(6);
        mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftSplit, planPanel);
        mainSplit.setDividerSize(6);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, "North");
        getContentPane().add(mainSplit, "Center");
    }

    private void layoutGraph() {
        // countLeaves must fill the whole layout tree before any position is computed, because
        // placeChildren reads the stored width of every subtree. Example: a root with a leaf A and
        // a node B that has two leaves gives widths A=1, B=2 and root 3, so the root's x is 3 *
        // 235 / 2 = 352 in integer arithmetic.
        SubtreeLayout plan = new SubtreeLayout(this);
        plan.lastIndex = 1;
        plan.firstIndex = countLeaves(plan, explainModel.getRoot());
        // The root is centred over the combined width of all leaves.
        Point rootLocation = new Point(plan.firstIndex * (nodeWidth + horizontalGap) / 2, topMargin);
        // The root is created with a null parent, so it gets no incoming edge; the recursion then
        // adds every other cell and edge before the one insert.
        DefaultGraphCell rootCell = createNodeCell((DefaultGraphCell) null, explainModel.getRoot(), rootLocation);
        placeChildren(rootCell, explainModel.getRoot(), plan, rootLocation);
        planGraph.getGraphLayoutCache().insert(_cells.toArray(), cellAttributes, connections, null, null);
    }

    private void placeChildren(DefaultGraphCell parentCell, ExplainNode parent, SubtreeLayout parentSotu, Point parentLocation) {
        int index = -1;
        // startX is the left edge of the parent's span: the parent's x minus half its width in
        // columns. In the example the root gives 352 - 3 * 235 / 2 = 0.
        int startX = (int) parentLocation.getX() - parentSotu.firstIndex * (nodeWidth + horizontalGap) / 2;

        for (int i = 0; i < parent.getChildren().size(); i++) {
            ExplainNode child = (ExplainNode) parent.getChildren().get(i);
            // items.get(i) relies on countLeaves having appended the child layouts in the same
            // order as getChildren().
            SubtreeLayout childSotu = parentSotu.items.get(i);
            // Each child's x is the middle of its own span. In the example A gets 0 + 235 / 2 =
            // 117, and B, starting at 235, gets 235 + 2 * 235 / 2 = 470; B's leaves then land at
            // 352 and 587.
            int childX = startX + childSotu.firstIndex * (nodeWidth + horizontalGap) / 2;
            // Each level sits 125 px lower, so in the example the levels lie at y = 10, 135 and
            // 260 before snapping.
            int childY = (int) parentLocation.getY() + verticalOffset;
            Point childLocation = new Point(childX, childY);
            DefaultGraphCell childCell = createNodeCell(parentCell, child, childLocation);
            placeChildren(childCell, child, childSotu, childLocation);
            // Moves past the whole span of the child just placed, so sibling subtrees never share
            // columns.
            startX += childSotu.firstIndex * (nodeWidth + horizontalGap);
        }
    }

    // Builds the layout tree, recording each subtree's depth and width in leaves.
    private int countLeaves(SubtreeLayout sotu, ExplainNode node) {
        int leafCount = 0;
        // A null node adds no width and a childless node counts as exactly one column, which stops
        // the recursion.
        if (node == null)
            return 0;
        if (node.getChildren().size() == 0)
            return 1;

        for (int i = 0; i < node.getChildren().size(); i++) {
            ExplainNode child = (ExplainNode) node.getChildren().get(i);
            SubtreeLayout childSotu = new SubtreeLayout(this);
            sotu.items.add(childSotu);
            // A child's depth is its parent's depth plus one, and the root starts at 1.
            childSotu.lastIndex = sotu.lastIndex + 1;
            // The child's width accumulates into its own layout entry and into the parent's total,
            // which becomes the parent's width in the caller.
            childSotu.firstIndex += countLeaves(childSotu, child);
            leafCount += childSotu.firstIndex;
        }

        return leafCount;
    }

    private DefaultGraphCell createNodeCell(DefaultGraphCell parentCell, ExplainNode node, Point location) {
        GraphTableCell cell = new GraphTableCell(node);
        // This first port, at child index 0, is the one edges attach to, both as target here and
        // as source when this cell later becomes a parent.
        cell.add(new DefaultPort());
        cell.setUserObject(node);
        // The position is snapped to the graph grid, and the Point2D result is cut back to integer
        // coordinates for the bounds rectangle.
        Point2D cellLocation = planGraph.snap(new Point(location));
        Dimension size = new Dimension(nodeWidth, nodeHeight);
        AttributeMap attributes = cell.getAttributes();
        Point cellLocation2 = new Point((int) cellLocation.getX(), (int) cellLocation.getY());
        GraphConstants.setBounds(attributes, new Rectangle(cellLocation2, size));
        GraphConstants.setBorderColor(attributes, Color.black);

        if (node.getBackgroundColor() == null) {
            GraphConstants.setBackground(attributes, defaultNodeBackground);
        } else {
            GraphConstants.setBackground(attributes, node.getBackgroundColor());
        }

        GraphConstants.setOpaque(attributes, true);
        GraphConstants.setIcon(attributes, node.getIcon());
        // Registering the attributes here is what lets the later insert apply bounds and colours
        // to this cell.
        cellAttributes.put(cell, attributes);
        // Only the root arrives with a null parent; every other node gets one edge from its
        // parent's port 0 to its own port 0.
        if (parentCell != null) {
            DefaultEdge edge = new DefaultEdge("");
            TreeNode source = parentCell.getChildAt(0);
            TreeNode target = cell.getChildAt(0);
            // The edge goes into _cells ahead of the node cell it points to.
            _cells.add(edge);
            connections.connect(edge, source, target);
            AttributeMap edgeAttributes = edge.getAttributes();
            // The filled line-begin decoration of size 10 sits at the source end, which is the
            // parent node.
            GraphConstants.setLineBegin(edgeAttributes, 2);
            GraphConstants.setBeginFill(edgeAttributes, true);
            GraphConstants.setBeginSize(edgeAttributes, 10);
            GraphConstants.setFont(edgeAttributes, GraphConstants.DEFAULTFONT.deriveFont(10));
            cellAttributes.put(edge, edgeAttributes);
        }

        // A second port is added at child index 1; no edge built in this class attaches to it.
        DefaultPort parentPort = new DefaultPort();
        cell.add(parentPort);
        parentPort.setParent(cell);
        _cells.add(cell);
        return cell;
    }

    /**
     * The left split divider is fixed at 200 px, matching the 200 px preferred height of the
     * thumbnail area.
     */
    public void setDividerLocation(int position) {
        mainSplit.setDividerLocation(position);
        leftSplit.setDividerLocation(200);
    }

    /**
     * Resources are released before dispose; releaseResources swallows its own exceptions, so
     * dispose still runs if the cleanup fails.
     */
    protected void close() {
        releaseResources();
        dispose();
    }

    /**
     * After this runs, planGraph, toolBar and menuBar are null, so the setters and the print, save
     * and zoom actions must not be called afterwards.
     */
    private void releaseResources() {
        try {
            planGraph.getGraphLayoutCache().remove(_cells.toArray());
            planGraph.removeAll();
            // Each edge is disconnected in the connection set and stripped of its children and
            // attributes before the cells themselves are taken apart.
            Iterator iterator = connections.getEdges().iterator();

            while (iterator.hasNext()) {
                DefaultEdge edge = (DefaultEdge) iterator.next();
                connections.disconnect(edge);
                edge.removeFromParent();
                edge.removeAllChildren();
                edge.getAttributes().clear();
            }

            // Takes cells from the front until the list is empty, detaching each from its ports
            // and from its parent.
            while (_cells.size() > 0) {
                DefaultGraphCell cell = _cells.remove(0);
                cell.removeAllChildren();
                cell.removeFromParent();
            }

            _cells.trimToSize();
            cellAttributes.clear();
            toolBar.removeAll();
            menuBar.removeAll();
            toolBar = null;
            explainModel = null;
            planGraph = null;
            graphModel = null;
            tableModel = null;
            menuBar = null;
        } catch (Exception e) {
        }

        try {
            MemoryException.collectGarbage();
        } catch (Exception e) {
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Each command is matched against a DiagramToolBar constant, and any command that matches
        // none of them is ignored.
        String command = event.getActionCommand();

        if (command.equals(DiagramToolBar.PRINT_COMMAND)) {
            PrintDiagramDialog dialog = new PrintDiagramDialog(this,
                    Messages.get("DiagramFrame.DialogTitle-Print", "Explain Diagram"), planGraph);
            dialog.setVisible(true);
        } else if (command.equals(DiagramToolBar.CLOSE_COMMAND)) {
            close();
        } else if (command.equals(DiagramToolBar.SAVE_COMMAND)) {
            ImageExportUtil.showSaveImageDialog(this, "explain.diagram.saveImageFile", planGraph);
        } else if (command.equals(DiagramToolBar.ZOOM_IN_COMMAND)) {
            double scale = planGraph.getScale();

            // Zooming in moves the scale in 0.1 steps, but any scale strictly between 0.9 and 1.0
            // is set to exactly 1.0, so a value that has drifted to 0.95 returns to 100% instead
            // of 1.05.
            if (scale < 1.0 && scale > 0.9000000000000000D) {
                planGraph.setScale(1.0);
            } else {
                planGraph.setScale(scale + 0.1000000000000000D);
            }

        } else if (command.equals(DiagramToolBar.ZOOM_OUT_COMMAND)) {
            double scale = planGraph.getScale();

            // The same idea applies when zooming out: any scale strictly between 1.0 and 1.1, for
            // example 1.05, becomes exactly 1.0.
            if (scale < 1.1000000000000001D && scale > 1.0) {
                planGraph.setScale(1.0);
            } else {
                planGraph.setScale(scale - 0.1000000000000000D);
            }

        } else if (command.equals(DiagramToolBar.COLOR_PATH_COMMAND)) {
            // Each toggle negates the current flag through its setter, so the button and menu
            // states follow.
            setCriticalPathVisible(!criticalPathVisible);
        } else if (command.equals(DiagramToolBar.COLOR_NODE_COMMAND)) {
            setCriticalNodeVisible(!criticalNodeVisible);
        } else if (command.equals(DiagramToolBar.COLOR_OPER_COMMAND)) {
            setCriticalOperVisible(!criticalOperVisible);
        }
    }

    /**
     * Stores the flag, syncs the toolbar and menu check state, then revalidates and repaints the
     * graph and the thumbnail so both redraw with the new flag; the two other setters follow the
     * same steps for their own flags.
     */
    public void setCriticalPathVisible(boolean visible) {
        criticalPathVisible = visible;
        toolBar.setColorPathSelected(criticalPathVisible);
        menuBar.setColorPathSelected(criticalPathVisible);
        planGraph.revalidate();
        planGraph.repaint();
        thumbnailPanel.revalidate();
        thumbnailPanel.repaint();
    }

    public void setCriticalNodeVisible(boolean visible) {
        criticalNodeVisible = visible;
        toolBar.setColorNodeSelected(criticalNodeVisible);
        menuBar.setColorNodeSelected(criticalNodeVisible);
        planGraph.revalidate();
        planGraph.repaint();
        thumbnailPanel.revalidate();
        thumbnailPanel.repaint();
    }

    public void setCriticalOperVisible(boolean visible) {
        criticalOperVisible = visible;
        toolBar.setColorOperationSelected(criticalOperVisible);
        menuBar.setColorOperSelected(criticalOperVisible);
        planGraph.revalidate();
        planGraph.repaint();
        thumbnailPanel.revalidate();
        thumbnailPanel.repaint();
    }

    public boolean isCriticalOperVisible() {
        return criticalOperVisible;
    }

    public boolean isCriticalNodeVisible() {
        return criticalNodeVisible;
    }

    public boolean isCriticalPathVisible() {
        return criticalPathVisible;
    }

}
