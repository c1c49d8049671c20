/*
 * Process-wide clipboard for diagram cells, held in static fields. setSelection snapshots entity,
 * note and region cells with their bounds, re-links relations whose two tables were both copied,
 * records the top-left corner and the source dialect, then calls update on every registered
 * PasteAction. canPasteInto allows pasting only into a diagram with the same context.
 */
package app.ui;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * A simple clipboard
 */
public class GraphClipboard {
    /**
     * Dialect of the diagram the copies came from; canPasteInto compares it with the target
     * diagram's context.
     */
    private static DatabaseDialect selectionOwner;
    private static Point point;

    private static DiagramShape[] copies;
    private static Vector<PasteAction> listeners = new Vector<PasteAction>();

    public static void setSelection(DatabaseDialect source, Object[] cells) {
        selectionOwner = source;
        // store copies of the cells in the clipboard, relations too
        if (cells == null) {
            copies = null;
            point = null;
        } else {
            HashMap tables = new HashMap();

            // Starting at MAX_VALUE lets the first bounded cell set the minimum; cells without
            // bounds never lower it.
            int minx = Integer.MAX_VALUE;
            int miny = Integer.MAX_VALUE;

            ArrayList cellList = new ArrayList(cells.length);
            for (int i = 0; i < cells.length; i++) {
                Object cell = cells[i];
                NodeItem item = null;
                if (cell instanceof EntityCell) {
                    Table table = ((EntityCell)cell).getEntity();
                    if (table instanceof DiagramViewNode) {
                        item = new DiagramViewNode((DiagramViewNode)table);
                    } else {
                        // need to keep relations if possible
                        item = new Table(table);
                        // Only plain tables are recorded, keyed by the original, so relations can
                        // find their copied ends; view nodes are copied but never relinked.
                        tables.put(table, item);
                    }
                } else if (cell instanceof EditableGraphCell) {
                    item = new NoteItem(((EditableGraphCell)cell).getPageData());
                } else if (cell instanceof ErGraphCell) {
                    item = new Region(((ErGraphCell)cell).getEntity());
                }
                if (item != null) {
                    // Cells of other kinds, such as relation edges, produced no item and are
                    // skipped; a null bounds still yields a shape, just without moving the corner.
                    Rectangle2D rect = GraphConstants.getBounds(((DefaultGraphCell)cell).getAttributes());
                    if (rect !=  null) {
                        if (rect.getX() < minx) {
                            minx = (int)rect.getX();
                        }
                        if (rect.getY() < miny) {
                            miny = (int)rect.getY();
                        }
                    }
                    cellList.add(new DiagramShape(item, rect));
                }
            }
            // now, if we have copied relations, connect corresponding items
            for (int i = 0; i < cells.length; i++) {
                Object cell = cells[i];
                if (cell instanceof RelationEdge) {
                    ERelation relation = ((RelationEdge)cell).getRelation();
                    // have we copied parent and child?
                    Table parent = (Table)tables.get(relation.getParentTable());
                    if (parent != null) {
                        Table child = (Table)tables.get(relation.getChildTable());
                        if (child != null) {
                            // Runs only when both ends were copied; for example copying tables A
                            // and B with an edge from A to an uncopied C keeps no relation.
                            ERelation.copyOf(parent, child, relation);
                        }
                    }
                }
            }

            // If no copied cell had bounds, the point stays at (MAX_VALUE, MAX_VALUE).
            point = new Point(minx, miny);
            // An empty copy is stored as null, so canPasteInto reports false just as after
            // clearing with null cells.
            if (cellList.size() == 0) {
                copies = null;
            } else {
                copies = (DiagramShape[])cellList.toArray(new DiagramShape[cellList.size()]);
            }
        }
        notifyListeners();
    }

    public static DiagramShape[] getCopies() {
        return copies;
    }

    public static Point getPoint() {
        return point;
    }

    public static boolean canPasteInto(DiagramEditor context2) {
        return copies != null &&
                GuiUtils.equals(selectionOwner, context2.getDiagram().getContext());
    }

    public static void addListener(PasteAction listener) {
        listeners.add(listener);
    }

    public static void removeListener(PasteAction listener) {
        listeners.remove(listener);
    }

    protected static void notifyListeners() {
        for (PasteAction listener: listeners) {
            listener.update();
        }
    }
}
