/*
 * Focus listener that fills in the query panel's database selection when the panel gains focus and
 * its currentDatabase is an empty string.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLoadListener
extends FocusAdapter {
    final QueryPanel queryPanel;

    FocusLoadListener(QueryPanel panel) {
        this.queryPanel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        try {
            // A null database is left alone; only an empty one triggers the lookup of the
            // connection's current database name, which is then selected with false as the second
            // argument.
            if (this.queryPanel.currentDatabase != null && this.queryPanel.currentDatabase.length() < 1) {
                String s = this.queryPanel.connectionInfo.getCurrentDatabaseName(this.queryPanel._conn);
                this.queryPanel.selectDatabase(s, false);
            }
        }
        catch (Exception e) {
            // failures are ignored
        }
    }
}
