/*
 * On action, hands the item held by the tool item to the query builder frame's addTableToDiagram,
 * reaching the frame through the shortcut bar.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveTableItemListener implements ActionListener {
    final ToolItem tableItem;

    final QueryShortcutBar graphPanel;

    RemoveTableItemListener(QueryShortcutBar graphPanel, ToolItem tableItem) {
        this.graphPanel = graphPanel;
        this.tableItem = tableItem;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        graphPanel.frame.addTableToDiagram(tableItem.getItem());
    }
}
