/*
 * Dialog that shows a version control settings panel built for the controller's file, inside an
 * 8-pixel margin. Executing it commits the panel and returns whether the commit succeeded, and a
 * window listener is attached for the dialog's opening.
 */
package app.ui;

import javax.swing.border.EmptyBorder;

public class VersionControlPropertiesDialog extends StandardDialog2 {
  ServerConfigPanel versionPanel;

  public VersionControlPropertiesDialog(FileTreeController fileInfo) {
    super(fileInfo.getSelection().getFrame(), 600, 400);
    this.versionPanel = fileInfo.createItem(fileInfo.getFile(), false, null, null);
    this.versionPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
    this.addContent(this.versionPanel);
    this.addWindowListener(new VersionDialogOpenListener(this));
  }

  @Override
  public String getTitle() {
    return Messages.get("PropertiesDialog.title", "Version Control Properties");
  }

  @Override
  public boolean execute() {
    return this.versionPanel.commit();
  }

}
