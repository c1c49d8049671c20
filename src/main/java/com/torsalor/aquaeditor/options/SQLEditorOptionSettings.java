/*
 * Singleton settings for SQL editors. The filter accepts every MIME type starting with text/sql
 * except the type of the SQL results kit, so one set of inherited setters reaches every SQL
 * variant at once. As in the sibling classes, the static block starts completion support before
 * the instance is created.
 */
package com.torsalor.aquaeditor.options;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.logging.Logger;

import com.torsalor.aquaeditor.SQLResultsKit;

import org.netbeans.editor.EditorUI;
import org.netbeans.editor.Settings;
import org.netbeans.editor.SettingsChangeListener;
import org.netbeans.editor.WeakEventListenerList;
import org.netbeans.modules.editor.completion.CompletionImpl;

/**
 * editor options for the SQL editor
 */
public class SQLEditorOptionSettings extends BaseEditorOptionSettings {

    private static Logger log = Logger.getLogger(SQLEditorOptionSettings.class.getName());

    static {
        // initialise the completion support before the settings are created
        CompletionImpl.get();
    }

    private static SQLEditorOptionSettings o = new SQLEditorOptionSettings();

    private boolean listenerInstalled = false;
    private SettingsChangeListener settingsListener = null;
    /**
     * Because the keys are weak, an EditorUI that is no longer used elsewhere can be collected
     * without being removed from this map.
     */
    WeakHashMap<EditorUI, Boolean> textLimitStates = new WeakHashMap<>();

    public static SQLEditorOptionSettings getI() {
        return o;
    }

    private static Util.Filter mimeFilter = new Util.Filter() {

        // mimeType must not be null, because startsWith is called on it directly. For example,
        // "text/sql-x" passes unless it equals SQLResultsKit.MIME_TYPE.
        public boolean accept(String mimeType) {
            // text/sql and each database system's text/sql-<system>, as KitInfo registers them
            return mimeType.startsWith("text/sql") && !SQLResultsKit.MIME_TYPE.equals(mimeType);
        }
    };

    @Override protected  Util.Filter getMimeFilter() {
        return mimeFilter;
    }

    private void refreshEditorUis() {
        try {
            Field f1 = Settings.class.getDeclaredField("listenerList");
            f1.setAccessible(true);
            SettingsChangeListener[] o1 = (SettingsChangeListener[]) ((WeakEventListenerList) f1.get(null)).getListeners(SettingsChangeListener.class);
            for (SettingsChangeListener scl : o1) {
                if ((scl instanceof EditorUI)) {
                    EditorUI eui = (EditorUI) scl;
                    // get EditorUI.textLimitLineVisible
                    Field f2 = EditorUI.class.getDeclaredField("textLimitLineVisible");
                    f2.setAccessible(true);
                    Boolean val = (Boolean) f2.get(eui);
                    boolean diff = !val.equals(this.textLimitStates.get(eui));
                    if (diff) {
                        // remember the value so that changes can be detected
                        this.textLimitStates.put(eui, val);
                        EditorUI.class.getDeclaredMethod("getKitClass").setAccessible(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs at info level and then applies the abbreviations through the singleton.
     * AbbreviationOptions.reset calls it with the editors.sql section.
     */
    static public void setAbbreviations(ArrayList < Abbreviation2 > abb, String expandOn) {
        log.info("Setting abbreviations on SQLKit");
        SQLEditorOptionSettings.getI().setAbbrev(abb, expandOn);
    }
}
