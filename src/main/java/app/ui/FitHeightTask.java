/*
 * Runnable that, when run, calls fitHeight on the stored listener's parent.
 */
package app.ui;

class FitHeightTask implements Runnable {
	final PrintPreviewDialogVerticalPagesListener listener;
	
	FitHeightTask(PrintPreviewDialogVerticalPagesListener _this) {
		listener = _this;
	}
	
	@Override
	public void run(){
		listener.parent.fitHeight();
	}
}
