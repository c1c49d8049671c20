// Stand-in for the NetBeans 6 editor's MarkChain (ordered marks at line starts of a document), written from this project's callers.
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

public class MarkChain {
    private final Document doc;
    private final List<Position> marks = new ArrayList<Position>();

    public MarkChain(Document doc) {
        this.doc = doc;
    }

    /** The first mark, or null when the chain is empty. */
    public Position getChain() {
        return marks.isEmpty() ? null : marks.get(0);
    }

    public boolean addMark(int offset) throws BadLocationException {
        int i = 0;
        while (i < marks.size() && marks.get(i).getOffset() < offset)
            i++;
        if (i < marks.size() && marks.get(i).getOffset() == offset)
            return false;
        marks.add(i, doc.createPosition(offset));
        return true;
    }

    public boolean removeMark(Position mark) {
        return marks.remove(mark);
    }

    public boolean removeMark(int offset) {
        for (Position p : marks)
            if (p.getOffset() == offset)
                return marks.remove(p);
        return false;
    }
}
