/*
 * A runnable that stores a value into the runner's fileName, or into outputPath when the flag is
 * true. It then shows both values, joined by a space, as the host's status text.
 */
package app.ui;

class StatusUpdater implements Runnable {
	final boolean second;
	final String val;
	final ProcedureScriptRunner host;
	StatusUpdater(ProcedureScriptRunner runner, boolean br, String sv) {
		host=runner;
		second=br;
		val = sv;
	}
	public void run() {
		if( !second ) { host.fileName = val; }
		else { host.outputPath = val; }
		host.host.setStatusText(host.fileName+" "+host.outputPath);
	}
}
