/*
 * Read-only style dialog with a single tab that shows a scheduled job's run history. The
 * constructor builds the general tab first, because that step creates the history model, and only
 * then hands the job to that model. The tab getters serve the base dialog from parallel title,
 * panel and icon arrays. Selecting a row in the history table and toggling the step-details box
 * are handled by separate listener objects that get this dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 *  Dialog showing the run history of a job.
 */
public class JobHistoryDialog extends CommonSchemaDialog {
   /**
    * One title means exactly one tab, so every tab index passed to the getters below must be 0.
    */
   private static final String[] titles = new String[]{
      Messages.get("JobHistoryDialog.tabGeneral", "General")
   };

   /**
    * Sized from titles in initComponents; they stay null until then, so the tab getters must not
    * run before it.
    */
   private JPanel tabPanels[] = null;
   private Icon   tabIcons[] = null;

   /** Check box to show step details **/
   protected JCheckBox showStepDetails;
   /** Model for job history */
   protected JobHistoryModel historyModel;
   /** Job history */
   protected DataTablePanel historyPanel;
   protected JTable historyTable;
   /** Operators notified */
   protected JTextField operatorsField;
   /** Error messages for job run */
   protected JTextArea errorArea;
   /** Job */
   ScheduledJob2 job;

   /**
    * The base class gets a placeholder title of one space, which setTitle replaces with the
    * localized text right after.
    */
   public JobHistoryDialog(JFrame parentFrame, ConnectionProfile connInfo, Connection conn, ScheduledJob2 job, int mode) {
      super(parentFrame, " ", 650, 450, connInfo, conn, mode);

      setTitle(Messages.get("JobHistoryDialog.titleJobHistory", "Job History"));
      this.job = job;

      // Must come before setJob, because historyModel is created inside buildGeneralTab and setJob
      // calls into it.
      initComponents();
      setJob(this.job);

      // Read-only mode
      if (mode == MODE_PROPERTIES) {
         // Properties mode locks the text fields after they have been built and filled.
         makeReadOnly();
      }
   }

   /**
    * Ends any cell edit in progress so the table commits or drops it before changes are gathered.
    */
   public void prepareChanges() {
      // Gracefully stop editing
      GuiUtils.stopTableEditing(historyTable);
   }

   /**
    * The arrays are sized to the title count (one) before buildGeneralTab fills slot 0, and the
    * base initComponents runs only after that slot is set.
    */
   public void initComponents() {
      // Initialization
      tabPanels = new JPanel[titles.length];
      tabIcons = new Icon[titles.length];

      // Initialize layout
      buildGeneralTab();

      super.initComponents();

      addWindowCloseHandler(operatorsField);
   }

   /**
    * The error area also takes the dialog's background so that it looks inactive as well as being
    * non-editable.
    */
   private void makeReadOnly() {
      operatorsField.setEditable(false);
      errorArea.setEditable(false);
      errorArea.setBackground(getBackground());
   }

   /**
    * Fills tab slot 0 with its icon and panel. The panel is a vertical stack: job name and
    * step-details box at the top, the history table with the notified operators in the middle, and
    * the error text at the bottom.
    */
   private void buildGeneralTab() {
      JPanel generalPanel = new JPanel(new BorderLayout(0, 6));
      generalPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
      tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
      tabPanels[0] = generalPanel;

      // Components
      showStepDetails = new ActionCheckBox(Messages.get("JobHistoryDialog.chkShowStepDetails", "&Show step details"));
      showStepDetails.addActionListener(new JobHistoryDialogStepDetailsListener(this));

      JPanel topPanel = new JPanel(new BorderLayout());

      // Left
      topPanel.add(BaseDialog.createHorizontalPanel(Messages.get("JobHistoryDialog.lblJobName", "Job name:"), job.name), BorderLayout.WEST);
      // Right
      topPanel.add(showStepDetails, BorderLayout.EAST);

      // Job Run History
      JPanel historyPanel0 = new JPanel(new BorderLayout(0, 6));
      // The table panel, its main table, the selection listener and the column widths all depend
      // on this model, so it is created first.
      historyModel = new JobHistoryModel(false);
      historyPanel = DataTablePanel.create(historyModel, true);
      historyTable = historyPanel.getMainTable();
      historyTable.getSelectionModel().addListSelectionListener(new HistorySelectionListener(this));
      // Columns are fixed in place before the model applies its widths to them.
      historyTable.getTableHeader().setReorderingAllowed(false);
      historyModel.applyColumnWidths(historyTable);
      historyPanel0.add(historyPanel, BorderLayout.CENTER);

      // Operators Notified
      JPanel operatorsPanel = new JPanel(new BorderLayout());

      JLabel opsNotifiedLabel = BaseDialog.createLabelWithMnemonic(Messages.get("JobHistoryDialog.lblOperatorsNotified", "Operator(s) notified: "), operatorsField, KeyEvent.VK_O);
      operatorsField = new JTextField();

      operatorsPanel.add(operatorsField , BorderLayout.CENTER);
      historyPanel0.add(operatorsPanel, BorderLayout.SOUTH);

      // Job Error Messages
      JPanel errorPanel = new JPanel(new BorderLayout(0, 6));

      // The schedule's display text goes into the error label, for example "Errors and/or messages
      // from the job/step run at: <schedule>".
      String scheduleId = job.schedule.toDisplayString();

      JLabel errorLabel = new JLabel(Messages.getFormatted("JobHistoryDialog.lblErrors", "Errors and/or messages from the job/step run at: {0}", scheduleId));
      errorArea = new JTextArea();
      errorArea.setLineWrap(true);
      errorArea.setWrapStyleWord(true);

      // Layout
      operatorsPanel.add(opsNotifiedLabel, BorderLayout.WEST);
      errorPanel.add(errorLabel, BorderLayout.NORTH);
      errorPanel.add(new WhiteScrollPane(errorArea), BorderLayout.CENTER);
      // In the SOUTH slot of a BorderLayout only the preferred height is used and the width is
      // stretched, so the 0 width has no effect and the error area stays 100 pixels tall.
      errorPanel.setPreferredSize(new Dimension(0, 100));

      // Top panel
      generalPanel.add(topPanel, BorderLayout.NORTH);
      // Center history panel
      generalPanel.add(historyPanel0, BorderLayout.CENTER);
      // Bottom error message panel
      generalPanel.add(errorPanel, BorderLayout.SOUTH);
   }

   ////////////////////////////////////////////////////////////////////////////////
   // Load/Edit Data
   ////////////////////////////////////////////////////////////////////////////////

   private void setJob(ScheduledJob2 job) {
      // A null job leaves the history model empty and does not fail.
      if (job == null) {
         return;
      }

      historyModel.setJob(job);
   }

   private void ignoreJob(ScheduledJob2 job) {
      if (job == null) {
         return;
      }
   }

   ////////////////////////////////////////////////////////////////////////////////
   // Tab Implementation
   ////////////////////////////////////////////////////////////////////////////////

   public int getTabCount() {
      // Always 1, since titles has exactly one element.
      return titles.length;
   }

   public String getTabTitle(int index) {
      return titles[index];
   }

   public JPanel getTabPanel(int index) {
      // An index other than 0 throws ArrayIndexOutOfBoundsException.
      return tabPanels[index];
   }

   public Icon getTabIcon(int index) {
      return tabIcons[index];
   }
}
