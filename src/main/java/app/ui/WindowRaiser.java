/*
 * Runnable that brings the given output dialog to the front.
 */
package app.ui;

class WindowRaiser implements Runnable
    {
    final OutputDialog mdw;

    WindowRaiser(OutputDialog mdw)
        {
        this.mdw = mdw;
        }

    public void run() {
        mdw.toFront();
    }
}
