package app.ui;

import java.io.File;

import javax.swing.JFrame;

class FolderChooserDialog extends MoveFolderDialog {
  final FileDialogHostFolderChooserListener context;

  FolderChooserDialog(FileDialogHostFolderChooserListener _context, JFrame owner, String title, String initialFolder) {
    super(owner, title, initialFolder);
    context = _context;
  }

  @Override
  public void moveItem(String initialDir, String name) throws Exception {
    // Construct a File instance
    File provided = new File(name);

    // A bare name with no parent is resolved against initialDir. A path that has a parent is used
    // as given.
    if (provided.getParentFile() == null) {
      provided = new File(initialDir, name);
    }

    // Obtain canonical paths
    File cdir = provided.getCanonicalFile();
    File pdir = context.target.getContext().getFile().getCanonicalFile();

    // Check if chosen folder is different from the project folder
    if (pdir.equals(cdir)) {
      throw new Exception(Messages.get("SVNManager.Msg-ProvideDifferentFolder", "Please provide a different folder"));
    }

    // Check whether chosen folder is inside the project
    if (!isSameOrDescendant(pdir, cdir)) {
      throw new Exception(Messages.get("SVNManager.Msg-ProvideFolderSameProj",
          "Please provide folder name within the same project"));
    }

    // Move the item into the chosen folder, keeping its name
    context.target.moveTo(new File(cdir, context.target.getFile().getName()));
  }
}
