/*
 * A Runnable with one field; documentTabs is read from the owner when run, not at construction, so
 * later changes to it count.
 */
package app.ui;

/**
 * Moves keyboard focus to the workspace document tabs when run.
 */
class WorkspaceFrameTabsFocusRequester implements Runnable {
	final WorkspaceFrame owner;

	WorkspaceFrameTabsFocusRequester(WorkspaceFrame owner) {
      super();

	  this.owner = owner;
   }

   @Override
   public void run() {
      owner.documentTabs.requestFocus();
   }
}
