/*
 * Feeds an editor highlighting layer with the diff highlights that overlap a range of offsets in
 * one DiffEditorPane. The constructor collects them once, choosing source arrays from the pane's
 * diff view manager by the pane's position. The caller then advances with moveNext before reading
 * the current highlight's offsets and attributes.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;

import org.netbeans.modules.diff.builtin.visualizer.editable.DiffViewManager.HighLight;
import org.netbeans.spi.editor.highlighting.HighlightsSequence;

class DiffHighlightsSequence implements HighlightsSequence
{

    final DiffEditorPane owner;

    private final int startOffset;

    private final int endOffset;

    private int index;

    private HighLight[] highlights;

    public DiffHighlightsSequence(DiffEditorPane pane,int stOff, int endOff)
    {
        owner=pane;
        // Starting at -1 makes the first moveNext land on element 0; reading offsets before that
        // call indexes -1 and throws.
        this.index = -1;
        this.startOffset = stOff;
        this.endOffset = endOff;
        this.collectHighlights();
    }

    private void addHighlights(List toHighlights, HighLight[] s)
    {
        // With a range of 10 to 20, a highlight from 5 to 12 is kept because it ends at or after
        // 10, and one starting at 25 stops the scan. The break skips every later entry, so only an
        // array ordered by start offset yields all overlaps.
        for (HighLight h : s)
        {
            if (h.getEndOffset() < this.startOffset)
            {
                continue;
            }
            else if (h.getStartOffset() > this.endOffset)
            {
                break;
            } 
            else
            {
                toHighlights.add(h);
            }
        }
    }

    private void collectHighlights()
    {
        List toHighlights = new ArrayList();
        // Position 1 reads gm(1), position 3 reads gl(2), and any other position combines gl(1)
        // followed by gm(2).
        if (owner.position == 1)
        {
            addHighlights(toHighlights, owner.diffView.getManager().gm(1));
        }
        else if (owner.position == 3)
        {
            addHighlights(toHighlights, owner.diffView.getManager().gl(2));
        }
        else
        {
            addHighlights(toHighlights, owner.diffView.getManager().gl(1));
            addHighlights(toHighlights, owner.diffView.getManager().gm(2));
        }
        this.highlights = (HighLight[]) toHighlights.toArray(new HighLight[toHighlights.size()]);
    }

    public boolean moveNext()
    {
        // Returns false once the last element is current, and on the first call when nothing was
        // collected.
        if (this.index >= this.highlights.length - 1) { return false; }
        this.index++;
        return true;
    }

    public int getStartOffset()
    {
        return this.highlights[this.index].getStartOffset();
    }

    public int getEndOffset()
    {
        return this.highlights[this.index].getEndOffset();
    }

    public AttributeSet getAttributes()
    {
        return this.highlights[this.index].getAttrs();
    }

}
