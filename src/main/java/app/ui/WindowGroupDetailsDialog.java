/*
 * Shows a scheduler window group's properties read-only, with its member windows in a table below.
 * The constructor copies the group's fields into text fields and loads the members through
 * DbaQueries on the given connection. Only after that does it call initComponents, which lays out
 * and wires components that must already exist.
 */
package app.ui;

import java.awt.BorderLayout;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This dialog displays the properties of an Oracle scheduler window group and the windows that
 * belong to it.
 */
public class WindowGroupDetailsDialog extends BaseDialog2 {
	private JTextField _nameField;
	private JTextField _enabledField;
	private JTextField _windowCountField;
	private JTextField _descriptionField;

	private JButton _okButton;

	private WindowGroupMemberTableModel _membersModel = new WindowGroupMemberTableModel();

	private DbObject _windowGroup;

	public WindowGroupDetailsDialog(JDialog frame, ConnectionProfile session, Connection conn, DbObject windowGroup) {
		super(frame, Messages.get("OraWindowGroupDetailsDialog.titleWindowGroupDetails", "Window Group Details"), 640, 420);

		_okButton = new AutoSizeButton(ButtonStrings.OK);
		_windowGroup = windowGroup;

		// DbaQueries.queryWindowGroups reads ENABLED into description, NUMBER_OF_WINDOWS into
		// size and COMMENTS into status.
		_nameField = new JTextField(_windowGroup._name);
		_enabledField = new JTextField(_windowGroup.description);
		// size is a number, so it is turned into text for the field.
		_windowCountField = new JTextField(String.valueOf(_windowGroup.size));
		_descriptionField = new JTextField(_windowGroup.status);

		// The member query runs on the thread that builds the dialog, so opening the dialog waits
		// for the database.
		_membersModel.setList(DbaQueries.queryWindowGroupMembers(session, conn, _windowGroup._name));

		// initComponents reads every field set above, so it must run last.
		initComponents();
	}

	public void initComponents() {
		FormBuilder fb = new FormBuilder(Messages.get("OraWindowGroupDetailsDialog.panelGeneral", "General"));
		fb.add(Messages.get("OraWindowGroupDetailsDialog.lblName", "Name"), _nameField);
		fb.add(Messages.get("OraWindowGroupDetailsDialog.lblEnabled", "Enabled"), _enabledField);
		fb.add(Messages.get("OraWindowGroupDetailsDialog.lblNumberOfWindows", "Number of Windows"), _windowCountField);
		fb.add(Messages.get("OraWindowGroupDetailsDialog.lblDescription", "Description"), _descriptionField);

		// The fields are disabled so the shown values cannot be edited.
		_nameField.setEnabled(false);
		_enabledField.setEnabled(false);
		_windowCountField.setEnabled(false);
		_descriptionField.setEnabled(false);

		JPanel membersPanel = new JPanel(new BorderLayout());
		membersPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
		membersPanel.add(DataTablePanel.create(_membersModel, false, _membersModel.getColumnModel()), BorderLayout.CENTER);

		_okButton.addActionListener(new WindowGroupDetailsDialogOkListener(this));
		getContentPane().add(fb.getPanel(), BorderLayout.NORTH);
		// The members table sits in the center region, so it takes any extra space when the dialog
		// is resized while the form keeps its height at the top.
		getContentPane().add(membersPanel, BorderLayout.CENTER);
		getContentPane().add(new ButtonPanel(_okButton), BorderLayout.SOUTH);
	}

	/**
	 * OK only closes the dialog. Nothing is written back.
	 */
	final void onOk() {
		dispose();
	}
}
