/*
 * Form panel for picking a database and a schema and, optionally, typing an object name. A
 * ServerObjectModel fills the database combo once and refills the schema combo whenever the
 * selected database differs from the one it last loaded. Each constructor must run initLayout
 * first, because that creates the name field and the schema loader that setEnabled, selectDatabase
 * and the schema methods use. Only after that does it select the database, reload the schemas and
 * pick a schema. The enabled flag drives the schema combo and the name field, while the database
 * combo starts disabled.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;
import java.sql.Connection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DatabaseSchemaPanel extends JPanel
{
	/**
	 * Optional first entry in the schema combo when allSchemas is set. If it is selected,
	 * getSchema returns this text.
	 */
	public static final String ALL_SCHEMAS_LABEL = Messages.get("DatabaseSchemaNamePanel.ALL_SCHEMA","<All Schemas>");

	private boolean enabled;
	private ConnectionProfile context;
	private Connection _conn;

	private JLabel databaseLabel = new JLabel(Messages.get("DatabaseSchemaNamePanel.Label-Database","Database:"));
	private JLabel nameLabel = new JLabel(Messages.get("DatabaseSchemaNamePanel.Label-Name","Name:"));
	private JLabel schemaLabel = new JLabel(Messages.get("DatabaseSchemaNamePanel.Label-Schema","Schema:"));
	private ServerObjectModel schemaLoader;
	StrictComboBox databaseCombo = new StrictComboBox();
	StrictComboBox schemaCombo = new StrictComboBox();
	public JTextField nameField = null;
	JComponent otherComponent = null;

	private boolean allSchemas = false;

	private FormPanel fieldsPanel;

	public DatabaseSchemaPanel(ConnectionProfile profile, Connection connection, String database, boolean enabled)
	{
		this(profile, connection, database, enabled, -1);
	}

	public DatabaseSchemaPanel(ConnectionProfile profile, Connection connection, String database, boolean enabled, int nameColumns)
	{
		this(profile, connection, database, enabled, nameColumns, true, false);
	}

	/**
	 * With allSchemas true, refreshSchemas leaves the label selected at index 0 until selectSchema
	 * below replaces it. The default schema is the profile's first schema name; a null array
	 * leaves the first combo entry selected.
	 */
	public DatabaseSchemaPanel(ConnectionProfile profile, Connection connection, String database, boolean enabled, int nameColumns, boolean requireName, boolean allSchemas)
	{

		this.context = profile;
		this._conn = connection;

		this.allSchemas = allSchemas;

		initLayout(nameColumns,requireName);

		setEnabled(enabled);
		// selectDatabase may already reload the schemas. refreshSchemas then reloads them again
		// for the database now selected.
		selectDatabase(database);
		refreshSchemas();
		String[] schemaNames = this.context.getSchemaNames(this._conn);
		if (schemaNames != null)
			selectSchema(schemaNames[0]);
	}

	public DatabaseSchemaPanel(ConnectionProfile profile, Connection connection, String database, String schema, String name, boolean enabled)
	{

		this.context = profile;
		this._conn = connection;
		this.enabled = enabled;

		initLayout(-1,true);
		selectDatabase(database);
		refreshSchemas();
		selectSchema(schema);
		setName(name);

		setEnabled(enabled);
	}

	public void initLayout(int nameColumns, boolean requireName)
	{
		// Informix profiles make the schema combo non-strict, so selectSchema can set any text
		// instead of only a listed entry.
		if(this.context.isInformix())
			this.schemaCombo.setStrict(false);
		// A column count below 1 gives an unbounded text field; otherwise the field is a
		// FixedLengthTextField of that size.
		if(nameColumns<1)
			this.nameField = new JTextField();
		else
			this.nameField = new FixedLengthTextField(nameColumns);

		this.setFocusCycleRoot(true);
		this.setFocusTraversalPolicy(new FocusOrderPolicy(this));

		this.schemaLoader = new ServerObjectModel(this.context, _conn);
		this.schemaLoader.fillDatabaseCombo(this.databaseCombo);

		this.databaseCombo.addItemListener(new DatabaseSchemaPanelDatabaseComboListener(this));

		// Without requireName, the name field is still created but is not added to the form.
		if(requireName){
		JComponent[] labels = new JComponent[]{this.databaseLabel,this.schemaLabel, this.nameLabel};
		JComponent[] fields = new JComponent[]{this.databaseCombo, this.schemaCombo, this.nameField};
		fieldsPanel = new FormPanel(labels, fields, null, null);
		}else{
			JComponent[] labels = new JComponent[]{this.databaseLabel,this.schemaLabel};
			JComponent[] fields = new JComponent[]{this.databaseCombo, this.schemaCombo};
			fieldsPanel = new FormPanel(labels, fields, null, null);
		}
		this.setLayout(new BorderLayout());
		this.add(fieldsPanel);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The database combo is disabled here whatever the argument. Only setDatabaseEnabled turns
		// it back on.
		this.databaseCombo.setEnabled(false);
		this.enabled = enabled;
		this.schemaCombo.setEnabled(this.enabled);
		this.setNameEditable(this.enabled);

	}

	/**
	 * Reports the panel's own flag as set by setEnabled, not the Swing component state.
	 */
	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	public void focusName() {
		this.nameField.requestFocus();
		this.nameField.selectAll();
	}

	public void setNameEditable(boolean editable) {
		this.nameField.setEditable(editable);
	}

	public void setName(String name) {
		this.nameField.setText(name);
	}

	@Override
	public String getName() {
		return this.nameField.getText();
	}

	/**
	 * A strict combo tries the exact text, then "public", then sets the item directly. For
	 * example, asking for "sales" when only "public" and "dbo" are listed selects "public".
	 */
	public void selectSchema(String schema) {
		if(!this.schemaCombo.isStrict())
			this.schemaCombo.setSelectedItem(schema);
		else{
			this.schemaCombo.selectText(schema);
			if(this.schemaCombo.getSelectedIndex() == -1)
				this.schemaCombo.selectText("public");
			if(this.schemaCombo.getSelectedIndex() == -1)
				this.schemaCombo.setSelectedItem(schema);
		}
	}

	public String getSchema() {
		return((String) this.schemaCombo.getSelectedItem());
	}

	/**
	 * Reloads the schemas only when the loader's current database differs from the given one. Any
	 * exception, including a null current database failing the comparison, shows an error dialog
	 * instead.
	 */
	public void checkDatabase(String database) {
		try {
			String current = this.schemaLoader.getDatabase();
			if (!current.equals(database)) {
				this.refreshSchemas();
			}
		} catch (Exception e) {
			GuiUtils.showErrorMessage(this, Messages.get("DatabaseSchemaNamePanel.error.server","Unable to retrieve or identify current database."));
		}

	}

	/**
	 * The loader is pointed at the combo's selected database before refilling, so the schema list
	 * matches that selection. Afterwards the first entry, or the all-schemas label, is selected.
	 */
	protected void refreshSchemas() {
		String database = this.getDatabase();
		this.schemaLoader.setDatabase(database);
		this.schemaLoader.fillSchemaCombo(this.schemaCombo);
		if(this.allSchemas)
			this.schemaCombo.insertItemAt(ALL_SCHEMAS_LABEL,0);
		if(this.schemaCombo.getItemCount()>0)
			this.schemaCombo.setSelectedIndex(0); //select first entry from list by default
	}

	public String getDatabase() {
		return((String) this.databaseCombo.getSelectedItem());
	}

	public void selectDatabase(String database) {
		this.databaseCombo.setSelectedItem(database);
		this.checkDatabase(database);
	}

	public ServerObjectModel getSchemaLoader() {
		return this.schemaLoader;
	}

	public void addDatabaseListener(ItemListener listener) {
		this.databaseCombo.addItemListener(listener);
	}

	public void addSchemaListener(ItemListener listener) {
		this.schemaCombo.addItemListener(listener);
	}
	public void setOtherComponent(JComponent component) {
		this.otherComponent = component;
	}

	/**
	 * Shows or hides the label and the field together.
	 */
	public void setNameVisible(boolean visible) {
		if(this.nameField != null && this.nameLabel!=null) {
			this.nameField.setVisible(visible);
			this.nameLabel.setVisible(visible);
		}
	}

	public void setDatabaseEnabled(boolean enabled) {
		if(this.databaseCombo != null) this.databaseCombo.setEnabled(enabled);
	}

	/**
	 * Appends spacer as many times as targetLength minus v's length. For example, padRight("ab",
	 * "-", 5) gives "ab---". A string already that long or longer is returned unchanged, and v
	 * must not be null.
	 */
	public static final String padRight(String v, String spacer, int targetLength) {
		String result = v;
		int l = targetLength-v.length();
		for(int i=0; i<l; i++) result += spacer;
		return(result);
	}
	public StrictComboBox getDatabaseCombo(){return this.databaseCombo;}
	public StrictComboBox getSchemaCombo(){return this.schemaCombo;}
	public JTextField getNameField(){return this.nameField;}

	public void setAllSchemas(boolean allSchemas){
		this.allSchemas = allSchemas;
	}

	/**
	 * fieldsPanel exists only after initLayout, which every constructor runs.
	 */
	public void clearBorder(){
		fieldsPanel.setBorder(new EmptyBorder(0,0,0,0));
	}

}
