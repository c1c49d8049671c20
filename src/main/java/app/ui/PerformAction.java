package app.ui;

class PerformAction extends VersionHistoryAction {

    final SvnFileActions svnManager;
    
    PerformAction(SvnFileActions svnManager, FileTreeController controller) {
        super(controller);
        this.svnManager = svnManager;
    }

    @Override
    public void perform() {        
        // Opens the manager's current file, not anything taken from the controller.
        svnManager.openFile(svnManager.getFile());
    }
    
}
