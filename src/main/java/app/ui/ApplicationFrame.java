/*
 * Ignores the default close, so closing goes through WindowClosingAdapter and close(), which
 * disposes the window and then runs ExitRunnable on this frame.
 */
package app.ui;

import javax.swing.JFrame;

/**
 * A top-level window whose closing ends the program.
 */
class ApplicationFrame extends JFrame {

    ApplicationFrame() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowClosingAdapter(this));
    }

    void requestClose() {
        close();
    }

    void close() {
        dispose();
        new ExitRunnable(this).run();
    }
}
