/*
 * Shows one diagram sheet: a QueryGraph in a scroll pane inside a DocumentPanel tab, plus an
 * overview panel. It keeps the editor's diagram, the GraphCellManager and the graph in step. The
 * add methods insert into the diagram first, then mark the item shown in the cell manager, then
 * create the graph cell. removeCells and insertCells go by the manager's visibility and finish
 * with refreshEdges, which makes relation edges follow their tables.
 */
package app.ui;

import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.document.DocumentComponentListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class DiagramPanel implements DocumentComponentListener {
	/**
	 * Zero-size rectangle at x=500 given to showCell when a relation edge is shown; the edge uses
	 * the shape that call returns.
	 */
	public static final Rectangle DEFAULT_BOUNDS = new Rectangle(500, 0, 0, 0);
	private DocumentPanel documentPanel;
	public final GraphCellManager cellManager;
	QueryGraph graph;
	private JScrollPane scrollPane;
	private GraphOverviewPanel overviewPanel;
	/**
	 * Last result of computeOrigin in unscaled graph coordinates, reused by the next call while it
	 * stays left of and above the view's center.
	 */
	private Point origin;
	public final DiagramEditor editor;

	/**
	 * graph.loadModel runs last, after the graph is registered with the model, the listeners are
	 * attached and the scroll pane and overview exist.
	 */
	public DiagramPanel(DiagramEditor editor, GraphCellManager model, boolean readOnly) {
		this.cellManager = model;
		this.editor = editor;
		JPanel canvas = new JPanel(new BorderLayout());
		documentPanel = new DocumentPanel(this, canvas, this.cellManager.getName());
		documentPanel.addDocumentComponentListener(this);
		graph = new QueryGraph(editor);
		model.setGraphView(graph);
		// Attach listeners
		DiagramPanelPopupMouseAdapter ml = new DiagramPanelPopupMouseAdapter(this);
		graph.addMouseListener(ml);
		graph.addMouseMotionListener(ml);
		graph.addGraphSelectionListener(new DiagramPanelGraphSelectionHandler(this));
		graph.getModel().addGraphModelListener(new GraphModifiedListener(this));
		// Enable scrolling
		scrollPane = new JScrollPane(graph);
		canvas.add(scrollPane, BorderLayout.CENTER);
		overviewPanel = new GraphOverviewPanel(graph, scrollPane);
		graph.loadModel(model, readOnly);
	}

	public DocumentPanel getDocumentComponent() {
		return documentPanel;
	}

	public QueryGraph getGraph() {
		return graph;
	}

	public GraphOverviewPanel getGraphView() {
		return overviewPanel;
	}

	public boolean isSuspended() {
		return graph.isSuspended();
	}

	protected double computeFitScale() {
		try {
			Dimension d1 = scrollPane.getSize();
			Dimension d2 = getGraph().getGraphSize();
			// Fit-to-window scale is the smaller of the width and height ratios times 0.98, so a
			// 980x490 pane and a 1000x1000 graph give 0.49 * 0.98 = 0.4802; any exception yields
			// 1.
			return Math.min(d1.width / d2.getWidth(), d1.height / d2.getHeight()) * .98;
		} catch (Exception ex) {
			return 1;
		}
	}

	/**
	 * Divides the viewport corner by the scale, so x 200 at scale 2 gives 100, unless the previous
	 * origin is still usable. It then adds 10 to each axis and snaps to the grid, so repeated
	 * calls move new items onward. Any exception resets the origin to (0,0).
	 */
	public Point computeOrigin() {
		try {
			Rectangle rc1 = scrollPane.getViewport().getViewRect();
			// Calculate the scaled top/left corner
			double currentScale = getGraph().getScale();
			int left, top;
			if (origin == null) {
				left = (int) (rc1.x / currentScale);
				top = (int) (rc1.y / currentScale);
			} else {
				left = origin.x;
				top = origin.y;
				double midx = (rc1.x + rc1.width / 2) / currentScale;
				double midy = (rc1.y + rc1.height / 2) / currentScale;
				if (left > midx || top > midy) {
					left = (int) (rc1.x / currentScale);
					top = (int) (rc1.y / currentScale);
				}
			}
			left = GridGraphLayout.snapToGrid(left + 10);
			top = GridGraphLayout.snapToGrid(top + 10);
			this.origin = new Point(left, top);
		} catch (Exception ex) {
			this.origin = new Point(0, 0);
		}
		return this.origin;
	}

	public boolean isRemovable(NodeItem node) {
		return cellManager.isCellVisible(node);
	}

	public Object getCellAt(Point point) {
		return getGraph().getFirstCellForLocation(point.getX(), point.getY());
	}

	/**
	 * A click on empty space clears the selection and so gets the canvas menu for that point. One
	 * selected cell fills the menu through placeCell when it is a GraphEditorHost, and leaves it
	 * empty otherwise. Several selected cells get copy, delete and hide items.
	 */
	protected void showContextMenu(MouseEvent e) {
		editor.getPalette().deactivateTool();
		if (getCellAt(e.getPoint()) == null)
			getGraph().clearSelection();
		WrappingPopupMenu popup = new WrappingPopupMenu();
		Object[] cells = getGraph().getSelectionCells();
		switch (cells.length) {
			case 0:
				addCanvasItems(popup, e.getPoint());
				break;
			case 1:
				Object cell = cells[0];
				if (cell instanceof GraphEditorHost) {
					GraphEditorHost thing = (GraphEditorHost) cell;
					thing.placeCell(editor, popup, e.getPoint());
				}
				break;
			default:
				addSelectionItems(popup, cells);
		}
		popup.show(getGraph(), e.getX(), e.getY());
	}

	protected void addSelectionItems(JPopupMenu popup, Object[] cells) {
		// copy
		DiagramCopyAction copy = new DiagramCopyAction();
		copy.setSelection(editor.getDiagram().getContext(), cells);
		popup.add(new AcceleratedMenuItem(copy, "ER_COPY"));
		popup.addSeparator();
		// delete
		popup.add(new AcceleratedMenuItem(new DeleteCellsAction(editor, cells), "ER_DELETE"));
		popup.addSeparator();
		// hide/show displayed tables
		popup.add(new AcceleratedMenuItem(ShowHideAction.createPopupHide(editor, cells), "ER_SHOW_HIDE"));
	}

	protected void addCanvasItems(JPopupMenu popup, Point point) {
		// new table
		popup.add(new AcceleratedMenuItem(new NewTableAction(editor, point), "ER_NEW_TABLE"));
		// new view
		popup.add(new AcceleratedMenuItem(new NewViewAction(editor, point), "ER_NEW_VIEW"));
		// add note
		popup.add(new AcceleratedMenuItem(new NewNoteAction(editor, point), "ER_NEW_NOTE"));
		// new relation
		popup.add(new AcceleratedMenuItem(new NewRelationshipAction(editor), "ER_NEW_RELATION"));
		// new subcategory
		popup.add(new AcceleratedMenuItem(new NewSubcategoryAction(editor), "ER_NEW_SUBCATEGORY"));
		// new region
		popup.add(new AcceleratedMenuItem(new NewRegionAction(editor, point), "ER_NEW_REGION"));
		popup.addSeparator();
		// paste
		popup.add(new AcceleratedMenuItem(new DiagramPasteAtPointAction(editor, point), "ER_PASTE"));
		popup.addSeparator();
		// select all
		popup.add(
				new AcceleratedMenuItem(
						new RefreshAction(
								editor,
								Messages.get("GraphSheet.menu.select.all", "Select All")),
						"ER_SELECT_ALL"));
	}

	/**
	 * Only a GraphEditorHost under the pointer reacts, by attaching its graph to the editor.
	 */
	protected void handleDoubleClick(MouseEvent e) {
		Object cell = getCellAt(e.getPoint());
		if (cell instanceof GraphEditorHost) {
			GraphEditorHost thing = (GraphEditorHost) cell;
			thing.getGraph().attach(editor);
		}
	}

	public EntityCell addNode(Table table, Rectangle bounds) {
		editor.getDiagram().insertTable(table);
		cellManager.showCell(table, bounds);
		return graph.addNodeCell(table, bounds);
	}

	public EditableGraphCell addNote(NoteItem noteItem, Rectangle bounds) {
		this.editor.getDiagram().insertNote(noteItem);
		cellManager.showCell(noteItem, bounds);
		return graph.addTableCell(noteItem, bounds);
	}

	public RelationEdge addRelation(ERelation rel, boolean withLabelShape) {
		this.editor.getDiagram().insertRelation(rel);
		DiagramShape shape = cellManager.showCell(rel, DEFAULT_BOUNDS);
		return graph.insertEdge(rel, shape, withLabelShape);
	}

	/**
	 * Regions go only through cellManager.addChange; nothing is inserted into the editor's
	 * diagram.
	 */
	public ErGraphCell addRegion(Region region) {
		cellManager.addChange(region);
		return graph.insertGroup(region);
	}

	public String getTitle() {
		return documentPanel.getTitle();
	}

	public void setTitle(String name) {
		cellManager.setName(name);
		documentPanel.setTitle(name);
	}

	/**
	 * Hidden items are skipped. Visible ones have their current bounds saved by hideCell before a
	 * single removeItems call, and refreshEdges still gets the whole input array.
	 */
	public void removeCells(NodeItem[] nodeItems) {
		ArrayList tables = new ArrayList();
		for (NodeItem item : nodeItems) {
			if (cellManager.isCellVisible(item)) {
				cellManager.hideCell(item, graph.getItemBounds(item));
				tables.add(item);
			}
		}
		graph.removeItems(tables);
		refreshEdges(nodeItems);
	}

	/**
	 * Hidden tables and notes are laid out in one row from (10,10), 10 apart: widths 120 and 80
	 * land at x 10 and x 140. Tables are sized by graph.sizer, notes are 100x100, and other kinds
	 * are skipped.
	 */
	public void insertCells(NodeItem[] nodeItems) {
		// Layout parameters
		int pageWidth = 10;
		int pageHeight = 10;
		int margin = 10;

		// Place the nodeItems
		ArrayList items = new ArrayList();
		for (NodeItem item : nodeItems) {
			if (!cellManager.isCellVisible(item)) {
				if (item instanceof Table) {
					Dimension size = graph.sizer.measure((Table) item, graph.getLayoutOptions(), null);
					DiagramShape bounds = new DiagramShape(item, new Rectangle(pageWidth, pageHeight, size.width,
							size.height));
					// showCell may return a different shape, and its width is what advances the
					// row.
					bounds = cellManager.showCell(item, bounds);
					pageWidth += bounds.width + margin;
					items.add(graph.addNodeCell((Table) item, bounds, null));
				} else if (item instanceof NoteItem) {
					DiagramShape bounds = new DiagramShape(item, new Rectangle(pageWidth, pageHeight, 100, 100));
					bounds = cellManager.showCell(item, bounds);
					pageWidth += bounds.width + margin;
					items.add(graph.addTableCell((NoteItem) item, bounds, null));
				}
			}
		}
		// Edges are refreshed only after the new cells are in the layout cache, and the new cells
		// then become the selection; with nothing inserted, neither happens.
		if (items.size() > 0) {
			Object[] addArray = items.toArray();
			graph.getGraphLayoutCache().insert(addArray);
			refreshEdges(nodeItems);
			graph.setSelectionCells(addArray);
		}
	}

	/**
	 * Each selectable item is cast to Table. An edge belongs on the graph only when both its
	 * parent and child tables are there. An edge with a missing end has its bounds saved and is
	 * removed, and a missing edge with both ends present is inserted without a label shape.
	 */
	protected void refreshEdges(NodeItem[] nodeItems) {
		for (NodeItem item : nodeItems) {
			if (item.isSelectable()) {
				for (ERelation rel : ((Table) item).getRelations()) {
					boolean showLink = graph.containsItem(rel.getParentTable())
							&& graph.containsItem(rel.getChildTable());
					if (graph.containsItem(rel)) {
						if (!showLink) {
							cellManager.hideCell(rel, graph.getItemBounds(rel));
							graph.removeItem(rel);
						}
					} else if (showLink) {
						DiagramShape bounds = cellManager.showCell(rel, DEFAULT_BOUNDS);
						graph.insertEdge(rel, bounds, false);
					}
				}
			}
		}
	}

	public void applyChanges(ItemCollection<? extends NodeItem, NodeItem> changes) {
		graph.applyChanges(changes);
		cellManager.removeDeleted(changes);
	}

	/**
	 * bLayout decides whether the settings are stored in the cell manager; the cells are resized
	 * either way.
	 */
	public void applySettings(DisplayFlags settings, boolean bLayout, boolean bApply) {
		if (bLayout)
			cellManager.setSettings(settings);
		graph.resizeCells(settings, bApply);
	}

	@Override
	public void documentComponentActivated(DocumentComponentEvent event) {
	}

	@Override
	public void documentComponentClosed(DocumentComponentEvent arg0) {
	}

	@Override
	public void documentComponentClosing(DocumentComponentEvent event) {
	}

	@Override
	public void documentComponentDeactivated(DocumentComponentEvent event) {
	}

	/**
	 * Moving the tab is the only document event handled, and it makes the editor resync its sheet
	 * order.
	 */
	@Override
	public void documentComponentMoved(DocumentComponentEvent event) {
		editor.syncSheetOrder();
	}

	@Override
	public void documentComponentMoving(DocumentComponentEvent event) {
	}

	@Override
	public void documentComponentOpened(DocumentComponentEvent arg0) {
	}
}
