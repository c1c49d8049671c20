/*
 * Applies the owning panel's previewVisible flag to its preview panel and redraws the panel.
 */
package app.ui;

/**
 * Shows or hides the results diff panel's preview after the toggle flipped previewVisible.
 */
class RefreshPreviewTask implements Runnable
{
    final ToggleAndRefreshListener listener;

    RefreshPreviewTask(ToggleAndRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        ResultsDiffPanel panel = listener.owner;
        panel.previewPanel.setVisible(panel.previewVisible);
        // Revalidate lays the panel out again for the shown or hidden preview before repaint draws
        // it.
        panel.revalidate();
        panel.repaint();
    }
}
