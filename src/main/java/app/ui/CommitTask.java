package app.ui;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Runs after items have been actioned. It removes those items from the dialog's list, refilters,
 * and reports when nothing is left.
 */
class CommitTask extends EdtTask
{

    final ArrayList actions;
    final AbstractCommitDialog dialog;

    @Override
    public void process()
    {
        dialog.closeConfirmed = true;
        // Remove the actioned items from the commit list.
        dialog.fileModel.removeItems(actions);
        // Filters are reapplied after the removal so the visible list matches the model.
        dialog.applyFilters();

        // If no items remain but visible display msg
        if (dialog.fileModel.size() <= 0 && dialog.isVisible())
            DialogUtils.showMessageWithTitle(
                dialog,
                    Messages.get("VControlCommitDialog.Msg-NoItems",
                        "There are no items that need to be committed"),
                    Messages.get("VControlCommitDialog.OptionPaneTitle-NoItemsTitle",
                        "Commit"),
                    JOptionPane.INFORMATION_MESSAGE);
    }

    CommitTask(AbstractCommitDialog dialog, ArrayList arraylist)
    {
        super();
        this.dialog = dialog;
        actions = arraylist;
    }
}
