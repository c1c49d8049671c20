/*
 * List selection listener that keeps JobDialog's step buttons matched to the step table's
 * selection.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class JobDialogStepTableSelectionListener implements ListSelectionListener
{
    final JobDialog owner;
    
    JobDialogStepTableSelectionListener(final JobDialog owner) {
        this.owner = owner;
    }
    
    /**
     * Every selection event, including ones mid-adjustment, re-evaluates the step buttons.
     */
    public void valueChanged(final ListSelectionEvent listSelectionEvent) {
        this.owner.updateStepButtons();
    }
}
