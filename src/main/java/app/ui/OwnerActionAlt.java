/*
 * Swing action whose activation toggles grid printing on the DiagramEditor given at construction,
 * with its text and icon handed to AbstractAction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class OwnerActionAlt extends AbstractAction {
    final DiagramEditor owner;

    OwnerActionAlt(DiagramEditor owner, String text, Icon icon) {
        super(text, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        owner.togglePrintGrid();
    }
}
