/*
 * Checks the text writer that ConnectionRuntime hands out for "string" output. Each test gets a
 * writer from getIndex, sets its separator, widths or formatters, and has it visit a two-row
 * buffer from rows. Expected output shows only name and score written, with a null name printed as
 * empty text.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The script runtime's text writer: ConnectionRuntime hands out a TextRecordWriter for "string"
 * output, and a script fills a ResultSetBuffer that the writer visits.
 */
class TextRecordWriterTest {

    /**
     * Shared by all tests; its ScriptRunner ignores start, print, error and finish.
     */
    static ConnectionRuntime runtime;

    @BeforeAll
    static void createRuntime() {
        // The settings instance is set before the runtime is built.
        SettingsStore.setInstance(ProductSettings.getInstance2());
        runtime = new ConnectionRuntime(new ScriptRunner("") {
            public void onStart() {
            }

            public void print(String s) {
            }

            public void error(Throwable e) {
            }

            public void onFinish() {
            }
        });
    }

    private static ResultSetBuffer rows() {
        // Four columns are declared, but each row fills only name and score; the second row's name
        // is null.
        ResultSetBuffer buffer = runtime.getProcedure("name,text,score,number");
        buffer.addRow(row(buffer, "ann", new BigDecimal("1.5")));
        buffer.addRow(row(buffer, null, new BigDecimal("20")));
        return buffer;
    }

    private static DataRow row(ResultSetBuffer buffer, String name, Object score) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("name", name);
        values.put("score", score);
        return new DataRow(buffer.getDescriptor(), values);
    }

    private static String write(TextSink writer) throws Exception {
        writer.visit(rows());
        return writer.toString();
    }

    @Test
    void rowsAreWrittenWithTheHeaderOnceAndEachColumnTypesFormatter() throws Exception {
        TextSink writer = (TextSink) runtime.getIndex("string");
        writer.setEnabled(true);
        writer.setNickname(";");
        writer.getAdded().withPrefix("<").withSuffix(">");
        writer.getRemoved().withFormat(new java.text.DecimalFormat("0.00"));
        assertEquals("<name>;score\r\n<ann>;1.50\r\n<>;20.00\r\n", write(writer));
    }

    @Test
    void fixedWidthsPadAndCutEveryCell() throws Exception {
        TextSink writer = (TextSink) runtime.getIndex("string");
        // With widths 2 and 5, "ann" is cut to "an" and "1.5" padded to "1.5  "; the null name
        // becomes two spaces, and no header is written.
        writer.setFlags(2, 5);
        // The rows then end in "\n" rather than the default "\r\n" seen in the other tests.
        writer.appendText("\n");
        assertEquals("an1.5  \n  20   \n", write(writer));
    }

    @Test
    void theScriptFormatterFollowsAColumnFormatterUnlessThatIsExclusive() throws Exception {
        TextSink writer = (TextSink) runtime.getIndex("string");
        // The suffix "!" applies to every column, so "ann!" and a lone "!" for the null name.
        writer.addMember(runtime.getConnectionStore().withSuffix("!"));
        // The exclusive "#" prefix for score replaces the "!" there, giving "#1.5" and "#20",
        // separated by the default tab.
        writer.setMemberAt(1, runtime.getConnectionStore().withPrefix("#").setExclusive(true));
        assertEquals("ann!\t#1.5\r\n!\t#20\r\n", write(writer));
    }
}
