/*
 * Opens the shortcut properties dialog for one tool item. If the dialog is confirmed, it copies
 * the name, enabled state and keystroke back, rebinds the key and saves all shortcuts.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditTableItemListener implements ActionListener {
    final ToolItem tableItem;

    final QueryShortcutBar graphPanel;

    EditTableItemListener(QueryShortcutBar graphPanel, ToolItem tableItem) {
        this.graphPanel = graphPanel;
        this.tableItem = tableItem;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ShortcutPropertiesDialog spd;
        spd = new ShortcutPropertiesDialog(graphPanel.frame, tableItem);
        spd.setVisible(true);
        if (spd.isOk()) {
            tableItem.setName(spd.getNameText());
            tableItem.getButton().setText(tableItem.getName());
            tableItem.setEnabled(spd.isClearTables());
            // Unregistering must use the old keystroke, so it happens before setKeyStroke, and
            // registering afterwards binds the new one.
            graphPanel.unregisterKey(tableItem);
            tableItem.setKeyStroke(spd.getKeyStroke());
            graphPanel.registerKey(tableItem);
            graphPanel.frame.saveShortcuts();
        }
    }
}
