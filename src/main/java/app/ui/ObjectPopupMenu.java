/*
 * Supplies the entries of a history panel's context menu: show changes and compare, then a
 * separator, then open, each built for the current selection state.
 */
package app.ui;

import javax.swing.JPopupMenu;

/**
 * 
 * popup menu with show changes, compare and open actions
 */
class ObjectPopupMenu extends SvnHistoryPanel {

    final SvnBrowserFrame menuOwner;
    ObjectPopupMenu(SvnBrowserFrame owner,FileDialogHost dialogHost,boolean showMenu) {
        super(dialogHost,showMenu);
        this.menuOwner = owner;
        
    }
    
    @Override
    protected JPopupMenu fillPopupMenu(JPopupMenu popup,SelectionState selectionState) {
        popup.add(createShowChangesAction(selectionState));
        popup.add(createCompareAction(selectionState));
        popup.addSeparator();
        popup.add(createOpenAction(selectionState));
        return popup;
    }
}
