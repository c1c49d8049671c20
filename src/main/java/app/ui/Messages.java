package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Poruke aplikacije
 */
public class Messages {
    /**
     * Simplified Chinese language
     */
    public static final String LANG_SIMPLIFIED_CHINESE = "简体中文";
    /**
     * Traditional Chinese language
     */
    public static final String LANG_TRADITIONAL_CHINESE = "繁體中文";

    /**
     * Czech language
     */
    public static final String LANG_CZECH = "Čeština";

    /**
     * Danish language
     */
    public static final String LANG_DANISH = "Dansk";

    /**
     * Dutch language
     */
    public static final String LANG_DUTCH = "Nederlands";

    /**
     * English (US)
     */
    public static final String LANG_ENGLISH_US = "English (US)";

    /**
     * English (UK)
     */
    public static final String LANG_ENGLISH_UK = "English (UK)";

    /**
     * Estonian language
     */
    public static final String LANG_ESTONIAN = "Eesti";

    /**
     * Finnish language
     */
    public static final String LANG_FINNISH = "Suomi";

    /**
     * French language
     */
    public static final String LANG_FRENCH = "Français";

    /**
     * German language
     */
    public static final String LANG_GERMAN = "Deutsch";

    /**
     * Greek language
     */
    public static final String LANG_GREEK = "Ελληνικά";

    /**
     * Hindi language
     */
    public static final String LANG_HINDI = "हिन्दी";

    /**
     * Italian language
     */
    public static final String LANG_ITALIAN = "Italiano";

    /**
     * Japanese language
     */
    public static final String LANG_JAPANESE = "日本語";

    /**
     * Korean language
     */
    public static final String LANG_KOREAN = "한국어";

    /**
     * Lao language
     */
    public static final String LANG_LAO = "ພາສາລາວ";

    /**
     * Norwegian Language
     */
    public static final String LANG_NORWEGIAN = "Norsk";

    /**
     * Nynorsk Language
     */
    public static final String LANG_NYNORSK = "Nynorsk";

    /**
     * Norwegian Bokmål language
     */
    public static final String LANG_NORWEGIAN_BOKMAL = "Norsk Bokmål";

    /**
     * Polish language
     */
    public static final String LANG_POLISH = "Polski";

    /**
     * Portuguese language
     */
    public static final String LANG_PORTUGUESE = "Português";

    /**
     * Portuguese (Brazil) language
     */
    public static final String LANG_PORTUGUESE_BR = "Português (Brasil)";

    /**
     * Russian language
     */
    public static final String LANG_RUSSIAN = "Русский";

    /**
     * Spanish language
     */
    public static final String LANG_SPANISH = "Español";

    /**
     * Swedish language
     */
    public static final String LANG_SWEDISH = "Svenska";

    /**
     * Prevodilac
     */
    private static Translator defaultProvider;

    /**
     * Model za prevodjenje
     */
    private static Translator provider;

    /**
     * Test rezim
     */
    private static boolean testMode = false;

    /**
     * Show keys
     */
    private static boolean showKeys = false;

    /**
     * Resursi
     */
    private static PromptBundle bundle = new PromptBundle();

    /**
     * Dobavi poruku sa kljucem.
     *
     * @param key          kljuc (text za koji se pronalazi odgovarajuci)
     * @param defaultValue podrazumevani tekst
     * @return prevedena poruka
     */
    public static String get(String key, String defaultValue) {
        // get and getFormatted go through the bundle; lookup and getFormattedLocale go through
        // provider instead.
        return bundle.get(key, defaultValue);
    }

    /**
     * Dobavi formatiranu poruku
     *
     * @param key          kljuc
     * @param defaultValue podrazumevana vrednost
     * @param args         opcioni parametrii formataru teksta
     * @return formatirana poruka
     */
    public static String getFormatted(String key, String defaultValue, Object... args) {
        return bundle.formatPrompt(key, defaultValue, args);
    }

    /**
     * The question asked before an operator is dropped.
     */
    public static String confirmDropOperator(String operatorName) {
        return getFormatted("ManageOperatorDrop.msgConfirmDropOperator", "Are you sure you want to DROP the operator {0}?", operatorName);
    }

    /**
     * Dobavi formatirani tekst u skladu sa lokalnim jezikom
     *
     * @param key          kljuc
     * @param defaultValue podrazumevana vrednost
     * @param locale       jezik
     * @param args         polja za formatizaciju
     * @return formatirana poruka
     */
    public static String getFormattedLocale(String key, String defaultValue, Locale locale, Object... args) {
        // Translation and test-mode marking happen in lookup; args are applied afterwards.
        String text = lookup(key, defaultValue, locale);
        return format(text, args);
    }

    /**
     * Provera prevoda na odgovarajuci jezik
     *
     * @param key          kljuc
     * @param defaultValue podrazumevana vrednost
     * @param locale       jezik
     * @return prevedeni tekst
     */
    public static String lookup(String key, String defaultValue, Locale locale) {
        // provider is never null after class init: setProvider maps null to the default.
        String text = provider.translate(key, locale);
        // A missing translation falls back to defaultValue.
        if (text == null) {
            text = defaultValue;
        }

        // In test mode every result is prefixed with a bullet, plus the key when showKeys is set:
        // key "A.name", default "Name" gives "A.name•Name" or "•Name".
        if (testMode) {
            if (showKeys) {
                text = key + '\u2022' + text;
            } else {
                text = '\u2022' + text;
            }
        }

        return text;
    }

    /**
     * Formatiranje teksta
     *
     * @param text tekst za formatirannje
     * @param args polja
     * @return rezultat formatiranja
     */
    public static String format(String text, Object... args) {
        MessageFormat2 formatter = new MessageFormat2(text, args);
        return formatter.format();
    }

    /**
     * Dadavanje jezičke podrške
     *
     * @param name   naziv
     * @param locale jezik
     * @throws IOException
     */
    public static void load(String name, Locale locale) throws IOException {
        // Both load overloads add translations to the bundle only; provider is unaffected.
        bundle.loadFromClasspath(name, locale);
    }

    /**
     * Dadavanje jezičke podrške
     *
     * @param file   fajl sa prevodima
     * @param locale jezik
     * @throws IOException
     */
    public static void load(File file, Locale locale) throws IOException {
        bundle.loadFromDirectory(file, locale);
    }

    /**
     * Isprazni model prevoda
     */
    public static void clear() {
        // Empties the bundle; provider and test settings stay.
        bundle.clear();
    }

    /**
     * Setovanje modela prevoda
     *
     * @param translator model prevoda, null za podrazumevani
     */
    public static void setProvider(Translator translator) {
        // null restores the NullTranslator created at class load rather than leaving no provider.
        if (translator == null) {
            provider = defaultProvider;
        } else {
            provider = translator;
        }

    }

    /**
     * Dobavljanje lokalizacije
     *
     * @param text kultura za prevodjenje
     * @return lokalizacija
     */
    public static Locale parseLocale(String text) {
        // "en" gives a language-only locale, "en_US" adds a country, "no_NO_NY" adds a variant;
        // four or more parts throw IllegalArgumentException and null text throws
        // NullPointerException.
        String[] parts = text.split("_");
        Locale locale = null;
        switch (parts.length) {
            case 1:
                locale = new Locale(parts[0]);
                break;
            case 2:
                locale = new Locale(parts[0], parts[1]);
                break;
            case 3:
                locale = new Locale(parts[0], parts[1], parts[2]);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return locale;
    }

    /**
     * Podesavanje testnog rezima
     *
     * @param enabled da li da ne
     */
    public static void setTestMode(boolean enabled) {
        testMode = enabled;
        // The bundle keeps its own flag, so both must be set together.
        bundle.setTestMode(enabled);
    }

    /**
     * Pocetak sa testnim modom
     */
    public static void initTestMode() {
        // "1" enables test mode without keys, "2" with keys; any other value or none turns it off.
        String property = System.getProperty("i18n.test.mode");
        if ("1".equals(property)) {
            setTestMode(true);
            bundle.setShowKey(false);
            showKeys = false;
        } else if ("2".equals(property)) {
            setTestMode(true);
            bundle.setShowKey(true);
            showKeys = true;
        } else {
            // showKeys is left as is; it is only read while test mode is on.
            setTestMode(false);
        }

    }

    static {
        // Runs after the field initializers above, so bundle exists and provider is set before any
        // lookup.
        defaultProvider = new NullTranslator();
        provider = defaultProvider;
    }
}
