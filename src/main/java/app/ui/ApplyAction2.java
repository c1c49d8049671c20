package app.ui;

import com.jidesoft.dialog.MultiplePageDialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Apply button handler. forwards to the current page.
 */

class ApplyAction2 extends AbstractAction {
    final MultiplePageDialog pageContainer;

    ApplyAction2(MultiplePageDialog pageContainer, String applyLabel) {
        super(applyLabel);
        this.pageContainer = pageContainer;
    }

    public void actionPerformed(ActionEvent e) {
        //notify current page that apply was clicked.
        if (pageContainer.getCurrentPage() != null) {
            pageContainer.getCurrentPage().fireButtonEvent(3302, "APPLY");
        }
    }
}
