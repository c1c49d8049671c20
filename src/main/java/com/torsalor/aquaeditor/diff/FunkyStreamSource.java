/*
 * Wraps another StreamSource for the diff view, passing the reader, writer, name, title and MIME
 * type straight through to it. On construction it also loads the wrapped source's text into a
 * Document made by the EditorKit registered for that MIME type. When editing is enabled, getLookup
 * exposes that document instead of the default lookup. The editable flag is set once in the
 * constructor.
 */
package com.torsalor.aquaeditor.diff;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;

import org.netbeans.api.diff.Difference;
import org.netbeans.api.diff.StreamSource;
import org.netbeans.api.editor.mimelookup.MimePath;
import org.netbeans.spi.editor.mimelookup.MimeDataProvider;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public class FunkyStreamSource extends StreamSource {

    private final StreamSource source;
    private boolean editable;
    Document document;

    public FunkyStreamSource(
            StreamSource source,
            boolean editRequested) {

        this.source =
                source;
        // Editing requires the system property "torsalor.editablediff" to be true and the caller
        // to request it. If either is false, the source stays read-only.
        this.editable =
                Boolean.getBoolean("torsalor.editablediff") &&
                        editRequested;

        // Resolves the EditorKit for the source's MIME type through the global lookup; the
        // document it creates is what getLookup hands out when editing is enabled.
        MimeDataProvider mimeDataProvider = Lookup.getDefault().lookup(MimeDataProvider.class);

        Lookup mimeTypeLookup = mimeDataProvider.getLookup(MimePath.get(source.getMIMEType()));
        EditorKit editorKit = mimeTypeLookup.lookup(EditorKit.class);
        document = editorKit.createDefaultDocument();

        // A read failure is only printed, so construction still succeeds with a document that may
        // be empty or partly filled; a null reader leaves the document empty.
        try {
            Reader read = source.createReader();
            if (read != null) {
                try {
                    editorKit.read(read, document, 0);
                } catch (BadLocationException ble) {
                    // Wrapping it as an IOException lets the outer catch handle it together with
                    // read errors, and the finally block still closes the reader first.
                    throw new IOException("Can not locate the beginning of the document.");
                } finally {
                    read.close();
                }
            }
        } catch (IOException ioE) {
            ioE.printStackTrace();
        }

    }

    @Override
    public Lookup getLookup() {
        if (editable) {
            return Lookups.fixed(document);
        } else {
            return super.getLookup();
        }
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    /**
     * Asks the wrapped source for a fresh reader on each call rather than reading from the loaded
     * document.
     */
    @Override
    public Reader createReader() throws IOException {
        return source.createReader();
    }

    @Override
    public Writer createWriter(Difference[] differences) throws IOException {
        return source.createWriter(differences);
    }

    @Override
    public String getMIMEType() {
        return source.getMIMEType();
    }

    @Override
    public String getName() {
        return source.getName();
    }

    @Override
    public String getTitle() {
        return source.getTitle();
    }
}
