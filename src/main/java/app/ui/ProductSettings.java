/*
 * Keeps one shared Properties store per program run: lock.properties is loaded as the defaults and
 * pfile.properties is laid over it, both under the user's home folder. The static helpers all go
 * through getInstance, so the first call loads both files, and later changes to the returned
 * Properties are seen everywhere until save writes them back. The license checks read the
 * activation file again on each call, parse it through ActivationService and match it against the
 * key and company kept in the settings.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * The user's settings, kept in pfile.properties under ~/.datastudio over the lock (default)
 * settings in lock.properties, the folders the product keeps its data in, and the license state:
 * the key and company in the settings, the activation answer of the license server in its own
 * file.
 */
public class ProductSettings extends SettingsStore {

    /**
     * Built from user.home when the class loads; every path below hangs off it.
     */
    public static final String DATA_DIR = System.getProperty("user.home") + File.separator + ".datastudio";
    public static final String PFILE_PROPERTIES = DATA_DIR + File.separator + "pfile.properties";
    public static final String LOCK_PROPERTIES = DATA_DIR + File.separator + "lock.properties";
    public static final String ACTIVATION_FILE = DATA_DIR + File.separator + "activation.dat";
    public static final String FILESYSTEM_DIR = DATA_DIR + File.separator + "filesystem";
    public static final String QUERY_BUILDER_FILE = DATA_DIR + File.separator + "querybuilder.xml";
    public static final String VCONTROL_CACHE_FILE = DATA_DIR + File.separator + "vcontrol.cache";
    /** Where the SQL history is kept unless the sqlhistory.directory setting names a folder. */
    public static final File HISTORY_DIR = new File(DATA_DIR, "history");
    /** Settings of an older install, read from the folder the program runs in. */
    public static final String LOCAL_PROPERTIES = "pfile.properties";

    /** Days an evaluation runs from the date of its activation. */
    private static final int TRIAL_DAYS = 14;
    /**
     * 86,400,000 milliseconds, used to turn elapsed time into whole days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Created on the first getInstance call; that method is synchronized so two threads calling it
     * first cannot load the files twice.
     */
    private static ProductSettings instance;

    private final Properties defaults;
    private final Properties settings;

    private ProductSettings() {
        defaults = loadProperties(LOCK_PROPERTIES);
        // Lookups fall back to the lock entries when pfile.properties lacks a key.
        // Properties.store writes only a table's own entries, so saving never copies the defaults
        // into pfile.properties.
        settings = new Properties(defaults);
        settings.putAll(loadProperties(PFILE_PROPERTIES));
    }

    public static synchronized ProductSettings getInstance() {
        if (instance == null)
            instance = new ProductSettings();
        return instance;
    }

    /**
     * The same store as getInstance, for the callers that install it as the SettingsStore.
     */
    public static ProductSettings getInstance2() {
        return getInstance();
    }

    @Override
    public Properties readProperties() {
        // Returns the live object, not a copy: changes are seen by every caller and reach disk
        // only on save.
        return settings;
    }

    @Override
    public Properties getDefaultProperties() {
        return defaults;
    }

    public static Properties getProperties() {
        return getInstance().readProperties();
    }

    @Override
    public void save() {
        storeProperties(settings, PFILE_PROPERTIES);
    }

    @Override
    public void onSave() {
        save();
    }

    public static void saveSettings() {
        getInstance().save();
    }

    /**
     * Adds the given entries, such as the license company and key, to the settings and saves them.
     */
    public void saveProperties(Properties props) {
        // When handed the live settings themselves, the merge is skipped and they are only
        // written.
        if (props != settings)
            settings.putAll(props);
        save();
    }

    public void saveLockProperties(Properties lockProperties) {
        // Writes over lock.properties only; the defaults object loaded at start is not changed, so
        // new defaults take effect after the next start.
        storeProperties(lockProperties, LOCK_PROPERTIES);
    }

    /**
     * A choice such as a caret shape is stored under its property text, any other value as its
     * string form.
     */
    public static void putProperty(String key, Object value) {
        // For example, a PropertyProvider is stored as its getProperty text, an Integer 5 as "5",
        // and null as "null".
        setProperty(key, value instanceof PropertyProvider ? ((PropertyProvider) value).getProperty() : String.valueOf(value));
    }

    public static void setProperty(String key, String value) {
        // Changes only the in-memory settings; nothing is written until save.
        getProperties().setProperty(key, value);
    }

    public static void toggleSemicolonSeparator() {
        String key = OptionSettings.PARSER_SEMICOLON_SEPARATOR;
        // getPropertyBool defaults to false, so when the key has no value the first toggle stores
        // "true". The new value is saved at once.
        setProperty(key, String.valueOf(!OptionSettings.getPropertyBool(key, false)));
        saveSettings();
    }

    public static String repeatChar(char c, int count) {
        // A count of 0 or less gives an empty string.
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < count; i++)
            buf.append(c);
        return buf.toString();
    }

    /**
     * Reads a properties file; a missing or unreadable file gives empty properties.
     */
    public static Properties loadProperties(String path) {
        Properties props = new Properties();
        File file = new File(path);
        // A missing path, or one that names a folder, gives empty properties without any
        // exception.
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    public static void storeProperties(Properties props, String path) {
        File file = new File(path);
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Properties loadLocalProperties() {
        // Relative path, resolved against the folder the program runs in.
        return loadProperties(LOCAL_PROPERTIES);
    }

    public static Properties loadKeymap(String name) {
        return loadProperties(DATA_DIR + File.separator + "keymaps" + File.separator + name + ".properties");
    }

    public static String getConnectionsDir() {
        return DATA_DIR + File.separator + "connections";
    }

    public static String getModificationDir() {
        return DATA_DIR + File.separator + "modifications";
    }

    public static String getLookupServicesDir() {
        return DATA_DIR + File.separator + "lookupservices";
    }

    public static String getArchiveDir() {
        return DATA_DIR + File.separator + "archive";
    }

    public static String getLicenseKey() {
        // Gives "" when no key is stored.
        return getProperties().getProperty(OptionSettings.LICENSE_KEY, "");
    }

    public static String getLicenseCompany() {
        return getProperties().getProperty(OptionSettings.LICENSE_COMPANY, "");
    }

    public static Properties loadLicenseProperties() {
        return getProperties();
    }

    /**
     * The answer of the license server to the last activation, as it was sent; "" when there is
     * none.
     */
    public static String getActivationHex() {
        try {
            // Any read failure, a missing file included, falls through to "".
            return new String(Files.readAllBytes(new File(ACTIVATION_FILE).toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeActivation(String response) {
        try {
            new File(DATA_DIR).mkdirs();
            // Replaces any earlier answer in full.
            Files.write(new File(ACTIVATION_FILE).toPath(), response.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteActivation() {
        new File(ACTIVATION_FILE).delete();
    }

    /**
     * The activation on file, or null when there is none or it is not a granted one.
     */
    private static ActivationRecord readActivation() {
        String response = getActivationHex();
        if (response.length() == 0)
            return null;
        try {
            ActivationRecord record = ActivationService.parseActivation(response);
            // A parse error and a record that is not OK both give null, so callers treat them like
            // no file at all.
            return record.isOK() ? record : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Throws unless the activation on file was granted for this company and key, to this user.
     */
    public static void activate(String company, String licenseKey) throws Exception {
        ActivationRecord record = readActivation();
        // The record must carry a key equal to the given one before verify is asked to check
        // company, key and user home; an exception from verify passes to the caller.
        if (record == null || !record.hasLicenseKey() || !record.getLicenseKey().equals(licenseKey))
            throw new Exception(Messages.get("ProductSettings.Msg-NotActivated", "The license is not activated."));
        ActivationService.verify(System.getProperty("user.home"), company, licenseKey, record);
    }

    public static boolean tryActivate(String company, String licenseKey) {
        try {
            activate(company, licenseKey);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when an evaluation was activated for this user, whether or not its days are used up.
     */
    public static boolean isActivated() {
        ActivationRecord record = readActivation();
        // A record that carries a license key belongs to a full activation, so it is not taken as
        // an evaluation here.
        if (record == null || record.hasLicenseKey())
            return false;
        try {
            ActivationService.verify(System.getProperty("user.home"), null, null, record);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Days left of the evaluation activated on file, counted from its activation date; 0 without
     * one.
     */
    public static int getRemainingTrialDays() {
        ActivationRecord record = readActivation();
        if (record == null)
            return 0;
        // Integer division drops partial days: an activation 3 days and 20 hours ago counts as 3
        // used, leaving 11. One 20 days ago gives 14 minus 20, which is clamped to 0.
        long used = (System.currentTimeMillis() - record.getDate().getTime()) / DAY_MILLIS;
        return (int) Math.max(0, TRIAL_DAYS - used);
    }

    /**
     * The date of the evaluation activated on file, or null without one.
     */
    public static Date getActivationDate() {
        ActivationRecord record = readActivation();
        return record == null ? null : record.getDate();
    }

    /**
     * True with an activated license, or an evaluation that has days left.
     */
    public static boolean isValid() {
        // The license is tried first. For example, an evaluation activated 20 days ago passes
        // isActivated but has 0 days left, so the result is false.
        return tryActivate(getLicenseCompany(), getLicenseKey()) || (isActivated() && getRemainingTrialDays() > 0);
    }

    /**
     * Checks that the key is one issued to the company before it is sent for activation; throws
     * when it is not.
     */
    public static boolean activateEval(java.awt.Component parent, String company, String licenseKey) throws Exception {
        // getKeyInfo throws for a key that does not fit the company; its return value is not used
        // here.
        LicenseKeys.getKeyInfo(company, licenseKey);
        return true;
    }

    /**
     * The expiry date that the key carries, for the about box; "" when the key cannot be read or
     * carries none.
     */
    public static String decrypt(String company, String licenseKey) {
        try {
            BinaryRecord info = LicenseKeys.getKeyInfo(company, licenseKey);
            if (info.length <= 0)
                return "";
            return Messages.getFormatted("ProductSettings.Msg-Expires", "Expires {0}", DateFormat.getDateInstance().format(new Date(info.length)));
        } catch (Exception e) {
            return "";
        }
    }
}
