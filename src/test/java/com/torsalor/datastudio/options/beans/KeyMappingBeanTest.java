/*
 * Exercises KeyMappingBean, the model behind the keymap options page: copying the built-in keymap,
 * rebinding a shortcut, activating, saving and deleting a keymap. All settings and keymap files go
 * under a temporary home that is set before ProductSettings is first used. Each test works in the
 * same order: initializeProperties, pick a profile, expand the table and select a row, change a
 * keystroke, then updateProperties to write the result into a settings Properties object. Before
 * each test a keymap is built whose Text Editor category binds copy to ctrl C and paste to ctrl V.
 */
package com.torsalor.datastudio.options.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.ui.KeyBinding;
import app.ui.KeyBindingCategory;
import app.ui.KeyBindingProfile;
import app.ui.ProductSettings;

class KeyMappingBeanTest {

    /**
     * Static so it already exists when the BeforeAll method runs.
     */
    @TempDir
    static Path home;

    /**
     * Runs before any test touches ProductSettings, so saved settings and keymap files land in the
     * temporary directory and not in the real home.
     */
    @BeforeAll
    static void settingsUnderTemporaryHome() {
        // ProductSettings.DATA_DIR is fixed from user.home when the class loads.
        System.setProperty("user.home", home.toString());
    }

    @BeforeEach
    void defaultKeymap() {
        KeyBindingProfile defaults = new KeyBindingProfile();
        KeyBindingCategory editor = new KeyBindingCategory("Text Editor");
        editor.putBinding("copy", "Copy", true, KeyStroke.getKeyStroke("ctrl C"));
        editor.putBinding("paste", "Paste", true, KeyStroke.getKeyStroke("ctrl V"));
        defaults.addCategory(editor);
    }

    /**
     * Walks every category of the profile and returns the keystroke of the first binding with this
     * ID, or null when none has it.
     */
    private static KeyStroke keyStroke(KeyBindingProfile profile, String id) {
        for (KeyBindingCategory category : profile.getCategories())
            for (KeyBinding binding : category.allBindings())
                if (binding.getID().equals(id))
                    return binding.getKeyStroke();
        return null;
    }

    /**
     * Shared setup: copyProfile returns null when the copy is accepted, and after expandAll row 1
     * is the binding that the tests below then read back as copy with ctrl shift C.
     */
    private static KeyMappingBean copyAndRebindCopy(String name) {
        KeyMappingBean bean = new KeyMappingBean();
        bean.initializeProperties();
        assertNull(bean.copyProfile(name));
        bean.setCurrentProfile(name);
        bean.getCurrentTableModel().expandAll();
        bean.selectRow(1);
        bean.updateBindingKeyStroke(KeyStroke.getKeyStroke("ctrl shift C"));
        return bean;
    }

    @Test
    void aShortcutChangedInACopiedKeymapIsSavedAndAppliedAtTheNextStart() {
        // Activating the edited copy is what marks the key mapping as changed.
        KeyMappingBean bean = copyAndRebindCopy("Mine");
        bean.activateCurrentProfile();
        assertTrue(bean.isKeyMappingChanged());
        // updateProperties writes the active keymap into the settings read from getInstance2, and
        // saveSettings then stores them, so the reload below sees "Mine".
        bean.updateProperties(ProductSettings.getInstance2().readProperties());
        ProductSettings.saveSettings();

        // The next start reads the active keymap from the saved settings, as AppLauncher does.
        String keymap = ProductSettings.loadProperties(ProductSettings.PFILE_PROPERTIES).getProperty(KeyMappingBean.ACTIVE_KEYMAP);
        assertEquals("Mine", keymap);
        // Loading the saved keymap by name shows only the rebound copy changed: paste keeps ctrl V
        // and the built-in keymap still has ctrl C.
        KeyBindingProfile applied = new KeyBindingProfile(keymap);
        assertEquals(KeyStroke.getKeyStroke("ctrl shift C"), keyStroke(applied, "copy"));
        assertEquals(KeyStroke.getKeyStroke("ctrl V"), keyStroke(applied, "paste"));
        assertEquals(KeyStroke.getKeyStroke("ctrl C"), keyStroke(KeyBindingProfile.getDefault(), "copy"));
    }

    @Test
    void theBuiltInKeymapCannotBeEditedOrDeleted() {
        // Without a copy, the current profile is the built-in one: the keystroke change and the
        // delete are both ignored and nothing counts as changed.
        KeyMappingBean bean = new KeyMappingBean();
        bean.initializeProperties();
        bean.getCurrentTableModel().expandAll();
        bean.selectRow(1);
        assertNotNull(bean.getCurrentBinding());
        bean.updateBindingKeyStroke(KeyStroke.getKeyStroke("ctrl shift C"));
        bean.deleteCurrentProfile();
        assertFalse(bean.isKeyMappingChanged());
        assertEquals(KeyStroke.getKeyStroke("ctrl C"), keyStroke(KeyBindingProfile.getDefault(), "copy"));
        // copyProfile returns a non-null value when it refuses a name: the built-in keymap's own
        // name, a name with a slash, and a blank name.
        assertNotNull(bean.copyProfile(KeyBindingProfile.getDefault().getProfileName()));
        assertNotNull(bean.copyProfile("a/b"));
        assertNotNull(bean.copyProfile(" "));
        assertFalse(bean.isKeyMappingChanged());
    }

    @Test
    void deletingTheActiveKeymapRemovesItsFileAndMakesTheDefaultActive() {
        // After activation, updateProperties writes the keymap to keymaps/Gone.properties under
        // DATA_DIR.
        KeyMappingBean bean = copyAndRebindCopy("Gone");
        bean.activateCurrentProfile();
        Properties settings = ProductSettings.getInstance2().readProperties();
        bean.updateProperties(settings);
        File file = new File(ProductSettings.DATA_DIR, "keymaps" + File.separator + "Gone.properties");
        assertTrue(file.isFile());

        // Reinitializing and selecting "Gone" again deletes the keymap just saved; the next
        // updateProperties on the same settings removes the file and sets the active keymap back
        // to the built-in one.
        bean.initializeProperties();
        bean.setCurrentProfile("Gone");
        bean.deleteCurrentProfile();
        bean.updateProperties(settings);
        assertFalse(file.exists());
        assertEquals(KeyBindingProfile.getDefault().getProfileName(), settings.getProperty(KeyMappingBean.ACTIVE_KEYMAP));
        assertFalse(bean.getProfileListModel().contains("Gone"));
    }
}
