/*
 * Swing panel for picking two server connections and then the objects and options of a schema
 * comparison. The constructor places two ServerChooserPanel instances on top, with one listener
 * shared between them. Below them sit an object group and an options group, both hidden at first,
 * and the OK button starts disabled. updateSource either fills the object table from the session's
 * common objects, shows both groups and enables OK, or, when given null, clears the table and
 * disables OK. The check boxes are loaded from OptionSettings at construction, and saveOptions
 * writes them back under the same four keys.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.NodeInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class SchemaDiffPanel extends JPanel {
	/**
	 * Its source and target connections seed the two server choosers in the constructor.
	 */
	SchemaDiffSession session;
	private CheckAllPanel objectsGroup;
	private JPanel optionsPanel;

	protected JCheckBox includePermissionsBox;
	protected JCheckBox includeStorageBox;
	protected JCheckBox ignoreSchemaBox;
	protected ActionCheckBox sortColumnsBox;

	private ServerChooserPanel server1Panel;
	private ServerChooserPanel server2Panel;



	/**
	 * Stays null until updateSource receives a non-null session, so getSelectedObjects must only
	 * be called after that.
	 */
	ObjectSelectionTableModel diffSchema;
	private JButton okButton;
	private DataTablePanel diffTreePanel;
	JTable _table;
	private ActionListener listener;



	public SchemaDiffPanel(SchemaDiffSession session, JButton okButton) {
		super(new BorderLayout());

		this.session = session;

		this.okButton = okButton;
		// The button is turned on only by updateSource with a non-null session.
		okButton.setEnabled(false);
		// One listener, built with this panel, is shared by both server choosers.
		listener = new SchemaDiffPanelServerChooserListener(this);



		JPanel serverPanel = new JPanel(new GridLayout(1,2));
		serverPanel.setBorder(new EmptyBorder(4, 4, 0, 4));
		serverPanel.setPreferredSize(new Dimension(100, 150));
		server1Panel = new ServerChooserPanel(this.session.sourceConnection, Messages.get("SchemaDiffWizard.Label-Server1", "Server 1"), listener);
		serverPanel.add(server1Panel);
		server2Panel = new ServerChooserPanel(this.session.targetConnection, Messages.get("SchemaDiffWizard.Label-Server2", "Server 2"), listener);
		serverPanel.add(server2Panel);

		add(serverPanel, BorderLayout.NORTH);

		objectsGroup = new TableRefreshTask(this, Messages.get("SchemaDiffWizard.CheckGroup-ObjectTypes", " Object Types "), null);
		objectsGroup.addLabel(Messages.get("SchemaDiffWizard.Msg-SelectObjects", "Select the objects to compare."));
		
		objectsGroup.setBorder(new CompoundBorder(new EmptyBorder(4, 4, 0, 0), new EtchedTitledBorder(Messages.get("SchemaDiffWizard.BorderTitle-SchemaObjects","Schema Objects"))));
		// Kept hidden until updateSource shows it for a non-null session.
		objectsGroup.setVisible(false); objectsGroup.setPreferredSize(new Dimension(300, 300));

		includePermissionsBox  = new JCheckBox(Messages.get("SchemaDiffWizard.CheckBox-IncludeObjPerms", "Include Object Permissions"));
		includeStorageBox  = new JCheckBox(Messages.get("SchemaDiffWizard.CheckBox-IncludeStorage", "Include Table Storage"));
		sortColumnsBox = new ActionCheckBox(Messages.get("SchemaDiffWizard.CheckBox-sort table columns", "Order Table Columns by Name"));
		ignoreSchemaBox  = new JCheckBox(Messages.get("SchemaDiffWizard.CheckBox-IgnoreSchemaDiff", "Ignore Schema in Difference"));
		// The box stays hidden, yet its value is still loaded, saved and reported by
		// isIgnoreSchema.
		ignoreSchemaBox.setVisible(false);

		// Options
		FormRowPanel optionsRow = new FormRowPanel();
		optionsRow.add(includePermissionsBox);
		optionsRow.add(includeStorageBox);
		optionsRow.add(sortColumnsBox);
		optionsRow.add(ignoreSchemaBox);
		optionsRow.fill();

		optionsPanel = new JPanel(new BorderLayout());
		optionsPanel.setBorder(new CompoundBorder(new EmptyBorder(4, 0, 0, 4), new EtchedTitledBorder(Messages.get("SchemaDiffWizard.BorderTitle-Options","Options"))));
		optionsPanel.add(optionsRow, BorderLayout.NORTH);
		optionsPanel.setPreferredSize(new Dimension(300, 300));

		optionsPanel.setVisible(false);

		JPanel groupsPanel = new JPanel(new GridLayout(1,2));
		groupsPanel.add(objectsGroup);
		groupsPanel.add(optionsPanel);

		add(groupsPanel, BorderLayout.CENTER);
		// Must run after every check box is created, because loadOptions sets all four of them.
		loadOptions();
	}


	public boolean isIncludePermissions() {
		return includePermissionsBox.isSelected();
	}
	public boolean isIgnoreSchema() {
		return ignoreSchemaBox.isSelected();
	}
	public boolean isIncludeStorage() {
		return includeStorageBox.isSelected();
	}
	public boolean isSortColumns() {
		return sortColumnsBox.isSelected();
	}
	/**
	 * Copies the model's rows into a new ArrayList, so changes callers make to the result do not
	 * reach the model's own collection.
	 */
	public Collection<DbObjectInfo2> getSelectedObjects() {
		return new ArrayList<DbObjectInfo2>(diffSchema.getRows());
	}
	


	/**
	 * A null session clears the group's content and disables OK, but leaves both groups visible
	 * and diffSchema unchanged. A non-null session builds a fresh table panel on each call,
	 * replacing the previous one, and points _table at its main table.
	 */
	protected void updateSource(SchemaDiffSession session) {
		if (session == null) {
			objectsGroup.setContent(null);okButton.setEnabled(false);
		} 
		else {
			objectsGroup.setVisible(true);

			diffSchema  = session.getCommonObjects();
			diffTreePanel = DataTablePanel.create(diffSchema, false, diffSchema.getColumnModel());
			_table = diffTreePanel.getMainTable();

			objectsGroup.setContent(diffTreePanel);
			optionsPanel.setVisible(true);
			okButton.setEnabled(true);
		}
	}
	/**
	 * When no property is stored, table column sorting defaults to true and the other three
	 * options default to false.
	 */
	public void loadOptions() {
		boolean includePermissions = OptionSettings.getPropertyBool("schemadiff.includePermissions", false);
		boolean scriptStorage = OptionSettings.getPropertyBool("schemadiff.scriptStorage", false);
		boolean ignoreSchema = OptionSettings.getPropertyBool("schemadiff.ignoreSchema", false);
		
		includePermissionsBox.setSelected(includePermissions);
		includeStorageBox.setSelected(scriptStorage);
		ignoreSchemaBox.setSelected(ignoreSchema);
		sortColumnsBox.setSelected(OptionSettings.getPropertyBool("schemadiff.sortTableColumns", true));

	}
	/**
	 * Each box is stored as "true" or "false". The storage box goes under
	 * "schemadiff.scriptStorage", the same key loadOptions reads it from.
	 */
	public void saveOptions() {
		Properties p = ProductSettings.getInstance2().readProperties();
		p.setProperty("schemadiff.includePermissions", String.valueOf(includePermissionsBox.isSelected()));
		p.setProperty("schemadiff.scriptStorage", String.valueOf(includeStorageBox.isSelected()));
		p.setProperty("schemadiff.ignoreSchema", String.valueOf(ignoreSchemaBox.isSelected()));
		p.setProperty("schemadiff.sortTableColumns", String.valueOf(sortColumnsBox.isSelected()));
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}


	/**
	 * Each node, connection and database triple goes to its matching chooser: the first triple to
	 * server 1, the second to server 2.
	 */
	public void setServerInfo(NodeInfo ni1, NodeInfo ni2, 
			String connection1, String connection2, 
			String database1, String database2) {

		server1Panel.setConnection(ni1, connection1, database1);
		server2Panel.setConnection(ni2, connection2, database2);
	}

}
