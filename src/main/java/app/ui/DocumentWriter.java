/*
 * Text sink that appends each line it receives to the end of a Swing Document, inserting it
 * without attributes.
 */
package app.ui;

import javax.swing.text.Document;

/**
 * Text sink that appends to a Document.
 *
 */
public class DocumentWriter extends TextSink2
{

    private Document doc;

    public DocumentWriter(Document doc)
    {
        this.doc = doc;
    }

    @Override
    public void append(String line)
    {
        try {
            // Inserting at getLength() always appends; the line goes in as given, so any line
            // break must already be part of it.
            doc.insertString(doc.getLength(), line, null);
        } catch (Exception e) {
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString()
    {
        return "";
    }
}
