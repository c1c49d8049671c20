/*
 * Runnable that replaces a span of a styled document: it removes length characters at start and
 * inserts text there with no attributes.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

class ReplaceTextRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            // Removal comes first so the new text takes the old span's place. A bad offset is
            // printed and logged as severe, and no exception escapes.
            doc.remove(start, length);
            doc.insertString(start, text, null);
        }
        catch(BadLocationException e)
        {
            e.printStackTrace();
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, e.getMessage(), e);
        }
    }

    final StyledDocument doc;
    final int start;
    final int length;
    final String text;
    final DiffColorProvider owner;

    ReplaceTextRunnable(DiffColorProvider owner, StyledDocument doc, int start, int length, String text)
    {
        this.owner = owner;
        this.doc = doc;
        this.start = start;
        this.length = length;
        this.text = text;
    }
}
