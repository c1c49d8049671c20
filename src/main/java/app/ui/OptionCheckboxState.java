/*
 * Drives the four comparison-result checkboxes of a directory filter dialog from a check-all
 * panel, which can select all, deselect all or invert each box.
 */
package app.ui;

import javax.swing.JComponent;

class OptionCheckboxState
    extends CheckAllPanel
{
    final DirectoryFilterDialog owner;

    OptionCheckboxState(DirectoryFilterDialog owner, String s, JComponent jcomponent)
    {
        super(s, jcomponent);
        this.owner = owner;
    }

    @Override
    public void selectAll()
    {
        // All four boxes change together, so a box added to the dialog needs a matching line here,
        // in deselectAll and in reverseSelection.
        owner.bothDifferentBox.setSelected(true);
        owner.uniqueToDir1Box.setSelected(true);
        owner.uniqueToDir2Box.setSelected(true);
        owner.bothEqualBox.setSelected(true);
    }

    @Override
    public void deselectAll()
    {
        owner.bothDifferentBox.setSelected(false);
        owner.uniqueToDir1Box.setSelected(false);
        owner.uniqueToDir2Box.setSelected(false);
        owner.bothEqualBox.setSelected(false);
    }

    @Override
    public void reverseSelection()
    {
        // applyFilter() has to run before the show flags are read, because each box is then set
        // from the inverse of its flag.
        owner.applyFilter();
        owner.bothDifferentBox.setSelected(!owner.filter.showDiff);
        owner.uniqueToDir1Box.setSelected(!owner.filter.show1not2);
        owner.uniqueToDir2Box.setSelected(!owner.filter.show2not1);
        owner.bothEqualBox.setSelected(!owner.filter.showEqual);
    }
}
