/*
 * Validates the toolbar's layout and then repaints it, so painting uses the updated layout.
 */
package com.torsalor.datastudio.mainframe;

/**
 * Revalidates and repaints a toolbar.
 */
class RepaintTask implements Runnable {
    final ShortcutToolBar panel;

    RepaintTask(ShortcutToolBar panel) {
        this.panel = panel;
    }

    public void run() {
        panel.validate();
        panel.repaint();
    }
}
