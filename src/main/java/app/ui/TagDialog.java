/*
 * Small dialog that asks for a version tag name and whether to move the tag if it already exists.
 * On confirmation it checks the name and passes both values to the manager's startMerging; an
 * empty name shows an error and puts focus back in the field.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for entering a new tag.
 */
public class TagDialog extends StandardDialog2
{

	// variables declaration
	private CvsManager tagger;

	JTextField nameField;

	private JCheckBox moveCheckBox;

	// end of variables declaration
	public TagDialog(CvsManager tagger)
	{
		super(tagger.getFrame(), 600, 200);
		this.tagger = tagger;

		// The column sizes are TableLayout PREFERRED and then FILL; the rows are preferred,
		// preferred, and then a filling row below the checkbox.
		TableLayout layout = new TableLayout(new double[]
		{ -2.0d, -1.0d }, new double[]
		{ -2.0d, -2.0d, -1.0d });
		layout.setHGap(6);
		layout.setVGap(6);

		JPanel dialogContent = new JPanel(layout);
		dialogContent.setBorder(new EmptyBorder(5, 5, 5, 5));

		nameField = new JTextField();
		moveCheckBox = new JCheckBox(Messages.get("CvsTagDialog.CheckBox-Move", "Move tag if it already exists"));

		dialogContent.add(new JLabel(Messages.get("CvsTagDialog.Label-Enter", "Enter a version tag:")), "0,0");
		// Constraint strings are "column,row", so the field and the checkbox share column 1.
		dialogContent.add(nameField, "1,0");
		dialogContent.add(moveCheckBox, "1,1");

		addContent(dialogContent);

		SwingUtilities.invokeLater(new FocusTask(this));
	}

	@Override
	public String getTitle()
	{
		return Messages.get("CvsTagDialog.DialogTitle", "Tag");
	}

	@Override
	public boolean execute()
	{
		String tag = nameField.getText();

		if (TextUtils.isEmpty(tag))
		{
			GuiUtils.showErrorMessage(this,
					Messages.get("CvsTagDialog.Msg-ErrorBranchName", "Please specify branch name."));
			nameField.requestFocusInWindow();

			// Returning false skips startMerging and leaves the entered text in place for
			// correction.
			return false;
		}

		tagger.startMerging(tag, moveCheckBox.isSelected());

		return true;
	}

}
