/*
 * Window that compares two Subversion URL and revision pairs. The top pane is a table of changed
 * paths, filled by a background DiffStatusThread started at the end of construction. The bottom
 * pane is a FileDiffPanel. Selecting a row reaches DiffSelectionListener, which has both pairs.
 * showDiff exports each side's content through the host and feeds the two streams to the built-in
 * diff provider. Escape or OK closes the frame.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.modules.diff.builtin.provider.BuiltInDiffProvider;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public class RepositoryDiffDialog extends PersistentFrame {
  JLabel notesPanel;
  ChangeTrackingModel dataModel;
  protected JTable table;
  DataTablePanel tablePane;

  private Action okAction;
  private Thread thread;
  private FileDiffPanel diffPanel;

  protected FileDialogHost context;
  static ServiceLogger logger = ServiceLogger.getCallerLogger();

  public RepositoryDiffDialog(FileDialogHost sfa, SVNURL name,
                             SVNRevision rev1, SVNURL name2,
                             SVNRevision rev2) {
    // The title is computed before the frame exists, which is why buildTitle has to be static.
    super(buildTitle(name, rev1, name2, rev2));
    this.context = sfa;

    Frame f = sfa.getFrame();

    setIconImage(AppLauncher.mainIcon);
    BaseDialog2.reSize(this, f, 790, 750);
    okAction = new RepositoryDiffDialogOkAction(this, ButtonStrings.OK);

    JPanel dataPanel = new JPanel(new BorderLayout());
    dataPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

    dataModel = new ChangeTrackingModel();
    tablePane = DataTablePanel.create(dataModel, true, null,
                                                             true);
    table = tablePane.getMainTable();
    table.setColumnSelectionAllowed(false);
    table.getTableHeader().setReorderingAllowed(false);
    // Only one row can be selected at a time, and the listener receives both URL and revision
    // pairs.
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(new DiffSelectionListener(this, name, rev1, name2, rev2));

    dataPanel.add(tablePane, BorderLayout.CENTER);

    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    TableColumnModel tcm = dataModel.getColumnModel();

    // Copies each preferred width by index from the model's own column model onto the table's
    // columns and gives every column the status renderer. The table must have at least as many
    // columns as that column model.
    for (int i = 0; i < tcm.getColumnCount(); i++) {
      TableColumn tc2 = table.getColumnModel().getColumn(i);
      tc2.setPreferredWidth(tcm.getColumn(i).getPreferredWidth());
      tc2.setCellRenderer(new StatusCellRenderer());
    }

    notesPanel = new JLabel();
    JPanel jpan = new JPanel(new BorderLayout());
    jpan.setBorder(new EmptyBorder(0, 10, 0, 0));
    jpan.add(notesPanel, BorderLayout.CENTER);

    JComponent rp = createDiffPanel();
    CollapsibleSplitPane csp = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
    csp.addPane(dataPanel);
    csp.addPane(rp);
    csp.setProportionalLayout(true);
    // With two panes and one proportion, the divider sits at 20% of the height: the change list
    // gets the top fifth and the diff the rest.
    csp.setProportions(new double[] { 0.20 });

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(csp, BorderLayout.CENTER);
    getContentPane().add(jpan, BorderLayout.SOUTH);

    CloseWindowAction ca = new CloseWindowAction(this);
    JRootPane rootPanel = getRootPane();
    // Escape pressed anywhere inside the window triggers the close action. The same object serves
    // as both the input map value and the action map key.
    rootPanel.getInputMap(JRootPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ca);
    getRootPane().getActionMap().put(ca, ca);
    // The thread receives this dialog, so it is started only after the table, panes and key
    // binding are in place. It runs just above the lowest priority.
    thread = new DiffStatusThread(this, name, rev1, name2, rev2);
    thread.setName("svn repository diff");
    thread.setPriority(Thread.MIN_PRIORITY + 1);
    thread.start();


  }

  private static String buildTitle(SVNURL name, SVNRevision rev1, SVNURL name2, SVNRevision rev2) {
    String result = null;
    SVNURL file = name;
    SVNURL file2 = name2;

    // When both sides share one URL, the title names it once with both revisions, such as "Compare
    // - url - Revisions 10 and 12". Otherwise both URLs are shown. name must not be null.
    if (file.equals(file2)) {
      result = Messages.getFormatted("RepositoryDiffDialog.DialogTitle-CompareRev", "Compare - {0} - Revisions {1} and {2}", file2, rev1, rev2);
    } else {
      result = Messages.getFormatted("RepositoryDiffDialog.DialogTitle-Compare", "Compare - {0} and {1}", file, file2);
    }
    return result;
  }

  public void setTitle(String title) {
    super.setTitle(title);
  }

  public String getName() {
    return "RepositoryDiff";
  }

  protected SVNURL fetchUrl(SVNWCClient wcc, File f, SVNRevision rev1) {
    SVNURL name = null;
    try {
      // Returns the item's repository URL at the given revision. Any failure is swallowed and the
      // method returns null.
      SVNInfo info = wcc.doInfo(f, rev1);
      name = info.getURL();
    } catch (Exception svne) {
    }
    return name;
  }

  protected JComponent createDiffPanel() {
    diffPanel = new FileDiffPanel();
    diffPanel.setButtonsEnabled(true);
    JPanel bpan = new JPanel(new BorderLayout());
    bpan.setBorder(new EmptyBorder(5, 5, 5, 5));
    bpan.add(diffPanel, BorderLayout.CENTER);

    return bpan;
  }

  public boolean closeWindow() {
    closeFrame();
    return true;
  }

  protected void onOk() {
    closeFrame();
  }

  public void showDialog(ActionType atyp,  String text)  {
    // The task is built with this dialog, the action type and the text, and no reference to it is
    // kept.
    LoadPathTask lt = new LoadPathTask(this, atyp, text);
  }


  protected void showIconDialog(Icon ico, String message) {
    StatusUpdateTask rate = new StatusUpdateTask(this, ico, message);
  }

  protected void showDiff(SVNURL name, String docs, SVNRevision rev1, SVNURL name2, String docs2, SVNRevision rev2) {
    String revision1 = rev1.toString();
    String revision2 = rev2.toString();
    String revisionLabel = Messages.get("RepositoryDiffDialog.Label-Revision", "Revision");
    try {
      // Each side is labelled with its docs text, the localized word for revision and the
      // revision, such as "a.txt Revision 12". Its content is exported by the host from the URL,
      // docs and revision.
      StreamSource2 ms1 = new StreamSource2(docs + " " + revisionLabel + " " + revision1, docs2 + " " + revisionLabel + " " + revision2,
                            "text/plain", context.exportUrl(name, docs, revision1), context.exportUrl(name2, docs2, revision2));
      diffPanel.diff(ms1, new BuiltInDiffProvider());
    } catch (Exception e) {
      // Any export or diff failure is only logged, and the diff pane keeps whatever it showed
      // before.
      logger.logError(e);
    }

  }
}
