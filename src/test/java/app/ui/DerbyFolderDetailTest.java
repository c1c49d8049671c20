/*
 * Builds an in-memory Derby database with a DEPT table and an EMP table whose foreign key FK_DEPT
 * cascades on delete and takes no action on update, then opens the main window with that database
 * registered and reads the constraint's row from the Detail tab. The row helper selects a tree
 * path, activates the detail frame and polls every table in the window until a row with the asked
 * Name appears, returned as a map from column header to cell. Setup runs once before the tests and
 * the window closes after all of them.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.MainFrame;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The detail view of a local Derby's folder node, from the main window behind the license check:
 * the node selected in the Servers tree, the Detail tab clicked, and a row of its table read under
 * the column headers.
 */
class DerbyFolderDetailTest {

    @BeforeAll
    static void start() throws Exception {
        // The create=true option makes the in-memory database on first connection, and the tables
        // are made before MainWindowTree.derby and open, so the tree finds them when it loads.
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:detailderby;create=true");
             Statement s = c.createStatement()) {
            s.execute("CREATE TABLE DEPT (ID INT PRIMARY KEY)");
            s.execute("CREATE TABLE EMP (ID INT PRIMARY KEY, DEPT_ID INT, CONSTRAINT FK_DEPT FOREIGN KEY (DEPT_ID) REFERENCES DEPT (ID) ON DELETE CASCADE ON UPDATE NO ACTION)");
        }
        MainWindowTree.prepare();
        MainWindowTree.derby("detailderby");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    /** The row of the node's detail table whose Name is name, by header. */
    private static Map<String, Object> row(String name, String... path) throws Exception {
        MainWindowTree.select(path);
        MainWindowTree.edt(() -> {
            MainWindowTree.frame.getDockingManager().activateFrame(MainFrame.DETAIL_KEY);
            return null;
        });
        // Polls for up to 30 seconds, every 200 ms, since the detail table can fill after the tab
        // is activated; each pass reads the Swing tables on the event thread.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            Map<String, Object> row = MainWindowTree.edt(() -> {
                for (JTable table : MainWindowTree.find(MainWindowTree.frame, JTable.class))
                    for (int r = 0; r < table.getRowCount(); r++) {
                        // Keys are header names, so the assertions read cells by header and not by
                        // column position; a table with no Name column never matches.
                        Map<String, Object> cells = new HashMap<>();
                        for (int c = 0; c < table.getColumnCount(); c++)
                            cells.put(table.getColumnName(c), table.getValueAt(r, c));
                        if (name.equals(cells.get("Name")))
                            return cells;
                    }
                return null;
            });
            if (row != null)
                return row;
        }
        throw new AssertionError("no " + name + " under " + String.join("/", path));
    }

    @Test
    void aForeignKeyShowsItsDeleteAndUpdateActionsUnderTheirOwnHeaders() throws Exception {
        Map<String, Object> row = row("FK_DEPT", "Local", "detailderby", "Schema", "APP", "Tables", "EMP", "Constraints");
        assertEquals("FOREIGN KEY", row.get("Type"));
        assertEquals("DEPT", row.get("Ref Table"));
        assertEquals("Cascade", row.get("Delete Cascade"), row.toString());
        assertEquals("No Action", row.get("Update Cascade"), row.toString());
    }
}
