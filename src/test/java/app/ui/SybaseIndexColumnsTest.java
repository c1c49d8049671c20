package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.torsalor.datastudio.schematree.sybase.SybaseIndexNode;

/**
 * The Columns folder of a Sybase ASE index lists the key columns of that index. No Sybase server
 * runs here, so the connection answers the schema's index listing with its rows: two tables of
 * the schema each have an index named ix_id.
 */
class SybaseIndexColumnsTest {

    /** A listing row: owner, index, table, status fields, sizes, page size, then key 1 at 16 and its order at 47. */
    private static String[] row(String table, String column) {
        String[] row = new String[78];
        String[] head = { null, "dbo", "ix_id", table, "0", "0", "0", "0", "default", "2", "1", "1", "1", "0", null, "2048" };
        System.arraycopy(head, 0, row, 0, head.length);
        row[16] = column;
        row[47] = "ASC";
        return row;
    }

    @Test
    void theColumnsAreThoseOfTheIndexOnItsOwnTable() throws Exception {
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        String[][] rows = { row("orders", "order_id"), row("payments", "payment_id") };
        int[] at = { -1 };
        ResultSet listing = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ResultSet.class }, (r, m, a) -> {
            String v = a != null && a[0] instanceof Integer ? rows[at[0]][(Integer) a[0]] : null;
            switch (m.getName()) {
            case "next": return ++at[0] < rows.length;
            case "getString": return v;
            case "getShort": return Short.valueOf(v);
            case "getInt": return Integer.valueOf(v);
            case "getBigDecimal": return new BigDecimal(v);
            default: return null;
            }
        });
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (c, method, args) -> {
            if (method.getName().equals("createStatement"))
                return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Statement.class },
                        (s, m, a) -> m.getName().equals("executeQuery") ? listing : m.getName().equals("getUpdateCount") ? (Object) (-1)
                                : m.getReturnType() == boolean.class ? (Object) false : null);
            return method.getReturnType() == boolean.class ? (Object) false : null;
        });
        ConnectionProfile ase = new ConnectionProfile("", "ase", "", "", "", "", "", "", "", ConnectionProfile.SYBASEASE125, "", "", null, null,
                false, true, "", "", true, "", "");
        ArrayList folders = new ArrayList();
        new SybaseIndexNode(false, ase, conn, "pubs2", "dbo", "ix_id", "dbo", "orders").populate(folders);
        assertEquals("order_id", ((BaseTreeNode) folders.get(0)).createTableModel().getValueAt(0, 1));
    }
}
