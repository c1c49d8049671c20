/*
 * Selects the text "NULL" in the owning panel's cipher combo on every item event it receives,
 * selection and deselection alike.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NullChoiceListener implements ItemListener {
    final ConnectionPropertiesPanel owner;

    NullChoiceListener( ConnectionPropertiesPanel owner ) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.cipherCombo.selectText( "NULL" );
    }
}
