/*
 * Job-step page for the QueueReader type: it adds server and database fields to the options form,
 * shows the dialog's database label and combo only while active, and moves values between these
 * controls and a ServerInfo.
 */
package app.ui;

import javax.swing.JTextField;

class QueueReaderPage extends JobStepType {

    final JobStepDialog owner;

	JTextField serverField;

	JTextField databaseField;

	QueueReaderPage(JobStepDialog jobStepDialog) {
		super(jobStepDialog, "QueueReader");
		owner = jobStepDialog;
		serverField = new JTextField();
		databaseField = new JTextField();
	}

	void activate() {
		super.activate();
		owner.databaseLabel.setVisible(true);
		owner.databaseCombo.setVisible(true);
	}

	void deactivate() {
		super.deactivate();
		owner.databaseLabel.setVisible(false);
		owner.databaseCombo.setVisible(false);
	}

	void addOptionsPanel(FormBuilder builder) {
		builder.add(Messages.get("JobStepDialog.lblCommOptionsServer", "Ser&ver:"), serverField);
		builder.add(Messages.get("JobStepDialog.lblCommOptionsDatabase", "&Database:"), databaseField);
	}

	/**
	 * Null values leave controls as they were; the server field is filled from si.login and the
	 * combo from si.password.
	 */
	void loadStep(ServerInfo si) {
		super.loadStep(si);
		if (si.login != null) {
			serverField.setText(si.login);
		}
		if (si.database != null) {
			databaseField.setText(si.database);
		}
		if (si.password != null) {
			owner.databaseCombo.setSelectedItem(si.password);
		}
	}

	void saveStep(ServerInfo si) {
		super.saveStep(si);
		si.password = (String) owner.databaseCombo.getSelectedItem();
		si.login = serverField.getText();
		si.database = databaseField.getText();
		// Empty database text is saved as null, which loadStep then skips.
		if (si.database.length() == 0) {
			si.database = null;
		}
	}
}
