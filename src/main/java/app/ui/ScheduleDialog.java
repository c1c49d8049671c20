/*
 * Dialog for creating or editing a scheduler schedule, built on a common schema dialog with a
 * single General tab. The constructor keeps the caller's schedule, works on a copy of it or on a
 * fresh placeholder, and builds the schedule form into the tab panel. getChangeScript reads the
 * form and returns a validation result for the first missing or invalid field. When every check
 * passes, it builds the schedule from the form and returns the script produced by
 * SchedulerScriptGenerator.
 */
package app.ui;

import java.awt.BorderLayout;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class ScheduleDialog extends CommonSchemaDialog 
{
	/**
	 * Placeholder name for an unnamed new schedule; getChangeScript treats a name equal to it as
	 * missing.
	 */
	private static final String NEW = Messages.get("OraCreateScheduleDialog.newSchedule", "<New Schedule>");          
	private static final String[] tabTitles = new String[] { Messages.get("OraCreateScheduleDialog.tabGeneral", "General") };

	private JPanel[] previewPanels = null;
	private Icon[] tabIcons = null;
	private JobSchedulePanel scheduleForm;
	/**
	 * schedule is the working object that getChangeScript rebuilds; originalSchedule is the
	 * caller's object, null for a new schedule.
	 */
	private ScheduleInfo schedule, originalSchedule;
	private boolean initialized;
	private JDialog parentDialog;
	private String sourceName;
	
	public ScheduleDialog(JDialog parent, ConnectionProfile connectionSettings, Connection c, ScheduleInfo schedule, String sourceName, int formMode)
    {
	    super(parent, Messages.get("OraCreateScheduleDialog.titleSchedule", "Schedule"), 820, 700, connectionSettings, c, formMode);
	    
	    this.originalSchedule = schedule;
	    if(schedule == null)
	    {
	    	this.schedule = new ScheduleInfo();
	    	this.schedule.scheduleName = NEW;
	    }
	    else
	    {
	    	this.originalSchedule = schedule;
	    	this.schedule = schedule.copy();
	    }
	    
	    this.parentDialog = parent;
	    this.sourceName = sourceName;	    
	    initComponents();
    }
	
	/**
	 * Called from the constructor
	 */
	@Override
	public void initComponents()
	{
		// The arrays are sized from tabTitles before initPreviewTab fills slot 0. The form must
		// exist before its name field is passed to addWindowCloseHandler.
		previewPanels = new JPanel[tabTitles.length];
		tabIcons = new Icon[tabTitles.length];
		
		initPreviewTab();
		super.initComponents();

		initEvents();
		addWindowCloseHandler(scheduleForm.getNameField());
	}
	
	
	public void initPreviewTab()
	{		
		previewPanels[0] = new JPanel(new BorderLayout());
		previewPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_PREVIEWSQL");
	
		scheduleForm = new JobSchedulePanel(parentDialog, schemaObject, _conn, previewPanels[0], sourceName, "CREATE_SCHEDULE");		
	}
	
	public void initEvents()
	{

	}
	
	public ScheduleInfo getSchedule()
	{
		return schedule;
	}
	
	@Override
	public ScriptInfo getChangeScript()
	{
		ScriptInfo result = new ScriptInfo();

		String name = scheduleForm.getName();
		String owner = scheduleForm.getOwner();
		String repeatType = scheduleForm.getRepeatType();
		boolean intervalIsBlank = scheduleForm.isIntervalBlank();
		long interval = scheduleForm.getInterval();
		QueueObject selectedQueueItem = scheduleForm.getSelectedEvent();
		String agent = scheduleForm.getAgentName();
		String condition = scheduleForm.getCondition();

		// Each failed check returns sequence 2, with the message in objectName, a comment-style
		// note in ownerName, tab index 0 and the component to focus. Checks run in order, so only
		// the first problem is reported.
		if(name == null || name.equals("") || name.equals(NEW))
		{
			result.sequence = 2;
			result.objectName = Messages.get("OraCreateScheduleDialog.msgSpecifyScheduleName", "You have to specify a name for the schedule");
			result.ownerName =  Messages.get("OraCreateScheduleDialog.msgRequiredScheduleName", "/* Required: Schedule name is required */");
			result.index = 0;
			result.component = scheduleForm.getNameField();
			return result;
		}
		if(owner == null || owner.equals(""))
		{
			result.sequence = 2;
			result.objectName = Messages.get("OraCreateScheduleDialog.msgSpecifyScheduleOwner", "You have to specify an owner for the schedule");
			result.ownerName =  Messages.get("OraCreateScheduleDialog.msgRequiredScheduleOwner", "/* Required: Owner name is required */");
			result.index = 0;
			result.component = scheduleForm.getOwnerCombo();
			return result;
		}
		
		String type = scheduleForm.getScheduleType();
		// Once name and owner pass, the working schedule is replaced by a fresh object on each
		// call, even if a later check fails, and getSchedule returns that object. Name and owner
		// are uppercased, so nightly_backup becomes NIGHTLY_BACKUP.
		schedule = new ScheduleInfo();
		schedule.scheduleName = name.toUpperCase();
		schedule.schema = owner.toUpperCase();
		schedule.description = scheduleForm.getDescription();
		schedule._type = type;
		
		String calendarExpression = null;
		
		if(type.equals("CALENDAR"))
		{
			// Only a repeating calendar schedule needs an interval; a blank interval is rejected
			// first, and zero passes because only negative values fail.
			if(repeatType != null && !repeatType.equals(JobSchedulePanel.REPEAT_NONE))
			{
				if(intervalIsBlank)
				{
					result.sequence = 2;
					result.objectName = Messages.get("OraCreateScheduleDialog.msgSpecifyScheduleInterval", "You have to specify an interval for the schedule");
					result.ownerName =  Messages.get("OraCreateScheduleDialog.msgRequiredScheduleInterval", "/* Required: Interval value is required */");
					result.index = 0;
					result.component = scheduleForm.getIntervalField();
					return result;
				}
				if(interval < 0)
				{
					result.sequence = 2;
					result.objectName = Messages.get("OraCreateScheduleDialog.msgRepeatIntervalNumber", "Repeat Interval should be a positive number");
					result.ownerName =  Messages.get("OraCreateScheduleDialog.msgInvalidRepeatInterval", "/* Invalid: Repeat interval is invalid */");
					result.index = 0;
					result.component = scheduleForm.getIntervalField();
					return result;
				}
			}
			// Only CALENDAR schedules pass a calendar expression to the generator; for other types
			// it stays null.
			calendarExpression = scheduleForm.getScheduleExpression();
		}
		else if(type.equals("EVENT"))
		{
			if(selectedQueueItem == null)
			{
				result.sequence = 2;
				result.objectName = Messages.get("OraCreateScheduleDialog.msgSpecifyEventQueue", "You have to specify an event queue");
				result.ownerName =  Messages.get("OraCreateScheduleDialog.msgRequiredQueueName", "/* Required: Queue Name is required */");
				result.index = 0;
				result.component = scheduleForm.getQueueCombo();
				return result;
			}
			// The agent is required only while its combo is visible.
			if(scheduleForm.getAgentCombo().isVisible() && (agent == null || agent.length() <= 0))
			{
				result.sequence = 2;
				result.objectName = Messages.get("OraCreateScheduleDialog.msgSpecifyAgent", "You have to specify an agent");
				result.ownerName =  Messages.get("OraCreateScheduleDialog.msgRequiredAgentName", "/* Required: Agent Name is required */");
				result.index = 0;
				result.component = scheduleForm.getAgentCombo();
				return result;
			}			
			if(condition == null || condition.length() <= 0)
			{
				result.sequence = 2;
				result.objectName = Messages.get("OraCreateScheduleDialog.msgSpecifyEventCondition", "You have to specify an event condition");
				result.ownerName =  Messages.get("OraCreateScheduleDialog.msgRequiredEventCondition", "/* Required: Event Condition is required */");
				result.index = 0;
				result.component = scheduleForm.getConditionArea();
				return result;
			}
			
			// An event schedule stores the condition as tag, the queue's schema as owner and the
			// queue name as creator.
			schedule.tag = condition;
			schedule.owner = selectedQueueItem.schema;
			schedule.creator = selectedQueueItem._name;
			if(scheduleForm.getAgentCombo().isVisible())
				schedule.group = agent;
			else
				schedule.group = null;
		}
				
		String startDate = scheduleForm.getStartExpression();
		String endDate = scheduleForm.getEndExpression();

		// Success is sequence 1, with the generated script carried in ownerName; batchSeparator,
		// ownerName and tableName come from the base dialog.
		result.sequence = 1;
		result.ownerName = SchedulerScriptGenerator.buildScheduleScript(schemaObject, schedule, calendarExpression, startDate, endDate, batchSeparator, ownerName, tableName, true);

		return result;
	}
	
	@Override
	public JPanel getTabPanel(int index)
	{
		// Valid indexes run from 0 to getTabCount() - 1, which with the single tab is only 0.
		return previewPanels[index];
	}
	@Override
	public Icon getTabIcon(int index)
	{
		return tabIcons[index];
	}
	@Override
	public String getTabTitle(int index)
	{
		return tabTitles[index];
	}	
	@Override
	public int getTabCount()
	{
		return tabTitles.length;
	}
}
