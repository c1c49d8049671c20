/*
 * Refreshes the dialog's editor when its window is first opened, since windowOpened fires on first
 * display.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedHandler extends WindowAdapter {
    final EditorDialog window;

    WindowOpenedHandler(EditorDialog win) {
        super();
        this.window = win;
    }

    public void windowOpened(WindowEvent event) {
        window.editor.refresh();
    }
}
