/*
 * Applies select-all, deselect-all and invert operations to four check boxes read from a
 * SchemaDiffFilterDialog's fields. The tag and tag component pass unchanged to the CheckAllPanel
 * superclass.
 */
package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

class CheckBoxSelectionAction extends CheckAllPanel
{

	CheckBoxSelectionAction(SchemaDiffFilterDialog p, String tag, JComponent tagBox)
	{
		super(tag, tagBox);
		panel = p;
	}

	@Override
	public void selectAll()
	{
		panel.bothDifferentBox.setSelected(true);
		panel.unique1Box.setSelected(true);
		panel.unique2Box.setSelected(true);
		panel.bothEqualBox.setSelected(true);
	}

	@Override
	public void deselectAll()
	{
		panel.bothDifferentBox.setSelected(false);
		panel.unique1Box.setSelected(false);
		panel.unique2Box.setSelected(false);
		panel.bothEqualBox.setSelected(false);
	}

	@Override
	public void reverseSelection()
	{
		// Each box is inverted on its own, so two checked and two unchecked boxes become the
		// opposite mix rather than all one state.
		toggleBox(panel.bothDifferentBox);
		toggleBox(panel.unique1Box);
		toggleBox(panel.unique2Box);
		toggleBox(panel.bothEqualBox);
	}

	protected void toggleBox(JCheckBox p)
	{
		p.setSelected(!p.isSelected());
	}

	final SchemaDiffFilterDialog panel;
}
