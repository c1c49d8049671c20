/*
 * Menu action that, for the file currently chosen in a file tree controller, opens a dialog
 * comparing it with its HEAD revision.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

/**
 * Action to compare a file with its HEAD revision
 */
public class CompareHeadAction extends AbstractAction {
  
  /** The file source */
  FileTreeController fileSource;
  
  public CompareHeadAction(FileTreeController fileSource) {
    super(Messages.get("VCCompareHeadAction.name", "Compare with &HEAD Revision"),
          EditorResources.getIcon("MENU_EMPTY"));
    this.fileSource = fileSource;    
  }
  
  public void actionPerformed(ActionEvent ev) {
    File file = fileSource.getFile();
    // Directories are skipped, so the action does nothing for them.
    if (!file.isDirectory()) {
      CompareHeadDialog dialog = new CompareHeadDialog(
          this, fileSource.getFrame(), 
          Messages.getFormatted("VCCompareHeadAction.dialogTitle", "Compare {0}", file.getName()),
          file);
      dialog.open();
    }
  }
}
