/*
 * Runs scripts that create a small Derby table, select it and end in a .saveResults command, then
 * checks the file written in each format: CSV, HTML, XML, INSERT statements and Excel. Every test
 * goes through run, which writes a connection profile into the shared temporary directory, opens
 * an in-memory Derby database named for that test and executes the script. save wraps run and
 * returns either the file's text or the engine's errors. Each test uses its own database name, so
 * the create table in TABLE never meets a table made by another test.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The query analyzer's Save Results: the .saveResults command that the Save Results dialog
 * previews, run in a script over a Derby result set, and the writers of SaveResultsUtil.
 */
class SaveResultsTest {

    /**
     * Static, so the static helpers can reach it. It holds the connection profiles as well as
     * every saved file, so file names must differ between tests unless one is shared on purpose,
     * as kept.csv is.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void installSettings() {
        SettingsStore.setInstance(ProductSettings.getInstance2());
    }

    /**
     * Writes a profile for an in-memory Derby database named db, with create=true so the database
     * is made on first connect. It then loads the profile and runs the whole script on that
     * profile's connection. The colon and equals signs in the host are backslash-escaped as in a
     * properties file.
     */
    private static ScriptEngine run(String db, String script) throws Exception {
        File conn = dir.resolve(db + ConnectionProfile.EXTENSION).toFile();
        Files.writeString(conn.toPath(), "connection.rdbms=APACHEDERBY\n"
            + "connection.host=memory\\:" + db + ";create\\=true\n"
            + "connection.savepassword=false\n");
        ConnectionProfile profile = ConnectionProfile.loadFromFile(conn);
        ScriptEngine engine = new ScriptEngine(profile, profile.getConnection(), null, new CancelFlag(), null,
            true, false, true, true, false, false, false, -1, false, false);
        engine.setScript(script);
        // A failing statement does not throw here; it is counted on the engine, which callers read
        // through getErrorCount or writeResults.
        engine.execute3();
        return engine;
    }

    /**
     * Row 1 holds a comma and double quotes in NAME plus a date, and row 2 holds nulls in NAME and
     * D, so each format's quoting, escaping and null handling is exercised. order by id fixes the
     * row order that the assertions expect, and GO on its own line closes each batch.
     */
    private static final String TABLE = "create table t (id int, name varchar(20), d date)\nGO\n"
        + "insert into t values (1, 'a,\"b\"', '2024-03-05'), (2, null, null)\nGO\n"
        + "select * from t order by id\nGO\n";

    /** The grid's text of the date 2024-03-05, in the machine's locale. */
    private static final String DATE = PlatformUtils.getDateFormat(Locale.getDefault()).format(Date.valueOf("2024-03-05"));

    @Test
    void aQueryIsSavedAsCsvWithQuotedValuesNullTextAndDates() throws Exception {
        File csv = dir.resolve("out.csv").toFile();
        // The option string is single-quoted for the command. Inside it the file name, the
        // delimiter and the quote character are double-quoted, and the quote character itself
        // appears escaped as \".
        ScriptEngine engine = run("save1", TABLE + ".saveResults 'Format=CSV, File=\"" + csv.getAbsolutePath()
            + "\", Platform=UNIX, Delimiter=\",\", QuoteIdentifier=\"\\\"\", IncludeHeader=true, IncludeRowCount=true,"
            + " IncludeNullText=true'\nGO\n");
        // Zero errors is checked first, so a failed save shows up as an error count rather than as
        // a missing file.
        assertEquals(0, engine.getErrorCount());
        // ROWCOUNT is an extra first column numbering the rows, and every value is quoted. An
        // embedded quote is doubled, so a,"b" becomes "a,""b""". Nulls become (null), and
        // Platform=UNIX gives \n line ends.
        assertEquals("\"ROWCOUNT\",\"ID\",\"NAME\",\"D\"\n\"1\",\"1\",\"a,\"\"b\"\"\",\"" + DATE + "\"\n"
            + "\"2\",\"2\",\"(null)\",\"(null)\"\n", Files.readString(csv.toPath()));
    }

    /**
     * Always saves under the temporary directory with UNIX line ends, followed by the given
     * options. If the file exists afterwards, its text is returned, even when it was there before
     * the save. Otherwise the result is "ERRORS n: " followed by the engine's written results, so
     * a failed assertion shows the messages.
     */
    private static String save(String db, String name, String options) throws Exception {
        File file = dir.resolve(name).toFile();
        ScriptEngine engine = run(db, TABLE + ".saveResults 'File=\"" + file.getAbsolutePath() + "\", Platform=UNIX, "
            + options + "'\nGO\n");
        StringBuilder out = new StringBuilder();
        engine.writeResults(new OutputWriter(out), false, false);
        return file.exists() ? Files.readString(file.toPath()) : "ERRORS " + engine.getErrorCount() + ": " + out;
    }

    @Test
    void withoutQuoteOrNullTextValuesAreWrittenAsTheyAreAndNullsEmpty() throws Exception {
        // {tab} gives a tab delimiter. With no QuoteIdentifier, row 1's comma and quotes pass
        // through unchanged, and row 2's two nulls give two empty fields after the 2.
        assertEquals("1\ta,\"b\"\t" + DATE + "\n2\t\t\n", save("save2", "plain.txt",
            "Format=CSV, Delimiter={tab}, IncludeHeader=false, IncludeRowCount=false, IncludeNullText=false"));
    }

    @Test
    void htmlAndXmlEscapeValuesAndHtmlShadesEveryOtherRow() throws Exception {
        // AlternateRow shades rows in turn with the given background, and IncludeNullText keeps
        // nulls as text.
        String html = save("save3", "out.html", "Format=HTML, IncludeHeader=true, IncludeRowCount=false, IncludeNullText=true,"
            + " AlternateRow=true, AlternateRowBackground=#EEEEEE");
        assertTrue(html.contains("<TD>NAME</TD>"), html);
        assertTrue(html.contains(">a,&quot;b&quot;</FONT>"), html);
        // The first data row's TR carries no BGCOLOR and the second's does, so shading starts on
        // the second row.
        assertTrue(html.contains("\t\t\t<TR>\n\t\t\t\t<TD><FONT COLOR=-13421773>1<"), html);
        assertTrue(html.contains("<TR BGCOLOR=#EEEEEE>\n\t\t\t\t<TD><FONT COLOR=-13421773>2<"), html);
        // With no header, each row's values go into elements named after the columns, inside
        // ROWSET1 within ROWSETS. A null with IncludeNullText=false becomes an empty element.
        String xml = save("save4", "out.xml", "Format=XML, IncludeHeader=false, IncludeRowCount=false, IncludeNullText=false");
        assertTrue(xml.contains("\t<ROWSET1>\n\t\t<ROW>\n\t\t\t<ID>1</ID>\n\t\t\t<NAME>a,&quot;b&quot;</NAME>"), xml);
        assertTrue(xml.contains("<NAME></NAME>"), xml);
        assertTrue(xml.endsWith("\t</ROWSET1>\n</ROWSETS>"), xml);
    }

    @Test
    void anXmlElementIsNamedAfterItsColumnWithCharactersANameCannotHoldReplaced() throws Exception {
        File file = dir.resolve("count.xml").toFile();
        // The first column is an unnamed expression and "max id" holds a space; the expected tags
        // show these turned into the names _1 and max_id.
        run("save11", TABLE.replace("select * from t order by id", "select count(*), max(id) as \"max id\" from t")
            + ".saveResults 'File=\"" + file.getAbsolutePath() + "\", Platform=UNIX, Format=XML'\nGO\n");
        String text = Files.readString(file.toPath());
        // Parsing throws if any element name is not legal XML, which makes this call the actual
        // check. The contains test then pins the exact names.
        javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        assertTrue(text.contains("<_1>2</_1>") && text.contains("<max_id>2</max_id>"), text);
    }

    @Test
    void aLinkIsWrittenToPlainTextAsItIs() throws Exception {
        File file = dir.resolve("link.txt").toFile();
        // A value that looks like a link gets no markup in CSV; the file holds the bare text and a
        // line end.
        run("save13", "create table l (u varchar(40))\nGO\ninsert into l values ('https://example.org/a')\nGO\nselect * from l\nGO\n"
            + ".saveResults 'File=\"" + file.getAbsolutePath() + "\", Platform=UNIX, Format=CSV, IncludeHeader=false, IncludeRowCount=false'\nGO\n");
        assertEquals("https://example.org/a\n", Files.readString(file.toPath()));
    }

    @Test
    void theCommandTheDialogPreviewsKeepsItsDelimiter() throws Exception {
        // Each delimiter takes the dialog's path. The combo box's value becomes the separator text
        // and, escaped, the sort key, and commandFor turns the settings into the command text that
        // run executes.
        for (Delimiter delimiter : new Delimiter[] {Delimiter.COMMA, Delimiter.TAB}) {
            File file = dir.resolve(delimiter.name() + ".csv").toFile();
            ExportSettings options = new ExportSettings();
            options.setFileName(file.getAbsolutePath());
            options.setFormat(ExportFormat.CSV);
            javax.swing.JComboBox box = new javax.swing.JComboBox(Delimiter.values());
            box.setSelectedItem(delimiter);
            // as SaveResultsDialog's buildExportOptions sets them
            options.setSortKey(Delimiter.escapeValues(Delimiter.getValue(box)));
            options.setSeparatorText(Delimiter.getValue(box));
            // GO follows the generated command so that it runs as its own batch after the select.
            run("save12" + delimiter.name(), TABLE + SaveResultsCommand.commandFor(options) + "GO\n");
            // d is the text stored as the sort key, and the header must be joined by exactly that
            // text.
            String d = options.getSortKey(), csv = Files.readString(file.toPath());
            assertTrue(csv.startsWith("ROWCOUNT" + d + "ID" + d + "NAME" + d + "D"), csv);
        }
    }

    @Test
    void insertStatementsQuoteTextAndWriteNullsAsNull() throws Exception {
        // Text and dates are single-quoted and otherwise unchanged, numbers are bare, and nulls
        // are written as NULL. Table=T2 names the target in place of t, and each statement ends
        // with the StatementSeparator.
        assertEquals("INSERT INTO T2(ID, NAME, D)\n  VALUES(1, 'a,\"b\"', '2024-03-05');\n"
            + "INSERT INTO T2(ID, NAME, D)\n  VALUES(2, NULL, NULL);\n",
            save("save5", "out.sql", "Format=INSERT, Table=T2, StatementSeparator=;, IncludeCreate=false"));
    }

    @Test
    void includeCreateTakesEachColumnsLengthAndNullabilityFromTheResult() throws Exception {
        File file = dir.resolve("create.sql").toFile();
        run("save10", "create table c (name varchar(20) not null, n int)\nGO\ninsert into c values ('x', null)\nGO\n"
            + "select * from c\nGO\n.saveResults 'File=\"" + file.getAbsolutePath() + "\", Platform=UNIX, Format=INSERT,"
            + " Table=C2, StatementSeparator=;, IncludeCreate=true'\nGO\n");
        // NAME takes VARCHAR(20) and NOT NULL from the result's metadata, while the nullable N
        // gets neither. N is padded with spaces to the width of NAME, four characters, before its
        // tab.
        assertEquals("CREATE TABLE C2 ( \n\tNAME\tVARCHAR(20) NOT NULL,\n\tN   \tINTEGER \n\t);\n"
            + "INSERT INTO C2(NAME, N)\n  VALUES('x', NULL);\n", Files.readString(file.toPath()));
    }

    @Test
    void excelKeepsNumbersAndDatesTypedAndLeavesNullsEmptyWithoutNullText() throws Exception {
        File file = dir.resolve("out.xls").toFile();
        run("save6", TABLE + ".saveResults 'File=\"" + file.getAbsolutePath() + "\", Format=EXCEL, Source=GRID,"
            + " IncludeRowCount=false, IncludeNullText=false'\nGO\n");
        // IncludeRowCount=false puts ID in column 0, and row 0 is the header.
        try (Workbook workbook = WorkbookFactory.create(file)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("NAME", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals(1.0, sheet.getRow(1).getCell(0).getNumericCellValue());
            assertEquals("a,\"b\"", sheet.getRow(1).getCell(1).getStringCellValue());
            // Date.valueOf gives local midnight, so the cell must hold midnight of that day in the
            // default time zone.
            assertEquals(Date.valueOf("2024-03-05"), sheet.getRow(1).getCell(2).getDateCellValue());
            assertEquals("", sheet.getRow(2).getCell(1).getStringCellValue());
        }
    }

    @Test
    void anExistingFileIsKeptUnlessOverwriteIsSetAndAMissingFormatIsReported() throws Exception {
        // Without Overwrite the existing file stays as it was, and save returns its old text
        // because the file exists. The second call, in another database, replaces the file. The
        // third call leaves out Format, so none.csv is never written and save reports the single
        // error.
        Files.writeString(dir.resolve("kept.csv"), "old");
        assertEquals("old", save("save7", "kept.csv", "Format=CSV"));
        assertTrue(save("save8", "kept.csv", "Format=CSV, Overwrite=true").contains("a,\"b\""));
        String missing = save("save9", "none.csv", "Delimiter=,");
        assertTrue(missing.startsWith("ERRORS 1") && missing.contains("You must specify a format type."), missing);
    }
}
