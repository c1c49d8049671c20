/*
 * Dialog for one schema with a single General tab holding a name field. When a schema is passed,
 * its text fills the field, and properties mode locks the name. The base dialog reads the tabs
 * through the four getTab methods, which index the parallel titles, panels and icons arrays.
 * getChangeScript returns a ScriptInfo whose SQL is produced only in create mode.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class SchemaDialog extends CommonSchemaDialog {

	/**
	 * One entry per tab. Its length sizes the panels and icons arrays, so a new title needs a
	 * matching panel and icon set in initComponents.
	 */
	private final static String[] titles = {
		Messages.get("SchemaDialog.TabTitle-General", "General")
	};
	private JPanel[] panels = null;
	private Icon[] icons = null;

	private JTextField nameField;
	private SchemaGroup initialData = null;
	private SchemaGroup resultData = null;

	public static final String TITLE = Messages.get("SchemaDialog.DialogTitle", "Schema");

	/**
	 * Creates a new instance of SchemaDialog
	 */
	public SchemaDialog(Frame parent, ConnectionProfile connectionProfile, Connection con,
				int mode) {
		super(parent, TITLE, 525, 580, connectionProfile, con, mode);
		initComponents();
	}

	public SchemaDialog(Frame parent, ConnectionProfile connectionProfile, Connection con,
			SchemaGroup schemaObject, int mode) {
		super(parent, TITLE, 525, 580, connectionProfile, con, mode);
		initComponents();
		initialData = schemaObject;
		// Must come after initComponents because loadFrom writes into nameField, which
		// buildGeneralTab creates. A null schema leaves the field empty.
		loadFrom(initialData);
		if (this.mode == MODE_PROPERTIES)
			disableNameField();
	}

	@Override
	public void initComponents() {
		panels = new JPanel[titles.length];
		panels[0] = new JPanel();
		
		icons = new Icon[titles.length];
		icons[0] = EditorResources.getIcon("TAB_GENERAL");			// NOI18N

		// The arrays and the General tab are filled before super.initComponents runs, and
		// nameField exists by the time it is handed to addWindowCloseHandler.
		buildGeneralTab();

		super.initComponents();
		addWindowCloseHandler(nameField);
	}

	public void buildGeneralTab() {
		JLabel nameLabel = new JLabel(Messages.get("SchemaDialog.Label-Name", "Name:"));
		nameField = new JTextField();
		
        FormPanel formPanel = new FormPanel(new JLabel[] {nameLabel}, 
        		new JComponent[] {nameField}, null, null);

		panels[0].setLayout(new BorderLayout());
		panels[0].add(formPanel);
	}

	private void disableNameField() {
		nameField.setEnabled(false);
	}

	private void loadFrom(SchemaGroup t) {
		if (t == null) {
			return;
		}
		nameField.setText(t.getText());
	}

	private void prepareSource(SchemaGroup t) {
		if (t == null) {
			return;
		}
	}

	@Override
	public ScriptInfo getChangeScript() {
		resultData = new SchemaGroup("","");
		prepareSource(resultData);
		ScriptInfo info = new ScriptInfo();
		String result = "";
		// Only create mode builds SQL; alter and any other mode return an empty string. The text
		// is stored in info.ownerName with sequence 1.
		if (mode == MODE_CREATE) {
			result = SchemaScriptBuilder.createSchemaSql(schemaObject,
					resultData, "\n\t", ownerName, tableName, true);
		} else if (mode == MODE_ALTER){
			result = "";
		} else {
			result = "";
		}
		info.sequence = 1;
		info.ownerName = result;
		return info;
	}

	/**
	 * Return number of tabs in the Dialog
	 */
	@Override
	public int getTabCount() {
		return titles.length;
	}

	/**
	 * Return the title of a tab
	 */
	@Override
	public String getTabTitle(int index) {
		return titles[index];
	}

	/**
	 * Return component in tab
	 */
	@Override
	public JPanel getTabPanel(int index) {
		return panels[index];
	}

	/**
	 * Return the icon of a tab
	 */
	@Override
	public Icon getTabIcon(int index) {
		return icons[index];
	}

}
