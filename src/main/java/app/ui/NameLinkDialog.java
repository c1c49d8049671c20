/*
 * Shows an editable name and a read-only link in a dialog and records whether the user confirmed.
 * The constructor creates the buttons and fields, lays them out through initComponents, and only
 * then fills in the given name and link. The OK and Cancel buttons, and the Enter and Escape keys
 * bound in createRootPane, are wired to separate action and listener objects. onOk and onCancel
 * set the confirmation flag and dispose the dialog, after which callers read isOk and
 * getEnteredName.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class NameLinkDialog extends BaseDialog2
{
	private JButton okButton;
	private JButton cancelButton;
	private JTextField nameField;
	private JTextField linkField;
	private boolean confirmed;

	public NameLinkDialog(final WorkspaceFrame localFrame, final String title, final String name, final String link)
	{
		super(localFrame, title, 450, 150, true);

		this.okButton = new AutoSizeButton(ButtonStrings.OK);
		this.cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
		this.nameField = new JTextField();
		this.linkField = new JTextField();
		this.confirmed = false;
		// initComponents uses the fields and buttons, so it has to run after they are created
		// above.
		initComponents();

		this.nameField.setText(name);
		this.linkField.setText(link);
	}

	protected JRootPane createRootPane()
	{
		// Swing builds the root pane through createRootPane while the dialog is still being
		// constructed, before this class's field assignments run, so these bindings use only this
		// and no fields.
		final Action escAction = new NameLinkCancelAction(this, "ESC_CANCEL");
		final Action enterAction = new NameLinkDialogOkAction(this, "ENTER_OK");

		final JRootPane rootPane = new JRootPane();

		//Associate VK_ESCAPE key with the cancel action
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
		rootPane.getActionMap().put("ESC_CANCEL", escAction);

		//Associate ENTER key with the OK action
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
		rootPane.getActionMap().put("ENTER_OK", enterAction);

		return rootPane;
	}

	final void onOk()
	{
		// The flag is set before dispose so isOk already reports the choice once the dialog has
		// closed.
		this.confirmed = true;
		dispose();
	}

	final void onCancel()
	{
		this.confirmed = false;
		dispose();
	}

	public boolean isOk()
	{
		return this.confirmed;
	}

	public String getEnteredName()
	{
		return this.nameField.getText();
	}

	private void initComponents()
	{
		final JScrollPane scroller = new JScrollPane();
		// The link field is made read-only and takes the viewport background of an unused scroll
		// pane, which sets it apart from the editable name field.
		this.linkField.setBackground(scroller.getViewport().getBackground());
		this.linkField.setEditable(false);

		this.okButton.addActionListener(new NameLinkDialogOkListener(this));
		this.cancelButton.addActionListener(new NameLinkDialogCancelListener(this));

		final JLabel nameLabel = new JLabel(Messages.get("CToolBarPropertiesDialog.Label-Name", "Name:"));
		final JLabel linkLabel = new JLabel(Messages.get("CToolBarPropertiesDialog.Label-Link", "Link:"));

		// Each row pairs a label and a field, sized 50x20 and 350x20.
		final ComponentPanel nameComponent = new ComponentPanel(new JComponent[]
		{nameLabel, this.nameField}, new Dimension[]
		{new Dimension(50, 20), new Dimension(350, 20)});
		final ComponentPanel linkComponent = new ComponentPanel(new JComponent[]
		{linkLabel, this.linkField}, new Dimension[]
		{new Dimension(50, 20), new Dimension(350, 20)});

		// A two-row, one-column grid stacks the name row above the link row.
		final JPanel initContent = new JPanel(new GridLayout(2, 1));
		initContent.add(nameComponent);
		initContent.add(linkComponent);

		final ComponentPanel content = new ComponentPanel(true, new JComponent[]
		{initContent});
		content.setBorder(new EmptyBorder(10, 10, 10, 10));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(content, "Center");
		getContentPane().add(new ButtonPanel(new EtchedTitledBorder(), this.okButton, this.cancelButton), "South");
	}
}
