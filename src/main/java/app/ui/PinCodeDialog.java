/*
 * A one-tab dialog that collects a schema-qualified object name and an object type and turns them
 * into an Oracle PL/SQL block calling DBMS_SHARED_POOL.KEEP. The constructor builds the widgets
 * and then prefills them from its arguments. getChangeScript reads the fields back whenever a
 * script is requested, and the getTab methods expose the single General tab built in
 * initComponents.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class PinCodeDialog extends CommonSchemaDialog {
	/**
	 * One title means one tab, so only index 0 is valid for the getTab methods.
	 */
	private static final String[] titles = {
		Messages.get("PinCodeDialog.tabGeneral", "General")};
	private JPanel tabPanels[] = null;
	private Icon tabIcons[] = null;
	
	private JTextField objectNameField = new JTextField("");
	private StrictComboBox objectTypeCombo = new StrictComboBox();
	
	public PinCodeDialog(JFrame frame, ConnectionProfile p, Connection cn, String schName, String objectName, String type) {
		super(frame, Messages.get("PinCodeDialog.titlePinCode", "Pin Code"), 480, 230, p, cn, MODE_SCRIPT);
		// Widgets are built before fillFields, so the combo already holds the type list when its
		// selection is set.
		initComponents();
		fillFields(schName, objectName, type);
		addWindowCloseHandler(objectNameField);
	}
	
	private void fillFields(String schName, String objName, String type) {
		// If any part is missing, both fields stay blank; otherwise schema HR and name PKG give
		// the text HR.PKG.
		if (schName == null || objName == null || type == null) return;
		objectNameField.setText(schName + "." + objName);
		objectTypeCombo.setSelectedItem(type);
	}
	
	@Override
	public void initComponents() {
		// Both arrays are sized from titles and filled here; getTabPanel and getTabIcon only index
		// into them, so they hold null until this has run.
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];
		
		tabPanels[0] = new JPanel(new BorderLayout());
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		
		ArrayList<String> types = new ArrayList<String>();
		types.add("PACKAGE");
		types.add("PROCEDURE");
		types.add("FUNCTION");
		types.add("TRIGGER");
		types.add("SEQUENCE");
		objectTypeCombo.addItemList(types);
		
		JPanel labelPanel = new JPanel(new GridLayout(2, 2, 3, 3));
		JPanel fieldPanel = new JPanel(new GridLayout(2, 2, 3, 3));
		
		labelPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		labelPanel.add(new JLabel(Messages.get("PinCodeDialog.lblObjectName", "Object Name:")));
		labelPanel.add(new JLabel(Messages.get("PinCodeDialog.lblObjectType", "Object Type:")));
		
		fieldPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		fieldPanel.add(objectNameField);
		fieldPanel.add(objectTypeCombo);
		
		JPanel pinPanel = new JPanel(new BorderLayout());
		pinPanel.setBorder(new EtchedTitledBorder(Messages.get("PinCodeDialog.borderPinCode", "Pin Object")));
		pinPanel.add(labelPanel, BorderLayout.WEST);
		pinPanel.add(fieldPanel, BorderLayout.CENTER);
		
		ComponentGroup mainPanel = new ComponentGroup(new JComponent[] { pinPanel });
		tabPanels[0].add(mainPanel, BorderLayout.CENTER);
		
		super.initComponents();
	}
	
	@Override
	public ScriptInfo getChangeScript() {
		ScriptInfo task = new ScriptInfo();
		String name = objectNameField.getText();
		// A blank or whitespace-only name returns a sequence 2 task that carries the two messages,
		// tab index 0 and the name field, in place of a script.
		if (name == null || name.trim().length() == 0) {
			task.sequence = 2;
			task.objectName = Messages.get("PinCodeDialog.msgSpecifyFileName", "You must specify a file name.");
			task.ownerName = Messages.get("PinCodeDialog.msgRequiredFileName", "/* Required: Object name required */");
			task.index = 0;
			task.component = objectNameField;
			return task;
		}
		
		String objectType = objectTypeCombo.getSelectedString();
		StringBuilder str = new StringBuilder();
		
		str.append("BEGIN\n");
		
		// quotes are doubled so the name stays inside the SQL string literal
		str.append("\tDBMS_SHARED_POOL.KEEP('" + name.replace("'", "''") + "', '");
		// TRIGGER maps to R, SEQUENCE to Q, and every other type, including anything unmatched, to
		// P; for example, HR.PKG with type PACKAGE gives KEEP('HR.PKG', 'P').
		if (objectType.equals("PACKAGE")) str.append("P");
		else if (objectType.equals("PACKAGE BODY")) str.append("P");
		else if (objectType.equals("PROCEDURE")) str.append("P");
		else if (objectType.equals("FUNCTION")) str.append("P");
		else if (objectType.equals("TRIGGER")) str.append("R");
		else if (objectType.equals("SEQUENCE")) str.append("Q");
		else str.append("P");
		str.append("');\n");
		
		str.append("END;");
		
		// On success the generated block is returned in ownerName with sequence 1.
		task.sequence = 1;
		task.ownerName = str.toString();
		return task;
	}
	
	@Override
	public int getTabCount() {
		return titles.length;
	}
	
	@Override
	public String getTabTitle(int ind) {
		return titles[ind];
	}
	
	@Override
	public JPanel getTabPanel(int ind) {
		return tabPanels[ind];
	}
	
	@Override
	public Icon getTabIcon(int ind) {
		return tabIcons[ind];
	}
}
