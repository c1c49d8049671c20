package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

import app.ui.ButtonToolBar;
import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.KeyStrokeToggleButton;
import app.ui.Messages;
import app.ui.QueryMenu;
import app.ui.ResourceStrings;
import app.ui.ServerRegistrationDialog;
import app.ui.ShortcutButton;
import app.ui.StrictComboBox;

/**
 * The bar above a query editor. It holds the query menu, the tool bar with the
 * query action buttons and the "Max Results" field, and a bottom bar showing
 * the database, schema, username and connection ID.
 */
public final class QueryPanelBar extends ButtonToolBar
{
	/** The preferred size of the "Max Results" text field. */
	private final Dimension maxResultsSize = new Dimension(50, 16);

	/** The panel which contains the "Max Results" label and text field. */
	private JPanel maxResultsPanel = new JPanel();

	/**
	 * The bottom tool bar holding the database, schema, username and
	 * connection ID labels.
	 */
	private ButtonToolBar bottomPanel = new ButtonToolBar();

	/**
	 * Contains the query action buttons and the "Max Results" panel.
	 */
	private ButtonToolBar toolBar = new ButtonToolBar();

	/** The query menu bar at the top of the panel. */
	private ButtonToolBar northBar = null;

	/**
	 * The action buttons of the tool bar, indexed by the QueryPanel action
	 * constants.
	 */
	private JComponent[] actionItems = new JComponent[14];

	/** The combo box which holds the list of databases. */
	protected StrictComboBox databaseCombo = new StrictComboBox();

	/**
	 * The combo box which holds the list of schemas. It is only created when
	 * more than one schema is given, so it must be checked before use.
	 */
	StrictComboBox schemaCombo = null;

	/**
	 * The label displaying the current schema when no schema combo box is
	 * present.
	 */
	private JLabel schemaLabel = new JLabel();

	/** The label in the bottom panel containing the current username. */
	private JLabel usernameLabel = new JLabel();

	/** The query pane owning this panel bar. */
	protected QueryPanel owner = null;

	/** The max results label. */
	private JLabel maxResultsLabel;

	/** The max results text field in this panel bar. */
	private JTextField maxResultsField;

	/** The connection associated with this panel bar. */
	private ConnectionProfile connection;

	/** The label containing the current connection ID. */
	private JLabel connectionIdLabel;

	/**
	 * Constructor.
	 * <p>
	 * 
	 * @param connection
	 *            The connection info.
	 * @param owner
	 *            The QueryPanel associated with this panel bar.
	 * @param menuHandler
	 *            The handler of actions on the menu and tool bar.
	 * @param databases
	 *            The list of databases.
	 * @param schemas
	 *            The list of schemas.
	 * @param currentSchema
	 *            The user's current schema.
	 * @param username
	 *            The user name shown in the bottom bar.
	 */
	public QueryPanelBar(final ConnectionProfile connection,
			final QueryPanel owner, final ActionListener menuHandler,
			final ArrayList databases, final String[] schemas,
			final String currentDatabase, final String currentSchema,
			final String username)
	{
		super();

		this.maxResultsLabel = new JLabel(Messages.get("QueryPanelBar.lblMaxResults", "Max Results:"));
		this.maxResultsField = new JTextField();
		setBorder(new EtchedBorder());
		this.connection = connection;
		northBar = new QueryMenu(menuHandler);
		this.owner = owner;

		// The schema combo is created only for two or more schemas. With null, empty or one
		// schema, the label shows currentSchema instead, so every later use of schemaCombo checks
		// it for null.
		if (schemas != null && schemas.length > 1)
		{
			this.schemaCombo = new StrictComboBox();
			// setSchemas adds to schemaCombo, so the combo must exist before this call.
			setSchemas(schemas);
		}

		if (this.schemaCombo == null)
			this.schemaLabel.setText(currentSchema);
		else
			this.schemaCombo.setSelectedItem(currentSchema);

		// populateDatabases reads the filter properties of this.connection, so connection must be
		// assigned first. A null databases list throws here.
		populateDatabases(databases);
		this.usernameLabel.setText(username);

		setLayout(new BorderLayout());

		ShortcutButton button = new ShortcutButton("", EditorResources
				.getIcon("MENU_PARSE"), "PARSE", menuHandler,
				ResourceStrings.toolbarParse);
		// Each button goes into the actionItems slot of the QueryPanel constant used here. The
		// setAction and isAction methods reach a button only through that slot, so every constant
		// must stay below the array length of 14.
		this.actionItems[QueryPanel.ACTION_EXECUTE] = button;
		toolBar.add(button);

		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_EXECUTE"), "EXECUTE", menuHandler,
				ResourceStrings.toolbarRun);
		this.actionItems[QueryPanel.ACTION_EXECUTE_CURRENT] = button;
		toolBar.add(button);

		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_EXECUTECURRENT"), "EXECUTECURRENT",
				menuHandler, ResourceStrings.toolbarRunCurrent);
		this.actionItems[QueryPanel.ACTION_EXECUTE_EDIT] = button;
		toolBar.add(button);

		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_EXECUTEEDIT"), "EXECUTEEDIT", menuHandler,
				ResourceStrings.toolbarExecuteEdit);
		this.actionItems[QueryPanel.ACTION_EXECUTE_EXPLAIN] = button;
		toolBar.add(button);

		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_EXECUTEEXPLAIN"), "EXECUTEEXPLAIN",
				menuHandler, ResourceStrings.toolbarExecuteExplain);
		this.actionItems[QueryPanel.ACTION_CANCEL] = button;
		toolBar.add(button);

		button = new ShortcutButton("", EditorResources.getIcon("MENU_STOP"),
				"CANCEL", menuHandler, ResourceStrings.toolbarStop);
		this.actionItems[QueryPanel.ACTION_STOP] = button;
		toolBar.add(button);
		toolBar.addSeparator();

		// Retrieve the autocommit button.
		KeyStrokeToggleButton autoCommitButton;
		ImageIcon autoCommitIcon = EditorResources.getIcon("MENU_AUTOCOMMIT");
		autoCommitButton = new KeyStrokeToggleButton("", autoCommitIcon,
				"AUTOCOMMIT", menuHandler, ResourceStrings.toolbarAutoCommit, true);
		this.actionItems[QueryPanel.ACTION_AUTOCOMMIT] = autoCommitButton;
		toolBar.add(autoCommitButton);

		// Retrieve the commit button.
		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_COMMIT"), "COMMIT", menuHandler,
				ResourceStrings.toolbarCommit);
		this.actionItems[QueryPanel.ACTION_COMMIT] = button;
		toolBar.add(button);

		// Retrieve the rollback button.
		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_ROLLBACK"), "ROLLBACK", menuHandler,
				ResourceStrings.toolbarRollback);
		this.actionItems[QueryPanel.ACTION_ROLLBACK] = button;
		toolBar.add(button);

		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_RECONNECT"), "RECONNECT", menuHandler,
				ResourceStrings.toolbarReconnect);
		this.actionItems[QueryPanel.ACTION_RECONNECT] = button;
		toolBar.add(button);
		toolBar.addSeparator();

		// Retrieve the auto complete button.
		KeyStrokeToggleButton autoCompleteButton;
		ImageIcon autoCompleteIcon = EditorResources
				.getIcon("MENU_AUTOCOMPLETE");
		autoCompleteButton = new KeyStrokeToggleButton("", autoCompleteIcon,
				"AUTOCOMPLETE", menuHandler, ResourceStrings.toolbarAutoComplete, true);
		this.actionItems[QueryPanel.ACTION_AUTOCOMPLETE] = autoCompleteButton;
		toolBar.add(autoCompleteButton);

		// Retrieve the auto complete for all schemas button.
		KeyStrokeToggleButton autoCompleteForAllSchemasButton;
		ImageIcon autoCompleteForAllSchemasIcon = EditorResources
				.getIcon("MENU_AUTOALLSCHEMA");
		autoCompleteForAllSchemasButton = new KeyStrokeToggleButton("",
				autoCompleteForAllSchemasIcon, "AUTOONALLSCHEMAS",
				menuHandler, ResourceStrings.toolbarAutoAllSchemas, true);
		this.actionItems[QueryPanel.ACTION_AUTOCOMPLETE_ALL_SCHEMAS] = autoCompleteForAllSchemasButton;
		toolBar.add(autoCompleteForAllSchemasButton);

		// Retrieve the refresh auto complete schema button.
		button = new ShortcutButton("", EditorResources
				.getIcon("MENU_REFRESHAUTOSCHEMA"), "REFRESHAUTOSCHEMA",
				menuHandler, ResourceStrings.toolbarRefreshAutoSchema);
		this.actionItems[QueryPanel.ACTION_AUTOCOMPLETE_REFRESH] = button;
		toolBar.add(button);
		toolBar.addSeparator();

		// Retrieve the parameterized script button.
		KeyStrokeToggleButton parameterizedScriptButton;
		ImageIcon psIcon = EditorResources.getIcon("MENU_PARAMETERIZEDSCRIPT");
		parameterizedScriptButton = new KeyStrokeToggleButton("", psIcon,
				"PARAMETERIZEDSCRIPT", menuHandler, ResourceStrings.toolbarParameterizedScript,
				false);
		this.actionItems[QueryPanel.ACTION_PARAM_QUERY] = parameterizedScriptButton;
		toolBar.add(parameterizedScriptButton);

		// Left-aligned with a 2-pixel horizontal gap and no vertical gap.
		maxResultsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));

		JPanel panel = new JPanel(new BorderLayout());
		// The 3-pixel top inset moves the label and field down within the tool bar row.
		panel.setBorder(new EmptyBorder(3, 0, 0, 0));
		panel.add(maxResultsLabel, BorderLayout.WEST);
		maxResultsField.setPreferredSize(maxResultsSize);
		panel.add(maxResultsField, BorderLayout.CENTER);
		// A non-opaque panel paints no background of its own, so the tool bar background shows
		// through.
		panel.setOpaque(false);

		maxResultsPanel.add(panel);
		maxResultsPanel.setOpaque(false);

		toolBar.addSeparator();
		toolBar.add(maxResultsPanel);

		// Left-aligned with a 7-pixel gap between each caption and its value.
		final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 7, 0));
		bottom.setBorder(new EmptyBorder(1, 0, 1, 0));
		bottom.setOpaque(false);

		bottom.add(new JLabel(Messages.get("QueryPanelBar.lblDatabase", "Database:")));
		bottom.add(databaseCombo);

		bottom.add(new JSeparator());

		bottom.add(new JLabel(Messages.get("QueryPanelBar.lblSchema", "Schema:")));

		if (this.schemaCombo == null)
			bottom.add(this.schemaLabel);
		else
			bottom.add(this.schemaCombo);

		// Add the username to the bar.
		bottom.add(new JSeparator());
		bottom.add(new JLabel(Messages.get("QueryPanelBar.lblUsername", "Username:")));
		bottom.add(this.usernameLabel);

		// The connection ID part is built only when sessionId is set at construction. Otherwise
		// connectionIdLabel stays null and updateConnectionLabel does nothing, even if a session
		// ID appears later.
		if (this.connection.sessionId != null)
		{
			bottom.add(new JSeparator());

			// Only the caption depends on the database kind; every branch after the MySQL one
			// shows "pid:".
			if (this.connection.isOracle())
				bottom.add(new JLabel("AUDSID:"));
			else if (this.connection.isSqlServer() ||
				this.connection.isSybaseAse() ||
				this.connection.isSybaseAnywhere() ||
				this.connection.isSybaseIq())
				bottom.add(new JLabel("spid:"));
			else if (this.connection.isMySql())
				bottom.add(new JLabel(Messages.get("QueryPanelBar.lblConnectionID", "Connection ID:")));
			else if (this.connection.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
				bottom.add(new JLabel("pid:"));
			else if (this.connection.isDb2Luw())
				bottom.add(new JLabel("pid:"));
			else if (this.connection.isInformix())
				bottom.add(new JLabel("pid:"));
			else
				bottom.add(new JLabel("pid:"));

			this.connectionIdLabel = new JLabel(connection.sessionId);
			bottom.add(this.connectionIdLabel);
		}

		bottomPanel.add(bottom);
		add(northBar, BorderLayout.NORTH);
		add(toolBar, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
		// The database combo listeners are attached after populateDatabases has filled it, so the
		// initial fill does not reach them.
		registerListeners();

		// The schema listener is added last, so the initial setSchemas and setSelectedItem calls
		// above do not notify it.
		if (this.schemaCombo != null)
			this.schemaCombo.addItemListener(new QueryPanelBarSchemaComboListener(this));
	}

	/**
	 * Constructs and registers the listeners which will handle events in the
	 * "Database" combo box.
	 */
	protected void registerListeners()
	{
		// Listener which fires after combo selection.
		databaseCombo.addItemListener(new ComboSelectionListener(this));

		databaseCombo
				.addPopupMenuListener(new PopupMenuCloseListener(this));

		// Listener which fires when editing is done.
		databaseCombo.addActionListener(new ComboEditListener(this));
	}

	/**
	 * Runs a FocusRequestTask for this panel bar on the event dispatch thread.
	 */
	public void scheduleRefresh()
	{
		// invokeLater returns at once; the task runs later on the event dispatch thread, after
		// events already queued.
		SwingUtilities.invokeLater(new FocusRequestTask(this));
	}

	/**
	 * Copies the connection's current sessionId into the ID label. Does nothing when the
	 * constructor created no label.
	 */
	public void updateConnectionLabel()
	{
		if (this.connectionIdLabel != null)
			this.connectionIdLabel.setText(this.connection.sessionId);
	}

	/**
	 * Sets the visibility of this panel bar's main tool bar and query menu.
	 * <p>
	 * 
	 * @param isVisible
	 *            True if the main tool bar must be visible.
	 */
	public void setToolBarVisible(final boolean isVisible)
	{
		toolBar.setVisible(isVisible);
		// The tool bar and the query menu are shown or hidden together.
		northBar.setVisible(isVisible);
	}

	/**
	 * Toggles the visibility of this panel bar's main tool bar and query menu.
	 */
	public void toggleToolBar()
	{
		toolBar.setVisible(!toolBar.isVisible());
		// Each bar is flipped on its own, so two bars that differ in visibility stay out of step.
		northBar.setVisible(!northBar.isVisible());
	}

	/**
	 * Sets the text in the "Max Results" text field.
	 * <p>
	 * 
	 * @param text
	 *            The text of the "Max Results" text field.
	 */
	public void setMaxResultsText(final String text)
	{
		this.maxResultsField.setText(text);
	}

	/**
	 * Returns the number of the maximum results. This is the number in the
	 * "Max Results" field (or -1 if it is not a number), limited by the
	 * application-wide maximum when one is set.
	 * <p>
	 * 
	 * @return the number of the maximum results
	 */
	public int getMaxResults()
	{
		// Empty text, non-numeric text and numbers outside the int range all leave -1, meaning the
		// field sets no limit. Zero and other negative numbers pass through unchanged.
		int maxResults = -1;

		try
		{
			maxResults = Integer.parseInt(this.maxResultsField.getText());
		}
		catch (Exception e)
		{
		}

		int maxResultsValue = OptionSettings.getLockPropertyInt(
				"results.appscopemaxresults", -1);

		// Example: with field 500 and app limit 200 the result is 200. With an empty field and
		// limit 200 it is 200. With limit -1 it is the field value.
		if (maxResultsValue == -1)
			return maxResults;
		else if (maxResults == -1)
			return maxResultsValue;
		else
			return (maxResults < maxResultsValue) ? maxResults
					: maxResultsValue;
	}

	/**
	 * Sets the enabled state of toolbar button for the specified action.
	 * <p>
	 * 
	 * @param actionType
	 *            an integer constant defining the action
	 * @param isEnabled
	 *            a boolean indicating whether the action is enabled
	 */
	public void setActionEnabled(final int actionType, final boolean isEnabled)
	{
		// Any action type outside the array, including a negative one, enables or disables the
		// database combo instead.
		if (actionType < actionItems.length && actionType >= 0)
			actionItems[actionType].setEnabled(isEnabled);
		else
			databaseCombo.setEnabled(isEnabled);
	}

	/**
	 * Changes selection only for toggle buttons; other buttons and out-of-range types are ignored.
	 */
	public void setActionSelected(final int actionType,
			final boolean isSelected)
	{
		if (actionType < actionItems.length && actionType >= 0)
		{
			final JComponent jc = actionItems[actionType];

			if (jc instanceof KeyStrokeToggleButton)
				((KeyStrokeToggleButton) jc).setSelected(isSelected);
		}
	}

	/**
	 * Returns false for action types outside the array.
	 */
	public boolean isActionEnabled(int type)
	{
		if (type < actionItems.length && type >= 0)
			return actionItems[type].isEnabled();
		else
			return false;
	}

	/**
	 * Returns false for non-toggle buttons and for action types outside the array.
	 */
	public boolean isActionSelected(int type)
	{
		if (type < actionItems.length && type >= 0)
		{
			final JComponent jc = actionItems[type];

			if (jc instanceof KeyStrokeToggleButton)
				return ((KeyStrokeToggleButton) jc).isSelected();
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Selects a database in the gui.
	 */
	public void selectDatabase(String database)
	{
		try
		{
			int numDatabases = databaseCombo.getItemCount();
			int selectIndex = 0;
			boolean selectDestination = false;

			// A null name leaves the current selection unchanged.
			if (database == null)
				return;

			// An exact match wins. Otherwise the last case-insensitive match is used, and with no
			// match index 0 is selected. Example: items "Sales" and "SALES" with "sales" select
			// index 1. On an empty combo, setSelectedIndex(0) throws and the catch swallows it.
			for (int i = 0; i < numDatabases; i++)
			{
				String value = (String) databaseCombo.getItemAt(i);

				if (value != null)
				{
					if (value.equals(database))
						selectDestination = true;

					if (value.equalsIgnoreCase(database))
						selectIndex = i;
				}
			}

			if (selectDestination == true)
				databaseCombo.setSelectedItem(database);
			else
				databaseCombo.setSelectedIndex(selectIndex);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Returns the database selected in the database combo box.
	 * <p>
	 * 
	 * @return the name of the selected database
	 */
	public String getCurrentDatabase()
	{
		String database = (String) databaseCombo.getSelectedItem();

		if (database == null || database.length() == 0)
			database = "<DEFAULT>";

		return (String) databaseCombo.getSelectedItem();
	}

	/**
	 * Sets the current schema for the schema label or combo.
	 * <p/>
	 * 
	 * @param wholeValue
	 *            The associated schema.
	 */
	public void setCurrentSchema(String wholeValue)
	{
		// Without a combo the label takes any text, including null. With a combo, exceptions from
		// selecting are printed and ignored.
		if (this.schemaCombo == null)
			this.schemaLabel.setText(wholeValue);
		else
		{
			try
			{
				this.schemaCombo.setSelectedItem(wholeValue);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the current schema for the query panel.
	 * <p/>
	 * 
	 * @return The schema.
	 */
	public String getCurrentSchema()
	{
		// With a combo this is the selected item, which is null when nothing is selected.
		if (this.schemaCombo == null)
			return this.schemaLabel.getText();
		else
			return (String) this.schemaCombo.getSelectedItem();
	}

	/**
	 * Sets the schemas for this query panel.
	 * <p/>
	 * 
	 * @param newSchemas
	 *            The new schemas.
	 */
	public void setSchemas(String[] newSchemas)
	{
		// Items are appended without clearing, so calling this twice duplicates them. schemaCombo
		// must be non-null.
		boolean filteringEnabled = this.connection.getPropertyBool(
				"property.filterdbs", false);
		String includeOrExcludeString = this.connection.getProperty(
				"property.filterType",
				ServerRegistrationDialog.filterSchemasText);
		// A null filter type counts as include. With include, only schemas accepted by
		// isSchemaIncluded are added; any other type adds all of them.
		boolean filterIsInclude = (includeOrExcludeString == null || includeOrExcludeString.equalsIgnoreCase(ServerRegistrationDialog.filterSchemasText)) ? true
				: false;

		for (int i = 0; i < newSchemas.length; i++)
		{
			String schema = newSchemas[i];
			if (filteringEnabled == false)
				this.schemaCombo.addItem(schema);
			else if (filteringEnabled && (filterIsInclude == false || this.connection.isSchemaIncluded(schema)))
				this.schemaCombo.addItem(schema);
		}
	}

	/**
	 * Populates the databases combo box.
	 * <p>
	 * 
	 * @param databaseNames
	 * 		The names of the databases.
	 */
	public void populateDatabases(final ArrayList databaseNames)
	{
		// Names are appended to the existing items, so a second call duplicates them. The same
		// include rule applies: with filtering on and an include type, only accepted names are
		// added.
		final Iterator databases = databaseNames.iterator();
		// Check if filtering is enabled.
		boolean filteringEnabled = this.connection.getPropertyBool(
				"property.filterdbs",
				false);
		// Get include or exclude type.
		String includeOrExcludeString = this.connection.getProperty(
				"property.filterType",
				ServerRegistrationDialog.filterDatabasesText);
		boolean filterIsInclude = (includeOrExcludeString == null
				|| includeOrExcludeString.equalsIgnoreCase(ServerRegistrationDialog.filterDatabasesText))
				? true
				: false;

		while (databases.hasNext())
		{
			final String database = (String) databases.next();

			if (!filteringEnabled
					|| (filteringEnabled && (!filterIsInclude
							|| this.connection.isSchemaIncluded(database))))
				this.databaseCombo.addItem(database);
		}
	}

	/**
	 * Requests the focus for the database combo and selects its text.
	 * <p>
	 * 
	 * @return
	 * 		False if the database combo already has focus, true otherwise.
	 */
	public boolean requestDatabaseFocus()
	{
		// Returns false and does nothing more when the combo already has focus.
		if (databaseCombo.hasFocus())
			return false;

		databaseCombo.requestFocus();
		// Select the whole text, leaving the caret at the first character.
		final Component comp = databaseCombo.getEditor().getEditorComponent();

		if (comp instanceof JTextComponent)
		{
			try
			{
				final JTextComponent tfield = (JTextComponent) comp;
				// The caret is placed at the end and then moved to 0. This selects all the text
				// and leaves the caret at the start. Exceptions are ignored.
				tfield.setCaretPosition(tfield.getDocument().getLength());
				tfield.moveCaretPosition(0);
			}
			catch (final Exception e)
			{
			}
		}
		else
			databaseCombo.getEditor().selectAll();

		return true;
	}

	/**
	 * Requests the focus for the maximum results text field and selects its
	 * text.
	 * <p>
	 * 
	 * @return
	 * 		False if the maximum results field already has focus, true
	 * 		otherwise.
	 */
	public boolean requestMaxResultsFocus()
	{
		if (this.maxResultsField.hasFocus())
			return false;

		this.maxResultsField.requestFocus();
		// Selects the whole text so typing replaces it.
		this.maxResultsField.setSelectionStart(0);
		this.maxResultsField.setSelectionEnd(maxResultsField.getText().length());
		return true;
	}

	/**
	 * Indicates whether the max results is limited based on what application
	 * has defined in the options panel. If max results is not yet defined in
	 * the options panel, then it's not limited. If max results is already
	 * defined but the text field contains nothing or "-1", then it's already
	 * limited.
	 * <p>
	 * 
	 * @return
	 * 		Whether the max results is limited.
	 */
	public boolean isMaxResultsLimited()
	{
		// Example with an app limit of 100: field 50 gives false, field 150 gives true, and an
		// empty or non-numeric field gives true. With no app limit the result is always false.
		int maxResult = -1;

		// Get the max results defined in the options panel.
		int maxResultsSetByApplication = OptionSettings.getLockPropertyInt(
				"results.appscopemaxresults", -1);

		// First of all, check if the application has defined the max results.
		if (maxResultsSetByApplication == -1)
			return false;

		try
		{
			// Now, we have base limit, check if it's also within limit (<=
			// maxResultsSetByApplication)
			maxResult = Integer.parseInt(maxResultsField.getText());
		}
		catch (Exception e)
		{
			maxResult = -1;
		}

		if (maxResult == -1)
			return true;
		else if (maxResult <= maxResultsSetByApplication)
			return false;
		else
			return true;
	}
}
