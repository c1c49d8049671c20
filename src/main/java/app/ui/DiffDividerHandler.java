/*
 * Adapts a DiffColorProvider to the split pane divider that sits at one side of a diff view. The
 * side number chooses which pair of editors the divider lies between, whether its insert-all
 * images are mirrored, and which differences, counts and decorations are requested from the
 * provider. All colours, strokes and actions are delegated to the provider, so this handler keeps
 * no diff state of its own beyond the two images.
 */
package app.ui;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Stroke;

import org.netbeans.api.diff.Difference;
import org.netbeans.modules.diff.builtin.visualizer.editable.DiffViewManager.DecoratedDifference;
import org.netbeans.modules.diff.builtin.visualizer.editable.LineNumbersActionsBar;
import org.netbeans.modules.diff.builtin.visualizer.editable.SplitPaneDividerHandler;
import org.openide.util.Utilities;

/**
 * Supplies the diff split pane divider with its images, views and differences.
 */
public class DiffDividerHandler implements SplitPaneDividerHandler {

    /**
     * Source of editors, differences, colours and the apply action; every query below goes through
     * it.
     */
    private final DiffColorProvider manager;
    /**
     * Identifies this divider to the provider and, through getLeftEditor and getRightEditor, picks
     * the editors on either side.
     */
    private final int side;
    private Image insertAllImage;
    private Image insertAllActiveImage;

    public DiffDividerHandler(DiffColorProvider manager, int side) {
        this.manager = manager;
        this.side = side;
        // An even side, for example 0 or 2, gets mirrored images so the arrows point the other
        // way; an odd side gets them as loaded.
        if (this.side % 2 == 0) {
            insertAllImage = LineNumbersActionsBar.mirrorImage("org/netbeans/modules/diff/builtin/visualizer/editable/move_all.png");
            insertAllActiveImage = LineNumbersActionsBar.mirrorImage("org/netbeans/modules/diff/builtin/visualizer/editable/move_all_active.png");
        } else {
            insertAllImage = Utilities.loadImage("org/netbeans/modules/diff/builtin/visualizer/editable/move_all.png");
            insertAllActiveImage = Utilities.loadImage("org/netbeans/modules/diff/builtin/visualizer/editable/move_all_active.png");
        }
    }

    public Image getInsertAllImage() {
        return insertAllImage;
    }

    public Image getInsertAllActiveImage() {
        return insertAllActiveImage;
    }

    /**
     * Applies every difference for this side at once, passing null as the first argument to the
     * provider.
     */
    public void doChange() {
        manager.applyAllChanges(null,side);
    }

    public Rectangle getRightView() {
        return getRightEditor().getScrollPane().getViewport().getViewRect();
    }

    public Rectangle getLeftView() {
        return getLeftEditor().getScrollPane().getViewport().getViewRect();
    }

    /**
     * Vertical start of the right editor's content: its y location plus its top inset, for example
     * 40 + 2 = 42.
     */
    public int getEditorOffset() {
        return getRightEditor().getLocation().y + getRightEditor().getInsets().top;
    }

    /**
     * The additions run left to right before the string, so current index 2 with 5 differences
     * yields "3/5", making the shown position one-based.
     */
    public String getDiffInfo() {
        return manager.getCurrentIndex(side) + 1 + "/" + manager.getDifferenceCount(side);
    }
    
    /**
     * Compares the provider's current difference with the index of the wrapped Difference, without
     * passing this handler's side.
     */
    public boolean isCurrentDifference(DecoratedDifference difference) {
        return manager.getCurrentDifference() == manager.getDifferenceIndex(difference.getDiff());
    }

    public Color getColor(Difference difference) {
        return manager.getColor(difference);
    }
    
    public boolean isActionsEnabled() {
        return manager.isActionsEnabled();
    }
    
    public Color getColorLines() {
        return manager.getColorLines();
    }
    
    public boolean hasBaseEditor() {
        return manager.getBaseEditor() != null;
    }
    
    /**
     * Side 1 places the first editor on the left and the base editor on the right; any other side
     * places the base editor on the left.
     */
    private DiffEditorPane getLeftEditor() {
        if (side == 1) {
            return manager.getFirstEditor();
        } else {
            return manager.getBaseEditor();
        }
    }
    
    /**
     * Side 1 has the base editor on the right; any other side has the last editor there.
     */
    private DiffEditorPane getRightEditor() {
        if (side == 1) {
            return manager.getBaseEditor();
        } else {
            return manager.getLastEditor();
        }
    }

    public DecoratedDifference[] getDecoratedDifference() {
        return manager.getViewManager().getDecorations(side);
    }

    public Stroke getBoldStroke() {
        return manager.getBoldStroke();
    }
}
