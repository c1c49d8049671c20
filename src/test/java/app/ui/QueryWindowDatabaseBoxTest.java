/*
 * Opens a query window on a MariaDB database that setup has just recreated. The test polls the
 * window's Database box until it shows that database, then runs a query to confirm that the
 * session really uses it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The query window's Database box on a MariaDB connection saved with its own database, run from
 * the main window behind the license check, as MainWindowStartTest starts it.
 */
class QueryWindowDatabaseBoxTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/dstest", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            s.execute("drop database if exists i18d_query");
            s.execute("create database i18d_query");
        }
        // Recreating the database first means the saved connection always points at an empty
        // database of that name. The frame is handed to QueryWindowJobsTest because that class's
        // helpers read the frame from there.
        MainWindowTree.start("i18dMaria", "MYSQL", "3306", "i18d_query");
        QueryWindowJobsTest.frame = MainWindowTree.frame;
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void theDatabaseBoxShowsTheSavedDatabaseBeforeAQueryRuns() throws Exception {
        QueryPanel panel = QueryWindowJobsTest.openQueryWindow("i18dMaria");
        String box = null;
        // Polls every 200 ms for up to 10 s because the box is filled after the window opens; the
        // loop stops as soon as the expected name appears.
        for (long end = System.currentTimeMillis() + 10000; !"i18d_query".equals(box) && System.currentTimeMillis() < end; Thread.sleep(200))
            box = MainWindowTree.edt(() -> panel.dbSchemaBar.getCurrentDatabase());
        // dstest, the server's first database, until a query ran
        assertEquals("i18d_query", box);
        assertEquals(List.of("i18d_query 1"), QueryWindowJobsTest.execute(panel, "select database(), 1"));
    }
}
