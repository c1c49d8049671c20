/*
 * Wraps a Region as a JGraph cell and exposes it through the GraphEditorHost methods. placeCell
 * fills a context menu with copy, paste-at-point, delete and properties entries bound to this cell
 * and canvas. selectCell starts editing the cell through the graph's layout cache with its current
 * attributes.
 */
package app.ui;

import java.awt.Point;

import org.jgraph.graph.DefaultGraphCell;

public class ErGraphCell extends DefaultGraphCell implements GraphEditorHost {
	public ErGraphCell(final Region entity) {
		super(entity);
	}

	/**
	 * The cast depends on the user object still being the Region given to the constructor.
	 */
	public Region getEntity() {
		return (Region) this.getUserObject();
	}

	@Override
	public void placeCell(final DiagramEditor canvas, final WrappingPopupMenu menu, final Point p) {
		menu.add(new AcceleratedMenuItem(new CopyCellsAction(canvas, this), "ER_COPY"));
		menu.add(new AcceleratedMenuItem(new DiagramPasteAtPointAction(canvas, p), "ER_PASTE"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(new DeleteCellsAction(canvas, this), "ER_DELETE"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(new GraphCellPropertiesAction(canvas, this), "ER_PROPERTIES"));
	}

	@Override
	public NodeItem getGraph() {
		return this.getEntity();
	}

	@Override
	public DefaultGraphCell getCell() {
		return this;
	}

	@Override
	public void selectCell(final QueryGraph graph) {
		graph.getGraphLayoutCache().editCell(this, this.getAttributes());
	}
}
