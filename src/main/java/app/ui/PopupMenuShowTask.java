package app.ui;

class PopupMenuShowTask implements Runnable {
    final CanvasMouseHandler owner;
    final int x;
    final int y;

    PopupMenuShowTask(final CanvasMouseHandler owner, int x, int y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    /**
     * Shows the canvas popup at x, y in the GL canvas's coordinates. Run it on the event thread.
     */
    @Override
    public void run() {
        owner.canvas._popupMenu.show(owner.canvas.canvas, x, y);
    }
}
