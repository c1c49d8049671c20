/*
 * Builds a one-tab schema dialog for a job. The constructor creates a SqlExecutor on the given
 * profile and connection and records whether editing is allowed. It then works on either a copy of
 * the existing job or a new job named with the localized new-job text, and calls initComponents
 * last. initComponents fills the tab arrays before handing over to the base class, which reads
 * them back through getTabCount, getTabTitle, getTabIcon and getTabPanel.
 */
package app.ui;

import com.jidesoft.combobox.DateComboBox;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for creating or editing an Oracle job.
 */
public final class Ora9JobDialog extends CommonSchemaDialog {

	/**
	 * Name of the job created when no existing job is passed; it is localized once, when the class
	 * loads.
	 */
	private static final String NEW = Messages.get("Ora9JobDialog.newJob", "<New Job>");

	/**
	 * Shared by all dialogs and fixed to the default locale when the class loads.
	 */
	private static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());

	/**
	 * A single tab. Its length sizes tabPanels and tabIcons and is returned by getTabCount.
	 */
	private static final String[] tabNames = {
		Messages.get("Ora9JobDialog.tabGeneral", "General")
	};
	
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;
	
	private JTextField commandField = new JTextField();
	private DateComboBox startDate = new DateComboBox();
	/**
	 * Date-model spinner holding the start time; its editor format is set in initTabPanels.
	 */
	private JSpinner startTime = new JSpinner(new SpinnerDateModel());
	private StrictComboBox hourSelector = new StrictComboBox();
	private StrictComboBox minuteSelector = new StrictComboBox();
	
	private JLabel whatLabel = new JLabel(Messages.get("Ora9JobDialog.lblWhat", "What to execute"));
	private ButtonGroup runGroup = new ButtonGroup();
	private JRadioButton sqlRadio = new JRadioButton();
	private JRadioButton scriptRadio = new JRadioButton();
	private JButton browseButton = new AutoSizeButton("...");
	private JTextArea commandArea = new JTextArea();
	/**
	 * job is the working copy the dialog edits; existingJob keeps the job passed in, or null when
	 * a new one is created.
	 */
	private ScheduledJob2 job;
	private ScheduledJob2 existingJob;
	
	private SqlExecutor jobService;
	private boolean allowEdit;

	/**
	 * actionType selects the dialog mode and is passed on to the base class; existingJob may be
	 * null.
	 */
	public Ora9JobDialog(JFrame parent, ConnectionProfile profile, Connection conn, ScheduledJob2 existingJob, int actionType) {
		super(parent, Messages.get("Ora9JobDialog.titleJob", "Job"), 750, 380, profile, conn, actionType);
		
		jobService = new SqlExecutor(profile, conn);
		// Editing is allowed for every actionType except MODE_PROPERTIES.
		allowEdit = (actionType != MODE_PROPERTIES);
		this.existingJob = existingJob;

		// The dialog works on a copy, so existingJob itself is not changed here.
		if (existingJob == null) {
			job = new ScheduledJob2(NEW);
		} else {
			this.existingJob = existingJob;
			job = existingJob.copyJob();
		}
		 
		initComponents();
	}
	
	@Override
	public void initComponents() {
		
		// The arrays and panels are built before super.initComponents(), since the tab getters
		// index into them and would fail while they are null.
		tabPanels = new JPanel[tabNames.length];
		tabIcons = new Icon[tabNames.length];

		initTabPanels();
		 
		super.initComponents();
	 
		// Runs after the base class has built the dialog from the tabs.
		initBindings();
	}

	/**
	 * Called once from initComponents; it fills index 0 of both arrays, matching the single tab
	 * name.
	 */
	private void initTabPanels() {
		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		// Time is shown on a 12-hour clock with an AM/PM marker.
		startTime.setEditor(new JSpinner.DateEditor(startTime, "hh:mm:ss a"));
	}
	
	private void initBindings() {
	}

	@Override
	public int getTabCount() {
		return tabNames.length;
	}

	@Override
	public Icon getTabIcon(int index) {
		// index must be from 0 to getTabCount() - 1.
		return tabIcons[index];
	}

	@Override
	public JPanel getTabPanel(int index) {
		return tabPanels[index];
	}

	@Override
	public String getTabTitle(int index) {
		// With one tab name, any index other than 0 throws ArrayIndexOutOfBoundsException here and
		// in the other tab getters.
		return tabNames[index];
	}
}
