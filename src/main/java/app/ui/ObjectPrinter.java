/*
 * Renders any value as text and sends it through the ScriptRunner in a single print call. accept
 * picks a layout from the value's runtime type, and the first matching test wins, so a Map is laid
 * out by its keys even if it is also iterable. Collections, arrays and tables print one line per
 * element, each indented by two spaces and joined with newlines, so an empty one prints an empty
 * string. Other values print their toString, and null prints "null".
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public class ObjectPrinter implements Callback {
    private ScriptRunner printer;

    ObjectPrinter(ScriptRunner printer) {
        this.printer = printer;

        // A missing printer is rejected here, so print never has to check for one.
        if (this.printer == null) {
            throw new RuntimeException();
        }
    }

    @Override
    public void accept(Object value) {
        if (value == null) {
            print("null");
        } else if (value instanceof Map) {
            dumpMap((Map) value);
        } else if (value instanceof Iterable) {
            dumpIterator(((Iterable) value).iterator());
        } else if (value instanceof Enumeration) {
            dumpEnumeration((Enumeration) value);
        } else if (value.getClass().isArray()) {
            dumpArray(toObjectArray(value));
        } else if (value instanceof ResultSetBuffer) {
            dumpTable((ResultSetBuffer) value);
        } else {
            print(value.toString());
        }
    }

    public void dumpIterator(Iterator iter) {
        StringBuilder buf = new StringBuilder();
        int i = 0;

        // Numbering starts at 1 here and in dumpEnumeration, but at 0 in dumpArray and dumpTable;
        // for example a list of "a" and "b" gives "  1: a" then "  2: b".
        while (iter.hasNext()) {
            if (buf.length() > 0) {
                buf.append("\n");
            }

            buf.append("  ").append(++i).append(": ").append(iter.next());
        }

        print(buf.toString());
    }

    public void dumpEnumeration(Enumeration enu) {
        StringBuilder buf = new StringBuilder();
        int i = 0;

        while (enu.hasMoreElements()) {
            if (buf.length() > 0) {
                buf.append("\n");
            }

            buf.append("  ").append(++i).append(": ").append(enu.nextElement());
        }

        print(buf.toString());
    }

    public void dumpArray(Object[] array) {
        StringBuilder buf = new StringBuilder();

        for (int i = 0; i < array.length; i++) {
            if (buf.length() > 0) {
                buf.append("\n");
            }

            buf.append("  ").append(i).append(": ").append(array[i]);
        }

        print(buf.toString());
    }

    public void dumpMap(Map m) {
        StringBuilder buf = new StringBuilder();

        for (Object key : m.keySet()) {
            if (buf.length() > 0) {
                buf.append("\n");
            }

            // Each line is the key and its value, in the map's own iteration order.
            buf.append("  ").append(key).append(": ").append(m.get(key));
        }

        print(buf.toString());
    }

    public void dumpTable(ResultSetBuffer table) {
        StringBuilder buf = new StringBuilder();
        int rows = table.getRowCount();
        int cols = table.getColumnCount();

        for (int i = 0; i < rows; i++) {
            if (buf.length() > 0) {
                buf.append("\n");
            }

            buf.append("  ").append(i).append(": ");

            // Each row prints its values joined by commas without spaces, fetched by the
            // descriptor's column names in index order; a table of 2 rows and 3 columns prints 2
            // lines of 3 values.
            DataRow row = table.getRow(i);

            for (int j = 0; j < cols; j++) {
                if (j > 0) {
                    buf.append(",");
                }

                buf.append(row.get(table.getDescriptor().getColumnName(j)));
            }
        }

        print(buf.toString());
    }

    /**
     * Object arrays pass through unchanged; primitive arrays are boxed element by element through
     * reflection, so int[]{7, 8} prints "  0: 7" and "  1: 8".
     */
    private static Object[] toObjectArray(Object array) {
        if (array instanceof Object[]) {
            return (Object[]) array;
        }
        Object[] result = new Object[Array.getLength(array)];
        for (int i = 0; i < result.length; i++) {
            result[i] = Array.get(array, i);
        }
        return result;
    }

    public void print(String lines) {
        printer.print(lines);
    }
}
