/*
 * Text editor panel that wraps an editor pane created for a MIME type, with a toolbar of command
 * buttons and a file drop target. Every constructor ends in initEditor, which sets the file and
 * display name, creates and wraps the pane, loads the file if one is given, and lays out the
 * toolbar above the editor. The mode field picks the tab icon in getIcon. It comes from an
 * EditorMode or the file's KitInfo, and the two type-string constructors leave it unset. The
 * modified state is read from the document's "modified" property.
 */
package app.ui;

import com.torsalor.aquaeditor.EditorMode;
import com.torsalor.aquaeditor.KitInfo;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.mainframe.ClipboardHistory;
import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;

public class ResultsTextView extends FileEditorPanel implements ActionListener
{
  /**
   * Loaded once per class. getIcon returns these for the JAVA and JAVASCRIPT modes.
   */
  public static final ImageIcon javascriptEditorIcon = IconLoader.loadElegantIcon("menu/menu_javascript_editor.png");
  public static final ImageIcon javaEditorIcon = IconLoader.loadElegantIcon("menu/menu_java_editor.png");
  /**
   * Stays null when the panel is built by the no-argument or type-string constructors.
   */
  private EditorMode mode;
  /**
   * Holds the file's name, or UNTITLED_TITLE when no file is bound.
   */
  protected String displayName;

  public ResultsTextView()
  {
    // No file and no listener, so the toolbar buttons are built with a null listener.
    this.initEditor(null, null, "text/plain", null);
  }

  public ResultsTextView(String type)
  {
    this.initEditor(null, null, type, null);
  }

  public ResultsTextView(EditorMode mode, ActionListener listener)
  {
    this.mode = mode;
    String type = null;
    // Maps the editor mode to the pane's MIME type; for example, XML gives "text/xml". Any mode
    // not listed falls back to "text/plain".
    switch(mode)
    {
      case JAVA:
        type = "text/x-java";
        break;
      case JAVASCRIPT:
        type = "text/javascript";
        break;
      case TEXT:
        type = "text/plain";
        break;
      case HTML:
        type = "text/html";
        break;
      case XML:
        type = "text/xml";
        break;
      default:
        type = "text/plain";
        break;
    }
    this.initEditor(null, null, type, listener);
  }

  public ResultsTextView(File file, BaseTreeNode handle, ActionListener listener)
  {
    // KitInfo supplies both the mode and the MIME type, so the icon and the pane's content type
    // come from the same lookup.
    KitInfo fInfo = KitInfo.getKitInfoOrDefault(file);
    this.mode = fInfo.mode;
    // The directory is set before initEditor, because initEditor loads the file.
    this.setDirectoryFromHandle(handle);
    this.initEditor(file, handle, fInfo.getType(), listener);
  }

  public ResultsTextView(File file, BaseTreeNode handle, EditorMode mode, FrameActionListener listener)
  {
    // The delegated constructor builds an empty pane with no file. The file is loaded afterwards,
    // once the directory has been set from the handle.
    this(mode,listener);
    this.setDirectoryFromHandle(handle);
    this.loadFile(file, handle, null);
  }

  @Override
  public boolean isUntitled()
  {
    return this.file == null;
  }

  private void initEditor(File file, BaseTreeNode handle, String type, ActionListener listener)
  {
    this.setBorder(new EtchedBorder());

    // The file is assigned first, because isUntitled, getFileName and loadFile all read this
    // field.
    this.file = file;
    if(this.file != null)
    {
      this.displayName = file.getName();
      boolean exists;
      if(this.file.exists())
        exists = true;
      else
        exists = false;
    }
    else
      this.displayName = UNTITLED_TITLE;

    // The pane must exist before the clipboard actions, the wrap component and loadFile can use
    // getEditorPane.
    this.bindEditorPane(PaneFactory.createNBEditorPane(type, true));
    ClipboardHistory.installClipboardActions(getEditorPane());

    editorComponent = PaneFactory.getNBEditorWrapComponent(getEditorPane());

    if(this.file != null)
      this.loadFile(file, handle, null);

    // Puts the caret at the start, so a freshly loaded file opens scrolled to the top.
    this.getEditorPane().setCaretPosition(0);

    this.setLayout(new BorderLayout());
    this.add(createToolBar(listener), BorderLayout.NORTH);
    this.add(editorComponent, BorderLayout.CENTER);
    // Layout happens after loading. The toolbar goes north and the wrapped editor fills the
    // center.
    this.addFocusListener(new FocusRequestListener(this));

    initExtras();

    EditorDropTarget editorDropTarget = new EditorDropTarget(this);
    // Drops onto the editor pane are accepted as link actions and handed to EditorDropTarget,
    // which works with openDroppedFile.
    new DropTarget(getEditorPane(), DnDConstants.ACTION_LINK, editorDropTarget);
  }

  @Override
  protected JPopupMenu createPopupMenu()
  {
    return this.buildEditableMenu();
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
  }

  /**
   * Each button carries a command string such as "SAVE_QUERY" and fires it at the given listener.
   * This panel's own actionPerformed does nothing, so that listener must handle every command. The
   * transparent panel at the end, holding a one-space label, only pads the toolbar.
   */
  public ButtonToolBar createToolBar(ActionListener listener)
  {
    ButtonToolBar toolBar = new ButtonToolBar();
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_NEW"), "NEW" , listener, ResourceStrings.toolbarNew));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_OPEN"), "OPEN", listener, ResourceStrings.toolbarOpen));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_SAVE"), "SAVE_QUERY" , listener, ResourceStrings.toolbarSave));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_SAVEAS"), "SAVE_QUERY_AS" , listener, ResourceStrings.toolbarSaveAs));
    toolBar.addSeparator();
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_PRINT"), "PRINT", listener, ResourceStrings.toolbarPrint));
    toolBar.addSeparator();
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_CUT"), "CUT" ,  listener, ResourceStrings.toolbarCut));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_COPY"), "COPY" ,  listener, ResourceStrings.toolbarCopy));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_PASTE"), "PASTE" ,  listener, ResourceStrings.toolbarPaste));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_UNDO"), "UNDO" ,  listener, ResourceStrings.toolbarUndo));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_REDO"), "REDO" ,  listener, ResourceStrings.toolbarRedo));
    toolBar.addSeparator();
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_FIND"), "FIND" ,  listener, ResourceStrings.toolbarFind));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_REPLACE"), "FIND_REPLACE" ,  listener, ResourceStrings.toolbarReplace));
    toolBar.addSeparator();
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_TOLOWER"), "TOLOWER" ,  listener, ResourceStrings.toolbarToLower));
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_TOUPPER"), "TOUPPER" ,  listener, ResourceStrings.toolbarToUpper));
    toolBar.addSeparator();
    toolBar.add(new ShortcutButton("", EditorResources.getIcon( "MENU_PREVIEWINBROWSER"), "PREVIEW_IN_BROWSER" ,  listener, ResourceStrings.toolbarPreviewInBrowser));
    JPanel toolPanel = new JPanel();
    toolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    toolPanel.add(new JLabel(" "));
    toolPanel.setOpaque(false);
    toolBar.add(toolPanel);
    return toolBar;
  }

  @Override
  public String getFileTypeName()
  {
    return this.getEditorPane().getText();
  }

  @Override
  public String getFileName()
  {
    if (this.file != null)
      return this.file.getName();

    // When no file is bound, this resets displayName to UNTITLED_TITLE as a side effect before
    // returning it.
    this.displayName = UNTITLED_TITLE;
    return displayName;
  }

  @Override
  public String getTitle()
  {
    return Messages.get( "EditorPanel.titleEditor", "Editor" );
  }

  @Override
  public Icon getIcon()
  {
    switch(mode)
    {
      case JAVA:
        return ResultsTextView.javaEditorIcon;
      case JAVASCRIPT:
        return ResultsTextView.javascriptEditorIcon;
      case TEXT:
        return EditorResources.getIcon( "TAB_EDITFILE");
      case HTML:
        return EditorResources.getIcon( "TAB_EDITHTMLFILE");
      case XML:
        return EditorResources.getIcon( "TAB_EDITXMLFILE");
      default:
        return EditorResources.getIcon( "TAB_TEXTEDITOR");
    }
  }

  @Override
  protected FileFilter[] getFileFilters()
  {
    return null;
  }

  @Override
  public void refresh()
  {
  }

  @Override
  public void setProperties(Properties properties)
  {
    // not implemented yet
  }

  @Override
  public boolean isModified()
  {
    // The property may be absent, for example on a document that was never edited, and that case
    // counts as not modified.
    Boolean bol = (Boolean) getEditorPane().getDocument().getProperty("modified");

    if (bol == null)
      bol = false;

    return bol;
  }

  public void setContent(String content)
  {
    getEditorPane().setText(content);
  }

  /**
   * Only the MENU_AUTOMATE_MORPHTOSEPARATEDLIST command does anything; every other command returns
   * without effect.
   */
  public void performCommand(String command)
  {
    int pos = this.getEditorPane().getCaretPosition();

    if( command.equals("MENU_AUTOMATE_MORPHTOSEPARATEDLIST"))
    {
     String str = this.getEditorPane().getSelectedText();
     // A null or empty selection shows an information message and stops before the dialog opens.
     if(str == null || str.equals(""))
     {
       DialogUtils.showMessageWithTitle(parentFrame, Messages.get("EditorPanel.msgTextSelectionEmpty", "Your text selection is empty. You must highlight text you would like to morph."), Messages.get( "EditorPanel.titleSeparatedList", "Separated List"), JOptionPane.INFORMATION_MESSAGE);
       return;
      }

      SeparatedListDialog dialog = new SeparatedListDialog(parentFrame);

      dialog.setVisible(true);
      // Only when the user confirms: tokenizeAndWrap rewrites the selection using the dialog's
      // separator, prefix, suffix, items per line and line break. The result replaces the
      // selection and the caret moves to the selection start. The dialog settings are then stored
      // under "separatedList" and saved.
      if(dialog.isOk())
      {
        String strData = SqlValueUtils.tokenizeAndWrap(str, dialog.getSeparator(), dialog.getPrefix(), dialog.getSuffix(), dialog.getItemsPerLine(), dialog.getLineBreak());
        this.getEditorPane().replaceSelection(strData);
        this.getEditorPane().setCaretPosition(this.getEditorPane().getSelectionStart());
        dialog.storeSettings(ProductSettings.getInstance2().readProperties(), "separatedList");
        ProductSettings.getInstance2().saveSettings();
      }
    }
    return;
  }

  @Override
  public int queryState(boolean cancelAllowed, boolean dontSave, boolean skipDontSave)
  {
    // Delegates to the base class's save prompt, using the product properties and the
    // "document.dialog" key.
    return super.resolveSaveAction(cancelAllowed, dontSave, skipDontSave, ProductSettings.getInstance2().readProperties(), "document.dialog");
  }

  public void print()
  {
    SqlPrintDialog printer = new SqlPrintDialog(parentFrame, parentFrame.getTitle(), this);
    printer.setVisible(true);
  }

  protected void openDroppedFile(List fileList)
  {
    // A null or empty drop list is ignored. Otherwise only the first file is opened.
    if(fileList != null && fileList.size() > 0)
    {
      // The prompt behavior comes from the "querywindow.donotpromptsavefornewfile" option, and the
      // settings are saved after the open.
      boolean showDialog = OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
      openFileChecked((File)fileList.get(0), null, ProductSettings.getInstance2().readProperties(), "document.dialog", showDialog);
      ProductSettings.getInstance2().saveSettings();
    }
  }

  @Override
  public void onOpenHook()
  {
    // When the panel opens, it passes itself and its current file, which may be null, to
    // PreviewAction.
    PreviewAction.openPreview(this, file);
  }
}
