/*
 * Dialog for creating, editing or viewing one job schedule. The constructor copies the schedule,
 * builds and lays out the controls, then loads the copy into them. The OK, cancel, type and
 * recurrence actions are handled by separate listener objects that receive this dialog.
 * saveToSchedule writes the controls back into the copy only, so the source schedule stays as it
 * was. prompt shows the dialog and returns the confirmed flag.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.border.EmptyBorder;

/**
 * A dialog for creating, editing and viewing Job Schedules.
 */
public class JobScheduleDialog extends BaseDialog2
{
    private JPanel mainPanel = new JPanel(new BorderLayout());
    JTextField nameField = new JTextField();
    private JCheckBox enabledBox = new JCheckBox(Messages.get("JobScheduleDialog.chkEnabled", "Enabled"));
    private JRadioButton autoStartRadio = new JRadioButton(Messages.get("JobScheduleDialog.radioStartAutomatically", "Start automatically when SQL Server Agent starts"));
    private JRadioButton cpuIdleRadio = new JRadioButton(Messages.get("JobScheduleDialog.radioStartWhenCPUIdle", "Start whenever the CPU(s) become idle"));
    JRadioButton oneTimeRadio = new JRadioButton(Messages.get("JobScheduleDialog.radioOneTime", "One time     "));
    JRadioButton recurringRadio = new JRadioButton(Messages.get("JobScheduleDialog.radioRecurring", "Recurring"));

    JTextArea descriptionArea = new JTextArea();
    JSpinner dateSpinner = new JSpinner(new SpinnerDateModel());
    JSpinner timeSpinner = new JSpinner(new javax.swing.SpinnerDateModel());
    JButton recurringButton = new AutoSizeButton(Messages.get("JobScheduleDialog.btnRecurringSched", "Change..."));

    /** the ok button */
    private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
    /** the cancel button */
    private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
    
    /** the mode of the form: new, edit or view */
    private FormMode mode;
    
    /** editable revision of the schedule */
    ScheduleInfo schedule;
    
    /** source schedule object */
    ScheduleInfo sourceSchedule;
    
    /** were edits confirmed. */
    boolean confirmed = false;
    
    /** name of the job */
    String jobName;
    
    /**
     * Each listener is given this dialog so it can reach the package-visible fields and
     * saveToSchedule.
     */
    private ActionListener typeListener = new ScheduleToggleListener(this);
    private ActionListener recurrenceListener = new PromptEditListener(this);
    private ActionListener okListener = new ScheduleSaveListener(this);
    private ActionListener cancelListener = new CancelListener2(this);
    
    /**
     * Constructs a new dialog for the schedule of the given job, in the given mode.
     */
    public JobScheduleDialog(JDialog owner, String jobName, ScheduleInfo schedule, FormMode mode)
    {
        // The placeholder title " " is replaced by setDialogTitle two lines below.
        super(owner, " ", 500, 310);
        this.mode = mode;
        // The formatted text is passed on as the object name. Example: job "Backup" in EDIT mode
        // gives "Edit Job Schedule - Backup".
        setDialogTitle(Messages.getFormatted("JobScheduleDialog.titleJobSchedule", "Job Schedule - {0}",jobName));

        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        this.jobName = jobName;
        // Edits go to a copy. The original is kept in sourceSchedule, so cancelling leaves it
        // untouched.
        this.schedule = schedule.copy();
        this.sourceSchedule = schedule;
        initComponents();
        populateFields();
    }

    /**
     * Displays the dialog then returns control.
     */
    public boolean prompt()
    {
        setVisible(true);
        // Returns the confirmed flag, which starts false and is package-visible so the listeners
        // given this dialog can set it.
        return confirmed;
    }
    
    private void initComponents()
    {
        // View mode hides OK and relabels cancel as Close, leaving one way to dismiss the dialog.
        if (this.mode == FormMode.VIEW)
        {
            okButton.setVisible(false);
            cancelButton.setText(ButtonStrings.CLOSE);
        }
        
        okButton.addActionListener(okListener);
        cancelButton.addActionListener(cancelListener);
        
        layoutControls();
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(0,10,10,10), okButton, cancelButton), BorderLayout.SOUTH);
        
        bindInitialFocus(nameField);
    }
    
    private void layoutControls()
    {
        // Both spinners hold a full Date, and each editor format shows only the date part or only
        // the time part.
        dateSpinner.setEditor(new JSpinner.DateEditor(dateSpinner, "MM/dd/yyyy"));
        timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "hh:mm:ss a"));
        recurringButton.addActionListener(recurrenceListener);
        descriptionArea.setEditable(false);
        
        AbstractButton[] buttons =
        {
            autoStartRadio,
            cpuIdleRadio,
            oneTimeRadio,
            recurringRadio
        };
        
        // The four radios form one exclusive group and share one listener, so every type change
        // goes through typeListener.
        FormBuilder.createButtonGroup(buttons);
        for (AbstractButton btn : buttons)
            btn.addActionListener(typeListener);
        
        FormBuilder b = new FormBuilder();
        b.add(Messages.get("JobScheduleDialog.txtSchedName", "&Name:"), nameField, enabledBox);
        
        FormBuilder typeform = new FormBuilder(Messages.get("JobScheduleDialog.panelSchedType", " Schedule Type "));
        typeform.add(autoStartRadio);
        typeform.add(cpuIdleRadio);
        typeform.add(oneTimeRadio, Messages.get("JobScheduleDialog.radioOnDate", "On &date:"), dateSpinner, "    " + Messages.get("JobScheduleDialog.spinAtTime", "At &time"), timeSpinner);
        typeform.add(recurringRadio, recurringButton);
        typeform.add(descriptionArea);
        
        b.add(typeform);
        mainPanel.add(b.getPanel(), BorderLayout.CENTER);
    }
    
    private void populateFields()
    {
        if (schedule.scheduleName != null)
            nameField.setText(schedule.scheduleName);
        
        // The version field doubles as the enabled flag: 1 means enabled. saveToSchedule writes 1
        // or 0 back.
        enabledBox.setSelected(schedule.version == 1);
        
        // Any type code other than TYPE_ONCE, AUTO or IDLE is shown as recurring.
        switch (schedule.type)
        {
            case ScheduleInfo.TYPE_ONCE: // one time
                oneTimeRadio.setSelected(true);
                // Both spinners get the same start Date, and their formats split it into date and
                // time.
                dateSpinner.setValue(schedule.startDateTime.toDate());
                timeSpinner.setValue(schedule.startDateTime.toDate());
                break;
            case ScheduleInfo.AUTO: // start automatically
                autoStartRadio.setSelected(true);
                break;
            case ScheduleInfo.IDLE: // start when the CPU is idle
                cpuIdleRadio.setSelected(true);
                break;
            default:
                recurringRadio.setSelected(true);
                break;
        }
        
        // Runs the type listener once with a null event after a radio is chosen, so that listener
        // must accept a null event.
        typeListener.actionPerformed(null);
    }
    
    final void saveToSchedule()
    {
        schedule.scheduleName = nameField.getText();
        schedule.version = enabledBox.isSelected() ? 1 : 0;

        // Exactly one radio is selected, and it decides which trigger the copy gets.
        if (autoStartRadio.isSelected())
            schedule.setAutoTrigger();
        else if (cpuIdleRadio.isSelected())
            schedule.setIdleTrigger();
        else if (oneTimeRadio.isSelected())
            schedule.setOnce((Date) dateSpinner.getValue(), (Date) timeSpinner.getValue());
        else if (recurringRadio.isSelected() && !schedule.isRepeating())
            schedule.reset();
    }
    
    /**
     * Sets the dialog title based on event type and object name.
     */
    public void setDialogTitle(String objectName)
    {
        // Picks the title template from the mode. objectName is inserted into it unchanged.
        switch(mode)
        {
            case EDIT:
                setTitle(Messages.getFormatted("JobScheduleDialog.titleEdit", "Edit {0}",objectName));
                break;
            case NEW:
                setTitle(Messages.getFormatted("JobScheduleDialog.titleNew", "New {0}",objectName));
                break;
            case VIEW:
                setTitle(Messages.getFormatted("JobScheduleDialog.titleView", "{0} Properties",objectName));
                break;
        }
    }
    
    /** Binds the control specified by <code>c</code> to the dialog when it is first opened */
    public void bindInitialFocus(final JComponent c)
    {
        // The focus request is done by a window listener added now, so it takes effect when the
        // window opens rather than here.
        this.addWindowListener(new JobScheduleDialogFocusOnOpenListener(this, c));
    }
}
