/*
 * Keeps a page dialog's row of page buttons and their button group in step with the dialog's page
 * list, by reacting to list data events. Added and removed intervals add or remove buttons at the
 * matching panel positions. A whole-list contents change selects the button named after the
 * current page.
 */
package app.ui;

import com.jidesoft.dialog.ButtonPanel;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ButtonSyncListener implements ListDataListener {

    final ButtonGroup group;
    final ButtonPanel buttonsPanel;
    final PageDialog owner;

    ButtonSyncListener(PageDialog owner, ButtonGroup group, ButtonPanel buttonsPanel) {
        this.owner = owner;
        this.group = group;
        this.buttonsPanel = buttonsPanel;
    }

    public void intervalAdded(ListDataEvent e) {
        int start = e.getIndex0(), end = e.getIndex1();
        // Asks the owner for one button per added index, in ascending order; an event covering
        // indices 2 to 4 adds buttons for 2, 3, then 4.
        for (int i = start; i <= end; ++i) {
            owner.addPageButton(i, group, buttonsPanel);
        }
        buttonsPanel.invalidate();  // so that button sizes are recalculated
        buttonsPanel.doLayout();
    }

    public void intervalRemoved(ListDataEvent e) {
        // ListDataEvent keeps index0 as the lower bound, so this walks from the highest index down
        // and each removal leaves the positions still to remove unshifted; for 1 to 3, components
        // 3, 2, then 1 go. Panel component i must be the button of page i.
        int start = e.getIndex1(), end = e.getIndex0();
        for (int i = start; i >= end; --i) {
            AbstractButton b = (AbstractButton) buttonsPanel.getComponent(i);
            buttonsPanel.remove(b);
            group.remove(b);
        }
        buttonsPanel.invalidate();  // so that button sizes are recalculated
        buttonsPanel.doLayout();
    }

    /**
     * Acts only on an event with both indices -1 and type 0 (CONTENTS_CHANGED); the button is
     * found by the current page's title, and nothing changes when no button has that name.
     */
    public void contentsChanged(ListDataEvent e) {
        // selects the button of the current page
        if (e.getIndex0() == -1 && e.getIndex1() == -1 &&
                e.getType() == 0) {
            String source = owner._pageList.getCurrentPage().getTitle();
            AbstractButton current = (AbstractButton) buttonsPanel.getButtonByName(source);
            if (current != null) {
                group.setSelected(current.getModel(), true);
            }
        }
    }
}
