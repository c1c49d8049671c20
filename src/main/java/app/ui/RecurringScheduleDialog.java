/*
 * Builds a form of three sections, Occurs, Daily Frequency and Duration, fills it from the edited
 * copy in populateFields and writes it back in saveSchedule, so the two methods must stay
 * symmetric. ScheduleInfo's isMonthly, isYearly and isWeekly map to the weekly, day-of-month and
 * pattern forms, and saveSchedule writes them back through setMonthly, setYearly and setWeekly in
 * the same pairing. Each pair of radio buttons drives a toggle listener that enables the matching
 * controls, and a card layout swaps the daily, weekly and monthly panels. prompt reads confirmed
 * right after setVisible returns.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * Edits the recurrence of a job schedule: daily, weekly or monthly (by day of month or by a
 * pattern such as "the 2nd Monday"), how often in the day it runs, and the start and end dates.
 * The form works on a copy of the schedule; OK copies the copy back into the source when they
 * differ (see RecurringScheduleDialogOkListener).
 *
 * ScheduleInfo keeps the agent's codes: frequency is the interval (every N days, the day bits of
 * a week, the day of month, or the day kind 1 to 10 of a pattern), dayOfPeriod is every N weeks or
 * months, secondOffset is the pattern ordinal, and the mode is "once at" or every N minutes/hours.
 */
public class RecurringScheduleDialog extends BaseDialog2
{
    /**
     * Card names used by cardPanel; showCard picks one of them from the type radios.
     */
    private static final String DAILY = "daily";
    private static final String WEEKLY = "weekly";
    private static final String MONTHLY = "monthly";

    /** Day kinds of a monthly pattern, numbered 1 to 10 as the agent stores them. */
    private static final String[] DAY_KINDS = new String[10];
    static
    {
        // Indices 0 to 6 take the week-day names, so a stored day kind k sits at index k - 1; for
        // example kind 8 lands on index 7, the "Day" entry.
        for (int i = 0; i < 7; i++)
            DAY_KINDS[i] = RecurrenceDay.WEEKDAY_NAMES.get(i);
        DAY_KINDS[7] = Messages.get("JobRecurringScheduleDialog.dayDay", "Day");
        DAY_KINDS[8] = Messages.get("JobRecurringScheduleDialog.dayWeekday", "Weekday");
        DAY_KINDS[9] = Messages.get("JobRecurringScheduleDialog.dayWeekend", "Weekend day");
    }

    /**
     * The unit labels double as values: populateFields selects them and saveSchedule compares the
     * selection with MINUTES, so the combo must hold these same strings.
     */
    private static final String HOURS = Messages.get("JobRecurringScheduleDialog.unitHours", "Hour(s)");
    private static final String MINUTES = Messages.get("JobRecurringScheduleDialog.unitMinutes", "Minute(s)");

    /** the edited copy */
    ScheduleInfo schedule;
    /** the schedule given to the constructor */
    ScheduleInfo source;
    /** set by OK */
    boolean confirmed = false;

    private JRadioButton dailyRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioDaily", "Daily"));
    private JRadioButton weeklyRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioWeekly", "Weekly"));
    private JRadioButton monthlyRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioMonthly", "Monthly"));
    private CardLayout cards = new CardLayout();
    private JPanel cardPanel = new JPanel(cards);

    /**
     * The spinner ranges bound what saveSchedule can store: 1 to 365 days, 1 to 99 weeks or
     * months, 1 to 31 for the day of month and 1 to 999 for the repeat interval.
     */
    private JSpinner dayIntervalSpinner = numberSpinner(1, 1, 365);
    private JSpinner weekIntervalSpinner = numberSpinner(1, 1, 99);
    /**
     * Box i stands for bit 1 << i of the weekly day mask, in the order of
     * RecurrenceDay.WEEKDAY_NAMES.
     */
    private JCheckBox[] weekdayBoxes = new JCheckBox[7];

    JRadioButton dayOfMonthRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioDayOfMonth", "Day"));
    JSpinner dayOfMonthSpinner = numberSpinner(1, 1, 31);
    JSpinner monthIntervalSpinner = numberSpinner(1, 1, 99);
    private JRadioButton patternRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioThe", "The"));
    /**
     * Items are OccurrenceCount values; their _value is the pattern ordinal kept in secondOffset.
     */
    JComboBox ordinalCombo = new JComboBox(OccurrenceCount.getValues());
    JComboBox dayCombo = new JComboBox(DAY_KINDS);
    JSpinner monthPatternSpinner = numberSpinner(1, 1, 99);

    JRadioButton occursOnceRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioOnceAt", "Occurs once at:"));
    /**
     * The editor shows only the time of day, but the model holds a full Date; saveSchedule passes
     * it alongside the separate start date.
     */
    JSpinner onceTimeSpinner = timeSpinner();
    private JRadioButton occursEveryRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioEvery", "Occurs every:"));
    JSpinner everyIntervalSpinner = numberSpinner(1, 1, 999);
    /**
     * HOURS comes first, so it is the unit selected until populateFields chooses another.
     */
    JComboBox unitCombo = new JComboBox(new String[] { HOURS, MINUTES });
    JSpinner startTimeSpinner = timeSpinner();
    JSpinner endTimeSpinner = timeSpinner();

    private JSpinner startDateSpinner = dateSpinner();
    JRadioButton endDateRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioEndDate", "End date:"));
    JSpinner endDateSpinner = dateSpinner();
    private JRadioButton noEndDateRadio = new JRadioButton(Messages.get("JobRecurringScheduleDialog.radioNoEndDate", "No end date"));

    private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
    private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

    public RecurringScheduleDialog(JDialog owner, String jobName, ScheduleInfo schedule)
    {
        super(owner, Messages.getFormatted("JobRecurringScheduleDialog.title", "Recurring Job Schedule - {0}", jobName), 520, 420);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.source = schedule;
        // The form edits a copy, so source changes only through the OK listener.
        this.schedule = schedule.copy();
        // The controls must be laid out and wired before populateFields sets them and runs the
        // toggle listeners.
        initComponents();
        populateFields();
    }

    /** Shows the dialog; true when OK closed it. */
    public boolean prompt()
    {
        setVisible(true);
        return confirmed;
    }

    /** Enables or disables every given component. */
    void setEnabledAll(boolean enabled, Component[] components)
    {
        for (Component c : components)
            c.setEnabled(enabled);
    }

    private static JSpinner numberSpinner(int value, int min, int max)
    {
        // The step is 1, and the value must lie between min and max or SpinnerNumberModel throws
        // IllegalArgumentException.
        return new JSpinner(new SpinnerNumberModel(value, min, max, 1));
    }

    private static JSpinner timeSpinner()
    {
        // SpinnerDateModel starts at the current date and time, which stays shown when the
        // schedule has no start or end to load.
        JSpinner s = new JSpinner(new SpinnerDateModel());
        // Twelve-hour clock with seconds and an AM/PM marker.
        s.setEditor(new JSpinner.DateEditor(s, "hh:mm:ss a"));
        return s;
    }

    private static JSpinner dateSpinner()
    {
        JSpinner s = new JSpinner(new SpinnerDateModel());
        s.setEditor(new JSpinner.DateEditor(s, "MM/dd/yyyy"));
        return s;
    }

    private static JPanel row(Object... items)
    {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        for (Object o : items)
            p.add(o instanceof Component ? (Component) o : new JLabel(String.valueOf(o)));
        return p;
    }

    private void initComponents()
    {
        // Each type radio shows the card of whichever type radio is selected after the click.
        ActionListener typeListener = e -> showCard();
        for (AbstractButton b : new AbstractButton[] { dailyRadio, weeklyRadio, monthlyRadio })
            b.addActionListener(typeListener);
        // Grouping keeps exactly one type selected once one is set, which the nested test in
        // showCard relies on.
        FormBuilder.createButtonGroup(dailyRadio, weeklyRadio, monthlyRadio);

        JPanel weekdays = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        for (int i = 0; i < 7; i++)
        {
            weekdayBoxes[i] = new JCheckBox(RecurrenceDay.WEEKDAY_NAMES.get(i));
            weekdays.add(weekdayBoxes[i]);
        }
        String months = Messages.get("JobRecurringScheduleDialog.lblMonths", "month(s)");
        FormBuilder daily = new FormBuilder();
        daily.add(row(Messages.get("JobRecurringScheduleDialog.lblEvery", "Every"), dayIntervalSpinner,
            Messages.get("JobRecurringScheduleDialog.lblDays", "day(s)")));
        FormBuilder weekly = new FormBuilder();
        weekly.add(row(Messages.get("JobRecurringScheduleDialog.lblEvery", "Every"), weekIntervalSpinner,
            Messages.get("JobRecurringScheduleDialog.lblWeeksOn", "week(s) on:")));
        weekly.add(weekdays);
        FormBuilder monthly = new FormBuilder();
        monthly.add(row(dayOfMonthRadio, dayOfMonthSpinner, Messages.get("JobRecurringScheduleDialog.lblOfEvery", "of every"),
            monthIntervalSpinner, months));
        monthly.add(row(patternRadio, ordinalCombo, dayCombo, Messages.get("JobRecurringScheduleDialog.lblOfEvery", "of every"),
            monthPatternSpinner, months));
        // These names must match the constants showCard passes to cards.show.
        cardPanel.add(daily.getPanel(), DAILY);
        cardPanel.add(weekly.getPanel(), WEEKLY);
        cardPanel.add(monthly.getPanel(), MONTHLY);

        // One listener instance serves both radios of a pair; populateFields later runs fresh
        // instances of the same three listener classes with the selected radio as the event
        // source.
        RecurringScheduleDialogTogglePanelListener monthToggle = new RecurringScheduleDialogTogglePanelListener(this);
        dayOfMonthRadio.addActionListener(monthToggle);
        patternRadio.addActionListener(monthToggle);
        FormBuilder.createButtonGroup(dayOfMonthRadio, patternRadio);

        EnableToggleListener dayToggle = new EnableToggleListener(this);
        occursOnceRadio.addActionListener(dayToggle);
        occursEveryRadio.addActionListener(dayToggle);
        FormBuilder.createButtonGroup(occursOnceRadio, occursEveryRadio);

        EnableOnSourceListener endToggle = new EnableOnSourceListener(this);
        endDateRadio.addActionListener(endToggle);
        noEndDateRadio.addActionListener(endToggle);
        FormBuilder.createButtonGroup(endDateRadio, noEndDateRadio);

        FormBuilder b = new FormBuilder();
        FormBuilder occurs = new FormBuilder(Messages.get("JobRecurringScheduleDialog.panelOccurs", " Occurs "));
        occurs.add(row(dailyRadio, weeklyRadio, monthlyRadio));
        occurs.add(cardPanel);
        b.add(occurs);

        FormBuilder freq = new FormBuilder(Messages.get("JobRecurringScheduleDialog.panelDailyFreq", " Daily Frequency "));
        freq.add(row(occursOnceRadio, onceTimeSpinner));
        freq.add(row(occursEveryRadio, everyIntervalSpinner, unitCombo));
        freq.add(row(Messages.get("JobRecurringScheduleDialog.lblStartingAt", "Starting at:"), startTimeSpinner,
            Messages.get("JobRecurringScheduleDialog.lblEndingAt", "Ending at:"), endTimeSpinner));
        b.add(freq);

        FormBuilder duration = new FormBuilder(Messages.get("JobRecurringScheduleDialog.panelDuration", " Duration "));
        duration.add(row(Messages.get("JobRecurringScheduleDialog.lblStartDate", "Start date:"), startDateSpinner));
        duration.add(row(endDateRadio, endDateSpinner));
        duration.add(row(noEndDateRadio));
        b.add(duration);

        okButton.addActionListener(new RecurringScheduleDialogOkListener(this));
        cancelButton.addActionListener(new DisposeActionListener(this));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(b.getPanel(), BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(0, 10, 10, 10), okButton, cancelButton), BorderLayout.SOUTH);
        // The focus request is tied to the window opening rather than made now, while the dialog
        // is not yet shown.
        bindInitialFocus(dailyRadio);
    }

    private void showCard()
    {
        // Anything that is neither weekly nor monthly falls back to the daily card.
        cards.show(cardPanel, weeklyRadio.isSelected() ? WEEKLY : monthlyRadio.isSelected() ? MONTHLY : DAILY);
    }

    /** Fills the controls from the edited copy and fires the toggles so enablement matches. */
    private void populateFields()
    {
        ScheduleInfo s = schedule;
        // Day-of-month is preselected so the monthly pair always has a selection; the pattern
        // branch below overrides it.
        dayOfMonthRadio.setSelected(true);
        if (s.isMonthly())          // weekly: day bits, every N weeks
        {
            weeklyRadio.setSelected(true);
            // Math.max lifts stored values below 1 into the spinner range; for example a stored 0
            // shows as 1.
            weekIntervalSpinner.setValue(Math.max(1, s.dayOfPeriod));
            // Bit i of frequency checks box i; for example frequency 5, binary 101, checks boxes 0
            // and 2.
            for (int i = 0; i < 7; i++)
                weekdayBoxes[i].setSelected((s.frequency & (1 << i)) != 0);
        }
        else if (s.isYearly())      // day N of every M months
        {
            monthlyRadio.setSelected(true);
            // Clamped to 1 through 31; for example a stored 40 shows as 31.
            dayOfMonthSpinner.setValue(Math.min(31, Math.max(1, s.frequency)));
            monthIntervalSpinner.setValue(Math.max(1, s.dayOfPeriod));
        }
        else if (s.isWeekly())      // the Nth day kind of every M months
        {
            monthlyRadio.setSelected(true);
            patternRadio.setSelected(true);
            // Every value is compared without a break; when none matches secondOffset the combo
            // keeps its default first item.
            for (OccurrenceCount c : OccurrenceCount.getValues())
                if (c._value == s.secondOffset)
                    ordinalCombo.setSelectedItem(c);
            // Day kind 1 to 10 becomes index 0 to 9 after clamping; for example 0 gives index 0
            // and 12 gives index 9.
            dayCombo.setSelectedIndex(Math.min(10, Math.max(1, s.frequency)) - 1);
            monthPatternSpinner.setValue(Math.max(1, s.dayOfPeriod));
        }
        else
        {
            dailyRadio.setSelected(true);
            dayIntervalSpinner.setValue(Math.max(1, s.frequency));
        }
        // Called directly because setSelected fires no action event, so the type listener does not
        // run while fields are filled.
        showCard();

        // Without a start date, the start date, once-at time and starting time spinners keep the
        // current time.
        Date start = s.startDateTime == null ? null : s.startDateTime.toDate();
        if (start != null)
        {
            startDateSpinner.setValue(start);
            // The same Date feeds all three spinners; each one shows only its own date or time
            // part.
            onceTimeSpinner.setValue(start);
            startTimeSpinner.setValue(start);
        }
        // Simple schedules, and those in neither offset nor repeat-before mode, show as once-at;
        // otherwise offset mode selects minutes and the rest select hours.
        if (s.isSimple() || (!s.isOffsetMode() && !s.isRepeatBeforeMode()))
            occursOnceRadio.setSelected(true);
        else
        {
            occursEveryRadio.setSelected(true);
            everyIntervalSpinner.setValue(Math.max(1, s.offset));
            unitCombo.setSelectedItem(s.isOffsetMode() ? MINUTES : HOURS);
        }
        Date end = s.endDateTime == null ? null : s.endDateTime.toDate();
        // An end time equal to ScheduleInfo.MAX_TIME is not loaded, so the ending time spinner
        // keeps its default.
        if (end != null && s.endDateTime.getTimeKey() != ScheduleInfo.MAX_TIME)
            endTimeSpinner.setValue(end);
        // endDateTime can hold an end time without an end date; the End date radio is chosen only
        // when hasEndDate is true.
        if (end != null && s.hasEndDate())
        {
            endDateRadio.setSelected(true);
            endDateSpinner.setValue(end);
        }
        else
            noEndDateRadio.setSelected(true);

        // setSelected fires no action events, so each toggle listener is run once by hand with the
        // selected radio of its pair as the source, bringing enablement in line with the loaded
        // state.
        new RecurringScheduleDialogTogglePanelListener(this).actionPerformed(new java.awt.event.ActionEvent(
            patternRadio.isSelected() ? patternRadio : dayOfMonthRadio, 0, null));
        new EnableToggleListener(this).actionPerformed(new java.awt.event.ActionEvent(
            occursOnceRadio.isSelected() ? occursOnceRadio : occursEveryRadio, 0, null));
        new EnableOnSourceListener(this).actionPerformed(new java.awt.event.ActionEvent(
            endDateRadio.isSelected() ? endDateRadio : noEndDateRadio, 0, null));
    }

    /** Copies the controls into the edited copy. */
    void saveSchedule()
    {
        // The type branch mirrors populateFields: weekly writes through setMonthly, day-of-month
        // through setYearly, and the pattern through setWeekly with the dayCombo index plus one
        // restoring the 1 to 10 day kind.
        if (weeklyRadio.isSelected())
        {
            // The day mask is rebuilt from the boxes; for example checking boxes 1 and 3 gives 2 |
            // 8 = 10.
            int days = 0;
            for (int i = 0; i < 7; i++)
                if (weekdayBoxes[i].isSelected())
                    days |= 1 << i;
            // With no box checked the mask falls back to ScheduleInfo.SUNDAY, so a weekly schedule
            // never gets an empty day set; the number spinners hold Integer values, so the casts
            // succeed.
            schedule.setMonthly((Integer) weekIntervalSpinner.getValue(), days == 0 ? ScheduleInfo.SUNDAY : days);
        }
        else if (monthlyRadio.isSelected() && dayOfMonthRadio.isSelected())
            schedule.setYearly((Integer) dayOfMonthSpinner.getValue(), (Integer) monthIntervalSpinner.getValue());
        else if (monthlyRadio.isSelected())
            schedule.setWeekly(((OccurrenceCount) ordinalCombo.getSelectedItem())._value,
                dayCombo.getSelectedIndex() + 1, (Integer) monthPatternSpinner.getValue());
        else
            schedule.setDaily((Integer) dayIntervalSpinner.getValue());

        Date startDate = (Date) startDateSpinner.getValue();
        // A null end date is passed when No end date is selected.
        Date endDate = endDateRadio.isSelected() ? (Date) endDateSpinner.getValue() : null;
        if (occursOnceRadio.isSelected())
        {
            // Once-at takes its time of day from onceTimeSpinner and passes no end time.
            schedule.setSimple();
            schedule.setStartAndEnd(startDate, (Date) onceTimeSpinner.getValue(), endDate, null);
        }
        else
        {
            // The boolean is true when the unit is minutes; the starting and ending times then
            // bound the repeating window within each day.
            schedule.setOffset((Integer) everyIntervalSpinner.getValue(), MINUTES.equals(unitCombo.getSelectedItem()));
            schedule.setStartAndEnd(startDate, (Date) startTimeSpinner.getValue(), endDate,
                (Date) endTimeSpinner.getValue());
        }
    }

    /** Gives the component the focus when the dialog first opens. */
    public void bindInitialFocus(JComponent c)
    {
        // Every call adds another window listener, so calling it twice registers two focus
        // requests.
        addWindowListener(new RecurringScheduleDialogFocusOnOpenListener(this, c));
    }
}
