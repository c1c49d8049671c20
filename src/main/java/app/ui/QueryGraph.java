/*
 * Wraps a JGraph over a default model and serves as its own cell view factory, so every cell gets
 * a view chosen by its class. The shared state is a map from each domain item to its cell:
 * initCell and insertEdge fill it, containsItem checks it against the layout cache, and removal,
 * resizing and edge refresh look cells up through it. Tables must be inserted before their
 * relations, because an edge attaches to the first child, the port, of each table cell. A
 * suspended flag read by the inner marquee handler hands the mouse to an attached tool, and an
 * optional painter is drawn after the graph.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewFactory;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.VertexView;

/**
 * The graph of one diagram sheet: a cell for each table, note, relation and region the sheet
 * shows, drawn by the views of createView. While a palette tool is attached the graph is
 * suspended and leaves the mouse to the tool; the tool's painter is drawn over the cells.
 */
public class QueryGraph extends JGraph implements CellViewFactory {
	/**
	 * Draws the tables and measures the size their display level needs.
	 */
	public final TableNodeRenderer sizer = new TableNodeRenderer();
	/**
	 * Item to cell for every cell built here, edges included; an entry can exist without a view,
	 * because addNodeCell with attributes builds and registers a cell without inserting it, which
	 * is why containsItem also asks the layout cache.
	 */
	private final Map<NodeItem, DefaultGraphCell> cells = new HashMap<NodeItem, DefaultGraphCell>();
	/**
	 * Display settings last applied, taken from the sheet by loadModel or set by resizeCells;
	 * until then a default DisplayFlags.
	 */
	private DisplayFlags layoutOptions = new DisplayFlags();
	/**
	 * Read by SuspendableMarqueeHandler on every mouse event; true while a tool owns the mouse.
	 */
	private boolean suspended;
	private Painter overlay;

	public QueryGraph(DiagramEditor editor) {
		super(new DefaultGraphModel());
		// With this graph as the factory, every cell the cache shows gets its view from
		// createView.
		getGraphLayoutCache().setFactory(this);
		// The handler consults suspended before passing any mouse event to the default selection
		// and move handling.
		setMarqueeHandler(new SuspendableMarqueeHandler());
		setGridSize(GridGraphLayout.GRID_SIZE);
		setAntiAliased(true);
	}

	/**
	 * Shows the sheet: its regions behind, the visible tables and notes at their places, and the
	 * relations whose two tables are shown, along their saved points.
	 */
	public void loadModel(GraphCellManager sheet, boolean readOnly) {
		layoutOptions = sheet.getSettings();
		// A read-only sheet turns off editing, moving and resizing together.
		setEditable(!readOnly);
		setMoveable(!readOnly);
		setSizeable(!readOnly);
		// Regions are inserted first and each is sent to the back, so tables and notes inserted
		// afterwards lie above them.
		for (Region region : sheet.getChanges())
			insertGroup(region);
		// Vertices are built without insertion and then inserted in one call; edges wait until
		// every vertex has a view, since an edge needs both end cells shown.
		ArrayList<Object> vertices = new ArrayList<Object>();
		ArrayList<DiagramShape> edges = new ArrayList<DiagramShape>();
		for (DiagramShape shape : sheet.getCellStates()) {
			if (!shape.isVisible())
				continue;
			// Tables become EntityCell vertices and view nodes become EditableGraphCell vertices;
			// a shape that is none of the three kinds is skipped.
			if (shape.isTable())
				vertices.add(addNodeCell(shape.asTable(), shape, null));
			else if (shape.isViewNode())
				vertices.add(addTableCell(shape.asViewNode(), shape, null));
			else if (shape.isReferenceNode())
				edges.add(shape);
		}
		// One batched insert gives every vertex its view before any edge is added.
		getGraphLayoutCache().insert(vertices.toArray());
		for (DiagramShape shape : edges) {
			ERelation rel = shape.asReference();
			// A relation whose parent or child table is hidden or absent gets no edge.
			if (containsItem(rel.getParentTable()) && containsItem(rel.getChildTable()))
				insertEdge(rel, shape, true);
		}
	}

	/**
	 * Builds the cell through the three-argument form and inserts it at once; loadModel uses that
	 * form to batch its inserts instead.
	 */
	public EntityCell addNodeCell(Table table, Rectangle bounds) {
		EntityCell cell = addNodeCell(table, bounds, null);
		getGraphLayoutCache().insert(cell);
		return cell;
	}

	/**
	 * Makes the table's cell, with the port its relations end on, without inserting it. The
	 * attributes, when given, are added to the cell's.
	 */
	public EntityCell addNodeCell(Table table, Rectangle bounds, Map attributes) {
		EntityCell cell = new EntityCell(table);
		// The port becomes the cell's first child; insertEdge and refreshEdge attach edges to
		// getChildAt(0).
		cell.addPort();
		initCell(cell, bounds, attributes);
		return cell;
	}

	/**
	 * Builds and inserts at once; note cells get no port, so a note can never be an edge end.
	 */
	public EditableGraphCell addTableCell(NoteItem note, Rectangle bounds) {
		EditableGraphCell cell = addTableCell(note, bounds, null);
		getGraphLayoutCache().insert(cell);
		return cell;
	}

	public EditableGraphCell addTableCell(NoteItem note, Rectangle bounds, Map attributes) {
		EditableGraphCell cell = new EditableGraphCell(note);
		initCell(cell, bounds, attributes);
		return cell;
	}

	private void initCell(DefaultGraphCell cell, Rectangle bounds, Map attributes) {
		// The bounds are copied, so later changes to the caller's Rectangle do not move the cell;
		// attributes put afterwards override any bounds they contain.
		GraphConstants.setBounds(cell.getAttributes(), new Rectangle(bounds));
		if (attributes != null)
			cell.getAttributes().putAll(attributes);
		// The cell's user object must be a NodeItem or the cast fails; a second cell for the same
		// item replaces the first in the map.
		cells.put((NodeItem) cell.getUserObject(), cell);
	}

	/**
	 * Joins the relation's parent table to its child table. With withLabelShape the edge takes
	 * the points saved as the shape's label; otherwise it is routed afresh. An edge whose tables
	 * are not both shown is not inserted.
	 */
	public RelationEdge insertEdge(ERelation rel, DiagramShape shape, boolean withLabelShape) {
		// The edge is built before the check, so callers always get an edge back even when nothing
		// is inserted.
		RelationEdge edge = new RelationEdge(rel);
		if (!containsItem(rel.getParentTable()) || !containsItem(rel.getChildTable()))
			return edge;
		// The saved label is used only when asked for and present; otherwise the edge has no
		// stored route.
		if (withLabelShape && shape != null && shape.getLabel() != null)
			edge.getAttributes().put("view-options", shape.getLabel());
		// Registered before insertion, so containsItem(rel) finds the edge; its ends are the ports
		// of the parent and child table cells.
		cells.put(rel, edge);
		getGraphLayoutCache().insertEdge(edge, cells.get(rel.getParentTable()).getChildAt(0),
				cells.get(rel.getChildTable()).getChildAt(0));
		return edge;
	}

	/**
	 * A region lies behind the other cells.
	 */
	public ErGraphCell insertGroup(Region region) {
		ErGraphCell cell = new ErGraphCell(region);
		// Regions are registered like tables, so containsItem, getItemBounds and removeItem work
		// on them too.
		initCell(cell, region.getBounds(), null);
		getGraphLayoutCache().insert(cell);
		// toBack runs after insert, because a cell needs a view before it can be reordered.
		getGraphLayoutCache().toBack(new Object[] { cell });
		return cell;
	}

	/**
	 * Whether the item has a cell shown in this graph.
	 */
	public boolean containsItem(NodeItem item) {
		DefaultGraphCell cell = cells.get(item);
		// getMapping with false looks up an existing view without creating one, so a cell that was
		// built but never inserted counts as not shown.
		return cell != null && getGraphLayoutCache().getMapping(cell, false) != null;
	}

	/**
	 * The bounds of the item's cell, or null when the item is not shown.
	 */
	public Rectangle getItemBounds(NodeItem item) {
		if (!containsItem(item))
			return null;
		Rectangle2D bounds = getGraphLayoutCache().getMapping(cells.get(item), false).getBounds();
		// getBounds rounds outward to whole pixels; for example x from 10.5 to 30.5 becomes x 10
		// with width 21.
		return bounds == null ? null : bounds.getBounds();
	}

	/**
	 * Removes the item's cell with its port; the edges of a removed table are left to the caller.
	 */
	public void removeItem(NodeItem item) {
		// Wraps the item in a one-element list so single and batch removal share one path.
		List<NodeItem> items = new ArrayList<NodeItem>();
		items.add(item);
		removeItems(items);
	}

	public void removeItems(List items) {
		ArrayList<Object> removed = new ArrayList<Object>();
		// Items without a shown cell are skipped and keep their map entry; each removed cell also
		// leaves the map, and every element must be a NodeItem.
		for (Object item : items) {
			if (containsItem((NodeItem) item))
				removed.add(cells.remove(item));
		}
		// The true flag takes each cell's descendants, its port, along with it; the false flag
		// leaves connected edges in place.
		getGraphLayoutCache().remove(removed.toArray(), true, false);
	}

	/**
	 * Deleted items lose their cells; the cells of changed items are redrawn.
	 */
	public void applyChanges(ItemCollection<? extends NodeItem, NodeItem> changes) {
		for (ItemChange<NodeItem> change : changes) {
			NodeItem item = change.getItem();
			// A change that is neither deleted nor changed, or a changed item that is not shown,
			// is ignored; the cast below assumes every shown item's cell implements
			// GraphEditorHost.
			if (change.isDeleted())
				removeItem(item);
			else if (change.isChanged() && containsItem(item))
				((GraphEditorHost) cells.get(item)).selectCell(this);
		}
	}

	/**
	 * Shows the tables at the display level of the settings, each table cell taking the size that
	 * level needs. With bApply the sheet's own settings are applied again and a cell only grows,
	 * so the sizes saved with the sheet stay.
	 */
	public void resizeCells(DisplayFlags settings, boolean bApply) {
		layoutOptions = settings;
		// New bounds for every cell are gathered into one nested map and applied in a single edit,
		// so the cache updates once.
		Map<Object, Map> nested = new Hashtable<Object, Map>();
		for (DefaultGraphCell cell : cells.values()) {
			// Only shown table cells are resized; notes, regions and edges keep their bounds.
			if (!(cell instanceof EntityCell) || !containsItem((NodeItem) cell.getUserObject()))
				continue;
			Rectangle bounds = getItemBounds((NodeItem) cell.getUserObject());
			Dimension size = sizer.measure(((EntityCell) cell).getEntity(), settings, null);
			// The measured size is raised to the editor's minimum before any comparison with the
			// saved size.
			DiagramEditor.enforceMinimumSize(size);
			// For example, measured 120 by 80 against saved 150 by 60 gives 150 by 80 with bApply
			// and 120 by 80 without.
			if (bApply) {
				size.width = Math.max(size.width, bounds.width);
				size.height = Math.max(size.height, bounds.height);
			}
			Map attributes = new Hashtable();
			// The cell keeps its position; only width and height change.
			GraphConstants.setBounds(attributes, new Rectangle(bounds.x, bounds.y, size.width, size.height));
			nested.put(cell, attributes);
		}
		getGraphLayoutCache().edit(nested);
		repaint();
	}

	/**
	 * Joins the edge again to the tables its relation now names.
	 */
	public void refreshEdge(RelationEdge edge) {
		ERelation rel = edge.getRelation();
		if (!containsItem(rel.getParentTable()) || !containsItem(rel.getChildTable()))
			return;
		// The ConnectionSet sets the edge's source and target to the two current table ports; the
		// empty attribute map changes nothing else.
		ConnectionSet cs = new ConnectionSet(edge, cells.get(rel.getParentTable()).getChildAt(0),
				cells.get(rel.getChildTable()).getChildAt(0));
		getGraphLayoutCache().edit(new Hashtable(), cs, null, null);
	}

	public DisplayFlags getLayoutOptions() {
		return layoutOptions;
	}

	/**
	 * The unscaled extent of all cells, from the origin to their far corner.
	 */
	public Dimension getGraphSize() {
		// getCellBounds over the roots returns null when there are no cells, which yields a zero
		// size.
		Rectangle2D bounds = getCellBounds(getRoots());
		if (bounds == null)
			return new Dimension();
		// Measured from the origin and rounded up, so empty space left of or above the cells is
		// counted; for example cells spanning x 40.2 to 300.5 give width 301.
		return new Dimension((int) Math.ceil(bounds.getMaxX()), (int) Math.ceil(bounds.getMaxY()));
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	/**
	 * The painter drawn over the cells, in view coordinates; null draws nothing.
	 */
	public void setOverlay(Painter overlay) {
		this.overlay = overlay;
	}

	public void paint(Graphics g) {
		super.paint(g);
		// Drawn after super.paint so it lies over the cells; the cast assumes the Graphics is a
		// Graphics2D.
		if (overlay != null)
			overlay.paint((Graphics2D) g);
	}

	/**
	 * Notes display their page text; every other value uses JGraph's default conversion.
	 */
	public String convertValueToString(Object value) {
		if (value instanceof EditableGraphCell)
			return ((EditableGraphCell) value).getPageData().getText();
		return super.convertValueToString(value);
	}

	public CellView createView(GraphModel model, Object cell) {
		// Table views share sizer with resizeCells, so a table's view and its resizing use the
		// same renderer.
		if (cell instanceof EntityCell)
			return new MinSizeVertexView2(sizer, cell);
		if (cell instanceof ErGraphCell)
			return new MinSizeVertexView(cell);
		if (cell instanceof RelationEdge)
			return new LinkEdgeView(cell);
		// Ports are tested through the model after the cell classes, and any other cell gets a
		// plain VertexView.
		if (model.isPort(cell))
			return new CustomPortView(cell);
		return new VertexView(cell);
	}

	/**
	 * Selects and moves cells as usual, but takes no part while the graph is suspended.
	 */
	private class SuspendableMarqueeHandler extends BasicMarqueeHandler {
		public boolean isForceMarqueeEvent(MouseEvent e) {
			// Returning true while suspended sends mouse events to this handler instead of the
			// graph's own selection and move handling, and the overrides below then drop them.
			return suspended || super.isForceMarqueeEvent(e);
		}

		public void mousePressed(MouseEvent e) {
			if (!suspended)
				super.mousePressed(e);
		}

		public void mouseDragged(MouseEvent e) {
			if (!suspended)
				super.mouseDragged(e);
		}

		public void mouseReleased(MouseEvent e) {
			if (!suspended)
				super.mouseReleased(e);
		}

		public void mouseMoved(MouseEvent e) {
			if (!suspended)
				super.mouseMoved(e);
		}
	}
}
