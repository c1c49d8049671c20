/*
 * Keeps the folds of one hierarchy open: each time the hierarchy reports a change, all of its
 * folds are expanded again.
 */
package app.ui;

import org.netbeans.api.editor.fold.FoldHierarchy;
import org.netbeans.api.editor.fold.FoldHierarchyEvent;
import org.netbeans.api.editor.fold.FoldHierarchyListener;
import org.netbeans.api.editor.fold.FoldUtilities;

class FoldExpander implements FoldHierarchyListener {

    final FoldHierarchy hierarchy;
    final DiffColorProvider editor;

    FoldExpander(DiffColorProvider e, FoldHierarchy h) {
        this.editor = e;
        this.hierarchy = h;
    }

    /**
     * This runs on every hierarchy change, so folds that appear after construction are expanded
     * too.
     */
    public void foldHierarchyChanged(FoldHierarchyEvent event) {
        FoldUtilities.expandAll(hierarchy);
    }
}
