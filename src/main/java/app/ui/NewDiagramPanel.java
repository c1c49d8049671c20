/*
 * Reads the known platforms as pairs of a name and its versions and wraps each pair in a
 * ChoiceGroup for the left list. updateVersions refills the right list from a group, leaving out
 * the excluded dialect's versions. commit records the chosen version and closes the enclosing
 * window. The static chooseVersion puts the panel in a modal dialog, waits for the dialog to close
 * and returns what commit stored.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Chooses the database platform and version of a diagram: the platforms of
 * DatabaseDialect.getKnownVersions on the left, the versions of the selected one on the right.
 * A version is taken with OK or a double click.
 */
public class NewDiagramPanel extends JPanel
{
	final JList typeList = new JList();
	final JList versionList = new JList();
	final Action okAction = new CommitAction(this, ButtonStrings.OK);

	/**
	 * The dialect whose own version is left out of the lists, as when a model is converted.
	 */
	private final DatabaseDialect except;

	private VersionInfo selected;

	public NewDiagramPanel(DatabaseDialect except)
	{
		super(new BorderLayout(BaseDialog.GAP, BaseDialog.GAP));
		this.except = except;
		setBorder(new EmptyBorder(10, 10, 10, 10));

		Object[] known = DatabaseDialect.getKnownVersions();
		// The known array is flat, alternating a name and its VersionInfo array, so six entries
		// give three groups. An odd trailing entry is dropped by the integer division.
		ChoiceGroup[] groups = new ChoiceGroup[known.length / 2];
		for (int i = 0; i < groups.length; i++)
			groups[i] = new ChoiceGroup((String) known[2 * i], (VersionInfo[]) known[2 * i + 1]);
		typeList.setListData(groups);

		typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		versionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		typeList.addListSelectionListener(new ListSelectionHandler(this));
		versionList.addListSelectionListener(new SelectionEnabler(this));
		versionList.addMouseListener(new DoubleClickCommitListener(this));
		okAction.setEnabled(false);
		// The first platform is selected only after the listeners are registered, so this
		// selection change reaches them.
		typeList.setSelectedIndex(0);

		JPanel lists = new JPanel(new GridLayout(1, 2, BaseDialog.GAP, BaseDialog.GAP));
		lists.add(new JScrollPane(typeList));
		lists.add(new JScrollPane(versionList));
		lists.setPreferredSize(new Dimension(420, 220));
		add(lists, BorderLayout.CENTER);
	}

	/**
	 * Shows the versions of the group that are not the excluded dialect's, the first selected.
	 */
	void updateVersions(ChoiceGroup group)
	{
		// A null group gives an empty version list, and in that case nothing is selected.
		VersionInfo[] versions = group == null ? new VersionInfo[0] : group.itemsExcept(except);
		versionList.setListData(versions);
		if (versions.length > 0)
			versionList.setSelectedIndex(0);
	}

	void commit()
	{
		// This is null when no version is selected.
		selected = (VersionInfo) versionList.getSelectedValue();
		Window window = SwingUtilities.getWindowAncestor(this);
		// Disposing the window lets the modal setVisible call in chooseVersion return, and
		// chooseVersion then reads selected.
		if (window != null)
			window.dispose();
	}

	/**
	 * Asks for a platform and version in a modal dialog; null when the user cancels.
	 */
	public static VersionInfo chooseVersion(Component parent, DatabaseDialect except, String title)
	{
		// A Window parent is used as it is, a null parent gives an ownerless dialog, and any other
		// component is replaced by the window that contains it.
		Window owner = parent instanceof Window ? (Window) parent
				: parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		final JDialog dialog = new JDialog(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
		NewDiagramPanel panel = new NewDiagramPanel(except);
		JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
		// Cancel only disposes the dialog, so selected stays null and chooseVersion returns null.
		cancelButton.addActionListener(e -> dialog.dispose());
		dialog.getContentPane().add(panel, BorderLayout.CENTER);
		dialog.getContentPane().add(new ButtonPanel(new AutoSizeButton(panel.okAction), cancelButton), BorderLayout.SOUTH);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		// Because the dialog is application-modal, setVisible blocks here until the dialog is
		// disposed.
		dialog.setVisible(true);
		return panel.selected;
	}
}
