/*
 * Image viewer panel with a zoomable view beside a list of previews, a toolbar, and commands to
 * open, save, print and copy. Images enter through loadFiles or loadImageData, which replace the
 * preview list with FilePreviewImageIcon entries and select the first one. setContents and
 * setContent put raw bytes into the view through setImageBytes. The current file and imageData
 * fields are shared state: save and saveAs write imageData through writeFile, which then makes the
 * written file current. Toolbar buttons send command strings to actionPerformed, which dispatches
 * them to the file, print, copy and zoom methods.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.list.ImagePreviewList;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;

public class ImagePanel2 extends CPanelView implements ActionListener {
  /**
   * Status codes that openFile switches on, where 0 stands for cancel.
   */
  protected static final int NOT_MODIFIED = 2;
  protected static final int SAVE = 3;
  protected static final int SAVE_AS = 4;
  protected static final int DISCARD = 5;
  protected static final int DISCARD_ALL = 6;
  /**
   * These command strings are set on the zoom buttons in createToolBar and matched in
   * actionPerformed, so both places must use the same values.
   */
  static final String ZOOM_IN_COMMAND = "ZOOM_IN";
  static final String ZOOM_OUT_COMMAND = "ZOOM_OUT";
  protected String title;

  /**
   * file is null while the document is untitled, and getTitle and isUntitled are both derived from
   * it.
   */
  protected File file;
  /**
   * These bytes are what save, saveAs and copy act on.
   */
  protected byte[] imageData;

  protected CollapsibleSplitPane splitPane;
  protected JScrollPane imageScroll;
  protected ImagePanel imageView;
  protected JScrollPane listScroll;
  protected ImagePreviewList imageList;
  JPanel listPanel;
  JPanel viewPanel;
  /**
   * This stays negative until addNotify has sized the list panel once; it is then set to 1 so
   * later calls leave the size alone.
   */
  int dividerSet = -1;


  public ImagePanel2(ActionListener commandProcessor) {
    super();
    // Both panels must exist before initComponents, which lays them out and fills them.
    listPanel = new JPanel();
    viewPanel = new JPanel();
    initComponents(commandProcessor);
  }


  public void loadFiles(List<File> files) {
    DefaultListModel model = (DefaultListModel) imageList.getModel();
    // Existing entries are dropped, so each call replaces the list rather than appending to it.
    model.removeAllElements();

    Iterator<File> iter = files.iterator();
    while (iter.hasNext()) {
      File file = iter.next();
      // The image is loaded through Toolkit for the preview icon, and readFileBytes reads the same
      // file again to keep its raw bytes. Those bytes are null if reading failed.
      Image image = Toolkit.getDefaultToolkit().getImage(file.getAbsolutePath());
      model.addElement(new FilePreviewImageIcon(this, new ImageIcon(image), file, readFileBytes(file)));
    }

    // Selecting index 0 fires the list's selection listeners, including the
    // PreviewSelectionListener added in initComponents. On an empty list, JList ignores the call.
    imageList.setSelectedIndex(0);
  }

  public void loadFile(File file){
    List<File> list = new ArrayList<File>();
    // Wrapping one file in a list means loading it also clears any earlier entries.
    list.add(file);

    loadFiles(list);
  }

  /**
   * Sets the contents of this document.
   *
   * @param file
   * @param imagedata
   */
  final void setContents(
    final File file,
    final byte[] imagedata
  ) {
    // setImageBytes clears file, so file must be assigned after it. updateTitles then reads the
    // new file.
    this.setImageBytes(imagedata);

    this.file = file;
    updateTitles();
  }


  public void closeFile(){
    DefaultListModel model = (DefaultListModel)imageList.getModel();
    model.removeElementAt(imageList.getSelectedIndex());
    // The selection is cleared after the entry is removed from the model.
    imageList.setSelectedIndex(-1);

    // A blank 1 by 1 image replaces the view so the removed picture is no longer shown.
    imageView.setImage(createImage(1, 1));
    repaint();
  }


  public void selectNextImage(){
    // The selection wraps around. With 3 images and index 2 selected, idx is 3, which equals the
    // size, so index 0 is selected. With no selection, -1 becomes 0.
    int idx = imageList.getSelectedIndex()+1;
    if (idx==imageList.getModel().getSize())
      imageList.setSelectedIndex(0);
    else
      imageList.setSelectedIndex(idx);
  }

  public void toggleFocus(){
    // Focus alternates between the image view and the preview list.
    if (!imageView.hasFocus())
      imageView.requestFocus();
    else
      imageList.requestFocus();
  }

  /**
   * Copies the whole file into memory in 1024-byte chunks. read returns -1 at end of stream, which
   * ends the loop. On IOException it shows a message naming the file's full path and returns null.
   */
  private byte[] readFileBytes(File file){
    byte[] barr = null;
    try{
      FileInputStream fis = new FileInputStream(file);
      if (fis == null)
        return null;

      //Create buffer.
      byte[] buffer = new byte[1024];
      BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);

      ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
      int size = 0;
      while ( (size = bufferedInputStream.read(buffer)) > 0) {
        out.write(buffer, 0, size);
      }
      bufferedInputStream.close();
      out.flush();

      barr = out.toByteArray();
    }
    catch(IOException io){
      DialogUtils.showMessageWithTitle(
        frame,
        Messages.getFormatted("ImagePanel.msgFailedToOpen", "Failed to open '{0}'.", file.getAbsolutePath()),
        Messages.get("ImagePanel.titleOpenFile", "Open"),
        JOptionPane.INFORMATION_MESSAGE
        );
    }

    return barr;
  }


  public void loadImageData(List<byte[]> imageData){
    DefaultListModel model = (DefaultListModel) imageList.getModel();
    model.removeAllElements();

    Iterator<byte[]> iter = imageData.iterator();
    while (iter.hasNext()) {
      byte[] abyte = iter.next();
      // Null arrays are skipped, so the list can end up with fewer entries than the input. These
      // entries carry no file.
      if (abyte != null){
        model.addElement(new FilePreviewImageIcon(this, new ImageIcon(abyte), null, abyte));
      }
    }

    imageList.setSelectedIndex(0);
  }

  private void setImageBytes(
    final byte[] imagedata
  ) {
    // Bytes set here do not belong to a file, so file is cleared. The document then counts as
    // untitled until setContents or writeFile assigns a file.
    this.file = null;
    this.imageData = imagedata;

    imageView.zoomIn();

    Image image = null;
    try {
      // Toolkit.createImage throws NullPointerException for a null array. That failure, or any
      // other, leaves image null, and null is then passed to the view.
      image = Toolkit.getDefaultToolkit().createImage(this.imageData);
    } catch (NullPointerException e) {
      // ignoriramo
      image = null;
    } catch (Exception e) {
      e.printStackTrace();
      // ignoriramo
      image = null;
    }

    imageView.setImage(image);
  }

  @Override
  public boolean isUntitled() {
    // Untitled means no file is set, as after setImageBytes or before the first successful write.
    return file == null;
  }

  /**
   * Init all the components
   *
   * @param commandProcessor command processor object
   */
  private void initComponents(ActionListener commandProcessor) {
    this.setBorder(new EtchedBorder());

    // set the title
    if (file != null) {
      // initComponents runs only from the constructor, while file is still null, so the else
      // branch sets the untitled title. getTitle recomputes the title later.
      this.title = this.file.getName();
    } else {
      title = UNTITLED_TITLE;
    }

    this.imageView = new ImagePanel(this, null);
    this.imageScroll = new JScrollPane(imageView);
    imageScroll.setAutoscrolls(true);

    imageList = new ImagePreviewList(new DefaultListModel());
    imageList.setShowDetails(4);
    imageList.setCellDimension(new Dimension(250, 130));
    // Only one preview can be selected at a time.
    imageList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // The listener receives this panel as its argument.
    imageList.addListSelectionListener(new PreviewSelectionListener(this));

    listScroll = new JScrollPane(imageList);
    listScroll.setAutoscrolls(true);

    viewPanel.setLayout(new BorderLayout());
    viewPanel.add(imageScroll, BorderLayout.CENTER);

    listPanel.setLayout(new BorderLayout());
    listPanel.add(listScroll, BorderLayout.CENTER);

    splitPane = new CollapsibleSplitPane(
        SwingConstants.HORIZONTAL,
        false,
        viewPanel, listPanel,
        "vary", "flexible");
    splitPane.setOneTouchExpandable(true);
    splitPane.setDividerSize(7);

    this.setLayout(new BorderLayout());

    // The toolbar is built with this panel as its listener, so button commands reach
    // actionPerformed.
    this.add(createToolBar(this), BorderLayout.NORTH);
    this.add(splitPane, BorderLayout.CENTER);

    FileDropListener fdl = new FileDropListener(this);
    // The DropTarget constructor registers itself on imageView, so the new object need not be kept
    // in a field. Files dropped on the view go to FileDropListener.
    new DropTarget(imageView, DnDConstants.ACTION_LINK, fdl);
    // The view and the list each get their own ImageTransferHandler; copy uses the view's handler.
    imageView.setTransferHandler(new ImageTransferHandler());
    imageList.setTransferHandler(new ImageTransferHandler());
  }

  @Override
  public void addNotify() {
    Container c = getParent();
    // This runs once, the first time the panel is added to a parent taller than 10 pixels. The
    // list panel gets the height left after four fifths, using integer division. For a parent 503
    // high, 503/5*4 is 400, so the list gets 103.
    if (dividerSet<0 && c.getHeight()>10) {
      listPanel.setPreferredSize(new Dimension(-1, c.getHeight() - c.getHeight() / 5 * 4));
      dividerSet = 1;
    }
    super.addNotify();
  }

  /**
   * Command processor for actions like open, save, print, copy and zoom.
   *
   * @param ae action event to process
   */
  @Override
  public void actionPerformed(ActionEvent ae) {
    String command = ae.getActionCommand();
    // The option is read on every command but passed only to openFile.
    final boolean doNotPromptSaveForNewFile = OptionSettings.getPropertyBool(
      "querywindow.donotpromptsavefornewfile",
      false
    );
    // Command strings must match those set on the buttons in createToolBar. Any command not listed
    // here is ignored.
    if (command.equals("OPEN")) {
      openFile(ProductSettings.getInstance2().readProperties(), "document.dialog", doNotPromptSaveForNewFile);

      ProductSettings.getInstance2().saveSettings();
    } else if (command.equals("SAVE_QUERY")) {
      save(ProductSettings.getInstance2().readProperties(), "document.dialog");

      ProductSettings.getInstance2().saveSettings();
    } else if (command.equals("SAVE_QUERY_AS")) {
      saveAs(ProductSettings.getInstance2().readProperties(), "document.dialog");

      ProductSettings.getInstance2().saveSettings();
    } else if (command.equals("PRINT")) {
      print();
    } else if (command.equals("COPY")) {
      copy();
    } else if (command.equals(ZOOM_IN_COMMAND)) {
      imageView.zoomIn();
    } else if (command.equals(ZOOM_OUT_COMMAND)) {
      imageView.zoomOut();
    }
  }

  /**
   * Create toolbar for this Panel.
   *
   * @param commandProcessor
   * @return toolbar object.
   */
  public ButtonToolBar createToolBar(ActionListener commandProcessor) {
    // Each button has empty text, an icon, the command string that actionPerformed dispatches on,
    // and the given commandProcessor as its listener. Separators split the file, print, copy and
    // zoom groups.
    ShortcutButton button = null;

    ButtonToolBar toolbar = new ButtonToolBar();

    button = (new ShortcutButton(
      "",
      EditorResources.getIcon("MENU_OPEN"),
      "OPEN",
      commandProcessor,
      ResourceStrings.toolbarOpen));
    toolbar.add(button);

    button = (new ShortcutButton(
      "",
      EditorResources.getIcon("MENU_SAVE"),
      "SAVE_QUERY",
      commandProcessor,
      ResourceStrings.toolbarSave));
    toolbar.add(button);

    button = (new ShortcutButton(
      "",
      EditorResources.getIcon("MENU_SAVEAS"),
      "SAVE_QUERY_AS",
      commandProcessor,
      ResourceStrings.toolbarSaveAs));
    toolbar.add(button);

    toolbar.addSeparator();

    button = (new ShortcutButton(
      "",
      EditorResources.getIcon("MENU_PRINT"),
      "PRINT",
      commandProcessor,
      ResourceStrings.toolbarPrint));
    toolbar.add(button);

    toolbar.addSeparator();

    button = (new ShortcutButton(
      "",
      EditorResources.getIcon("MENU_COPY"),
      "COPY",
      commandProcessor,
      ResourceStrings.toolbarCopy));
    toolbar.add(button);

    toolbar.addSeparator();

    button = (new ShortcutButton(
      "",
      EditorResources.getIcon("TOOLBAR_ZOOMIN"),
      ZOOM_IN_COMMAND,
      commandProcessor,
      ResourceStrings.toolbarZoomIn));
    toolbar.add(button);

    button = (new ShortcutButton(
      "",
      EditorResources.getIcon("TOOLBAR_ZOOMOUT"),
      ZOOM_OUT_COMMAND,
      commandProcessor,
      ResourceStrings.toolbarZoomOut));
    toolbar.add(button);

    // A transparent panel holding a single space label closes the toolbar after the zoom buttons.
    JPanel empty = new JPanel();
    empty.setLayout(new FlowLayout(FlowLayout.LEFT));
    empty.add(new JLabel(" "));
    empty.setOpaque(false);
    toolbar.add(empty);

    return toolbar;
  }

  @Override
  public String getDisplayName() {
    return this.getTitle();
  }

  /**
   * @return Document title
   */
  @Override
  public String getTitle() {
    // The title is recomputed from file on every call, so it follows writeFile and setContents
    // without extra bookkeeping.
    if (this.file != null) {
      this.title = this.file.getName();
    } else {
      title = UNTITLED_TITLE;
    }

    return this.title;
  }

  /**
   * @return Icon for this Panel
   */
  @Override
  public Icon getIcon() {
    return EditorResources.getIcon("TAB_IMAGEEDITOR");
  }

  /**
   * Create file filters for file dialogs.
   */
  protected FileFilter[] createFileFilters() {
    // Order matters here, because openFile makes the filter at index 0 the default.
    FileFilter[] ffTypes = new FileFilter[3];

    ffTypes[0] = new PrimaryImageFileFilter(this);
    ffTypes[1] = new SecondaryImageFileFilter(this);
    ffTypes[2] = new TertiaryImageFileFilter(this);

    return ffTypes;
  }

  /**
   * Refresh this document
   */
  @Override
  public void refresh() {
  }

  /**
   * Used for setting properties.
   */
  @Override
  public void setProperties(final Properties ht) {
  }

  /**
   * Check if this document is modified.
   */
  @Override
  public boolean isModified() {
    return false;
  }

  /**
   * Open a file.
   *
   * @param ht Property list for navigating saved directory for opening file
   *           and saving file. This is done through "document.dialog" property.
   */
  public void openFile(final Properties ht, final String documentDialogPropName, final boolean promptSaveForNewFile) {
    int status = DISCARD;

    switch (status) {
      case SAVE:
        this.save(ht, documentDialogPropName);
        break;
      case SAVE_AS:
        this.saveAs(ht, documentDialogPropName);
        break;
      case DISCARD:
      case NOT_MODIFIED:
        break;
      case 0:
        return;
    }

    JFileChooser dialog = null;
    File file = null;

    // we check if the "document.dialog" property is set!
    String initialDirectory = "";
    // The chooser falls back to its default directory when ht is null, the property is missing or
    // empty, or the saved directory no longer exists.
    if (ht == null) {
      // property list is empty, we set to empty string
      initialDirectory = "";
    } else {
      // property list is not empty, we take the property value of "document.dialog"
      initialDirectory = ht.getProperty(documentDialogPropName, "");
    }

    // check the directory
    if (initialDirectory.length() > 0) {
      // the "document.dialog" property is set, so we will check to see if the
      // saved directory still exists
      File fInitialDirectory = new File(initialDirectory);
      if (fInitialDirectory.exists()) {
        dialog = new JFileChooser(initialDirectory);
      } else {
        dialog = new JFileChooser();
      }
    } else {
      dialog = new JFileChooser();
    }

    // Several files can be chosen, and together they replace the preview list through loadFiles.
    dialog.setMultiSelectionEnabled(true);

    FileFilter[] ffTypes = createFileFilters();
    FileFilter ffDefault = null;
    // Null entries are skipped, and only a non-null filter at index 0 becomes the default.
    if (ffTypes != null) {
      for (int i = 0; i < ffTypes.length; i++) {
        if (ffTypes[i] != null) {
          dialog.addChoosableFileFilter(ffTypes[i]);
          if (i == 0) {
            ffDefault = ffTypes[i];
          }
        }
      }
    }

    if (ffDefault != null) {
      dialog.setFileFilter(ffDefault);
    }

    dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int option = dialog.showDialog(frame, Messages.get("ImagePanel.titleOpen", "Open"));
    // Cancelling the dialog leaves the preview list unchanged.
    if (option == JFileChooser.APPROVE_OPTION) {
      loadFiles(Arrays.asList(dialog.getSelectedFiles()));
    }
  }

  protected String getModifiedMessage(String filename) {
    return Messages.getFormatted(
      "ImagePanel.was modified",
      "'{0}' was modified, save it?",
      filename);
  }


  private int confirmClose(boolean result, boolean promptSaveForNewFile) {
    int type = JOptionPane.YES_NO_CANCEL_OPTION;
    int default_type = JOptionPane.QUESTION_MESSAGE;

    String buttonTitleCancel = Messages.get("ImagePanel.titleCancel", "Cancel");
    String buttonTitleSave = Messages.get("ImagePanel.titleSave", "Save");
    String buttonTitleSaveas = Messages.get("ImagePanel.titleSaveas", "Save As...");
    String buttonTitleDiscard = Messages.get("ImagePanel.titleDiscard", "Discard");
    String buttonTitleDiscardall = Messages.get("ImagePanel.titleDiscardall", "Discard All");

    String windowTitle = Messages.get(
      "ImagePanel.titleModifiedTitle",
      "File Modified");
    String[] options = null;

    if (file == null) {
      if (promptSaveForNewFile) {
        return DISCARD;
      } else {
        if (result == true) {
          options = new String[4];
          options[0] = buttonTitleSaveas;
          options[1] = buttonTitleDiscard;
          options[2] = buttonTitleDiscardall;
          options[3] = buttonTitleCancel;
        } else {
          options = new String[3];
          options[0] = buttonTitleSaveas;
          options[1] = buttonTitleDiscard;
          options[2] = buttonTitleCancel;
        }

        int yesNo = DialogUtils.showCustomOptionDialog(
          frame,
          getModifiedMessage(getDisplayTitle()),
          windowTitle,
          type,
          default_type,
          null,
          options,
          buttonTitleCancel
          );

        type = yesNo;

        if (result == true) {
          switch (type) {
            // cancel button or default (Escape)
            case 3:
            case -1:
              type = 0;
              break;
            case 0:
              type = SAVE_AS;
              break;
            case 1:
              type = DISCARD;
              break;
            case 2:
              type = DISCARD_ALL;
              break;
            default:
              break;
          }
        } else {
          switch (type) {
            // cancel button or default (Escape)
            case 2:
            case -1:
              type = 0;
              break;
            case 0:
              type = SAVE_AS;
              break;
            case 1:
              type = DISCARD;
              break;
            default:
              break;
          }
        }
      }
    } else {
      if (result == true) {
        options = new String[4];
        options[0] = buttonTitleSave;
        options[1] = buttonTitleDiscard;
        options[2] = buttonTitleDiscardall;
        options[3] = buttonTitleCancel;
      } else {
        options = new String[4];
        options[0] = buttonTitleSave;
        options[1] = buttonTitleSaveas;
        options[2] = buttonTitleDiscard;
        options[3] = buttonTitleCancel;
      }
      int yesNo = DialogUtils.showCustomOptionDialog(
        frame,
        getModifiedMessage(file.getName()),
        windowTitle,
        type,
        default_type,
        null,
        options,
        buttonTitleCancel
        );

      type = yesNo;

      if (result == true) {
        switch (type) {
          // cancel button or default (Escape)
          case 3:
          case -1:
          case 4:
            type = 0;
            break;
          case 0:
            type = SAVE;
            break;
          case 1:
            type = DISCARD;
            break;
          case 2:
            type = DISCARD_ALL;
            break;
          default:
            break;
        }
      } else {
        switch (type) {
          // cancel button or default (Escape)
          case 3:
          case -1:
          case 4:
            type = 0;
            break;
          case 0:
            type = SAVE;
            break;
          case 1:
            type = SAVE_AS;
            break;
          case 2:
            type = DISCARD;
            break;
          default:
            break;
        }
      }
    }

    return type;
  }

  /**
   * Saves the file to disk.
   *
   * @param ht Property list for navigating saved directory for opening file
   *           and saving file. This is done through "document.dialog" property.
   */
  public int save(Properties ht, String documentDialogPropName) {
    // if the imageData is null then we exit
    if (imageData == null)  return 0;

    // if the current file is null then we call save as
    if (file == null) return saveAs(ht, documentDialogPropName);
    
    // Returns 0 when there are no image bytes and goes through saveAs when untitled. Otherwise it
    // writes to the current file. The result is 1 for success and 0 otherwise, as returned by
    // writeFile or saveAs.
    return writeFile(file);
  }

  /**
   * Shows a save dialog where the user must enter the name of the new file.
   *
   * @param ht Property list for navigating saved directory for opening file
   *           and saving file. This is done through "document.dialog" property.
   */
  public int saveAs(Properties ht, String documentDialogPropName) {
    // Returns 0 when the dialog is cancelled, an overwrite is declined or the new file can't be
    // created. In every other case it returns writeFile's result.
    JFileChooser dialog = null;
    // we check if the "document.dialog" property is set!
    String initialDirectory = "";
    if (ht == null) {
      // property list is empty, we set to empty string
      initialDirectory = "";
    } else {
      // property list is not empty, we take the property value of "document.dialog"
      initialDirectory = ht.getProperty(documentDialogPropName, "");
    }

    /* Check the directory */
    if (initialDirectory.length() > 0) {
      // the "document.dialog" property is set, so we will check to see if the
      // saved directory still exists
      File fInitialDirectory = new File(initialDirectory);
      if (fInitialDirectory.exists()) {
        dialog = new JFileChooser(initialDirectory);
      } else {
        dialog = new JFileChooser();
      }
    } else {
      dialog = new JFileChooser();
    }

    dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);

    int option = dialog.showDialog(frame, Messages.get("ImagePanel.saveAsButton", "Save As"));
    if (option == JFileChooser.APPROVE_OPTION) {
      // get the selected file
      File file = dialog.getSelectedFile();

      // The chosen folder is stored in ht under the given property name, so the next open or save
      // dialog starts there.
      ht.setProperty(documentDialogPropName, file.getParent());
      boolean overwrite = false;
      // An existing file is written only after an explicit YES in the overwrite prompt.
      if (file.exists()) {
        int yesNo = DialogUtils.showOptionDialog(
          frame,
          Messages.get("ImagePanel.msgFileExists", "This file already exists. Do you want to overwrite it?"),
          Messages.get("ImagePanel.titleOverwrite", "Overwrite"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE);

        // Only YES overwrites; No or closing the dialog declines.
        if (yesNo != JOptionPane.YES_OPTION) {
          overwrite = false;
          return 0;
        } else {
          overwrite = true;
        }
      }

      if (overwrite) {

      } else {
        // A new file is first created empty because File.canWrite returns false for a file that
        // doesn't exist, and writeFile checks canWrite.
        if (!file.exists()) {
          try {
            file.createNewFile();
          } catch (Exception e) {
            DialogUtils.showMessageWithTitle(
              frame,
              Messages.get("ImagePanel.msgFailedCreateNewFile", "Failed to create new file."),
              Messages.get("ImagePanel.titleNewFile", "New File"),
              JOptionPane.INFORMATION_MESSAGE
              );
            return 0;
          }
        }
      }

      return writeFile(file);
    }
    return 0;
  }

  /**
   * Writes file
   *
   * @param pfile file object
   * @return success or failure
   */
  public int writeFile(File pfile) {
    // canWrite is false for a missing or read-only file. In that case the warning names the full
    // path and nothing is written.
    if (!pfile.canWrite()) {
      DialogUtils.showMessageWithTitle(
        frame,
        Messages.getFormatted("ImagePanel.msgReadOnlyFile", "The file '{0}' is read-only. Access was denied", pfile.getAbsolutePath()),
        Messages.get("ImagePanel.titleAccessDenied", "Access Denied"),
        JOptionPane.WARNING_MESSAGE
        );

      return 0;
    }

    try {
      // The chosen file becomes current before the write, so getTitle and isUntitled reflect it
      // from then on.
      this.file = pfile;
      OutputStream os = new FileOutputStream(pfile);
      // FileOutputStream truncates the file, so imageData replaces its whole content.
      os.write(imageData);
      os.close();
    } catch (Exception e) {
      DialogUtils.showMessageWithTitle(
        frame,
        Messages.getFormatted("ImagePanel.msgFailedSave", "Failed to save '{0}'.", pfile.getAbsolutePath()),
        Messages.get("ImagePanel.titleSaveFile", "Save"),
        JOptionPane.INFORMATION_MESSAGE
        );

      return 0;
    }

    try {
      // A failure here returns 0 even though the bytes have already been written.
      updateTitles();
    } catch (Exception e) {
      DialogUtils.showMessageWithTitle(
        frame,
        Messages.get("ImagePanel.msgFailedDocSettings", "Failed to set document settings."),
        Messages.get("ImagePanel.titleSaveSettings", "Save"),
        JOptionPane.INFORMATION_MESSAGE
        );

      return 0;
    }

    return 1;
  }

  /**
   * Print out this panel.
   */
  public void print() {
    // Opens a preview dialog for this panel, titled with the frame's current title.
    new SqlPreviewDialog(
      frame,
      frame.getTitle(),
      this).setVisible(true);
  }

  /**
   * Copy the image to the system clipboard.
   */
  public void copy() {
    // Copying needs both stored bytes and an image shown in the view; otherwise nothing reaches
    // the clipboard.
    if (imageData == null)  return;

    if ( imageView.hasImage() ) {
        // Use copy/paste from TransferHandler
        TransferHandler th = imageView.getTransferHandler();
        Clipboard clipboard = frame.getToolkit().getSystemClipboard();
        // The export goes through the view's ImageTransferHandler, set in initComponents, in COPY
        // mode.
        th.exportToClipboard( imageView, clipboard, TransferHandler.COPY );
    }
  }


  public void setContent(byte[] imagedata){
    // Unlike setContents, this leaves file null and does not update the titles.
    setImageBytes(imagedata);
  }

  public void loadImages(List<byte[]> imagedata){
    // Same as loadImageData: the list is replaced and null arrays are skipped.
    loadImageData(imagedata);
  }
}
