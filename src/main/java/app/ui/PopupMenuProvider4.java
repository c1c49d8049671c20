package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class PopupMenuProvider4 extends PopupMenuKeyListener
{
    final MssqlSecurityPanel provider;

    PopupMenuProvider4(MssqlSecurityPanel provider1, JComponent jcomponent)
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
