/*
 * Single-tab dialog for defining a scheduler window. The General tab is a JobSchedulePanel created
 * in CREATE_WINDOW mode, and getChangeScript turns its inputs into a script. Validation runs in
 * this order: name, duration hours, duration minutes, and then, for calendar schedules that
 * repeat, the interval. At the first failure it returns a ScriptInfo with sequence 2, a message
 * and the offending field. On success it builds a new SchemaObject2 from the panel values and
 * returns sequence 1 with the script from WindowScriptBuilder.buildWindowScript.
 */
package app.ui;

import java.awt.BorderLayout;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class CreateWindowDialog extends CommonSchemaDialog
{
    /**
     * Placeholder name for a new window. getChangeScript rejects a name equal to it, just like an
     * empty one.
     */
    private static final String NEW;
    private static final String[] tabTitles;
    private JPanel[] tabPanels;
    private Icon[] tabIcons;
    private JobSchedulePanel settings;
    /**
     * Replaced by a fresh object on every getChangeScript call that passes the name and duration
     * checks.
     */
    private SchemaObject2 window;
    private SchemaObject2 initialWindow;
    private boolean dirty;
    private JDialog parentDialog;
    private String windowLabel;
    
    static {
        NEW = Messages.get("OraCreateWindowDialog.newWindow", "<New Window>");
        tabTitles = new String[] { Messages.get("OraCreateWindowDialog.tabGeneral", "General") };
    }
    
    /**
     * n is the dialog mode passed to the parent; s is the label passed on to the JobSchedulePanel.
     */
    public CreateWindowDialog(final JDialog jDialog, final ConnectionProfile connectionProfile, final Connection connection, final SchemaObject2 window, final String s, final int n) {
        super(jDialog, Messages.get("OraCreateWindowDialog.titleWindow", "Window"), 820, 620, connectionProfile, connection, n);
        this.tabPanels = null;
        this.tabIcons = null;
        this.initialWindow = window;
        // Only a null window gets the placeholder object. A window passed in is kept as
        // initialWindow, and this.window stays null until getChangeScript runs.
        if (window == null) {
            this.window = new SchemaObject2(CreateWindowDialog.NEW);
        }
        else {
            this.initialWindow = window;
        }
        this.parentDialog = jDialog;
        this.windowLabel = s;
        // Runs last because createGeneralTab needs parentDialog and windowLabel for the
        // JobSchedulePanel.
        this.initComponents();
    }
    
    public void initComponents() {
        // Both arrays are sized from tabTitles, which has one entry, before createGeneralTab fills
        // slot 0.
        this.tabPanels = new JPanel[CreateWindowDialog.tabTitles.length];
        this.tabIcons = new Icon[CreateWindowDialog.tabTitles.length];
        this.createGeneralTab();
        super.initComponents();
        this.initDetails();
        // settings exists only after createGeneralTab has run, so this call must stay after it.
        this.addWindowCloseHandler(this.settings.getNameField());
    }
    
    public void createGeneralTab() {
        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[0] = EditorResources.getIcon("TAB_PREVIEWSQL");
        // The panel receives the shared schemaObject, the connection, and tab panel 0 as its
        // container.
        this.settings = new JobSchedulePanel(this.parentDialog, super.schemaObject, super._conn, this.tabPanels[0], this.windowLabel, "CREATE_WINDOW");
    }
    
    public void initDetails() {
    }
    
    public SchemaObject2 getWindow() {
        return this.window;
    }
    
    public ScriptInfo getChangeScript() {
        final ScriptInfo scriptInfo = new ScriptInfo();
        final String name = this.settings.getName();
        final long interval = this.settings.getInterval();
        final long durationHours = this.settings.getDurationHours();
        final long durationMinutes = this.settings.getDurationMinutes();
        final String repeatType = this.settings.getRepeatType();
        final boolean intervalBlank = this.settings.isIntervalBlank();
        // A name equal to the NEW placeholder counts as missing. Each failure sets sequence 2,
        // puts the message in objectName and a commented placeholder in ownerName, selects tab 0
        // and sets the field to focus.
        if (name == null || name.equals("") || name.equals(CreateWindowDialog.NEW)) {
            scriptInfo.sequence = 2;
            scriptInfo.objectName = Messages.get("OraCreateWindowDialog.msgSpecifyWindowName", "You have to specify a name for the window");
            scriptInfo.ownerName = Messages.get("OraCreateWindowDialog.msgRequiredWindowName", "/* Required: Window name is required */");
            scriptInfo.index = 0;
            scriptInfo.component = this.settings.getNameField();
            return scriptInfo;
        }
        if (durationHours < 0L) {
            scriptInfo.sequence = 2;
            scriptInfo.objectName = Messages.get("OraCreateWindowDialog.msgDurationHoursNumber", "Duration hours should be a positive number");
            scriptInfo.ownerName = Messages.get("OraCreateWindowDialog.msgInvalidDurationHours", "/* Invalid: Duration hours field is invalid */");
            scriptInfo.index = 0;
            scriptInfo.component = this.settings.getDurationHoursField();
            return scriptInfo;
        }
        if (durationMinutes < 0L) {
            scriptInfo.sequence = 2;
            scriptInfo.objectName = Messages.get("OraCreateWindowDialog.msgDurationMinutesNumber", "Duration minutes should be a positive number");
            scriptInfo.ownerName = Messages.get("OraCreateWindowDialog.msgInvalidDurationMinutes", "/* Invalid: Duration minutes field is invalid */");
            scriptInfo.index = 0;
            scriptInfo.component = this.settings.getDurationMinutesField();
            return scriptInfo;
        }
        // Total window duration in minutes
        final long n = durationHours * 60L + durationMinutes;
        // The name is upper-cased, so "nightly" becomes "NIGHTLY". The window is replaced here,
        // before the interval checks, so a later failure still leaves getWindow returning this new
        // object.
        this.window = new SchemaObject2(name.toUpperCase());
        // Existing SchemaObject2 fields carry the window's resource plan (tableSpace), priority
        // (type) and description (sourceText).
        this.window.tableSpace = this.settings.getResourcePlan();
        this.window.type = this.settings.getPriority();
        this.window.sourceText = this.settings.getDescription();
        String scheduleExpression = null;
        String startExpression = null;
        String endExpression = null;
        ScheduleInfo scheduleInfo2 = null;
        // Only CALENDAR schedules check the interval and read the schedule, start and end
        // expressions. Any other type casts the panel's target to ScheduleInfo and leaves the
        // three expressions null.
        if (this.settings.getScheduleType().equals("CALENDAR")) {
            // The interval checks apply only when a repeat type other than REPEAT_NONE is chosen.
            // A blank interval is reported before a negative one.
            if (repeatType != null && !repeatType.equals(JobSchedulePanel.REPEAT_NONE)) {
                if (intervalBlank) {
                    scriptInfo.sequence = 2;
                    scriptInfo.objectName = Messages.get("OraCreateWindowDialog.msgSpecifyScheduleInterval", "You have to specify an interval for the schedule");
                    scriptInfo.ownerName = Messages.get("OraCreateWindowDialog.msgRequiredInterval", "/* Required: Interval value is required */");
                    scriptInfo.index = 0;
                    scriptInfo.component = this.settings.getIntervalField();
                    return scriptInfo;
                }
                if (interval < 0L) {
                    scriptInfo.sequence = 2;
                    scriptInfo.objectName = Messages.get("OraCreateWindowDialog.msgRepeatIntervalNumber", "Repeat Interval should be a positive number");
                    scriptInfo.ownerName = Messages.get("OraCreateWindowDialog.msgInvalidRepeatInterval", "/* Invalid: Repeat interval is invalid */");
                    scriptInfo.index = 0;
                    scriptInfo.component = this.settings.getIntervalField();
                    return scriptInfo;
                }
            }
            scheduleExpression = this.settings.getScheduleExpression();
            startExpression = this.settings.getStartExpression();
            endExpression = this.settings.getEndExpression();
        }
        else {
            scheduleInfo2 = (ScheduleInfo)this.settings.getTarget();
        }
        // sequence 1 marks success. ownerName then holds the generated script, and the total
        // minutes passed in are, for example, 135 for 2 hours and 15 minutes.
        scriptInfo.sequence = 1;
        scriptInfo.ownerName = WindowScriptBuilder.buildWindowScript(super.schemaObject, this.window, scheduleInfo2, n, scheduleExpression, startExpression, endExpression, super.batchSeparator, super.ownerName, super.tableName, true);
        return scriptInfo;
    }
    
    public int getTabCount() {
        return CreateWindowDialog.tabTitles.length;
    }
    
    public Icon getTabIcon(final int n) {
        return this.tabIcons[n];
    }
    
    public JPanel getTabPanel(final int n) {
        return this.tabPanels[n];
    }
    
    public String getTabTitle(final int n) {
        return CreateWindowDialog.tabTitles[n];
    }
}
