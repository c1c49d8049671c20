/*
 * Updates the dialog's notes panel icon and text in a task that the constructor schedules itself
 * on the event thread. The fields are stored before scheduling so that process sees them.
 */
package app.ui;

import javax.swing.Icon;

class StatusUpdateTask extends EdtTask
{
    final Icon icon;
    final String status;
    final RepositoryDiffDialog host;
    
    StatusUpdateTask(final RepositoryDiffDialog dialog, final Icon anIcon, final String aStatus) {
        super();
        this.host = dialog;
        this.icon = anIcon;
        this.status = aStatus;
        runOnEventThread();
    }
    
    @Override
    public void process() {
        this.host.notesPanel.setIcon(this.icon);
        this.host.notesPanel.setText(this.status);
    }
}
