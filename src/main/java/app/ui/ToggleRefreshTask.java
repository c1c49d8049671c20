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
        // Footer, header and panel all follow optionsVisible, so they show and hide together.
        listener.dialog.optionsFooter.setVisible(listener.dialog.optionsVisible);
        listener.dialog.optionsHeader.setVisible(listener.dialog.optionsVisible);
        listener.dialog.optionsPanel.setVisible(listener.dialog.optionsVisible);
        Properties properties = ProductSettings.getInstance2().getProperties();
        // The dialog state is written into the shared settings before they are saved, so the saved
        // file includes it.
        listener.dialog.storeProperties(properties, "resdiff.properties");
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }

    final ToggleAndRefreshListener listener;
}
