/*
 * Directory-only file chooser that starts in the last directory saved under a property key and
 * records the user's choice back under that key. The saved path is looked up statically before the
 * chooser is built, and chooseFile stores the new path in the shared settings properties.
 */
package app.ui;

import java.awt.Component;
import java.io.File;
import java.util.Properties;

import javax.swing.JFileChooser;

public class PersistentFileChooser extends JFileChooser {

   private Component parent;
   private String propertyKey;
   private String approveText;

   public PersistentFileChooser(Component parent, String propertyKey, boolean openMode, String title, String approveText) {
      // The start directory is found through a static helper because instance fields cannot be
      // used before super returns.
      super(getSavedDirectory(propertyKey));

      this.parent = parent;
      this.propertyKey = propertyKey;
      this.approveText = approveText;
      setDialogTitle(title);
      setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
   }

   /**
    * Gives null when the key is unset or the stored path no longer exists; JFileChooser then falls
    * back to the user's default directory.
    */
   protected static String getSavedDirectory(String propertyKey) {
      Properties p = SettingsStore.getProperties();
      String path = p.getProperty(propertyKey, null);
      if (path != null && !new File(path).exists()) {
         path = null;
      }
      return path;
   }

   /**
    * Returns null when the dialog is cancelled or closed, and only an approved choice overwrites
    * the stored path.
    */
   public File chooseFile() {
      int _result = this.showDialog(parent, approveText);

      if (_result == JFileChooser.APPROVE_OPTION) {
         File selectedFile = this.getSelectedFile();
         Properties p = SettingsStore.getProperties();
         // The absolute path is stored, so the next chooser built with the same key opens in this
         // directory.
         p.setProperty(propertyKey, selectedFile.getAbsolutePath());
         return selectedFile;
      }

      else return null;
   }
}
