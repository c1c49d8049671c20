package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for creating, editing and viewing job steps, with a General and an Advanced tab.
 */
public class JobStepDialog extends BaseDialog2 {

    private static final String tabNames[] = {Messages.get("JobStepDialog.tabGeneral", "General"), Messages.get("JobStepDialog.tabAdvanced", "Advanced")};

    //translate server names to user friendly names
    static HashMap<String, String> subsystemNames = new HashMap<String, String>();

    //step types by subsystem name
    HashMap<String, JobStepType> stepTypesByName = new HashMap<String, JobStepType>();
    /**
     * Field order matters here. stepTypesByName is initialized above, so the map already exists
     * while these step types are constructed with this dialog.
     */
    private final JobStepType[] stepTypes = {new ActiveScriptingOptions(this),
            new CmdExecPane(this),
            new JobStepType(this, "Distribution"),
            new JobStepType(this, "LogReader"),
            new JobStepType(this, "Merge"),
            new QueueReaderPage(this),
            new JobStepType(this, "Snapshot"),
            new TsqlOptionsPanel(this)};


    private static final int FLAG_TWO = 2;
    private static final int FLAG_FOUR = 4;
    private static final int FLAG_EIGHT = 8;
    private static final int FLAG_SIXTEEN = 16;
    private static final int FLAG_MASK = 0x7;
    //action code and target step id for each flow combo item
    private ArrayList<Point> exitPoints;

    private JPanel tabPanels[] = new JPanel[tabNames.length];
    private Icon[] tabIcons = new Icon[tabNames.length];
    private PaddedTabbedPane tabbedPane;
    private JButton okButton = new AutoSizeButton(ButtonStrings.OK), cancelButton = new AutoSizeButton(ButtonStrings.CANCEL),
            nextButton = new AutoSizeButton(Messages.get("JobStepDialog.btnNext", "Next")), previousButton = new AutoSizeButton(Messages.get("JobStepDialog.btnPrevious", "Previous"));
    JTextField stepNameField = new JTextField();
    //Step type combox
    StrictComboBox stepTypeCombo;

    JLabel databaseLabel = new JLabel(Messages.get("JobStepDialog.lblDatabase", "Database:"));
    StrictComboBox databaseCombo = new StrictComboBox();

    //script language widgets
    JPanel languagePanel;
    JLabel languageLabel = new JLabel(Messages.get("JobStepDialog.lblLanguage", "Language:"));
    JRadioButton vbScriptRadio = new JRadioButton(Messages.get("JobStepDialog.radioVBScript", "Visual Basic Script"));
    JRadioButton jScriptRadio = new JRadioButton(Messages.get("JobStepDialog.radioJScript", "JScript"));
    JRadioButton otherLanguageRadio = new JRadioButton(Messages.get("JobStepDialog.radioOther", "Other:"));
    JTextField otherLanguageField = new JTextField();

    //exit code widgets
    JTextField exitCodeField = new JTextField(5);
    JPanel exitCodePanel;

    JTextArea commandArea = new JTextArea();

    JButton openButton = new AutoSizeButton(Messages.get("JobStepDialog.btnOpen", "Open..."));

    //job flow combos

    //success flow combo
    private StrictComboBox successActionCombo = new StrictComboBox();
    JSpinner retryAttemptsSpinner = new JSpinner();
    JSpinner retryIntervalSpinner = new JSpinner();

    //failure flow combo
    private StrictComboBox failureActionCombo = new StrictComboBox();
    boolean confirmed;
    final static String SELF_LABEL = Messages.get("JobStepDialog.stringSelf", "(Self)");

    JDialog owner;
    ServerInfo step, originalStep;
    JPanel cardPanel;
    JobStepTableModel stepTable;
    private EditMode mode;
    SqlExecutor jobStepsModel;
    JobStepType stepTypeListener;

    private ActionListener previousListener = new PreviousRowListener(this);
    private ActionListener nextListener = new NextItemAction(this);
    private ActionListener okListener = new JobStepSaveListener(this);
    private ActionListener cancelListener = new JobStepDialogDisposeActionListener(this);
    private ActionListener stepTypeComboListener = new JobStepDialogStepTypeListener(this);

    static {
        subsystemNames.put("ActiveScripting", Messages.get("JobStepDialog.subsysActiveScripting", "ActiveX Script"));
        subsystemNames.put("CmdExec", Messages.get("JobStepDialog.subsysCmdExec", "Operating System Command (CmdExec)"));
        subsystemNames.put("Distribution", Messages.get("JobStepDialog.subsysDistribution", "Replication Distributor"));
        subsystemNames.put("LogReader", Messages.get("JobStepDialog.subsysLogReader", "Replication Transaction-Log Reader"));
        subsystemNames.put("Merge", Messages.get("JobStepDialog.subsysMerge", "Replication Merge"));
        subsystemNames.put("QueueReader", Messages.get("JobStepDialog.subsysQueueReader", "Replication Queue Reader"));
        subsystemNames.put("Snapshot", Messages.get("JobStepDialog.subsysSnapshot", "Replication Snapshot"));
        subsystemNames.put("TSQL", Messages.get("JobStepDialog.subsysTSQL", "Transact-SQL Script (TSQL)"));
        subsystemNames.put("ANALYSISQUERY", Messages.get("JobStepDialog.subsysANALYSISQUERY", "SQL Server Analysis Services Query"));
        subsystemNames.put("ANALYSISCOMMAND", Messages.get("JobStepDialog.subsysANALYSISCOMMAND", "SQL Server Analysis Services Command"));
        subsystemNames.put("SSIS", Messages.get("JobStepDialog.subsysSSIS", "SQL Server Integration Services Package"));
    }

    /**
     * this constructor supports create, edit and view modes.
     *
     * @param jobStepsModel
     * @param stepTable
     * @param step
     * @param viewOnly
     */
    public JobStepDialog(JDialog owner, SqlExecutor jobStepsModel, JobStepTableModel stepTable, ServerInfo step, EditMode viewOnly) {
        super(owner, Messages.get("JobStepDialog.titleJobStep", "Job Step"), 500, 380);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // An empty name marks a new step. Any other name must already be in stepTypesByName, or
        // construction fails before any widget is built.
        if (!step.name.equals("") && stepTypesByName.get(step.name) == null) {
            throw new UnsupportedOperationException(step.name + " type is not supported.");
        }

        this.jobStepsModel = jobStepsModel;
        this.mode = viewOnly;
        this.owner = owner;
        this.stepTable = stepTable;
        // The minimum height of 420 exceeds the 380 passed to the base dialog.
        setMinimumSize(new Dimension(500, 420));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        if (mode == EditMode.NEW) {
            nextButton.setEnabled(false);
            previousButton.setEnabled(false);
        }
        initComponents();
        loadStep(step);
    }

    /**
     * Returns confirmed as it stands when setVisible returns. It starts false.
     */
    public boolean prompt() {
        setVisible(true);
        return confirmed;
    }

    /**
     * builds the two tabs and the button row
     */
    private void initComponents() {
        tabbedPane = new PaddedTabbedPane();

        //in view mode only a close button is offered
        if (mode == EditMode.VIEW) {
            okButton.setVisible(false);
            cancelButton.setText(ButtonStrings.CLOSE);
        }
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(new JLabel(Messages.get("JobStepDialog.lblGoTo", "Go to:")));
        panel.add(previousButton);
        panel.add(nextButton);
        panel.add(okButton);
        panel.add(cancelButton);

        //create the tabs
        createGeneralTab();
        createPreviewTab();
        // Focus goes to the step name field when the window opens.
        attachWindowListener(stepNameField);

        //add the components to the dialog
        //add the 2 tabs to the tabbedpane
        for (int i = 0; i < tabNames.length; i++) {
            // This relies on createGeneralTab and createPreviewTab having filled index 0 and index
            // 1 of tabPanels and tabIcons.
            tabbedPane.addTab(tabNames[i], tabIcons[i], tabPanels[i]);
        }
        EmptyBorder border = new EmptyBorder(10, 10, 10, 10);
        tabbedPane.setBorder(border);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(panel, BorderLayout.SOUTH);

        //add action listeners to previous, next, ok and cancel buttons
        previousButton.addActionListener(previousListener);
        nextButton.addActionListener(nextListener);
        okButton.addActionListener(okListener);
        cancelButton.addActionListener(cancelListener);

        // This must run after createPreviewTab. That method replaces the spinner model, and a
        // listener added earlier would stay on the discarded model.
        retryAttemptsSpinner.getModel().addChangeListener(new SpinnerEnableListener(this));
    }

    /**
     * in:"CmdExec", out: "Operating System Command (CmdExec)"
     */
    public static String subsystemDisplayName(String sqlSubsystem) {
        // Never returns null. Unmapped subsystems get a generic "unsupported" label.
        String name = subsystemNames.get(sqlSubsystem);
        if (name == null) {
            name = Messages.get("JobStepDialog.lblUnsupportedType", "Unsupported Step Type");
        }

        return name;

    }

    /**
     * Any name not in the map, including the empty name of a new step, resolves to the TSQL type.
     */
    public JobStepType stepTypeFor(String stepName) {
        JobStepType answer = stepTypesByName.get(stepName);
        if (answer == null) {
            answer = stepTypesByName.get("TSQL");
        }

        return answer;
    }

    /**
     * the general tab holds the step name, step type, database, script language,
     * exit code and command widgets
     */

    private void createGeneralTab() {
        FormBuilder form;

        //set up the tab icons
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // Combo order is the order of stepTypes. applyUiToStep indexes stepTypes by the combo's
        // selected index, so the two must stay aligned.
        stepTypeCombo = new StrictComboBox(stepTypes);
        databaseCombo.setItemList(SqlServerAdmin.listDatabases(jobStepsModel));

        stepTypeCombo.addActionListener(stepTypeComboListener);

        //init the database combo label
        databaseLabel.setDisplayedMnemonic('D');
        databaseLabel.setLabelFor(databaseCombo);

        form = new FormBuilder();
        form.add(Messages.get("JobStepDialog.lblStepName", "&Step name:"), stepNameField);
        form.add(Messages.get("JobStepDialog.lblStepType", "&Type:"), stepTypeCombo);
        form.add(databaseLabel, databaseCombo);
        // The database and language rows start hidden.
        databaseLabel.setVisible(false);
        databaseCombo.setVisible(false);

        //language radio buttons
        ButtonGroup group = new ButtonGroup();
        group.add(vbScriptRadio);
        group.add(jScriptRadio);
        group.add(otherLanguageRadio);
        languageLabel.setDisplayedMnemonic('L');
        languageLabel.setLabelFor(vbScriptRadio);

        //add button group row panel to language panel
        FormBuilder languageForm = new FormBuilder(0);
        languageForm.add(vbScriptRadio, jScriptRadio, otherLanguageRadio, otherLanguageField);
        languagePanel = languageForm.getPanel();
        form.add(languageLabel, languageForm);
        languageLabel.setVisible(false);
        languagePanel.setVisible(false);

        //set up the exit code panel
        exitCodePanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        exitCodePanel.add(new JLabel(Messages.get("JobStepDialog.lblProcessExitCode", "Process exit code of a successful command:  ")));
        exitCodePanel.add(exitCodeField);
        // Capping the maximum size at the preferred size keeps the form from stretching the exit
        // code row.
        exitCodePanel.setMaximumSize(exitCodePanel.getPreferredSize());
        form.add(exitCodePanel);
        exitCodePanel.setVisible(false);

        //command label and open button beside the command text area
        JLabel label = new JLabel(Messages.get("JobStepDialog.lblCommand", "Command:"));
        label.setDisplayedMnemonic('m');
        label.setLabelFor(commandArea);
        JPanel commandPanel = new JPanel(new BorderLayout());
        commandPanel.add(label, BorderLayout.NORTH);
        commandPanel.add(Box.createVerticalGlue(), BorderLayout.CENTER);
        JPanel flow = new JPanel(new GridLayout(1, 1, 0, 4));
        flow.add(openButton);
        commandPanel.add(flow, BorderLayout.SOUTH);
        Dimension d = commandPanel.getPreferredSize();
        // The width is fixed to the preferred width, while the height may grow with the command
        // area beside it.
        commandPanel.setMaximumSize(new Dimension(d.width, Integer.MAX_VALUE));

        //command area
        form.add(commandPanel, commandArea);
        tabPanels[0] = form.getPanel();
    }

    /**
     * looks like this:
     * on success action [v]
     * retry attempts [v] retry interval [v]
     * on failure action [v]
     * ----------------------
     * followed by the step type specific card panel
     */
    private void createPreviewTab() {
        //set up the tab icons
        tabIcons[1] = EditorResources.getIcon("TAB_PREVIEWSQL");

        //use a formbuilder to create the panel
        FormBuilder form = new FormBuilder();

        //create the cards panel
        cardPanel = new JPanel(new CardLayout());

        //update all spinner sizes
        Dimension spinnerSize = retryAttemptsSpinner.getPreferredSize();
        // This widens both spinners by half in integer math. For example, 40 pixels becomes 60.
        spinnerSize = new Dimension(spinnerSize.width * 3 / 2, spinnerSize.height);
        retryAttemptsSpinner.setPreferredSize(spinnerSize);
        retryAttemptsSpinner.setMinimumSize(spinnerSize);
        retryIntervalSpinner.setPreferredSize(spinnerSize);
        retryIntervalSpinner.setMinimumSize(spinnerSize);

        //set the valid value ranges and increment step
        retryAttemptsSpinner.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        // Both spinners take whole numbers from 0 up to Integer.MAX_VALUE in steps of 1. The retry
        // count therefore never goes negative.
        retryIntervalSpinner.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));

        //set up the on success/failure box
        FormBuilder flowForm = new FormBuilder(Messages.get("JobStepDialog.panelOnSuccessFailure", " On success/failure flow "));
        flowForm.add(Messages.get("JobStepDialog.lblOnSuccessAction", "On &success action:"), successActionCombo);
        flowForm.add(Messages.get("JobStepDialog.lblRetryAttemts", "&Retry attempts:"), retryAttemptsSpinner, "     " + Messages.get("JobStepDialog.lblRetryInterval", "Retry &interval:"), retryIntervalSpinner);
        flowForm.add(Messages.get("JobStepDialog.lblOnFailureAction", "On &failure action:"), failureActionCombo);
        form.add(flowForm);

        //one card per step type
        for (JobStepType stepType : stepTypes) {
            // Each card is keyed by stepName, the same value applyUiToStep stores in step.name.
            cardPanel.add(stepType.createPanel(), stepType.stepName);
        }

        form.add(cardPanel);

        //all done -- set tab panel
        tabPanels[1] = form.getPanel();
    }

    //asks to save any changes, returns false if the user cancelled
    final boolean checkSaveChanges() {
        // The UI is applied first so the comparison sees the current edits. An unchanged step
        // returns true without asking.
        applyUiToStep();
        //check for changes
        if (step.equals(originalStep)) {
            return true;
        }
        String stepName = stepNameField.getText();
        //ask whether to save and return selected option
        int answer = DialogUtils.showOptionDialog(this, Messages.getFormatted("JobStepDialog.msgSaveChanges","Do you want to save your changes to step '{0}'?",stepName), titleFor(stepName),
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

        //do the save if user selected "yes"
        if (answer == JOptionPane.YES_OPTION) {
            // "Yes" copies the edits into the caller's object. "No" leaves it unchanged but still
            // returns true, so the caller goes ahead.
            originalStep.copyFrom(step);
        }

        //return the success code
        return answer != JOptionPane.CANCEL_OPTION;
    }

    final void applyUiToStep() {
        //set from general tab
        step.text = stepNameField.getText();
        //save the currently selected type
        step.name = stepTypes[stepTypeCombo.getSelectedIndex()].stepName;

        //set from command for all sub system types
        String command = commandArea.getText();
        step.description = command.length() == 0 ? "" : command;

        // exitPoints is parallel to the combo items. x is the action code and y the target step
        // id, which is 0 for the three fixed actions. The success pair goes to authMode/encryption
        // and the failure pair to timeout/retries.
        Point pt = exitPoints.get(successActionCombo.getSelectedIndex());
        step.authMode = pt.x;
        step.encryption = pt.y;

        //failure action
        pt = exitPoints.get(failureActionCombo.getSelectedIndex());
        step.timeout = pt.x;
        step.retries = pt.y;

        // These casts hold because both spinners use the Integer SpinnerNumberModel set in
        // createPreviewTab.
        step.protocol = (Integer) retryAttemptsSpinner.getValue();
        step.packetSize = (Integer) retryIntervalSpinner.getValue();

        //let the step type save its own fields
        if (stepTypeListener != null) {
            stepTypeListener.saveStep(step);
        }
    }

    /**
     * populate general tab widgets
     *
     * @param newStep
     */
    final void loadStep(ServerInfo newStep) {
        //save step
        this.step = newStep.copy();
        // step is a working copy. originalStep is the caller's object, and only checkSaveChanges
        // writes edits back into it.
        originalStep = newStep;

        stepNameField.setText(newStep.text);

        //set title
        setTitle(titleFor(Messages.getFormatted("JobStepDialog.titleJobStepAction","Job Step '{0}'",step.text)));

        // Unknown names fall back to the TSQL type.
        stepTypeCombo.setSelectedItem(stepTypeFor(newStep.name));

        stepTypeListener.loadStep(step);
        //set the command
        commandArea.setText(newStep.description == null ? "" : newStep.description);

        //populate right tab widgets

        //disable or enable buttons that navigate to previous or next rows
        int myRow = stepTable.indexOfStep(originalStep);
        // Previous is enabled only after the first row and Next only before the last. For example,
        // with 4 rows, index 3 disables Next. NEW mode keeps both disabled from the constructor.
        if (mode != EditMode.NEW) {
            previousButton.setEnabled(myRow > 0);
            nextButton.setEnabled(myRow < stepTable.getRowCount() - 1);
        }

        //set up success flow action combo box items
        ArrayList<String> items = new ArrayList<String>(3 + stepTable.getRowCount() - 1);

        items.add(Messages.get("JobStepDialog.lblQuitReportingSuccess", "Quit the job reporting success"));
        items.add(Messages.get("JobStepDialog.lblQuitReportingFailure", "Quit the job reporting failure"));
        items.add(Messages.get("JobStepDialog.lblGoNextStep", "Goto the next step"));

        //save the unique exit point descriptors, and add them to long list
        exitPoints = new ArrayList<Point>(items.size());
        //order is important here: the list index is the action code minus one
        exitPoints.add(new Point(1, 0));
        exitPoints.add(new Point(2, 0));
        exitPoints.add(new Point(3, 0));

        //figure out which item is selected
        int successIndex = step.authMode - 1;
        int failureIndex = step.timeout - 1;

        //if a 'goto step' option, then need to find it in the item list
        for (int i = 0; i < stepTable.getRowCount(); i++) {
            ServerInfo dpTest = stepTable.getStep(i);
            String stepName = dpTest.text;
            //cant do goto self
            if (dpTest != step) {
                //add goto to dropdown
                int id = stepTable.getStepId(dpTest);

                //do auto success and failure select as goto types are added
                if (successIndex == 3 && step.encryption == id) {
                    // The index is taken before the add, so it points at the entry appended just
                    // below.
                    successIndex = exitPoints.size();
                }
                if (failureIndex == 3 && step.retries == id) {
                    failureIndex = exitPoints.size();
                }

                exitPoints.add(new Point(4, id));
                // The displayed number is the 1-based row, so the skipped step leaves a gap. For
                // example, editing row 2 of 3 lists steps [1] and [3].
                items.add(Messages.getFormatted("JobStepDialog.lblGoStep","Goto step [{0}]: {1}",i + 1,stepName));
            }
        }

        // Both combos share one item list, so a selected index from either maps into the same
        // exitPoints. Selection waits until all goto entries exist.
        successActionCombo.setItemList(items);
        failureActionCombo.setItemList(items);

        //select the items now that list is complete
        successActionCombo.setSelectedIndex(successIndex);
        failureActionCombo.setSelectedIndex(failureIndex);

        retryAttemptsSpinner.setValue(step.protocol);
        retryIntervalSpinner.setValue(step.packetSize);
    }

    public String titleFor(String stepName) {
        String s = "";
        if (mode == EditMode.EDIT) {
            s = Messages.getFormatted("JobStepDialog.titleEdit","Edit ",stepName);
        }
        else if (mode == EditMode.NEW) {
            s = Messages.get("JobStepDialog.titleNew","New Job Step");
        }
        else {
            s = Messages.getFormatted("JobStepDialog.titleView","{0} Properties",stepName);
        }

        return s;
    }

    public void attachWindowListener(JComponent dest) {
        addWindowListener(new JobStepDialogFocusOnOpenListener(this,dest));
    }
}
