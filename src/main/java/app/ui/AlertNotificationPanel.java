/*
 * Builds the response section of an alert dialog: a check box and job combo at the top, a table of
 * operators to notify with three check boxes in the middle, and a message area with two delay
 * spinners at the bottom. Each interactive component is created here but stored in a field of the
 * owning AlertDialog, so the dialog reads and writes their values. Each editable component is
 * enabled only when the owner's canEdit flag is true. The check box listener is attached only
 * after all components exist.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * Response panel of the alert dialog: the job to execute and the operators to notify.
 */
class AlertNotificationPanel extends JPanel
{
	Icon icon = EditorResources.getIcon("MENU_RESPONSE");

	// Dialog reference
	final AlertDialog owner;

	/**
	 * Initialize the panel that belongs with the specified <code>AlertDialog</code>.
	 *
	 * @param owner Parent dialog.
	 */
	AlertNotificationPanel(AlertDialog owner)
	{
		super(new BorderLayout());
		// The constructor writes every component it builds into the owner's fields, so the dialog
		// reads the user's choices directly from them.
		this.owner = owner;

		this.setBorder(new EmptyBorder(10, 10, 10, 10));

		owner.recipientCheck = new JCheckBox(Messages.get("AlertDialog.chkExecuteJob", "Execute Job:"));
		owner.recipientCheck.setEnabled(owner.canEdit);
		// The combo is filled from a job query on the owner's schema object and connection, so its
		// list reflects the database when the panel is built.
		owner.recipientCombo = new StrictComboBox(DbaQueries.listJobs(owner.schemaObject, owner._conn));
		Dimension d = owner.recipientCombo.getPreferredSize();
		// The combo keeps its preferred height but allows unlimited width, so a layout that
		// honours maximum sizes can stretch it sideways without making it taller.
		owner.recipientCombo.setMaximumSize(new Dimension(Integer.MAX_VALUE, d.height));
		JPanel recipientPanel = BaseDialog.createHorizontalPanel(owner.recipientCheck, owner.recipientCombo);

		// The operator table model goes into the owner's actionsPanel field and also supplies the
		// column model passed to DataTablePanel.create below.
		owner.actionsPanel    = new AlertOperatorTableModel();
		JPanel panel6         = new JPanel(new BorderLayout());
		panel6.setBorder(new EmptyBorder(6, 0, 4, 0));
		panel6.add(new JLabel(Messages.get("AlertDialog.lblOperators", "Operators to notify:")), BorderLayout.WEST);
		owner.notifyPanel = DataTablePanel.create(owner.actionsPanel, true, owner.actionsPanel.getColumnModel());
		// The inner JTable is kept separately so enabling is switched on the table itself rather
		// than on its surrounding panel.
		owner.actionTable = owner.notifyPanel.getMainTable();
		owner.actionTable.setEnabled(owner.canEdit);

		// These three check boxes choose the channels that receive the alert error text, and the
		// owner keeps them in suppressFlagCheck, secondFlagCheck and thirdFlagCheck.
		owner.suppressFlagCheck = new JCheckBox(Messages.get("AlertDialog.chkEmail", "E-mail"));
		owner.secondFlagCheck   = new JCheckBox(Messages.get("AlertDialog.chkPager", "Pager"));
		owner.thirdFlagCheck    = new JCheckBox(Messages.get("AlertDialog.chkNetSend", "Net send"));
		owner.suppressFlagCheck.setEnabled(owner.canEdit);
		owner.secondFlagCheck.setEnabled(owner.canEdit);
		owner.thirdFlagCheck.setEnabled(owner.canEdit);

		JPanel panel8 = BaseDialog.createHorizontalPanel(Messages.get("AlertDialog.panelIncludeErrorText", "Include alert error text in:"),
						 owner.suppressFlagCheck, owner.secondFlagCheck, owner.thirdFlagCheck);
		panel8.setBorder(new EmptyBorder(0, 0, 10, 0));

		JPanel panel5 = new JPanel(new BorderLayout());
		panel5.add(panel6, BorderLayout.NORTH);
		panel5.add(owner.notifyPanel, BorderLayout.CENTER);
		panel5.add(panel8, BorderLayout.SOUTH);

		// Delay panel
		owner.hoursSpinner   = new JSpinner(new SpinnerNumberModel(0, 0, 60, 1));
		// Both spinner models start at 0 and hold whole values from 0 to 60 in steps of 1.
		owner.minutesSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 60, 1));
		owner.hoursSpinner.setEnabled(owner.canEdit);
		owner.minutesSpinner.setEnabled(owner.canEdit);
		JPanel delayPanel = BaseDialog.createHorizontalPanel(Messages.get("AlertDialog.spinDelayResponses", "Delay between responses: "),
						 owner.hoursSpinner, Messages.get("AlertDialog.spinMinutes", "minutes   "), owner.minutesSpinner,
						 Messages.get("AlertDialog.spinSeconds", "seconds"));

		// The left-aligned FlowLayout keeps the delay row at its preferred width instead of
		// letting the south slot of panel2 stretch it across the panel.
		JPanel hoursWidthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hoursWidthPanel.setBorder(new EmptyBorder(6, 0, 0, 0));
		hoursWidthPanel.add(delayPanel);

		owner.commentArea = new JTextArea();
		// A preferred width of 0 leaves the width to the BorderLayout, while 80 sets the height
		// the area asks for.
		owner.commentArea.setPreferredSize(new Dimension(0, 80));
		owner.commentArea.setEnabled(owner.canEdit);
		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.add(new JLabel(Messages.get("AlertDialog.lblAdditionalMsg", "Additional notification message to send:")), BorderLayout.NORTH);
		panel2.add(new WhiteScrollPane(owner.commentArea), BorderLayout.CENTER);
		panel2.add(hoursWidthPanel, BorderLayout.SOUTH);

		// The job choice goes at the top, the operator table takes the free space in the centre,
		// and the message and delay go at the bottom.
		add(recipientPanel, BorderLayout.NORTH);
		add(panel5, BorderLayout.CENTER);
		add(panel2, BorderLayout.SOUTH);

		// The listener is registered last, after every owner field it may read has been assigned.
		// ErrorHandlingActionListener wraps the real listener, which receives both this panel and
		// the owner.
		owner.recipientCheck.addActionListener(new ErrorHandlingActionListener(owner, new AlertNotificationPanelRecipientCheckListener(this, owner)));
	}
}
