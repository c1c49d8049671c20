/*
 * Window listener that gives a chosen component focus when the script generator dialog opens. AWT
 * fires windowOpened only the first time a window is made visible, so showing the same dialog
 * again does not move focus. The dialog reference is kept only so the dialog can be repainted
 * afterwards.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Puts focus on the given component once the dialog first opens.
 */
class ServerScriptGeneratorDialogFocusOnOpenListener extends WindowAdapter {
    final JComponent component;
    final ServerScriptGeneratorDialog window;

    ServerScriptGeneratorDialogFocusOnOpenListener(ServerScriptGeneratorDialog window, JComponent component) {
        super();
        this.window = window;
        this.component = component;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        component.requestFocus();
        // Only an editable text field has its text selected, so typing replaces the current value.
        if (component instanceof JTextField) {
            if (((JTextField) component).isEditable()) {
                ((JTextField) component).selectAll();
            }
        }
        // Repaints so the focus and selection show at once.
        window.repaint();
    }
}
