package app.ui;

class RefreshTask6 implements Runnable {

    final ServerProbeTask holder;

    RefreshTask6(ServerProbeTask task) {
        this.holder = task;
    }

    public void run() {
        // Gives back the buttons that doEvaluate took, then hands the server's answer on with no
        // exception.
        LicenseKeyDialog d = holder.parent;
        d.setIdle(d.evalStatusLabel, d.requestTrialButton, d.evalProxySettingsButton, d.manualEvaluateButton);
        d.onEvaluateResult(holder.serverUrl, null, holder.failed);
    }
}
