/*
 * Holds one process-wide settings store. setInstance must be called before getProperties or
 * saveProperties, because both call the stored instance directly.
 */
package app.ui;

import java.util.Properties;

public abstract class SettingsStore {

   private static SettingsStore instance;


   public abstract Properties readProperties();

   public abstract Properties getDefaultProperties();

   public abstract void save();

   public void onSave() {
   }

   public static SettingsStore getInstance() {
      return instance;
   }

   public static void setInstance(SettingsStore instance) {
      SettingsStore.instance = instance;
   }

   public static Properties getProperties() {
      return instance.readProperties();
   }

   /**
    * Calls onSave, which does nothing unless a subclass overrides it; it does not call save.
    */
   public static void saveProperties() {
      instance.onSave();
   }
   
}
