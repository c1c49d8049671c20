/*
 * Keeps the SGA manager panel's shown SQL matched to the observed component's current state, and
 * saves the panel settings after each change.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SGAManagerPanelScriptTabsListener implements ChangeListener {

    final SGAManagerPanel model;

    SGAManagerPanelScriptTabsListener(SGAManagerPanel model) {
        this.model = model;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent) {
        // Runs on every change event. The shown SQL is refreshed first, then the settings are
        // saved.
        model.showSelectedSql();
        model.saveSettings();
    }
}
