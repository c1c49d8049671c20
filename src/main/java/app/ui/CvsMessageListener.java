/*
 * Receives events from the NetBeans CVS client library while a command runs and echoes readable
 * output through the owning workspace's root. Text messages and the added, removed and updated
 * file notices are printed. Each file notice is formatted from a localized pattern with the file
 * path as {0}. The remaining callbacks do nothing.
 */
package app.ui;

import org.netbeans.lib.cvsclient.event.BinaryMessageEvent;
import org.netbeans.lib.cvsclient.event.CVSListener;
import org.netbeans.lib.cvsclient.event.FileAddedEvent;
import org.netbeans.lib.cvsclient.event.FileInfoEvent;
import org.netbeans.lib.cvsclient.event.FileRemovedEvent;
import org.netbeans.lib.cvsclient.event.FileToRemoveEvent;
import org.netbeans.lib.cvsclient.event.FileUpdatedEvent;
import org.netbeans.lib.cvsclient.event.MessageEvent;
import org.netbeans.lib.cvsclient.event.ModuleExpansionEvent;
import org.netbeans.lib.cvsclient.event.TerminationEvent;

class CvsMessageListener implements CVSListener {

    /**
     * Workspace whose root receives every printed line; set once at construction and never
     * replaced.
     */
    final CvsWorkspace owner;

    CvsMessageListener(CvsWorkspace root) {

        owner = root;
    }

    public void commandTerminated(TerminationEvent e) {

    }

    public void messageSent(MessageEvent e) {

        String message = e.getMessage();

        // Messages that GuiUtils treats as blank are not printed, so they add no empty lines to
        // the output.
        if (!GuiUtils.isBlank(message)) {
            print(message);
        }
    }

    public void fileAdded(FileAddedEvent e) {

        // With the pattern "Added: {0}", a path src/A.java prints as "Added: src/A.java".
        print(Messages.getFormatted("DSVersionControlCVS.message.file added", "Added: {0}", e.getFilePath()));
    }

    public void fileInfoGenerated(FileInfoEvent e) {

    }

    public void fileRemoved(FileRemovedEvent e) {

        print(Messages.getFormatted("DSVersionControlCVS.message.file removed", "Deleted: {0}", e.getFilePath()));
    }

    public void fileToRemove(FileToRemoveEvent e) {

    }

    public void fileUpdated(FileUpdatedEvent e) {

        print(Messages.getFormatted("DSVersionControlCVS.message.file updated", "Updated: {0}", e.getFilePath()));
    }

    /**
     * Binary message payloads are ignored, so only text messages reach the output.
     */
    public void messageSent(BinaryMessageEvent e) {

    }

    public void moduleExpanded(ModuleExpansionEvent e) {

    }

    protected void print(String message) {

        // All output passes through this protected method, so a subclass can override it to send
        // output elsewhere.
        owner.root.print(message);
    }
}
