/*
 * Builds the debugger's tool bar as two stacked rows. The north row holds the start, stop, step
 * and breakpoint buttons wired to the debug panel's actions, a profiling toggle and a max-results
 * field. The south row shows the target database, schema, user and session IDs, plus a routine
 * picker when the target is a package. Callers read the panel back through getMaxResults,
 * isProfiling and getSelectedProc, while setState, setConnectionInfo and setProcedures update it
 * as a debug job runs.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class DebugToolBar extends ButtonToolBar {
	
	public static final String RUN_TO_LINE = "RUN_TO_LINE";
	public static final String GO_TO_CURRENT_LINE = "GO_TO_CURRENT_LINE";
	public static final String ENABLE_BREAKPOINT = "ENABLE_BREAKPOINT";
	public static final String DISABLE_BREAKPOINT = "DISABLE_BREAKPOINT";
	public static final String DEBUGGER_QUERYWINDOW = "DEBUGGER_QUERYWINDOW";
	/**
	 * Action command set on the routine combo, so the debug panel, which listens to that combo,
	 * can tell a routine change apart from other commands.
	 */
	public static final String CHANGE_PROC = "CHANGE_PROC";
	
	private ButtonToolBar mainToolBar = new ButtonToolBar();
	private ButtonToolBar statusBar = new ButtonToolBar();
	private ShortcutButton executeAction, cancelAction;
	private ShortcutButton stepIntoAction, stepOverAction, stepReturnAction,
	 runToCursorAction;
	KeyStrokeToggleButton profilingToggle;
	private ShortcutButton queryWindowAction, breakpointAction;
	/**
	 * Function key shortcuts shown on the step buttons: F7 steps into, F8 steps over, Shift+F8
	 * steps out, and Ctrl+F8 is given to the breakpoint toggle button.
	 */
	public static final KeyStroke stepIntoKey
			= KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0);
	public static final KeyStroke stepOverKey
			= KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0);
	public static final KeyStroke stepOutKey
			= KeyStroke.getKeyStroke(KeyEvent.VK_F8, KeyEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke runToCursorKey
			= KeyStroke.getKeyStroke(KeyEvent.VK_F8, KeyEvent.CTRL_DOWN_MASK);
	private JLabel maxResultsLabel = new JLabel("Max Results:");
	private JTextField maxResultsField = new JTextField();
	private JLabel connectionIdLabel;
	private JLabel dPidLabel;
	/**
	 * Created only for package targets; setProcedures and getSelectedProc rely on it.
	 */
	private StrictComboBox procCombo;

	public DebugToolBar(ProcedureDebugPanel pdp, ScriptExecutor executor, DebugTarget view, ConnectionProfile profile) {
		
		setBorder(new EtchedBorder());
		setLayout(new BorderLayout());
		String database = view.getDatabase();
		String schema = view.getSchema();
		String username = profile.getDecodedUsername();
		
		// Main tool bar
		mainToolBar.add(executeAction = new ShortcutButton(pdp.startAction, ResourceStrings.toolbarDebugStart,
				KeyStrokes.getKeyStroke("EXECUTEEDIT")));
		mainToolBar.add(cancelAction = new ShortcutButton(pdp.stopAction, ResourceStrings.toolbarDebugStop,
				KeyStrokes.getKeyStroke("CANCEL")));
		mainToolBar.addSeparator();
		mainToolBar.add(stepIntoAction = new ShortcutButton(pdp.stepIntoAction, ResourceStrings.toolbarDebugStepInto,
				stepIntoKey));
		mainToolBar.add(stepOverAction = new ShortcutButton(pdp.stepOverAction, ResourceStrings.toolbarDebugStepOver,
				stepOverKey));
		mainToolBar.add(stepReturnAction = new ShortcutButton(pdp.stepReturnAction, ResourceStrings.toolbarDebugStepReturn,
				stepOutKey));
		mainToolBar.addSeparator();
		
		// Button to set, enable, disable breakpoint.
		mainToolBar.add(runToCursorAction = new ShortcutButton(pdp.toggleBreakpointAction, ResourceStrings.toolbarDebugToggleBreakpoint,
				runToCursorKey));
		mainToolBar.addSeparator();
		
		profilingToggle = new KeyStrokeToggleButton(pdp.profilingAction, ResourceStrings.toolbarDebugTurnOnProfiling);
		// The listener is attached before the stored state is applied below, so restoring a
		// selected state also notifies it.
		profilingToggle.addChangeListener(new ProfilingToggleListener(this, executor));
		ProductSettings pSettings = ProductSettings.getInstance2();
		Properties properties = pSettings.readProperties();
		// The key is per executor; for example, an executor whose name is A reads
		// debug.A.profiling.
		String propName = "debug." + executor.getName() + ".profiling";
		// If found and true, profiling is on.
		String profOn = properties.getProperty(propName);
		// parseBoolean gives false for a missing property, so profiling starts off unless the
		// stored value is true in any letter case.
		boolean profilingOn = Boolean.parseBoolean(profOn);
		profilingToggle.setSelected(profilingOn);
		mainToolBar.add(profilingToggle);
		
		mainToolBar.addSeparator();
		mainToolBar.add(breakpointAction = new ShortcutButton(pdp.queryWindowAction, ResourceStrings.toolbarTargetQueryWindow));
		mainToolBar.add(queryWindowAction = new ShortcutButton("", EditorResources.getIcon("MENU_DEBUGGER_QUERYWINDOW"), DEBUGGER_QUERYWINDOW, pdp, 
				ResourceStrings.toolbarDebuggerQueryWindow));
		
		// Max results components
		JPanel maxResultsPanel = new JPanel();
		maxResultsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		JPanel multiPanel = new JPanel(new BorderLayout());
		multiPanel.setBorder(new EmptyBorder(3, 0, 0, 0));
		multiPanel.add(maxResultsLabel, BorderLayout.WEST);
		// A fixed preferred size of 50 by 16 keeps the field small inside the flow layout.
		maxResultsField.setPreferredSize(new Dimension(50, 16));
		multiPanel.add(maxResultsField, BorderLayout.CENTER);
		multiPanel.setOpaque(false);
		maxResultsPanel.add(multiPanel);
		maxResultsPanel.setOpaque(false);
		mainToolBar.addSeparator();
		mainToolBar.add(maxResultsPanel);
		
		add(mainToolBar, BorderLayout.NORTH);
		
		// Tool bar with target info.
		// Set database label.
		JPanel infoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 3));
		infoPanel.setBorder(new EmptyBorder(1, 0, 1, 0));
		infoPanel.setOpaque(false);
		infoPanel.add(new JLabel(Messages.get("DebugToolBar.labelDatabase", "Database:")));
		infoPanel.add(new JLabel(database));
		// Separator
		infoPanel.add(new JSeparator());
		// Set schema label.
		infoPanel.add(new JLabel(Messages.get("DebugToolBar.labelSchema", "Schema:")));
		infoPanel.add(new JLabel(schema));
		// Separator
		infoPanel.add(new JSeparator());
		// Set username label.
		infoPanel.add(new JLabel(Messages.get("DebugToolBar.labelUsername", "Username:")));
		infoPanel.add(new JLabel(username));
		
		// Set session ID label, depending on the database type.
		String label = "spid:";
		String sessionId = profile.sessionId;
		// Without a session ID no session labels are built and both label fields stay null, so
		// setConnectionInfo must not be called in that case.
		if (sessionId != null) {
			infoPanel.add(new JSeparator());
			// Picks the session label by database type: AUDSID for Oracle, a localized Connection
			// ID for MySQL, spid for SQL Server and the Sybase products, and pid for the rest.
			if (profile.isOracle()) {
				label = "AUDSID:";
			} else if (profile.isSqlServer()) {
				label = "spid:";
			} else if (profile.isSybaseAse()) {
				label = "spid:";
			} else if (profile.isSybaseAnywhere()) {
				label = "spid:";
			} else if (profile.isSybaseIq()) {
				label = "spid:";
			} else if (profile.isMySql()) {
				label = Messages.get("DebugToolBar.Label-ConnectionID", "Connection ID:");
			} else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_POSTGRES_7_2)) {
				label = "pid:";
			} else if (profile.isDb2Luw()) {
				label = "pid:";
			} else if (profile.isInformix()) {
				label = "pid:";
			} else {
				// General case if none of above
				label = "pid:";
			}
		
			infoPanel.add(new JLabel(label));
			connectionIdLabel = new JLabel(sessionId);
			infoPanel.add(connectionIdLabel);
			// Separator
			infoPanel.add(new JSeparator());
			// The second label repeats the first with a D- prefix, for example D-spid:, and stays
			// blank until setConnectionInfo fills it.
			infoPanel.add(new JLabel("D-" + label));
			// Blank initially.
			dPidLabel = new JLabel();
			infoPanel.add(dPidLabel);
		}
		
		statusBar.add(infoPanel);
		if (view.isPackage()) {
			procCombo = new StrictComboBox();
			JPanel gotoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
			gotoPanel.setOpaque(false);
			gotoPanel.add(new JSeparator());
			gotoPanel.add(new JLabel(Messages.get("DebugToolBar.Label-GoTo", "Go to:")));
			gotoPanel.add(procCombo);
			statusBar.add(gotoPanel);
			procCombo.setActionCommand(CHANGE_PROC);
			procCombo.addActionListener(pdp);
			// Sizes the combo to the preferred width of a 30-column text field.
			procCombo.setPreferredSize(new JTextField(30).getPreferredSize());
			setProcedures(view.parseBlocks(profile));
		}
		add(statusBar, BorderLayout.SOUTH);
	}
	
	/**
	 * Rebuilds the combo from the list and restores the previous index when the list still has
	 * that many entries; for example, index 2 is kept for five routines but dropped for two, and
	 * -1 for no selection is always reapplied.
	 */
	public void setProcedures(List<RoutineSignature> list) {
		int selIdx = procCombo.getSelectedIndex();
		procCombo.removeAllItems();
		for (RoutineSignature node: list)
			procCombo.addItem(node);
		if (selIdx < list.size())
			procCombo.setSelectedIndex(selIdx);
	}
	
	public void setConnectionInfo(String message, boolean firstLabel) {
		// Null messages are ignored; firstLabel true updates the session ID label and false
		// updates the D- label.
		if (message == null) {
			return;
		}
		if (firstLabel) {
			connectionIdLabel.setText(message);
		} else {
			dPidLabel.setText(message);
		}
	}
	
	public void setMaxResults(String number) {
		maxResultsField.setText(number);
	}
	
	/**
	 * Combines the typed value with the locked results.appscopemaxresults limit. With a limit of
	 * 1000, "500" gives 500, "2000" gives 1000 and non-numeric text gives 1000. With no limit
	 * (-1), the typed value is returned, or -1 for bad text.
	 */
	public int getMaxResults() {
		// Get displayed value
		int value = -1;
		try {
			value = Integer.parseInt(maxResultsField.getText());
		} catch (Exception e) {
			// Any parse failure, including empty text, falls back to -1, which is then handled the
			// same as a typed -1.
			value = -1;
		}
		// Get maximum
		int maxValue = OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1);
		// If maximum is -1, means no limit.
		if (maxValue == -1)
			return value;
		// If value entered is invalid, use maximum
		if (value == -1)
			return maxValue;
		// If value is less than maximum, use value
		else if (value < maxValue)
			return value;
		// Else use maximum
		return maxValue;
	}
	
	public boolean isProfiling() {
		return profilingToggle.isSelected();
	}
	
	public RoutineSignature getSelectedProc() {
		return (RoutineSignature)procCombo.getSelectedItem();
	}

	public void setState(JobStatus state) {
		// RUNNING and PAUSE lock the max-results field, and PAUSE also switches the start tooltip
		// to continue; SYNCHRONIZE and END unlock the field and restore the start tooltip; any
		// other state changes nothing.
		switch (state) {
			case RUNNING:
				maxResultsField.setEnabled(false);
				break;
			case PAUSE:
				executeAction.setTooltipWithShortcut(ResourceStrings.toolbarDebugContinue);
				maxResultsField.setEnabled(false);
				break;
			case SYNCHRONIZE:
			case END:
				executeAction.setTooltipWithShortcut(ResourceStrings.toolbarDebugStart);
				maxResultsField.setEnabled(true);
				break;
			default:
				break;
		}
	}
}
