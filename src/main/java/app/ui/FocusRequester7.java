package app.ui;

/**
 * Moves keyboard focus to the workspace document tabs when run.
 */
class FocusRequester7 implements Runnable {
	final WorkspaceFrame owner;

	FocusRequester7(WorkspaceFrame owner) {
      super();

	  this.owner = owner;
   }

   @Override
   public void run() {
      owner.documentTabs.requestFocus();
   }
}
