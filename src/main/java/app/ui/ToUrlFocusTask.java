/*
 * Runnable that moves focus to the copy branch dialog's toUrlField. On JDKs older than 6 it also
 * queues a RepaintRunnable on the event thread.
 */
package app.ui;

import com.jidesoft.utils.SystemInfo;

import javax.swing.SwingUtilities;

class ToUrlFocusTask
    implements Runnable
{

    ToUrlFocusTask(CopyBranchDialog copybranchdialog)
    {
        owner = copybranchdialog;
    }

    @Override
    public void run()
    {
        owner.toUrlField.requestFocusInWindow();
        if(!SystemInfo.isJdk6Above())
            SwingUtilities.invokeLater(new RepaintRunnable(this));
    }

    final CopyBranchDialog owner;
}
