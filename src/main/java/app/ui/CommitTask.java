package app.ui;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Runs once the files to commit have been collected. It shows them in the dialog's list through
 * its filters, and reports when there is nothing to commit.
 */
class CommitTask extends EdtTask
{

    final ArrayList actions;
    final AbstractCommitDialog dialog;

    @Override
    public void process()
    {
        dialog.closeConfirmed = true;
        dialog.fileModel.setItems(actions);
        // Reapplies the dialog's filters and updates the counts and the OK button.
        dialog.applyFilters();

        // Nothing found: say so while the dialog is open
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
        runOnEventThread();
    }
}
