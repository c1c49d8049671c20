/*
 * Builds a one-tab dialog for defining a job class and turns its fields into a script. The
 * constructor hands title, size, profile, connection and mode to the base class, keeps its own
 * copies, then runs initComponents. initComponents fills the tab panel and icon arrays before
 * calling the base initComponents. buildGeneralTab queries consumer groups and services over the
 * connection to fill two combo boxes, each starting with a blank entry. getChangeScript validates
 * name, logging level and retention period and returns a sequence 2 message on the first failure;
 * otherwise it returns generated SQL with sequence 1.
 */
package app.ui;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class JobClassDialog extends CommonSchemaDialog
{
	// dialog tab texts
	private static final String tabNames[] =
	{
		Messages.get("OraClassDialog.tabGeneral", "General"),
	};

	// Tab 1 - Components
	public JTextField classNameField = new JTextField();
	public JTextField commentsField = new JTextField();
	/**
	 * Filled with LogSetting.LABELS; getLoggingLevel maps the selected label back to a code with
	 * LogSetting.toCode.
	 */
	public StrictComboBox loggingLevelBox = new StrictComboBox();
	public JTextField retentionPeriodField = new JTextField();
	public StrictComboBox consumerGroupBox = new StrictComboBox();
	public StrictComboBox serviceBox = new StrictComboBox();
		
	// to be used in lookups inside components
	private ConnectionProfile dbInfo;
	/**
	 * Used with dbInfo only when listing consumer groups and services while the General tab is
	 * built.
	 */
	private Connection _conn;
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;
	/**
	 * Compared with MODE_CREATE in buildGeneralTab to decide whether default selections are
	 * applied.
	 */
	int mode;

	public JobClassDialog(JDialog parent, ConnectionProfile dbInfo,
		Connection con, int mode) 
		
	{
		super(parent,
			Messages.get("OraClassDialog.titleJobClass", "Job Class"),
			450, 350, dbInfo, con, mode);
		// These are assigned before initComponents runs, because buildGeneralTab needs the profile
		// and connection for its lookups.
		this.dbInfo = dbInfo;
		this._conn = con;
		this.mode = mode;
		
		initComponents();
	}

	// tabPanels and tabIcons are populated before the base class builds the tabs
	@Override
	public void initComponents()
	{
		// Both arrays take their length from tabNames, so they hold exactly one entry, at index 0,
		// for the General tab.
		tabPanels = new JPanel[tabNames.length];
		tabIcons = new Icon[tabNames.length];

		buildGeneralTab();
		
		super.initComponents();
		afterTabsBuilt();    // for tab builder callbacks
		addWindowCloseHandler(classNameField );
	}

	// Tab creation methods
	private void buildGeneralTab()
	{
		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		loggingLevelBox.addItemArray(LogSetting.LABELS);
		
		//get consumer groups
		ArrayList consumerGroups = DbaQueries.listConsumerGroups(dbInfo, _conn);
		// The blank group sits at index 0, ahead of the queried groups, so the user can leave the
		// consumer group empty; create mode selects it.
		consumerGroupBox.addItem(new ConsumerGroup(""));
		consumerGroupBox.addItemList(consumerGroups);

		//get services
		ArrayList services = DbaQueries.listServices(dbInfo, _conn);
		// A blank service with id -1 goes first, ahead of the queried services, giving an empty
		// choice.
		serviceBox.addItem(new ServiceInfo(-1,""));
		serviceBox.addItemList(services);
		
		// Create and populate FormBuilder
		FormBuilder fb = new FormBuilder(
			Messages.get("OraClassDialog.panelGeneral", "General"));
		fb.add(Messages.get("OraClassDialog.lblName", "Name:"), classNameField);
		fb.add(
			Messages.get("OraClassDialog.lblDescription", "Description:"),
			commentsField);
		fb.add(
			Messages.get("OraClassDialog.lblLoggingLevel", "Logging Level:"),
			loggingLevelBox);
		fb.add(
			Messages.get(
				"OraClassDialog.lblLogRetentionPeriod",
				"Log Retention Period (Days):"), retentionPeriodField);
		fb.add(
			Messages
				.get(
					"OraClassDialog.lblResourceComsumerGroup",
					"Resource Consumer Group:"), consumerGroupBox);
		fb.add(
			Messages.get(
				"OraClassDialog.lblServiceName",
				"Service Name:"), serviceBox);
		
		
		tabPanels[0].add(fb.getPanel());
		
		// In MODE_CREATE, logging level defaults to index 1 and consumer group to the blank entry.
		if (mode == MODE_CREATE)
		{			
			loggingLevelBox.setSelectedIndex(1);
			consumerGroupBox.setSelectedIndex(0);
		}
	}

	// builder callbacks
	private void afterTabsBuilt()
	{
	}

	// Logic methods
	public String getClassName()
	{
		return classNameField.getText();
	}

	private String getLoggingLevel()
	{
		// An empty or null code from this conversion makes getChangeScript reject the input.
		return LogSetting.toCode(loggingLevelBox.getSelectedString());
	}

	private String getComments()
	{
		return commentsField.getText();
	}

	private String getRetentionPeriod()
	{
		return retentionPeriodField.getText();
	}

	private String getConsumerGroup()
	{
		return consumerGroupBox.getSelectedString();
	}

	private String getService()
	{
		return serviceBox.getSelectedString();
	}
	
	@Override
	public ScriptInfo getChangeScript()
	{
		ScriptInfo si = new ScriptInfo();
		String className = getClassName();
		String loggingLevel = getLoggingLevel();
		String retentionPeriodString = getRetentionPeriod();
		// The -1 sentinel stays when the field is blank, so -1 is passed on as logHistory; it also
		// marks input that would not parse.
		long retentionPeriod = -1;

		// Each validation failure sets sequence 2, a user message in objectName, a SQL-comment
		// text in ownerName, tab index 0 and the offending field, then returns at once.
		if ((className == null) || className.equals(""))
		{
			si.sequence = 2;
			si.objectName = Messages.get(
				"OraClassDialog.msgSpecifyName",
				"You have to specify a name for the job class");
			si
				.ownerName = Messages.get(
					"OraClassDialog.msgRequiredName",
					"/* Required: Job Class name is required */");
			si.index = 0;
			si.component = classNameField;
			return si;
		}

		if ((loggingLevel == null) || (loggingLevel.equals("")))
		{
			si.sequence = 2;
			si.objectName = Messages.get(
				"OraClassDialog.msgSpecifyLoggingLevel",
				"You have to specify logging level for the job class");
			si
				.ownerName = Messages.get(
					"OraClassDialog.msgRequiredLoggingLevel",
					"/* Required: Logging Level is required */");
			si.index = 0;
			si.component = loggingLevelBox;
			return si;
		}
		
		if ((retentionPeriodString != null && retentionPeriodString.length() > 0))
		{ 
			try
			{
				// The field text is parsed again here; a parse failure leaves -1, so the check
				// below rejects both non-numeric and negative input, for example "abc" and "-5",
				// while "0" is accepted.
				retentionPeriod = Long.parseLong(retentionPeriodField.getText());
			} catch (Exception e)
			{
			}
			if (retentionPeriod < 0)
			{
				si.sequence = 2;
				si.objectName =
					Messages.get(
						"OraClassDialog.msgLogRetentionPeriodNumber",
						"Log Retention Period should be a number");
				si
					.ownerName = Messages.get(
						"OraClassDialog.msgLogRetentionPeriodInvalid",
						"/* Invalid:  Log Retention Period should be a number*/");
				si.index = 0;
				si.component = retentionPeriodField;
				return si;
			}
		}

		// The name is upper-cased before it reaches the script builder, so "myclass" becomes
		// "MYCLASS".
		LogSetting ls = new LogSetting(className.toUpperCase());
		ls.loggingLevel = loggingLevel;
		ls.comments = getComments();
		ls.logHistory = retentionPeriod; 
		ls.resourceConsumerGroup = getConsumerGroup();
		ls.service = getService();

		// Generate SQL and store in ScriptInfo
		si.sequence = 1;		
		// batchSeparator, ownerName and tableName come from the base class; the generated SQL is
		// carried back in the ScriptInfo ownerName field.
		si.ownerName = JobClassScriptBuilder.buildJobClassScript(dbInfo, ls, batchSeparator, ownerName, tableName, true);

		return si;
	}

	// Mandatory tab interface hooks
	@Override
	public int getTabCount()
	{
		// The tab hooks index straight into the arrays, so only index 0 is valid.
		return tabNames.length;
	}

	@Override
	public Icon getTabIcon(int index)
	{
		return tabIcons[index];
	}

	@Override
	public JPanel getTabPanel(int index)
	{
		return tabPanels[index];
	}

	@Override
	public String getTabTitle(int index)
	{
		return tabNames[index];
	}
	
}
