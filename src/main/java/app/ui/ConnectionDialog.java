/*
 * A form of two labelled fields with OK and Cancel buttons that share one action handler; OK asks
 * the node's properties to create the folder under the node's root URL, then refreshes, and closes
 * only when both succeed.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.tmatesoft.svn.core.internal.util.SVNEncodingUtil;

/**
 * The repository browser's New Remote Folder dialog: creates a folder with the given name under
 * the selected repository node, committed with the given message, then rebuilds the node's
 * revision tree.
 */
class ConnectionDialog extends BaseDialog2 implements ActionListener
{
	/**
	 * Repository node the folder goes under; it also supplies the properties and revision objects
	 * used on OK.
	 */
	private final RepositoryNode2 node;
	private final JTextField nameField = new JTextField();
	private final JTextField messageField = new JTextField();
	private final JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	private final JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

	ConnectionDialog(JFrame parent, RepositoryNode2 node)
	{
		super(parent, Messages.get("SvnRepositoryBrowser.MenuItem-NewFolder", "New Remote Folder"), 500, 200);
		this.node = node;

		// Two rows by two columns, each label beside its field, with 10-pixel gaps.
		JPanel mainPanel = new JPanel(new GridLayout(2, 2, 10, 10));
		mainPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
		mainPanel.add(new JLabel(Messages.get("SvnMoveDialog.Label-NewFolder", "New folder:")));
		mainPanel.add(nameField);
		mainPanel.add(new JLabel(Messages.get("SvnRepositoryBrowser.Label-Message", "Message:")));
		mainPanel.add(messageField);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(new ButtonPanel(new EmptyBorder(10, 10, 10, 10), okButton, cancelButton), BorderLayout.SOUTH);
		// Pressing Enter in either field triggers OK through the default button.
		getRootPane().setDefaultButton(okButton);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Any source other than the OK button, including Cancel, just closes the dialog.
		if (e.getSource() != okButton)
		{
			close();
			return;
		}
		try
		{
			// makeDirectory takes the new segment already URI-encoded.
			node.getProperties().makeDirectory(node.getRootUrl(), SVNEncodingUtil.uriEncode(nameField.getText()),
					messageField.getText());
			// Rebuild runs only after makeDirectory returned; a failure skips both it and the
			// close.
			node.getRevision().rebuild();
			close();
		}
		catch (Exception ex)
		{
			// Any exception is shown as an error and the dialog stays open with the typed values,
			// so the user can try again.
			SvnBrowserFrame.showError(this, ex);
		}
	}
}
