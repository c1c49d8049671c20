/*
 * Keeps the SQL preview tab of the check-constraint editor current: as a change listener on the
 * tabbed pane, it pulls previewSql from the editor each time the selected tab changes.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabSelectionListener implements ChangeListener {

    final PaddedTabbedPane tabs;
    final SqlPreviewPanel tab;
    final ConstraintCheckEditor textSource;

    TabSelectionListener(ConstraintCheckEditor editor, PaddedTabbedPane tabbedPane, SqlPreviewPanel previewPanel) {
        this.textSource = editor;
        this.tabs = tabbedPane;
        this.tab = previewPanel;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        // The preview SQL is regenerated only when the preview tab is selected, so it reflects
        // edits made on the general tab.
        if (tabs.getSelectedComponent() == tab) {
            // Switching to any other tab leaves the preview text as it was.
            tab.setText(textSource.previewSql());
        }
    }
}
