package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SettingsChangeListener2 implements ChangeListener {
    final DbaSessionPanel panel;

    SettingsChangeListener2(DbaSessionPanel dbapanel) {
        this.panel = dbapanel;
    }

    /**
     * Every change event reloads the cursor statement, with no filtering.
     */
    public void stateChanged(ChangeEvent evt) {
        panel.loadCursorStatement();
    }
}
