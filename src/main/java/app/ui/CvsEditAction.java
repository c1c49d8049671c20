package app.ui;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.connection.AuthenticationException;
import org.netbeans.lib.cvsclient.command.CommandException;
import org.netbeans.lib.cvsclient.command.edit.EditCommand;

class CvsEditAction extends CvsCommandTask {
    CvsEditAction(CvsManager manager) {
        super(manager);
        this.operation = manager;
    }

    /**
     * Runs CVS edit on the manager's current files with its global options. installReadOnlyHandler() runs first
     * on every call.
     */
    @Override
    public void execute(Client client) throws CommandException, AuthenticationException {
        CvsManager.installReadOnlyHandler();

        EditCommand editCmd = new EditCommand();
        editCmd.setFiles(operation.getFiles());
        client.executeCommand(editCmd, operation.createGlobalOptions());
    }

    @Override
    public String getTitle() {
        return Messages.get("CVSManager.titleEdit", "CVS Edit");
    }

    final CvsManager operation;

    @Override
    public boolean shouldRefresh() {
        return false; // no need to refresh tree
    }
}
