/*
 * Runnable that returns keyboard focus to the package editor's visible text pane. The pane is
 * chosen by the tab selected when run executes, not when the task was queued.
 */
package app.ui;

class PackageEditorPanelFocusRequestTask implements Runnable
{
    /**
     * Kept so that run can ask the panel which tab is showing.
     */
    final PackageEditorPanel owner;
    
    PackageEditorPanelFocusRequestTask(final PackageEditorPanel owner) {
        this.owner = owner;
    }
    
    /**
     * Focuses the spec editor or the body editor, whichever tab is selected when this runs.
     */
    public void run() {
        if (this.owner.isSpecTabSelected()) {
            this.owner.getEditorPane().requestFocus();
        }
        else {
            this.owner.bodyEditor.getEditorPane2().requestFocus();
        }
    }
}
