/*
 * Shows a modeless, resizable dialog with an indeterminate progress bar and a cancel button while
 * a background thread runs. The caller passes the thread to startWorker, which keeps and starts
 * it; the cancel button's listener leads to cancelOperation, which asks that thread to stop and
 * closes the dialog.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class CleanupStatusDialog extends JDialog {

	private CancellableOperationThread worker;
	private JProgressBar progressBar;
	private JButton cancelButton;
	Frame frame;
	
	public CleanupStatusDialog(Frame parent) {
		super(parent, Messages.get("CleanupStatusDialog.DialogTitle-Cleanup", "Cleanup"), false);
		frame = parent;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		setSize(500,200);
		setLocationRelativeTo(parent);
		
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(400, 20));
		
		cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
		cancelButton.addActionListener(new CancelOperationListener(this));
		
		JPanel panel = new JPanel();
		panel.add(progressBar);
		panel.add(cancelButton);
		getContentPane().add(panel);
	}
	
	public void startWorker(CancellableOperationThread thread) {
		worker = thread;
		worker.start();
	}
	
	/**
	 * Requires startWorker to have run first, because worker stays null until then.
	 */
	public void cancelOperation() {
		worker.cancelOperation();
		dispose();
	}
	
	/**
	 * Posts the change through invokeLater, so a background thread can call this while the dialog
	 * itself is only changed on the Swing event thread.
	 */
	public void setStatusText(String text) {
		SwingUtilities.invokeLater(new CleanupCompleteTask(this, text));
	}
	
}
