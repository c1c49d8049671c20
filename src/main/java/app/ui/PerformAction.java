/*
 * Version history action whose perform step asks the FileDialogHost to open the file it currently
 * reports from getFile.
 */
package app.ui;

class PerformAction extends VersionHistoryAction {

    final FileDialogHost svnManager;
    
    PerformAction(FileDialogHost svnManager, FileTreeController controller) {
        super(controller);
        this.svnManager = svnManager;
    }

    @Override
    public void perform() {        
        svnManager.openFile(svnManager.getFile());
    }
    
}
