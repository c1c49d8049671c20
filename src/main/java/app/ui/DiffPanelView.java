/*
 * Workspace document that shows a diff panel in copy, file or tab mode, the mode picking its title
 * and icon. The static openFiles and openRequest methods construct the view, which registers
 * itself with the frame, then build the DiffPanel from two files or a prepared stream source, and
 * finally queue a focus request on the event thread. Closing disposes the diff panel and returns
 * CLOSE, and the view never reports itself modified.
 */
package app.ui;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DiffPanelView extends CPanelView {
  public static final String FILE_TITLE = Messages.get("DiffPanelView.file", "File Compare Results");
  public static final String COPY_TITLE = Messages.get("DiffPanelView.copy", "Copy Compare Results");
  public static final String TAB_TITLE = Messages.get("DiffPanelView.tab", "Tab Compare Results");
  public static final int MODE_COPY = 0;
  public static final int MODE_FILE = 1;
  public static final int MODE_TAB = 2;
  private int mode;
  private File leftFile = null;
  private File rightFile = null;
  private DiffPanel diffPane;

  protected DiffPanelView(WorkspaceFrame frame, int mode) {
    this.mode = mode;
    setLayout(new BorderLayout());
    // The view joins the frame before any diff panel exists, so diffPane stays null until
    // showFiles or initWithRequest runs.
    setToolbarItems(new ButtonToolBar[]{frame.getToolBar(1)});
    frame.addDocument(this);
  }

  protected void initWithRequest(StreamSource2 request) {
    this.diffPane = new DiffPanel(this.mode);
    add(this.diffPane, "Center");
    OptionedDiffProvider provider = new OptionedDiffProvider();
    this.diffPane.getViewer().setLineNumbers(true);
    this.diffPane.getViewer().setPaths(request.sourceName, request.sourceLabel);
    this.diffPane.showDiff(request, provider);
  }

  protected void showFiles(File sourceFile, File targetFile) {
    // Forces file mode whatever the constructor got, so the title and icon read as a file compare.
    this.mode = MODE_FILE;
    this.leftFile = sourceFile;
    this.rightFile = targetFile;
    this.diffPane = new DiffPanel(this.leftFile, this.rightFile);
    add(this.diffPane, "Center");

    try {
      OptionedDiffProvider provider = new OptionedDiffProvider();
      this.diffPane.showDiff(new StreamSource2(this.leftFile.getName(), this.rightFile.getName(), "text/plain", sourceFile, targetFile), provider);
      this.diffPane.getViewer().setLineNumbers(true);
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this.getFrame(), ex.getMessage());
      ex.printStackTrace();
    }

  }

  /**
   * Shows a new diff in the existing panel, so showFiles or initWithRequest must have run first; a
   * null request leaves the panel unchanged.
   */
  public void showRequest(StreamSource2 request, int type) {
    OptionedDiffProvider provider = new OptionedDiffProvider();
    if(request != null) {
      this.diffPane.showDiff(request, provider);
    }

  }

  public WorkspaceFrame getFrame() {
    return this.frame;
  }

  public DiffPanel getDiffPane() {
    return this.diffPane;
  }

  @Override
  public int queryState(boolean forSave, boolean forParent, boolean checkDb) {
    // Every call closes the diff panel and allows closing, with no save prompt.
    this.diffPane.close();
    return CLOSE;
  }

  @Override
  public String getDisplayName() {
    switch(this.mode) {
    case MODE_COPY:
      return COPY_TITLE;
    case MODE_FILE:
      return FILE_TITLE;
    // Any mode other than 0 or 1 falls back to the tab title.
    default:
      return TAB_TITLE;
    }
  }

  @Override
  public Icon getIcon() {
    switch(this.mode) {
    case MODE_COPY:
      return EditorResources.getIcon("MENU_COPY_DIFF");
    case MODE_FILE:
      return EditorResources.getIcon("MENU_FILE_DIFF");
    default:
      return EditorResources.getIcon("MENU_TAB_DIFF");
    }
  }

  @Override
  public String getTitle() {
    switch(this.mode) {
    case MODE_COPY:
      return COPY_TITLE;
    case MODE_FILE:
      return FILE_TITLE;
    default:
      return TAB_TITLE;
    }
  }

  @Override
  public boolean isModified() {
    return false;
  }

  @Override
  public void refresh() {
  }

  @Override
  public void setProperties(Properties props) {
  }
  
  protected void showWindowLater() {
    // Queued on the event thread so it runs after the current construction work has finished.
    SwingUtilities.invokeLater(new DiffPanelViewFocusRequester(this));
  }

  public static void openFiles(WorkspaceFrame frame, File sourceFile, File targetFile) {
    DiffPanelView feditor = new DiffPanelView(frame, MODE_FILE);
    feditor.showFiles(sourceFile, targetFile);
    feditor.showWindowLater();
  }

  public static void openRequest(WorkspaceFrame frame, StreamSource2 request, int type) {
    // The type argument becomes the mode, which selects the title and icon.
    DiffPanelView feditor = new DiffPanelView(frame, type);
    feditor.initWithRequest(request);
    feditor.showWindowLater();
  }
}
