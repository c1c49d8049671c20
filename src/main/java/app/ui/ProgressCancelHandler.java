package app.ui;

import com.jidesoft.status.ProgressStatusBarItem;

class ProgressCancelHandler implements ProgressStatusBarItem.CancelCallback {
    final boolean[] cancelFlag;
    final TaskProgressPanel owner;

    ProgressCancelHandler(TaskProgressPanel panel, boolean[] cancelFlag) {
        owner = panel;
        this.cancelFlag = cancelFlag;
    }

    public void cancelPerformed() {
       owner.progressDialog.cancel();
       cancelFlag[0] = false;
       owner.setRunning(true);
    }
}
