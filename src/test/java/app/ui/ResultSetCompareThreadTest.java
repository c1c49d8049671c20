/*
 * Runs the results compare panel inside a workspace frame and checks what it shows. Each test's
 * open call builds the host frame and panel on the event thread, joins every running
 * ResultSetCompareThread, and then flushes the event queue. rows reduces the panel's model to a
 * sorted map from row values to row state, and status finds the first WARNING label. The frame is
 * disposed after each test.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.torsalor.datastudio.options.CompareOptions;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The compare of two results or two tables, as the results compare document runs it in its window. */
class ResultSetCompareThreadTest {

    @TempDir
    static Path home;

    private WorkspaceFrame host;

    @BeforeAll
    static void settings() {
        // user.home points at this class's temporary folder for all tests and is set before the
        // settings store is installed.
        System.setProperty("user.home", home.toString());
        SettingsStore.setInstance(ProductSettings.getInstance2());
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
    }

    @AfterEach
    void closeWindow() throws Exception {
        // host is assigned by open, which every test calls.
        SwingUtilities.invokeAndWait(() -> host.dispose());
    }

    private static ConnectionProfile profile(String name) {
        // The name is given as both the second and the seventh argument, with the Derby database
        // type.
        return new ConnectionProfile(null, name, "", "", "", "", name, "", "", ConnectionProfile.APACHEDERBY, "", "", "",
            "", false, true, "", "", true, "", "");
    }

    private static ExecutionResult2 result(String columns, String... rows) {
        ExecutionResult2 result = new ExecutionResult2();
        result.resultColumns = new ArrayList<SizedColumnDef>();
        // Every column is a nullable VARCHAR of size 10.
        for (String name : columns.split(","))
            result.resultColumns.add(new SizedColumnDef(name, Types.VARCHAR, "VARCHAR", true, false, 10, 10, 0));
        result.resultRows = new ArrayList<ArrayList>();
        for (String row : rows) {
            ArrayList<FormattedValue4> values = new ArrayList<FormattedValue4>();
            // Values are split on commas, so no value may contain one.
            for (String value : row.split(","))
                values.add(new FormattedValue4(value, false));
            result.resultRows.add(values);
        }
        return result;
    }

    /** Opens the document on the event thread, waits for its compare thread and then for the results to be shown. */
    private ResultsDiffPanel open(Opener opener) throws Exception {
        ResultsDiffPanel[] panel = new ResultsDiffPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            host = new WorkspaceFrame("compare", null, null, null, null) {
                // Empty overrides keep the frame from storing or restoring preferences.
                public void storePreferences(String title, Properties props) {}
                public void restorePreferences(String title, Properties props) {}
            };
            panel[0] = opener.open(host);
        });
        // Waits up to 30 seconds on each running compare thread. The empty invokeAndWait then lets
        // any events those threads queued run before the panel is read.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread instanceof ResultSetCompareThread)
                thread.join(30000);
        SwingUtilities.invokeAndWait(() -> {});
        return panel[0];
    }

    interface Opener {
        ResultsDiffPanel open(WorkspaceFrame host);
    }

    /** Each shown row by its values, with its state: deleted, inserted, or the columns that changed. */
    private static TreeMap<String, String> rows(ResultsDiffPanel panel) {
        TreeMap<String, String> rows = new TreeMap<String, String>();
        for (Object o : panel.getModel().getArrayList()) {
            RowBuffer row = (RowBuffer) o;
            // [] means a paired row with no changed column.
            String state = row.isDeleted() ? "deleted" : row.isInserted() ? "inserted" : row.getPendingColumns().toString();
            Object city = row.getColumn("CITY").getValue();
            // A row without CITY adds no third value; for example, 2,b stays "2,b".
            String values = row.getColumn("ID").getValue() + "," + row.getColumn("NAME").getValue() + (city == null ? "" : "," + city);
            // Rows with identical values share one key, and their states are joined with a space.
            rows.merge(values, state, (a, b) -> a + " " + b);
        }
        return rows;
    }

    /**
     * Depth-first search for a label whose text starts with WARNING; returns null if none is
     * found.
     */
    private static String status(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().startsWith("WARNING"))
                return ((JLabel) c).getText();
            if (c instanceof Container && status((Container) c) != null)
                return status((Container) c);
        }
        return null;
    }

    @Test
    void resultsAreComparedByTheirCommonColumnsAndShowTheOtherSidesOwnColumns() throws Exception {
        ResultsDiffPanel panel = open(host -> new ResultsDiffPanel(
            new ResultSetEntry(result("ID,NAME", "1,a", "2,b"), 1, "select 1", profile("one")),
            new ResultSetEntry(result("ID,NAME,CITY", "1,a,Oslo", "3,c,Rome"), 2, "select 2", profile("two")), null, null,
            null, host));
        // 1,a pairs as equal on ID and NAME and shows Oslo from the right side. 2,b is only on the
        // left, so it is deleted, and 3,c is only on the right, so it is inserted.
        assertEquals("{1,a,Oslo=[], 2,b=deleted, 3,c,Rome=inserted}", rows(panel).toString());
        assertEquals(null, status(panel));
        JTable grid = panel.diffPanel.getMainTable(); // the deleted row 2,b is the second shown row
        // Row 1, column 1 must be drawn in the base color blended at 128 with the deleted color.
        assertEquals(ColorTheme.blend(128, ColorTheme.getBaseColor(), CompareOptions.getDeletedColor()), grid.prepareRenderer(grid.getCellRenderer(1, 1), 1, 1).getBackground());
    }

    @Test
    void aQueryThatReturnsTheSameRowTwiceIsWarnedOf() throws Exception {
        ResultsDiffPanel panel = open(host -> new ResultsDiffPanel(
            new ResultSetEntry(result("ID,NAME", "1,a", "1,a"), 1, "select 1", profile("one")),
            new ResultSetEntry(result("ID,NAME", "1,a"), 2, "select 2", profile("two")), null, null, null, host));
        // The left query gives 1,a twice.
        assertTrue(String.valueOf(status(panel)).contains("your query has returned duplicate rows"), status(panel));
    }

    @Test
    void tablesAreComparedByTheirUniqueKeyAndARowEqualInAllColumnsIsPairedFirst() throws Exception {
        Connection left = DriverManager.getConnection("jdbc:derby:memory:cmpleft;create=true");
        Connection right = DriverManager.getConnection("jdbc:derby:memory:cmpright;create=true");
        try (Statement l = left.createStatement(); Statement r = right.createStatement()) {
            // A unique key on a nullable column holds any number of NULLs.
            l.execute("create table T (ID int unique, NAME varchar(10))");
            l.execute("insert into T values (null, 'a'), (1, 'x'), (2, 'y')");
            r.execute("create table T (ID int unique, NAME varchar(10))");
            // Matching on ID, 1 pairs x with z, so NAME changed. 2 is only on the left and 3 only
            // on the right. Of the NULL keys, null,a is equal on both sides, and null,b is left
            // over on the right.
            r.execute("insert into T values (null, 'b'), (null, 'a'), (1, 'z'), (3, 'w')");
        }
        TableInfo2 table = new TableInfo2("", "APP", "T");
        ConstraintInfo unique = new ConstraintInfo("T_ID", ConstraintInfo.UNIQUE, null);
        unique.columns.add(new ConstraintColumn("APP", "T", "ID"));
        // The unique constraint on ID is given through the table info and not read from Derby.
        table.keys.add(unique);

        // The right query sorts NAME descending, so null,b comes before null,a; pairing null,a
        // with null,a still shows that an all-column match is taken first.
        ResultsDiffPanel panel = open(host -> new ResultsDiffPanel(profile("cmpleft"), profile("cmpright"), left, right,
            "select * from T order by NAME", "select * from T order by NAME desc", table, table, null, host));
        assertEquals("{1,x=[NAME], 2,y=deleted, 3,w=inserted, null,a=[], null,b=inserted}", rows(panel).toString());
    }

    @Test
    void aTableQueryThatFailsEndsTheCompareAndClosesItsDocument() throws Exception {
        // cmpnone has no table T, so both queries fail.
        Connection none = DriverManager.getConnection("jdbc:derby:memory:cmpnone;create=true");
        TableInfo2 table = new TableInfo2("", "APP", "T");
        open(host -> new ResultsDiffPanel(profile("cmpnone"), profile("cmpnone"), none, none, "select * from T",
            "select * from T", table, table, null, host));
        // A document count of 0 shows the failed compare closed its own tab.
        assertEquals(0, host.getDocumentTabs().getDocumentCount());
    }
}
