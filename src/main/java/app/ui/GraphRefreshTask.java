/*
 * Runnable holding an ErDiagramFrame whose thumbnail is refreshed each time run is called.
 */
package app.ui;

/**
 * Run after a layout: refits the diagram's thumbnail to the moved cells.
 */
class GraphRefreshTask implements Runnable {
    final ErDiagramFrame owner;

    GraphRefreshTask(ErDiagramFrame owner) {
        this.owner = owner;
    }

    public void run() {
        owner.thumbnail.refresh();
    }
}
