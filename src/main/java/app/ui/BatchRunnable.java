package app.ui;

class BatchRunnable implements Runnable
{
	final ActivationTask keyHolder;
	BatchRunnable(ActivationTask keyHolder)
	{
		this.keyHolder = keyHolder;
	}
      @Override
      public void run()
      {
        // Gives back the buttons that doDeactivate took, then hands the server's answer on with
        // no exception.
        LicenseKeyDialog d = keyHolder.dialog;
        d.setIdle(d.deactStatusLabel, d.deactivateButton, d.deactContinueButton, d.deactProxySettingsButton, d.manualDeactivateButton);
        d.onDeactivateResult(keyHolder.firstArg, keyHolder.secondArg, keyHolder.validHost, null, keyHolder.failed);
      }
}
