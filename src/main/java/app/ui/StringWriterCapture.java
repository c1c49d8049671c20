/*
 * Sends a record writer's output to an in-memory StringWriter and returns the captured text from
 * toString.
 */
package app.ui;

import java.io.StringWriter;
import java.io.Writer;

public class StringWriterCapture extends TextRecordWriter
{
    private StringWriter writer;
    
    @Override
    protected Writer openWriter() {
        // Each call replaces the writer, so toString shows only text from the latest open.
        return this.writer = new StringWriter();
    }
    
    @Override
    public String toString() {
        final StringWriter writer = this.writer;
        String string;
        // Before any open, toString returns an empty string.
        if (writer == null) {
            string = "";
        }
        else {
            string = writer.toString();
        }
        return string;
    }
}
