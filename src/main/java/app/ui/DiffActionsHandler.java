/*
 * Adapts one side of a diff editor to a LineNumbersActionsBar. The bar asks it which differences
 * to decorate, where to draw insert and remove hot spots, how to style lines and how to scroll.
 * Each answer is read live from the DiffEditorPane, its editor pane or its diff view. Clicking a
 * hot spot calls doChange, which applies that difference through the diff view for this handler's
 * panel index. Position and icon orientation are fixed at construction.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.text.StyledDocument;

import org.netbeans.editor.EditorUI;
import org.netbeans.editor.Utilities;
import org.netbeans.lib.editor.util.swing.DocumentUtilities;
import org.netbeans.modules.diff.builtin.visualizer.editable.DiffViewManager;
import org.netbeans.modules.diff.builtin.visualizer.editable.HotSpot;
import org.netbeans.modules.diff.builtin.visualizer.editable.LineNumbersActionsBar;
import org.netbeans.modules.diff.builtin.visualizer.editable.LineNumbersActionsHandler;

public class DiffActionsHandler implements LineNumbersActionsHandler
{

    /**
     * panelIndex is passed to applyChange, isFirstPanel and getDecoratedDifferences, tying this
     * handler to one panel of the diff view.
     */
    public DiffActionsHandler(DiffEditorPane diffeditorpane, LineNumbersActionsBar.LineNumbersActionsBarPosition linenumbersactionsbarposition, LineNumbersActionsBar.ActionIconsOrientation actionicons, int i)
    {
        diffView = diffeditorpane;
        panelIndex = i;
        position = linenumbersactionsbarposition;
        iconsOrientation = actionicons;
    }

    public LineNumbersActionsBar.LineNumbersActionsBarPosition getPosition()
    {
        return position;
    }

    public LineNumbersActionsBar.ActionIconsOrientation getIconsOrientation()
    {
        return iconsOrientation;
    }

    public void doChange(HotSpot hotspot)
    {
        diffView.getDiffView().applyChange(hotspot.getDiff(), panelIndex);
    }

    public boolean isFirstPanel()
    {
        return diffView.isFirstPanel(panelIndex);
    }

    /**
     * Insert icons appear only on the non-original side for a difference whose type is not 0;
     * remove icons are the reverse, type 0 on the original side, so no pane draws both kinds for
     * one difference.
     */
    public boolean shouldDrawInsertIcons(DiffViewManager.DecoratedDifference decorateddifference)
    {
        return decorateddifference.getDiff().getType() != 0 && !diffView.isOriginalSide();
    }

    public boolean shouldDrawRemoveIcons(DiffViewManager.DecoratedDifference decorateddifference)
    {
        return decorateddifference.getDiff().getType() == 0 && diffView.isOriginalSide();
    }

    /**
     * True only when this difference's index in the diff view equals the view's current difference
     * index.
     */
    public boolean isCurrentDifference(DiffViewManager.DecoratedDifference decorateddifference)
    {
        return diffView.getDiffView().indexOfDifference(decorateddifference.getDiff()) == diffView.getDiffView().getCurrentDifference();
    }

    public DiffViewManager.DecoratedDifference[] getDecoratedDifference()
    {
        return diffView.getDiffView().getDiffViewManager().getDecoratedDifferences(panelIndex);
    }

    public int getHotSpotInsertHeight(DiffViewManager.DecoratedDifference decorateddifference)
    {
        // Position 1 takes the left top edge; any other position takes the right top edge.
        return diffView.getPosition() == 1 ? decorateddifference.getTopLeft() : decorateddifference.getTopRight();
    }

    public int getHotSpotRemoveHeight(DiffViewManager.DecoratedDifference decorateddifference)
    {
        // Uses the left top unless the left range has zero height, then the right top; e.g.
        // top-left 40, bottom-left 40 and top-right 55 give 55.
        return decorateddifference.getTopLeft() != decorateddifference.getBottomLeft() ? decorateddifference.getTopLeft() : decorateddifference.getTopRight();
    }

    public void addPropertyChangeListener(LineNumbersActionsBar linenumbersactionsbar)
    {
        // Registers the bar itself on the diff view, so the bar receives the view's property
        // changes directly rather than through this handler.
        diffView.getDiffView().addPropertyChangeListener(linenumbersactionsbar);
    }

    public EditorUI getEditorUI()
    {
        return Utilities.getEditorUI(diffView.getEditorPane());
    }

    public Color getColorLines()
    {
        return diffView.getDiffView().getColorLines();
    }

    public Stroke getBoldStroke()
    {
        return diffView.getDiffView().getBoldStroke();
    }

    public String getMimeType()
    {
        return DocumentUtilities.getMimeType(diffView.getEditorPane());
    }

    public StyledDocument getDocument()
    {
        // The cast requires the editor pane to hold a StyledDocument; any other document type
        // throws ClassCastException.
        return (StyledDocument)diffView.getEditorPane().getDocument();
    }

    /**
     * This and the two scroll-increment methods forward unchanged to the editor pane, so the bar
     * reports the same scrolling behaviour as the text.
     */
    public Dimension getPreferredScrollableViewportSize()
    {
        return diffView.getEditorPane().getPreferredScrollableViewportSize();
    }

    public int getScrollableUnitIncrement(Rectangle rectangle, int i, int j)
    {
        return diffView.getEditorPane().getScrollableUnitIncrement(rectangle, i, j);
    }

    public int getScrollableBlockIncrement(Rectangle rectangle, int i, int j)
    {
        return diffView.getEditorPane().getScrollableBlockIncrement(rectangle, i, j);
    }

    private DiffEditorPane diffView;
    private int panelIndex;
    private LineNumbersActionsBar.LineNumbersActionsBarPosition position;
    private LineNumbersActionsBar.ActionIconsOrientation iconsOrientation;
}
