/*
 * Dialog for renaming a named item. It shows an explanation, a text field prefilled with the
 * current name, and a message label, with Rename and Cancel buttons that Enter and Escape also
 * trigger. On Rename, onOk passes the old and new names to renameItem. If that returns normally,
 * it hands the new name to the subclass's applyNewName and closes. If anything throws, the error
 * is shown to the user and the dialog stays open for another try.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class AbstractRenameDialog extends BaseDialog2
{
	protected JTextField nameField;
	protected JLabel messageLabel;
	protected String originalName;
	private JFrame     owner;

	/**
	 * Called from onOk only after renameItem returns normally; the subclass carries out the actual
	 * rename here.
	 */
	public abstract void applyNewName(String newName);

	public AbstractRenameDialog(JFrame owner, String componentType, String originalName)
	{
		super(owner, componentType, 500, 200);
		this.owner = owner;

		final AbstractRenameDialogOkAction okAction =
			new AbstractRenameDialogOkAction(this, Messages.get("AbstractRenameDialog.button.Rename", "&Rename"));
		final CloseAction cancelAction =
			new CloseAction(this, ButtonStrings.CANCEL);

		this.originalName = originalName;
		messageLabel = new JLabel(" ");
		nameField = new JTextField();

		// Column 0 holds the "New name:" label and column 1 holds the explanation, field and
		// message; rows 0 to 2 are filled and row 3 stays empty.
		ScrollablePanel mainPanel = new ScrollablePanel(new double[] {-2.0, -1.0}, new double[] {-2.0, -2.0, -2.0, -1.0});
		mainPanel.setVerticalGap(20);
		mainPanel.setHorizontalGap(10);
		mainPanel.setBorder(new EmptyBorder(10, 10, 0, 10));

		mainPanel.add(GuiUtils.htmlLabel(getExplanation()), "1,0");
		mainPanel.add(new JLabel(Messages.get("AbstractRenameDialog.Label-NewName", "New name:")), "0,1");
		mainPanel.add(nameField, "1,1");
		mainPanel.add(messageLabel, "1,2");

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(new ButtonPanel(new EmptyBorder(10, 10, 10, 10), okAction, cancelAction), BorderLayout.SOUTH);

		GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
		GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, okAction);

		// Prefilling and selecting the whole old name lets the user type straight over it.
		nameField.setText(originalName);
		nameField.selectAll();
	}

	public void onOk()
	{
		try
		{
			String newName = nameField.getText();
			renameItem(originalName, newName);
			applyNewName(newName);	// Implemented by derived class. Only called if no exception is thrown.
			close();
		}
		catch (Exception e)
		{
			String message = e.getMessage();
			// An exception without a message falls back to a generic text naming the original
			// item.
			if (GuiUtils.isBlank(message))
				message = Messages.getFormatted("AbstractRenameDialog.error", "Failed to rename {0}", originalName);
			DialogUtils.showMessageWithTitle(owner, message, getTitle(), JOptionPane.INFORMATION_MESSAGE);
			// Focus goes back to the field so the user can correct the name without reaching for
			// the mouse.
			nameField.requestFocusInWindow();
		}
	}

	/**
	 * Subclasses may override this to add checks; throwing aborts the rename, and onOk reports the
	 * exception's message.
	 */
	public void renameItem(String oldName, String newName)
																			throws Exception
	{
		FileUtils2.validateRename(oldName, newName);
	}

	public String getExplanation()
	{
		return Messages.getFormatted("AbstractRenameDialog.explanation", "Choose new name for <b>{0}</b>", originalName);
	}
}
