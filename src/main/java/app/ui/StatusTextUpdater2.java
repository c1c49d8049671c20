/*
 * Stores the value as status text, or as error text when secondary is set, then shows both joined
 * by a space; Connected and Timeout give Connected Timeout.
 */
package app.ui;

class StatusTextUpdater2
implements Runnable {

    final boolean secondary;
    final String value;
    final ConnectPanel panel;

    StatusTextUpdater2(ConnectPanel connectpanel, boolean flag, String s) {
        panel = connectpanel;
        secondary = flag;
        value = s;
    }

    @Override
    public void run() {
        if (!secondary) {
            panel.statusText = value;
        } else {
            panel.errorText = value;
        }
        panel.dbObject.setStatusText(panel.statusText + " " + panel.errorText);
    }
}
