/*
 * A form for creating or editing a scheduled job. The constructor builds the widgets and layout
 * and then calls loadJob, which fills them from the given job or from defaults. onOk validates the
 * input, writes the widget values back into the job and stores it through the owner's scheduler
 * service. A null job means creation: the name is checked for duplicates and a new ScheduledJob is
 * made. Otherwise the name field is disabled and the existing job is updated. Paired getters and
 * setters translate between the widgets and the ScheduleFrequency and repeat-count values.
 */
package app.ui;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class SchedulerJobDialog extends BaseDialog2 {

	/**
	 * Each item pairs a stored key with a localized label. onOk saves the selected item's property
	 * into the job's notes, and loadJob reselects the item by that property.
	 */
	public static final PropertyComboItem AQUA_SCRIPT_TYPE = new PropertyComboItem("aqua",
			Messages.get("SchedulerJobDialog.script type.aquascript", "AquaScript"));
	public static final PropertyComboItem SHELL_SCRIPT_TYPE = new PropertyComboItem("sh",
			Messages.get("SchedulerJobDialog.script type.shell", "Shell Script"));
	public static final PropertyComboItem BATCH_SCRIPT_TYPE = new PropertyComboItem("bat",
			Messages.get("SchedulerJobDialog.script type.batch", "Batch File"));
	public static final PropertyComboItem SQL_SCRIPT_TYPE = new PropertyComboItem("sql",
			Messages.get("SchedulerJobDialog.script type.sql", "SQL Script"));
	/**
	 * getScheduleType compares these constants by reference, which works because the interval
	 * combo is built from these same String instances.
	 */
	public static final String HOURLY_LABEL = Messages.get("SchedulerJobDialog.repeat.hourly", "Hourly");
	public static final String DAILY_LABEL = Messages.get("SchedulerJobDialog.repeat.daily", "Daily");
	public static final String WEEKLY_LABEL = Messages.get("SchedulerJobDialog.repeat.weekly", "Weekly");
	public static final String MONTHLY_LABEL = Messages.get("SchedulerJobDialog.repeat.monthly", "Monthly");

	private JTextField nameField;
	private JTextField descriptionField;
	private JTextField scriptField;
	private StrictComboBox scriptTypeCombo;
	private SchedulerService jobStore;
	private ActionCheckBox enabledCheckBox;

	private JSpinner startDateSpinner;
	private JSpinner startTimeSpinner;
	/**
	 * Package-private, unlike most fields, so other classes in app.ui can reach these widgets.
	 */
	StyledRadioButton onceRadio;
	private StyledRadioButton repeatRadio;
	StrictComboBox repeatIntervalCombo;
	JTextField repeatCountField;
	ActionCheckBox indefiniteCheckBox;

	private ScheduledJob job;
	private boolean isNewJob;

	public SchedulerJobDialog(SchedulerManagerFrame owner, String title, ScheduledJob job) {
		super(owner, title, 500, 350, true);

		this.job = job;
		jobStore = owner.getScheduler();
		// Fixed at construction; it decides whether the name is checked for duplicates, whether a
		// new job is created, and whether the store adds or updates.
		isNewJob = job == null;

		SchedulerJobDialogOkAction okAction = new SchedulerJobDialogOkAction(this, ButtonStrings.OK);
		SchedulerJobDialogCloseAction cancelAction = new SchedulerJobDialogCloseAction(this, ButtonStrings.CANCEL);

		// initialize components
		enabledCheckBox = new ActionCheckBox(Messages.get("SchedulerJobDialog.checkbox.enabled", "Enabled"));
		nameField = new JTextField();
		descriptionField = new JTextField();
		scriptField = new JTextField();
		scriptTypeCombo = new StrictComboBox(getScriptTypes());

		startDateSpinner = new JSpinner(new SpinnerDateModel());
		// Both spinners hold full Date values, but one editor shows only the date and the other
		// only the time; onOk passes both to DateTimeUtils.combineDateAndTime to form the start
		// timestamp.
		startDateSpinner.setEditor(new JSpinner.DateEditor(startDateSpinner, "MM/dd/yyyy"));

		startTimeSpinner = new JSpinner(new SpinnerDateModel());
		startTimeSpinner.setEditor(new JSpinner.DateEditor(startTimeSpinner, "hh:mm a"));

		onceRadio = new StyledRadioButton(Messages.get("SchedulerJobDialog.radio.once", "One time"));
		repeatRadio = new StyledRadioButton(Messages.get("SchedulerJobDialog.radio.recurring", "Repeat"));

		// The group makes the once and repeat radios mutually exclusive, which setScheduleType
		// relies on when it sets both.
		ButtonGroup group = new ButtonGroup();
		group.add(onceRadio);
		group.add(repeatRadio);
		onceRadio.addItemListener(new SchedulerJobDialogOnceRadioListener(this));

		repeatIntervalCombo = new StrictComboBox(new String[] { HOURLY_LABEL, DAILY_LABEL, WEEKLY_LABEL, MONTHLY_LABEL });
		repeatCountField = new JTextField();
		indefiniteCheckBox = new ActionCheckBox(
				Messages.get("SchedulerJobDialog.checkbox.job repeats indefinitely", "Indefinitely"));
		indefiniteCheckBox.addItemListener(new EnableWhenUnselectedListener(this));

		// format components
		GuiUtils.setSameWidth(new JComponent[] { enabledCheckBox, nameField, descriptionField, scriptField });
		GuiUtils.setSameSize(startDateSpinner, startTimeSpinner, repeatIntervalCombo, repeatCountField);

		// section around schedule
		ScrollablePanel schedulePanel = new ScrollablePanel(new double[] { -2, -2, -2, -2, -1, },
				new double[] { -2, -2, -2, -2, -2, -1 });
		schedulePanel.add("0,0", new JLabel(Messages.get("SchedulerJobDialog.label.start job on [date,time]", "Execute job")));
		schedulePanel.add("1,0", startDateSpinner);
		schedulePanel.add("2,0", startTimeSpinner);
		schedulePanel.add("1,1", onceRadio);
		schedulePanel.add("1,2", repeatRadio);
		schedulePanel.add("2,2", repeatIntervalCombo);
		schedulePanel.add("2,3", repeatCountField);
		schedulePanel.add("3,3", new JLabel(Messages.get("SchedulerJobDialog.label.(run job x) times", "time(s).")));
		schedulePanel.add("2,4", indefiniteCheckBox);
		schedulePanel.setHorizontalGap(5);
		schedulePanel.setVerticalGap(10);
		schedulePanel.setBorder(new CompoundBorder(
				new TitledPaddedBorder(Messages.get("SchedulerJobDialog.border.around schedule", "Schedule")), new EmptyBorder(5, 5, 5, 5)));

		// main panel
		ScrollablePanel mainPanel = new ScrollablePanel(new double[] { -2, -1, -2, },
				new double[] { -2, -2, -2, -1 });
		mainPanel.add("0,0", new JLabel(Messages.get("SchedulerJobDialog.label.job name", "Job Name:")));
		mainPanel.add("1,0", nameField);
		mainPanel.add("2,0", enabledCheckBox);

		mainPanel.add("0,1", new JLabel(Messages.get("SchedulerJobDialog.label.script", "Script:")));
		mainPanel.add("1,1", scriptField);
		mainPanel.add("2,1", scriptTypeCombo);

		mainPanel.add("0,2", new JLabel(Messages.get("SchedulerJobDialog.label.job description", "Description:")));
		mainPanel.add("1,2,2,2", descriptionField);

		mainPanel.add("0,3,2,3", schedulePanel);
		mainPanel.setHorizontalGap(5);
		mainPanel.setVerticalGap(10);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		ButtonPanel buttonPanel = new ButtonPanel(new EmptyBorder(0, 10, 10, 10), okAction, cancelAction);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		setMinimumSize(300, 200);
		// Must run last, because it writes into widgets created above.
		loadJob(job);
	}

	protected void error(String message) {
		DialogUtils.showMessageWithTitle(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns ONCE whenever the repeat radio is off, or when the combo selection matches none of
	 * the four labels.
	 */
	protected ScheduleFrequency getScheduleType() {
		if (repeatRadio.isSelected()) {
			Object o = repeatIntervalCombo.getSelectedItem();
			if (o == HOURLY_LABEL) {
				return ScheduleFrequency.HOURLY;
			}
			if (o == DAILY_LABEL) {
				return ScheduleFrequency.DAILY;
			}
			if (o == WEEKLY_LABEL) {
				return ScheduleFrequency.WEEKLY;
			}
			if (o == MONTHLY_LABEL) {
				return ScheduleFrequency.MONTHLY;
			}
		}
		return ScheduleFrequency.ONCE;
	}

	/**
	 * ONCE falls into the default branch, so a one-time job still preselects Monthly in the combo
	 * while the once radio is selected; switching to Repeat then shows Monthly.
	 */
	protected void setScheduleType(ScheduleFrequency type) {
		String s;
		switch (type) {
		case HOURLY:
			s = HOURLY_LABEL;
			break;
		case DAILY:
			s = DAILY_LABEL;
			break;
		case WEEKLY:
			s = WEEKLY_LABEL;
			break;
		default:
			s = MONTHLY_LABEL;
			break;
		}
		repeatIntervalCombo.setSelectedItem((Object) s);
		onceRadio.setSelected(type == ScheduleFrequency.ONCE);
		repeatRadio.setSelected(type != ScheduleFrequency.ONCE);
	}

	protected PropertyComboItem[] getScriptTypes() {
		return new PropertyComboItem[] { AQUA_SCRIPT_TYPE, SHELL_SCRIPT_TYPE, BATCH_SCRIPT_TYPE, SQL_SCRIPT_TYPE, };
	}

	/**
	 * -1 stands for indefinite. It is also returned for text that does not parse, so "" or "abc"
	 * becomes indefinite, while "2" gives 2 and "0" is returned as 0. The count is read even when
	 * the once radio is selected.
	 */
	protected int getRepeatCount() {
		if (indefiniteCheckBox.isSelected()) {
			return -1;
		}
		try {
			return Integer.parseInt(repeatCountField.getText());
		} catch (Exception ex) {
			return -1;
		}

	}

	/**
	 * Any value of zero or less is shown as indefinite, with the text reset to "1"; for example, 0
	 * and -1 both check the box, and 3 clears it and shows "3". A round trip of -1 gives back -1.
	 */
	protected void setRepeatCount(int v) {
		if (v <= 0) {
			indefiniteCheckBox.setSelected(true);
			repeatCountField.setText("1");
		} else {
			indefiniteCheckBox.setSelected(false);
			repeatCountField.setText(String.valueOf(v));
		}
	}

	/**
	 * All validation messages are collected before any is shown, so the user sees every problem in
	 * one bulleted error; the job is written only when the list is empty.
	 */
	protected void onOk() {
		String description = descriptionField.getText();
		Object connection = null;
		Object profile = null;

		ValidationException err = new ValidationException();
		// The name and script are trimmed; the description is saved as typed.
		String name = nameField.getText().trim();

		// validate name
		if (GuiUtils.isBlank(name)) {
			err.add(Messages.get("SchedulerJobDialog.err.name", "Job name can not be empty"));
		} else if (isNewJob && jobStore.hasJob(name)) {
			err.add(Messages.getFormatted("SchedulerJobDialog.err.already exists", "Name {0} already exists.", name));
		}

		// validate script
		String script = scriptField.getText().trim();
		if (GuiUtils.isBlank(script)) {
			err.add(Messages.get("SchedulerJobDialog.err.script", "Script name can not be empty"));
		}

		// done, save
		if (err.hasMessages()) {
			// After a validation error the dialog stays open with the user's input intact.
			error(Messages.get("SchedulerJobDialog.err.prefix", "Please correct:") + "\n" + err.formatBullets());
		} else {
			try {
				if (isNewJob) {
					// When editing, the job object passed in is changed in place; its setters run
					// before the store call, so if a later step throws, the object already holds
					// the values set before it.
					job = new ScheduledJob(name);
				}
				job.setDescription(description);
				job.setScript(script);
				job.setEnabled(enabledCheckBox.isSelected());
				job.setRecurrence(getScheduleType(), getRepeatCount());
				job.setNotes(((PropertyComboItem) scriptTypeCombo.getSelectedItem()).getProperty());
				long timestamp = DateTimeUtils.combineDateAndTime((Date) startDateSpinner.getValue(),
						(Date) startTimeSpinner.getValue()).getTime();
				job.setStartTime(timestamp);
				// Runs after recurrence and start time are set, so it sees the new schedule; the
				// stored exception is then cleared.
				job.recalculate();
				job.setException(null);
				if (isNewJob) {
					jobStore.addJob(job);
				} else {
					jobStore.updateJob(job);
				}
				// The dialog closes only after the store call returns; any exception is shown and
				// leaves the dialog open.
				close();
			} catch (Exception ex) {
				GuiUtils.showError(this, ex);
			}
		}
	}

	/**
	 * Defaults for a new job: enabled, one time, the current date and time in both spinners, and
	 * an indefinite repeat with the count text "1".
	 */
	public void loadJob(ScheduledJob job) {
		if (job == null) {
			enabledCheckBox.setSelected(true);
			setScheduleType(ScheduleFrequency.ONCE);
			repeatCountField.setText("1");
			Date d = new Date();
			startDateSpinner.setValue(d);
			startTimeSpinner.setValue(d);
			setRepeatCount(-1);
		} else {
			enabledCheckBox.setSelected(job.isEnabled());
			nameField.setText(job.getName());
			// The name is the key checked by hasJob, so it cannot be edited for an existing job.
			nameField.setEnabled(false);
			descriptionField.setText(job.getDescription());
			scriptField.setText(job.getScript());
			PropertyComboItem.selectByProperty(scriptTypeCombo, job.getNotes());
			setScheduleType(job.getRecurrence());
			setRepeatCount(job.getRepeatCount());
			// The same timestamp goes into both spinners; each editor shows only its own part.
			Date d = new Date(job.getStartTime());
			startDateSpinner.setValue(d);
			startTimeSpinner.setValue(d);
		}
	}
}
