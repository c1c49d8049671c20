/*
 * Handles list selection events for a SelectionListPanel and returns at once for events fired
 * while the selection is still adjusting.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener18 implements ListSelectionListener
{
    final SelectionListPanel owner;
    
    SelectionChangeListener18(final SelectionListPanel owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void valueChanged(final ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
    }
}
