/*
 * Static helpers that write layout values as comma-separated integers into a Properties object and
 * read them back through readInts; every restore checks how many numbers it got and does nothing
 * on missing or bad data.
 */
package app.ui;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.Properties;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps the layout of windows, tables and split panes in the settings, each under the key its
 * owner gives, so that it is put back the next time the component opens.
 */
public class ComponentSettings {

    public static void saveWindowBounds(Properties props, Window window, String key) {
        Rectangle r = window.getBounds();
        // Stored as x,y,width,height, for example "100,50,800,600", which restoreWindowBounds
        // reads back as four numbers.
        props.setProperty(key + ".bounds", r.x + "," + r.y + "," + r.width + "," + r.height);
    }

    /** A missing or unreadable entry leaves the window as it is. */
    public static void restoreWindowBounds(Properties props, Window window, String key) {
        int[] r = readInts(props.getProperty(key + ".bounds"));
        if (r != null && r.length == 4)
            window.setBounds(r[0], r[1], r[2], r[3]);
    }

    /**
     * Stores the model index and width of each column in view order, as "index:width" pairs.
     */
    public static void saveTableLayout(Properties props, String prefix, String key, JTable table) {
        StringBuilder sb = new StringBuilder();
        TableColumnModel columns = table.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            if (i > 0)
                sb.append(',');
            // A first column showing model column 2 at width 120 starts the value with "2:120".
            sb.append(column.getModelIndex()).append(':').append(column.getWidth());
        }
        props.setProperty(prefix + key, sb.toString());
    }

    /**
     * Puts the columns back in their stored order and widths; columns the table no longer has
     * are skipped.
     */
    public static void restoreTableLayout(Properties props, String prefix, String key, JTable table) {
        String value = props.getProperty(prefix + key);
        if (value == null || value.isEmpty())
            return;
        TableColumnModel columns = table.getColumnModel();
        String[] entries = value.split(",");
        // Each entry's position is its target view index; stopping at the column count keeps
        // moveColumn in range when the table has fewer columns than were stored.
        for (int view = 0; view < entries.length && view < columns.getColumnCount(); view++) {
            // Turning "2:120" into "2,120" lets readInts parse the pair.
            int[] entry = readInts(entries[view].replace(':', ','));
            if (entry == null || entry.length != 2)
                continue;
            // convertColumnIndexToView returns -1 for a model column the table no longer shows.
            int current = table.convertColumnIndexToView(entry[0]);
            if (current < 0)
                continue;
            columns.moveColumn(current, view);
            // The preferred width is set, so the layout may still adjust the final width.
            columns.getColumn(view).setPreferredWidth(entry[1]);
        }
    }

    /** The table layout stored in the product settings under the key. */
    public static void restoreComponent(String key, JTable table) {
        // The key goes in as the prefix with an empty key, so the property name is the key alone.
        restoreTableLayout(ProductSettings.getProperties(), key, "", table);
    }

    public static void saveSplitterPane(Properties props, String prefix, String key, CollapsibleSplitPane pane) {
        // Stores the divider location as a single integer.
        props.setProperty(prefix + key, String.valueOf(pane.getDividerLocation()));
    }

    public static void restoreSplitterPane(Properties props, String prefix, String key, CollapsibleSplitPane pane) {
        int[] location = readInts(props.getProperty(prefix + key));
        // Only values above 1 are restored; 0, 1 or a negative number leave the pane unchanged.
        if (location != null && location.length == 1 && location[0] > 1)
            pane.setRelativeDividerLocation(location[0]);
    }

    /**
     * Gives null for a null string or if any part is not an integer, so one bad part discards the
     * whole value; blanks around parts are trimmed.
     */
    private static int[] readInts(String value) {
        if (value == null)
            return null;
        try {
            String[] parts = value.split(",");
            int[] result = new int[parts.length];
            for (int i = 0; i < parts.length; i++)
                result[i] = Integer.parseInt(parts[i].trim());
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
