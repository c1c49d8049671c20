/*
 * Manages the new, open, save and save-as cycle for one document shown in a frame, and leaves
 * reading, writing and creation to the abstract load, save and create methods. Its state is the
 * current file, that file's last-modified time and a modified flag. setFile clears the flag, while
 * modified() and setModified set it. Each user action first goes through promptSave, whose result
 * constants decide whether to save, discard or stop, and every write goes through saveToFile,
 * which returns CLOSE on success and CANCEL otherwise. fileChanged is called after most state
 * changes so the subclass can react.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public abstract class FileDocument {
	
	/**
	 * These are the results of promptSave and the save methods. promptSave converts dialog button
	 * indexes into these values, so the raw index and the constant differ: the Save As button can
	 * be index 0 or 1, but it always becomes SAVE_AS, 4.
	 */
	public static final int CANCEL = 0;
	public static final int CLOSE = 1;
	public static final int NOT_MODIFIED = 2;
	public static final int SAVE = 3;	// Save existing file
	public static final int SAVE_AS = 4;
	public static final int DISCARD = 5;

	private JFrame frame;
	private File file;
	private long timestamp;
	/**
	 * Key under which the last used directory is read from, and set in, the product settings
	 * properties.
	 */
	private String directoryKey;
	private String extension; // the extension this page saves to, may also be null. Always string including the dot (e.g. ".sql")
	/**
	 * Added to every chooser after the built-in filters. The array may be null, and addFileFilters
	 * skips a null array.
	 */
	private FileFilter[] filters;
	private boolean modified = false;
	
	protected static ServiceLogger log = ServiceLogger.getCallerLogger();

  public abstract void fileChanged(File file);
  public abstract boolean create();
  public abstract void load(File file);
  public abstract void save(File file);

  public FileDocument(JFrame owner, String extension, final String directoryKey, FileFilter... filters) {
    this.frame = owner;
    this.extension = extension;
    this.directoryKey = directoryKey;
    this.filters = filters;
  }

  

  public FileFilter[] getFileFilters() {
    return filters;
  }
  
  public boolean isModified() {
    return modified;
  }

	/**
	 * Only the first change after a clean state calls fileChanged, so repeated edits do not call
	 * it again.
	 */
	public void modified() {
		if (!modified) {
			modified = true;
			fileChanged(this.file);
		}
	}

  /**
   * Unlike modified(), this calls fileChanged every time, even when the flag keeps its value.
   */
  public void setModified(boolean modified) {
  	this.modified = modified;
    fileChanged(this.file);
  }



	/**
	 * Returns NOT_MODIFIED without asking when nothing has changed. With no file yet, the dialog
	 * offers Save As, Discard and Cancel, because plain Save has no target; otherwise Save is
	 * added first. For example, with a file set, clicking Discard gives index 2, which becomes
	 * DISCARD (5).
	 */
	protected int promptSave() {
    if (isModified()) {
      String saveText = Messages.get("OpenFileLogic.button.Save", "Save");
      String saveAsText = Messages.get("OpenFileLogic.button.SaveAs", "Save As...");
      String cancelText = Messages.get("OpenFileLogic.button.Cancel", "Cancel");
      String discardText = Messages.get("OpenFileLogic.button.Discard", "Discard");
      String title = Messages.get("OpenFileLogic.button.FileModified", "File Modified");
      Icon icon = null;
      
      String message = Messages.get("OpenFileLogic.confirm.save", "File was modified, save it?");
      if (this.file == null) {
        int choice = DialogUtils.showCustomOptionDialog(frame, message, title,
            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
            icon, new String[]{saveAsText, discardText, cancelText}, cancelText);
        switch (choice) {
          case JOptionPane.CLOSED_OPTION:
          case 2: choice = CANCEL; break;
          case 0: choice = SAVE_AS; break;
          case 1: choice = DISCARD; break;
        }
        return choice;
      } else {
        int choice = DialogUtils.showCustomOptionDialog(frame, message, title,
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                icon, new String[]{saveText, saveAsText, discardText, cancelText}, cancelText);
        switch (choice) {
          case JOptionPane.CLOSED_OPTION:
          case 4: // should never get this, cancelText is last, but just in case
          case 3: choice = CANCEL; break;
          case 0: choice = SAVE; break;
          case 1: choice = SAVE_AS; break;
          case 2: choice = DISCARD;
        }
        return choice;
      }
    } else {
      return NOT_MODIFIED;
    }
  }

  /**
   * Checks for unsaved modifications, then creates a new file page.
   */
  public void newFile() {
    // Cancel at the prompt, or a save that fails or is cancelled, stops the new page.
    switch (promptSave()) {
      case CANCEL: return;
      case SAVE:
      	if (save2() == CANCEL) return;
        break;
      case SAVE_AS:
      	if (saveAs() == CANCEL) return;
      	break;
    }
    // This is also reached on DISCARD and NOT_MODIFIED. If create reports failure, the current
    // file is kept, but fileChanged still runs.
    if (create()) {
    	setFile(null);
    }
    fileChanged(this.file);
  }

  public void open() {
    switch (promptSave()) {
      case CANCEL: return;
      case SAVE:
      	if (save2() == CANCEL) return;
        break;
      case SAVE_AS:
      	if (saveAs() == CANCEL) return;
      	break;
    }
    JFileChooser fc = new JFileChooser();

    // Get the previous directory used
    Properties cfg = ProductSettings.getInstance2().readProperties();
    String dir = cfg.getProperty(directoryKey, "");
    // An empty value means no directory was stored, so the chooser starts in the user's home
    // directory instead.
    if (dir.length() > 0) {
      fc.setCurrentDirectory(new File(dir));
      fc.rescanCurrentDirectory();
    } else {
    	// Fall back to the user's home directory
    	fc.setCurrentDirectory(new File(System.getProperty("user.home", "")));
    	fc.rescanCurrentDirectory();
    }
    
    // This code adds the "All files" filter back in
    FileFilter[] filters = fc.getChoosableFileFilters();
    // Removing every filter and then re-adding the accept-all filter puts it first, ahead of the
    // document's own filters. A failure while re-adding it is ignored.
    if (filters != null) {
      for (FileFilter filter : filters) {
        fc.removeChoosableFileFilter(filter);
      }
    }
    try {
      FileFilter allFilter = fc.getAcceptAllFileFilter();
      if (allFilter != null) {
        fc.addChoosableFileFilter(allFilter);
      }
    } catch (Exception ex) {
      // ignore
    }
    // End of code for AcceptAll filter
    
    addFileFilters(fc);
    
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (fc.showDialog(frame, Messages.get("OpenFileLogic.button.Open", "Open")) == JFileChooser.APPROVE_OPTION) {
      File file = fc.getSelectedFile();
      // The chosen file's folder is set under directoryKey before loading, so the setting changes
      // even if loading then fails.
      cfg.setProperty(directoryKey, file.getParent());
      loadFile(file);
    }

  }

	protected void addFileFilters(JFileChooser fc) {
	  FileFilter[] filters = getFileFilters();
	  if (filters != null) {
	    for (FileFilter filter : filters) {
	      fc.addChoosableFileFilter(filter);
	    }
	  }
	}


	/**
	 * Same prompt and save handling as open(), but it loads the given file without showing a
	 * chooser.
	 */
	public void open(File file) {
    switch (promptSave()) {
      case CANCEL: return;
      case SAVE: 
      	if (save2() == CANCEL) return;
        break;
      case SAVE_AS:
      	if (saveAs() == CANCEL) return;
      	break;
    }
		loadFile(file);
  }

  /**
   * The file and the modified state change only after load returns. Any Throwable is logged and
   * reported, and the previous file stays in place.
   */
  protected void loadFile(File file) {
    try {
      load(file);
      // Successfully loaded
      setFile(file);
      fileChanged(this.file);
    } catch (Throwable t) {
      log.logError(t);

      // Error loading
      showOpenError(file, t);
    }
  }
  
  public void showOpenError(File file, Throwable t) {
  	String message = Messages.getFormatted("OpenFileLogic.error.FailedOpen", "Failed to open '{0}'.", file.getAbsolutePath());
  	DialogUtils.showMessageWithTitle(frame, message, Messages.get("OpenFileLogic.error.rirle.OpenFile", "Open"), JOptionPane.INFORMATION_MESSAGE);
  }


	/**
	 * Save the file if it has been modified, prompting user, etc.
	 * @return CLOSE or CANCEL after saving an existing file, CANCEL if the user cancels,
	 * otherwise the choice made at the prompt
	 */
	public int confirmSave() {
		// Only CANCEL, whether from the prompt or from a failed Save As, returns early without
		// calling fileChanged. SAVE becomes the result of save2, which is CLOSE or CANCEL. A
		// successful Save As, DISCARD and NOT_MODIFIED each return their own constant.
		int choice = promptSave();
	  switch (choice) {
	    case CANCEL: return choice;
	    case SAVE:
	    	choice = save2();
	      break;
	    case SAVE_AS:
	    	if (saveAs() == CANCEL) {
	    		choice = CANCEL;
	    		return choice;
	    	}
	    	break;
	  }
	 	fileChanged(this.file);
	  return choice;
	}

	/**
	 * With no file yet, this behaves like Save As; otherwise it writes straight to the current
	 * file without asking.
	 */
	public int save2() {
    if (this.file == null) {
      return saveAs();
    } else {
      return saveToFile(this.file);
    }
  }

  public File getFile() {
    return file;
  }

	/**
	 * A blank name fails, and an existing target passes. Otherwise an empty file is created and
	 * closed to probe the folder, then deleted in finally. Only the probe reaches finally, because
	 * an existing file returns before the try.
	 */
	protected boolean canCreateFile(JFileChooser fc, File file) {
		if (GuiUtils.isBlank(file.getName())) {
			return false;
		} else {
			File file2 = withExtension(file);
			if (file2.exists()) {
				return true;
			}
			// See if we can create the file
			try {
				GuiUtils.closeQuietly(new FileOutputStream(file2));
				return true;
			} catch (Exception e) {
				return false;
			} finally {
				file2.delete();
			}
		}
	}

  /**
   * Prompts the user for a filename to save this file as.
   * @return Either CANCEL or CLOSE if the file was saved
   */
  public int saveAs() {
    // Get the previous directory used
    Properties cfg = ProductSettings.getInstance2().readProperties();
    // A stored directory that no longer exists, or no stored value at all, becomes null before it
    // is passed to the chooser.
    String dir = cfg.getProperty(directoryKey, "");
    
    if (dir.length() > 0) {
      File file = new File(dir);
      if (!file.exists()) {
        dir = null;
      }
    } else {
      dir = null;
    }

    JFileChooser fc = new FileNameValidatingChooser(this, dir);

    addFileFilters(fc);

    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    if (fc.showDialog(frame, Messages.get("OpenFileLogic.title.SaveAsDialog", "Save As")) == JFileChooser.APPROVE_OPTION) {
      // The extension is added before the existence check, so "report" with ".sql" is checked, and
      // saved, as "report.sql".
      File saveTo = withExtension(fc.getSelectedFile());
      String parent = saveTo.getParent();
	    if (parent != null) {
	    	cfg.setProperty(directoryKey, parent);
	    }
      if (saveTo.exists()) {
        int choice = DialogUtils.showOptionDialog(frame,
          Messages.getFormatted("OpenFileLogic.confirm.Overwrite", "File '{0}' already exists. Do you want to overwrite it?",
            saveTo.getName()),
          Messages.get("OpenFileLogic.confirm.title.Overwrite", "Overwrite"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);
        // Only YES_OPTION goes on to overwrite.
        if (choice != JOptionPane.YES_OPTION) {
          return CANCEL;
        }
      } else {
        try {
          // The new file is created before saving. If that fails, nothing is written and CANCEL is
          // returned.
          saveTo.createNewFile();
        } catch (Exception e) {
          DialogUtils.showMessageWithTitle(frame,
            Messages.get("OpenFileLogic.error.FailedCreateNewFileSave", "Failed to create new file."),
            Messages.get("OpenFileLogic.error.dialog.title.NewFileSave", "New File"),
            JOptionPane.INFORMATION_MESSAGE);
          return CANCEL;
        }
      }

      return saveToFile(saveTo);
    } 
    return CANCEL;
  }

  protected int saveToFile(File file) {
    // The read-only check applies only to an existing file; a missing file is left for save to
    // create or fail on.
    if (file.exists()) {
      if (!file.canWrite()) {
        DialogUtils.showMessageWithTitle(frame, Messages.getFormatted("OpenFileLogic.error.AccessDenied", "The file '{0}' is read-only. Access was denied", file.getAbsolutePath()),
          Messages.get("OpenFileLogic.error.dialog.title.AccessDenied", "Access Denied"),
          JOptionPane.WARNING_MESSAGE);
        return CANCEL;        
      }
    }
  	try {
  		save(file);
  		// On success, the file and timestamp are updated and the document is marked clean. Any
  		// Throwable from save keeps the old file and modified flag and returns CANCEL.
  		modified = false;
  		setFile(file);
      fileChanged(this.file);
    } catch (Throwable t) {
      showSaveError(file, t);
    	return CANCEL;
    }
    return CLOSE;
  }

  public void showSaveError(File file, Throwable t) {
    String message;
		// A MemoryException is shown with its own message and is not logged. Other errors are
		// logged and shown with a generic message that names the path.
		if (t instanceof MemoryException) {
			// the actual exception message here is important
			message = t.getMessage(); 
		} else {
	    log.logError(t);
	    message = Messages.getFormatted("OpenFileLogic.error.FailedToSave", "Failed to save '{0}'.", file.getAbsolutePath());
		}
    DialogUtils.showMessageWithTitle(frame, message,
      Messages.get("OpenFileLogic.error.dialog.title.SaveFailed", "Save"),
      JOptionPane.INFORMATION_MESSAGE);
  }

	protected void setFile(File file) {
		this.file = file;
		// A null file gets -1, and File.lastModified gives 0 when the file does not exist.
		timestamp = file == null ? -1 : file.lastModified();
		modified = false;
	}

	public String getPath() {
		return this.file == null ? "" : this.file.getAbsolutePath();
	}

  protected File withExtension(File file) {
  	File saveTo = file;
  	String withExtension = this.extension;
  	// The suffix test ignores case: with ".sql", "Report.SQL" stays as it is, while "report"
  	// becomes "report.sql" in the same folder. A blank extension leaves every name unchanged.
  	if (!GuiUtils.isBlank(withExtension)) {
  		if (!file.getName().toUpperCase().endsWith(withExtension.toUpperCase())) {
        saveTo = new File(file.getParentFile(), file.getName() + withExtension);
      }
  	}
  	return saveTo;
  }
  
}
