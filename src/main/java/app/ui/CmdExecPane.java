/*
 * Options pane for a "CmdExec" job step, built on the output-file panel. Activation shows the
 * owner dialog's exit-code panel and deactivation hides it. The step's port field holds the exit
 * code: loadStep writes it into the exit-code text field and saveStep parses it back.
 */
package app.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class CmdExecPane extends OutputFilePanel {
// .end CmdExecPane declarations

// .begin CmdExecPane variable
	final JobStepDialog owner;
// .end CmdExecPane variable

// .begin CmdExecPane constructor
	CmdExecPane(JobStepDialog owner) {
		super(owner, "CmdExec");
		this.owner = owner;
	}
// .end CmdExecPane constructor

// .begin CmdExecPane method
	void activate() {
		super.activate();
		owner.exitCodePanel.setVisible(true);
	}

	void deactivate() {
		super.deactivate();
		owner.exitCodePanel.setVisible(false);
	}

	void loadStep(ServerInfo step) {
		super.loadStep(step);
		owner.exitCodeField.setText(String.valueOf(step.port));
	}

	void saveStep(ServerInfo step) {
		super.saveStep(step);
		int code = step.port;
		// Text that is not an integer keeps the step's previous value.
		try {
			code = Integer.parseInt(owner.exitCodeField.getText());
		}
		catch (NumberFormatException ex) {
		}
		step.port = code;
	}

	void addOptionsPanel(FormBuilder builder) {
		super.addOptionsPanel(builder);

		// The append and overwrite buttons sit in a left-aligned row indented 8 pixels; pinning
		// the maximum to the preferred size stops the form layout from stretching the row.
		JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEADING,
				6, 0));
		checkPanel.setBorder(new EmptyBorder(0, 8, 0, 0));
		checkPanel.add(appendButton);
		checkPanel.add(overwriteButton);
		checkPanel.setMaximumSize(checkPanel.getPreferredSize());

		builder.add(checkPanel);
	}

// .end CmdExecPane method
}
