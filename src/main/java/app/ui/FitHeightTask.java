package app.ui;

class FitHeightTask implements Runnable {
	final ModelChangeListener2 listener;
	
	FitHeightTask(ModelChangeListener2 _this) {
		listener = _this;
	}
	
	@Override
	public void run(){
		// listener.parent is read when run executes, not when the task is created.
		listener.parent.fitHeight();
	}
}
