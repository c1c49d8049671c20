/*
 * Runs a modal dialog where the user picks two paths and then opens either a file diff or a
 * directory comparison result in the owning WorkspaceFrame. The static show methods build the
 * dialog, preload paths into DirDiffPanel and show it. Show Differences reaches actionPerformed,
 * which handles a pair of directories or a pair of files. A valid directory pair goes to
 * performComparison, which adds a DirDiffResultsPanel document and hides the dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * Compare File/Directory Field Comparison Dialog
 * 
 * 
 */
public class DirDiffDialog extends JDialog implements ActionListener
{
	/**
	 * Set only when both paths are directories, then handed to the results panel; null until then.
	 */
	private DiffSession comparison = null;
	private JProgressBar progressBar;

	private JComponent _contentPanel;
	
	private JButton cancelButton;
	private JButton showDifferencesButton;
	
	StatementMode state = StatementMode.SELECT;

	private DirDiffPanel selectionPanel;
	private WorkspaceFrame owner;
	/**
	 * One instance serves both the Cancel button and the Escape key binding.
	 */
	private PerformOrCloseAction cancelAction;

	/**
	 * <p>The constructor
	 * 
	 * <p>set default close operation as DISPOSE_ON_CLOSE
	 * 
	 * @param owner			
	 */
	protected DirDiffDialog(WorkspaceFrame owner)
	{
		// The final true makes the dialog modal, so setVisible(true) in the show methods blocks
		// until the dialog is hidden or disposed.
		super(owner, Messages.get("DirDiffFrame.DialogTitle", //$NON-NLS-1$
				"File/Directory Compare Tool"), true); //$NON-NLS-1$
		this.owner = owner;
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(true);
		setSize(750, 400);
		setLocationRelativeTo(owner);
		cancelAction = new PerformOrCloseAction(this);

		showDifferencesButton = new AutoSizeButton(
				Messages.get("DirDiffFrame.Btn-ShowDifferences", "Show Differences")); //$NON-NLS-1$ //$NON-NLS-2$
		cancelButton = new AutoSizeButton(cancelAction);

		selectionPanel = new DirDiffPanel();
		_contentPanel = new JPanel(new BorderLayout());

		getContentPane().add(_contentPanel, BorderLayout.CENTER);
		
		showDifferencesButton.addActionListener(this);
		ButtonPanel bp = new ButtonPanel(new EmptyBorder(4, 0, 4, 4), showDifferencesButton, cancelButton);
		getContentPane().add(bp, BorderLayout.SOUTH);
		
		// Escape fires the Cancel action while focus is anywhere inside the dialog.
		getRootPane().registerKeyboardAction(cancelAction, 
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); 

		// This must run after selectionPanel and _contentPanel exist, because it adds one to the
		// other.
		showSelectionPanel();
	}

	@Override
	public void removeNotify()
	{
		super.removeNotify();
	}

	/**
	 * Handle ActionEvent
	 * 
	 * @param e		ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == showDifferencesButton)
		{
			String[] paths = selectionPanel.getPaths();
			// Returns silently unless the panel yields exactly two paths.
			if (paths.length != 2) return;
			
			try
			{
				// If neither check holds and no exception is thrown, the dialog stays open
				// unchanged.
				if (DiffUtils.areBothDirectories(paths[0], paths[1]))			
				{
					comparison = new DiffSession(paths[0], paths[1]);
					if (!comparison.validate())
					{
						JOptionPane.showMessageDialog(this,
								Messages.get("DirDiffFrame.Msg-SizeZero", "Either of the chosen directories has size 0.")); 
					}
					else
					{
						// Directory paths are remembered only after validation passes.
						DirDiffPanel.saveLastFolderPaths(paths[0], paths[1]);
						performComparison();
					}
				}
				else if (DiffUtils.areBothFiles(paths[0], paths[1]))
				{
					//  save last file comparison paths
					DirDiffPanel.saveLastFilePaths(paths[0], paths[1]);
					//  open file diff
					DiffPanelView.openFiles(owner, new File(paths[0]), new File(paths[1]));
					//  hide dialog
					setVisible(false);
				}
			}
			catch (TitledException2 ex)
			{
				JOptionPane.showMessageDialog(this, ex.getMessage(), 
						Messages.get("DirDiffFrame.Msg-InvalidFileDir", "Invalid File/Directory Comparison"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	public void showSelectionPanel()
	{
		showDifferencesButton.setVisible(true);

		// The content is cleared, refilled and revalidated so the layout is recomputed before the
		// repaint.
		_contentPanel.removeAll();
		_contentPanel.add(selectionPanel);
		_contentPanel.validate();
		repaint();
	}

	/**
	 * <p>Starts the comparison and opens the results as a document
	 * of the owner frame.
	 */
	public void performComparison()
	{
		state = StatementMode.PERFORM;
		owner.addDocument( new DirDiffResultsPanel(owner, this, 
				comparison, selectionPanel.buildOptions()));
		
		// Hiding the dialog lets the blocked setVisible(true) call in the show method return.
		setVisible(false);
	}

	/**
	 * <p>Show Directory Diff Dialog on File Compare
	 * 
	 * @param owner		Frame Owner
	 */
	public static void showFileSelection(WorkspaceFrame owner)
	{
		DirDiffDialog dlg = new DirDiffDialog(owner);
		dlg.selectionPanel.restoreLastFilePaths();
		dlg.setVisible(true);
	}
	
	/**
	 * <p>Show Directory Diff Dialog on Directory Compare
	 * 
	 * @param owner		Frame Owner
	 */
	public static void showDirectorySelection(WorkspaceFrame owner)
	{
		DirDiffDialog dlg = new DirDiffDialog(owner);
		dlg.selectionPanel.restoreLastFolderPaths();
		dlg.setVisible(true);
	}
	

	public static void showForFiles(WorkspaceFrame owner, File file1, File file2)
	{
		DirDiffDialog dlg = new DirDiffDialog(owner);
		// Absolute paths are passed, so relative File arguments resolve against the working
		// directory.
		dlg.selectionPanel.setSourcePath(file1.getAbsolutePath());
		dlg.selectionPanel.setTargetPath(file2.getAbsolutePath());
		dlg.setVisible(true);
	}
	
	
}
