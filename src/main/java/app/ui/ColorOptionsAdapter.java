/*
 * Every operation walks the same fixed list of four boxes and sets each box directly.
 */
package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The state filter group of the results compare filter dialog, whose select, deselect and reverse
 * actions act on its four row-state check boxes.
 */
class ColorOptionsAdapter extends CheckAllPanel
{
	final ResultsCompareFilterDialog owner;

	ColorOptionsAdapter(ResultsCompareFilterDialog owner, String title, JComponent content)
	{
		super(title, content);
		this.owner = owner;
	}

	private JCheckBox[] boxes()
	{
		// Built anew on each call from the owner's fields, so the boxes must exist before any of
		// these operations run.
		return new JCheckBox[] { owner.addedRowsBox, owner.deletedRowsBox, owner.modifiedRowsBox, owner.bothEqualBox };
	}

	@Override
	public void selectAll()
	{
		for (JCheckBox box : boxes())
			box.setSelected(true);
	}

	@Override
	public void deselectAll()
	{
		for (JCheckBox box : boxes())
			box.setSelected(false);
	}

	@Override
	public void reverseSelection()
	{
		// Each box flips on its own, so a mix of ticked and clear boxes stays mixed, only
		// inverted.
		for (JCheckBox box : boxes())
			box.setSelected(!box.isSelected());
	}
}
