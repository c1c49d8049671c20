package app.ui;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Subclass of PopupMenuKeyListener that answers every createPopupMenu request with the one menu it
 * was given, for the component passed to the superclass.
 */
class DataTablePanelPopupMenuHandler extends PopupMenuKeyListener {

    final JPopupMenu menu;
    final DataTablePanel panel;

    DataTablePanelPopupMenuHandler(DataTablePanel panel, JComponent component, JPopupMenu menu)
    {
        super(component);
        this.panel = panel;
        this.menu = menu;
    }

    /**
     * Always returns the menu given at construction; source and position are ignored.
     */
    @Override
    public JPopupMenu createPopupMenu(JComponent source, int xpos, int ypos)
    {
        return menu;
    }
}
