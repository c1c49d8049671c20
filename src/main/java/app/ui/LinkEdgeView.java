/*
 * JGraph edge view for relation edges whose bend points are kept in a LinePath instead of graph
 * attributes. The path is parsed from the edge's "view-options" attribute, can be edited point by
 * point or replaced, and is serialized only when marked modified. update recomputes it from
 * pending points or from the shared router between the two end vertex views, copies label
 * positions, then clears cached shapes. Bounds are widened by half the renderer's exclusive icon
 * size on every side.
 */
package app.ui;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphContext;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.PortView;

public class LinkEdgeView extends EdgeView
{
    /**
     * The renderer and router are static and shared by all instances; EDGE_ROUTER is not final, so
     * it can be reassigned.
     */
    public static final SubcategoryEdgeRenderer RENDERER;
    public static LoopEdgeRouter EDGE_ROUTER;
    /**
     * These are half the icon width and height plus one pixel, set in the static block; a 16-pixel
     * icon gives 9.
     */
    private static final int HALF_ICON_WIDTH;
    private static final int HALF_ICON_HEIGHT;
    /**
     * points is the live path; pendingPoints, when set, replaces it at the next update and is then
     * cleared.
     */
    private LinePath points;
    private LinePath pendingPoints;
    
    public LinkEdgeView(final Object edge) {
        super(edge);
        // The attribute is removed once parsed, so it is consumed by the first view built for this
        // edge.
        this.points = LinePath.parse((String)((RelationEdge)edge).getAttributes().get("view-options"));
        ((RelationEdge)edge).getAttributes().remove("view-options");
    }
    
    public CellViewRenderer getRenderer() {
        return LinkEdgeView.RENDERER;
    }
    
    public ERelation getEdgeModel() {
        return ((RelationEdge)this.getCell()).getRelation();
    }
    
    @Override
    public Point2D getPoint(final int index) {
        return this.points.getPoint(index);
    }
    
    protected Point2D getPointLocation(final int index) {
        return this.getPoint(index);
    }
    
    public List getPoints() {
        return this.points.getPoints();
    }
    
    @Override
    public int getPointCount() {
        // A null path counts as zero points.
        return (this.points != null) ? this.points.size() : 0;
    }
    
    public void setPoint(final int index, final Point2D p) {
        this.points.setPoint(index, p);
    }
    
    public void addPoint(final int index, final Point2D p) {
        this.points.insertPoint(index, p);
    }
    
    public void removePoint(final int index) {
        this.points.remove(index);
    }
    
    public void setPointsModified(final boolean b) {
        this.points.setModified(b);
    }
    
    /**
     * Returns null when the path is not marked modified.
     */
    public String serializeModifiedPoints() {
        return this.points.isModified() ? this.points.serialize() : null;
    }
    
    /**
     * Any cached parent view is dropped, and the view is invalidated, so it is rebuilt against the
     * new source.
     */
    public void setSource(final CellView source) {
        this.sourceParentView = null;
        this.source = source;
        this.invalidate();
    }
    
    public void setTarget(final CellView target) {
        this.target = target;
        this.targetParentView = null;
        this.invalidate();
    }
    
    @Override
    public Rectangle2D getBounds() {
        try {
            Rectangle2D rect = super.getBounds();
            if (rect != null) {
                // The rectangle grows by HALF_ICON_WIDTH on the left and right and by
                // HALF_ICON_HEIGHT on the top and bottom; with 9 for each, a 100 by 40 rectangle
                // at (10,10) becomes 118 by 58 at (1,1).
                rect = new Rectangle2D.Double(rect.getX() - LinkEdgeView.HALF_ICON_WIDTH, rect.getY() - LinkEdgeView.HALF_ICON_HEIGHT, rect.getWidth() + LinkEdgeView.HALF_ICON_WIDTH + LinkEdgeView.HALF_ICON_WIDTH, rect.getHeight() + LinkEdgeView.HALF_ICON_HEIGHT + LinkEdgeView.HALF_ICON_HEIGHT);
            }
            return rect;
        }
        catch (final Exception e) {
            // If the base computation throws, the bounds of the stored path are used instead.
            return this.points.getBounds();
        }
    }
    
    @Override
    public Point2D convertRelativeLabelPositionToAbsolute(final Point2D p) {
        return super.convertRelativeLabelPositionToAbsolute(p);
    }
    
    public CellHandle getHandle(final GraphContext context) {
        return new EdgeHandle(this, context);
    }
    
    /**
     * Returns a vertex view only for a port whose parent is a MinSizeVertexView2; anything else,
     * including null, gives null.
     */
    protected MinSizeVertexView2 findEndpointView(final CellView view) {
        if (view instanceof PortView) {
            final CellView parent = view.getParentView();
            if (parent instanceof MinSizeVertexView2) {
                return (MinSizeVertexView2)parent;
            }
        }
        return null;
    }
    
    /**
     * This supplies the simplified path that update copies when another view of the same cell has
     * no points.
     */
    public LinePath copyPoints() {
        return this.points.simplify();
    }
    
    public void setPendingPoints(final LinePath line) {
        this.pendingPoints = line;
    }
    
    public void setPoints(final LinePath line) {
        this.points = line;
    }
    
    public LinePath getPointsData() {
        return this.points;
    }
    
    /**
     * The result is null when the source is not a port on a MinSizeVertexView2.
     */
    public Rectangle2D getSourceBounds() {
        final MinSizeVertexView2 end = this.findEndpointView(this.getSource());
        return (end == null) ? null : end.getBounds();
    }
    
    public Rectangle2D getTargetBounds() {
        final MinSizeVertexView2 end = this.findEndpointView(this.getTarget());
        return (end == null) ? null : end.getBounds();
    }
    
    protected void refreshAttributes() {
        this.mergeAttributes();
        this.groupBounds = null;
        this.childUpdated();
    }
    
    public void update(final GraphLayoutCache cache) {
        this.refreshAttributes();
        // A view without a path takes a simplified copy from the view the cache maps this cell to,
        // and the cast assumes that view is a LinkEdgeView.
        final CellView mapped = cache.getMapping(this.cell, false);
        if (this.points == null && mapped != this) {
            this.points = ((LinkEdgeView)mapped).copyPoints();
        }
        final MinSizeVertexView2 start = this.findEndpointView(this.getSource());
        final MinSizeVertexView2 end = this.findEndpointView(this.getTarget());
        // Pending points take priority over routing and are used once. Routing runs only when both
        // ends resolve to vertex views; otherwise the current path is kept.
        if (this.pendingPoints != null) {
            this.points = this.pendingPoints;
            this.pendingPoints = null;
        }
        else if (start != null && end != null) {
            this.points = LinkEdgeView.EDGE_ROUTER.obtainRoute(this, start, end);
        }
        this.checkDefaultLabelPosition();
        // Extra label positions are copied into a fresh array instead of sharing the attribute's
        // array.
        final Point2D[] p = GraphConstants.getExtraLabelPositions(this.allAttributes);
        if (p != null) {
            this.extraLabelPositions = new Point2D[p.length];
            for (int i = 0; i < p.length; ++i) {
                this.extraLabelPositions[i] = p[i];
            }
        }
        else {
            this.extraLabelPositions = null;
        }
        this.resetShapes();
    }
    
    /**
     * The cached begin, end and line shapes are cleared so that shapes built from the old points
     * are not reused.
     */
    public void resetShapes() {
        this.beginShape = null;
        this.endShape = null;
        this.lineShape = null;
        this.invalidate();
    }
    
    static {
        RENDERER = new SubcategoryEdgeRenderer();
        LinkEdgeView.EDGE_ROUTER = new LoopEdgeRouter();
        HALF_ICON_WIDTH = SubcategoryEdgeRenderer.exclusiveIcon.getIconWidth() / 2 + 1;
        HALF_ICON_HEIGHT = SubcategoryEdgeRenderer.exclusiveIcon.getIconHeight() / 2 + 1;
    }
}
