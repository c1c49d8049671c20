/*
 * Gives the component passed to the superclass a keyboard popup menu, always the owning panel's
 * userMenu.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class MssqlSecurityPanelUserTreePopupMenuProvider extends PopupMenuKeyListener
{
    final MssqlSecurityPanel provider;

    /**
     * The component goes to PopupMenuKeyListener, and the panel is kept only to read userMenu
     * whenever a menu is requested.
     */
    MssqlSecurityPanelUserTreePopupMenuProvider(MssqlSecurityPanel provider1, JComponent jcomponent)
    {
        super(jcomponent);
        this.provider = provider1;
    }

    /**
     * The component and both coordinates are ignored, and the same menu instance is returned on
     * every call.
     */
    @Override
    public JPopupMenu createPopupMenu(JComponent jcomponent, int i, int j) {
        // The database user tree's keyboard popup is the user menu, as MssqlSecurityPanelLoginTreePopupMenuProvider gives
        // the login tree the server user menu.
        return this.provider.userMenu;
    }
}
