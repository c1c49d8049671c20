/*
 * Action listener that reads the server chosen in the job dialog's combo, asks SqlServerAdmin for
 * that server's current time, and shows the time formatted in the dialog's date label.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

class ServerDateListener implements ActionListener {
    final JobDialog owner;

    ServerDateListener(JobDialog jobDialog) {
        owner = jobDialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String serverName = owner.serverDateCombo.getSelectedString();
        // The local server entry is passed to getTargetServerTime as null, not as its display
        // label.
        if (JobDialog.localServerLabel.equals(serverName)) {
            serverName = null;
        }
        Date date = SqlServerAdmin.getTargetServerTime(owner.jobManager, serverName);
        owner.serverDateLabel.setText(Messages.getFormatted("JobDialog.lblServerDate", "is {0}", JobDialog.dateFormat.format(date)));
    }
}
