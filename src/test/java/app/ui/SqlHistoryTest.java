/*
 * Points sqlhistory.directory at a temporary folder, records entries through
 * SqlHistory.addHistoryEntry, and checks both the in-memory history model and the files named
 * after each entry's start time. Entries are read back through loadEntries into a fresh
 * LogTableModel, as the history dialog's store does. The settings instance is shared by every
 * test, so after each test the limits are removed and all entries deleted, and every test starts
 * from an empty history.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The query analyzer's SQL history: a run is recorded as ResultsPreparationTask records it, in
 * SqlHistory's header and SQL files, and read back as the history dialog's store reads them.
 */
class SqlHistoryTest {

    /**
     * Static, so a single folder serves the whole class and the history directory resolved once
     * stays valid.
     */
    @TempDir
    static Path dir;

    static File historyDir;

    @BeforeAll
    static void installSettings() {
        SettingsStore.setInstance(ProductSettings.getInstance2());
        // The directory setting must be in place before getHistoryDirectory is called, so that
        // historyDir resolves inside the temporary folder.
        ProductSettings.getInstance2().readProperties().setProperty("sqlhistory.directory", dir.resolve("history").toString());
        historyDir = SqlHistory.getHistoryDirectory();
    }

    @AfterEach
    void clear() {
        Properties settings = ProductSettings.getInstance2().readProperties();
        settings.remove("sqlhistory.maxEntries");
        settings.remove("sqlhistory.maxStatementsPerEntry");
        SqlHistory.deleteAllEntries();
    }

    /**
     * contains filters entries by their SQL text. The tests pass -1 to read every entry and 1 to
     * read only the newest.
     */
    private static LogTableModel readBack(String contains, int maxEntries) {
        LogTableModel model = new LogTableModel(SqlHistory.COLUMN_NAMES, new ArrayList());
        SqlHistory.loadEntries(model, historyDir, null, null, contains, false, maxEntries);
        return model;
    }

    /**
     * The start time also names the entry's SQL file, and statements is the count compared with
     * sqlhistory.maxStatementsPerEntry.
     */
    private static void record(String sql, long start, int statements) {
        SqlHistory.addHistoryEntry(ConnectionProfile.APACHEDERBY, statements, sql, start, "derby", SqlHistory.CALLER_QA_EXECUTE,
            SqlHistory.STATUS_SUCCESS, 1, "APP");
    }

    @Test
    void aStatementRunIsStoredAndReadBack() throws Exception {
        File conn = dir.resolve("hist" + ConnectionProfile.EXTENSION).toFile();
        // An in-memory Derby profile. The colon and equals signs are escaped because the file is
        // read in properties format.
        Files.writeString(conn.toPath(), "connection.rdbms=APACHEDERBY\nconnection.host=memory\\:hist;create\\=true\n"
            + "connection.savepassword=false\n");
        ConnectionProfile profile = ConnectionProfile.loadFromFile(conn);
        String sql = "create table t (id int)\nGO\ninsert into t values (1), (2)\nGO\n";
        ScriptEngine engine = new ScriptEngine(profile, profile.getConnection(), null, new CancelFlag(), null,
            true, false, true, true, false, false, false, -1, false, false);
        engine.setScript(sql);
        long start = System.currentTimeMillis();
        engine.execute3();
        // Read back, the entry shows start as the Date in column 0, this count in column 3, the
        // SQL in 4, the 2 as a long in 5, the schema in 6, the caller in 8 and the status in 9.
        SqlHistory.addHistoryEntry(profile.getRdbms(), engine.getDataModel().getColumns().size(), sql, start,
            profile.getName(), SqlHistory.CALLER_QA_EXECUTE, SqlHistory.STATUS_SUCCESS, 2, "APP");

        assertEquals(1, SqlHistory.getHistoryModel().getRowCount());
        List entry = (List) readBack("", -1).getRowAt(0);
        assertEquals(start, ((java.util.Date) entry.get(0)).getTime());
        assertEquals(2, entry.get(3));
        assertEquals(sql, entry.get(4));
        assertEquals(2L, entry.get(5));
        assertEquals("APP", entry.get(6));
        assertEquals(SqlHistory.CALLER_QA_EXECUTE, entry.get(8));
        assertEquals(SqlHistory.STATUS_SUCCESS, entry.get(9));
    }

    @Test
    void aRunOfMoreStatementsThanTheLimitIsNotRecorded() {
        ProductSettings.getInstance2().readProperties().setProperty("sqlhistory.maxStatementsPerEntry", "2");
        // With a limit of 2, the run of 3 statements is skipped, while the run of exactly 2 is
        // recorded.
        record("select 1 from t", 1_000_000_000_000L, 3);
        record("select 2 from t", 1_000_000_001_000L, 2);
        assertEquals(1, SqlHistory.getHistoryModel().getRowCount());
        assertEquals("select 2 from t", SqlHistory.getEntry(0).get(4));
    }

    @Test
    void pastTheEntryLimitTheOldestIsDroppedWithItsFiles() {
        // With a limit of 1, recording the second entry drops the first. Its file, named by its
        // start time 1000000000000, is deleted, and the newer one remains.
        ProductSettings.getInstance2().readProperties().setProperty("sqlhistory.maxEntries", "1");
        record("select old from t", 1_000_000_000_000L, 1);
        record("select new from t", 1_000_000_001_000L, 1);
        assertEquals(1, SqlHistory.getHistoryModel().getRowCount());
        assertEquals("select new from t", SqlHistory.getEntry(0).get(4));
        assertFalse(new File(historyDir, "1000000000000.sql").exists());
        assertTrue(new File(historyDir, "1000000001000.sql").exists());
    }

    @Test
    void readingBackFiltersByTextAndKeepsTheNewestUpToTheLimit() {
        record("select a from t", 1_000_000_000_000L, 1);
        record("select b from t", 1_000_000_001_000L, 1);
        record("update t set a = 1", 1_000_000_002_000L, 1);
        // The upper-case filter still matches the lower-case selects, and the newer select comes
        // first.
        LogTableModel selects = readBack("SELECT", -1);
        assertEquals(2, selects.getRowCount());
        assertEquals("select b from t", ((List) selects.getRowAt(0)).get(4));
        // A limit of 1 keeps only the newest entry, the update, even though it is no select.
        LogTableModel newest = readBack("", 1);
        assertEquals(1, newest.getRowCount());
        assertEquals("update t set a = 1", ((List) newest.getRowAt(0)).get(4));
    }
}
