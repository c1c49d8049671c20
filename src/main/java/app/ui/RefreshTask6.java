package app.ui;

class RefreshTask6 implements Runnable {

    final ServerProbeTask holder;

    RefreshTask6(ServerProbeTask task) {
        this.holder = task;
    }

    public void run() {
        // Options are restored before the probe result is shown, with null as the second argument.
        holder.parent.restoreOptions(holder.parent.option1, holder.parent.option2, holder.parent.option3, holder.parent.option4);
        holder.parent.showProbeResult(holder.serverUrl, null, holder.failed);
    }
}
