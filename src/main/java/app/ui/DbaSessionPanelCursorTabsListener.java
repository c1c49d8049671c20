/*
 * Links any source of change events to DbaSessionPanel, so that each event that source fires makes
 * the panel reload its cursor statement.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DbaSessionPanelCursorTabsListener implements ChangeListener {
    final DbaSessionPanel panel;

    DbaSessionPanelCursorTabsListener(DbaSessionPanel dbapanel) {
        this.panel = dbapanel;
    }

    /**
     * Every change event reloads the cursor statement, with no filtering.
     */
    public void stateChanged(ChangeEvent evt) {
        panel.loadCursorStatement();
    }
}
