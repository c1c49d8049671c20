package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * Keeps a page's card name equal to its full title when the title changes, so the card layout can
 * still find and show that page.
 */
class PageTitleListener implements PropertyChangeListener {
    final JPanel pagesPanel;
    final PageDialog dialog;

    PageTitleListener(PageDialog dialog, JPanel pages) {
        this.dialog = dialog;
        pagesPanel = pages;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("title".equals(evt.getPropertyName())) {
            for (int i = 0; i < pagesPanel.getComponentCount(); i++) {
                Component comp = pagesPanel.getComponent(i);

                // Read before removal, because CardLayout shows another card when the visible one
                // is removed.
                boolean selected = comp.isVisible();
                Object source = evt.getSource();
                if ((source instanceof AbstractDialogPage) && (comp == source)) {
                    // remove the page;
                    pagesPanel.remove(i);
                    // add a new page
                    String acc = ((AbstractDialogPage) source).getFullTitle();
                    pagesPanel.add((AbstractDialogPage) source, acc, i);
                    // set page name to the new title
                    ((AbstractDialogPage) source).setName(acc);
                    // repaint the indexPanel
                    dialog.getIndexPanel().repaint();
                    // if the page is selected, we need to make it as
                    // selected again since its index has changed.
                    if (selected) {
                        dialog.cardLayout.show(pagesPanel, acc);
                    }
                    break;
                }
            }
        }
    }
}
