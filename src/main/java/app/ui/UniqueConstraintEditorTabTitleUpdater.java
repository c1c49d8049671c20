/*
 * Listens for tab changes in the unique key editor and refills the SQL preview panel from
 * previewSql when that panel becomes the selected tab.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class UniqueConstraintEditorTabTitleUpdater implements ChangeListener {

    /**
     * The selected component is compared with the panel by identity, so the panel passed in must
     * be the very component that was added to tabs.
     */
    final PaddedTabbedPane tabs;
    final SqlPreviewPanel tab;
    final UniqueConstraintEditor textSource;

    UniqueConstraintEditorTabTitleUpdater(UniqueConstraintEditor editor, PaddedTabbedPane tabbedPane, SqlPreviewPanel previewPanel) {
        this.textSource = editor;
        this.tabs = tabbedPane;
        this.tab = previewPanel;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        // The preview SQL is regenerated only when the preview tab is selected, so it reflects
        // edits made on other tabs.
        if (tabs.getSelectedComponent() == tab) {
            tab.setText(textSource.previewSql());
        }
    }
}
