// Stand-in for the standalone editor library's bookmarks, which no registry serves. Written from
// this project's callers: a document keeps the start positions of its bookmarked lines, which
// follow edits; next and previous move the caret to the nearest bookmarked line and wrap around.
// Bookmarked lines are not marked in the gutter.
package com.torsalor.editor.standalone.api.bookmarks;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

public final class BookmarkManager {
    private static final String BOOKMARKS = "bookmark-lines";

    private BookmarkManager() {
    }

    @SuppressWarnings("unchecked")
    private static List<Position> bookmarks(Document doc) {
        List<Position> marks = (List<Position>) doc.getProperty(BOOKMARKS);
        if (marks == null)
            doc.putProperty(BOOKMARKS, marks = new ArrayList<Position>());
        return marks;
    }

    private static int lineStart(JTextComponent editor, int offset) {
        Element root = editor.getDocument().getDefaultRootElement();
        return root.getElement(root.getElementIndex(offset)).getStartOffset();
    }

    /** Bookmarks the caret's line, or removes its bookmark. */
    public static void toggleBookmark(JTextComponent editor) {
        int start = lineStart(editor, editor.getCaretPosition());
        List<Position> marks = bookmarks(editor.getDocument());
        for (Position p : marks) {
            if (lineStart(editor, p.getOffset()) == start) {
                marks.remove(p);
                return;
            }
        }
        try {
            marks.add(editor.getDocument().createPosition(start));
        } catch (BadLocationException e) {
            editor.getToolkit().beep();
        }
    }

    public static void moveToNextBookmark(JTextComponent editor) {
        move(editor, true);
    }

    public static void moveToPreviousBookmark(JTextComponent editor) {
        move(editor, false);
    }

    private static void move(JTextComponent editor, boolean forward) {
        int caretLine = lineStart(editor, editor.getCaretPosition());
        Integer best = null;
        Integer wrap = null;
        for (Position p : bookmarks(editor.getDocument())) {
            int line = lineStart(editor, p.getOffset());
            if (forward ? line > caretLine : line < caretLine) {
                if (best == null || (forward ? line < best : line > best))
                    best = line;
            }
            if (wrap == null || (forward ? line < wrap : line > wrap))
                wrap = line;
        }
        if (best == null)
            best = wrap;
        if (best == null)
            editor.getToolkit().beep();
        else
            editor.setCaretPosition(best);
    }
}
