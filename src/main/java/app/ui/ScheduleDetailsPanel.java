/*
 * Shows a schedule as read-only labelled text rows. The constructors only store values.
 * populateFields must run before initComponents, because it creates the fields for the schedule
 * type and initComponents adds only the fields that exist. Calendar schedules are decoded from a
 * recurrence expression into repeat unit, interval, days and time. Event schedules show queue,
 * owner, agent and condition. Start and end times are formatted, with the time zone name appended.
 */
package app.ui;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class ScheduleDetailsPanel
    extends FormBuilder
{
    /**
     * Each field stays null unless populateFields builds it. Null fields are left out of the form,
     * so the rows shown depend on the schedule type and on which values are present.
     */
    private JTextField repeatByField = null;
    private JLabel repeatByLabel = null;
    private JTextField intervalField = null;
    private JTextField durationField = null;
    private JLabel daysLabel = null;
    private JTextArea daysArea = null;
    private JTextField repeatTimeField = null;
    private JTextField queueNameField = null;
    private JTextField queueOwnerField = null;
    private JTextField agentNameField = null;
    private JTextField conditionField = null;
    private JTextField availableToStartField = null;
    private JTextField notAvailableAfterField = null;
    
    private String scheduleType = null;
    private String scheduleExpression = null;
    /**
     * The default of -1 means no duration. Only a positive value produces a Duration row.
     */
    private long durationMinutes = -1;
    
    private String queueName = null;
    private String queueOwner  = null;
    private String agentName = null;
    private String condition = null;
    private String timeZone = null;
    
    private Timestamp startTime = null;
    private Timestamp endTime = null;
    
    /**
     * Texts for the Repeat row. Each frequency constant matches one recurrence frequency. The
     * no-repeat text is used when there is no expression, no frequency, or a once-only schedule.
     */
    public static final String REPEAT_NO_REPEAT_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatNoRepeat", "Do Not Repeat");
    public static final String REPEAT_SECONDS_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatSeconds", "By Seconds");
    public static final String REPEAT_MINUTES_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatMinutes", "By Minutes");
    public static final String REPEAT_HOURS_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatHours", "By Hours");
    public static final String REPEAT_DAYS_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatDays", "By Days");
    public static final String REPEAT_WEEKS_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatWeeks", "By Weeks");
    public static final String REPEAT_MONTHS_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatMonths", "By Months");
    public static final String REPEAT_YEARS_LABEL =
        Messages.get("OraViewScheduleDetailsPanel.repeatYear", "By Years");
    
    public ScheduleDetailsPanel(String title, String scheduleType, String scheduleExpression,
        long durationMinutes,
        String timeZone, Timestamp startTime, Timestamp endTime,
        String queueName,
        String queueOwner, String agentName, String condition)
    {
        super(title);
        this.scheduleType = scheduleType;
        this.scheduleExpression = scheduleExpression;
        this.durationMinutes = durationMinutes;
        
        this.queueName = queueName;
        this.queueOwner = queueOwner;
        this.agentName = agentName;
        this.condition = condition;
        
        this.timeZone = timeZone;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Form without event details. Queue, owner, agent and condition stay null, so no event rows
     * appear.
     */
    public ScheduleDetailsPanel(String title, String scheduleType, String scheduleExpression,
        long durationMinutes,
        String timeZone, Timestamp startTime, Timestamp endTime)
    {
        this(title, scheduleType, scheduleExpression,
             durationMinutes, timeZone, startTime, endTime,
             null, null, null, null);
    }
    
    /**
     * Passes the schedule info to the full constructor with a duration of -1, so this form never
     * shows a Duration row.
     */
    public ScheduleDetailsPanel(String title, ScheduleInfo schedule)
    {
        this(title, schedule._type, schedule.notes, -1,
             schedule.getNamePart(), schedule.createdAt, schedule.modifiedAt,
             schedule.creator, schedule.owner, schedule.group, schedule.tag);
    }
    
    public void populateFields()
    {
        // A null type builds nothing, not even the start and end rows. CALENDAR and EVENT match in
        // any letter case, but ONCE matches only as written. A type such as "once" therefore gets
        // only start and end rows.
        if (scheduleType != null) {
            if (scheduleType.equalsIgnoreCase("CALENDAR")) {
                buildCalendarFields();
            } else if (scheduleType.equalsIgnoreCase("EVENT")) {
                buildEventFields();
            } else if (scheduleType.equals("ONCE")) {
                buildOnceFields();
            }
            
            buildStartField();
            // Only a type exactly equal to ONCE skips the Not Available After row. Every other
            // non-null type gets it, even when empty.
            if (!scheduleType.equals("ONCE")) {
                buildEndField();
            }
        }
    }

    public void initComponents()
    {
        // Rows are added in this fixed order. addField drops null components, so a row appears
        // only if populateFields built its field.
        addField(Messages.get("OraViewScheduleDetailsPanel.lblRepeatBy", "Repeat"), repeatByField);
        // The interval row is labelled by repeatByLabel, whose text names the unit, e.g. "Interval
        // (Days)". It is created together with intervalField, so both are present or both are
        // absent.
        addField(repeatByLabel, intervalField);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblduration", "Duration (min)"), durationField);
        addField(daysLabel, daysArea);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblRepeaTime", "Repeat Time"), repeatTimeField);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblQueueName", "Queue Name"), queueNameField);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblQueueOwner", "Queue Owner"), queueOwnerField);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblAgentName", "Agent Name"), agentNameField);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblCondition", "Condition"), conditionField);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblAvailableToStart", "Available to Start"), availableToStartField);
        addField(Messages.get("OraViewScheduleDetailsPanel.lblNotAvailableAfter", "Not Available After"), notAvailableAfterField);
    }
    
    /**
     * Both overloads make the component read-only before adding it and skip null components. They
     * differ only in whether the label is plain text or an existing JLabel.
     */
    private void addField(String label, JTextComponent component)
    {
        if (component != null) {
            component.setEditable(false);
            add(label, component);
        }
    }    

    private void addField(JLabel label, JTextComponent component)
    {
        if (component != null) {
            component.setEditable(false);
            add(label, component);
        }
    }    
    
    private void buildCalendarFields()
    {
        // With no expression, or an expression without a frequency, only the no-repeat Repeat row
        // is built.
        if (scheduleExpression != null) {
            
            // Only the parsed fields freq, byHour, byMinute, bySecond, interval and positions are
            // read from the rule.
            RecurrenceRule rule = new RecurrenceRule(scheduleExpression);
            if (rule.freq != null) {
                String time = null;
                // The repeat time text exists only when byHour is set. Minute and seconds are
                // inserted as they stand, even if null.
                if (rule.byHour != null) {
                    time = Messages.getFormatted("OraViewScheduleDetailsPanel.lblSchedTime", "Hour: {0}  Minute: {1}  Seconds: {2}",
                         new Object[] {rule.byHour, rule.byMinute, rule.bySecond});
                }
                String freqLabel = null;
                String intervalLabel = null;
                String daysLabelValue = null;
                // Each frequency sets the Repeat text and the interval unit label. Daily and
                // coarser frequencies also create a Repeat Time row. Weekly, monthly and yearly
                // also set the days label. An unknown frequency leaves both texts null, so the
                // Repeat field and interval label are empty.
                if (rule.freq.equalsIgnoreCase("SECONDLY")) {
                    freqLabel = REPEAT_SECONDS_LABEL;
                    intervalLabel = Messages.get("OraViewScheduleDetailsPanel.lblIntervalSeconds", "Interval (Seconds)");
                } else if (rule.freq.equalsIgnoreCase("MINUTELY")) {
                    freqLabel = REPEAT_MINUTES_LABEL;
                    intervalLabel = Messages.get("OraViewScheduleDetailsPanel.lblIntervalMinutes", "Interval (Minutes)");
                } else if (rule.freq.equalsIgnoreCase("HOURLY")) {
                    freqLabel = REPEAT_HOURS_LABEL;
                    intervalLabel = Messages.get("OraViewScheduleDetailsPanel.lblIntervalHours", "Interval (Hours)");
                } else if (rule.freq.equalsIgnoreCase("DAILY")) {
                    freqLabel = REPEAT_DAYS_LABEL;
                    intervalLabel = Messages.get("OraViewScheduleDetailsPanel.lblIntervalDays", "Interval (Days)");
                    // This row is created even when time is null, which gives an empty Repeat Time
                    // row.
                    repeatTimeField = new JTextField(time);
                } else if (rule.freq.equalsIgnoreCase("WEEKLY")) {
                    freqLabel = REPEAT_WEEKS_LABEL;
                    intervalLabel = Messages.get("OraViewScheduleDetailsPanel.lblIntervalWeeks", "Interval (Weeks)");
                    daysLabelValue = Messages.get("OraViewScheduleDetailsPanel.lblDaysOfWeek", "Days of Week");
                    repeatTimeField = new JTextField(time);
                } else if (rule.freq.equalsIgnoreCase("MONTHLY")) {
                    freqLabel = REPEAT_MONTHS_LABEL;
                    intervalLabel = Messages.get("OraViewScheduleDetailsPanel.lblIntervalMonths", "Interval (Months)");
                    daysLabelValue = Messages.get("OraViewScheduleDetailsPanel.lblDaysOfMonth", "Days of Month");
                    repeatTimeField = new JTextField(time);
                } else if (rule.freq.equalsIgnoreCase("YEARLY")) {
                    freqLabel = REPEAT_YEARS_LABEL;
                    intervalLabel = Messages.get("OraViewScheduleDetailsPanel.lblIntervalYears", "Interval (Years)");
                    daysLabelValue = Messages.get("OraViewScheduleDetailsPanel.lblDaysOfYear", "Days of the Year");
                    repeatTimeField = new JTextField(time);
                }
                String intervalValue = rule.interval;
                String daysValues = null;
                StringBuilder daysText = new StringBuilder();
                // Day positions are joined with ", ", e.g. positions A and B give "A, B".
                for (RecurrenceDay day : rule.positions) {
                    if (daysText.length() > 0) {
                        daysText.append(", ");
                    }
                    daysText.append(day.toString());
                }
                // If there are no positions, daysValues stays null and no Days row is created.
                if (daysText.length() > 0) {
                    daysValues = daysText.toString();
                }
                repeatByField = new JTextField(freqLabel);
                repeatByLabel = new JLabel(intervalLabel);
                intervalField =  new JTextField(intervalValue);
                // A duration of zero or less, including the -1 default, adds no Duration row.
                if (durationMinutes > 0) {
                    durationField = new JTextField(TimeUtils.formatDuration(durationMinutes));
                }
                // The Days row appears whenever positions exist. Its label comes from the
                // frequency branch, which sets none for secondly through daily rules.
                if (daysValues != null) {
                    daysLabel = new JLabel(daysLabelValue);
                    daysArea = new JTextArea(daysValues);
                    // Wrapping at word boundaries lets a long day list span several lines instead
                    // of widening the form.
                    daysArea.setLineWrap(true);
                    daysArea.setWrapStyleWord(true);
                }
            } else {
                repeatByField = new JTextField(REPEAT_NO_REPEAT_LABEL);
                
            }
        } else {
            repeatByField = new JTextField(REPEAT_NO_REPEAT_LABEL);
        }
        
    }
    
    private void buildEventFields()
    {
        // Each event value gets its own row only when it is present.
        if (queueName != null) {
            queueNameField = new JTextField(queueName);
        }
        if (queueOwner != null) {
            queueOwnerField = new JTextField(queueOwner);
        }
        if (agentName != null) {
            agentNameField = new JTextField(agentName);
        }
        if (condition != null) {
            conditionField = new JTextField(condition);
        }
    }
    
    private void buildOnceFields()
    {
        repeatByField = new JTextField(REPEAT_NO_REPEAT_LABEL);
    }
    
    private void buildStartField()
    {
        String label = null;
        if (startTime != null) {
            // The pattern gives the month abbreviation, day, year and 12-hour time with an AM/PM
            // marker, in the default locale and zone. The appended time zone is display text only
            // and does not change the formatted time.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
            label = formatter.format(startTime) + (timeZone == null ? "" : " " + timeZone);
            availableToStartField = new JTextField(label);
        } else {
            // Without a start time the row still appears, empty, so every non-null type shows
            // Available to Start.
            availableToStartField = new JTextField();
        }
    }
    
    private void buildEndField()
    {
        String label = null;
        if (endTime != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
            label = formatter.format(endTime) + (timeZone == null ? "" : " " + timeZone);
            notAvailableAfterField = new JTextField(label);
        } else {
            // Without an end time the row still appears, empty.
            notAvailableAfterField = new JTextField();
        }
    }
    
}
