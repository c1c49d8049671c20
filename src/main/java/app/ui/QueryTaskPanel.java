/*
 * A Swing panel that shows one QueryTask's names, start time, running time, remaining time and
 * status, with snooze, stop and clear buttons whose listeners receive this panel. refresh is the
 * main entry point: it copies task fields into labels, updates the times and the spinner state,
 * sets the status text, enables the buttons, refreshes an enclosing ExecMonitorPanel, and picks
 * the background from the status text. The panel reads the task and also writes it: snoozeStart is
 * set to -1 when a snooze ends or a warning fires. A notified flag makes the parent dialog appear
 * only once per warning crossing.
 */
package app.ui;

import com.jidesoft.swing.NullButton;
import com.jidesoft.swing.NullLabel;
import com.jidesoft.swing.NullPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class QueryTaskPanel extends JPanel
{
    /**
     * One static formatter for the default locale, shared by every panel.
     */
    private static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());
    /**
     * Captured once in the constructor. setProcess does not change it, and it stays 0 when the
     * panel is built with a null task.
     */
    private long processId;
    QueryTask process;
    NullButton snoozeButton;
    public JSpinner snoozeSpinner;
    private NullButton stopButton;
    private NullButton clearButton;
    private final NullLabel startTimeLabel = new NullLabel();
    private final NullLabel runningTimeLabel = new NullLabel();
    private final NullLabel timeBeforeStoppedLabel = new NullLabel();
    private final NullLabel statusLabel = new NullLabel();
    private JPanel parentPanel;
    /**
     * Starts true, so a warning raises the dialog only after this panel has first seen the task
     * running below its warning time, which resets the flag.
     */
    private boolean notified = true;
    private NullLabel windowNameLabel = new NullLabel();
    private NullLabel serverNameLabel = new NullLabel();
    private NullLabel moduleNameLabel = new NullLabel();
    private NullLabel userNameLabel = new NullLabel();
    private NullLabel hostNameLabel = new NullLabel();
    private ExecMonitorDialog parentFrame;

    public QueryTaskPanel(QueryTask process, JPanel parentPanel) {
        if (process != null)
            this.processId = process.id;
        // The task must be assigned before the builders below, because buildControlPanel already
        // calls updateTimes and refreshStatus.
        this.process = process;
        this.parentPanel = parentPanel;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 6, 5));
        add(buildInfoPanel(), "Center");
        add(buildControlPanel(), "East");
        refresh();
    }

    public void setProcess(QueryTask process) {
        this.process = process;
        // With a null task, refresh returns at once and the display keeps showing the previous
        // task's values.
        refresh();
    }

    public void setParentFrame(ExecMonitorDialog parentFrame) {
        this.parentFrame = parentFrame;
    }

    public QueryTask getProcess() {
        return this.process;
    }

    /**
     * Writes a Double into the spinner editor's text field rather than into the model.
     * getSnoozeMillis reads back from that same field.
     */
    public void setSnoozeSeconds(long seconds) {
        ((JSpinner.DefaultEditor)this.snoozeSpinner.getEditor()).getTextField().setValue(new Double(seconds));
    }

    public long getSnoozeMillis() {
        // Falls back to 180 seconds when the field does not hold a Double. A Double is truncated,
        // so 12.7 gives 12000 ms.
        long seconds = 180L;
        Object value = ((JSpinner.DefaultEditor)this.snoozeSpinner.getEditor()).getTextField().getValue();
        try {
            if ((value instanceof Double))
                seconds = ((Double)value).longValue();
        } catch (Exception e) {
            // If the read fails, the model's Double is rounded instead, so 12.7 gives 13 seconds.
            seconds = Math.round(((Double)this.snoozeSpinner.getValue()).doubleValue());
        }
        return seconds * 1000L;
    }

    public String getStatusText() {
        // Returns the text last set by refreshStatus, which is empty until refreshStatus has run
        // with a task.
        return this.statusLabel.getText();
    }

    JComponent buildInfoPanel() {
        // Five rows: status, window name, server name, module name, and a last row with the user
        // and host names side by side and no titles.
        NullPanel panel = new NullPanel(new GridLayout(5, 1));
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        panel.setOpaque(false);
        NullLabel statusTitle = new NullLabel(Messages.get("ProcessPanel.lblStatus", "Status: "), SwingConstants.TRAILING);
        this.statusLabel.setHorizontalAlignment(SwingConstants.LEADING);
        JPanel statusRow = new JPanel(new BorderLayout());
        statusRow.add(statusTitle, "West");
        statusRow.add(this.statusLabel, "Center");
        statusRow.setOpaque(false);
        panel.add(statusRow);
        NullLabel windowNameTitle = new NullLabel(Messages.get("ProcessPanel.lblWindowName", "Window Name: "));
        windowNameTitle.setHorizontalAlignment(SwingConstants.LEADING);
        this.windowNameLabel.setHorizontalAlignment(SwingConstants.LEADING);
        JPanel windowNameRow = new JPanel(new BorderLayout());
        windowNameRow.add(windowNameTitle, "West");
        windowNameRow.add(this.windowNameLabel, "Center");
        windowNameRow.setOpaque(false);
        panel.add(windowNameRow);
        NullLabel serverNameTitle = new NullLabel(Messages.get("ProcessPanel.lblServerName", "Server Name: "));
        serverNameTitle.setHorizontalAlignment(SwingConstants.LEADING);
        this.serverNameLabel.setHorizontalAlignment(SwingConstants.LEADING);
        JPanel serverNameRow = new JPanel(new BorderLayout());
        serverNameRow.add(serverNameTitle, "West");
        serverNameRow.add(this.serverNameLabel, "Center");
        serverNameRow.setOpaque(false);
        panel.add(serverNameRow);
        NullLabel moduleNameTitle = new NullLabel(Messages.get("ProcessPanel.lblModuleName", "Module Name: "));
        moduleNameTitle.setHorizontalAlignment(SwingConstants.LEADING);
        this.moduleNameLabel.setHorizontalAlignment(SwingConstants.LEADING);
        JPanel moduleNameRow = new JPanel(new BorderLayout());
        moduleNameRow.add(moduleNameTitle, "West");
        moduleNameRow.add(this.moduleNameLabel, "Center");
        moduleNameRow.setOpaque(false);
        panel.add(moduleNameRow);
        this.userNameLabel.setHorizontalAlignment(SwingConstants.LEADING);
        this.hostNameLabel.setHorizontalAlignment(SwingConstants.LEADING);
        JPanel userHostRow = new JPanel(new BorderLayout());
        userHostRow.add(this.userNameLabel, "West");
        userHostRow.add(this.hostNameLabel, "Center");
        userHostRow.setOpaque(false);
        panel.add(userHostRow);
        return panel;
    }

    JComponent buildControlPanel() {
        NullPanel panel = new NullPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        panel.setOpaque(false);
        JPanel timeGrid = new JPanel(new GridLayout(3, 1));
        timeGrid.setOpaque(false);
        NullLabel startTimeTitle = new NullLabel(Messages.get("ProcessPanel.lblStartTime", "Start Time:"), SwingConstants.TRAILING);
        this.startTimeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        JPanel startTimeRow = new JPanel(new BorderLayout());
        startTimeRow.add(startTimeTitle, "West");
        startTimeRow.add(this.startTimeLabel, "Center");
        startTimeRow.setOpaque(false);
        timeGrid.add(startTimeRow);
        NullLabel runningTimeTitle = new NullLabel(Messages.get("ProcessPanel.lblRunningTime", "Running Time:"), SwingConstants.TRAILING);
        this.runningTimeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        JPanel runningTimeRow = new JPanel(new BorderLayout());
        runningTimeRow.add(runningTimeTitle, "West");
        runningTimeRow.add(this.runningTimeLabel, "Center");
        runningTimeRow.setOpaque(false);
        timeGrid.add(runningTimeRow);
        NullLabel stoppedTitle = new NullLabel(Messages.get("ProcessPanel.lblTimeBeforeStopped", "Time before stopped:"), SwingConstants.TRAILING);
        this.timeBeforeStoppedLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        JPanel stoppedRow = new JPanel(new BorderLayout());
        stoppedRow.add(stoppedTitle, "West");
        stoppedRow.add(this.timeBeforeStoppedLabel, "Center");
        stoppedRow.setOpaque(false);
        timeGrid.add(stoppedRow);
        JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonRow.setOpaque(false);
        JPanel snoozeRow = new JPanel(new GridLayout(1, 2, 2, 2));
        snoozeRow.setOpaque(false);
        // The spinner counts seconds. It starts at 0 with a minimum of 0, has no upper bound until
        // updateLabels sets one, and steps by 10.
        this.snoozeSpinner = new JSpinner(new SpinnerNumberModel(Double.valueOf(0.0D), Double.valueOf(0.0D), null, Double.valueOf(10.0D)));
        this.snoozeButton = new NullButton(Messages.get("ProcessPanel.btnSnooze", "Snooze"));
        this.snoozeButton.setFocusable(false);
        // Each listener receives this panel, so it acts on whichever task the panel holds when the
        // button is clicked.
        this.snoozeButton.addActionListener(new SpinnerCommitListener(this));
        snoozeRow.add(this.snoozeSpinner);
        snoozeRow.add(this.snoozeButton);
        buttonRow.add(snoozeRow);
        this.stopButton = new NullButton(Messages.get("ProcessPanel.btnStop", "Stop"));
        this.stopButton.setFocusable(false);
        this.stopButton.addActionListener(new QueryTaskPanelStopListener(this));
        buttonRow.add(this.stopButton);
        this.clearButton = new NullButton(Messages.get("ProcessPanel.btnClear", "Clear"));
        this.clearButton.setFocusable(false);
        this.clearButton.addActionListener(new ApplyEditsListener(this));
        buttonRow.add(this.clearButton);
        panel.add(timeGrid, "Center");
        panel.add(buttonRow, "South");
        // Runs during construction, so it needs snoozeSpinner to be created above and process to
        // be assigned in the constructor.
        updateTimes();
        refreshStatus();
        addSpinnerListener(this.snoozeSpinner);
        return panel;
    }

    private void addSpinnerListener(JSpinner spinner) {
        spinner.addChangeListener(new SpinnerChangeListener(this, spinner));
    }

    public void updateButtons()
    {
        if (this.process == null)
            return;
        // Either stop flag or a non-zero status counts as finished, and then only Clear stays
        // enabled.
        if ((this.process.stoppedByUser) || (this.process.stoppedAutomatically) || (this.process.status != 0))
        {
            this.clearButton.setEnabled(true);
            this.snoozeButton.setEnabled(false);
            this.stopButton.setEnabled(false);
        }
        else {
            this.clearButton.setEnabled(false);
            // While the task runs, Snooze is enabled only when no snooze is active (snoozeStart
            // below 0), and Stop is always enabled.
            if (this.process.snoozeStart < 0L)
                this.snoozeButton.setEnabled(true);
            else
                this.snoozeButton.setEnabled(false);
            this.stopButton.setEnabled(true);
        }
    }

    public void refresh() {
        if (this.process == null)
            return;
        // The order matters. refreshStatus sets the text that the background choice below
        // compares, and updateButtons reads snoozeStart after updateTimes may have cleared it.
        updateLabels();
        updateTimes();
        refreshStatus();
        updateButtons();
        // An enclosing ExecMonitorPanel is refreshed after this row changes. Other parent types
        // are ignored.
        if ((this.parentPanel != null) && ((this.parentPanel instanceof ExecMonitorPanel))) {
            ((ExecMonitorPanel)this.parentPanel).refresh();
        }
        // The background is chosen by comparing the label text with the dialog's status constants.
        // The termination warning and not running share the warning colour.
        if (this.statusLabel.getText().equals(ExecMonitorDialog.STATUS_RUNNING))
            setBackground(ExecMonitorDialog.COLOR_RUNNING);
        else if (this.statusLabel.getText().equals(ExecMonitorDialog.STATUS_RUNNING_TERMINATION))
            setBackground(ExecMonitorDialog.COLOR_WARNING);
        else if (this.statusLabel.getText().equals(ExecMonitorDialog.STATUS_NOT_RUNNING))
            setBackground(ExecMonitorDialog.COLOR_WARNING);
        else if (this.statusLabel.getText().equals(ExecMonitorDialog.STATUS_STOPPED_AUTOMATICALLY))
            setBackground(ExecMonitorDialog.COLOR_STOPPED);
        else if (this.statusLabel.getText().equals(ExecMonitorDialog.STATUS_STOPPED_BY_USER))
            setBackground(ExecMonitorDialog.COLOR_NEUTRAL);
        else
            System.out.println("Status unknown, unable to set background: " + this.statusLabel.getText());
    }

    public void updateLabels()
    {
        if (this.process == null)
            return;
        this.windowNameLabel.setText(this.process.windowName);
        this.serverNameLabel.setText(this.process.serverName);
        this.moduleNameLabel.setText(this.process.moduleName);
        this.userNameLabel.setText(this.process.userName);
        this.hostNameLabel.setText(this.process.hostName);
        // startTime is treated as epoch milliseconds. Below, the spinner's maximum uses
        // whole-second integer division, so a maxSnoozeDuration of 95500 ms allows at most 95.
        this.startTimeLabel.setText(dateFormat.format(new Date(this.process.startTime)));
        // Durations are in milliseconds and the spinner is in seconds, so 125500 ms shows as 125.5.
        this.snoozeSpinner.setValue(new Double(this.process.snoozeDuration / 1000.0));
        ((SpinnerNumberModel)this.snoozeSpinner.getModel()).setMaximum(new Double(this.process.maxSnoozeDuration / 1000L));
    }

    public void updateTimes() {
        if (this.process == null)
            return;
        // A negative snoozeStart means no snooze. For example, with snoozeStart 60000 and
        // snoozeDuration 30000, a runningTime of 95000 reaches 90000, so the snooze is cleared and
        // the spinner re-enabled. At 80000 the spinner stays disabled.
        if (this.process.snoozeStart >= 0L) {
            // the snooze period is over once the running time passes its end
            if (this.process.runningTime >= this.process.snoozeStart + this.process.snoozeDuration) {
                // Clearing it also re-enables Snooze at the next updateButtons.
                this.process.snoozeStart = -1L;
                this.snoozeSpinner.setEnabled(true);
            } else {
                this.snoozeSpinner.setEnabled(false);
            }
        }
        else this.snoozeSpinner.setEnabled(true);
        String elapsed = String.valueOf(TimeUtils2.formatDuration(0L, this.process.runningTime));
        this.runningTimeLabel.setText(elapsed);
        String none = Messages.get("ProcessPanel.stringNone", "None");
        String timeBeforeStopped;
        // A stopTime below 1 means no stop is scheduled.
        if (this.process.stopTime < 1L)
            timeBeforeStopped = none;
        else {
            // The remaining time runs from the current running time to stopTime.
            timeBeforeStopped = TimeUtils2.formatDuration(this.process.runningTime, this.process.stopTime);
        }
        this.timeBeforeStoppedLabel.setText(timeBeforeStopped);
        // A formatted result that begins with a minus sign is also shown as None.
        if (this.timeBeforeStoppedLabel.getText().startsWith("-"))
            this.timeBeforeStoppedLabel.setText(none);
    }

    public void refreshStatus()
    {
        if (this.process == null)
            return;
        // The checks go in order: user stop, then automatic stop, then status 0 (running, possibly
        // warned). Any other status means not running.
        if (this.process.stoppedByUser)
            this.statusLabel.setText(ExecMonitorDialog.STATUS_STOPPED_BY_USER);
        else if (this.process.stoppedAutomatically) {
            this.statusLabel.setText(ExecMonitorDialog.STATUS_STOPPED_AUTOMATICALLY);
            // An automatic stop brings an iconified dialog to the front on every refresh while it
            // stays iconified.
            if ((this.parentFrame != null) && (this.parentFrame.getExtendedState() == Frame.ICONIFIED))
                this.parentFrame.toFront();
        }
        else if (this.process.status == 0) {
            // A negative warningTime disables the warning. For example, with warningTime 60000, a
            // runningTime of 60001 enters this branch and 60000 does not.
            if ((this.process.warningTime >= 0L) && (this.process.runningTime > this.process.warningTime) && (!this.process.stoppedAutomatically)) {
                this.statusLabel.setText(ExecMonitorDialog.STATUS_RUNNING_TERMINATION);
                // On the first refresh past the warning, an active snooze is cancelled and the
                // dialog is shown and raised. notified then blocks repeats.
                if ((!this.notified) && (this.process.snoozeStart >= 0L)) {
                    this.process.snoozeStart = -1L;
                }
                if ((!this.notified) && (this.parentFrame != null)) {
                    if (!this.parentFrame.isVisible())
                        this.parentFrame.setVisible(true);
                    if (this.parentFrame.getExtendedState() == Frame.ICONIFIED)
                        this.parentFrame.toFront();
                }
                this.notified = true;
            } else {
                this.statusLabel.setText(ExecMonitorDialog.STATUS_RUNNING);
                // Reset so that the next crossing of the warning time notifies again.
                this.notified = false;
            }
        } else {
            this.statusLabel.setText(ExecMonitorDialog.STATUS_NOT_RUNNING);
        }
    }

    public long getProcessId() {
        return this.processId;
    }
}
