package app.ui;

class BackgroundRunnable implements Runnable {
	final UpdateCheckTask owner;


	/**
	 * Constructor
	 */
	BackgroundRunnable(final UpdateCheckTask owner) {
		this.owner = owner;
	}


	@Override
	public void run() {
		// Previous values are restored first, so the new result shown next, with details left
		// null, takes effect last.
		owner.dialog.restoreFields(owner.dialog.lastHost, owner.dialog.lastToken, 
			owner.dialog.lastUrl, owner.dialog.lastDetails, owner.dialog.lastFailed);
		owner.dialog.showResult(owner.host, owner.token, 
			owner.validUrl, null, owner.failed);
	}

}
