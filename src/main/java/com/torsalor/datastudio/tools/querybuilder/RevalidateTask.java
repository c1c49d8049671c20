/*
 * Runnable that lays out the shortcut bar again and then repaints it, so the repaint uses the new
 * layout.
 */
package com.torsalor.datastudio.tools.querybuilder;

class RevalidateTask implements Runnable {
    final QueryShortcutBar graphPanel;

    RevalidateTask(QueryShortcutBar graphPanel) {
        this.graphPanel = graphPanel;
    }

    @Override
    public void run() {
        graphPanel.validate();
        graphPanel.repaint();
    }
}
