package com.torsalor.aquaeditor.options;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Properties;

import app.ui.ObjectTableModel4;
import app.ui.PropertyComboItem;
import app.ui.GuiUtils;
import app.ui.ServiceLogger;
import app.ui.SettingsStore;
import app.ui.StrictComboBox;

/**
 * abbreviations stored in a file. The defaults come from the global settings, the user's ones from the file replace them
 */
public class AbbreviationOptions {
    public static final String SQL_SECTION = "editors.sql";
    public static final String TEXT_SECTION = "editors.text";
    public static final String JAVA_SECTION = "editors.java";
    public static final String JAVASCRIPT_SECTION = "editors.javascript";
    public static final String HTML_SECTION = "editors.html";
    public static final String XML_SECTION = "editors.xml";

    public static final String EXPAND_ON_TAB = "tab";
    public static final String EXPAND_ON_SPACE = "space";
    public static final String EXPAND_ON_SHIFT_SPACE = "sspace";
    public static final String EXPAND_ON_ENTER = "enter";


    private static final String SECTION = ".abbreviations";

    private static final String expandSuffix = ".expand";            // like abbreviations.expand
    private static File abbreviationsFile;                            //where to load the abbreviations from


    /**
     * Created once by properties() and then kept, even when loading failed, so a later
     * setAbbreviationsFile() does not cause a reload.
     */
    private static java.util.Properties p;

    private static ServiceLogger err;

    static {
        err = ServiceLogger.getCallerLogger();
    }

    /**
     * use abbreviationsFile as location for storing/retrieving abbreviations
     */
    public static void setAbbreviationsFile(File abbreviationsFile) {
        AbbreviationOptions.abbreviationsFile = abbreviationsFile;
    }

    /**
     * Returns the cached user abbreviations. A missing file gives empty properties. Any other
     * failure, including no file being set, is logged and also leaves them empty.
     */
    protected static Properties properties() {
        if (p == null) {
            p = new Properties();
            try {
                if (abbreviationsFile == null) throw new Exception("please setAbbreviationsFile()");
                try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(abbreviationsFile))) {
                    p.load(in);
                }
            } catch (FileNotFoundException e) {
                // no stored abbreviations yet
            } catch (Exception e) {
                err.logError(e);
            }
        }
        return p;
    }

    private static final char ENTRY_SEPARATOR = 0;                    //separator between every entry
    private static final String FIELD_SEPARATOR = "\1";                //separator between the fields of an entry: abbreviation, text, description

    /**
     * Reads the abbreviations of section s, e.g. editors.sql. A stored user value replaces the
     * global default as a whole, not entry by entry. Entries without exactly three fields are
     * skipped, so an empty value gives an empty list.
     */
    public static ArrayList<Abbreviation2> getAbbreviations(String s) {
        ArrayList<Abbreviation2> abb = new ArrayList<Abbreviation2>();
        Properties gp = SettingsStore.getProperties();
        String defaultAbbreviations = gp.getProperty(s + AbbreviationOptions.SECTION);

        String abs = properties().getProperty(s + AbbreviationOptions.SECTION);
        if (abs != null) defaultAbbreviations = abs;

        if (defaultAbbreviations != null) {
            String[] e = defaultAbbreviations.split(String.valueOf(ENTRY_SEPARATOR));
            for (String ee : e) {
                String[] component = ee.split(FIELD_SEPARATOR);
                if (component.length != 3) continue;
                abb.add(new Abbreviation2(component[0], conv(component[1]), conv(component[2])));
            }
        }
        return abb;
    }

    /**
     * save all abbreviations of a section and the expand behaviour to the abbreviations file
     *
     * @param s    the section, e.g. editors.sql
     * @param abb  the abbreviations to store
     * @param jcb  the combo box with the expand behaviour (e.g. tab)
     */
    public static void save(String s, ObjectTableModel4<Abbreviation2> abb, StrictComboBox jcb) {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < abb.size(); ++n) {
            if (n != 0) sb.append(ENTRY_SEPARATOR);
            Abbreviation2 abv = abb.get(n);

            // Text and description pass through printable() so an empty one still occupies its
            // field. Without that, split drops trailing empty fields, "a" + FIELD_SEPARATOR + "b"
            // + FIELD_SEPARATOR gives two parts, and the entry is skipped on load.
            sb.
                    append(abv.getAbbreviation()).
                    append(FIELD_SEPARATOR).
                    append(printable(abv.getExpandedText())).
                    append(FIELD_SEPARATOR).
                    append(printable(abv.getDescription()));
        }

        Properties p = properties();
        // Writes into the shared cached properties, so later getAbbreviations() calls see the new
        // value without reading the file again.
        p.setProperty(s + SECTION, sb.toString());


        // auto expand behaviour
        p.setProperty(s + SECTION + expandSuffix, PropertyComboItem.getSelectedProperty(jcb));

        try {
            // A failed write is only logged; the in-memory value stays changed for the rest of the
            // session.
            GuiUtils.storeProperties(p, abbreviationsFile);
        } catch (Exception e) {
            err.logError(e);
        }

    }

    /**
     * Only the user file is consulted, not the global settings. Returns null when no behaviour was
     * saved for the section.
     */
    public static String getExpandOn(String s) {
        return properties().getProperty(s + SECTION + expandSuffix);
    }


    /**
     * null or empty values are stored as a marker, so that every entry keeps its three fields when split again
     */
    protected static String printable(String s) {
        if (s == null) return EMPTY_MARKER;
        if (s.length() == 0) return EMPTY_MARKER;
        return s;
    }

    /**
     * Must differ from both separators, or marked fields would be split apart again.
     */
    private static final String EMPTY_MARKER = "\2";

    /**
     * Inverse of printable() for values read back. The marker becomes an empty string; anything
     * else is returned as it is.
     */
    protected static String conv(String s) {
        if (EMPTY_MARKER.equals(s)) return "";
        return s;
    }

    /**
     * apply the stored abbreviations to all editors again
     */
    public static void reset() {
        // Uses the cached properties, not the file on disk, and pushes each section to its
        // editor's shared instance.
        SQLEditorOptionSettings.setAbbreviations(getAbbreviations(SQL_SECTION), getExpandOn(SQL_SECTION));
        TextEditorOptionSettings.setAbbreviations(getAbbreviations(TEXT_SECTION), getExpandOn(TEXT_SECTION));
        JavaEditorOptionSettings.setAbbreviations(getAbbreviations(JAVA_SECTION), getExpandOn(JAVA_SECTION));
        JavascriptEditorOptionSettings.setAbbreviations(getAbbreviations(JAVASCRIPT_SECTION), getExpandOn(JAVASCRIPT_SECTION));
        HTMLEditorOptionSettings.setAbbreviations(getAbbreviations(HTML_SECTION), getExpandOn(HTML_SECTION));
        XMLEditorOptionSettings.setAbbreviations(getAbbreviations(XML_SECTION), getExpandOn(XML_SECTION));
    }
}
