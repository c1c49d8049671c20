/*
 * Change listener that, on every state change, calls refreshColors on its DiffColorProvider with
 * the provider itself and its baseColor, altColor and accentColor fields as read at event time.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshOnChangeListener implements ChangeListener {

    final DiffColorProvider owner;

    RefreshOnChangeListener(DiffColorProvider owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        this.owner.refreshColors(this.owner, this.owner.baseColor,
                this.owner.altColor, this.owner.accentColor);
    }
}
