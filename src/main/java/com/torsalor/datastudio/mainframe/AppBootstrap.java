/*
 * Gives the window registry its preferences, read through ProductSettings, and a shutdown routine
 * that closes helper windows, stops the services and saves the settings.
 */
package com.torsalor.datastudio.mainframe;

import java.util.Properties;

import app.ui.AppLauncher;
import app.ui.ExplainWhiteBoardFrame;
import app.ui.ProductSettings;
import app.ui.SqlHistory;
import app.ui.WindowRegistry;

/**
 * Supplies the preferences and the shutdown sequence to the window registry.
 */
public class AppBootstrap extends WindowRegistry {

    @Override
    public Properties getPreferences() {
        return ProductSettings.getInstance2().readProperties();
    }

    @Override
    public void shutdown() {
        // Windows close and services stop before the settings are saved, so saving is the last
        // step of shutdown.
        SqlHistory.closeStatusBar();
        ExplainWhiteBoardFrame.closeWindow();
        AppLauncher.shutdownBackgroundServices();
        AppLauncher.stopSecondaryService();

        ProductSettings.getInstance2();

        ProductSettings.saveSettings();
    }
}
