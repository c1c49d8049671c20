/*
 * Connects a repository browser to its owning frame, which shows details for a single selected
 * item and builds the popup menus.
 */
package app.ui;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

class ContextMenuHandler extends SvnRepositoryBrowser {
    final SvnBrowserFrame owner;

    ContextMenuHandler(SvnBrowserFrame owner, JFrame frame) {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(ObjectSelection selection) {
        if (selection.isSingle()) {
            // The item must be a RepositoryNode2; a failed cast or any error while showing details
            // is logged, not thrown.
            try {
                owner.showRevisionDetails((RepositoryNode2) selection.getItem(0));
            } catch (Exception e) {
                SvnBrowserFrame.log.error(e);
            }
        }
    }

    @Override
    public JPopupMenu buildErrorMenu(WrappingPopupMenu menu) {
        return owner.buildPopupMenu(menu);
    }
}
