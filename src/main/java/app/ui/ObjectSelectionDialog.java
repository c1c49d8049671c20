/*
 * The dialog is filled by addContent and run by showDialog, while the browser pushes each
 * highlight into selectedItem. The OK action copies selectedItem to selectedObject before
 * disposing, and cancel only disposes, so showDialog returns null unless OK was pressed.
 * setVisible blocks only for a modal dialog; a non-modal one makes showDialog return at once with
 * the current result.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

/**
 * Dialog in which the user picks one item from a browser, such as a repository folder. The browser
 * reports the highlighted item through setSelectedObject; OK makes it the result that showDialog
 * returns, and cancel leaves the result null.
 */
public class ObjectSelectionDialog<T> extends BaseDialog2 {

	/** The item the browser has highlighted. */
	T selectedItem;
	/** The item chosen with OK; null until then. */
	T selectedObject;

	public ObjectSelectionDialog(JFrame parent, String title, boolean modal) {
		super(parent, title, 600, 450, modal);
	}

	/**
	 * Lays out the browser, with the details panel below it when there is one, above the OK and
	 * cancel buttons.
	 */
	protected void addContent(JComponent browser, JComponent details) {
		JComponent center = new JScrollPane(browser);
		if (details != null) {
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, center, details);
			// Gives 60 percent of any extra height to the browser and the rest to the details
			// panel.
			split.setResizeWeight(0.6);
			center = split;
		}
		// Both actions read and write this dialog's package-visible fields directly.
		JButton okButton = new AutoSizeButton(new ObjectSelectionDialogOkAction(this, ButtonStrings.OK));
		JButton cancelButton = new AutoSizeButton(new ObjectSelectionDialogCancelAction(this, ButtonStrings.CANCEL));

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(center, BorderLayout.CENTER);
		mainPanel.add(new ButtonPanel(new EmptyBorder(10, 0, 0, 0), okButton, cancelButton), BorderLayout.SOUTH);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}

	public void setSelectedObject(T item) {
		selectedItem = item;
	}

	/**
	 * Shows the dialog and returns the item chosen with OK, or null.
	 */
	public T showDialog() {
		setVisible(true);
		return selectedObject;
	}
}
