/*
 * Drives ScriptEngine directly, built the way the command-line runner builds it. Each test writes
 * a .conn profile for a fresh in-memory Derby database and runs a script through execute3. It then
 * reads either the text that writeResults produces or the result objects from getRows. The
 * settings store is installed once, before any profile is loaded. One test changes parser settings
 * and removes them again in finally, so the other tests run with their defaults. Every run uses
 * its own database name, so tables created by earlier runs never clash.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torsalor.datastudio.queryanalyzer.QueryResultModel;

/**
 * The command-line runner's work below its licence check: a saved .conn profile, a ScriptEngine
 * built with the runner's flags, and the results written to an OutputWriter.
 */
class CommandLineScriptTest {

    /**
     * Static, so every test's profile files share one folder; distinct database names keep the
     * file names apart.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void installSettings() {
        SettingsStore.setInstance(ProductSettings.getInstance2());
    }

    /** Runs script as CommandLineRunner does, against a fresh embedded Derby database. */
    private static ScriptEngine run(String db, String script, int maxResults, boolean binaryToHex) throws Exception {
        // The profile's file name is the database name followed by ConnectionProfile.EXTENSION.
        File conn = dir.resolve(db + ConnectionProfile.EXTENSION).toFile();
        Files.writeString(conn.toPath(), "connection.rdbms=APACHEDERBY\n"
            + "connection.host=memory\\:" + db + ";create\\=true\n"
            + "connection.savepassword=false\n");
        ConnectionProfile profile = ConnectionProfile.loadFromFile(conn);
        // The flags are positional; the tests vary only maxResults, where -1 means no limit is
        // wanted, and binaryToHex. Each run gets its own CancelFlag.
        ScriptEngine engine = new ScriptEngine(profile, profile.getConnection(), null, new CancelFlag(), null,
            true, false, true, true, false, false, false, maxResults, false, binaryToHex);
        // The script must be set before execute3 runs it. A failing statement is counted in
        // getErrorCount, not thrown, and the statements after it still run.
        engine.setScript(script);
        engine.execute3();
        return engine;
    }

    private static String output(ScriptEngine engine) throws Exception {
        StringBuilder out = new StringBuilder();
        // The report is written into the in-memory StringBuilder, so tests can search its text.
        engine.writeResults(new OutputWriter(out), false, false);
        return out.toString();
    }

    @Test
    void scriptOfSeveralStatementsIsRunAndItsResultsWritten() throws Exception {
        ScriptEngine engine = run("cli1", "create table t (id int, name varchar(10))\nGO\n"
            + "insert into t values (1, 'a'), (2, 'b')\nGO\nselect * from t\nGO\n", -1, false);
        String out = output(engine);
        assertEquals(0, engine.getErrorCount());
        assertTrue(out.contains("2 record(s) affected"), out);
        assertTrue(out.contains("2 record(s) selected"), out);
    }

    @Test
    void aFailingStatementIsReportedWithItsLinesAndTheNextStillRuns() throws Exception {
        ScriptEngine engine = run("cli2", "create table t (id int)\nGO\ninsert into missing values (1)\nGO\n"
            + "insert into t values (1)\nGO\n", -1, false);
        String out = output(engine);
        assertEquals(1, engine.getErrorCount());
        assertTrue(out.contains(">[Error] Script lines: 3-"), out);
        assertTrue(out.contains("MISSING"), out);
        assertTrue(out.contains("1 record(s) affected"), out);
    }

    @Test
    void semicolonAndSlashSeparateStatementsOnlyWhenEnabled() throws Exception {
        String script = "create table t (id int);\ninsert into t values (1);\n";
        // With separators off, both semicolon-ended lines go to Derby as one statement, which
        // fails, giving exactly one error.
        assertEquals(1, run("cli3", script, -1, false).getErrorCount());

        // as the Options dialog saves them, over whatever an earlier test's OK saved
        Properties settings = ProductSettings.getInstance2().readProperties();
        settings.setProperty("parser.semicolonseparator.derby", "true");
        settings.setProperty("parser.slashseparator", "true");
        try {
            assertEquals(0, run("cli4", script, -1, false).getErrorCount());
            ScriptEngine engine = run("cli5", "create table t (id int)\n/\ninsert into t values (1)\n/\n", -1, false);
            assertEquals(0, engine.getErrorCount());
            // getRows holds one entry per statement run, here the create and the insert.
            assertEquals(2, engine.getRows().size());
        } finally {
            settings.remove("parser.semicolonseparator.derby");
            settings.remove("parser.slashseparator");
        }
    }

    @Test
    void maxResultsLimitsTheRowsOfEachQuery() throws Exception {
        // Three rows are inserted and maxResults is 2, so the select reports 2 records.
        String out = output(run("cli6", "create table t (id int)\nGO\ninsert into t values (1), (2), (3)\nGO\n"
            + "select * from t\nGO\n", 2, false));
        assertTrue(out.contains("2 record(s) selected"), out);
    }

    @Test
    void binaryToHexShowsBinaryCellsAsHexText() throws Exception {
        // FOR BIT DATA makes a binary column, and X'01ff' stores two bytes. Only with binaryToHex
        // does the cell's display value read 01ff.
        String script = "create table t (b varchar(4) for bit data)\nGO\ninsert into t values (X'01ff')\nGO\n"
            + "select b from t\nGO\n";
        assertEquals("01ff", firstCell(run("cli7", script, -1, true)));
        assertNotEquals("01ff", firstCell(run("cli8", script, -1, false)));
    }

    @Test
    void decimalColumnsReachTheGridModelWithTheirTextWidthAndWidestRow() throws Exception {
        // Entry 2 of getRows is the third statement, the select; the first entry of its resultRows
        // holds the rows and columns.
        ExecutionResult3 query = (ExecutionResult3) run("cli9", "create table t (price decimal(9,2), amount_in_euros"
            + " decimal(9,2))\nGO\ninsert into t values (1.50, 2.25), (1234567.89, 3.00)\nGO\nselect * from t\nGO\n",
            -1, false).getRows().get(2);
        ExecutionResult2 rows = (ExecutionResult2) query.resultRows.get(0);
        // As QueryResultsPreparer builds the grid's model: the display size is the text width that
        // the grid cuts its sample to, and the widest row the row that it samples.
        QueryResultModel model = new QueryResultModel();
        model.setRows(rows.resultRows);
        model.initColumns(rows.resultColumns);
        // Row 1 holds 1234567.89, which is longer than 1.50, so it is column 0's widest row and
        // sets that column's display size.
        FormattedValue4 widest = (FormattedValue4) model.getRawValue(1, 0);
        assertEquals(1, model.getWidestRow(0));
        assertEquals(widest.getDisplayLength(), model.getColumnDisplaySize(0));
        assertEquals(0, model.getWidestRow(1));
        // Both values in column 1, 2.25 and 3.00, have four characters, so row 0 stays the widest.
        // The expected size is the column name's length plus 3, which is 15 + 3 = 18, so here the
        // name sets the width rather than any value.
        assertEquals("AMOUNT_IN_EUROS".length() + 3, model.getColumnDisplaySize(1));
    }

    private static String firstCell(ScriptEngine engine) {
        // Entry 2 is the select, the third statement of the script; the cell read is the first
        // column of the first row.
        ExecutionResult3 query = (ExecutionResult3) engine.getRows().get(2);
        ExecutionResult2 rows = (ExecutionResult2) query.resultRows.get(0);
        return ((FormattedValue4) ((List) rows.resultRows.get(0)).get(0)).getDisplayValue();
    }
}
