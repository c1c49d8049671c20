/*
 * Button action in BranchTagPanelDialog that reloads the tag list on a LoadItemsTask thread.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RefreshTagsAction extends AbstractAction {
    final BranchTagPanelDialog owner;

    /** of BranchTagPanelDialog */
    RefreshTagsAction(BranchTagPanelDialog dialog, String name, Icon icon) {
        super(name, icon);
        owner = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
       // The action and the tag list are disabled before the task starts, so a second click cannot
       // start another load during this one.
       this.setEnabled(false);
       owner.tagList.setActive(false);
       // The task gets this action and the label "cvs refresh tags".
       LoadItemsTask task = new LoadItemsTask(this, "cvs refresh tags");
       task.start();
    }
}
