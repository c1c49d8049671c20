/*
 * Dialog for defining a scheduler program: its name, owner, enabled flag, description and type. It
 * also holds the action that the type uses (PL/SQL text, stored procedure or executable) and an
 * arguments table. The constructor builds a single General tab and fills the owner and procedure
 * combos from the connection. The type combo drives refreshControls, which enables only the inputs
 * for the chosen type and reloads the arguments. getChangeScript checks the fields in order and
 * returns the first problem with the control to focus. Otherwise it builds a RoutineInfo and its
 * creation script.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class ProgramDialog extends CommonSchemaDialog {

	/**
	 * One entry per tab. Its length sizes tabPanels and tabIcons and is the value getTabCount
	 * reports.
	 */
	private static final String[] TAB_TITLES = {
		Messages.get("OraProgramDialog.tabGeneral", "General")
	};
	
	private JTextField nameField = new JTextField();
	private JCheckBox enabledCheckBox = new JCheckBox(Messages.get("OraProgramDialog.chkEnabled", "Enabled"), false);
	private StrictComboBox ownerCombo = new StrictComboBox();
	private JTextArea descriptionArea = new JTextArea();
	private StrictComboBox typeCombo = new StrictComboBox();
	private JTextArea plsqlArea = new JTextArea();
	private StrictComboBox procedureCombo = new StrictComboBox();
	JTextField executableField = new JTextField();
	private JButton browseButton = new AutoSizeButton("...");
	/**
	 * This field is created in buildGeneralTab. refreshControls uses it, so the tab must be built
	 * before the controls are refreshed.
	 */
	private JTable argumentsTable = null;
	private DataTablePanel argumentsPanel = null;
	private ProgramArgumentTableModel argumentsModel = new ProgramArgumentTableModel();

	private JButton addArgumentButton = new AutoSizeButton(Messages.get("OraProgramDialog.btnAddArgument", "Add"));
	private JButton removeArgumentButton = new AutoSizeButton(Messages.get("OraProgramDialog.btnRemoveArgument", "Remove"));
		
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;
	/**
	 * The owner preselected in the owner combo when the general tab is built.
	 */
	private String initialOwner = null;
	/**
	 * Set by getChangeScript. It is cleared at the start of each call and assigned only when
	 * validation passes, so getProgramInfo returns null after a failed check.
	 */
	private RoutineInfo program = null;

	/**
	 * initialOwner is stored before initComponents runs because buildGeneralTab reads it while
	 * filling the owner combo.
	 */
	public ProgramDialog(JDialog parent, ConnectionProfile profile0, Connection conn0, String initialOwner, RoutineInfo program, int createOrAlter){
		super(parent, Messages.get("OraProgramDialog.titleProgram", "Program"), 750, 650, profile0, conn0, createOrAlter);
		this.initialOwner = initialOwner;
		initComponents();
	}

	/**
	 * The tab arrays are sized from TAB_TITLES and filled by buildGeneralTab before the superclass
	 * setup runs.
	 */
	public void initComponents(){
		tabPanels = new JPanel[TAB_TITLES.length];
		tabIcons = new Icon[TAB_TITLES.length];
		
		buildGeneralTab();
		
		super.initComponents();
		setupListeners();
		addWindowCloseHandler(nameField);
	}
	
	public void buildGeneralTab(){
		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		Connection conn = this._conn;

		// Only the _name of each schema group goes into the owner combo. The combo is editable, so
		// the owner can also be typed.
		ArrayList schemas = SchemaTableLister.listSchemas(this.schemaObject, conn, "", false);
		int sz = schemas.size();
		ArrayList names = new ArrayList();
        for (int i = 0; i < sz; i++){ 
        	SchemaGroup cg = (SchemaGroup) schemas.get(i);
        	names.add(cg._name);
        }
        
        ownerCombo.setEditable(true);
        ownerCombo.addItemList(names);
        ownerCombo.setSelectedItem(initialOwner);
        typeCombo.addItemArray(RoutineInfo.SUPPORTED_TYPES);
        
		// The procedure list fills the procedure combo. Its entries are what refreshControls later
		// checks for StoredProcedure.
		ArrayList procedures = ProcedureQueries.listProcedures(this.schemaObject, conn, "", null);
        procedureCombo.setEditable(true);
        procedureCombo.setStrict(false);
        procedureCombo.addItemList(procedures);
        
        argumentsPanel = DataTablePanel.create(argumentsModel, true, argumentsModel.getColumnModel());
        argumentsTable = argumentsPanel.getMainTable();
        
		JPanel generalPanel = new JPanel(new GridLayout(1, 2, 10, 10));
		generalPanel.setBorder(new EtchedTitledBorder(Messages.get("OraProgramDialog.borderGeneral", "General")));
		FormBuilder fb = new FormBuilder();
		fb.add(Messages.get("OraProgramDialog.txtName", "&Name:"), nameField, enabledCheckBox);
		fb.add(Messages.get("OraProgramDialog.txtOwner", "O&wner:"), ownerCombo, enabledCheckBox);
		fb.add(Messages.get("OraProgramDialog.txtType", "&Type:"), typeCombo);
		generalPanel.add(fb.getPanel());
		
		fb = new FormBuilder();
		fb.add(Messages.get("OraProgramDialog.lblDescription", "&Description:"));
		fb.add(descriptionArea);
		generalPanel.add(fb.getPanel());

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EtchedTitledBorder(Messages.get("OraProgramDialog.borderAction", "Action")));
		fb = new FormBuilder(Messages.get("OraProgramDialog.panelAction", "Action"));
		fb.add(Messages.get("OraProgramDialog.areaPLSQL", "PL/S&QL:"), plsqlArea);
		fb.add(Messages.get("OraProgramDialog.cmboProcedure", "Proced&ure:"), procedureCombo);
		fb.add(Messages.get("OraProgramDialog.txtExecutable", "E&xecutable:"), executableField, browseButton);
		
		bottomPanel.add(fb.getPanel(), BorderLayout.CENTER);
		fb = new FormBuilder();
		fb.add(Messages.get("OraProgramDialog.scrollArguments", "Ar&guments:"));
		fb.add(argumentsPanel);
		fb.add(addArgumentButton, removeArgumentButton);
		// The arguments area is fixed at 180 pixels tall and takes the dialog's current width.
		fb.getPanel().setPreferredSize(new Dimension(getWidth(), 180));
		bottomPanel.add(fb.getPanel(), BorderLayout.SOUTH);

		tabPanels[0].add(generalPanel, BorderLayout.NORTH);
		tabPanels[0].add(bottomPanel, BorderLayout.CENTER);
		
		// In create mode the first type is selected, and the first procedure too when any exist.
		// The item-count check matters because JComboBox.setSelectedIndex(0) throws on an empty
		// combo.
		if (mode == MODE_CREATE){
			typeCombo.setSelectedIndex(0);
			if (procedureCombo.getItemCount() > 0)
				procedureCombo.setSelectedIndex(0);
		}
		
		// Listeners are added after the defaults are selected, so setting those defaults fires
		// none of them. refreshControls is then called once directly to set the initial enabled
		// state and arguments.
		typeCombo.addActionListener(new ProgramDialogTypeComboListener(this));
		procedureCombo.addActionListener(new CommandActionListener(this));
		browseButton.addActionListener(new SelectProgramAction(this));
		addArgumentButton.addActionListener(new ProgramDialogAddArgumentListener(this));
		removeArgumentButton.addActionListener(new ProgramDialogRemoveArgumentListener(this));
		
		refreshControls();
	}

	/**
	 * Enables controls by type string. "PLSQL_BLOCK" enables the PL/SQL area, "STORED_PROCEDURE"
	 * the procedure combo, and "EXECUTABLE" the executable field and browse button. The arguments
	 * table is enabled for procedures and executables, but adding and removing only for
	 * executables. The argument list is cleared on every call, so switching type or procedure
	 * discards entered arguments.
	 */
	final void refreshControls(){
		// A type must be selected, since equals is called on the result directly.
		String type = typeCombo.getSelectedString();
		boolean isSql = type.equals("PLSQL_BLOCK");
		boolean isProc = type.equals("STORED_PROCEDURE");
		boolean isExe = type.equals("EXECUTABLE");
		
		plsqlArea.setEnabled(isSql);
		procedureCombo.setEnabled(isProc);
		executableField.setEnabled(isExe);
		browseButton.setEnabled(isExe);
		argumentsTable.setEnabled(isExe || isProc);
		addArgumentButton.setEnabled(isExe);
		removeArgumentButton.setEnabled(isExe);

		if (argumentsModel != null)
			argumentsModel.clearAll();
		
		// For a stored procedure, the parameters of the selected procedure are looked up again and
		// loaded from the database. A typed entry that is not a StoredProcedure leaves the list
		// empty.
		if (isProc){
			Object oProc = procedureCombo.getSelectedItem();
			if (oProc instanceof StoredProcedure){
				StoredProcedure ssp = (StoredProcedure) oProc;
				StoredProcedure lite = ProcedureQueries.findProcedureDefault(this.schemaObject, this._conn, "", ssp._schema, ssp._name, (String) null);
				ArrayList params = RoutineParamLoader.loadParameters(this.schemaObject, this._conn, lite).parameters;
				
				argumentsModel.setProcedureType("STORED_PROCEDURE");
				argumentsModel.setList(params);
			}
		} else if (isExe){
			argumentsModel.setProcedureType("EXECUTABLE");
			argumentsModel.setList(new ArrayList());
		}
	}
	
	/**
	 * The new argument takes its name and position from the row count plus one. With 2 rows it
	 * becomes "parameter3" at position 3, with type "CHAR".
	 */
	final void addArgument(){
		int index = argumentsModel.getRowCount() + 1;
		ParamInfo cf = new ParamInfo(new StringBuilder("parameter").append(index).toString(), index, "CHAR", "", "", "", true, false, false);
		argumentsModel.addArgument(cf);
	}
	
	final void removeArgument(){
		int row = argumentsTable.getSelectedRow();
		argumentsModel.moveRowUp(row);
	}
	
	private void setupListeners(){
	}
	
	public String getProgramName(){
		return nameField.getText();
	}

	public String getSchema(){
		return ownerCombo.getSelectedString();
	}

	public String getProgramType(){
		return typeCombo.getSelectedString();
	}

	/**
	 * Returns the text of the input that the selected type uses. Returns null when the type
	 * matches none of the three.
	 */
	public String getAction(){
		String s = null;
		
		String type = typeCombo.getSelectedString();
		boolean isSql = type.equals("PLSQL_BLOCK");
		boolean isProc = type.equals("STORED_PROCEDURE");
		boolean isExe = type.equals("EXECUTABLE");

		if (isSql)
			s = plsqlArea.getText();
		else if (isProc)
			s = procedureCombo.getSelectedString();
		else if (isExe)
			s = executableField.getText();
		
		return s;
	}

	public String getComment(){
		return descriptionArea.getText();
	}
	
	/**
	 * The enabled state as the string "TRUE" or "FALSE". getChangeScript stores it in
	 * program.direction.
	 */
	public String getEnabledFlag(){
		if (enabledCheckBox.isSelected())
			return "TRUE";
		
		return "FALSE";
	}

	/**
	 * Returns null only when argumentsModel is null.
	 */
	public ArrayList getArguments(){
		if (argumentsModel != null)
			return (ArrayList) argumentsModel.getList();
		
		return null;
	}

	public RoutineInfo getProgramInfo(){
		return program;
	}

	/**
	 * Checks run in a fixed order: name, owner, type, then action. The first empty value returns a
	 * ScriptInfo with sequence 2, the user message in objectName, a SQL comment placeholder in
	 * ownerName, tab index 0, and the control to focus.
	 */
	public ScriptInfo getChangeScript(){
		this.program = null;
		
        ScriptInfo si = new ScriptInfo();

        String name = getProgramName();
        String owner = getSchema();
        String type = getProgramType();
        String action = getAction();
        
        if (name == null || name.equals("")){
        	si.sequence = 2;
	        si.objectName = Messages.get("OraProgramDialog.msgSpecifyProgramName", "You have to specify a name for the program");
	        si.ownerName = Messages.get("OraProgramDialog.msgRequiredProgramName", "/* Required: Program name is required */");
	        si.index = 0;
	        si.component = nameField;
	        return si;
        }

        if (owner == null || owner.equals("")){
        	si.sequence = 2;
	        si.objectName = Messages.get("OraProgramDialog.msgSpecifyOwner", "You have to specify an owner for the program");
	        si.ownerName = Messages.get("OraProgramDialog.msgRequiredOwner", "/* Required: Owner name is required */");
	        si.index = 0;
	        si.component = ownerCombo;
	        return si;
        }
        
        if (type == null || type.equals("")){
        	si.sequence = 2;
	        si.objectName = Messages.get("OraProgramDialog.msgSpecifyProgramType", "You have to specify type for the program");
	        si.ownerName = Messages.get("OraProgramDialog.msgRequiredProgramType", "/* Required: Program Type is required */");
	        si.index = 0;
	        si.component = typeCombo;
	        return si;
        }

        if (action == null || action.equals("")){
        	si.sequence = 2;
	        si.objectName = Messages.get("OraProgramDialog.msgSpecifySource", "You have to specify source for the program");
	        si.ownerName = Messages.get("OraProgramDialog.msgRequiredProgramSource", "/* Required: Program source is required */");
	        si.index = 0;
	        
	        // The control to focus for a missing action follows the selected type. For any other
	        // type, component stays unset.
	        if (type.equals("PLSQL_BLOCK"))
	        	si.component = plsqlArea;
	        else if (type.equals("STORED_PROCEDURE"))
	        	si.component = procedureCombo;
	        else if (type.equals("EXECUTABLE"))
	        	si.component = executableField;
	        	
	        return si;
        }

		// Owner and name are upper-cased, so "hr" and "my_prog" become "HR" and "MY_PROG". Type
		// and action are kept exactly as entered.
		this.program = new RoutineInfo(owner.toUpperCase(), name.toUpperCase(), type, action);
		program.dataTypeName = getComment();
		program.direction = getEnabledFlag();
		program.parameters = getArguments();
		// position holds the argument count, for example 3 for three rows. It is 0 when there is
		// no list.
		if (program.parameters != null)
			program.position = getArguments().size();
		else
			program.position = 0;

        // batchSeparator, ownerName and tableName come from the inherited dialog state and are
        // passed straight to the script builder.
        String script = SchedulerProgramScripts.buildProgramScript(this.schemaObject, program, batchSeparator, this.ownerName, this.tableName, true);

        // Sequence 1 marks success, and the generated script is carried in ownerName.
        si.sequence = 1;
        si.ownerName = script;
        return si;
	}

    public int getTabCount() {
        return TAB_TITLES.length;
    }

	/**
	 * index must be below TAB_TITLES.length, which here is 1, so only index 0 is valid.
	 */
	public Icon getTabIcon(int index) {
		return tabIcons[index];
	}

	public JPanel getTabPanel(int index) {
		return tabPanels[index];
	}

	public String getTabTitle(int index) {
		return TAB_TITLES[index];
	}

}
