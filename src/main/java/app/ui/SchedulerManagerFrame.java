/*
 * Shows the scheduler's jobs in a name-sorted table with status icons, and wires menu, toolbar and
 * popup actions to scheduler operations. The constructor builds the actions and the table, loads
 * the jobs through reloadJobs, then registers the frame as a listener on the scheduler. Listener
 * callbacks hand their work to the Swing event thread through runnables. One shared frame is kept
 * in a static field, created by show and cleared by closeWindow, which also unregisters the
 * listener. A one-shot timer repaints every row shortly after each minute boundary while the frame
 * is visible, and the selectedJobs and selectedJob fields decide which job actions are enabled.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

public class SchedulerManagerFrame extends PersistentFrame implements GraphListener
{
	public final static String TITLE = Messages.get("SchedulerServiceManagerFrame.title", "Scheduler Service Manager");
	
	public final static ImageIcon schedulerManagerIcon = IconLoader.loadElegantIcon("scheduler/scheduler-manager.png");
	
	public final static ImageIcon jobActiveIcon = IconLoader.loadElegantIcon("scheduler/job-active.png");
	public final static ImageIcon jobRunningIcon = IconLoader.loadElegantIcon("scheduler/job-running.png");
	public final static ImageIcon jobDisabledIcon = IconLoader.loadElegantIcon("scheduler/job-disabled.png");
	public final static ImageIcon jobExpiredIcon = IconLoader.loadElegantIcon("scheduler/job-expired.png");
	public final static ImageIcon jobCompletedIcon = IconLoader.loadElegantIcon("scheduler/job-completed.png");
	public final static ImageIcon jobErrorIcon = IconLoader.loadElegantIcon("scheduler/job-error.png");
	
	/**
	 * Key suffix passed with the preference prefix when the table layout is saved and restored.
	 */
	private final static String TABLE = ".TABLE";
	
	/**
	 * Set by show and reset to null by closeWindow, so the next show after a close builds a fresh
	 * frame.
	 */
	private static SchedulerManagerFrame instance = null;
	
	public final AbstractAction closeAction;

	public final AbstractAction startAction;
	public final AbstractAction stopAction;
	public final AbstractAction restartAction;
	
	/*
	 * Job actions
	 */
	public final AbstractAction createJobAction;
	public final AbstractAction alterJobAction;
	public final AbstractAction deleteJobAction;
	public final AbstractAction executeJobAction;

	public final AbstractAction openInEditorAction;
	
	protected SchedulerService scheduler;
	
	/**
	 * updateActionStates reads the length of this array, and when the length is one it also
	 * dereferences selectedJob.
	 */
	protected ScheduledJob[] selectedJobs;
	protected ScheduledJob selectedJob;
	
	protected ObjectTableModel4<ScheduledJob> jobTableModel;
	protected JTable table;
	
	private WorkspaceFrame serverConnection;
	/**
	 * One-shot Swing timer that onRefreshTimer must restart after each firing.
	 */
	private Timer timer;
	
	/**
	 * Creates the scheduler manager frame
	 */
	public SchedulerManagerFrame(WorkspaceFrame serverConnection, SchedulerService scheduler)
	{
		this.scheduler = scheduler;
		this.serverConnection = serverConnection;
		
		setTitle(TITLE);
		setIconImage(schedulerManagerIcon.getImage());
		
		closeAction = new SchedulerManagerFrameCloseAction(this, Messages.get("SchedulerServiceManagerFrame.action.close", "&Close Window"), IconLoader.EMPTY_ICON);
		
		startAction = new DialogButtonAction(this, Messages.get("SchedulerServiceManagerFrame.action.start scheduler", "S&tart Scheduler"), IconLoader.loadElegantIcon("scheduler/scheduler-start.png"));
		stopAction = new SchedulerManagerFrameStopAction(this, Messages.get("SchedulerServiceManagerFrame.action.stop scheduler", "Sto&p Scheduler"), IconLoader.loadElegantIcon("scheduler/scheduler-stop.png"));
		restartAction = new SchedulerManagerFrameRestartAction(this, Messages.get("SchedulerServiceManagerFrame.action.restart scheduler", "&Restart Scheduler"), IconLoader.loadElegantIcon("scheduler/scheduler-restart.png"));
		
		/*
		 * Job actions
		 */
		createJobAction = new InvokeAction(this, Messages.get("SchedulerServiceManagerFrame.action.create job", "&Create Job"), IconLoader.loadElegantIcon("scheduler/job_create.png"));
		alterJobAction = new SchedulerManagerFrameAlterJobAction(this, Messages.get("SchedulerServiceManagerFrame.action.alter job", "&Alter Job"), IconLoader.loadElegantIcon("scheduler/job_alter.png"));
		deleteJobAction = new SchedulerManagerFrameDeleteJobAction(this, Messages.get("SchedulerServiceManagerFrame.action.delete job", "&Delete Job"), IconLoader.loadElegantIcon("scheduler/job_delete.png"));
		executeJobAction = new SchedulerManagerFrameRunJobAction(this, Messages.get("SchedulerServiceManagerFrame.action.execute job", "E&xecute Job Now"), IconLoader.loadElegantIcon("scheduler/execute-now.png"));

		openInEditorAction = new SchedulerManagerFrameOpenInEditorAction(this, Messages.get("SchedulerServiceManagerFrame.action.open in editor", "Open in &Editor"), IconLoader.EMPTY_ICON);
		
		// Alter, delete, execute, editor and stop start disabled; updateActionStates and
		// onSelectionChanged enable them later.
		GuiUtils.setEnabledAll(false, alterJobAction, deleteJobAction, executeJobAction, openInEditorAction, stopAction);
		
		// Column order is status, name, script, description, next run, last run, last execution
		// time and total runs.
		jobTableModel = new ObjectTableModel4<ScheduledJob>(
				new ColumnDescriptor3[] {
						new StatusColumn(this, Messages.get("SchedulerServiceManagerFrame.column.status", "Status")),
						new ScheduledJobNameColumn(this, Messages.get("SchedulerServiceManagerFrame.column.name", "Name")),
						new ColumnDescriptor(this, Messages.get("SchedulerServiceManagerFrame.column.script", "Script")),
						new DescriptionColumn(this, Messages.get("SchedulerServiceManagerFrame.column.description", "Description")),
						new DateColumnFormatter(this, Messages.get("SchedulerServiceManagerFrame.column.job next run", "Next Run")),
						new DateFormatColumn(this, Messages.get("SchedulerServiceManagerFrame.column.job last run", "Last Run")),
						new DurationColumn(this, Messages.get("SchedulerServiceManagerFrame.column.job last execution time", "Last Execution Time")),
						new ExecutionCountColumn(this, Messages.get("SchedulerServiceManagerFrame.column.total runs", "Total Runs"))
		});
		table = new JTable(jobTableModel);
		
		jobTableModel.applyColumnWidths(table);
		
		table.setDefaultRenderer(Object.class, new StyledCellRenderer());
		table.getSelectionModel().addListSelectionListener(new RowSelectionHandler(this));
		
		new TableContextMenuHandler(this, table);
		
		WhiteScrollPane scrollPane = new WhiteScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
		setJMenuBar(createMenuBar());
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(createToolBar(), BorderLayout.NORTH);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(createStatusBar(), BorderLayout.SOUTH);
		
		setMinimumSize(400, 300);
		
		// Runs before the listener is registered, and selectedJob is still null here, so no
		// previous selection is restored.
		reloadJobs();
		
		this.scheduler.addListener(this);
		
		
		// Selecting the first row fires the row selection listener, so action states follow the
		// initial selection.
		if(jobTableModel.size() > 0)
			table.setRowSelectionInterval(0, 0);
		
		// The first refresh comes after 500 ms; after that, onRefreshTimer sets a minute-aligned
		// delay because repeats are off.
		timer = new Timer(500, new SchedulerManagerFrameRefreshTimerListener(this));
		timer.setRepeats(false);
		timer.start();
	}
	
	public static String formatDate(long date)
	{
		// A timestamp of zero or below yields null instead of a formatted date; for example, 0
		// returns null, while any positive value is formatted by DateTimeCellRenderer.
		if(date <= 0)
			return null;
		
		return DateTimeCellRenderer.format(new Date(date));
	}
	
	protected ToolMenuBar createMenuBar()
	{
		ToolMenuBar menuBar = new ToolMenuBar();
		ActionMenu menu;
	
		menuBar.addMenu(menu = new ActionMenu(Messages.get("SchedulerServiceManagerFrame.menu.scheduler", "&Scheduler")));
		
		menu.addActionItem(startAction);
		menu.addActionItem(stopAction);
		menu.addActionItem(restartAction);

		menu.addSeparator();
		menu.addActionItem(closeAction);
		
		menuBar.addMenu(menu = new ActionMenu(Messages.get("SchedulerServiceManagerFrame.menu.service", "&Job")));
		
		menu.addActionItem(createJobAction);
		menu.addActionItem(alterJobAction);
		menu.addActionItem(deleteJobAction);
		
		menu.addSeparator();
		menu.addActionItem(executeJobAction);
			
		return menuBar;
	}
	
	protected ButtonToolBar createToolBar()
	{
		ButtonToolBar toolBar = new ButtonToolBar();
		
		toolBar.addActionButtonWithTooltip(startAction, Messages.get("SchedulerServiceManagerFrame.button.start scheduler", "Start Scheduler"));
		toolBar.addActionButtonWithTooltip(stopAction, Messages.get("SchedulerServiceManagerFrame.button.stop scheduler", "Stop Scheduler"));
		toolBar.addActionButtonWithTooltip(restartAction, Messages.get("SchedulerServiceManagerFrame.button.restart scheduler", "Restart Scheduler"));
		
		toolBar.addSeparator();
		toolBar.addActionButtonWithTooltip(createJobAction, Messages.get("SchedulerServiceManagerFrame.button.create job", "Create Job"));
		toolBar.addActionButtonWithTooltip(alterJobAction, Messages.get("SchedulerServiceManagerFrame.button.alter job", "Alter Job"));
		toolBar.addActionButtonWithTooltip(deleteJobAction, Messages.get("SchedulerServiceManagerFrame.button.delete job", "Delete Job"));
		
		toolBar.addSeparator();
		toolBar.addActionButtonWithTooltip(executeJobAction, Messages.get("SchedulerServiceManagerFrame.button.execute job now", "Execute Now"));
		
		return toolBar;
	}
	
	protected ColumnPanel createStatusBar()
	{
		ColumnPanel panel = new ColumnPanel();
		
		panel.add(new JLabel(" "));
		
		return panel;
	}

	@Override
	public boolean closeWindow()
	{
		// Unregisters before closing so the scheduler no longer calls back into this frame, then
		// clears the shared instance.
		scheduler.removeListener(this);
		
		closeFrame();
		
		instance = null;
		
		return true;
	}
	
	@Override
	public String getName()
	{
		return "SchedulerServiceManagerFrame";
	}
	
	public SchedulerService getScheduler()
	{
		return scheduler;
	}
	
	/**
	 * Maps each listed status to its icon; any status not covered by the switch returns null.
	 */
	protected ImageIcon getJobIcon(ScheduledJob job)
	{
		switch(job.getStatus())
		{
		case SCHEDULED:
			return jobActiveIcon;
			
		case RUNNING:
			return jobRunningIcon;
		
		case COMPLETED:
			return jobCompletedIcon;
			
		case EXPIRED:
			return jobExpiredIcon;
			
		case DISABLED:
			return jobDisabledIcon;
			
		case FAILED:
			return jobErrorIcon;
		
		default:
			return null;
		}
	}
	
	protected void updateActionStates()
	{
		// With two rows selected, single is false and all four job actions are disabled; with one
		// running job, alter, delete and editor are enabled but execute is not.
		boolean single = selectedJobs.length == 1;
		boolean running = single ? selectedJob.isRunning() : false;
		
		alterJobAction.setEnabled(single);
		deleteJobAction.setEnabled(single);
		executeJobAction.setEnabled(single && !running);
		
		openInEditorAction.setEnabled(single);
	}
	
	public static void show(WorkspaceFrame serverConnection, SchedulerService scheduler)
	{
		// The first call constructs and opens the frame. Later calls reuse it, keep its original
		// scheduler and only replace serverConnection, which showJobDetails uses.
		if(instance == null)
		{
			instance = new SchedulerManagerFrame(serverConnection, scheduler);
			instance.open();
		}
		else
		{
			instance.serverConnection = serverConnection;
			instance.toFront();
		}
	}
	
	protected void showCreateJobDialog()
	{
		// Passes null as the job, whereas showAlterJobDialog passes selectedJob.
		new SchedulerJobDialog(this, Messages.get("SchedulerServiceManagerFrame.dialog.title.create service", "Create Job"), null).open();
	}
	
	protected void showAlterJobDialog()
	{
		new SchedulerJobDialog(this, Messages.get("SchedulerServiceManagerFrame.dialog.title.alter service", "Alter Job"), selectedJob).open();
	}
	
	protected void confirmDeleteJob()
	{
		if(DialogUtils.confirm(this, Messages.getFormatted("SchedulerServiceManagerFrame.confirm.delete job", "Delete Job '{0}'?", selectedJob.getName()),
				Messages.get("SchedulerServiceManagerFrame.confirm.delete job.title", "Delete Job")))
		{
			// The job is removed only after the user confirms the dialog.
			scheduler.removeJob(selectedJob);
			
		}
	}
	
	protected void runSelectedJob()
	{
		scheduler.runNow(selectedJob);
	}

	protected void startScheduler()
	{
		scheduler.start();
	}
	
	protected void stopScheduler()
	{
		scheduler.stop();
	}
	
	protected void restartScheduler()
	{
		scheduler.restart();
	}
	
	protected void showJobDetails()
	{
		// Opens the selected job's script file in the window given by the latest serverConnection,
		// which is cast to Window.
		AbstractFileOpener.openFileInWindow((Window) serverConnection, selectedJob.getScriptFile());
	}
	
	protected void reloadJobs()
	{
		// Sorts the jobs by name, finds the previously selected job by name rather than by
		// identity, replaces the rows, then reselects that row. For example, with "b" selected and
		// sorted jobs [a, b, c], index becomes 1 and row 1 is selected again. If the name is gone,
		// index stays -1 and no row is explicitly selected.
		ScheduledJob[] jobs = scheduler.getJobs();
		
		// Sorts the array returned by getJobs in place.
		Arrays.sort(jobs, new ScheduledJobNameComparator(this));
		
		int index = -1;
		
		if(selectedJob != null)
		{
			String name = selectedJob.getName();
			
			int i = 0;
			
			for(ScheduledJob job : jobs)
			{
				if(name.equals(job.getName()))
				{
					index = i;
					break;
				}
				
				i++;
			}
		}
		
		// Rows are replaced before the selection is set, because index refers to the new sorted
		// order.
		jobTableModel.setRows(jobs);
		
		if(index >= 0)
			table.setRowSelectionInterval(index, index);
	}
	
	protected void jobUpdated(ScheduledJob job)
	{
		// Returns -1 when the job is not in the table, in which case no row is repainted.
		int index = jobTableModel.indexOf(job);
		
		if(index >= 0)
			jobTableModel.fireTableRowsUpdated(index, index);
		
		// Action states are recomputed only when the changed job equals the selected job, for
		// example when it starts or stops running.
		if(job.equals(selectedJob))
			updateActionStates();
	}

	/**
	 * @see app.ui.GraphListener#onRefresh()
	 */
	@Override
	public void onRefresh()
	{
		// The callback's work is passed to GuiUtils.runOnEdt so the table work happens on the
		// Swing event thread.
		GuiUtils.runOnEdt(new SchedulerManagerFrameRefreshTask(this));
	}

	/**
	 * @see app.ui.GraphListener#onItemChanged(app.ui.ScheduledJob)
	 */
	@Override
	public void onItemChanged(ScheduledJob item)
	{
		// The changed item goes to the event thread inside a CallbackRunnable.
		GuiUtils.runOnEdt(new CallbackRunnable(this, item));
	}

	/**
	 * @see app.ui.GraphListener#onSelectionChanged(boolean, boolean)
	 */
	@Override
	public void onSelectionChanged(boolean single, boolean multi)
	{
		// When single is true, stop is enabled and start is disabled; when it is false, the
		// reverse holds. Restart is enabled in both cases.
		startAction.setEnabled(!single);
		stopAction.setEnabled(single);
		restartAction.setEnabled(true);
	}
	
	public ScheduledJob getSelectedJob()
	{
		return selectedJob;
	}
	
	public WorkspaceFrame getServerConnection()
	{
		return serverConnection;
	}
	
	protected void onRefreshTimer()
	{
		// While the frame is hidden, the timer is stopped and this method does not reschedule it.
		if(isVisible())
		{
			int count = jobTableModel.getRowCount();
			
			// Repaints every row so the date and duration columns are reformatted, without
			// reloading any jobs.
			if(count > 0)
				jobTableModel.fireTableRowsUpdated(0, count - 1);

			// next refresh shortly after the start of the next minute
			int delay = 62000 - (int)(System.currentTimeMillis() % 60000l);
			
			// The initial delay governs the next firing because the timer does not repeat.
			timer.setInitialDelay(delay);
			timer.start();
		}
		else
		{
			timer.stop();
		}
	}
	
	/* (non-Javadoc)
	 * @see app.ui.PersistentFrame#restorePreferences(java.lang.String, java.util.Properties)
	 */
	@Override
	public void restorePreferences(String prefix, Properties props)
	{
		super.restorePreferences(prefix, props);
		
		// The frame's own preferences are restored first, then the table's column layout.
		ComponentSettings.restoreTableLayout(props, prefix, TABLE, table);
	}
	
	/* (non-Javadoc)
	 * @see app.ui.PersistentFrame#storePreferences(java.lang.String, java.util.Properties)
	 */
	@Override
	public void storePreferences(String prefix, Properties props)
	{
		// The table layout is saved before the superclass stores the frame's own preferences.
		ComponentSettings.saveTableLayout(props, prefix, TABLE, table);
		
		super.storePreferences(prefix, props);
	}

	protected JPopupMenu createPopupMenu()
	{
		// Unlike the menu bar and toolbar, this popup includes openInEditorAction but has no
		// scheduler start, stop or restart items.
		WrappingPopupMenu menu = new WrappingPopupMenu();
		
		menu.add(createJobAction);
		menu.add(alterJobAction);
		menu.add(deleteJobAction);
		menu.addSeparator();
		
		menu.add(executeJobAction);
		menu.addSeparator();
		
		menu.add(openInEditorAction);
		
		return menu;
	}
}
