/*
 * A settings initializer registered under NAME. When the settings system builds a kit's map, it
 * calls updateSettingsMap, which writes two boolean entries only for BaseSQLKit itself.
 */
package com.torsalor.aquaeditor;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.util.Map;

import org.netbeans.editor.Settings.AbstractInitializer;

/**
 * Settings that every SQL kit shares: they are set on BaseSQLKit, so each kit that sets none of
 * its own finds them there. The line numbers and the status bar start as the SQL editor options
 * say.
 */
public class SaSQLStdSettingsInitializer extends AbstractInitializer {
   public static final String NAME = "sql-shared-settings-initializer"; // NOI18N

   public SaSQLStdSettingsInitializer() {
      super(NAME);
   }

   public void updateSettingsMap(Class kitClass, Map settingsMap) {
      // This is an exact class match rather than isAssignableFrom, so subclasses of BaseSQLKit get
      // no entries of their own here.
      if (kitClass == BaseSQLKit.class) {
         // Each value is read from OptionSettings at the moment the map is built, and falls back
         // to the matching OptionSettingsDefaults constant.
         settingsMap.put("line-number-visible", Boolean.valueOf(OptionSettings.getPropertyBool(OptionSettings.EDITOR_LINE_NUMBERS,
                                                                                           OptionSettingsDefaults.EDITOR_LINE_NUMBERS)));
         settingsMap.put("status-bar-visible", Boolean.valueOf(OptionSettings.getPropertyBool(OptionSettings.EDITOR_STATUS_BAR_VISIBLE,
                                                                                           OptionSettingsDefaults.EDITOR_STATUS_BAR_VISIBLE)));
      }
   }
}
