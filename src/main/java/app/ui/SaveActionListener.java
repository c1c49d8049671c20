/*
 * Listener that reloads history in the owning panel, choosing the loader from the panel's mode and
 * credentials.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener
{
    final SvnHistoryPanel exporter;
    
    SaveActionListener(final SvnHistoryPanel panel) {
        this.exporter = panel;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Local mode is checked first, so it applies even when authenticated is set; the remote
        // loads pass the URL, path and revision, plus the auth manager when authenticated.
        if (this.exporter.localMode) {
            this.exporter.loadWorkingCopyHistory(this.exporter.workingCopy);
        }
        else if (this.exporter.authenticated) {
            this.exporter.loadHistoryAuthenticated(this.exporter.repositoryUrl, this.exporter.path, this.exporter.revision, this.exporter.authManager);
        }
        else {
            this.exporter.loadHistory(this.exporter.repositoryUrl, this.exporter.path, this.exporter.revision);
        }
    }
}
