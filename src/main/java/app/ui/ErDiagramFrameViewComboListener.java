/*
 * Item listener that forwards the selected view-mode name to the diagram frame's applyViewMode.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ErDiagramFrameViewComboListener implements ItemListener {
    /**
     * The frame whose applyViewMode receives the selected item itself, not the combo's index.
     */
    final ErDiagramFrame owner;

    ErDiagramFrameViewComboListener(ErDiagramFrame owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Only selections are handled. The selected item must be a String naming the view mode.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            this.owner.applyViewMode((String) event.getItem());
        }
    }
}
