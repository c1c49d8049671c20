/*
 * Cancel callback for an ArchiveSearchThread progress item that tells the owner's progress dialog
 * the search was cancelled and updates a flag array shared with its creator.
 */
package app.ui;

import com.jidesoft.status.ProgressStatusBarItem;

class ProgressCancelHandler implements ProgressStatusBarItem.CancelCallback {
    /**
     * One-element array, so the creator and this handler see the same boolean.
     */
    final boolean[] cancelFlag;
    final ArchiveSearchThread owner;

    ProgressCancelHandler(ArchiveSearchThread panel, boolean[] cancelFlag) {
        owner = panel;
        this.cancelFlag = cancelFlag;
    }

    public void cancelPerformed() {
       // On cancel: notify the dialog, write false into the shared flag, then call
       // setRunning(true) on the thread.
       owner.progressDialog.onSearchCancelled();
       cancelFlag[0] = false;
       owner.setRunning(true);
    }
}
