/*
 * Diff stream source built from fixed values: the name, title, MIME type and reader are returned
 * exactly as passed to the constructor, and no writer is offered.
 */
package app.ui;

import java.io.Reader;
import java.io.Writer;

import org.netbeans.api.diff.Difference;
import org.netbeans.api.diff.StreamSource;

class NamedStreamSource extends StreamSource {
    private String name;
    private String title;
    private String mimeType;
    private Reader reader;

    public NamedStreamSource(String name, String title, String mimeType, Reader reader) {
        this.name = name;
        this.title = title;
        this.mimeType = mimeType;
        this.reader = reader;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMIMEType() {
        return mimeType;
    }

    @Override
    public Reader createReader() {
        // Returns the constructor's Reader itself, the same instance on every call, not a fresh
        // one.
        return reader;
    }

    @Override
    public Writer createWriter(Difference[] conflicts) {
        return null;
    }

}
