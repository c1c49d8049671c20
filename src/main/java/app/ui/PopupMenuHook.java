/*
 * Subclasses SvnHistoryPanel to keep its SvnLoginDialog owner and overrides fillPopupMenu so that
 * it returns null instead of a menu.
 */
package app.ui;

import javax.swing.JPopupMenu;

class PopupMenuHook extends SvnHistoryPanel
{
    final SvnLoginDialog owner;
    
    PopupMenuHook( SvnLoginDialog owner, FileDialogHost host, boolean forFiles )
    {
        super( host, forFiles );
        this.owner = owner;
    }

    @Override
    protected JPopupMenu fillPopupMenu(JPopupMenu menu, SelectionState selState) {
        return null;
    }
}
