/*
 * Sends one signed, encrypted license request to each activation server in turn off the UI thread,
 * keeping the first response that parses as valid. After the loop it always schedules a
 * BatchRunnable on the Swing event thread so the dialog can read the outcome from this task's
 * fields.
 */
package app.ui;

import javax.swing.SwingUtilities;

class ActivationTask implements Runnable {
  final LicenseKeyDialog dialog;

  final String firstArg, secondArg;

  boolean failed;

  String validHost;

  ActivationTask(LicenseKeyDialog d, String one, String two) {
    dialog = d;
    firstArg = one;
    secondArg = two;
    // Starts as true and stays true only if every server call throws before returning a response.
    failed = true;
  }

  @Override
  public void run() {
    // try each server until one returns a valid activation
    for (String url : ActivationClient.getServerUrls()) {
      try {
        String result = ActivationClient.requestActivation(url, PlatformUtils.toHexString(dialog.licenseRequest.signAndEncrypt(false)));
        // Any server answering without an exception clears failed, even when its activation is not
        // valid.
        failed = false;
        if (ActivationClient.parseActivation(result).isValid()) {
          validHost = result;
          break;
        }
      } catch (Exception ex) {
        ServiceLogger.defaultLogger.error("unable to contact " + url + " " + ex.getMessage());
      }
    }
    SwingUtilities.invokeLater(new BatchRunnable(this));
  }
}
