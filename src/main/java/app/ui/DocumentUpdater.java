/*
 * Keeps the dialog's selected-path label in step with its file-name text field. On each insert or
 * remove it joins the selected folder's path with the typed name: for a file node it uses the
 * parent folder, for a folder node the folder itself, and otherwise the typed name alone.
 */
package app.ui;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentUpdater implements DocumentListener
{
  final RemoteDirBrowseDialog dialog;

  DocumentUpdater(RemoteDirBrowseDialog dialog)
  {
    this.dialog = dialog;
  }

  protected void update()
  {
    BaseTreeNode node = this.dialog.tree.getSelectedNode();
    // a selected file that the filter rejects leaves the label unchanged
    if ((this.dialog.tree.getSelectedNode() instanceof TreeConnFileNode) && (this.dialog.fileFilter != null))
    {
      File file = new File(((TreeConnFileNode)node).filePath);
      if (!this.dialog.fileFilter.accept(file))
        return;
    }
    Object folder;
    if ((node instanceof TreeConnFileNode))
    {
      folder = (FolderNode)node.getParent();
      String str = ((FolderNode)folder).path + this.dialog.fileNameField.getText();
      this.dialog.setSelectedLabel(str);
    }
    else if ((node instanceof FolderNode))
    {
      folder = (FolderNode)node;
      String str = ((FolderNode)folder).path + this.dialog.fileNameField.getText();
      this.dialog.setSelectedLabel(str);
    }
    else
    {
      this.dialog.setSelectedLabel(this.dialog.fileNameField.getText());
    }
  }

  public void insertUpdate(DocumentEvent event)
  {
    update();
  }

  public void removeUpdate(DocumentEvent event)
  {
    update();
  }

  /**
   * Fires only for attribute changes, which do not change the typed name.
   */
  public void changedUpdate(DocumentEvent event)
  {
  }
}
