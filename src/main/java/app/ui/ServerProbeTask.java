/*
 * Tries each activation server in turn with the signed, hex-encoded license request, keeps the
 * first valid response in serverUrl, then queues RefreshTask6 on the Swing event thread.
 */
package app.ui;

import javax.swing.SwingUtilities;

class ServerProbeTask implements Runnable {
	final LicenseKeyDialog parent;
	String serverUrl;
	boolean failed;
	
	ServerProbeTask(LicenseKeyDialog parent) {
		this.parent = parent;
		failed = true;
	}
	
	@Override
	public void run(){
		for(String c: ActivationClient.getServerUrls()) {
			try {
				String response = ActivationClient.requestActivation(c, ScriptEngine.toHexString(parent.licenseRequest.signAndEncrypt(false)));
				// Cleared as soon as any server answers, even when its activation is not valid.
				failed = false;
				if (ActivationClient.parseActivation( response ).isValid()) {
					serverUrl = response;
					break;
				}
			} catch(Exception ex){
				ServiceLogger.defaultLogger.error("unable to contact " + c + " " + ex );
			}
		}
		SwingUtilities.invokeLater(new RefreshTask6(this));
	}
}
