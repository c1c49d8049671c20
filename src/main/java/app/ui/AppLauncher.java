/*
 * Brings the program up in a fixed order: logging and message lookup, then the password encryptor
 * and settings store that the license check and key bindings read, then images, look and feel, the
 * license step, the two file-backed services and the optional splash. The main window work is
 * queued on the event thread last. The two service references are static fields, shared by the
 * getters and by the shutdown and stop methods. Those methods do nothing until startApplication
 * has created the services.
 */
package app.ui;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.AppBootstrap;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.mainframe.ShortcutToolBar;
import com.torsalor.datastudio.mainframe.SystemInit;
import com.torsalor.aquaeditor.options.AbbreviationOptions;
import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.options.beans.KeyMappingBean;

import java.awt.Color;
import java.awt.Image;
import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Starts the desktop program: logger, localization and settings, the license check, the Derby and
 * scheduler services, then the main window on the event thread.
 */
public class AppLauncher {

    public static final String appTitle = ProductInfo.APP_NAME;
    /**
     * Null until startApplication has loaded the image bundle and set it from the MAIN_FRAME icon.
     */
    public static Image mainIcon;

    /**
     * Created and initialized in startApplication after the license step, and null before that.
     */
    private static ServerServiceManager backgroundServices;
    private static SchedulerService secondaryService;

    public static void startApplication(String[] args) {
        initLogger();
        initLocalization();

        // The settings store is installed before the license check reads ProductSettings.
        PasswordEncryptor.init(ProductSettings.PFILE_PROPERTIES);
        SettingsStore.setInstance(ProductSettings.getInstance2());
        // The new AppBootstrap is not kept. It is built only after the settings store is
        // installed.
        new AppBootstrap();
        // The editors' own abbreviations are kept beside the settings.
        AbbreviationOptions.setAbbreviationsFile(new File(ProductSettings.DATA_DIR, "abbreviations.properties"));

        // The default key bindings, group by group; the keymap chosen in the options goes over them.
        KeyBindingProfile keys = new KeyBindingProfile();
        keys.addCategory(GeneralKeyBindings.getInstance());
        keys.addCategory(QueryBuilderKeyBindings.getInstance());
        keys.addCategory(DiagramKeyBindings.getInstance());
        keys.addCategory(new DiagramKeyBindings2());
        keys.addCategory(HistoryKeyBindings.getInstance());
        keys.addCategory(TableDataEditorKeyBindings.getInstance());
        // Example: with no ACTIVE_KEYMAP saved, or one equal to the default profile's name, the
        // profile built above stays in use. Any other name makes a new profile of that name the
        // current one.
        String keymap = ProductSettings.getInstance2().readProperties().getProperty(KeyMappingBean.ACTIVE_KEYMAP);
        if (keymap != null && !keymap.equals(keys.getProfileName()))
            KeyBindingProfile.setCurrent(new KeyBindingProfile(keymap));

        // Loaded before the getIcon lookups below, MAIN_FRAME here and MAIN_AQUA for the splash.
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        mainIcon = EditorResources.getIcon("MAIN_FRAME").getImage();
        // Set before the services initialize, so Derby's error stream goes to System.err.
        System.setProperty("derby.stream.error.field", "java.lang.System.err");
        try {
            UIManager.setLookAndFeel(new AppLookAndFeel());
            LookAndFeelFactory.installJideExtension();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a valid license or evaluation the license dialog opens; cancelling it exits.
        if (!ProductSettings.isValid()) {
            new LicenseKeyDialog(null, true, false).setVisible(true);
        }

        // Both services read their settings files from DATA_DIR and are built only after the
        // license step has returned.
        backgroundServices = new ServerServiceManager(new File(ProductSettings.DATA_DIR, "services.properties"));
        backgroundServices.initialize();
        secondaryService = new SchedulerService(new File(ProductSettings.DATA_DIR, "scheduler.properties"));
        secondaryService.initialize();

        SplashWindow splash = null;
        // A missing setting counts as true, so the splash shows unless the option is switched off.
        if (AppProperties.getPropertyBool(AppProperties.APPEARANCE_DISPLAY_SPLASH, true)) {
            splash = SplashWindow.show(EditorResources.getIcon("MAIN_AQUA"), ProductInfo.VERSION, Color.white);
        }
        // startApplication returns as soon as this is queued. The runner gets the splash, which is
        // null when the splash is disabled.
        SwingUtilities.invokeLater(new RefreshRunner(splash));
    }

    public static void initLogger() {
        ServiceLogger.init(ProductSettings.DATA_DIR, ServiceLogger.LOG_FILE_NAME);
    }

    public static void initLocalization() {
        Messages.initTestMode();
    }

    /**
     * Builds the main window with SystemInit's menus, toolbar and status bar, and opens it; the
     * splash closes once it shows.
     */
    public static void initMainWindow(SplashWindow splash) {
        // One handler is shared by the frame and its shortcut toolbar, so both send their actions
        // to the same object.
        ActionHandler handler = new ActionHandler();
        MainFrame frame = new MainFrame(new SystemInit(), handler, new ShortcutToolBar(handler), false);
        frame.openWorkspace(splash);
        // The editors start from the saved editor options, as the Options dialog's OK gives them.
        OptionDialog.applySavedEditorOptions(frame);
    }

    public static ServerServiceManager getBackgroundServices() {
        return backgroundServices;
    }

    public static SchedulerService getSecondaryService() {
        return secondaryService;
    }

    public static void shutdownBackgroundServices() {
        if (backgroundServices != null)
            backgroundServices.shutdown();
    }

    public static void stopSecondaryService() {
        if (secondaryService != null)
            secondaryService.stop();
    }
}
