package app.ui;

/**
 * Wraps toFront in a Runnable so the raise can be scheduled, for example with invokeLater.
 */
class WindowRaiser implements Runnable
    {
    final MainDesktopWindow mdw;

    WindowRaiser(MainDesktopWindow mdw)
        {
        this.mdw = mdw;
        }

    public void run() {
        mdw.toFront();
    }
}
