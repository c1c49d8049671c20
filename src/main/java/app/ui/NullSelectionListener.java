/*
 * Reacts to every item event, selected or deselected alike, by selecting the text NULL in the
 * owner dialog's complexity function box.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NullSelectionListener
implements ItemListener {

    final ProfileDialog owner;

    NullSelectionListener(ProfileDialog ownerpanel) {
        owner = ownerpanel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        owner.complexityFunctionBox.selectText("NULL");
    }
}
