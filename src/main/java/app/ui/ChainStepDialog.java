/*
 * Edits one chain step: a name, a step type from three fixed choices, and an object either picked
 * from a list that depends on the type or typed by hand. The constructor builds the form, fills
 * the object list for the current type, then copies any given step into the fields. On OK the
 * fields are checked and written back into the step, and a new step is created when none was
 * passed. Callers read hasBeenSaved and getStep once the dialog is hidden.
 */
package app.ui;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class ChainStepDialog extends BaseDialog2 {

	// step types
	private static final String[] stepTypes = { "PROGRAM", "SUBCHAIN", "EVENT SCHEDULE" };

	// Form components
	private JTextField nameField = new JTextField();
	
	private StrictComboBox typeCombo = new StrictComboBox();
	private StrictComboBox objectCombo = new StrictComboBox();

	// Buttons
	private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

	// Connection info
	private ConnectionProfile schemaObject;
	private Connection _conn;

	// The step being edited
	private ObjectDescriptor step;

	// Mode flag
	private int mode;

	// Result flag
	private boolean okPressed = false;

	public ChainStepDialog(JDialog parent, ConnectionProfile pd, Connection conn, ObjectDescriptor step, int mode) {
		super(parent, mode == 1 ? Messages.get("OraChainStepDialog.titleCreateChainStep", "Create Chain Step") : Messages.get("OraChainStepDialog.titleEditChainStep", "Edit Chain Step"), 280, 220);
		this.schemaObject = pd;
		this._conn = conn;
		this.step = step;
		this.mode = mode;
		initComponents();
		// Runs after initComponents, so a loaded step's type and object replace the PROGRAM
		// default and the freshly filled list selection.
		loadStep();
	}

	private void initComponents() {
		setLayout(new BorderLayout());

		// Step type combo
		typeCombo.addItemArray(stepTypes);

		// Object combo (populated based on type)
		objectCombo.setEditable(true);
		// Editable and not strict, so text outside the queried list can be entered; saveToStep
		// keeps such text when the selected item is a String.
		objectCombo.setStrict(false);

		// Build the form using FormBuilder
		FormBuilder form = new FormBuilder(Messages.get("OraChainStepDialog.panelChainStep", "Chain Step"));

		form.add(Messages.get("OraChainStepDialog.lblName", "&Name:"), nameField);
		form.add(Messages.get("OraChainStepDialog.lblType", "&Type:"), typeCombo);
		form.add(Messages.get("OraChainStepDialog.lblObject", "&Object:"), objectCombo);

		form.getPanel().setBorder(new EmptyBorder(10, 10, 10, 10));

		getContentPane().add(form.getPanel(), BorderLayout.CENTER);
		getContentPane().add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
		
		typeCombo.addActionListener(new ChainStepDialogTypeComboListener(this));

		okButton.addActionListener(new DialogOkListener(this));

		cancelButton.addActionListener(new PresenterActionListener(this));

		if (mode == 1) {
			typeCombo.setSelectedItem("PROGRAM");
		}
		// Fills the object list for whatever type is selected at this point; in create mode that
		// is PROGRAM.
		refreshObjects();
	}

	/**
	 * Clears the list first so that switching types never mixes two lists; a type matching none of
	 * the three branches leaves the list empty. Each call runs its query again on the dialog's
	 * connection.
	 */
	final void refreshObjects() {
		objectCombo.removeAllItems();

		if (typeCombo.getSelectedString().equals("PROGRAM")) {
			ArrayList list = ProcedureQueries.listSchedulerPrograms(schemaObject, _conn, "", null);
			objectCombo.addItemList(list);
		} else if (typeCombo.getSelectedString().equals("SUBCHAIN")) {
			ArrayList list = ProcedureQueries.listSchedulerChains(schemaObject, _conn, "", null);
			objectCombo.addItemList(list);
		} else if (typeCombo.getSelectedString().equals("EVENT SCHEDULE")) {
			ArrayList list = DbaQueries.querySchedules(schemaObject, _conn, "EVENT", null);
			objectCombo.addItemList(list);
		}
	}

	/**
	 * When validation fails nothing else happens, so the dialog stays open with the error shown. A
	 * create-mode dialog with no step gets a new ObjectDescriptor here, and getStep then returns
	 * it.
	 */
	final void onOk() {
		if (validateInput()) {
			okPressed = true;
			if (step == null) {
				step = new ObjectDescriptor();
			}
			saveToStep(step);
			// The dialog is hidden rather than disposed, and okPressed is set first, so the caller
			// can check hasBeenSaved and read getStep afterwards.
			setVisible(false);
		}
	}

	/**
	 * Checks name, then type, then object, and stops at the first gap, so only one error message
	 * shows per click.
	 */
	private boolean validateInput() {
		String name = nameField.getText();
		String type = typeCombo.getSelectedString();
		Object selected = objectCombo.getSelectedItem();

		String title = Messages.get("OraChainStepDialog.actionCreateChainStep", "Create Chain Step");

		if (name == null || name.length() <= 0) {
			DialogUtils.showMessageWithTitle(this, Messages.get("OraChainStepDialog.msgSpecifyStepName", "Please specify a step name"), title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (type == null || type.length() <= 0) {
			DialogUtils.showMessageWithTitle(this, Messages.get("OraChainStepDialog.msgSpecifyStepType", "Please specify a step type"), title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (selected == null) {
			DialogUtils.showMessageWithTitle(this, Messages.get("OraChainStepDialog.msgSpecifyStepObject", "Please specify a step object"), title, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	final void onCancel() {
		setVisible(false);
	}

	public boolean hasBeenSaved() {
		return okPressed;
	}

	/**
	 * Called only from the constructor, after the object list for the default type has been
	 * filled.
	 */
	private void loadStep() {
		if (step != null) {
			nameField.setText(step.name);
			typeCombo.setSelectedItem(step.kind);
			objectCombo.setSelectedItem(step.detail);
		}
	}

	/**
	 * Does nothing for a null step. The detail is taken from an item of the class expected for
	 * the type, or from typed text. A mismatched item or an unknown type stores an empty string.
	 */
	private void saveToStep(ObjectDescriptor step) {
		if (step == null) {
			return;
		}

		step.name = nameField.getText();
		step.kind = typeCombo.getSelectedString();

		// Save the selected object name
		Object selected = objectCombo.getSelectedItem();
		String objName = "";
		if (typeCombo.getSelectedString().equals("PROGRAM")) {
			if (selected instanceof RoutineInfo) {
				objName = ((RoutineInfo) selected).getQualifiedName();
			}
		} else if (typeCombo.getSelectedString().equals("SUBCHAIN")) {
			if (selected instanceof DbObjectRef) {
				objName = ((DbObjectRef) selected).getQualifiedName();
			}
		} else if (typeCombo.getSelectedString().equals("EVENT SCHEDULE")) {
			if (selected instanceof ScheduleInfo) {
				objName = ((ScheduleInfo) selected).getQualifiedName();
			}
		}
		// This check runs after the type branches, so any String item, typed text included, wins
		// whatever the type. For example, PROGRAM with typed "P1" stores "P1", while SUBCHAIN with
		// a RoutineInfo item stores "".
		if (selected instanceof String) {
			objName = (String) selected;
		}
		step.detail = objName;
	}

	public ObjectDescriptor getStep() {
		return step;
	}
}
