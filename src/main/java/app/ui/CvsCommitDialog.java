/*
 * Dialog that gathers pending CVS changes and commits them. The constructor gives a collect task
 * the dialog's files, the manager's folder and the dialog itself. The body popup offers diff,
 * history and open items. OK starts a commit task with the listed items and the typed comment.
 */
package app.ui;

/**
 * Commits the changes to be committed.
 */

public class CvsCommitDialog extends AbstractCommitDialog {
    public CvsCommitDialog(CvsManager manager) {
        super(manager);
        
        // Get the changes.
        setOperation(new CvsCollectTask(getFiles(), manager.getFolderContext().getFile(), this));
    }
    
    @Override
    public String getName() {
        return "CVSCommit";
    }

    @Override
    protected WrappingPopupMenu createBodyPanel() {
        final WrappingPopupMenu popup = new WrappingPopupMenu();
        
        popup.add(new AcceleratedMenuItem(Messages.get("CVSCommitDialog.MenuItem-DiffBase", "Compare with the Base Version"),
                EditorResources.getIcon("MENU_FILE_DIFF"), createDiffListener()));
        popup.add(new AcceleratedMenuItem(Messages.get("CVSCommitDialog.MenuItem-History", "Show History"),
                EditorResources.getIcon("MENU_VCONTROL_HISTORY"), createRefreshListener()));
        
        popup.addSeparator();
        
        popup.add(new AcceleratedMenuItem(Messages.get("CVSCommitDialog.MenuItem-Open", "Open"),
                EditorResources.getIcon("MENU_OPEN"), createSelectionListener()));
        
        return popup;
    }

    /**
     * Perform the CvsCommit.
     */
    @Override
    protected void onOk() {
    	// The controller is cast back to CvsManager, which holds because the constructor requires
    	// one. The item list and comment text are read as they stand when OK is pressed and handed
    	// to a task that start() launches.
    	new CvsCommitTask((CvsManager) getController(), fileModel.getItems(), commentArea.getText(), getContext()).start();
    }
}
