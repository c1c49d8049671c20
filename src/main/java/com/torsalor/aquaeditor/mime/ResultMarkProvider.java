/*
 * Produces error stripe marks for a results document by walking its token chain. ERROR_TEXT tokens
 * become ErrorMarks and SQL_TEXT tokens become SQLMarks, each on the line where the token starts.
 * The list is cached in marks, built lazily by getMarks and rebuilt by refresh. The document
 * listener registered in the constructor calls refresh on every change, and refresh announces the
 * new list through a marks property change.
 */
package com.torsalor.aquaeditor.mime;

import com.torsalor.aquaeditor.results.SQLResultsTokenContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.TokenItem;
import org.netbeans.editor.Utilities;
import org.netbeans.editor.ext.ExtSyntaxSupport;
import org.netbeans.modules.editor.errorstripe.privatespi.Mark;
import org.netbeans.modules.editor.errorstripe.privatespi.MarkProvider;

class ResultMarkProvider extends MarkProvider {

    private JTextComponent component;

    private List<Mark> marks;

    ResultMarkProvider(JTextComponent component) {
        this.component = component;
        this.component.getDocument().addDocumentListener(new ResultMarkProviderListener(ResultMarkProvider.this));
    }

    public void refresh() {
        List<Mark> oldMarks = marks;
        marks = getMarksInternal();

        // Fires with both the old and new lists; if refresh runs before getMarks has built a list,
        // oldMarks is null.
        firePropertyChange("marks", oldMarks, marks);
    }

    @Override
    public List<Mark> getMarks() {
        if (marks == null) {
            marks = getMarksInternal();
        }

        return marks;
    }

    /**
     * The document must be a BaseDocument whose syntax support is an ExtSyntaxSupport, or the
     * casts fail. A token spanning several lines is marked only on its first line, and two
     * matching tokens on one line give two marks for that line.
     */
    public List<Mark> getMarksInternal() {
        try {
            List<Mark> marks = new ArrayList<Mark>();
            BaseDocument doc = (BaseDocument) component.getDocument();

            ExtSyntaxSupport support = (ExtSyntaxSupport) doc.getSyntaxSupport();
            TokenItem item = support.getTokenChain(0, doc.getLength());

            while (item != null) {
                if (item.getTokenID() == SQLResultsTokenContext.ERROR_TEXT) {
                    marks.add(new ErrorMark(Utilities.getLineOffset(doc, item.getOffset())));
                } else if (item.getTokenID() == SQLResultsTokenContext.SQL_TEXT) {
                    marks.add(new SQLMark(Utilities.getLineOffset(doc, item.getOffset())));
                }

                item = item.getNext();
            }

            return marks;

        } catch (BadLocationException e) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, "Got exception while producing marks for results", e);
        }

        return Collections.emptyList();
    }

}
