/*
 * Applies the owner's previewVisible flag to its editor scroll, cell scroll and preview panel,
 * then passes the product properties to the owner's saveProperties with "resdiff.properties" and
 * persists the settings.
 */
package app.ui;

import java.util.Properties;

class ToggleRefreshTask implements Runnable
{

    ToggleRefreshTask(ToggleAndRefreshListener toggleandrefreshlistener)
    {
        listener = toggleandrefreshlistener;
    }

    @Override
    public void run() {
        // Both cell views and the preview panel follow previewVisible, so they show and hide together.
        listener.owner.editorScroll.setVisible(listener.owner.previewVisible);
        listener.owner.cellScroll.setVisible(listener.owner.previewVisible);
        listener.owner.previewPanel.setVisible(listener.owner.previewVisible);
        // The owner writes into the shared properties before saveSettings runs, so saving sees the
        // new values.
        Properties properties = ProductSettings.getInstance2().getProperties();
        listener.owner.saveProperties(properties, "resdiff.properties");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

    final ToggleAndRefreshListener listener;
}
