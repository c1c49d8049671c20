/*
 * Pair of a statement panel and its plan scroll pane, kept so the whiteboard can handle them as
 * one unit.
 */
package app.ui;

import javax.swing.JPanel;

/**
 * One statement on the explain whiteboard: the panel that shows the statement and the plan tree
 * beside it, moved and sized together.
 */
class PanelController {
    /**
     * Both fields are final and set once in the constructor.
     */
    final JPanel panel;
    final ResultScrollPane controller;

    PanelController(JPanel panel, ResultScrollPane controller) {
        this.panel = panel;
        this.controller = controller;
    }
}
