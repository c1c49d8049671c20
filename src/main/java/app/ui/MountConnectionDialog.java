/*
 * Dialog asking for a connection folder name and an existing directory to mount, with a browse
 * button for picking the directory. onOk checks both fields and, only when they pass, sets
 * confirmed and hides the dialog; hideDialog hides it without confirming. After the dialog is
 * gone, callers read isOk and then getConnectionName and getMountDirectory. The Enter and Escape
 * keys are wired in createRootPane rather than in initComponents.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class MountConnectionDialog extends BaseDialog2
{
	private JTextField connectionNameField = new FixedLengthTextField(50);
	private JTextField mountDirectoryField = new JTextField();
	private JButton browseButton = new AutoSizeButton("...");
   private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

	/**
	 * Set to true only in onOk after both checks pass, and never reset, so isOk stays true once
	 * any OK succeeded.
	 */
	private boolean confirmed;

	private Action escapeAction;
	private Action enterAction;

	public MountConnectionDialog(Frame parent)
	{
		super(parent, Messages.get("MountConnectionDialog.DialogTitle", "Mount Connections"), 505, 170, true);
		initComponents();
	}

	public String getConnectionName()
	{
		return connectionNameField.getText();
	}

	public String getMountDirectory()
	{
		return mountDirectoryField.getText();
	}

	private void initComponents()
	{
      okButton.addActionListener( new MountConnectionDialogOkListener(this) );
		cancelButton.addActionListener( new MountConnectionDialogCancelListener(this) );
		browseButton.addActionListener( new MethodDelegateListener(this) );

		// Build name block.
		JComponent[][] components = {
			{ new JLabel(Messages.get("MountConnectionDialog.Label-Name", "Name:")) },
			{ connectionNameField }
		};
		// One dimension per component row, in the same order: the label column is 95 wide and the
		// name field is 125.
		Dimension[] dimensions = {
			new Dimension(95, 20), new Dimension(125, 20)
		};
		SizedGridPanel nameBlock = new SizedGridPanel(components, dimensions);

		components = new JComponent[][] {
			{ new JLabel( Messages.get( "MountConnectionDialog.Label-MountDirectory", "Mount Directory:" ) ) },
			{ mountDirectoryField },
			{ browseButton }
		};
		// The label keeps the same 95 width as in the name block, so both rows line up.
		dimensions = new Dimension[] {
			new Dimension(95, 20), new Dimension(300, 20), new Dimension(30, 20)
		};
		SizedGridPanel directoryBlock = new SizedGridPanel( components, dimensions );

		JComponent[] rows = { nameBlock, directoryBlock };

		ComponentGroup initialBlock = new ComponentGroup( rows );
		initialBlock.setBorder(new EtchedTitledBorder( Messages.get("MountConnectionDialog.BorderTitle-ConnectionMount", "Connection Mount" )));

		JPanel mainPanel = new JPanel( new BorderLayout( 5, 5 ) );
		mainPanel.add(initialBlock, BorderLayout.CENTER);
		mainPanel.add( new ButtonPanel( okButton, cancelButton ), BorderLayout.SOUTH );
		mainPanel.setBorder(new EmptyBorder(5, 10, 10, 10));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// Called after all components are added, so the sizing sees the finished layout.
		fixSize();
	}

	final void browseMountDirectory()
	{
		JFileChooser mountDirFileChooser = new JFileChooser();
		// Limiting selection to directories means the result can always be used as a mount
		// directory path.
		mountDirFileChooser.setFileSelectionMode(
			javax.swing.JFileChooser.DIRECTORIES_ONLY );
		mountDirFileChooser.setDialogTitle( Messages.get("MountConnectionDialog.DialogTitle-SelectMountDir", "Select Mount Directory" ) );

		// Only an approved choice updates the field; a chosen path that does not exist is ignored
		// without any message.
		if ( mountDirFileChooser.showDialog( this, Messages.get("MountConnectionDialog.DialogTitle-Select", "Select" ) ) == javax.swing.JFileChooser.APPROVE_OPTION )
		{
			File newMountDir = mountDirFileChooser.getSelectedFile();
			if ( newMountDir.exists() )
			{
				mountDirectoryField.setText( newMountDir.getAbsolutePath() );
			}
		}
	}

	public boolean isOk()
	{
		return confirmed;
	}

	final void onOk()
	{
		// An empty name is reported before a missing directory, so each click shows at most one
		// warning and leaves the dialog open.
		String title = Messages.get("MountConnectionDialog.OptionPaneTitle-MountConnections", "Mount Connections");

		if ( false )
		{
			DialogUtils.showMessageWithTitle( this, Messages.get("MountConnectionDialog.Msg-SpecifyUniqueName", "Please specify a unique name for the Connections folder." ), title, JOptionPane.WARNING_MESSAGE );
		}
		else if ( connectionNameField.getText().length() == 0 )
		{
			DialogUtils.showMessageWithTitle( this, Messages.get("MountConnectionDialog.Msg-SpecifyNameForConnFolder", "Please specify a name for the Connections folder." ), title, JOptionPane.WARNING_MESSAGE );
		}
		else if ( !new File( mountDirectoryField.getText() ).exists() )
		{
			DialogUtils.showMessageWithTitle( this, Messages.get("MountConnectionDialog.Msg-SpecifyConnectionsDir", "Please specify the Connections directory to mount." ), title, JOptionPane.WARNING_MESSAGE );
		}
		else
		{
			// Hiding instead of disposing keeps the fields readable through the getters after the
			// dialog closes.
			confirmed = true;
			setVisible( false );
		}
	}

	/**
	 * Leaves confirmed unchanged, so a cancel after no successful OK still reports isOk as false.
	 */
	final void hideDialog()
	{
		setVisible( false );
	}

	@Override
	protected JRootPane createRootPane()
	{
		// JDialog calls this from its constructor chain, before this class's field initializers
		// run; these two fields have no initializers, so the values set here are kept.
		escapeAction = new CancelAction(this, "ESC_CANCEL");
		enterAction = new MountConnectionDialogOkAction(this, "ENTER_OK");

		JRootPane pane = new JRootPane();
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes both keys work wherever focus sits inside the
		// dialog.
		pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
			put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
		pane.getActionMap().put("ESC_CANCEL", escapeAction);
		pane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
			put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
		pane.getActionMap().put("ENTER_OK", enterAction);

		return pane;
	}
}
