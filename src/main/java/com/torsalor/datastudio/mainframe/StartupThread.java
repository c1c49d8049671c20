/*
 * A named thread whose whole run is one call that reloads the SQL history. The caller decides when
 * to start it.
 */
package com.torsalor.datastudio.mainframe;

import app.ui.SqlHistory;

/**
 * Loads the saved SQL history in the background when the history display starts.
 */
public class StartupThread extends Thread {
    public StartupThread() {
        super("sql history loader");
    }

    @Override
    public void run() {
        SqlHistory.reloadHistory();
    }
}
