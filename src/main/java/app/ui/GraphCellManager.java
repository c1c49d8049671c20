/*
 * Keeps per-sheet diagram state in memory: a name, display flags, a list of regions and one
 * DiagramShape per NodeItem. The shapes sit in a LinkedHashMap, so iteration follows insertion
 * order. showCell and hideCell create a shape the first time they see an item and afterwards only
 * switch its visibility, and hideCell also stores new bounds. getCellBounds asks an attached
 * QueryGraph for live bounds instead. removeDeleted prunes both the shape map and the region list
 * from a batch of item changes.
 */
package app.ui;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * One sheet of a diagram: its name and display settings, the regions drawn on it, and the place,
 * label and visibility of each diagram item on it. Items keep their last place while hidden.
 */
public class GraphCellManager {
    private final DiagramModel diagram;
    private String name;
    private DisplayFlags settings = new DisplayFlags();
    /**
     * One shape per item; a later addCellState for the same item replaces the shape but keeps the
     * item's original place in iteration order.
     */
    private final LinkedHashMap<NodeItem, DiagramShape> cellStates = new LinkedHashMap<NodeItem, DiagramShape>();
    private final ArrayList<Region> changes = new ArrayList<Region>();
    /**
     * Null until setGraphView is called, and while null getCellBounds returns null.
     */
    private QueryGraph graphView;

    public GraphCellManager(DiagramModel diagram, String name) {
        this.diagram = diagram;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DisplayFlags getSettings() {
        return settings;
    }

    public void setSettings(DisplayFlags settings) {
        this.settings = settings;
    }

    /**
     * The graph that shows this sheet; the current bounds of its cells are read from it.
     */
    public void setGraphView(QueryGraph graph) {
        this.graphView = graph;
    }

    /**
     * The bounds of the item's cell in the graph, or null when no graph shows it.
     */
    public Rectangle getCellBounds(NodeItem node) {
        if (graphView == null || !graphView.containsItem(node))
            return null;
        return graphView.getItemBounds(node);
    }

    /**
     * Marks the item visible. An item seen before keeps the place it had; a new one takes bounds.
     */
    public DiagramShape showCell(NodeItem node, Rectangle bounds) {
        DiagramShape state = cellStates.get(node);
        if (state == null) {
            // The bounds argument is used only here; for an item that already has a shape it is
            // ignored.
            state = new DiagramShape(node, bounds, true);
            cellStates.put(node, state);
        }
        state.setVisible(true);
        return state;
    }

    /**
     * Marks the item hidden and remembers its last bounds.
     */
    public void hideCell(NodeItem node, Rectangle bounds) {
        DiagramShape state = cellStates.get(node);
        if (state == null) {
            // For a new item, null bounds become an empty Rectangle at 0,0.
            state = new DiagramShape(node, bounds != null ? bounds : new Rectangle(), false);
            cellStates.put(node, state);
        }
        else if (bounds != null) {
            state.setBounds(bounds);
        }
        state.setVisible(false);
    }

    public boolean isCellVisible(NodeItem node) {
        DiagramShape state = cellStates.get(node);
        return state != null && state.isVisible();
    }

    public Collection<DiagramShape> getCellStates() {
        return cellStates.values();
    }

    public void addCellState(DiagramShape state) {
        // Keyed by the shape's own node field.
        cellStates.put(state.node, state);
    }

    public String getCellLabel(NodeItem node) {
        DiagramShape state = cellStates.get(node);
        return state == null ? null : state.getLabel();
    }

    /**
     * Returns the live list, so changes made by callers change this sheet's regions.
     */
    public ArrayList<Region> getChanges() {
        return changes;
    }

    public void addChange(Region region) {
        changes.add(region);
    }

    /**
     * Forgets the items and regions that the changes delete.
     */
    public void removeDeleted(ItemCollection<? extends NodeItem, NodeItem> items) {
        for (ItemChange<NodeItem> change : items) {
            if (change.isDeleted()) {
                cellStates.remove(change.getItem());
                changes.remove(change.getItem());
            }
        }
    }
}
