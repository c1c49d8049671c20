/*
 * Forwards a click to the tabbed pane's own "scrollTabsListAction", found by name in the pane's
 * action map, so a separate button opens the same list of tabs.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.jidesoft.swing.JideTabbedPane;

/**
 * Opens the list of open documents, as the tabbed pane's list button does.
 */
class TabListButtonAction extends AbstractAction {
    final CloseModeDocumentPane owner;
    final JideTabbedPane tabs;

    TabListButtonAction(CloseModeDocumentPane owner, JideTabbedPane tabs) {
        this.owner = owner;
        this.tabs = tabs;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // If the pane registers no action under this key, the click does nothing; the forwarded
        // event names the pane as its source.
        Action listAction = tabs.getActionMap().get("scrollTabsListAction");
        if (listAction != null) {
            listAction.actionPerformed(new ActionEvent(tabs, ActionEvent.ACTION_PERFORMED, "scrollTabsListAction"));
        }
    }
}
