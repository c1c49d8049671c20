/*
 * Runnable that brings a ChartPanel's chart up to date, then revalidates and repaints the panel.
 */
package app.ui;

/**
 * Brings a chart panel back in line with its settings after the chart was switched on or off,
 * then lays it out and repaints it; posted to the Swing thread.
 */
final class LayoutRefreshTask implements Runnable {
   final ChartPanel owner;

   LayoutRefreshTask(ChartPanel owner) {
      this.owner = owner;
   }

   public void run() {
      // Runs first, so the revalidate and repaint that follow lay out and draw the chart's new
      // state.
      owner.refreshChart();
      owner.revalidate();
      owner.repaint();
   }
}
