/*
 * A named worker thread. loadTags runs on it with the dialog's repository context, and the list
 * update and the re-enabling of the action are posted back to the Swing thread. If loadTags
 * throws, the posted step never runs and the action's enabled state stays unchanged.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Reads the module's tags from the repository off the event thread, then shows them in the tag
 * list and enables the Refresh action again.
 */
class LoadItemsTask extends Thread {
    final RefreshTagsAction action;

    LoadItemsTask(RefreshTagsAction action, String name) {
        super(name);
        this.action = action;
    }

    @Override
    public void run() {
        final BranchTagPanelDialog dialog = action.owner;
        final ArrayList<ListEntry> tags = dialog.tagList.loadTags(dialog.context.getContext());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.tagList.setTags(tags);
                action.setEnabled(true);
            }
        });
    }
}
