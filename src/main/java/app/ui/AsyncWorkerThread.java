/*
 * Background thread that loads the message list for the dialog's session into its table model,
 * then queues a TableModelUpdater on the Swing event thread.
 */
package app.ui;

import javax.swing.SwingUtilities;

class AsyncWorkerThread extends Thread
{
    final LookupDialog source;
    
    AsyncWorkerThread(final LookupDialog source, final String name) {
        super(name);
        this.source = source;
    }
    
    public void run() {
        this.source.model.setRows(SqlServerAdmin.listMessages(this.source.session));
        SwingUtilities.invokeLater(new TableModelUpdater(AsyncWorkerThread.this));
    }
}
