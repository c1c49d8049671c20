/*
 * Applies the owning panel's headerVisible to its title panel. The panel is then revalidated and
 * repainted so the layout gives up or takes back the header's space.
 */
package app.ui;

/**
 * Shows or hides the results diff panel's title header after the toggle flipped headerVisible.
 */
class ShowResDiffRunnable implements Runnable
{
    final ResultsDiffPanelHeaderListener listener;

    ShowResDiffRunnable(ResultsDiffPanelHeaderListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        ResultsDiffPanel panel = listener.owner;
        panel._titlePanel.setVisible(panel.headerVisible);
        panel.revalidate();
        panel.repaint();
    }
}
