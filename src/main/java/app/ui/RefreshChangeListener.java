/*
 * Reacts to every change event on the component it is attached to by asking the target panel to
 * save its settings.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Saves the settings when the value changes.
 */
class RefreshChangeListener implements ChangeListener {
    final SGAManagerPanel target;

    RefreshChangeListener(SGAManagerPanel target) {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        target.saveSettings();
    }
}
