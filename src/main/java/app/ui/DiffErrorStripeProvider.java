/*
 * Supplies error-stripe marks for a diff view, with one DiffMark per Difference coloured by the
 * colour provider. The marks are built in the constructor and rebuilt by refresh. refresh then
 * fires a "marks" property change carrying the old and new lists.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.netbeans.api.diff.Difference;
import org.netbeans.modules.diff.builtin.visualizer.editable.DiffMark;
import org.netbeans.modules.editor.errorstripe.privatespi.Mark;
import org.netbeans.modules.editor.errorstripe.privatespi.MarkProvider;

/**
 * Mark provider that builds diff marks from a Difference array.
 */
class DiffErrorStripeProvider extends MarkProvider {            

    /**
     * Replaced rather than modified on refresh, so a list already returned by getMarks keeps its
     * old contents.
     */
    private List<Mark> marks;

    /**
     * Differences array to display.
     */
    private Difference[] differences;

    /**
     * Color provider to get colors of changes.
     */
    final DiffColorProvider colorProvider;        

    public DiffErrorStripeProvider(DiffColorProvider colorProvider, Difference[] differences) 
    {
        this.colorProvider = colorProvider;
        this.differences = differences;

        marks = createMarks();
    }

    public List<Mark> getMarks() {
        return marks;
    }

    void refresh() {
        List<Mark> previous = marks;
        marks = createMarks();
        // The event fires after the new list is assigned, so a listener that calls getMarks
        // already sees the new marks.
        firePropertyChange("marks", previous, marks);
    }

    private List<Mark> createMarks()
    {
        // A null array gives the shared immutable empty list. An empty array gives an empty
        // ArrayList.
        if (differences == null) return Collections.emptyList();
        List<Mark> newMarks = new ArrayList<Mark>(differences.length);
        for(int i = 0; i < differences.length; i++) {                
            Difference difference = differences[i];
            newMarks.add(new DiffMark(difference, colorProvider.getColor(difference)));
        }
        return newMarks;
    }

}
