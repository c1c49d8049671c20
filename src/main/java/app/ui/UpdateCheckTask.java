/*
 * Tries each activation server URL in turn with the dialog's signed and encrypted license request.
 * It then hands itself to the Swing event thread through BackgroundRunnable, whether or not any
 * server succeeded.
 */
package app.ui;

import javax.swing.SwingUtilities;

class UpdateCheckTask implements Runnable {

    boolean failed;
    String validUrl;
    final String host;
    final String token;
    final  LicenseKeyDialog dialog;

    UpdateCheckTask( LicenseKeyDialog dialog, String _host, String _token) {
        this.dialog = dialog;
        host = _host;
        token = _token;
        failed = true;
    }

    @Override
    public void run() {

        for (String url : ActivationClient.getServerUrls()) {

            try {

                // The request is signed, encrypted and hex-encoded again for each server tried.
                String hex = PlatformUtils.toHexString(dialog.licenseRequest.signAndEncrypt(false));
                String validUrl = ActivationClient.requestActivation(url, hex);
                // failed turns false as soon as any server answers, even if its reply is not
                // valid.
                failed = false;

                if (ActivationClient.parseActivation(validUrl).isValid()) {
                    // The local validUrl shadows the field, so the qualified name is needed to
                    // store the reply. Only a valid reply is stored, and it also ends the loop.
                    UpdateCheckTask.this.validUrl = validUrl;
                    break;
                }
            } catch (Exception e) {
                // A failing server is logged and the next one is tried; if every server fails,
                // failed stays true and validUrl stays null.
                ServiceLogger.defaultLogger.error("unable to contact " + url + " " + e);
                continue;
            }
        }

        SwingUtilities.invokeLater(new BackgroundRunnable(UpdateCheckTask.this));

    }
}
