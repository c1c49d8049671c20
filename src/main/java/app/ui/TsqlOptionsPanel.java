/*
 * Options page for TSQL job steps inside a JobStepDialog, adding output-file buttons, an
 * include-output checkbox and a run-as-user combo to the form. activate and deactivate show or
 * hide the dialog's database controls and attach or detach a listener on its database combo, so
 * they must be called in pairs. loadStep and saveStep copy these controls to and from a ServerInfo
 * step, with bit 4 of _flags holding the include-output box.
 */
package app.ui;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

class TsqlOptionsPanel extends OutputFilePanel {

	final JobStepDialog owner;
	JCheckBox includeOutputBox =
		new JCheckBox(
			Messages.get(
				"JobStepDialog.chkIncludeStepOutput",
				"Include step output in history"
			)
		);

	StrictComboBox runAsUserBox =
		new StrictComboBox();

	FileFilter fileFilter2 =  new OutputFileFilter(this);


	private ActionListener stepActionListener =
		new SchemaRefreshListener(this);

	TsqlOptionsPanel(JobStepDialog owner) {
		super(owner,"TSQL");
		this.owner = owner;
		this.fileFilter = fileFilter2;
	}

	@Override
	void addOptionsPanel(FormBuilder bldr) {
		super.addOptionsPanel(bldr);

		// The run-as combo accepts typed names only when this version check passes; otherwise its
		// settings are left unchanged.
		if (owner.jobStepsModel.owner
			.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
			{
			runAsUserBox.setEditable(true);
			runAsUserBox.setStrict(false);
		}

		JPanel optionsPanel =
			new JPanel (new FlowLayout (FlowLayout.LEADING, 6, 0));
		optionsPanel.setBorder (new EmptyBorder (0, 8, 0, 0));
		optionsPanel.add (appendButton);
		optionsPanel.add (overwriteButton);
		optionsPanel.add(includeOutputBox);
		// Capping the size at the preferred size stops the form layout from stretching this row.
		optionsPanel.setMaximumSize(optionsPanel.getPreferredSize());

		bldr.add(optionsPanel);

		bldr.add(
			Messages.get(
				"JobStepDialog.cmboRunAsUser",
				"Run as us&er:"),
			runAsUserBox
		);

	}

	@Override
	void activate() {
		super.activate();

		// Selecting the first database before adding the listener keeps that selection from firing
		// stepActionListener.
		if (owner.databaseCombo.getItemCount() > 0) {
			owner.databaseCombo.setSelectedIndex(0);
		}

		owner.databaseCombo.addActionListener(stepActionListener);
		owner.databaseLabel.setVisible(true);
		owner.databaseCombo.setVisible(true);
		owner.openButton.setVisible(true);
	}

	@Override
	void deactivate(){
		owner.databaseCombo.removeActionListener(stepActionListener);
		owner.databaseLabel.setVisible(false);
		owner.databaseCombo.setVisible(false);

		super.deactivate();
	}

	@Override
	void saveStep(ServerInfo step){
		super.saveStep(step);

		owner.step.password = owner.databaseCombo.getSelectedString();

		// The self label is saved as null, and any other choice as its text.
		if (runAsUserBox.getSelectedString() != null &&
			runAsUserBox.getSelectedString().equals(JobStepDialog.SELF_LABEL)){
			step.database = null;
		}else{
			step.database = runAsUserBox.getSelectedString();
		}

		// Clear bit 4, then set it from the checkbox, e.g. flags 6 become 2 when unchecked and
		// stay 6 when checked.
		step._flags = step._flags & ~4;
		step._flags = step._flags | (includeOutputBox.isSelected()?4:0);
	}

	@Override
	void loadStep(ServerInfo step) {
		super.loadStep(step);

		includeOutputBox.setSelected((step._flags & 4) != 0);

		// Combos are set only for non-null values, so otherwise they keep their current selection.
		if (step.password != null) {
			owner.databaseCombo.setSelectedItem(step.password);
		}

		if (step.database != null)	{
			runAsUserBox.setSelectedItem(step.database);
		}

		// With a null or empty host name the append and overwrite choices are disabled.
		if (step.hostName == null
			|| step.hostName.length() == 0) {
				appendButton.setEnabled(false);
				overwriteButton.setEnabled(false);
			}

	}

}
