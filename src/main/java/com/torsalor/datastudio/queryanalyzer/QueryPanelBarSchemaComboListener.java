/*
 * ItemListener on the query panel bar's schema combo. When a schema is selected, it passes the
 * schema name to the owner's changeSchema.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class QueryPanelBarSchemaComboListener
implements ItemListener {
    final QueryPanelBar parentPanel;

    QueryPanelBarSchemaComboListener(QueryPanelBar panel) {
        this.parentPanel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored, so a schema change happens once per pick.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String s = (String)this.parentPanel.schemaCombo.getSelectedItem();
            // The selected item is cast to String, so the combo holds strings. The true flag is
            // passed through to changeSchema unchanged.
            this.parentPanel.owner.changeSchema(s, true);
        }
    }
}
