/*
 * Action with a display name and icon that, when performed, asks the query panel it was built with
 * to print.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrintAction
extends AbstractAction {
    final QueryPanel queryPanel;
    final ResultsetTabs owner;

    PrintAction(ResultsetTabs tabs, String name, Icon icon, QueryPanel panel) {
        super(name, icon);
        this.owner = tabs;
        this.queryPanel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.queryPanel.print();
    }
}
