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
		// Gives back the buttons that doActivate took, then hands the server's answer on with no
		// exception.
		LicenseKeyDialog d = owner.dialog;
		d.setIdle(d.statusLabel, d.activateButton, d.continueButton, d.proxySettingsButton, d.manualActivateButton);
		d.onActivateResult(owner.host, owner.token, owner.validUrl, null, owner.failed);
	}

}
