/*
 * Holds the ordered key binding categories of one named keymap, plus a static default and a static
 * current profile. The no-argument constructor registers itself as both and must run before the
 * name-based constructor. The name-based constructor copies the default, then overlays bindings
 * read through ProductSettings.loadKeymap. setProperties writes categories out in the same key
 * format the loader parses, and copyFrom builds new KeyBinding objects from each source binding.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.KeyStroke;

public class KeyBindingProfile {

    private static final String DEFAULT_NAME = Messages.get("ActionKeyBindingProfile.Default", "Default");
    /**
     * Set only by the no-argument constructor; the name-based constructor copies from it.
     */
    private static KeyBindingProfile defaultProfile;
    private static KeyBindingProfile currentProfile;
    ArrayList<KeyBindingCategory> categories = new ArrayList<KeyBindingCategory>();
    private String profileName;
    private boolean editable;

    /**
     * Creates an editable copy of the source profile under the given name.
     */
    public KeyBindingProfile(String name, KeyBindingProfile source) {
        profileName = name;
        editable = true;
        copyFrom(source);
    }

    public KeyBindingProfile() {
        // Builds the read-only built-in profile, which starts with no categories, and makes it
        // both default and current; a later call replaces both.
        currentProfile = this;
        defaultProfile = this;
        profileName = DEFAULT_NAME;
        editable = false;
    }

    /**
     * This constructor will attempt to load the keymap with the matching
     * name on top of a copy of the default profile.
     */
    public KeyBindingProfile(String name) {
        profileName = name;
        editable = true;
        // Needs the default profile to exist, since copyFrom dereferences it.
        copyFrom(defaultProfile);
        try {
            // Indexes categories by name so that loaded keys attach to the copied categories
            // instead of creating duplicates.
            HashMap<String, KeyBindingCategory> categorizedBindings = new HashMap<String, KeyBindingCategory>();
            for (KeyBindingCategory category : categories) {
                categorizedBindings.put(category.getCategoryName(), category);
            }
            Properties profile = ProductSettings.loadKeymap(name);
            // An empty keymap leaves the plain copy of the default.
            if (profile.size() <= 0) {
                return;
            }
            Enumeration<Object> e = profile.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                String propertyValue = profile.getProperty(key);
                // key format: <letter>.<category>.<binding id>
                String categoryName = key.split("[.]")[1].replaceAll("\\~", " ");
                // Assumes a one-letter prefix. For example, "B.File~Menu.save" splits to category
                // "File~Menu", which becomes "File Menu". Since ~ and space are each one
                // character, substring(2 + 9 + 1) = substring(12) yields the binding id "save".
                String propertyKey = key.substring(2 + categoryName.length() + 1);
                KeyBindingCategory category = categorizedBindings.get(categoryName);
                // A category that is not in the default is appended after the copied ones.
                if (category == null) {
                    category = new KeyBindingCategory(categoryName);
                    addCategory(category);
                    categorizedBindings.put(categoryName, category);
                }
                KeyBinding kb = KeyBinding.fromPropertyValue(propertyKey, propertyValue);
                // Values that KeyBinding.fromPropertyValue cannot turn into a binding come back
                // null and are dropped.
                if (kb != null) {
                    category.addBinding(kb);
                }
            }
            categorizedBindings.clear();
        } catch (Exception x) {
            // Any failure while loading discards the partial changes and falls back to a fresh
            // copy of the default. An exception from the earlier copyFrom is outside this try.
            copyFrom(defaultProfile);
            x.printStackTrace();
            System.out.println("Error reading keymap: resetting to default keymap.");
        }
    }

    public static KeyBindingProfile getDefault() {
        return defaultProfile;
    }

    public static KeyBindingProfile getCurrent() {
        return currentProfile;
    }

    public static void setCurrent(KeyBindingProfile profile) {
        currentProfile = profile;
    }

    public String getProfileName() {
        return this.profileName;
    }

    public void setKeyStroke(String category, String binding, KeyStroke stroke) {
        // Sets the stroke on the first binding with that ID found in a category of that name, then
        // stops; unknown names change nothing.
        for (KeyBindingCategory cat : categories) {
            if (cat.getCategoryName().equals(category)) {
                Iterable<KeyBinding> bindings = cat.allBindings();
                for (KeyBinding nb : bindings) {
                    if (nb.getID().equals(binding)) {
                        nb.setKeyStroke(stroke);
                        return;
                    }
                }
            }
        }
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void addCategory(KeyBindingCategory category) {
        categories.add(category);
    }

    public Iterable<KeyBindingCategory> getCategories() {
        return new ForwardingIterable(this);
    }

    public void setProperties(Properties properties) {
        // Each category gets a letter prefix by position, A for the first and B for the second,
        // and spaces in its name become ~. This produces keys such as "A.File~Menu.open", which
        // the name-based constructor reads back. Existing keys in properties are overwritten;
        // others are kept.
        int ascii = 0;
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (KeyBindingCategory category : categories) {
            String prefix = alphabet.substring(ascii, ascii + 1);
            String catName = category.getCategoryName().replaceAll("[ ]", "~");
            for (KeyBinding binding : category.allBindings()) {
                String propName = prefix + '.' + catName + '.' + binding.getID();
                properties.setProperty(propName, binding.toPropertyValue());
            }
            ascii++;
        }
    }

    private void copyFrom(KeyBindingProfile source) {
        // Replaces the categories with new ones built from source, copying only each category's
        // namedBindings into new KeyBinding objects.
        categories.clear();
        for (KeyBindingCategory category : source.getCategories()) {
            KeyBindingCategory copy = new KeyBindingCategory(category.getCategoryName());
            for (KeyBinding binding : category.namedBindings()) {
                copy.addBinding(new KeyBinding(binding));
            }
            addCategory(copy);
        }
    }
}
