/*
 * Streams delimited text to a file. Callers append fields one at a time, call newLine to end each
 * row and finally close the writer, which closes the file stream. The firstField flag is the only
 * state between calls and decides whether a delimiter goes before the next field.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes delimited rows to a UTF-8 file, as ETLInputFile reads them back: a field that holds the
 * delimiter, a quote or a line break is quoted, with its quotes doubled; rows end with "\n".
 */
public class CsvWriter implements AutoCloseable {
    private final Writer out;
    private final String delimiter;
    /**
     * True at the start of every row, so the first field of a row is never preceded by the
     * delimiter.
     */
    private boolean firstField = true;

    public CsvWriter(File file, String delimiter) throws IOException {
        this.out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
        this.delimiter = delimiter;
    }

    /** Adds a field to the current row; null is written as an empty field. */
    public void append(String field) throws IOException {
        if (!firstField)
            out.write(delimiter);
        firstField = false;
        String text = field == null ? "" : field;
        // For example, with delimiter ",", the field a"b,c is written as "a""b,c", while abc is
        // written unchanged.
        if (text.contains(delimiter) || text.contains("\"") || text.contains("\n") || text.contains("\r"))
            text = "\"" + text.replace("\"", "\"\"") + "\"";
        out.write(text);
    }

    public void newLine() throws IOException {
        // Only "\n" is written, never "\r\n"; calling newLine twice gives an empty row.
        out.write("\n");
        firstField = true;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
