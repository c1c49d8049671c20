package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

 class OwnerChangeListener3 implements ChangeListener {

    final SybaseStorageManagerPanel owner;

    OwnerChangeListener3(SybaseStorageManagerPanel owner) {
        this.owner = owner;
    }

    /**
     * Any change event makes the owning panel rebuild its toolbar; the event itself is not
     * inspected.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        owner.rebuildToolbar();
    }

}
