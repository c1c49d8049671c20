/*
 * Renders java.util.Date, SQL Date, Time and Timestamp table cells as text through one shared
 * date-time format built for the default locale, and offers static helpers that format those types
 * the same way. installRenderers registers the single shared DEFAULT instance for the four date
 * classes. Each cell paint calls applyText and then copies the table's selection or normal colors
 * onto the component.
 */
package app.ui;

import java.awt.Component;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class DateTimeCellRenderer extends DefaultTableCellRenderer {
    public static final DateTimeCellRenderer DEFAULT = new DateTimeCellRenderer();
    /**
     * DateFormat.format needs a FieldPosition argument; the field offsets written into it are
     * never read here.
     */
    private static final FieldPosition position = new FieldPosition(0);
    /**
     * Built once when the class loads, so a later change of the default locale does not affect it.
     */
    private static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());

    public DateTimeCellRenderer() {
        setBorder(new EmptyBorder(0, 1, 0, 1));
    }

    protected Component applyText(Object value) {
        setText(getText(value));
        return this;
    }

    /**
     * Strings pass through unchanged, date values use the shared format, null stays null and other
     * objects use toString; any exception while formatting also yields null, so the cell shows no
     * text.
     */
    protected String getText(Object o) {
        try {
            if (o instanceof String) {
                return (String) o;
            }
            if (o instanceof Date) {
                return dateFormat.format(o, new StringBuffer(), position).toString();
            }
            if (o instanceof Time) {
                return dateFormat.format(o, new StringBuffer(), position).toString();
            }
            if (o instanceof Timestamp) {
                return dateFormat.format(o, new StringBuffer(), position).toString();
            }
            // Tested after the SQL subclasses, although every date branch formats in the same way.
            if (o instanceof java.util.Date) {
                return dateFormat.format(o, new StringBuffer(), position).toString();
            }
            if (o == null) {
                return null;
            }
            return o.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = applyText(value);
        if (isSelected) {
            component.setBackground(table.getSelectionBackground());
            component.setForeground(table.getSelectionForeground());
        } else {
            component.setBackground(table.getBackground());
            component.setForeground(table.getForeground());
        }
        return component;
    }

    @Override
    public boolean isOpaque() {
        // Kept opaque so the background chosen in getTableCellRendererComponent is always painted.
        return true;
    }

    public static void installRenderers(JTable table) {
        table.setDefaultRenderer(java.util.Date.class, DEFAULT);
        table.setDefaultRenderer(Date.class, DEFAULT);
        table.setDefaultRenderer(Time.class, DEFAULT);
        table.setDefaultRenderer(Timestamp.class, DEFAULT);
    }

    public static String formatSqlDate(Date date) {
        return dateFormat.format(date, new StringBuffer(), position).toString();
    }

    public static String formatSqlTime(Time time) {
        return dateFormat.format(time, new StringBuffer(), position).toString();
    }

    public static String formatSqlTimestamp(Timestamp timestamp) {
        return dateFormat.format(timestamp, new StringBuffer(), position).toString();
    }

    public static String format(java.util.Date date) {
        return dateFormat.format(date, new StringBuffer(), position).toString();
    }
}
