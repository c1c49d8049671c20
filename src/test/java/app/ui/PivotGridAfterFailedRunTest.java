/*
 * Checks that a query window which has shown the Pivot Grid still returns its rows after a
 * statement fails, once for an in-memory Derby connection and once for PostgreSQL. Setup saves
 * both connections, fills the same two-row table in each database and opens the main window. The
 * query-window helpers of QueryWindowJobsTest are reused by handing them this window's frame. Each
 * run toggles the grid, runs good and failing statements, and reads the result rows and the
 * message pane.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * A query window that has shown the Pivot Grid keeps giving its grid after a failed run, on Derby
 * and on PostgreSQL (started on 127.0.0.1 by .ci/run), from the main window behind the license check.
 */
class PivotGridAfterFailedRunTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        Files.writeString(new File(connections, "i30derby.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:i30derby;create\\=true\nconnection.savepassword=true\n");
        // Only PostgreSQL can still hold the table from an earlier run, since the in-memory Derby
        // database starts empty in each JVM; the try closes both connections.
        for (Connection c : List.of(DriverManager.getConnection("jdbc:derby:memory:i30derby;create=true"),
                DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/dstest", "datastudio", "datastudio")))
            try (c; Statement s = c.createStatement()) {
                if (c.getMetaData().getURL().contains("postgresql"))
                    s.execute("drop table if exists i30_qcity");
                s.execute("create table i30_qcity (id int, name varchar(20))");
                s.execute("insert into i30_qcity values (1, 'Oslo'), (2, 'Lima')");
            }
        // The Derby file written above is already present, so both saved connections appear once
        // the window opens.
        MainWindowTree.start("i30pg", ConnectionProfile.POSTGRESQL, "5432", "dstest");
        // QueryWindowJobsTest's static helpers act on their own frame field, so that field must
        // point at this window.
        QueryWindowJobsTest.frame = MainWindowTree.frame;
    }

    @AfterEach
    void closeQueryWindows() throws Exception {
        // Closes the query windows after each run of the test, so the next connection starts from
        // an empty set of documents.
        new QueryWindowJobsTest().closeQueryWindows();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @ParameterizedTest
    @ValueSource(strings = {"i30derby", "i30pg"})
    void theGridComesBackAfterAFailedRun(String connection) throws Exception {
        QueryPanel panel = QueryWindowJobsTest.openQueryWindow(connection);
        String select = "select id, name from i30_qcity order by id";
        showPivotGrid(true);
        assertEquals(List.of("1 Oslo", "2 Lima"), QueryWindowJobsTest.execute(panel, select));
        showPivotGrid(false);
        assertEquals(List.of("1 Oslo", "2 Lima"), QueryWindowJobsTest.execute(panel, select));
        MainWindowTree.edt(() -> {
            // The statement ends at where, so it fails; it runs through the Query menu's EXECUTE
            // item.
            panel.setText("select id from i30_qcity where");
            return QueryWindowJobsTest.click(ResourceStrings.menuQuery, "EXECUTE");
        });
        // Waits up to 30 seconds for Execute to be enabled again, which marks the failed run as
        // finished.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !MainWindowTree.edt(() -> panel.isActionEnabled(QueryPanel.ACTION_EXECUTE)); Thread.sleep(200));
        assertTrue(MainWindowTree.edt(() -> panel.messagePane.getText()).contains("[Error]"));
        // The next run with the Pivot Grid off, then one with it on again.
        for (int run = 0; run < 2; run++) {
            // Only messages written after this length are checked, so the earlier error does not
            // count against the new run.
            int shown = MainWindowTree.edt(() -> panel.messagePane.getDocument().getLength());
            assertEquals(List.of("1 Oslo", "2 Lima"), QueryWindowJobsTest.execute(panel, select));
            String messages = MainWindowTree.edt(() -> panel.messagePane.getText());
            assertFalse(messages.substring(shown).contains("[Error]"), messages);
            // After run 0 the grid goes on for run 1, and after run 1 it goes off again.
            showPivotGrid(run == 0);
        }
    }

    /** Query > Show Pivot Grid, clicked when its check is not yet as asked. */
    static void showPivotGrid(boolean on) throws Exception {
        MainWindowTree.edt(() -> {
            JMenuItem item = MainWindowStartTest.item(MainWindowStartTest.menu(QueryWindowJobsTest.frame, ResourceStrings.menuQuery), "SHOW_PIVOT_TABLE");
            if (item.isSelected() != on)
                item.doClick();
            return null;
        });
    }
}
