/*
 * Swing action with a label and icon that calls deselectAll on the PrintPreviewDialog it was built
 * with.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DeselectAllAction extends AbstractAction {
    final PrintPreviewDialog tree;
    
    DeselectAllAction(PrintPreviewDialog tree, String label, Icon icon) {
        super(label, icon);
        this.tree = tree;
    }
    
    public void actionPerformed(ActionEvent evt) {
        tree.deselectAll();
    }
}
