/*
 * Swing action labelled with the given text. Each firing calls the owning config panel's
 * verifyRepository with the boolean fixed at construction, and the event is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that calls the owner's verifyRepository with the flag fixed when the action was created.
 */
class SvnConfigPanelBrowseRepositoryAction extends AbstractAction {
    final SvnConfigPanel owner;
    final boolean checked;

    SvnConfigPanelBrowseRepositoryAction(SvnConfigPanel owner, String text, boolean checked) {
        super(text);
        this.owner = owner;
        this.checked = checked;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.verifyRepository(checked);
    }
}
