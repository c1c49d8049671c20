/*
 * Builds and drives a Swing form that sets when a job, a named schedule or a window runs. The mode
 * string picks one of three layouts, and the lists are filled from database queries during
 * construction. After construction the caller runs populateFromExisting to set the first
 * selections. Listener objects, each handed this panel, are attached to the controls, and the
 * package-private update methods enable or disable fields in a cascade: target fields first, then
 * the time zone, start and end inputs, then the repeat details. The getters read the controls back
 * as keyword strings, a RecurrenceRule, timestamps and to_timestamp_tz SQL text, so what they
 * return depends on which controls are enabled and selected at the time.
 */
package app.ui;

import com.jidesoft.combobox.DateComboBox;
import com.jidesoft.spinner.DateSpinner;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * UI builder for the JobSchedulePanel feature.
 * Builds fields matching Oracle job schedule creation parameters.
 */
public final class JobSchedulePanel
{
	// Panel/mode identifiers
	public static final String PANEL_SCHEDULE = "SCHEDULE_PANEL";
	/**
	 * Mode strings for the last constructor. Any other value, including PANEL_SCHEDULE or null,
	 * falls to the else branches and builds the job layout with every schedule type.
	 */
	public static final String MODE_CREATE_SCHEDULE = "CREATE_SCHEDULE";
	public static final String MODE_CREATE_WINDOW = "CREATE_WINDOW";

	// Oracle format patterns
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Shared formatters that write the date and time inside the quoted to_timestamp_tz literal.
	 * Their field order matches the YYYY-MM-DD and HH24:MI:SS parts that getDatePattern writes, so
	 * literal and pattern line up.
	 */
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
	public static final String DATE_PATTERN = "YYYY-MM-DD";
	public static final String TIME_PATTERN = "HH24:MI:SS";
	public static final String TZ_OFFSET_PATTERN = "TZH:TZM";
	public static final String TZ_NAME_PATTERN = "TZR";

	// Schedule type constants
	public static final String SCHED_STANDARD = Messages.get( "OraJobSchedulePanel.schedStandard", "Standard" );
	public static final String SCHED_STANDARD_PLSQL = Messages.get( "OraJobSchedulePanel.schedStandardPLSQL", "Standard Using PL/SQL for repeated interval" );
	public static final String SCHED_EVENT = Messages.get( "OraJobSchedulePanel.schedEvent", "Event" );
	public static final String SCHED_PREDEFINED = Messages.get( "OraJobSchedulePanel.schedPredefinedSched", "Use Pre-defined Schedule" );
	public static final String WINDOW_PREDEFINED = Messages.get( "OraJobSchedulePanel.schedPredefinedWindow", "Use Pre-defined Window" );
	public static final String WIN_CALENDAR = Messages.get( "OraJobSchedulePanel.winCalendar", "Use a Calendar" );
	public static final String WIN_EXISTING_SCHED = Messages.get( "OraJobSchedulePanel.winExistingSched", "Use an Existing Schedule" );

	// Repeat type constants
	public static final String REPEAT_NONE = Messages.get( "OraJobSchedulePanel.repeatNoRepeat", "Do Not Repeat" );
	public static final String REPEAT_SECONDS = Messages.get( "OraJobSchedulePanel.repeatSeconds", "By Seconds" );
	public static final String REPEAT_MINUTES = Messages.get( "OraJobSchedulePanel.repeatMinutes", "By Minutes" );
	public static final String REPEAT_HOURS = Messages.get( "OraJobSchedulePanel.repeatHours", "By Hours" );
	public static final String REPEAT_DAYS = Messages.get( "OraJobSchedulePanel.repeatDays", "By Days" );
	public static final String REPEAT_WEEKS = Messages.get( "OraJobSchedulePanel.repeatWeeks", "By Weeks" );
	public static final String REPEAT_MONTHS = Messages.get( "OraJobSchedulePanel.repeatMonths", "By Months" );
	public static final String REPEAT_YEARS = Messages.get( "OraJobSchedulePanel.repeatYears", "By Years" );

	/**
	 * Choices for the job layout. MODE_CREATE_SCHEDULE offers only standard and event, and
	 * MODE_CREATE_WINDOW offers WIN_TYPES, so the predefined types never appear in those two
	 * modes.
	 */
	private static final String[] SCHED_TYPES_ALL = {
		SCHED_STANDARD, SCHED_STANDARD_PLSQL, SCHED_PREDEFINED, WINDOW_PREDEFINED, SCHED_EVENT
	};
	private static final String[] SCHED_TYPES_SCHEDULE = {
		SCHED_STANDARD, SCHED_EVENT
	};
	private static final String[] WIN_TYPES = { WIN_CALENDAR, WIN_EXISTING_SCHED };
	private static final String[] REPEAT_TYPES = {
		REPEAT_NONE, REPEAT_SECONDS, REPEAT_MINUTES, REPEAT_HOURS,
		REPEAT_DAYS, REPEAT_WEEKS, REPEAT_MONTHS, REPEAT_YEARS
	};

	// UI Components
	private JTextField nameField = new JTextField();
	private JTextArea descriptionArea = new JTextArea();
	private StrictComboBox ownerCombo = new StrictComboBox();
	private StrictComboBox resourcePlanCombo = new StrictComboBox();
	private JRadioButton priorityLowButton = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioPriorityLow", "Low" ) );
	private JRadioButton priorityHighButton = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioPriorityHigh", "High" ) );
	private JTextField durationHoursField = new JTextField();
	private JTextField durationMinutesField = new JTextField();
	private StrictComboBox scheduleTypeCombo = new StrictComboBox();
	private JRadioButton timeZoneNameRadio = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioTimeZoneName", "By Name" ) );
	private JRadioButton timeZoneGmtRadio = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioTimeZoneGMT", "GMT" ) );
	private StrictComboBox timeZoneNameCombo = new StrictComboBox();
	private JTextField gmtOffsetField = new JTextField();
	private JLabel targetLabel = new JLabel();
	private StrictComboBox targetCombo = new StrictComboBox();
	private JCheckBox stopOnCloseCheckBox = new JCheckBox( Messages.get( "OraJobSchedulePanel.chkStopWinClosing", "Stop on Window Closing" ) );
	private JButton viewDetailsButton = new AutoSizeButton( Messages.get( "OraJobSchedulePanel.btnViewDetails", "View Details" ) );
	private JButton createButton = new AutoSizeButton( Messages.get( "OraJobSchedulePanel.btnCreate", "Create" ) );
	private StrictComboBox repeatCombo = new StrictComboBox();
	private JLabel intervalLabel = new JLabel( Messages.get( "OraJobSchedulePanel.lblInterval", "Interval" ) );
	private JTextField intervalField = new JTextField();
	/**
	 * Time of day for repeats of a day or longer, enabled by specifyTimeCheckBox;
	 * buildCalendarSpec copies its hour, minute and second into the rule. It is separate from
	 * startTimeOfDaySpinner, which feeds the start timestamp.
	 */
	private DateSpinner startTimeSpinner = new DateSpinner( "hh:mm:ssa", Calendar.getInstance().getTime() );
	private JCheckBox specifyTimeCheckBox = new JCheckBox( Messages.get( "OraJobSchedulePanel.chkSpecifyTime", "Specify Time" ) );
	private JLabel scheduleLabel = new JLabel( Messages.get( "OraJobSchedulePanel.lblScheduleType", "Schedule" ) );
	/**
	 * Holds RecurrenceDay entries, added by addRepeatEntry or loaded from a stored rule.
	 * buildCalendarSpec copies them into the rule's positions, and updateRepeatFields empties the
	 * model whenever it runs.
	 */
	private DefaultListModel repeatListModel = new DefaultListModel();
	private JList repeatList = new JList();
	private StrictComboBox monthCombo = new StrictComboBox();
	/**
	 * buildUi gives this model a minimum of 1 and a starting value of 1. Only updateMonthDayFields
	 * sets its maximum, according to the repeat type and month.
	 */
	private SpinnerNumberModel daySpinnerModel = new SpinnerNumberModel();
	private JSpinner daySpinner = new JSpinner();
	private JCheckBox lastDayCheckBox = new JCheckBox( Messages.get( "OraJobSchedulePanel.chkLastDay", "Last Day" ) );
	private StrictComboBox weekdayCombo = new StrictComboBox();
	private JButton addRepeatButton = new AutoSizeButton( Messages.get( "OraJobSchedulePanel.btnAddItem", "Add" ) );
	private JButton removeRepeatButton = new AutoSizeButton( Messages.get( "OraJobSchedulePanel.btnRemoveItem", "Remove" ) );
	private JTextArea plsqlArea = new JTextArea();
	private StrictComboBox queueCombo = new StrictComboBox();
	private JLabel agentLabel = new JLabel( Messages.get( "OraJobSchedulePanel.lblAgentName", "Agent Name" ) );
	private StrictComboBox agentCombo = new StrictComboBox();
	private JTextArea conditionArea = new JTextArea();
	private JRadioButton startNowRadio = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioImmediate", "Immediately" ) );
	private JRadioButton startLaterRadio = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioLater", "Later" ) );
	private DateComboBox startDateCombo = new DateComboBox();
	/**
	 * Read only while enabled. updateStartDateFields enables it just for Do Not Repeat and for
	 * repeats by seconds, minutes or hours, with the Later radio selected.
	 */
	private DateSpinner startTimeOfDaySpinner = new DateSpinner( "hh:mm:ssa", Calendar.getInstance().getTime() );
	private JRadioButton noEndRadio = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioNoEndDate", "No End Date" ) );
	private JRadioButton endDateRadio = new JRadioButton( Messages.get( "OraJobSchedulePanel.radioWithEndDate", "Specified End Date" ) );
	private DateComboBox endDateCombo = new DateComboBox();
	private DateSpinner endTimeSpinner = new DateSpinner( "hh:mm:ssa", Calendar.getInstance().getTime() );

	/**
	 * Chooses the layout and the branch taken by refreshTargetFields and getScheduleType. Every
	 * comparison guards against null first.
	 */
	private String panelMode = PANEL_SCHEDULE;
	protected int dialogResult;

	private ConnectionProfile session;
	private Connection _conn;
	private JDialog ownerDialog;
	private String preselectedOwner;
	private ScheduledJob2 existingSchedule = null;

	/**
	 * Job layout for a job whose schedule may already exist. existingSchedule may be null, in
	 * which case populateFromExisting loads defaults.
	 */
	public JobSchedulePanel(
		JDialog ownerDialog,
		ConnectionProfile session,
		Connection connection,
		JPanel panel,
		String preselectedOwner,
		ScheduledJob2 existingSchedule )
	{
		this( ownerDialog, session, connection, panel, preselectedOwner, existingSchedule, PANEL_SCHEDULE );
	}

	/**
	 * Layout chosen by panelMode with nothing to preload.
	 */
	public JobSchedulePanel(
		JDialog ownerDialog,
		ConnectionProfile session,
		Connection connection,
		JPanel panel,
		String preselectedOwner,
		String panelMode )
	{
		this( ownerDialog, session, connection, panel, preselectedOwner, null, panelMode );
	}

	/**
	 * Fields are stored before buildUi because it reads panelMode, session, the connection and
	 * preselectedOwner while laying out. buildUi adds to panel with BorderLayout NORTH, CENTER and
	 * SOUTH constraints, so panel needs a BorderLayout.
	 */
	public JobSchedulePanel(
		JDialog ownerDialog,
		ConnectionProfile session,
		Connection connection,
		JPanel panel,
		String preselectedOwner,
		ScheduledJob2 existingSchedule,
		String panelMode )
	{
		this.panelMode = panelMode;
		this.session = session;
		this._conn = connection;
		this.ownerDialog = ownerDialog;
		this.preselectedOwner = preselectedOwner;
		this.existingSchedule = existingSchedule;
		buildUi( panel );
	}

	private void buildUi( JPanel panel )
	{
		// The schedule type choices depend on the mode. Since this combo drives
		// refreshTargetFields, its list also decides which target branches can ever run.
		if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_SCHEDULE ) )
		{
			this.scheduleTypeCombo.addItemArray( SCHED_TYPES_SCHEDULE );
		}
		else if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_WINDOW ) )
		{
			this.scheduleTypeCombo.addItemArray( WIN_TYPES );
		}
		else
		{
			this.scheduleTypeCombo.addItemArray( SCHED_TYPES_ALL );
		}
		this.targetCombo.setEditable( true );
		this.targetCombo.setStrict( false );
		// Each ButtonGroup makes its radios exclude each other. No radio is selected here;
		// populateFromExisting picks the defaults.
		ButtonGroup bg = new ButtonGroup();
		bg.add( timeZoneNameRadio );
		bg.add( timeZoneGmtRadio );
		// The time zone names are fetched through DbaQueries on every construction, whatever the
		// mode.
		ArrayList zones = DbaQueries.listTimeZones( session, this._conn );
		timeZoneNameCombo.addItemList( zones );
		repeatCombo.addItemArray( REPEAT_TYPES );
		DateFormatSymbols dfs = new DateFormatSymbols();
		// getWeekdays is indexed by Calendar day-of-week constants and leaves slot 0 empty, so
		// subList(1, 8) yields seven names from Sunday to Saturday. Combo index i therefore stands
		// for Calendar day i + 1, the mapping addRepeatEntry uses.
		String[] dow = dfs.getWeekdays();
		ArrayList dowList = new ArrayList( Arrays.asList( dow ).subList( 1, 8 ) );
		weekdayCombo.addItemList( dowList );
		String[] months = dfs.getMonths();
		// getMonths() has a 13th empty entry; take the twelve real months
		ArrayList monthList = new ArrayList( Arrays.asList( months ).subList( 0, 12 ) );
		monthCombo.addItemList( monthList );
		// Days start at 1 with step 1. The upper bound stays open until updateMonthDayFields sets
		// it.
		daySpinnerModel.setMinimum( 1 );
		daySpinnerModel.setStepSize( 1 );
		daySpinnerModel.setValue( 1 );
		daySpinner.setModel( daySpinnerModel );
		repeatList.setModel( repeatListModel );
		queueCombo.setEditable( true );
		queueCombo.setStrict( false );
		agentCombo.setEditable( true );
		agentCombo.setStrict( false );
		bg = new ButtonGroup();
		bg.add( startNowRadio );
		bg.add( startLaterRadio );
		bg = new ButtonGroup();
		bg.add( noEndRadio );
		bg.add( endDateRadio );
		// Preferred sizes for the View Details and Create buttons in the ComponentPanel of the
		// window and job layouts.
		Dimension[] sizes;
		JPanel firstPanel = new JPanel( new GridLayout( 1, 2, 10, 10 ) );
		sizes = new Dimension[2];
		sizes[0] = new Dimension( 90, 24 );
		sizes[1] = new Dimension( 90, 24 );
		if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_SCHEDULE ) )
		{
			// listSchemas returns SchemaGroup objects, and only their _name is kept for the owner
			// combo.
			ArrayList schemas = SchemaTableLister.listSchemas( session, this._conn, "", false );
			int schemaCount = schemas.size();
			ArrayList schemaNames = new ArrayList();
			for( int i = 0; i < schemaCount; i++ )
			{
				SchemaGroup schema = (SchemaGroup) schemas.get( i );
				schemaNames.add( schema._name );
			}
			this.ownerCombo.setEditable( true );
			this.ownerCombo.setStrict( false );
			this.ownerCombo.addItemList( schemaNames );
			// The caller's owner is selected only when one was given. Otherwise the selection is
			// whatever the combo holds after filling.
			if( preselectedOwner != null )
			{
				ownerCombo.setSelectedItem( preselectedOwner );
			}
			JPanel generalPanel = new JPanel( new BorderLayout() );
			FormBuilder generalForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelSchedGeneral", "General" ) );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblSchedName", "&Name:" ), nameField );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblSchedOwner", "O&wner" ), ownerCombo );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblSchedScheduleType", "Schedule &Type:" ), scheduleTypeCombo );
			FormBuilder tzForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelSchedTimeZone", "Time Zone" ) );
			tzForm.add( Messages.get( "OraJobSchedulePanel.lblSchedTimeZone", "Time &Zone:" ), timeZoneNameRadio, timeZoneNameCombo );
			tzForm.add( " ", timeZoneGmtRadio, gmtOffsetField );
			generalPanel.add( generalForm.getPanel(), BorderLayout.NORTH );
			generalPanel.add( tzForm.getPanel(), BorderLayout.CENTER );
			JPanel optionsPanel = new JPanel( new GridLayout( 1, 1 ) );
			FormBuilder optionsForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelSchedOptions", "Options" ) );
			optionsForm.add( Messages.get( "OraJobSchedulePanel.lblSchedDescription", "&Description" ) );
			optionsForm.add( this.descriptionArea );
			optionsPanel.add( optionsForm.getPanel() );
			firstPanel.add( generalPanel );
			firstPanel.add( optionsPanel );
		}
		else if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_WINDOW ) )
		{
			// The resource plan whose comment equals "Default Plan", ignoring case, is selected;
			// the loop stops at the first match. Each element must be a NamedObjectInfo or the
			// cast in the loop throws ClassCastException.
			ArrayList resourcePlans = DbaQueries.listResourcePlans( session, this._conn );
			resourcePlanCombo.setEditable( true );
			resourcePlanCombo.setStrict( false );
			resourcePlanCombo.addItemList( resourcePlans );
			for( NamedObjectInfo obj : (ArrayList<NamedObjectInfo>) resourcePlans )
			{
				if( obj.comment != null && obj.comment.equalsIgnoreCase( "Default Plan" ) )
				{
					resourcePlanCombo.setSelectedItem( obj );
					break;
				}
			}
			bg = new ButtonGroup();
			bg.add( priorityLowButton );
			bg.add( priorityHighButton );
			// Window defaults are Low priority and a duration of 1 hour 0 minutes, read back by
			// getPriority, getDurationHours and getDurationMinutes.
			priorityLowButton.setSelected( true );
			durationHoursField.setText( "1" );
			durationMinutesField.setText( "0" );
			JPanel generalPanel = new JPanel( new BorderLayout() );
			FormBuilder generalForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelWinGeneral", "General" ) );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblWinName", "&Name:" ), nameField );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblWinResourcePlan", "&Resource Plan" ), resourcePlanCombo );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblWinPriority", "&Priority:" ), priorityLowButton, priorityHighButton );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblWinSchedType", "Schedule &Type:" ), scheduleTypeCombo );
			FormBuilder tzForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelWinTimeZone", "Time Zone" ) );
			tzForm.add( Messages.get( "OraJobSchedulePanel.lblWinTimeZone", "Time &Zone:" ), timeZoneNameRadio, timeZoneNameCombo );
			tzForm.add( " ", timeZoneGmtRadio, gmtOffsetField );
			generalPanel.add( generalForm.getPanel(), BorderLayout.NORTH );
			generalPanel.add( tzForm.getPanel(), BorderLayout.CENTER );
			JPanel predefinedPanel = new JPanel( new GridLayout( 2, 1 ) );
			FormBuilder targetForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelWinPredefined", "Predefined" ) );
			targetForm.add( this.targetLabel, this.targetCombo );
			targetForm.add( new ComponentPanel( new JComponent[] { viewDetailsButton, createButton }, sizes ) );
			FormBuilder optionsForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelWinOptions", "Options" ) );
			optionsForm.add(
				Messages.get( "OraJobSchedulePanel.lblWinDuration", "D&uration:" ),
				durationHoursField,
				Messages.get( "OraJobSchedulePanel.lblWinHours", "Hours" ),
				durationMinutesField,
				Messages.get( "OraJobSchedulePanel.lblWinMinutes", "Minutes" ) );
			optionsForm.add( Messages.get( "OraJobSchedulePanel.lblWinDescription", "&Description:" ), descriptionArea );
			predefinedPanel.add( targetForm.getPanel() );
			predefinedPanel.add( optionsForm.getPanel() );
			firstPanel.add( generalPanel );
			firstPanel.add( predefinedPanel );
		}
		else
		{
			// The job layout has no name, owner or description. Its predefined block holds the
			// target combo, the two buttons and the stop-on-close box.
			JPanel generalPanel = new JPanel( new BorderLayout() );
			FormBuilder generalForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelJobGeneral", "General" ) );
			generalForm.add( Messages.get( "OraJobSchedulePanel.lblJobSchedType", "Schedule &Type:" ), scheduleTypeCombo );
			FormBuilder tzForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelJobTimeZone", "Time Zone" ) );
			tzForm.add( Messages.get( "OraJobSchedulePanel.lblJobTimeZone", "Time &Zone:" ), timeZoneNameRadio, timeZoneNameCombo );
			tzForm.add( " ", timeZoneGmtRadio, gmtOffsetField );
			generalPanel.add( generalForm.getPanel(), BorderLayout.NORTH );
			generalPanel.add( tzForm.getPanel(), BorderLayout.CENTER );
			JPanel predefinedPanel = new JPanel( new BorderLayout() );
			FormBuilder targetForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelJobPredefined", "Predefined" ) );
			targetForm.add( Messages.get( "OraJobSchedulePanel.lblJobSchedule", "Schedule" ), targetCombo );
			targetForm.add( new ComponentPanel( new JComponent[] { viewDetailsButton, createButton }, sizes ) );
			targetForm.add( stopOnCloseCheckBox );
			targetForm.add( " " );
			predefinedPanel.add( targetForm.getPanel(), BorderLayout.NORTH );
			firstPanel.add( generalPanel );
			firstPanel.add( predefinedPanel );
		}
		// firstPanel always sits at NORTH. The repeat form and either the dates (window) or the
		// PL/SQL and event forms (other modes) make up the CENTER grid.
		panel.add( firstPanel, BorderLayout.NORTH );
		JPanel mainPanel = new JPanel( new GridLayout( 1, 2, 10, 10 ) );
		// Preferred sizes for the components of each ComponentPanel row below, in the order the
		// components are listed.
		Dimension[] sizes2 = new Dimension[3];
		sizes2[0] = new Dimension( 50, 20 );
		sizes2[1] = new Dimension( 50, 20 );
		sizes2[2] = new Dimension( 70, 20 );
		Dimension[] sizes3 = new Dimension[2];
		sizes3[0] = new Dimension( 50, 20 );
		sizes3[1] = new Dimension( 70, 20 );
		Dimension[] sizes4 = new Dimension[2];
		sizes4[0] = new Dimension( 70, 20 );
		sizes4[1] = new Dimension( 90, 20 );
		Dimension[] sizes5 = new Dimension[2];
		sizes5[0] = new Dimension( 90, 20 );
		sizes5[1] = new Dimension( 100, 20 );
		FormBuilder repeatForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelRepeating", "Repeating" ) );
		repeatForm.add( Messages.get( "OraJobSchedulePanel.lblRepeat", "&Repeat" ), repeatCombo, intervalLabel, intervalField );
		FormBuilder listForm = new FormBuilder();
		listForm.add(
			new ComponentPanel(
				new JComponent[] { new JLabel( Messages.get( "OraJobSchedulePanel.cmboDayOfWeek", "Day Of Week:" ) ), weekdayCombo }, sizes4 ) );
		listForm.add(
			new ComponentPanel(
				new JComponent[] { new JLabel( Messages.get( "OraJobSchedulePanel.cmboMonth", "Month:" ) ), monthCombo }, sizes3 ) );
		listForm.add(
			new ComponentPanel(
				new JComponent[] { new JLabel( Messages.get( "OraJobSchedulePanel.cmboDay", "Day:" ) ), daySpinner, lastDayCheckBox }, sizes2 ) );
		listForm.add( addRepeatButton, removeRepeatButton );
		repeatForm.add( this.scheduleLabel );
		repeatForm.add( " ", new JScrollPane( repeatList ), listForm );
		repeatForm.add( new ComponentPanel( new JComponent[] { specifyTimeCheckBox, startTimeSpinner }, sizes5 ) );
		mainPanel.add( repeatForm.getPanel() );
		FormBuilder startForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelAvailableToStart", "Available to Start" ) );
		startForm.add( startNowRadio );
		startForm.add( startLaterRadio, Messages.get( "OraJobSchedulePanel.radioDate", "Date" ), startDateCombo );
		startForm.add( " ", Messages.get( "OraJobSchedulePanel.spinStartTime", "Time" ), startTimeOfDaySpinner );
		FormBuilder endForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelNotAvailableAfter", "Not Available After" ) );
		endForm.add( noEndRadio );
		endForm.add( endDateRadio, Messages.get( "OraJobSchedulePanel.cmboDate", "Date" ), endDateCombo );
		endForm.add( " ", Messages.get( "OraJobSchedulePanel.spinTime", "Time" ), endTimeSpinner );
		// Window mode stacks the start and end forms beside the repeat form. The other modes use
		// that half for PL/SQL and event fields and put start and end side by side at SOUTH.
		if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_WINDOW ) )
		{
			JPanel datesPanel = new JPanel( new GridLayout( 2, 1, 10, 10 ) );
			datesPanel.add( startForm.getPanel() );
			datesPanel.add( endForm.getPanel() );
			mainPanel.add( datesPanel );
		}
		else
		{
			JPanel optionsPanel = new JPanel();
			// Schedule mode offers no PL/SQL type, so only the event form fills its grid.
			if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_SCHEDULE ) )
			{
				optionsPanel.setLayout( new GridLayout( 1, 1, 4, 4 ) );
			}
			else
			{
				optionsPanel.setLayout( new GridLayout( 2, 1, 4, 4 ) );
				FormBuilder plsqlForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelRepeatedInterval", "Repeated Interval" ) );
				plsqlForm.add( Messages.get( "OraJobSchedulePanel.areaPLSQL", "Enter the PL/SQL schedule expression" ) );
				plsqlForm.add( this.plsqlArea );
				optionsPanel.add( plsqlForm.getPanel() );
			}
			FormBuilder eventForm = new FormBuilder( Messages.get( "OraJobSchedulePanel.panelEventParameters", "Event Parameters" ) );
			eventForm.add( Messages.get( "OraJobSchedulePanel.cmboQueueName", "&Queue Name" ), queueCombo );
			eventForm.add( agentLabel, agentCombo );
			eventForm.add( Messages.get( "OraJobSchedulePanel.areaCondition", "&Condition" ), conditionArea );
			optionsPanel.add( eventForm.getPanel() );
			mainPanel.add( optionsPanel );
			JPanel datesPanel = new JPanel( new GridLayout( 1, 2, 10, 10 ) );
			datesPanel.add( startForm.getPanel() );
			datesPanel.add( endForm.getPanel() );
			panel.add( datesPanel, BorderLayout.SOUTH );
		}
		panel.add( mainPanel, BorderLayout.CENTER );
		// Listeners are attached only after every combo is filled and every model is set, so the
		// filling above fires none of them. Each listener is given this panel.
		scheduleTypeCombo.addItemListener( new CheckBoxItemListener( this ) );
		TimeZoneListener tzListener = new TimeZoneListener( this );
		timeZoneNameRadio.addActionListener( tzListener );
		timeZoneGmtRadio.addActionListener( tzListener );
		createButton.addActionListener( new JobSchedulePanelPickTargetListener( this ) );
		viewDetailsButton.addActionListener( new ViewDetailsListener( this ) );
		RefreshListener refreshListener = new RefreshListener( this );
		startNowRadio.addActionListener( refreshListener );
		startLaterRadio.addActionListener( refreshListener );
		EndModeListener endModeListener = new EndModeListener( this );
		noEndRadio.addActionListener( endModeListener );
		endDateRadio.addActionListener( endModeListener );
		repeatCombo.addItemListener( new ItemStateHandler( this ) );
		monthCombo.addItemListener( new ItemChangeListener( this ) );
		lastDayCheckBox.addActionListener( new JobSchedulePanelLastDayListener( this ) );
		addRepeatButton.addActionListener( new ForwardingActionListener( this ) );
		removeRepeatButton.addActionListener( new JobSchedulePanelRemoveRepeatListener( this ) );
		queueCombo.addItemListener( new JobSchedulePanelQueueComboListener( this ) );
		specifyTimeCheckBox.addActionListener( new JobSchedulePanelSpecifyTimeListener( this ) );
	}

	/**
	 * Turns off every input and the two dynamic labels. refreshTargetFields and the other update
	 * methods turn controls back on, so this must run after them to leave the form read-only.
	 */
	public void disableAll()
	{
		nameField.setEnabled( false );
		descriptionArea.setEnabled( false );
		ownerCombo.setEnabled( false );
		resourcePlanCombo.setEnabled( false );
		priorityLowButton.setEnabled( false );
		priorityHighButton.setEnabled( false );
		durationHoursField.setEnabled( false );
		durationMinutesField.setEnabled( false );
		scheduleTypeCombo.setEnabled( false );
		timeZoneNameRadio.setEnabled( false );
		timeZoneGmtRadio.setEnabled( false );
		timeZoneNameCombo.setEnabled( false );
		gmtOffsetField.setEnabled( false );
		targetLabel.setEnabled( false );
		targetCombo.setEnabled( false );
		stopOnCloseCheckBox.setEnabled( false );
		viewDetailsButton.setEnabled( false );
		createButton.setEnabled( false );
		repeatCombo.setEnabled( false );
		intervalField.setEnabled( false );
		startTimeSpinner.setEnabled( false );
		specifyTimeCheckBox.setEnabled( false );
		repeatList.setEnabled( false );
		monthCombo.setEnabled( false );
		daySpinner.setEnabled( false );
		lastDayCheckBox.setEnabled( false );
		weekdayCombo.setEnabled( false );
		addRepeatButton.setEnabled( false );
		removeRepeatButton.setEnabled( false );
		plsqlArea.setEnabled( false );
		queueCombo.setEnabled( false );
		agentLabel.setEnabled( false );
		agentCombo.setEnabled( false );
		conditionArea.setEnabled( false );
		startNowRadio.setEnabled( false );
		startLaterRadio.setEnabled( false );
		startDateCombo.setEnabled( false );
		startTimeOfDaySpinner.setEnabled( false );
		noEndRadio.setEnabled( false );
		endDateRadio.setEnabled( false );
		endDateCombo.setEnabled( false );
		endTimeSpinner.setEnabled( false );
	}

	/**
	 * Runs after the schedule type changes. Window mode goes to updateWindowFields, and every
	 * other mode to updateScheduleFields. Both clear targetCombo, so any target chosen earlier is
	 * dropped.
	 */
	final void refreshTargetFields()
	{
		String typeValue = scheduleTypeCombo.getSelectedString();
		if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_WINDOW ) )
		{
			updateWindowFields( typeValue );
		}
		else
		{
			updateScheduleFields( typeValue );
		}
	}

	/**
	 * With no type selected nothing changes.
	 */
	private void updateScheduleFields( String typeValue )
	{
		if( typeValue != null )
		{
			boolean isStandard = typeValue.equals( SCHED_STANDARD );
			boolean isPredefined = typeValue.equals( WINDOW_PREDEFINED ) || typeValue.equals( SCHED_PREDEFINED );
			boolean isPlsql = typeValue.equals( SCHED_STANDARD_PLSQL );
			boolean isEvent = typeValue.equals( SCHED_EVENT );
			// The target list is rebuilt from scratch on each call. Window groups are listed
			// before windows, and only the two predefined types fill it.
			targetCombo.removeAllItems();
			if( typeValue.equals( WINDOW_PREDEFINED ) )
			{
				targetLabel.setText( Messages.get( "OraJobSchedulePanel.lblWindow", "Window" ) );
				ArrayList groups = DbaQueries.listWindowGroups( session, this._conn );
				ArrayList windows = DbaQueries.listWindows( session, this._conn );
				targetCombo.addItemList( groups );
				targetCombo.addItemList( windows );
			}
			else
			{
				targetLabel.setText( Messages.get( "OraJobSchedulePanel.lblSchedule", "Schedule" ) );
				if( typeValue.equals( SCHED_PREDEFINED ) )
				{
					ArrayList schedules = DbaQueries.listSchedules( session, this._conn );
					targetCombo.addItemList( schedules );
				}
				else if( typeValue.equals( SCHED_EVENT ) )
				{
					ArrayList queues = DbaQueries.listQueues( session, this._conn );
					queueCombo.addItemList( queues );
					updateAgentFields();
				}
			}
			// Stop-on-close is offered only for a predefined window. Predefined types switch off
			// the time zone, start and end radios, and the getters for those values then return
			// null.
			stopOnCloseCheckBox.setEnabled( typeValue.equals( WINDOW_PREDEFINED ) );
			targetCombo.setEnabled( isPredefined );
			viewDetailsButton.setEnabled( isPredefined );
			createButton.setEnabled( isPredefined );
			plsqlArea.setEnabled( isPlsql );
			queueCombo.setEnabled( isEvent );
			agentCombo.setEnabled( isEvent );
			conditionArea.setEnabled( isEvent );
			repeatCombo.setEnabled( isStandard );
			timeZoneNameRadio.setEnabled( !isPredefined );
			timeZoneGmtRadio.setEnabled( !isPredefined );
			startNowRadio.setEnabled( !isPredefined );
			startLaterRadio.setEnabled( !isPredefined );
			noEndRadio.setEnabled( !isPredefined );
			endDateRadio.setEnabled( !isPredefined );
			// Predefined types force the dependent inputs off. Otherwise each input follows its
			// radio through the helpers below instead of being switched on directly.
			if( isPredefined )
			{
				timeZoneNameCombo.setEnabled( false );
				gmtOffsetField.setEnabled( false );
				startDateCombo.setEnabled( false );
				startTimeOfDaySpinner.setEnabled( false );
				endDateCombo.setEnabled( false );
				endTimeSpinner.setEnabled( false );
			}
			else
			{
				updateTimeZoneFields();
				updateStartDateFields();
				updateEndDateFields();
			}
			// updateRepeatFields checks repeatCombo.isEnabled(), which is set a few lines above,
			// so this call has to come after it.
			updateRepeatFields();
		}
	}

	/**
	 * A calendar window behaves like a standard schedule. The existing-schedule choice lists
	 * schedules as targets and turns off all timing inputs, repeat included.
	 */
	private void updateWindowFields( String typeValue )
	{
		if( typeValue != null )
		{
			boolean isCalendar = typeValue.equals( WIN_CALENDAR );
			targetCombo.removeAllItems();
			targetCombo.setEnabled( !isCalendar );
			viewDetailsButton.setEnabled( !isCalendar );
			createButton.setEnabled( !isCalendar );
			if( !isCalendar )
			{
				ArrayList schedules = DbaQueries.listSchedules( session, this._conn );
				targetCombo.addItemList( schedules );
			}
			timeZoneNameRadio.setEnabled( isCalendar );
			timeZoneGmtRadio.setEnabled( isCalendar );
			repeatCombo.setEnabled( isCalendar );
			startNowRadio.setEnabled( isCalendar );
			startLaterRadio.setEnabled( isCalendar );
			noEndRadio.setEnabled( isCalendar );
			endDateRadio.setEnabled( isCalendar );
			if( !isCalendar )
			{
				timeZoneNameCombo.setEnabled( false );
				gmtOffsetField.setEnabled( false );
				startDateCombo.setEnabled( false );
				startTimeOfDaySpinner.setEnabled( false );
				endDateCombo.setEnabled( false );
				endTimeSpinner.setEnabled( false );
			}
			else
			{
				updateTimeZoneFields();
				updateStartDateFields();
				updateEndDateFields();
			}
			updateRepeatFields();
		}
	}

	/**
	 * Opens a create dialog for the target kind. If it was saved, the new object is appended to
	 * targetCombo and selected. hasBeenSaved is checked as soon as setVisible(true) returns, so
	 * the dialog has to block until it closes. Both schedule-like types open ScheduleDialog; other
	 * types do nothing.
	 */
	final void pickTarget()
	{
		String typeValue = scheduleTypeCombo.getSelectedString();
		if( typeValue != null )
		{
			if( typeValue.equals( SCHED_PREDEFINED ) || typeValue.equals( WIN_EXISTING_SCHED ) )
			{
				ScheduleDialog dialog = new ScheduleDialog( this.ownerDialog, session, this._conn, null, this.preselectedOwner, CommonSchemaDialog.MODE_CREATE );
				dialog.setVisible( true );
				if( dialog.hasBeenSaved() )
				{
					ScheduleInfo schedule = dialog.getSchedule();
					targetCombo.addItem( schedule );
					targetCombo.setSelectedItem( schedule );
				}
			}
			else if( typeValue.equals( WINDOW_PREDEFINED ) )
			{
				CreateWindowDialog dialog = new CreateWindowDialog( this.ownerDialog, session, this._conn, null, this.preselectedOwner, CommonSchemaDialog.MODE_CREATE );
				dialog.setVisible( true );
				if( dialog.hasBeenSaved() )
				{
					SchemaObject2 window = dialog.getWindow();
					targetCombo.addItem( window );
					targetCombo.setSelectedItem( window );
				}
			}
		}
	}

	/**
	 * Picks the details dialog from the runtime type of the selection. SchemaObject2 is tested
	 * before DbObject, which matters if one extends the other. A null or any other type, such as
	 * typed text, opens nothing.
	 */
	final void openTarget()
	{
		Object target = targetCombo.getSelectedItem();
		if( target instanceof ScheduleInfo )
		{
			ScheduleInfo schedule = (ScheduleInfo) target;
			ViewScheduleDetailsDialog dialog = new ViewScheduleDetailsDialog( this.ownerDialog, this._conn, schedule );
			dialog.setVisible( true );
		}
		else if( target instanceof SchemaObject2 )
		{
			SchemaObject2 window = (SchemaObject2) target;
			ViewDetailsDialog dialog = new ViewDetailsDialog( this.ownerDialog, this._conn, window );
			dialog.setVisible( true );
		}
		else if( target instanceof DbObject )
		{
			DbObject windowGroup = (DbObject) target;
			WindowGroupDetailsDialog dialog = new WindowGroupDetailsDialog( this.ownerDialog, this.session, this._conn, windowGroup );
			dialog.setVisible( true );
		}
	}

	/**
	 * Exactly one of the zone-name combo and the offset field is enabled at a time. With neither
	 * radio selected, the offset field is the enabled one.
	 */
	final void updateTimeZoneFields()
	{
		boolean byNameSelected = timeZoneNameRadio.isSelected();
		timeZoneNameCombo.setEnabled( byNameSelected );
		gmtOffsetField.setEnabled( !byNameSelected );
	}

	final void updateStartTimeFields()
	{
		boolean checked = specifyTimeCheckBox.isSelected();
		if( checked )
		{
			startTimeSpinner.setEnabled( true );
		}
		else
		{
			startTimeSpinner.setEnabled( false );
		}
	}

	/**
	 * The start date follows the Later radio. The start time is offered only for Do Not Repeat and
	 * for repeats by seconds, minutes or hours, the same types for which getDatePattern adds
	 * HH24:MI:SS. That keeps the literal's time and its format in step.
	 */
	final void updateStartDateFields()
	{
		boolean selected = startLaterRadio.isSelected();
		startDateCombo.setEnabled( selected );
		String repeat = repeatCombo.getSelectedString();
		if( repeat != null && (
			repeat.equals( REPEAT_NONE ) ||
			repeat.equals( REPEAT_SECONDS ) ||
			repeat.equals( REPEAT_MINUTES ) ||
			repeat.equals( REPEAT_HOURS ) ) )
		{
			startTimeOfDaySpinner.setEnabled( selected );
		}
		else
		{
			startTimeOfDaySpinner.setEnabled( false );
		}
	}

	/**
	 * The end date follows the end-date radio. The end time is offered only for repeats by
	 * seconds, minutes or hours.
	 */
	final void updateEndDateFields()
	{
		boolean selected = endDateRadio.isSelected();
		endDateCombo.setEnabled( selected );
		String repeat = repeatCombo.getSelectedString();
		if( (repeat != null && repeat.equals( REPEAT_SECONDS )) || repeat.equals( REPEAT_MINUTES ) || repeat.equals( REPEAT_HOURS ) )
		{
			endTimeSpinner.setEnabled( selected );
		}
		else
		{
			endTimeSpinner.setEnabled( false );
		}
	}

	/**
	 * Resets the repeat details each time the repeat type or the combo's enabled state changes.
	 * The order of calls at the end matters: the start and end time spinners are decided last,
	 * from the final repeat type.
	 */
	final void updateRepeatFields()
	{
		String repeat = repeatCombo.getSelectedString();
		if( repeat != null )
		{
			// The chosen days list and the Last Day box are cleared for every type, so entries
			// never carry over from one repeat type to another.
			repeatListModel.removeAllElements();
			lastDayCheckBox.setSelected( false );
			// The details open only when a real repeat is chosen and the combo is enabled.
			// Everything is first switched off here, then reopened by type below.
			if( !repeat.equals( REPEAT_NONE ) && repeatCombo.isEnabled() )
			{
				intervalField.setEnabled( true );
				repeatList.setEnabled( false );
				monthCombo.setEnabled( false );
				daySpinner.setEnabled( false );
				weekdayCombo.setEnabled( false );
				lastDayCheckBox.setEnabled( false );
				addRepeatButton.setEnabled( false );
				removeRepeatButton.setEnabled( false );
				startTimeSpinner.setEnabled( false );
				specifyTimeCheckBox.setEnabled( false );
				noEndRadio.setEnabled( true );
				endDateRadio.setEnabled( true );
				// Repeats by seconds, minutes or hours have no day list. Their start time is left
				// to updateStartDateFields.
				if( !repeat.equals( REPEAT_DAYS ) &&
					!repeat.equals( REPEAT_WEEKS ) &&
					!repeat.equals( REPEAT_MONTHS ) &&
					!repeat.equals( REPEAT_YEARS ) )
				{
					repeatList.setEnabled( false );
					monthCombo.setEnabled( false );
					daySpinner.setEnabled( false );
					weekdayCombo.setEnabled( false );
					lastDayCheckBox.setEnabled( false );
					addRepeatButton.setEnabled( false );
					removeRepeatButton.setEnabled( false );
					startTimeSpinner.setEnabled( false );
					specifyTimeCheckBox.setEnabled( false );
					updateStartDateFields();
				}
				else
				{
					// For a day or longer, the time of day comes from startTimeSpinner only while
					// Specify Time is ticked. Both date-time spinners are shut, so to_timestamp_tz
					// literals for these types carry no time, which matches getDatePattern.
					startTimeSpinner.setEnabled( specifyTimeCheckBox.isSelected() );
					specifyTimeCheckBox.setEnabled( true );
					startTimeOfDaySpinner.setEnabled( false );
					endTimeSpinner.setEnabled( false );
					// Daily repeats have no day list. Weeks opens the weekday picker, months the
					// day spinner, and years the month and day pickers, each with Add and Remove.
					if( !repeat.equals( REPEAT_DAYS ) )
					{
						repeatList.setEnabled( true );
						addRepeatButton.setEnabled( true );
						removeRepeatButton.setEnabled( true );
						if( repeat.equals( REPEAT_WEEKS ) )
						{
							weekdayCombo.setEnabled( true );
							monthCombo.setEnabled( false );
							daySpinner.setEnabled( false );
						}
						else if( repeat.equals( REPEAT_MONTHS ) )
						{
							weekdayCombo.setEnabled( false );
							monthCombo.setEnabled( false );
							daySpinner.setEnabled( true );
						}
						else if( repeat.equals( REPEAT_YEARS ) )
						{
							weekdayCombo.setEnabled( false );
							monthCombo.setEnabled( true );
							daySpinner.setEnabled( true );
						}
						else
						{
							weekdayCombo.setEnabled( false );
							monthCombo.setEnabled( false );
							daySpinner.setEnabled( false );
						}
					}
					// Resets the day spinner's range and the Last Day box for the new type.
					updateMonthDayFields();
				}
				// The end time rule depends on the repeat type, so it is applied again after the
				// changes above.
				updateEndDateFields();
			}
			else
			{
				// The repeat is disabled or Do Not Repeat, so every detail input is off. The end
				// inputs are switched off as well, but only for Do Not Repeat.
				intervalField.setEnabled( false );
				repeatList.setEnabled( false );
				monthCombo.setEnabled( false );
				daySpinner.setEnabled( false );
				weekdayCombo.setEnabled( false );
				lastDayCheckBox.setEnabled( false );
				addRepeatButton.setEnabled( false );
				removeRepeatButton.setEnabled( false );
				startTimeSpinner.setEnabled( false );
				specifyTimeCheckBox.setEnabled( false );
				if( repeat.equals( REPEAT_NONE ) )
				{
					noEndRadio.setEnabled( false );
					endDateRadio.setEnabled( false );
					endDateCombo.setEnabled( false );
					endTimeSpinner.setEnabled( false );
				}
			}
			// Both labels are updated on every path, including the disabled one.
			updateIntervalLabel( repeat );
			updateScheduleLabel( repeat );
		}
	}

	/**
	 * Adds the unit to the Interval label; with the fallback texts, By Hours gives "Interval
	 * (Hours)". Do Not Repeat keeps the plain label.
	 */
	private void updateIntervalLabel( String repeatType )
	{
		String label = Messages.get( "OraJobSchedulePanel.intervalLabel", "Interval" );
		if( repeatType.equals( REPEAT_SECONDS ) )
		{
			label += Messages.get( "OraJobSchedulePanel.intervalSeconds", " (Seconds)" );
		}
		else if( repeatType.equals( REPEAT_MINUTES ) )
		{
			label += Messages.get( "OraJobSchedulePanel.intervalMinutes", " (Minutes)" );
		}
		else if( repeatType.equals( REPEAT_HOURS ) )
		{
			label += Messages.get( "OraJobSchedulePanel.intervalHours", " (Hours)" );
		}
		else if( repeatType.equals( REPEAT_DAYS ) )
		{
			label += Messages.get( "OraJobSchedulePanel.intervalDays", " (Days)" );
		}
		else if( repeatType.equals( REPEAT_WEEKS ) )
		{
			label += Messages.get( "OraJobSchedulePanel.intervalWeeks", " (Weeks)" );
		}
		else if( repeatType.equals( REPEAT_MONTHS ) )
		{
			label += Messages.get( "OraJobSchedulePanel.intervalMonths", " (Months)" );
		}
		else if( repeatType.equals( REPEAT_YEARS ) )
		{
			label += Messages.get( "OraJobSchedulePanel.intervalYears", " (Years)" );
		}
		intervalLabel.setText( label );
	}

	/**
	 * Only weeks, months and years rename the list caption. Every other type shows "Schedule".
	 */
	private void updateScheduleLabel( String repeatType )
	{
		String label = Messages.get( "OraJobSchedulePanel.schedLabel", "Schedule" );
		if( repeatType.equals( REPEAT_WEEKS ) )
		{
			label = Messages.get( "OraJobSchedulePanel.schedDaysOfWeek", "Days of Week" );
		}
		else if( repeatType.equals( REPEAT_MONTHS ) )
		{
			label = Messages.get( "OraJobSchedulePanel.schedDaysOfMonth", "Days of Month" );
		}
		else if( repeatType.equals( REPEAT_YEARS ) )
		{
			label = Messages.get( "OraJobSchedulePanel.schedDaysOfYear", "Days of the Year" );
		}
		scheduleLabel.setText( label );
	}

	/**
	 * Resets the day to 1 on every call, then bounds it by repeat type. set(2, ...) and
	 * getActualMaximum(5) use Calendar.MONTH and Calendar.DAY_OF_MONTH on a Calendar holding the
	 * current time.
	 */
	final void updateMonthDayFields()
	{
		String repeat = repeatCombo.getSelectedString();
		daySpinnerModel.setValue( 1 );
		if( repeat != null )
		{
			if( repeat.equals( REPEAT_YEARS ) )
			{
				int monthIndex = monthCombo.getSelectedIndex();
				Calendar calendar = Calendar.getInstance();
				// Month index 1 is February: it is capped at 28 whatever the year, and Last Day is
				// enabled.
				if( monthIndex == 1 )
				{
					daySpinnerModel.setMaximum( 28 );
					lastDayCheckBox.setEnabled( true );
				}
				else
				{
					calendar.set( 2, monthIndex );
					int maxDay = calendar.getActualMaximum( 5 );
					daySpinnerModel.setMaximum( maxDay );
					lastDayCheckBox.setSelected( false );
					lastDayCheckBox.setEnabled( false );
				}
			}
			else if( repeat.equals( REPEAT_MONTHS ) )
			{
				// Months allows days up to 31, with Last Day offered.
				lastDayCheckBox.setEnabled( true );
				daySpinnerModel.setMaximum( 31 );
			}
			else
			{
				lastDayCheckBox.setSelected( false );
				lastDayCheckBox.setSelected( false );
				lastDayCheckBox.setEnabled( false );
			}
			// The spinner's enabled state depends on Last Day, which may have just been cleared,
			// so it is decided last.
			updateLastDayFields();
		}
	}

	/**
	 * A ticked Last Day disables the day spinner. Otherwise the spinner is on only for repeats by
	 * months or years.
	 */
	final void updateLastDayFields()
	{
		if( lastDayCheckBox.isSelected() )
		{
			daySpinner.setEnabled( false );
		}
		else
		{
			String repeat = repeatCombo.getSelectedString();
			if( repeat.equals( REPEAT_MONTHS ) || repeat.equals( REPEAT_YEARS ) )
			{
				daySpinner.setEnabled( true );
			}
			else
			{
				daySpinner.setEnabled( false );
			}
		}
	}

	/**
	 * Builds one RecurrenceDay from the picker for the current type and appends it unless an equal
	 * entry is already listed; DefaultListModel.contains compares with equals. Weeks stores the
	 * weekday index plus one, so Sunday at index 0 becomes 1 and Monday 2. Months stores the day
	 * and a last-day flag, which counts only while the box is enabled. Years stores the zero-based
	 * month index, the day and the flag. Other types add nothing.
	 */
	final void addRepeatEntry()
	{
		String repeat = repeatCombo.getSelectedString();
		if( repeat != null )
		{
			RecurrenceDay repeatEntry = null;
			if( repeat.equals( REPEAT_WEEKS ) )
			{
				repeatEntry = new RecurrenceDay( weekdayCombo.getSelectedIndex() + 1 );
			}
			else if( repeat.equals( REPEAT_MONTHS ) )
			{
				repeatEntry = new RecurrenceDay(
					(Integer) daySpinner.getValue(),
					lastDayCheckBox.isEnabled() && lastDayCheckBox.isSelected() );
			}
			else if( repeat.equals( REPEAT_YEARS ) )
			{
				repeatEntry = new RecurrenceDay(
					monthCombo.getSelectedIndex(),
					(Integer) daySpinner.getValue(),
					lastDayCheckBox.isEnabled() && lastDayCheckBox.isSelected() );
			}
			if( repeatEntry != null && !repeatListModel.contains( repeatEntry ) )
			{
				repeatListModel.addElement( repeatEntry );
			}
		}
	}

	/**
	 * getSelectedIndex gives the lowest selected row, so only that row is removed. With nothing
	 * selected it returns -1 and nothing happens.
	 */
	final void removeRepeatEntry()
	{
		int index = repeatList.getSelectedIndex();
		if( index >= 0 )
		{
			repeatListModel.removeElementAt( index );
		}
	}

	/**
	 * The agent choices are cleared every time. For a QueueObject whose dirty flag is set, its
	 * subscribers are loaded and the agent row is shown; with the flag clear the row is hidden.
	 * Any other selection, null included, leaves the row's visibility as it was.
	 */
	final void updateAgentFields()
	{
		Object value = queueCombo.getSelectedItem();
		agentCombo.removeAllItems();
		if( value instanceof QueueObject )
		{
			QueueObject queue = (QueueObject) value;
			if( queue.dirty )
			{
				ArrayList subscribers = DbaQueries.queryQueueSubscribers( session, this._conn, queue );
				agentLabel.setVisible( true );
				agentCombo.setVisible( true );
				agentCombo.addItemList( subscribers );
			}
			else
			{
				agentLabel.setVisible( false );
				agentCombo.setVisible( false );
			}
		}
	}

	/**
	 * Must be called after construction, since buildUi selects no radio and sets no enabled
	 * states. Without a stored schedule it loads defaults; with one it selects the stored type and
	 * then restores its values.
	 */
	public void populateFromExisting()
	{
		if( this.existingSchedule == null )
		{
			timeZoneNameRadio.setSelected( true );
			startNowRadio.setSelected( true );
			noEndRadio.setSelected( true );
			// The offset text comes from the default zone. Integer division of the raw offset in
			// milliseconds gives signed hours, the absolute remainder gives minutes, and one hour
			// is added while daylight time is in effect. For example, 19800000 ms gives 5 hours
			// and 330 % 60 = 30 minutes, written " 5:30" because %2d pads to two characters;
			// -12600000 gives -3 and 30, written "-3:30".
			TimeZone tz = TimeZone.getDefault();
			timeZoneNameCombo.setSelectedItem( tz.getID() );
			int offset = tz.getRawOffset();
			int hours = offset / 3600000;
			int minutes = Math.abs( (offset / 60000) % 60 );
			if( tz.inDaylightTime( new Date() ) )
			{
				hours = hours + 1;
			}
			gmtOffsetField.setText( String.format( "%2d", hours ) + ":" + String.format( "%02d", minutes ) );
			intervalField.setText( "1" );
			plsqlArea.setText( "SYSDATE+1" );
			startDateCombo.setDate( new Date() );
			endDateCombo.setDate( new Date() );
			// The cascade runs after the radios are selected, so it enables the zone and date
			// inputs that match them.
			refreshTargetFields();
			updateStartDateFields();
			updateEndDateFields();
			updateTimeZoneFields();
		}
		else
		{
			// outputText holds the stored kind. Each branch selects the matching type and calls
			// refreshTargetFields before setting values, because the refresh clears targetCombo
			// and reloads the lists those values are chosen from.
			String type = this.existingSchedule.outputText;
			if( type.equals( "PLSQL" ) )
			{
				scheduleTypeCombo.setSelectedItem( SCHED_STANDARD_PLSQL );
				refreshTargetFields();
				plsqlArea.setText( this.existingSchedule.comment );
			}
			else if( type.equals( "EVENT" ) )
			{
				scheduleTypeCombo.setSelectedItem( SCHED_EVENT );
				refreshTargetFields();
				// A new QueueObject is built from credentialName and serverName. portText becomes
				// the agent and protocolName the condition.
				queueCombo.setSelectedItem( new QueueObject( this.existingSchedule.credentialName, this.existingSchedule.serverName ) );
				agentCombo.setSelectedItem( this.existingSchedule.portText );
				conditionArea.setText( this.existingSchedule.protocolName );
			}
			else if( type.equals( "NAMED" ) )
			{
				scheduleTypeCombo.setSelectedItem( SCHED_PREDEFINED );
				refreshTargetFields();
				// The target is matched with a new ScheduleInfo that carries errorText as its name
				// and sqlText as its schema.
				ScheduleInfo schedule = new ScheduleInfo();
				schedule.scheduleName = this.existingSchedule.errorText;
				schedule.schema = this.existingSchedule.sqlText;
				targetCombo.setSelectedItem( schedule );
			}
			else if( type.equals( "WINDOW" ) )
			{
				scheduleTypeCombo.setSelectedItem( WINDOW_PREDEFINED );
				refreshTargetFields();
				targetCombo.setSelectedItem( new SchemaObject2( this.existingSchedule.errorText ) );
				// Stop-on-close is ticked only when sessionName is exactly "TRUE", in upper case.
				stopOnCloseCheckBox.setSelected( this.existingSchedule.sessionName.equals( "TRUE" ) );
			}
			else if( type.equals( "WINDOW_GROUP" ) )
			{
				scheduleTypeCombo.setSelectedItem( WINDOW_PREDEFINED );
				refreshTargetFields();
				targetCombo.setSelectedItem( new DbObject( this.existingSchedule.errorText ) );
				stopOnCloseCheckBox.setSelected( this.existingSchedule.sessionName.equals( "TRUE" ) );
			}
			else
			{
				scheduleTypeCombo.setSelectedItem( SCHED_STANDARD );
				refreshTargetFields();
				// The calendar rule text is held in comment and parsed by RecurrenceRule. A null
				// freq means the schedule does not repeat.
				RecurrenceRule spec = new RecurrenceRule( this.existingSchedule.comment );
				if( spec.freq == null )
				{
					repeatCombo.setSelectedItem( REPEAT_NONE );
				}
				else
				{
					intervalField.setText( spec.interval );
					if( spec.freq.equals( "SECONDLY" ) )
					{
						repeatCombo.setSelectedItem( REPEAT_SECONDS );
					}
					else if( spec.freq.equals( "MINUTELY" ) )
					{
						repeatCombo.setSelectedItem( REPEAT_MINUTES );
					}
					else if( spec.freq.equals( "HOURLY" ) )
					{
						repeatCombo.setSelectedItem( REPEAT_HOURS );
					}
					else if( spec.freq.equals( "DAILY" ) )
					{
						repeatCombo.setSelectedItem( REPEAT_DAYS );
					}
					else if( spec.freq.equals( "WEEKLY" ) )
					{
						repeatCombo.setSelectedItem( REPEAT_WEEKS );
					}
					else if( spec.freq.equals( "MONTHLY" ) )
					{
						repeatCombo.setSelectedItem( REPEAT_MONTHS );
					}
					else if( spec.freq.equals( "YEARLY" ) )
					{
						repeatCombo.setSelectedItem( REPEAT_YEARS );
					}
					// Positions are added only after the repeat type is chosen, because
					// updateRepeatFields empties the list whenever it runs.
					for( RecurrenceDay day : spec.positions )
					{
						repeatListModel.addElement( day );
					}
					Date time = null;
					// byHour, byMinute and bySecond are joined as H:M:S and parsed with HH:mm:ss.
					// For example, 9, 30 and 0 give "9:30:0", which parses to 09:30:00. If parsing
					// fails, time stays null and Specify Time is left unchanged.
					if( spec.byHour != null )
					{
						String timeStr = spec.byHour + ":" + spec.byMinute + ":" + spec.bySecond;
						SimpleDateFormat fmt = new SimpleDateFormat( "HH:mm:ss" );
						try
						{
							time = fmt.parse( timeStr );
						}
						catch( Exception e )
						{
						}
					}
					if( time != null )
					{
						specifyTimeCheckBox.setSelected( true );
						startTimeSpinner.setEnabled( true );
						startTimeSpinner.setValue( time );
					}
				}
				// aliases uses the layout of getTimeZoneParts: [0] is the GMT offset and [1] the
				// zone name. An offset wins when both are set, and an array of any other length is
				// ignored.
				String[] aliases = this.existingSchedule.aliases;
				if( aliases != null && aliases.length == 2 )
				{
					if( aliases[0] != null )
					{
						timeZoneGmtRadio.setSelected( true );
						updateTimeZoneFields();
						gmtOffsetField.setText( aliases[0] );
					}
					else if( aliases[1] != null )
					{
						timeZoneNameRadio.setSelected( true );
						updateTimeZoneFields();
						timeZoneNameCombo.setSelectedItem( aliases[1] );
					}
					else
					{
						timeZoneNameRadio.setSelected( false );
						timeZoneGmtRadio.setSelected( false );
					}
				}
				// A stored start means Later. The date combo and the time spinner are both set
				// from the same timestamp, after updateStartDateFields has enabled the date.
				if( this.existingSchedule.startTimestamp != null )
				{
					startLaterRadio.setSelected( true );
					updateStartDateFields();
					startDateCombo.setDate( this.existingSchedule.startTimestamp );
					startTimeOfDaySpinner.setValue( this.existingSchedule.startTimestamp );
				}
				else
				{
					// With no stored start, neither start radio is set here.
					startNowRadio.setSelected( false );
					startLaterRadio.setSelected( false );
				}
				if( this.existingSchedule.endTimestamp != null )
				{
					endDateRadio.setSelected( true );
					updateEndDateFields();
					endDateCombo.setDate( this.existingSchedule.endTimestamp );
					endTimeSpinner.setValue( this.existingSchedule.endTimestamp );
				}
				else
				{
					noEndRadio.setSelected( true );
				}
			}
		}
	}

	// Public component accessors
	public JTextField getNameField()
	{
		return nameField;
	}

	public StrictComboBox getOwnerCombo()
	{
		return ownerCombo;
	}

	public JTextField getGmtOffsetField()
	{
		return gmtOffsetField;
	}

	public StrictComboBox getTargetCombo()
	{
		return targetCombo;
	}

	public JTextField getDurationHoursField()
	{
		return durationHoursField;
	}

	public JTextField getDurationMinutesField()
	{
		return durationMinutesField;
	}

	public JTextField getIntervalField()
	{
		return intervalField;
	}

	public JTextArea getPlsqlArea()
	{
		return plsqlArea;
	}

	public StrictComboBox getQueueCombo()
	{
		return queueCombo;
	}

	public StrictComboBox getAgentCombo()
	{
		return agentCombo;
	}

	public JTextArea getConditionArea()
	{
		return conditionArea;
	}

	public String getName()
	{
		return nameField.getText();
	}

	public String getOwner()
	{
		return ownerCombo.getSelectedString();
	}

	public String getDescription()
	{
		return descriptionArea.getText();
	}

	/**
	 * Maps the choice to a keyword. In window mode Use a Calendar gives CALENDAR and anything else
	 * UNDEFINED. Other modes give EVENT or PLSQL for those types, and CALENDAR for all the rest,
	 * predefined types and no selection included.
	 */
	public String getScheduleType()
	{
		String type = scheduleTypeCombo.getSelectedString();
		if( this.panelMode != null && this.panelMode.equals( MODE_CREATE_WINDOW ) )
		{
			if( type != null && type.equals( WIN_CALENDAR ) )
			{
				return "CALENDAR";
			}
			return "UNDEFINED";
		}
		if( type != null && type.equals( SCHED_EVENT ) )
		{
			return "EVENT";
		}
		if( type != null && type.equals( SCHED_STANDARD_PLSQL ) )
		{
			return "PLSQL";
		}
		return "CALENDAR";
	}

	public String getResourcePlan()
	{
		return resourcePlanCombo.getSelectedString();
	}

	/**
	 * Any state other than Low selected gives HIGH, including the non-window modes, where neither
	 * radio is ever selected.
	 */
	public String getPriority()
	{
		if( priorityLowButton.isSelected() )
		{
			return "LOW";
		}
		return "HIGH";
	}

	/**
	 * True for either predefined type. Window mode never offers them, so there it is always false.
	 */
	public boolean isPredefined()
	{
		String type = scheduleTypeCombo.getSelectedString();
		if( type.equals( SCHED_PREDEFINED ) || type.equals( WINDOW_PREDEFINED ) )
		{
			return true;
		}
		return false;
	}

	public Object getTarget()
	{
		return targetCombo.getSelectedItem();
	}

	/**
	 * Returns -1 when the text is null, blank or not a whole number. A typed -1 gives the same
	 * result.
	 */
	public long parseLongOrDefault( String value )
	{
		long result = -1L;
		try
		{
			result = Long.parseLong( value );
		}
		catch( Exception ex )
		{
		}
		return result;
	}

	public long getDurationHours()
	{
		return parseLongOrDefault( durationHoursField.getText() );
	}

	public long getDurationMinutes()
	{
		return parseLongOrDefault( durationMinutesField.getText() );
	}

	public String getRepeatType()
	{
		return repeatCombo.getSelectedString();
	}

	/**
	 * Only null or empty text counts as blank. Spaces do not count, though getInterval then
	 * returns -1.
	 */
	public boolean isIntervalBlank()
	{
		String value = intervalField.getText();
		return (value == null || value.length() <= 0);
	}

	/**
	 * Follows the same rules as parseLongOrDefault, applied to the interval field.
	 */
	public long getInterval()
	{
		long result = -1L;
		String value = intervalField.getText();
		try
		{
			result = Long.parseLong( value );
		}
		catch( Exception ex )
		{
		}
		return result;
	}

	/**
	 * Returns null for Do Not Repeat, and an empty rule when no repeat type is selected. Otherwise
	 * it sets freq, the interval and, for a day or longer, the time and the listed days.
	 */
	public RecurrenceRule buildCalendarSpec()
	{
		RecurrenceRule spec = new RecurrenceRule();
		String repeatType = repeatCombo.getSelectedString();
		if( repeatType != null )
		{
			if( repeatType.equals( REPEAT_NONE ) )
			{
				return null;
			}
			if( repeatType.equals( REPEAT_SECONDS ) )
			{
				spec.freq = "SECONDLY";
			}
			else if( repeatType.equals( REPEAT_MINUTES ) )
			{
				spec.freq = "MINUTELY";
			}
			else if( repeatType.equals( REPEAT_HOURS ) )
			{
				spec.freq = "HOURLY";
			}
			else if( repeatType.equals( REPEAT_DAYS ) )
			{
				spec.freq = "DAILY";
			}
			else if( repeatType.equals( REPEAT_WEEKS ) )
			{
				spec.freq = "WEEKLY";
			}
			else if( repeatType.equals( REPEAT_MONTHS ) )
			{
				spec.freq = "MONTHLY";
			}
			else if( repeatType.equals( REPEAT_YEARS ) )
			{
				spec.freq = "YEARLY";
			}
			// An interval of 1 is left unset. Any other value is stored as decimal text, so 15
			// gives "15".
			long interval = getInterval();
			if( interval != 1L )
			{
				spec.interval = String.valueOf( interval );
			}
			// Only repeats of a day or longer carry a time of day and positions. Shorter repeats
			// hold just freq and an optional interval.
			if( repeatType.equals( REPEAT_DAYS ) ||
				repeatType.equals( REPEAT_WEEKS ) ||
				repeatType.equals( REPEAT_MONTHS ) ||
				repeatType.equals( REPEAT_YEARS ) )
			{
				int hour = -1;
				int minute = -1;
				int second = -1;
				String hourStr = "";
				String minuteStr = "";
				// Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, so a spinner
				// at 2:05:09 PM gives byHour "14", byMinute "5" and bySecond "9".
				if( specifyTimeCheckBox.isSelected() )
				{
					Date time = (Date) startTimeSpinner.getValue();
					Calendar cal = Calendar.getInstance();
					cal.setTime( time );
					hour = cal.get( 11 );
					minute = cal.get( 12 );
					second = cal.get( 13 );
					spec.byHour = String.valueOf( hour );
					spec.byMinute = String.valueOf( minute );
					spec.bySecond = String.valueOf( second );
				}
				// Only RecurrenceDay elements are copied, in the order they are listed.
				int count = repeatListModel.getSize();
				if( count > 0 )
				{
					for( int i = 0; i < count; i++ )
					{
						Object element = repeatListModel.getElementAt( i );
						if( element instanceof RecurrenceDay )
						{
							RecurrenceDay day = (RecurrenceDay) element;
							spec.positions.add( day );
						}
					}
				}
			}
		}
		return spec;
	}

	public String getPlsqlText()
	{
		return plsqlArea.getText();
	}

	/**
	 * The PL/SQL type returns the area text unchanged. Every other type returns the text of the
	 * calendar rule, or null for Do Not Repeat.
	 */
	public String getScheduleExpression()
	{
		if( getScheduleType().equals( "PLSQL" ) )
		{
			return plsqlArea.getText();
		}
		RecurrenceRule spec = buildCalendarSpec();
		if( spec != null )
		{
			return spec.toString();
		}
		return null;
	}

	/**
	 * Null when the selection is not a QueueObject, for example typed text or no selection.
	 */
	public QueueObject getSelectedEvent()
	{
		QueueObject queue = null;
		Object selected = queueCombo.getSelectedItem();
		if( selected instanceof QueueObject )
		{
			queue = (QueueObject) selected;
		}
		return queue;
	}

	public String getAgentName()
	{
		return agentCombo.getSelectedString();
	}

	public String getCondition()
	{
		return conditionArea.getText();
	}

	/**
	 * Null unless one radio is both enabled and selected, so predefined types get null. Otherwise
	 * [0] holds the offset with [1] null, or [1] holds the zone name with [0] null.
	 * populateFromExisting reads aliases in this same layout.
	 */
	public String[] getTimeZoneParts()
	{
		if( !isTimeZoneByName() && !isGMT() )
		{
			return null;
		}
		String[] result = new String[2];
		if( timeZoneGmtRadio.isSelected() )
		{
			result[0] = gmtOffsetField.getText();
			result[1] = null;
		}
		else
		{
			result[1] = timeZoneNameCombo.getSelectedString();
			result[0] = null;
		}
		return result;
	}

	/**
	 * Both checks are needed, so a selection left on a disabled radio does not count.
	 */
	public boolean isTimeZoneByName()
	{
		return timeZoneNameRadio.isEnabled() && timeZoneNameRadio.isSelected();
	}

	public boolean isGMT()
	{
		return timeZoneGmtRadio.isEnabled() && timeZoneGmtRadio.isSelected();
	}

	/**
	 * Returns the offset text, the zone name, or an empty string when neither radio counts. That
	 * value is placed inside the quotes of the start and end expressions.
	 */
	public String getTimeZone()
	{
		String tz = "";
		if( isGMT() )
		{
			tz = gmtOffsetField.getText();
		}
		else if( isTimeZoneByName() )
		{
			tz = timeZoneNameCombo.getSelectedString();
		}
		return tz;
	}

	/**
	 * Builds the format argument for to_timestamp_tz. The date is always present, HH24:MI:SS only
	 * for Do Not Repeat and repeats by seconds, minutes or hours, and then TZH:TZM for a GMT
	 * offset or TZR for a zone name. By Hours with GMT gives "YYYY-MM-DD HH24:MI:SS TZH:TZM"; By
	 * Weeks with a name gives "YYYY-MM-DD TZR".
	 */
	private String getDatePattern()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "YYYY-MM-DD " );
		String repeatType = repeatCombo.getSelectedString();
		if( repeatType != null && (
			repeatType.equals( REPEAT_NONE ) ||
			repeatType.equals( REPEAT_SECONDS ) ||
			repeatType.equals( REPEAT_MINUTES ) ||
			repeatType.equals( REPEAT_HOURS ) ) )
		{
			sb.append( "HH24:MI:SS " );
		}
		sb.append( timeZoneGmtRadio.isSelected() ? "TZH:TZM" : "TZR" );
		return sb.toString();
	}

	/**
	 * Do Not Repeat counts as sub-daily here, the same set of types that getDatePattern gives a
	 * time.
	 */
	public boolean isSubDailyRepeat()
	{
		String repeatType = repeatCombo.getSelectedString();
		return repeatType.equals( REPEAT_NONE ) ||
			repeatType.equals( REPEAT_SECONDS ) ||
			repeatType.equals( REPEAT_MINUTES ) ||
			repeatType.equals( REPEAT_HOURS );
	}

	/**
	 * Null for predefined types or when neither start radio is selected.
	 */
	public Timestamp getStartTimestamp()
	{
		if( isPredefined() )
		{
			return null;
		}
		String repeatType = repeatCombo.getSelectedString();
		Calendar cal = Calendar.getInstance();
		// Immediately means now. For repeats of a day or longer it is cut to midnight; fields 11
		// to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
		if( startNowRadio.isSelected() )
		{
			cal.setTime( new Date() );
			if( !repeatType.equals( REPEAT_NONE ) &&
				!repeatType.equals( REPEAT_SECONDS ) &&
				!repeatType.equals( REPEAT_MINUTES ) &&
				!repeatType.equals( REPEAT_HOURS ) )
			{
				cal.set( 11, 0 );
				cal.set( 12, 0 );
				cal.set( 13, 0 );
				cal.set( 14, 0 );
			}
		}
		else if( startLaterRadio.isSelected() )
		{
			// Later takes the chosen date at midnight and adds the spinner's hour, minute and
			// second when the spinner is enabled. A time of 14:30:15 adds 14 hours, 30 minutes and
			// 15 seconds.
			cal.setTime( startDateCombo.getDate() );
			cal.set( 11, 0 );
			cal.set( 12, 0 );
			cal.set( 13, 0 );
			cal.set( 14, 0 );
			if( startTimeOfDaySpinner.isEnabled() )
			{
				Date time = (Date) startTimeOfDaySpinner.getValue();
				Calendar timeCal = Calendar.getInstance();
				timeCal.setTime( time );
				cal.add( 11, timeCal.get( 11 ) );
				cal.add( 12, timeCal.get( 12 ) );
				cal.add( 13, timeCal.get( 13 ) );
			}
		}
		else
		{
			return null;
		}
		return new Timestamp( cal.getTimeInMillis() );
	}

	/**
	 * Immediately gives "systimestamp at time zone '<tz>'". Later gives
	 * to_timestamp_tz('<yyyy-MM-dd>[ HH:mm:ss] <tz>', '<pattern>'). For example, By Hours with
	 * offset -5:00 and time 14:30:15 gives to_timestamp_tz('<date> 14:30:15 -5:00', 'YYYY-MM-DD
	 * HH24:MI:SS TZH:TZM'). With neither radio selected the result is an empty string.
	 */
	public String getStartExpression()
	{
		if( isPredefined() )
		{
			return null;
		}
		String tz = getTimeZone();
		StringBuilder sb = new StringBuilder();
		if( startNowRadio.isSelected() )
		{
			sb.append( "systimestamp at time zone '" );
			sb.append( tz + "'" );
		}
		else if( startLaterRadio.isSelected() )
		{
			sb.append( "to_timestamp_tz(" );
			Date date = startDateCombo.getDate();
			Date time = null;
			if( startTimeOfDaySpinner.isEnabled() )
			{
				time = (Date) startTimeOfDaySpinner.getValue();
			}
			sb.append( "'" + DATE_FORMAT.format( date ) );
			if( time != null )
			{
				sb.append( " " + TIME_FORMAT.format( time ) );
			}
			sb.append( " " + tz + "'" );
			sb.append( ", '" );
			sb.append( getDatePattern() );
			sb.append( "')" );
		}
		return sb.toString();
	}

	/**
	 * A timestamp is produced only when the end-date radio is enabled and selected. The date is
	 * cut to midnight, and the end time is added when its spinner is enabled.
	 */
	public Timestamp getEndTimestamp()
	{
		if( isPredefined() )
		{
			return null;
		}
		Calendar cal = Calendar.getInstance();
		if( endDateRadio.isEnabled() && endDateRadio.isSelected() )
		{
			cal.setTime( endDateCombo.getDate() );
			cal.set( 11, 0 );
			cal.set( 12, 0 );
			cal.set( 13, 0 );
			cal.set( 14, 0 );
			if( endTimeSpinner.isEnabled() )
			{
				Date time = (Date) endTimeSpinner.getValue();
				Calendar timeCal = Calendar.getInstance();
				timeCal.setTime( time );
				cal.add( 11, timeCal.get( 11 ) );
				cal.add( 12, timeCal.get( 12 ) );
				cal.add( 13, timeCal.get( 13 ) );
			}
			return new Timestamp( cal.getTimeInMillis() );
		}
		return null;
	}

	/**
	 * Builds the same literal and format as the start expression. When no end date applies it
	 * returns an empty string rather than null.
	 */
	public String getEndExpression()
	{
		if( isPredefined() )
		{
			return null;
		}
		String tz = getTimeZone();
		StringBuilder sb = new StringBuilder();
		if( endDateRadio.isEnabled() && endDateRadio.isSelected() )
		{
			sb.append( "to_timestamp_tz(" );
			Date date = endDateCombo.getDate();
			Date time = null;
			if( endTimeSpinner.isEnabled() )
			{
				time = (Date) endTimeSpinner.getValue();
			}
			sb.append( "'" + DATE_FORMAT.format( date ) );
			if( time != null )
			{
				sb.append( " " + TIME_FORMAT.format( time ) );
			}
			sb.append( " " + tz + "'" );
			sb.append( ", '" );
			sb.append( getDatePattern() );
			sb.append( "')" );
		}
		return sb.toString();
	}

	/**
	 * Counts only while the box is enabled, which updateScheduleFields allows only for Use
	 * Pre-defined Window.
	 */
	public boolean isStopOnWindowClose()
	{
		return stopOnCloseCheckBox.isEnabled() && stopOnCloseCheckBox.isSelected();
	}
}
