/*
 * A DelayedActionListener bound to one text component. Its action hook only calls
 * owner.loadFromCvsRoot, and the base class decides when that happens.
 */
package app.ui;

import javax.swing.text.JTextComponent;

/**
 * Registers itself on the CVSROOT field and fills the detail fields from it once the typing has
 * paused, the counterpart of DocumentUpdateListener.
 */
class TextModifiedListener extends DelayedActionListener {
    final CvsConfigPanel owner;

    TextModifiedListener(CvsConfigPanel owner, JTextComponent field) {
        super(field);
        this.owner = owner;
    }

    @Override
    public void action() {
        owner.loadFromCvsRoot();
    }
}
