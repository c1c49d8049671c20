package app.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table with two columns over a list of NotificationOptions, one row per entry. Column 0
 * shows the recipient address and column 1 describes the notification methods.
 */
class JobDropTableModel extends AbstractTableModel {
    ArrayList<NotificationOptions> jobs;

    JobDropTableModel(ArrayList<NotificationOptions> jobs) {
        this.jobs = jobs;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return jobs.size();
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? Messages.get("OperatorDropDialog.lblJobModelJobName", "Job Name") : Messages.get("OperatorDropDialog.lblJobModelNotifications", "Notifications");
    }

    @Override
    public Object getValueAt(int row, int column) {
        NotificationOptions notificationOptions = jobs.get(row);

        // Every column other than 0 gets the methods description; jobs must not be null, because
        // both this method and getRowCount read it directly.
        return column == 0 ? notificationOptions.recipientAddress : notificationOptions.describeMethods();
    }
}
