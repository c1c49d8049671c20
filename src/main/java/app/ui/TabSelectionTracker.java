/*
 * Remembers the title of the last selected tab and reselects it on each tab pane bound afterwards;
 * bind reads that shared title, and every selection change on a bound pane overwrites it.
 */
package app.ui;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabSelectionTracker implements ChangeListener {
    private String selectedTitle;

    public void bind(JTabbedPane container) {
        container.addChangeListener(this);

        // The first tab whose title matches wins; with no match, the pane's current selection is
        // recorded below instead.
        if (this.selectedTitle != null) {
            int num = container.getTabCount();

            for (int i = 0; i < num; i++) {
                if (GuiUtils.equals(this.selectedTitle, container.getTitleAt(i))) {
                    container.setSelectedIndex(i);
                    return;
                }
            }
        }
        try {
            // An empty pane gives index -1, so getTitleAt throws and the remembered title becomes
            // null.
            this.selectedTitle = container.getTitleAt(container.getSelectedIndex());
        } catch (Exception error) {
            this.selectedTitle = null;
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        try {
            final JTabbedPane container = (JTabbedPane) e.getSource();
            this.selectedTitle = container.getTitleAt(container.getSelectedIndex());
        } catch (Exception error) {
        }
    }
}
