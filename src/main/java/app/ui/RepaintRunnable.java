/*
 * When run, repaints the content pane of the owner held by the given ToUrlFocusTask.
 */
package app.ui;

class RepaintRunnable implements Runnable {
    final ToUrlFocusTask task;

    RepaintRunnable(ToUrlFocusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.getContentPane().repaint();
    }
}
