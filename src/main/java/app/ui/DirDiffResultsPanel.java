/*
 * Runs a directory comparison and shows its outcome in two phases. While a ProcessWorker runs,
 * showProgress fills the panel with a progress bar, a status list that appendStatus fills, and a
 * cancel button. showResults then replaces that view with a sortable, filterable table built over
 * the session's diffResult, a text diff pane below it, and a toolbar whose commands return to
 * actionPerformed. exportReport writes an HTML report: an index.html frameset, a list.html table
 * and one diff page per chosen row. buildPageName produces both the file names written and the
 * links in list.html, so the two stay in step. compareTask is non-null only from showProgress
 * until showResults, and queryState relies on that to decide whether closing needs a prompt.
 */
package app.ui;

import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Reader;
import java.util.HashMap;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.netbeans.api.diff.Difference;

/**
 * Panel that displays the results of a directory comparison.
 */

public class DirDiffResultsPanel
    extends CPanelView
    implements ActionListener {
  /**
   * Passed to StreamSource2 so both sides of a single-file diff are handled as plain text.
   */
  public final static String MIME_PLAIN_TEXT = "text/plain";

  /**
   * Filter options given at construction; in this class they are only handed out through
   * getCompareOptions.
   */
  private SizeAndPatternFileFilter compareOptions = null;
  /**
   * Session whose diffResult feeds the results table and the export; closeResources destroys it.
   */
  DiffSession dirCompare;

  private JSplitPane splitPane;
  private DiffPanel diffPanel;
  private ButtonToolBar toolBar;
  /**
   * Set by showResults, so it stays null, and getResultTable returns null, during the progress
   * phase.
   */
  OffsetSortableTableModel resultTable;
  /**
   * Non-null while a comparison is in progress; showResults clears it, and queryState reads null
   * as nothing left to stop.
   */
  private ProcessWorker compareTask;
  private JProgressBar progressBar;
  private JList statusList;
  private DefaultListModel statusModel;
  private JScrollPane statusScroll;
  private JButton cancelButton;

  private DirDiffDialog viewContext;
  private WorkspaceFrame mainWindow;
  private DirDiffResultsPanelCancelAction cancelAction;
  /**
   * Written by exportReport and opened by previewInBrowser, so a preview before any export passes
   * null.
   */
  private File indexFile = null;

  /**
   * DirDiffResults
   *
   * @param mainWindow WorkspaceFrame
   * @param c DirDiffDialog
   * @param dirCompare DiffSession
   * @param options SizeAndPatternFileFilter
   */
  public DirDiffResultsPanel(WorkspaceFrame mainWindow, DirDiffDialog c, DiffSession dirCompare,
                             SizeAndPatternFileFilter options) {
    this.mainWindow = mainWindow;
    viewContext = c;
    this.dirCompare = dirCompare;
    this.compareOptions = options;
    // Construction immediately builds the progress view and starts the comparison worker.
    showProgress();
  }

  /**
   * Rebuilds the whole panel as the progress view and starts a fresh ProcessWorker on every call.
   */
  public void showProgress() {
    removeAll();
    setLayout(new FlowLayout());
    JPanel container = new JPanel(new GridLayout(2, 1, 10, 10));

    JPanel panelStatus = new JPanel(new BorderLayout());
    panelStatus.setBorder(new EtchedTitledBorder(Messages.get(
        "DirDiffResults.border-Status", "Status")));
    panelStatus.setPreferredSize(new Dimension(600, 200));
    JPanel panelUp = new JPanel(new GridLayout(1, 1));
    panelUp.setBorder(new EmptyBorder(20, 10, 0, 10));
    JLabel label = new JLabel(Messages.get("DirDiffResults.label-ScanningDir",
        "Scanning directory structure..."));
    panelUp.add(label);
    progressBar = new JProgressBar(0, 100);

    progressBar.setPreferredSize(new Dimension(400, 20));
    progressBar.setStringPainted(true);
    panelUp.add(progressBar);
    statusModel = new DefaultListModel();
    statusList = new JList(statusModel);
    statusList.setBackground(panelUp.getBackground());
    statusScroll = new WhiteScrollPane(statusList);
    statusScroll.setBorder(BorderFactory.createCompoundBorder(
        new EmptyBorder(20, 20, 20, 20), statusScroll.getBorder()));
    // Hidden until appendStatus adds the first message, so an empty list takes no space.
    statusScroll.setVisible(false);
    panelStatus.add(panelUp, BorderLayout.NORTH);
    panelStatus.add(statusScroll, BorderLayout.CENTER);

    JPanel panelButton = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));

    cancelAction = new DirDiffResultsPanelCancelAction(this);
    cancelButton = new AutoSizeButton(cancelAction);
    panelButton.add(cancelButton);

    removeAll();
    container.add(panelStatus);
    container.add(panelButton);
    add(container);

    // The component tree changed, so validate and repaint make the new layout show.
    validate();
    repaint();

    // Started last, after progressBar, statusModel and statusList exist, because updateProgress
    // and appendStatus dereference them.
    compareTask = new ProcessWorker(this);
    compareTask.start();
  }

  /**
   * Adds a status line, reveals the scroll pane on the first message (validate lets the layout
   * make room), then scrolls to the newest entry; after three messages, index 2 is made visible.
   */
  public void appendStatus(String status) {
    statusModel.addElement(status);
    if (!statusScroll.isVisible()) {
      statusScroll.setVisible(true);
      validate();
    }
    statusList.ensureIndexIsVisible(statusModel.size() - 1);
  }

  /**
   * showResults
   */
  public void showResults() {
    // Clearing the worker here lets queryState return CLOSE without asking once results are
    // showing.
    compareTask = null;
    removeAll();
    setLayout(new BorderLayout());
    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);

    // diffResult is wrapped in a RowNumberTableModel and then a filterable display model, so table
    // rows are view indexes that export code maps back to model rows.
    DirDiffTableModel diffResult = dirCompare.diffResult;

    TableColumnModel tColumnModel = DirDiffTableModel.getColumnModel();
    RowNumberTableModel rnTableModel = new RowNumberTableModel(diffResult);
    FilterableTableField tableField = new FilterableTableField(rnTableModel);
    FilterableTableModel tableModel = tableField.getDisplayTableModel();

    SyncedColumnTable tablePane = new SyncedColumnTable(tableModel, true, tColumnModel);
    // Assumes the main table of SyncedColumnTable is an OffsetSortableTableModel.
    resultTable = (OffsetSortableTableModel) tablePane.getMainTable();

    // Calls sortColumn once for each index from getColumnOrder, in array order.
    int[] order = DirDiffTableModel.getColumnOrder();
    for (int i = 0; i < order.length; i++) {
      resultTable.sortColumn(order[i]);
    }

    resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    resultTable.getSelectionModel().addListSelectionListener(new
        TableRowSelectionListener(this));

    diffPanel = new DiffPanel();

    splitPane.setTopComponent(tablePane);
    splitPane.setBottomComponent(diffPanel);
    // Places the divider at two thirds of the current height, e.g. 900 pixels gives 600; a panel
    // not yet laid out has height 0, giving 0.
    splitPane.setDividerLocation(2 * getHeight() / 3);

    add(splitPane, BorderLayout.CENTER);

    // Refresh, save and preview buttons send the commands TREE_REFRESH, SAVE_QUERY and
    // PREVIEW_IN_BROWSER to actionPerformed; the filter button uses its own listener.
    toolBar = new ButtonToolBar();
    ShortcutButton refreshButton = new ShortcutButton(EditorResources.getIcon(
        "MENU_REFRESH"),
                                                      "TREE_REFRESH", this,
                                                      ResourceStrings.
                                                      toolbarRefresh);
    toolBar.add(refreshButton);

    ShortcutButton bt = new ShortcutButton("",
                                           EditorResources.getIcon("MENU_SAVE"),
                                           "SAVE_QUERY", this,
                                           ResourceStrings.toolbarSaveHtml);
    bt.setOpaque(false);

    toolBar.add(bt);
    ShortcutButton btBrowse = new ShortcutButton("",
                                                 EditorResources.getIcon("MENU_PREVIEWINBROWSER"),
                                                 "PREVIEW_IN_BROWSER", this,
                                                 ResourceStrings.
                                                 toolbarPreviewInBrowser);

    toolBar.add(btBrowse);
    toolBar.addSeparator();

    // Starts unchecked; the same checkbox is handed to both the filter-options listener and the
    // on/off filtering listener.
    JCheckBox cbDiffFilter = new JCheckBox(Messages.get(
        "DirDiffResults.checkbox-EnableFilter", "Enable filter"), false);

    DirDiffResultsPanelFilterListener toggleFilterActionListener =
        new DirDiffResultsPanelFilterListener(this, cbDiffFilter);

    ImageIcon icon = EditorResources.getIcon("TOOLBAR_DIFF_FILTER");

    ShortcutButton btnFilter = new ShortcutButton(Messages.get(
        "DirDiffResults.Btn-Filter", "Filter Results ..."), icon,
                                           "filter",
                                           toggleFilterActionListener, Messages.get(
                                               "DirDiffResults.filterChange",
                                               "Change filter options"));
    btnFilter.setHorizontalTextPosition(SwingConstants.RIGHT);
    btnFilter.setVerticalTextPosition(SwingConstants.CENTER);
    toolBar.add(btnFilter);

    cbDiffFilter.setFocusable(false);
    cbDiffFilter.setOpaque(false);
    cbDiffFilter.addActionListener(new DirDiffResultsPanelFilteringListener(this, cbDiffFilter));
    toolBar.add(cbDiffFilter);

    add(toolBar, BorderLayout.NORTH);

    validate();

    repaint();

  }

  /**
   * showFileDiff
   *
   * @param leftFile MarkedTreeNode
   * @param rightFile MarkedTreeNode
   */
  final void showFileDiff(MarkedTreeNode leftFile, MarkedTreeNode rightFile) {
    // Names come from each node's File; a missing side gets an empty name, and nodeFile gives it
    // an empty source. Any failure is printed and the diff pane is left as it is.
    try {
      String name1 = "";
      String name2 = "";
      if (leftFile != null) {
        name1 = ((File) leftFile.getUserObject()).toString();
      }
      if (rightFile != null) {
        name2 = ((File) rightFile.getUserObject()).toString();
      }
      // Replacing the bottom component can move the divider, so its position is saved and
      // restored.
      int loc = splitPane.getDividerLocation();
      diffPanel = new DiffPanel();

      splitPane.setBottomComponent(diffPanel);
      splitPane.setDividerLocation(loc);
      StreamSource2 ss = new StreamSource2(name1, name2, MIME_PLAIN_TEXT,
                                            nodeFile(leftFile),
                                            nodeFile(rightFile));

      diffPanel.showDiff(ss, new OptionedDiffProvider());
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * updateProgress
   *
   * @param converted long
   * @param total long
   */
  public void updateProgress(long converted, long total) {
    // Integer percentage from long division, truncated before rounding: 37 of 150 gives 3700 / 150
    // = 24. total must be non-zero, or the division throws ArithmeticException.
    int pro = Math.round(converted * 100 / total);
    progressBar.setValue(pro);
    progressBar.repaint();
  }

  /**
   * getResultTable
   *
   * @return OffsetSortableTableModel
   */
  public OffsetSortableTableModel getResultTable() {
    return resultTable;
  }

  /**
   * getMainWindow
   *
   * @return WorkspaceFrame
   */
  public WorkspaceFrame getMainWindow() {
    return mainWindow;
  }

  /**
   * getViewContext
   *
   * @return DirDiffDialog
   */
  public DirDiffDialog getViewContext() {
    return viewContext;
  }

  /**
   * getDirCompare
   *
   * @return DiffSession
   */
  public DiffSession getDirCompare() {
    return dirCompare;
  }

  /**
   * getCompareOptions
   *
   * @return SizeAndPatternFileFilter
   */
  public SizeAndPatternFileFilter getCompareOptions() {
    return compareOptions;
  }

  /**
   * getStatusScroll
   *
   * @return JScrollPane
   */
  public JScrollPane getStatusScroll() {
    return statusScroll;
  }

  /**
   * exportReport
   *
   * @param table OffsetSortableTableModel
   * @param dir File
   * @param selectedMenu int
   * @param dialog SaveHtmlDialog
   */
  public void exportReport(OffsetSortableTableModel table, File dir,
                           int selectedMenu, SaveHtmlDialog dialog) {
    // Writes index.html and list.html, then one diff page per row. selectedMenu picks the rows: 2
    // means filtered rows in view order, 0 means every unfiltered row, 1 means the table's
    // selected rows. Any other value leaves cnt at -1, so no pages are written. The row choice
    // matches buildListHtml, so each link points at a page written here.
    indexFile = new File(dir, "index.html");
    try {
      String leftText = dirCompare.getLeftText();
      String rightText = dirCompare.getRightText();
      String leftPath = dirCompare.getLeftRootName();
      String rightPath = dirCompare.getRightRootName();
      //write index file
      DiffHtmlExport.writeFile(indexFile, buildIndexHtml(leftText, rightText));

      File listFile = new File(dir, "list.html");
      String fontName = dialog.getFontName();
      String fontSize = dialog.getFontSize();
      DiffHtmlExport.writeFile(listFile, buildListHtml(dir, fontName, fontSize,
          selectedMenu,
          table,
          dirCompare, leftText, rightText, leftPath, rightPath));

      int cnt = -1;

      int[] rows = table.getSelectedRows();

      if (selectedMenu == 2) {
        cnt = dirCompare.diffResult.getRowCount();
      }
      else if (selectedMenu == 0) {
        cnt = dirCompare.diffResult.getUnfilteredRowCount();
      }
      else if (selectedMenu == 1) {
        cnt = rows.length;
      }

      for (int i = 0; i < cnt; i++) {
        DirDiffRow dr = null;
        TableModel tableModel = resultTable.getModel();

        if (selectedMenu == 2) {
          int row = i;

          if (tableModel instanceof SortedFilteredTableModel) {
            SortedFilteredTableModel sortTableModel = (SortedFilteredTableModel)
                tableModel;
            // Converts a view index to the underlying row index: if view row 0 shows model row 5,
            // the page is built for row 5.
            row = sortTableModel.getSortModel().getActualRowAt(row);
          }
          dr = dirCompare.diffResult.getFilteredRow(row);
        }
        else if (selectedMenu == 0) {
          dr = dirCompare.diffResult.getRow(i);
        }
        else if (selectedMenu == 1) {
          int row = rows[i];
          if (tableModel instanceof SortedFilteredTableModel) {
            SortedFilteredTableModel sortTableModel = (SortedFilteredTableModel)
                tableModel;
            row = sortTableModel.getSortModel().getActualRowAt(row);
          }
          dr = dirCompare.diffResult.getFilteredRow(row);
        }
        else {
          dr = dirCompare.diffResult.getFilteredRow(i);
        }

        // nodeFile yields a File, or an empty string for a missing side; pathOf then gives that
        // side an empty name.
        Object file1 = nodeFile(dr.getLeftFile());
        Object file2 = nodeFile(dr.getRightFile());

        // Relative page name using platform separators; its parent folders are created so nested
        // names like sub/x.txt_and_x.txt.html can be written.
        String fName = pageName(leftPath, rightPath, dr);
        File f = new File(dir, fName);
        String parentPath = f.getParent();

        File path1 = new File(parentPath);
        if (!path1.exists()) {
          path1.mkdirs();
        }

        String title = Messages.get("DirDiffResults.Label-ResultsCompare",
                                    "Results Compare");
        String leftName = pathOf(file1);
        String rightName = pathOf(file2);
        // Differences are computed from one pair of readers, and a second pair is opened for
        // writing because computeDiff has already read the first.
        Difference[] diffs = new OptionedDiffProvider().computeDiff(
            StreamSource2.toReader(file1), StreamSource2.toReader(file2));

        try {
          Reader re1 = StreamSource2.toReader(file1);
          Reader re2 = StreamSource2.toReader(file2);
          DiffHtmlExport.writeDiffHtml(f, re1, re2, diffs, title,
                                       leftName, rightName, dialog);
        }
        catch (Exception e) {
          // A failure writing one page is only printed, and the loop goes on with the next row.
          // Failures before this point go to the outer catch, which stops the export and shows an
          // error.
          System.out.println("\n ** err");
        }

      }

    }
    catch (Exception ex) {
      GuiUtils.showError(this, ex);
    }

  }

  /**
   * pathOf
   *
   * @param node Object
   * @return String
   */
  protected static String pathOf(Object node) {
    // Absolute path for a File; anything else, including the empty string from nodeFile or null,
    // gives "".
    String retval = "";
    if (node instanceof File) {
      retval = ( (File) node).getAbsolutePath();
    }
    return retval;
  }

  /**
   * nodeFile
   *
   * @param node DefaultMutableTreeNode
   * @return Object
   */
  protected static Object nodeFile(DefaultMutableTreeNode node) {
    // Casts the user object to File, which throws ClassCastException for other objects; a null
    // node gives "".
    if (node != null) {
      return (File) (node.getUserObject());
    }
    return "";
  }

  /**
   * pageName
   *
   * @param leftContext String
   * @param rightContext String
   * @param dr DirDiffRow
   * @return String
   */
  public static String pageName(String leftContext,
                                String rightContext, DirDiffRow dr) {
    // Platform-separator form, used for files on disk; list.html links use the forward-slash form.
    return buildPageName(leftContext, rightContext, dr, false);
  }

  /**
   * buildPageName
   *
   * @param leftContext String
   * @param rightContext String
   * @param dr DirDiffRow
   * @param useForwardSlash boolean
   * @return String
   */
  public static String buildPageName(String leftContext,
                                     String rightContext,
                                     DirDiffRow dr, boolean useForwardSlash) {
    // Example with / as separator: left root /a/left, left file /a/left/sub/x.txt, right root
    // /b/right, right file /b/right/sub/x.txt. Both relative parents are /sub and they match,
    // giving /sub/x.txt_and_x.txt.html. The leading / is then dropped, leaving
    // sub/x.txt_and_x.txt.html. A missing side is named empty_name.
    String fNamePart1 = "empty_name";
    String fNamePart2 = "empty_name";
    String fNamePathPart = "";
    String parentPart1 = "";
    String parentPart2 = "";

    MarkedTreeNode objLeftFile = dr.getLeftFile();
    MarkedTreeNode objRightFile = dr.getRightFile();
    int leftLength = leftContext.length();
    int rightLength = rightContext.length();
    if (objLeftFile != null) {
      // first, get the complete path of the left file
      fNamePart1 = ( (File) objLeftFile.getUserObject()).
          getAbsolutePath();

      // second, get the name of the left file
      fNamePart1 = ( (File) objLeftFile.getUserObject()).getName();

      // third, get the path of the left file
      parentPart1 = "";
      String parentPart1Full =
          ( (File) objLeftFile.getUserObject()).getParent();
      // fourth, strip the left context off the parent path of the left file
      if (parentPart1Full.length() > leftLength) {
        parentPart1 = parentPart1Full.substring(leftLength, parentPart1Full.length());
      }
      else {
        parentPart1 = "";
      }
    }
    if (objRightFile != null) {
      // first, get the complete path of the right file
      fNamePart2 = ( (File) objRightFile.getUserObject()).
          getAbsolutePath();

      // second, get the name of the right file
      fNamePart2 = ( (File) objRightFile.getUserObject()).getName();

      // third, get the path of the right file
      parentPart2 = ( (File) objRightFile.getUserObject()).getParent();
      // fourth, strip the right context off the parent path of the right file
      if (parentPart2.length() > rightLength) {
        parentPart2 = parentPart2.substring(rightLength, parentPart2.length());
      }
      else {
        parentPart2 = "";
      }
    }
    if (objLeftFile == null) {
      // only the right file exists: use the right parent
      fNamePathPart = parentPart2;
    }
    else if (objRightFile == null) {
      // only the left file exists: use the left parent
      fNamePathPart = parentPart1;
    }
    else if (parentPart1.equals(parentPart2)) {
      fNamePathPart = parentPart1;
    }

    // When both files exist but their relative parents differ, fNamePathPart stays empty and the
    // page goes to the top of the report folder.
    StringBuffer sb = new StringBuffer(fNamePathPart);
    sb.append(File.separator);

    // on Windows, strip the drive letter from the path
    String tmp = sb.toString();
    if (PlatformUtils.isWindows()) {
      tmp = stripDriveLetter(tmp);
    }
    fNamePathPart = tmp;

    String fName = fNamePathPart + fNamePart1 + "_and_" + fNamePart2 + ".html";

    // drop a leading separator so the name stays relative
    if (fName.startsWith(File.separator)) {
      fName = fName.substring(1);
    }
    if (useForwardSlash) {
      // Forward slashes keep the name usable as a URL in the list page links.
      fName = fName.replace(File.separatorChar, '/');
    }
    return fName;
  }

  /**
   * Drops the first two characters when the second is a colon and the string is longer than two:
   * "C:\sub\" becomes "\sub\", while "C:" is unchanged.
   */
  protected static String stripDriveLetter(String path) {
    if (path == null) {
      return null;
    }
    if (path.length() > 2 && path.charAt(1) == ':') {
      return path.substring(2, path.length());
    }
    return path;
  }

  /**
   * buildListHtml
   *
   * @param dir File
   * @param fontName String
   * @param fontSize String
   * @param selectedMenu int
   * @param table OffsetSortableTableModel
   * @param dirCompare DiffSession
   * @param leftText String
   * @param rightText String
   * @param leftPath String
   * @param rightPath String
   * @return String
   */
  public static String buildListHtml(File dir, String fontName, String fontSize,
                                     int selectedMenu,
                                     OffsetSortableTableModel table,
                                     DiffSession dirCompare, String leftText,
                                     String rightText, String leftPath,
                                     String rightPath) {

    // Uses the same row choice and view-to-model mapping as exportReport. Each table row starts
    // with a grey number cell showing i + 1, followed by the table's columns.
    int colCnt = table.getColumnCount();

    int cnt = -1;

    int[] rows = table.getSelectedRows();

    if (selectedMenu == 2) {
      cnt = dirCompare.diffResult.getRowCount();
    }
    else if (selectedMenu == 0) {
      cnt = dirCompare.diffResult.getUnfilteredRowCount();
    }
    else if (selectedMenu == 1) {
      cnt = rows.length;
    }

    HashMap map = new HashMap();

    String title = Messages.getFormatted("DirDiffResults.titleToHTML",
                                         "Dir Compare {0} and {1}",
                                         leftText, rightText);
    StringBuffer content = new StringBuffer();
    content.append(
        "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n");
    content.append("<title>" + escapeHtml(title) + "</title>\n");
    content.append(
        "<table style= 'border-collapse:collapse;border-width:1px;border-style:solid;border-color:gray;width:100%;max-width:1400px;_width:1400px;font-family:\"" +
        fontName + "\";font-size:" + fontSize + "px'>\n");

    content.append("<tr>\n");
    content.append(
        "<th style = 'border-width:1px;border-style:solid;border-color:gray;border-spacing:0px;background:#DDDDDD;width:20px'>&nbsp;</th>\n");
    for (int j = 0; j < colCnt; j++) {
      content.append(
          "<th style = 'border-width:1px;border-style:solid;border-color:gray;border-spacing:0px;background:#DDDDDD'>");
      content.append(table.getColumnName(j));

      content.append("</th>\n");
    }
    content.append("</tr>\n");
    for (int i = 0; i < cnt; i++) {
      DirDiffRow dr = null;
      TableModel tableModel = table.getModel();

      if (selectedMenu == 2) {
        int row = i;

        if (tableModel instanceof SortedFilteredTableModel) {
          SortedFilteredTableModel sortTableModel = (SortedFilteredTableModel)
              tableModel;
          row = sortTableModel.getSortModel().getActualRowAt(row);
        }
        dr = dirCompare.diffResult.getFilteredRow(row);
      }
      else if (selectedMenu == 0) {
        dr = dirCompare.diffResult.getRow(i);
      }
      else if (selectedMenu == 1) {
        int row = rows[i];

        if (tableModel instanceof SortedFilteredTableModel) {
          SortedFilteredTableModel sortTableModel = (SortedFilteredTableModel)
              tableModel;
          row = sortTableModel.getSortModel().getActualRowAt(row);
        }
        dr = dirCompare.diffResult.getFilteredRow(row);
      }
      else {
        dr = dirCompare.diffResult.getFilteredRow(i);
      }

      content.append("<tr>\n");
      content.append(
          "<td style = 'border-width:1px;border-style:solid;border-color:gray;border-spacing:0px;background:#DDDDDD'>");
      content.append(i + 1);
      content.append("</td>\n");
      for (int c = 0; c < colCnt; c++) {
        content.append(
            "<td style = 'border-width:1px;border-style:solid;border-color:gray;background:white' ");
        // Clicking a cell loads its page into parent.frames[1], the second frame ("difference")
        // from buildIndexHtml. The name is escaped for a JavaScript string first and then for the
        // HTML attribute, because the browser decodes the attribute before it runs the script.
        content.append("onmousedown = \"parent.frames[1].location.href = '" +
                       escapeHtml(escapeJsString(buildPageName(leftPath, rightPath, dr, true))) +
                       "';return true;\">\n");

        // Each image icon is drawn into an ARGB image and saved as a PNG named after the cell
        // value. The map keys files by that value, so each name is written once and later cells
        // with the same value reuse the file.
        Icon icon = dr.getIconAt(c);
        if (icon != null && icon instanceof ImageIcon) {
          Image image = ( (ImageIcon) icon).getImage();
          Image img = image;

          BufferedImage bImage = new BufferedImage(img.getWidth(null),
                                                   img.getHeight(null),
                                                   BufferedImage.TYPE_INT_ARGB);
          Graphics g = bImage.getGraphics();
          g.drawImage(img, 0, 0, null);
          g.dispose();
          String fileName = dr.getValueAt(c).toString();
          File f = new File(dir, fileName + ".png");
          if (!map.containsKey(fileName)) {
            map.put(fileName, bImage);
            try {
              ImageIO.write( bImage, "png", f);
            }
            catch (Exception ex) {
              ex.printStackTrace();
            }
          }

          // A bare file name works as src because list.html and the PNGs are written to the same
          // folder.
          String path = f.getName();
          content.append("<img src = '" + escapeHtml(path) +
                         "' style = 'border-width:0px;border-style:none;background:white'/>\n");
        }
        // Text appears only in editable cells, so other cells show just their icon. A null value
        // becomes &nbsp; so the cell is not left empty.
        if (dr.isEditableAt(c)) {

          if (dr.getValueAt(c) != null) {
            content.append(escapeHtml(String.valueOf(dr.getDisplayValueAt(c))));
          }
          else {
            content.append("&nbsp;");
          }

        }

        content.append("</td>\n");
      }
      content.append("</tr>\n");
    }
    content.append("</table>\n");

    content.append("</html>\n");
    return content.toString();
  }

  /**
   * Escapes the five HTML-special characters; "a<b" becomes "a&lt;b", and null becomes "".
   */
  static String escapeHtml(String s) {
    if (s == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Escapes backslash, both quote kinds, CR and LF for a quoted JavaScript literal; "it's" becomes
   * "it\'s", and null becomes "".
   */
  static String escapeJsString(String s) {
    if (s == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * buildIndexHtml
   *
   * @param leftText String
   * @param rightText String
   * @return String
   */
  public static String buildIndexHtml(String leftText, String rightText) {
    // Top frame (60%) shows list.html; the bottom frame (40%) starts empty and is filled by clicks
    // on list cells.
    String title = Messages.getFormatted("DirDiffResults.titleToIndex",
                                         "Dir Compare {0} and {1}",
                                         leftText, rightText);
    StringBuffer content = new StringBuffer();
    content.append(
        "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n");
    content.append("<title>" + escapeHtml(title) + "</title>\n");
    content.append("<frameset rows=\"60%,40%\">\n");
    content.append("<frame name = \"list\" src=\"list.html\">\n");
    content.append("<frame name = \"difference\" src=\"\">\n");
    content.append("</frameset>\n");
    content.append("</html>\n");
    return content.toString();
  }

  /**
   * previewInBrowser
   */
  public void previewInBrowser() {
    PreviewAction.openPreview(this, indexFile);
  }

  /**
   * confirmCancel
   */
  public void confirmCancel() {
    // Option 0 (Yes) sets CANCEL and option 1 (New Compare) sets RESTART. The answer is applied
    // only if the task has not already succeeded. compareTask must be non-null, which queryState
    // checks before calling.
    String yes = Messages.get("DirDiffResults.Btn-Yes", "Yes");
    Object[] options = {
        yes,
        Messages.get("DirDiffResults.confirmNew", "New Compare"),
        Messages.get("DirDiffResults.Btn-No", "No")
    };

    int stopState = DialogUtils.
        showCustomOptionDialog(compareTask.getTask(),
                               Messages.get(
                                   "DirDiffResults.confirm",
                                   "Would you like to cancel this operation?"),
                               Messages.get("DirDiffResults.confirmTitle", "Dir Compare"),
                               JOptionPane.YES_NO_CANCEL_OPTION,
                               JOptionPane.QUESTION_MESSAGE, null, options, yes);

    if (compareTask.isSucceeded() == false) {
      if (stopState == 0) {
        compareTask.setStopState(ProcessWorker.CANCEL);
      }
      else if (stopState == 1) {
        compareTask.setStopState(ProcessWorker.RESTART);
      }
      else {
        // Any answer other than Yes or New Compare sets CONTINUE and marks the task pausable.
        compareTask.setStopState(ProcessWorker.CONTINUE);
        compareTask.setPausable(true);
      }
    }
  }

  public void closeResources() {
    // diffPanel is null until showResults, hence the check.
    dirCompare.destroy();
    if (diffPanel != null) {
      diffPanel.close();
    }
  }

  /**
   * queryState
   *
   * @param checkModified boolean
   * @param prompt boolean
   * @param close boolean
   * @return int
   */
  @Override
  public int queryState(boolean checkModified, boolean prompt, boolean close) {
    // While a worker exists, cancel is requested before anything else. A finished worker lets the
    // view close; otherwise the user is asked and CANCEL keeps the view open. With no worker, the
    // view closes at once.
    if (compareTask != null) {
      if (!compareTask.isCancelled()) {
        compareTask.cancel();
      }

      if (compareTask.isFinished()) {
        return CLOSE;
      }

      confirmCancel();
      return CANCEL;
    }
    else {
      return CLOSE;
    }
  }

  /**
   * getDisplayName
   *
   * @return String
   */
  @Override
  public String getDisplayName() {
    return getTitle();
  }

  /**
   * getIcon
   *
   * @return Icon
   */
  @Override
  public Icon getIcon() {
    return EditorResources.getIcon("MENU_DIR_DIFF");
  }

  /**
   * getTitle
   *
   * @return String
   */
  @Override
  public String getTitle() {
    return Messages.get("DirDiffResults.title", "Dir Compare Results");
  }

  /**
   * isModified
   *
   * @return boolean
   */
  @Override
  public boolean isModified() {
    // Always false: these results hold nothing to save.
    return false;
  }

  /**
   * refresh
   */
  @Override
  public void refresh() {

  }

  /**
   * setProperties
   *
   * @param props Properties
   */
  @Override
  public void setProperties(Properties props) {

  }

  /**
   * actionPerformed
   *
   * @param ae ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent ae) {
    // Dispatches on the command string; save and refresh get a new event whose source is this
    // panel, and other commands are ignored.
    if (ae.getActionCommand().equals("SAVE_QUERY")) {
      (new SaveQueryAction()).performAction(mainWindow,  new ActionEvent(this, 0, "Save HTML"));
    }
    else if (ae.getActionCommand().equals("PREVIEW_IN_BROWSER")) {
      previewInBrowser();
    }
    else if (ae.getActionCommand().equals("TREE_REFRESH")) {
      (new RefreshTreeAction()).performAction(mainWindow,  new ActionEvent(this, 0, "Refresh"));
    }
  }
}
