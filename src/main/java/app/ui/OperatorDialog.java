/*
 * Edits one operator record, held in a TableDef, in a two-tab dialog. The General tab holds the
 * name, addresses and pager on-duty schedule; the Notifications tab holds alert and job tables and
 * the last-notification dates. The constructor creates or copies the record, initComponents builds
 * the widgets and loadOperator copies the record into them. When changes are requested,
 * prepareChanges commits open table edits, and getChangeScript calls applyToOperator to write the
 * widgets back, check the name and choose between a create and an alter script. Generic TableDef
 * fields carry the operator data: owner, tablespace and options hold the addresses, fillFactor a
 * day bitmask, six extent and percent fields the times, and version the availability flag.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

public class OperatorDialog extends CommonSchemaDialog {
    /**
     * Day bits of the pager schedule, the same masks that loadOperator and applyToOperator use.
     * Sunday is the lowest bit and Saturday the highest, so a Monday-to-Friday schedule is
     * 2+4+8+16+32 = 62.
     */
    private static final int SUNDAY = 1;
    private static final int MONDAY = 2;
    private static final int TUESDAY = 4;
    private static final int WEDNESDAY = 8;
    private static final int THURSDAY = 16;
    private static final int FRIDAY = 32;
    private static final int SATURDAY = 64;

    /**
     * Placeholder name for a record built in create mode; in that mode the ID label shows
     * newIdText instead of an id.
     */
    private static final String NEW = Messages.get("OperatorDialog.newOperator", "<New Operator>");
    private static final String newIdText = Messages.get("OperatorDialog.newID", "New");
    /**
     * Tab titles, filled in the static block at the end of the class. Their length sets the tab
     * count and the size of tabPanels and tabIcons, and createError indexes them by problem code.
     */
    private static final String[] titles;

    private JPanel[] tabPanels;
    private Icon[] tabIcons;
    private JTextField nameField;
    private JLabel idLabel;
    private JTextField emailField;
    private JTextField pagerEmailField;
    private JTextField netSendField;
    private JCheckBox mondayCheck;
    private JCheckBox tuesdayCheck;
    private JCheckBox wednesdayCheck;
    private JCheckBox thursdayCheck;
    private JCheckBox fridayCheck;
    private JCheckBox saturdayCheck;
    private JCheckBox sundayCheck;
    private JSpinner weekdayBeginSpinner;
    private JSpinner weekdayEndSpinner;
    private JSpinner saturdayBeginSpinner;
    private JSpinner saturdayEndSpinner;
    private JSpinner sundayBeginSpinner;
    private JSpinner sundayEndSpinner;
    JPanel cardPanel;
    private JRadioButton alertsRadio;
    private JRadioButton jobsRadio;
    private DataTablePanel alertsScroll;
    private JTable alertsTable;
    private OperatorAlertTableModel alertsModel;
    private DataTablePanel jobsScroll;
    private JTable jobsTable;
    private OperatorJobTableModel jobsModel;
    private JCheckBox availableCheck;
    private JLabel emailCountLabel;
    private JLabel pagerCountLabel;
    private JLabel netSendCountLabel;
    /**
     * True only in MODE_ALTER or MODE_CREATE. When false, every input widget is made read-only or
     * disabled.
     */
    private boolean canEdit;
    /**
     * The record passed in for alter or view, or null in create mode. applyToOperator compares
     * against it to detect an unchanged record, and the alter script receives it as the old state.
     */
    private TableDef originalOperator;
    /**
     * The record being edited: applyToOperator writes every widget value into this object, and
     * getOperator returns it to callers.
     */
    private TableDef operator;
    private SqlExecutor context;

    public OperatorDialog(final JFrame frame, final SqlExecutor context, final TableDef def, final int mode) {
        super(frame, Messages.get("OperatorDialog.titleOperator", "Operator"), 525, 530, context.owner, context._conn, mode);
        this.tabPanels = null;
        this.tabIcons = null;
        this.nameField = new JTextField();
        this.idLabel = new JLabel();
        this.emailField = new JTextField();
        this.pagerEmailField = new JTextField();
        this.netSendField = new JTextField();
        this.mondayCheck = this.createCheckBox(Messages.get("OperatorDialog.chkMon", "Monday"));
        this.tuesdayCheck = this.createCheckBox(Messages.get("OperatorDialog.chkTue", "Tuesday"));
        this.wednesdayCheck = this.createCheckBox(Messages.get("OperatorDialog.chkWed", "Wednesday"));
        this.thursdayCheck = this.createCheckBox(Messages.get("OperatorDialog.chkThu", "Thursday"));
        this.fridayCheck = this.createCheckBox(Messages.get("OperatorDialog.chkFri", "Friday"));
        this.saturdayCheck = this.createCheckBox(Messages.get("OperatorDialog.chkSat", "Saturday"));
        this.sundayCheck = this.createCheckBox(Messages.get("OperatorDialog.chkSun", "Sunday"));
        this.weekdayBeginSpinner = new JSpinner();
        this.weekdayEndSpinner = new JSpinner();
        this.saturdayBeginSpinner = new JSpinner();
        this.saturdayEndSpinner = new JSpinner();
        this.sundayBeginSpinner = new JSpinner();
        this.sundayEndSpinner = new JSpinner();
        this.canEdit = (mode == MODE_ALTER || mode == MODE_CREATE);
        this.context = context;
        // A new record starts with one AlertOperator for each alert returned by AlertLoader,
        // pairing that alert's name with the placeholder operator name.
        if (mode == MODE_CREATE) {
            this.originalOperator = null;
            this.operator = new TableDef(OperatorDialog.NEW);
            for (final JobDefinition job : AlertLoader.getAlerts(context.owner, context._conn, false)) {
                this.operator.indexes.add(new AlertOperator(job._name, this.operator._name));
            }
        } else {
            // def is kept as originalOperator for the change comparison and the alter script,
            // while the widgets write into the result of def.copy().
            this.originalOperator = def;
            this.operator = def.copy();
        }
        // initComponents must come first because it creates alertsModel and jobsModel, which
        // loadOperator fills; reversing the order would dereference null models.
        this.initComponents();
        this.loadOperator(this.operator);
    }

    public TableDef getOperator() {
        return this.operator;
    }

    /**
     * Stops any cell edit still open in the alert or job table, so a value being typed is
     * committed to its table model before the change script is built. Both tables are null-checked
     * because they exist only after buildNotificationsTab has run.
     */
    @Override
    public void prepareChanges() {
        if (this.alertsTable != null) {
            final TableCellEditor cellEditor = this.alertsTable.getCellEditor();
            if (cellEditor != null) {
                cellEditor.stopCellEditing();
            }
        }
        if (this.jobsTable != null) {
            final TableCellEditor cellEditor2 = this.jobsTable.getCellEditor();
            if (cellEditor2 != null) {
                cellEditor2.stopCellEditing();
            }
        }
    }

    /**
     * Both tab arrays are sized from titles before the two build methods fill slots 0 and 1. The
     * tabs are built before the inherited initComponents is called, and the minimum size is set
     * after it.
     */
    @Override
    public void initComponents() {
        this.tabPanels = new JPanel[OperatorDialog.titles.length];
        this.tabIcons = new Icon[OperatorDialog.titles.length];
        this.buildGeneralTab();
        this.buildNotificationsTab();
        super.initComponents();
        this.setMinimumSize(new Dimension(525, 580));
        this.addWindowCloseHandler(this.nameField);
    }

    private Component createSpacer(final int n, final int n2) {
        return Box.createRigidArea(new Dimension(n, n2));
    }

    private JCheckBox createCheckBox(final String text) {
        final JCheckBox checkBox = new JCheckBox(text);
        checkBox.addItemListener(new ReloadOnItemListener(this));
        return checkBox;
    }

    /**
     * Lays out the General tab as two titled groups inside one outer FormBuilder: name with ID
     * label and the three addresses, then the schedule. Thursday's row carries the column captions
     * and Friday's row carries the one weekday spinner pair, which covers all five weekdays.
     */
    private void buildGeneralTab() {
        final FormBuilder formBuilder = new FormBuilder();
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        // The pager field gets a TextChangeListener bound to this dialog; its text is what
        // updateEnabledState checks before enabling the schedule.
        this.pagerEmailField.getDocument().addDocumentListener(new TextChangeListener(this));
        final FormBuilder formBuilder3 = new FormBuilder(Messages.get("OperatorDialog.panelOperator", "Operator"));
        formBuilder3.add(Messages.get("OperatorDialog.lblName", "Name:"), this.nameField, this.idLabel);
        formBuilder3.add(Messages.get("OperatorDialog.lblEmail", "&E-mail name:"), this.emailField);
        formBuilder3.add(Messages.get("OperatorDialog.lblPagerEmail", "&Pager e-mail name:"), this.pagerEmailField);
        formBuilder3.add(Messages.get("OperatorDialog.lblNetSendAddress", "Net &send address:"), this.netSendField);
        formBuilder.add(formBuilder3);
        final FormBuilder formBuilder4 = new FormBuilder(Messages.get("OperatorDialog.panelPagerOnDuty", "Pager on duty schedule"));
        formBuilder4.add(this.mondayCheck);
        formBuilder4.add(this.tuesdayCheck);
        formBuilder4.add(this.wednesdayCheck);
        formBuilder4.add(this.thursdayCheck, this.createSpacer(40, 0), Messages.get("OperatorDialog.lblWorkdayBegin", "Workday begin"), this.createSpacer(15, 0), Messages.get("OperatorDialog.lblWorkdayEnd", "Workday end"), Box.createHorizontalGlue());
        formBuilder4.add(this.fridayCheck, this.createSpacer(40, 0), this.weekdayBeginSpinner, this.createSpacer(15, 0), this.weekdayEndSpinner, Box.createHorizontalGlue());
        formBuilder4.add(new JSeparator());
        formBuilder4.add(this.saturdayCheck, this.createSpacer(40, 0), this.saturdayBeginSpinner, this.createSpacer(15, 0), this.saturdayEndSpinner, Box.createHorizontalGlue());
        formBuilder4.add(new JSeparator());
        formBuilder4.add(this.sundayCheck, this.createSpacer(40, 0), this.sundayBeginSpinner, this.createSpacer(15, 0), this.sundayEndSpinner, Box.createHorizontalGlue());
        formBuilder.add(formBuilder4);
        // In read-only modes every field of this tab is disabled here, and updateEnabledState
        // repeats this for the schedule when loadOperator ends.
        if (!this.canEdit) {
            this.nameField.setEditable(false);
            this.emailField.setEditable(false);
            this.pagerEmailField.setEditable(false);
            this.netSendField.setEditable(false);
            this.mondayCheck.setEnabled(false);
            this.tuesdayCheck.setEnabled(false);
            this.wednesdayCheck.setEnabled(false);
            this.thursdayCheck.setEnabled(false);
            this.fridayCheck.setEnabled(false);
            this.saturdayCheck.setEnabled(false);
            this.sundayCheck.setEnabled(false);
            this.weekdayBeginSpinner.setEnabled(false);
            this.weekdayEndSpinner.setEnabled(false);
            this.saturdayBeginSpinner.setEnabled(false);
            this.saturdayEndSpinner.setEnabled(false);
            this.sundayBeginSpinner.setEnabled(false);
            this.sundayEndSpinner.setEnabled(false);
        }
        this.tabPanels[0] = formBuilder.getPanel();
    }

    /**
     * Builds the Notifications tab: a radio pair that switches between an alerts table and a jobs
     * table held in a CardLayout, and below it the availability checkbox and the last-attempt
     * labels.
     */
    private void buildNotificationsTab() {
        final JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[1] = EditorResources.getIcon("MENU_NOTIFICATION");
        this.alertsRadio = new JRadioButton(Messages.get("OperatorDialog.radioAlerts", "Alerts"), true);
        this.jobsRadio = new JRadioButton(Messages.get("OperatorDialog.radioJobs", "Jobs"));
        BaseDialog.createButtonGroup(this.alertsRadio, this.jobsRadio);
        final JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        panel2.add(new JLabel(Messages.get("OperatorDialog.lblNotificationsSentBy", "Notifications sent to this operator by:")));
        panel2.add(this.alertsRadio);
        panel2.add(this.jobsRadio);
        this.alertsModel = new OperatorAlertTableModel(null);
        this.alertsScroll = DataTablePanel.create(this.alertsModel, true, this.alertsModel.getColumnModel());
        this.alertsTable = this.alertsScroll.getMainTable();
        this.alertsScroll.getViewport().setBackground(Color.white);
        this.jobsModel = new OperatorJobTableModel(null);
        this.jobsScroll = DataTablePanel.create(this.jobsModel, true, this.jobsModel.getColumnModel());
        this.jobsTable = this.jobsScroll.getMainTable();
        this.jobsScroll.getViewport().setBackground(Color.white);
        final String alertsCard = Messages.get("OperatorDialog.lblAlerts", "Alerts");
        final String jobsCard = Messages.get("OperatorDialog.lblJobs", "Jobs");
        // Cards are keyed by the localized captions, and each radio listener receives the matching
        // caption. The alerts card is added first, so CardLayout shows it initially, in step with
        // the alerts radio starting out selected.
        this.cardPanel = new JPanel(new CardLayout());
        this.cardPanel.add(alertsCard, this.alertsScroll);
        this.cardPanel.add(jobsCard, this.jobsScroll);
        this.alertsRadio.addActionListener(new OperatorDialogAlertsCardListener(this, alertsCard));
        this.jobsRadio.addActionListener(new OperatorDialogJobsCardListener(this, jobsCard));
        this.emailCountLabel = new JLabel();
        this.pagerCountLabel = new JLabel();
        this.netSendCountLabel = new JLabel();
        final JComponent formPanel3 = new FormPanel3(new Object[]{Messages.get("OperatorDialog.lblByEmail", "By e-mail:"), Messages.get("OperatorDialog.lblByPager", "By pager:"), Messages.get("OperatorDialog.lblByNetSend", "By net send:")}, new Object[] { this.emailCountLabel, this.pagerCountLabel, this.netSendCountLabel });
        formPanel3.setBorder(BaseDialog.createTitledBorder(Messages.get("OperatorDialog.borderNotificationAttempts", "Most recent notification attempts")));
        this.availableCheck = new JCheckBox(Messages.get("OperatorDialog.chkAvailableReceiveNotifications", "Operator is available to receive notifications"));
        final JPanel panel3 = new JPanel(new BorderLayout(0, 6));
        panel3.add(this.availableCheck, "North");
        panel3.add(formPanel3, "Center");
        panel.add(panel2, "North");
        panel.add(this.cardPanel, "Center");
        panel.add(panel3, "South");
        if (!this.canEdit) {
            this.alertsRadio.setEnabled(false);
            this.jobsRadio.setEnabled(false);
            this.alertsTable.setEnabled(false);
            this.jobsTable.setEnabled(false);
            this.availableCheck.setEnabled(false);
        }
        this.tabPanels[1] = panel;
    }

    /**
     * Read-only mode or an empty pager address disables the whole schedule. Otherwise the weekday time spinners are
     * enabled when at least one of Monday to Friday is checked. The Saturday and Sunday spinners
     * follow their own checkboxes.
     */
    protected void updateEnabledState() {
        if (!this.canEdit || this.pagerEmailField.getText().length() == 0) {
            this.mondayCheck.setEnabled(false);
            this.tuesdayCheck.setEnabled(false);
            this.wednesdayCheck.setEnabled(false);
            this.thursdayCheck.setEnabled(false);
            this.fridayCheck.setEnabled(false);
            this.saturdayCheck.setEnabled(false);
            this.sundayCheck.setEnabled(false);
            this.weekdayBeginSpinner.setEnabled(false);
            this.weekdayEndSpinner.setEnabled(false);
            this.saturdayBeginSpinner.setEnabled(false);
            this.saturdayEndSpinner.setEnabled(false);
            this.sundayBeginSpinner.setEnabled(false);
            this.sundayEndSpinner.setEnabled(false);
        }
        else {
            this.mondayCheck.setEnabled(true);
            this.tuesdayCheck.setEnabled(true);
            this.wednesdayCheck.setEnabled(true);
            this.thursdayCheck.setEnabled(true);
            this.fridayCheck.setEnabled(true);
            this.saturdayCheck.setEnabled(true);
            this.sundayCheck.setEnabled(true);
            // Example: with only Wednesday checked, b is true and the weekday spinners are
            // enabled; with only Saturday checked, they stay disabled while the Saturday pair is
            // enabled.
            final boolean b = this.mondayCheck.isSelected() || this.tuesdayCheck.isSelected() || this.wednesdayCheck.isSelected() || this.thursdayCheck.isSelected() || this.fridayCheck.isSelected();
            this.weekdayBeginSpinner.setEnabled(b);
            this.weekdayEndSpinner.setEnabled(b);
            this.saturdayBeginSpinner.setEnabled(this.saturdayCheck.isSelected());
            this.saturdayEndSpinner.setEnabled(this.saturdayCheck.isSelected());
            this.sundayBeginSpinner.setEnabled(this.sundayCheck.isSelected());
            this.sundayEndSpinner.setEnabled(this.sundayCheck.isSelected());
        }
    }

    /**
     * Installs a new unbounded SpinnerDateModel on each call, stepping by hour, with a 12-hour
     * editor pattern. In an English locale a time of 20:30:00 is shown as 08:30:00 PM.
     */
    private void setTimeValue(final JSpinner spinner, final DateTimeKey dateTimeKey) {
        Date toDate = dateTimeKey.toDate();
        // When the key yields no date, the calendar starts at the current moment and only the time
        // fields are reset, so the date part is today's.
        if (toDate == null) {
            // default to 08:00:00
            final GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.set(Calendar.HOUR_OF_DAY, 8);
            gregorianCalendar.set(Calendar.MINUTE, 0);
            gregorianCalendar.set(Calendar.SECOND, 0);
            gregorianCalendar.set(Calendar.MILLISECOND, 0);
            toDate = gregorianCalendar.getTime();
        }
        spinner.setModel(new SpinnerDateModel(toDate, null, null, Calendar.HOUR));
        spinner.setEditor(new JSpinner.DateEditor(spinner, "hh:mm:ss a"));
    }

    private String orEmpty(final String value) {
        return (value == null) ? "" : value;
    }

    /**
     * Copies the record into every widget. The name and table models read this.operator and the
     * rest read the parameter; the constructor passes this.operator, so both refer to the same
     * record.
     */
    private void loadOperator(final TableDef operator) {
        this.nameField.setText(this.operator._name);
        final String idText = (this.mode == MODE_CREATE) ? OperatorDialog.newIdText : operator._id;
        this.idLabel.setText(Messages.get("OperatorDialog.lblID", " ID:") + " " + idText);
        this.alertsModel.setRecipients(this.operator);
        this.jobsModel.setJobs(this.operator);
        this.emailField.setText(this.orEmpty(operator.owner));
        this.pagerEmailField.setText(this.orEmpty(operator.tablespace));
        this.netSendField.setText(this.orEmpty(operator.options));
        // Each day checkbox tests its own bit of fillFactor; for example, a mask of 0x41 (65)
        // checks Saturday and Sunday and leaves the weekdays clear.
        this.mondayCheck.setSelected(0 != (operator.fillFactor & 0x2));
        this.tuesdayCheck.setSelected(0 != (operator.fillFactor & 0x4));
        this.wednesdayCheck.setSelected(0 != (operator.fillFactor & 0x8));
        this.thursdayCheck.setSelected(0 != (operator.fillFactor & 0x10));
        this.fridayCheck.setSelected(0 != (operator.fillFactor & 0x20));
        this.saturdayCheck.setSelected(0 != (operator.fillFactor & 0x40));
        this.sundayCheck.setSelected(0 != (operator.fillFactor & 0x1));
        // Weekday begin and end map to initialExtent and nextExtent, Saturday to pctFree and
        // pctUsed, and Sunday to minExtents and maxExtents; applyToOperator writes back to the
        // same fields.
        this.setTimeValue(this.weekdayBeginSpinner, operator.initialExtent);
        this.setTimeValue(this.weekdayEndSpinner, operator.nextExtent);
        this.setTimeValue(this.saturdayBeginSpinner, operator.pctFree);
        this.setTimeValue(this.saturdayEndSpinner, operator.pctUsed);
        this.setTimeValue(this.sundayBeginSpinner, operator.minExtents);
        this.setTimeValue(this.sundayEndSpinner, operator.maxExtents);
        // Availability is stored as the string "1"; any other value, null included, leaves the box
        // unchecked.
        this.availableCheck.setSelected("1".equals(operator.version));
        // Each label shows the formatted last-attempt date from lobStorage, partitionRange or
        // logging, with the localized "never" text passed to formatDate as an argument.
        this.emailCountLabel.setText(operator.lobStorage.formatDate(Messages.get("OperatorDialog.stringNeverEmailed", " (Never Emailed) ")));
        this.pagerCountLabel.setText(operator.partitionRange.formatDate(Messages.get("OperatorDialog.stringNeverPaged", " (Never Paged) ")));
        this.netSendCountLabel.setText(operator.logging.formatDate(Messages.get("OperatorDialog.stringNeverNotifiedNetSend", " (Never Notified by Net Send) ")));
        // Runs last so that enabled states reflect the pager address and day checks just loaded.
        this.updateEnabledState();
    }

    /**
     * Turns the spinner's Date back into a DateTimeKey through toTimeKey, with 0 as the first
     * constructor argument; this is the reverse direction of setTimeValue.
     */
    private DateTimeKey readTimeValue(final JSpinner spinner) {
        return new DateTimeKey(0, DateTimeKey.toTimeKey((Date)spinner.getValue()));
    }

    /**
     * Writes the widgets back into the record and sets ScriptInfo.sequence. It is 2 for a name
     * error, returned before any other field is written; 0 when an existing record shows no
     * difference from originalOperator; and 1 otherwise. In create mode every valid case is 1
     * because originalOperator is null. A null record returns null.
     */
    private ScriptInfo applyToOperator(final TableDef operator) {
        if (operator == null) {
            return null;
        }
        operator._name = this.nameField.getText();
        // The name is stored before it is checked, so an invalid name stays in the record. A name
        // of only spaces counts as empty because the check trims it, but the untrimmed text is
        // what is stored.
        if (operator._name.trim().length() == 0) {
            return this.createError(OperatorNameProblem.NO_NAME, this.nameField, new Object[0]);
        }
        if (InputValidator.containsAngleBrackets(operator._name)) {
            return this.createError(OperatorNameProblem.BAD_NAME, this.nameField, new Object[0]);
        }
        operator.owner = this.emailField.getText();
        operator.tablespace = this.pagerEmailField.getText();
        operator.options = this.netSendField.getText();
        // The mask is rebuilt from zero, so an unchecked day clears its bit; for example, Tuesday
        // and Saturday checked give 4 | 64 = 68.
        operator.fillFactor = 0;
        final TableDef tableDef = operator;
        tableDef.fillFactor |= (this.mondayCheck.isSelected() ? 2 : 0);
        final TableDef tableDef2 = operator;
        tableDef2.fillFactor |= (this.tuesdayCheck.isSelected() ? 4 : 0);
        final TableDef tableDef3 = operator;
        tableDef3.fillFactor |= (this.wednesdayCheck.isSelected() ? 8 : 0);
        final TableDef tableDef4 = operator;
        tableDef4.fillFactor |= (this.thursdayCheck.isSelected() ? 16 : 0);
        final TableDef tableDef5 = operator;
        tableDef5.fillFactor |= (this.fridayCheck.isSelected() ? 32 : 0);
        final TableDef tableDef6 = operator;
        tableDef6.fillFactor |= (this.saturdayCheck.isSelected() ? 64 : 0);
        final TableDef tableDef7 = operator;
        tableDef7.fillFactor |= (this.sundayCheck.isSelected() ? 1 : 0);
        operator.initialExtent = this.readTimeValue(this.weekdayBeginSpinner);
        operator.nextExtent = this.readTimeValue(this.weekdayEndSpinner);
        operator.pctFree = this.readTimeValue(this.saturdayBeginSpinner);
        operator.pctUsed = this.readTimeValue(this.saturdayEndSpinner);
        operator.minExtents = this.readTimeValue(this.sundayBeginSpinner);
        operator.maxExtents = this.readTimeValue(this.sundayEndSpinner);
        operator.version = (this.availableCheck.isSelected() ? "1" : "0");
        final ScriptInfo scriptInfo = new ScriptInfo();
        // The comparison reads this.operator, which getChangeScript passes in, so the edited
        // record is compared with the one given to the constructor.
        if (this.originalOperator != null && !this.operator.differsFrom(this.originalOperator)) {
            scriptInfo.sequence = 0;
        }
        else {
            scriptInfo.sequence = 1;
        }
        scriptInfo.ownerName = "";
        return scriptInfo;
    }

    /**
     * Builds an error result with sequence 2. The problem code indexes titles, so it must be 0 or
     * 1, and it is also stored in index; component is the widget holding the bad value. With the
     * default English texts, code 0 with message M gives ownerName "-- M  (General)".
     */
    private ScriptInfo createError(final OperatorNameProblem operatorNameProblem, final JComponent component, final Object... array) {
        final ScriptInfo scriptInfo = new ScriptInfo();
        scriptInfo.sequence = 2;
        scriptInfo.objectName = ((array == null) ? operatorNameProblem.message : String.format(operatorNameProblem.message, array));
        final String titleSuffix = String.format("  (%s)", OperatorDialog.titles[operatorNameProblem.code]);
        scriptInfo.ownerName = "-- " + scriptInfo.objectName + titleSuffix;
        scriptInfo.index = operatorNameProblem.code;
        scriptInfo.component = component;
        return scriptInfo;
    }

    /**
     * Returns the applyToOperator result unchanged for sequence 0 or 2. Only sequence 1 gets a
     * script: generateAddScript in create mode, or generateUpdateScript with the new and old
     * records in alter mode. Any other mode sets ownerName to an empty string.
     */
    @Override
    public ScriptInfo getChangeScript() {
        final ScriptInfo applyToOperator = this.applyToOperator(this.operator);
        if (applyToOperator.sequence != 1) {
            return applyToOperator;
        }
        final StringBuilder sb = new StringBuilder();
        if (this.mode == MODE_CREATE) {
            sb.append(OperatorScriptBuilder.generateAddScript(this.schemaObject, this.operator, this.ownerName, this.tableName, true));
        }
        else if (this.mode == MODE_ALTER) {
            sb.append(OperatorScriptBuilder.generateUpdateScript(this.schemaObject, this.operator, this.originalOperator, this.ownerName, this.tableName, true));
        }
        applyToOperator.ownerName = sb.toString();
        return applyToOperator;
    }

    /**
     * The four tab accessors accept 0 for General and 1 for Notifications; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getTabCount() {
        return OperatorDialog.titles.length;
    }

    @Override
    public String getTabTitle(final int n) {
        return OperatorDialog.titles[n];
    }

    @Override
    public JPanel getTabPanel(final int n) {
        return this.tabPanels[n];
    }

    @Override
    public Icon getTabIcon(final int n) {
        return this.tabIcons[n];
    }

    static {
        titles = new String[] { Messages.get("OperatorDialog.tabGeneral", "General"), Messages.get("OperatorDialog.tabNotifications", "Notifications") };
    }
}
