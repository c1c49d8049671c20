/*
 * Checks that Fill Right in the table data editor copies a DOUBLE value into a DECIMAL(20,2)
 * column without losing digits. The table is created and seeded over JDBC before the main window
 * is prepared, given the Derby database and opened. The test then picks Edit Table Data on the
 * table node, selects row 0 across columns 1 and 2, fills right, saves, and reads the stored
 * amount back over a new connection.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.ActionHandler;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * A Derby table node's Edit Table Data, picked in the main window's Servers tree: Fill Right from
 * a DOUBLE cell into a DECIMAL cell, then Save and Close.
 */
class TableDataFillRightTest {

    /**
     * create=true makes the first connection create the in-memory database; later connections with
     * the same URL in this JVM reach the same data.
     */
    private static final String DERBY = "jdbc:derby:memory:ih5Fill;create=true";

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void fillRightIntoADecimalColumnSavesTheExactValue() throws Exception {
        try (Connection c = DriverManager.getConnection(DERBY); Statement s = c.createStatement()) {
            s.execute("create table ih5_acct (id int primary key, rate double, amount decimal(20,2))");
            // amount starts at 0, so the poll below can treat a nonzero value as proof that the
            // save reached the database.
            s.execute("insert into ih5_acct values (1, 1234567.89, 0)");
        }
        MainWindowTree.prepare();
        MainWindowTree.derby("ih5Fill");
        MainWindowTree.open();
        BaseTreeNode table = MainWindowTree.select("Local", "ih5Fill", "Schema", "APP", "Tables", "IH5_ACCT");
        MainWindowTree.edt(() -> {
            MainWindowTree.item(table.getPopupMenu(MainWindowTree.frame.getPanelAt(0)), ActionHandler.EDIT_TABLE_DATA).doClick();
            return null;
        });
        EditorFrame editor = MainWindowTree.window(EditorFrame.class);
        MainWindowTree.edt(() -> {
            JTable grid = editor.getEditorPanel().resultPane.getMainTable();
            grid.setRowSelectionInterval(0, 0);
            // Columns 1 and 2 are rate and amount (id is column 0), so Fill Right copies rate's
            // 1234567.89 into amount.
            grid.setColumnSelectionInterval(1, 2);
            MainWindowTree.item(editor.getJMenuBar(), DataEditorMenu.FILL_RIGHT).doClick();
            return null;
        });
        // Save is clicked later on the event thread, while the test thread goes on to poll the
        // database.
        SwingUtilities.invokeLater(MainWindowTree.item(editor.getJMenuBar(), DataEditorMenu.SAVE_CHANGES)::doClick);
        BigDecimal saved = BigDecimal.ZERO;
        // The loop ends once amount is nonzero or after 20 seconds; a timeout leaves saved at 0,
        // which fails the assertion.
        for (long end = System.currentTimeMillis() + 20000; saved.signum() == 0 && System.currentTimeMillis() < end; Thread.sleep(200))
            try (Connection c = DriverManager.getConnection(DERBY); Statement s = c.createStatement();
                 ResultSet rs = s.executeQuery("select amount from ih5_acct")) {
                rs.next();
                saved = rs.getBigDecimal(1);
            }
        // Without the mend the value went through a float: 1234567.87.
        assertEquals(new BigDecimal("1234567.89"), saved);
    }
}
