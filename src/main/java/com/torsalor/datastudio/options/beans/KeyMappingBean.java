/*
 * Backs the key mapping options page. It keeps the list of keymap profile names, the profile
 * objects loaded so far, the profile shown in a tree table with its selected binding, and the name
 * of the active profile. initializeProperties must run first: it fills the name list and shows the
 * active profile. setCurrentProfile rebuilds the table model and selectRow picks a binding from
 * it. The edit methods change that binding or the profile list and set the changed flag.
 * updateProperties then deletes removed keymap files, writes every editable profile it holds,
 * records the active name and clears the flag.
 */
package com.torsalor.datastudio.options.beans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.KeyStroke;

import com.jidesoft.grid.DefaultExpandableRow;
import com.jidesoft.grid.TreeTableModel;

import app.ui.KeyBinding;
import app.ui.KeyBindingCategory;
import app.ui.KeyBindingProfile;
import app.ui.Messages;
import app.ui.ProductSettings;

/**
 * Key mapping options: the keymap profiles, the one shown on the page and the one in use. The
 * default profile is built in and read-only; the others are copies kept as properties files in
 * the keymaps folder, and the active name is kept in the settings under ACTIVE_KEYMAP.
 */
public class KeyMappingBean {
    public static final String ACTIVE_KEYMAP = "keymap.active";
    /**
     * Each profile is one file here, named after the profile plus KEYMAP_SUFFIX; for example, a
     * profile named Mine is stored as Mine.properties.
     */
    private static final String KEYMAP_DIR = ProductSettings.DATA_DIR + File.separator + "keymaps";
    private static final String KEYMAP_SUFFIX = ".properties";

    /**
     * After initializeProperties, index 0 is the default profile, and deleteCurrentProfile relies
     * on that. profiles holds only the profiles shown or copied so far, and removed holds the
     * names whose files updateProperties must delete.
     */
    private final Vector<String> profileNames = new Vector<String>();
    private final Map<String, KeyBindingProfile> profiles = new HashMap<String, KeyBindingProfile>();
    private final Set<String> removed = new HashSet<String>();
    private String activeProfileName;
    private KeyBindingProfile currentProfile;
    private KeymapModel currentModel;
    private EditableKeyBinding currentBinding;
    /**
     * Set by every edit and by activating another profile; cleared by initializeProperties and
     * updateProperties.
     */
    private boolean changed;

    /**
     * Lists the default profile and the saved keymaps, and shows the active one.
     */
    public void initializeProperties() {
        profileNames.clear();
        profiles.clear();
        removed.clear();
        changed = false;
        // A missing built-in profile is replaced by an empty one, so the list always has an entry
        // at index 0.
        KeyBindingProfile def = KeyBindingProfile.getDefault();
        if (def == null)
            def = new KeyBindingProfile();
        profileNames.add(def.getProfileName());
        profiles.put(def.getProfileName(), def);
        // Only file names are read here. They are sorted so saved keymaps list alphabetically
        // after the default. Files with another suffix are skipped, and a file named like the
        // default is not listed twice. A missing folder gives null and leaves only the default.
        String[] files = new File(KEYMAP_DIR).list();
        if (files != null) {
            Arrays.sort(files);
            for (String file : files) {
                String name = file.endsWith(KEYMAP_SUFFIX) ? file.substring(0, file.length() - KEYMAP_SUFFIX.length()) : null;
                if (name != null && !profileNames.contains(name))
                    profileNames.add(name);
            }
        }
        // A stored name with no listed file falls back to the default; for example,
        // keymap.active=Mine after Mine.properties is gone shows the default.
        activeProfileName = ProductSettings.getInstance().readProperties().getProperty(ACTIVE_KEYMAP, def.getProfileName());
        if (!profileNames.contains(activeProfileName))
            activeProfileName = def.getProfileName();
        setCurrentProfile(activeProfileName);
    }

    /**
     * Creates the profile object on first use and caches it, so later calls for the same name get
     * the same object.
     */
    private KeyBindingProfile profile(String name) {
        KeyBindingProfile p = profiles.get(name);
        if (p == null) {
            p = new KeyBindingProfile(name);
            profiles.put(name, p);
        }
        return p;
    }

    /**
     * Returns a new copy on each call, so callers must read it again after copyProfile or
     * deleteCurrentProfile.
     */
    public Vector getProfileListModel() {
        return new Vector<String>(profileNames);
    }

    public String getActiveProfileName() {
        return activeProfileName;
    }

    public String getCurrentProfileName() {
        return currentProfile == null ? null : currentProfile.getProfileName();
    }

    public boolean isProfileEditable() {
        return currentProfile != null && currentProfile.isEditable();
    }

    /**
     * Shows the named profile; an unknown name keeps the current one.
     */
    public TreeTableModel setCurrentProfile(String name) {
        // The model is rebuilt on every switch and the selected binding is cleared, because that
        // binding belonged to the old model's rows.
        if (name != null && profileNames.contains(name)) {
            currentProfile = profile(name);
            currentModel = new KeymapModel(currentProfile);
            currentBinding = null;
        }
        return currentModel;
    }

    public TreeTableModel getCurrentTableModel() {
        return currentModel;
    }

    /**
     * Makes the binding on the table row current; a category row or no row leaves none.
     */
    public void selectRow(int row) {
        // The row index is looked up in the current model; a category row gives a non-binding
        // object, so no binding is selected.
        Object r = currentModel == null ? null : currentModel.getRowAt(row);
        currentBinding = r instanceof EditableKeyBinding ? (EditableKeyBinding) r : null;
    }

    public EditableKeyBinding getCurrentBinding() {
        return currentBinding;
    }

    public void activateCurrentProfile() {
        // This only marks the change; the new active name reaches the settings and
        // KeyBindingProfile.setCurrent in updateProperties.
        if (currentProfile != null && !currentProfile.getProfileName().equals(activeProfileName)) {
            activeProfileName = currentProfile.getProfileName();
            changed = true;
        }
    }

    /**
     * Adds an editable copy of the current profile; returns the reason when the name cannot be
     * used, else null.
     */
    public String copyProfile(String newName) {
        String name = newName.trim();
        // Rejects blank names and names containing any of \ / : * ? " < > |, because the name
        // becomes a file name; for example, "My:Keys" is refused.
        if (name.length() == 0 || name.matches(".*[\\\\/:*?\"<>|].*"))
            return Messages.get("KeyMappingBean.Msg-InvalidName", "Please enter a valid keymap name.");
        if (profileNames.contains(name))
            return Messages.getFormatted("KeyMappingBean.Msg-NameExists", "A keymap named {0} already exists.", name);
        // The copy is listed but not shown; the caller switches to it with setCurrentProfile.
        profiles.put(name, new KeyBindingProfile(name, currentProfile));
        profileNames.add(name);
        removed.remove(name);
        changed = true;
        return null;
    }

    /**
     * Removes the current profile unless it is the read-only default. If it was active, the default
     * becomes active.
     */
    public void deleteCurrentProfile() {
        // Ends here when there is no current profile or the current profile is not editable, as
        // with the built-in default.
        if (!isProfileEditable())
            return;
        String name = currentProfile.getProfileName();
        profileNames.remove(name);
        profiles.remove(name);
        removed.add(name);
        if (name.equals(activeProfileName))
            activeProfileName = profileNames.get(0);
        changed = true;
    }

    public void clearShortcut() {
        // A null keystroke leaves the binding with no shortcut.
        updateBindingKeyStroke(null);
    }

    public void restoreKeyBinding() {
        if (currentBinding != null)
            updateBindingKeyStroke(currentBinding.getDefaultKeyStroke());
    }

    public void updateBindingKeyStroke(KeyStroke stroke) {
        // Nothing changes unless a binding is selected and both the profile and the binding are
        // editable; the data-changed event redraws the shortcut column.
        if (currentBinding == null || !isProfileEditable() || !currentBinding.isEditable())
            return;
        currentBinding.setKeyStroke(stroke);
        changed = true;
        currentModel.fireTableDataChanged();
    }

    /**
     * The name of another binding of the current profile that has the keystroke, or null.
     */
    public String findConflict(KeyBinding binding) {
        // A binding without a keystroke never conflicts. Bindings are compared by ID so a binding
        // never matches itself, and the first match in category order is returned, as "Edit: Copy"
        // for a binding named Copy in category Edit.
        if (currentProfile == null || binding.getKeyStroke() == null)
            return null;
        for (KeyBindingCategory category : currentProfile.getCategories())
            for (KeyBinding other : category.allBindings())
                if (!other.getID().equals(binding.getID()) && binding.getKeyStroke().equals(other.getKeyStroke()))
                    return getLocalizedNameHack(category.getCategoryName()) + ": " + other.getName();
        return null;
    }

    public boolean isKeyMappingChanged() {
        return changed;
    }

    /**
     * Saves the edited keymaps, deletes the removed ones, names the active one in the settings and
     * makes it the current profile.
     */
    public void updateProperties(Properties properties) {
        // Removed files are deleted before the editable profiles are written, so a name deleted
        // and then copied again in one session ends up written.
        properties.setProperty(ACTIVE_KEYMAP, activeProfileName);
        File dir = new File(KEYMAP_DIR);
        dir.mkdirs();
        for (String name : removed)
            new File(dir, name + KEYMAP_SUFFIX).delete();
        // Only profiles held in the map are written, which means those shown or copied in this
        // session. A write failure is printed, and the remaining profiles are still saved.
        for (KeyBindingProfile p : profiles.values()) {
            if (!p.isEditable())
                continue;
            Properties keymap = new Properties();
            p.setProperties(keymap);
            try (OutputStream out = new FileOutputStream(new File(dir, p.getProfileName() + KEYMAP_SUFFIX))) {
                keymap.store(out, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // profile() creates the active profile object if it was never shown in this session.
        KeyBindingProfile.setCurrent(profile(activeProfileName));
        changed = false;
    }

    /**
     * One row per binding of the profile: category, name and keystroke text.
     */
    public ArrayList getProfileKeyBindings(KeyBindingProfile profile) {
        // Category names here are the raw names, not the localized ones, and only named bindings
        // are listed.
        ArrayList rows = new ArrayList();
        for (KeyBindingCategory category : profile.getCategories()) {
            for (KeyBinding binding : category.namedBindings()) {
                ArrayList row = new ArrayList();
                row.add(category.getCategoryName());
                row.add(binding.getName());
                row.add(binding.toKeyStrokeString());
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The category's display name; categories are named in English by the code that builds them.
     */
    public static String getLocalizedNameHack(String categoryName) {
        // Spaces become underscores to form the message key, and the name itself is the fallback;
        // for example, "Text Editing" looks up KeyBindingCategory.Text_Editing.
        return Messages.get("KeyBindingCategory." + categoryName.replace(' ', '_'), categoryName);
    }

    /**
     * Searches the built-in profile linearly, by category name and then by binding ID; returns
     * null if there is no default or no match.
     */
    private static KeyStroke defaultKeyStroke(String category, String id) {
        KeyBindingProfile def = KeyBindingProfile.getDefault();
        if (def != null)
            for (KeyBindingCategory c : def.getCategories())
                if (c.getCategoryName().equals(category))
                    for (KeyBinding b : c.allBindings())
                        if (b.getID().equals(id))
                            return b.getKeyStroke();
        return null;
    }

    /** A category of the keymap table, with its bindings as child rows. */
    private static class CategoryRow extends DefaultExpandableRow {
        private final String name;

        CategoryRow(String name) {
            this.name = name;
        }

        public Object getValueAt(int column) {
            // Column 0 shows the localized category name; the shortcut column stays blank for
            // category rows.
            return column == 0 ? getLocalizedNameHack(name) : "";
        }
    }

    /** The profile's bindings by category, in the order they were added. */
    private static class KeymapModel extends TreeTableModel {
        /**
         * Each category becomes an expandable row whose children wrap its named bindings together
         * with their default keystrokes.
         */
        KeymapModel(KeyBindingProfile profile) {
            ArrayList rows = new ArrayList();
            for (KeyBindingCategory category : profile.getCategories()) {
                CategoryRow row = new CategoryRow(category.getCategoryName());
                for (KeyBinding binding : category.namedBindings())
                    row.addChild(new EditableKeyBinding(binding,
                        defaultKeyStroke(category.getCategoryName(), binding.getID())));
                rows.add(row);
            }
            setOriginalRows(rows);
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return column == 0 ? Messages.get("KeyMappingBean.column-Action", "Action")
                : Messages.get("KeyMappingBean.column-Shortcut", "Shortcut");
        }

        public Class getColumnClass(int column) {
            return column == 0 ? TreeTableModel.class : String.class;
        }
    }
}
