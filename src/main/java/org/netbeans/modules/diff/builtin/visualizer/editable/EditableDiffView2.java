/*
 * Extends the editable diff view so its highlight colors come from CompareOptions, and both
 * editors get an incremental-find key binding. Accessors expose the editor and scroll pane of the
 * parent's first (left) and second (right) editor panes. getColor maps each difference type to the
 * same configured colors.
 */
package org.netbeans.modules.diff.builtin.visualizer.editable;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import app.ui.FindAction2;
import app.ui.KeyStrokes;

import org.netbeans.api.diff.Difference;
import org.netbeans.api.diff.StreamSource;
import org.netbeans.modules.diff.DiffModuleConfig;

public class EditableDiffView2
        extends EditableDiffView {
    /**
     * Creates a new instance of EditableDiffView2
     */
    public EditableDiffView2(StreamSource src1, StreamSource src2) {
        super(src1, src2);
        // Copies the three colors into the shared module config only after the parent constructor
        // has finished.
        DiffModuleConfig.getDefault().setAddedColor(CompareOptions.getAddedColor());
        DiffModuleConfig.getDefault().setChangedColor(CompareOptions.getChangedColor());
        DiffModuleConfig.getDefault().setDeletedColor(CompareOptions.getDeletedColor());
        // Relies on getLeftEditor, so the parent's editor panes must already exist when the
        // binding is made.
        FindAction2.bindKey(getLeftEditor(), KeyStrokes.getKeyStroke("FIND_INCREMENTAL"));
        FindAction2.bindKey(getRightEditor(), KeyStrokes.getKeyStroke("FIND_INCREMENTAL"));
    }

    public JEditorPane getLeftEditor() {
        return super.getEditorPane1().getEditorPane();
    }

    public JEditorPane getRightEditor() {
        return super.getEditorPane2().getEditorPane();
    }

    public JScrollPane getLeftScrollPane() {
        return super.getEditorPane1().getScrollPane();
    }

    public JScrollPane getRightScrollPane() {
        return super.getEditorPane2().getScrollPane();
    }

    /**
     * Shows or hides the line number bars beside both editors.
     */
    public void setLineNumbers(boolean visible) {
        // The bars toggled here are each pane's actions scroll pane.
        getEditorPane1().getActionsScrollPane().setVisible(visible);
        getEditorPane2().getActionsScrollPane().setVisible(visible);
    }

    public Color getColor(Difference diff) {
        switch (diff.getType()) {
            case Difference.ADD:
                return CompareOptions.getAddedColor();
            case Difference.CHANGE:
                return CompareOptions.getChangedColor();
            // DELETE and any unrecognised type both fall through to the deleted color.
            case Difference.DELETE:
            default:
                return CompareOptions.getDeletedColor();
        }
    }

    public boolean isActionsEnabled() {
        return false;
    }

}
