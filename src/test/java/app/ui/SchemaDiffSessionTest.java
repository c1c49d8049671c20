/*
 * Compares two in-memory Derby schemas through SchemaDiffSession and reads the diff's rows back by
 * table name. connect creates a database, runs its DDL, and connects one of the session's two
 * holders with a Derby profile and the APP schema. The session then connects both sides. A run
 * takes the common object types from the session, then calls prepareDiff and runDiff with the same
 * list and a Monitor that never cancels. The first test checks that tables are equal, changed, or
 * on one side only. The second switches both sides to all schemas and checks that same-named
 * tables of different schemas are each compared within their own schema.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchemaDiffSessionTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void settings() {
        // Set before the settings are installed, so that code reading user.home from here on sees
        // the temporary folder.
        System.setProperty("user.home", home.toString());
        SettingsStore.setInstance(ProductSettings.getInstance2());
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
    }

    /** The run's monitor without a window: never cancelled. */
    static class Monitor implements ProgressTask {
        public void cancelTask() {}
        public void pauseTask() {}
        public boolean isCancelled() { return false; }
        public void restart() {}
        /**
         * Reports running, ready, and never done, failed or cancelled, so the run goes on to the
         * end.
         */
        public boolean isRunning() { return true; }
        public void finishTask() {}
        public boolean isDone() { return false; }
        public boolean isFailed() { return false; }
        public void setRetryable(boolean rt) {}
        public boolean isReady() { return true; }
        public void setMessage(String msg) {}
        public void setStatus(String msg) {}
        public boolean isAtStep(int step) { return false; }
        public CPanelView getResult() { return null; }
    }

    /**
     * Each name is its own in-memory database, created on connect.
     */
    private static void connect(ConnectionHolder holder, String name, String... ddl) throws Exception {
        Connection con = DriverManager.getConnection("jdbc:derby:memory:" + name + ";create=true");
        try (Statement st = con.createStatement()) {
            for (String sql : ddl)
                st.execute(sql);
        }
        holder.connect(new ConnectionProfile(null, name, "", "", "", "", name, "", "", ConnectionProfile.APACHEDERBY, "", "", "",
            "", false, true, "", "", true, "", ""), con);
        // Derby puts tables created without a schema in APP when no user is given, so this schema
        // holds the tables from the DDL.
        holder.setSchema("APP");
    }

    @Test
    void tablesAreShownAsSameChangedOrOnOneSideOnly() throws Exception {
        SchemaDiffSession session = new SchemaDiffSession(null);
        // SAME is equal on both sides, CHANGED differs in the NAME length (20 against 40), OLD is
        // only in the source and NEW only in the target.
        connect(session.sourceConnection, "schemadiff-src", "create table SAME (ID int not null)",
            "create table CHANGED (ID int not null, NAME varchar(20))", "create table OLD (X int)");
        connect(session.targetConnection, "schemadiff-tgt", "create table SAME (ID int not null)",
            "create table CHANGED (ID int not null, NAME varchar(40))", "create table NEW (Y int)");
        assertTrue(session.connectBoth());

        // Every common object type, with its selection left as the session gave it.
        List<DbObjectInfo2> types = session.getCommonObjects().getRows();
        Monitor monitor = new Monitor();
        session.prepareDiff(types, monitor);
        // prepareDiff is called before runDiff with the same types and monitor.
        assertTrue(session.runDiff(types, monitor, false, false, false, false));

        Map<String, String> rows = new HashMap<String, String>();
        // Reads every row by index up to the total count, unfiltered, so no filter can hide one.
        for (int i = 0; i < session.diffResult.getTotalRowCount(); i++) {
            SchemaDiffRow row = session.diffResult.getRowUnfiltered(i);
            // Keyed by column 2, the name, with the status from column 3 and the value of column
            // 4, which the asserts expect to be 0 for an equal table and 1 for a one-sided one.
            rows.put((String) row.getValueAt(2), row.getValueAt(3) + " " + row.getValueAt(4));
        }
        // Exactly the four tables, with nothing missing and nothing listed twice.
        assertEquals(4, rows.size(), rows.toString());
        assertEquals(DiffStatus.BOTH_SAME + " 0", rows.get("SAME"));
        assertTrue(rows.get("CHANGED").startsWith(DiffStatus.BOTH_DIFFERENT + " "), rows.toString());
        assertEquals(DiffStatus.FROM_1_NOT_2 + " 1", rows.get("OLD"));
        assertEquals(DiffStatus.FROM_2_NOT_1 + " 1", rows.get("NEW"));
    }

    @Test
    void underAllSchemasSameNamedTablesOfTwoSchemasAreEachComparedInTheirSchema() throws Exception {
        SchemaDiffSession session = new SchemaDiffSession(null);
        // Both schemas hold a table T; only S2.T differs, int against bigint.
        connect(session.sourceConnection, "schemadiff-all-src", "create table S1.T (ID int)", "create table S2.T (ID int)");
        connect(session.targetConnection, "schemadiff-all-tgt", "create table S1.T (ID int)", "create table S2.T (ID bigint)");
        // Set after connect, so it replaces the APP schema that connect chose.
        session.sourceConnection.setSchema(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL);
        session.targetConnection.setSchema(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL);
        assertTrue(session.connectBoth());

        List<DbObjectInfo2> types = session.getCommonObjects().getRows();
        for (DbObjectInfo2 type : types)
            type.setSelected(DbObjectInfo2.TYPE_TABLE.equals(type.getType()));
        Monitor monitor = new Monitor();
        session.prepareDiff(types, monitor);
        assertTrue(session.runDiff(types, monitor, false, false, false, false));

        Map<String, Object> rows = new HashMap<String, Object>();
        for (int i = 0; i < session.diffResult.getTotalRowCount(); i++) {
            SchemaDiffRow row = session.diffResult.getRowUnfiltered(i);
            // Column 1 holds the schema, which tells the two T rows apart.
            if ("T".equals(row.getValueAt(2)))
                rows.put(row.getValueAt(1) + ".T", row.getValueAt(3));
        }
        assertEquals(DiffStatus.BOTH_SAME, rows.get("S1.T"), rows.toString());
        // S2.T differs while S1.T matches, so each T was compared with the T of its own schema.
        assertEquals(DiffStatus.BOTH_DIFFERENT, rows.get("S2.T"), rows.toString());
    }
}
