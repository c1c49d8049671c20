/*
 * Popup provider for one component of the security panel. Its superclass receives that component,
 * and every request returns the panel's serverUserMenu field, read at request time, so a replaced
 * menu is picked up.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class MssqlSecurityPanelLoginTreePopupMenuProvider extends PopupMenuKeyListener
{
    final MssqlSecurityPanel provider;

    MssqlSecurityPanelLoginTreePopupMenuProvider(MssqlSecurityPanel provider1, JComponent jcomponent)
    {
        super(jcomponent);
        this.provider = provider1;
    }

    @Override
    public JPopupMenu createPopupMenu(JComponent jcomponent, int i, int j) {
        // The same serverUserMenu is returned for every component and position.
        return this.provider.serverUserMenu;
    }
}
