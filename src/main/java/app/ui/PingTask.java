/*
 * Tests whether a host and port accept a TCP connection and reports the outcome in the ping
 * dialog. run does the blocking socket work, while show hands each result to the Swing event
 * thread, where the dialog's labels are updated.
 */
package app.ui;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.swing.SwingUtilities;

class PingTask implements Runnable {
    final String host;
    final String port;
    final PingDialog owner;

    PingTask(final PingDialog owner, final String host, final String port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        final Socket s = new Socket();
        try {
            // A non-numeric port, an unresolvable host and a refused or timed-out connect all
            // throw and end in the failure message.
            final SocketAddress address = new InetSocketAddress(this.host, Integer.parseInt(this.port));
            s.connect(address, PingDialog.TIMEOUT);
            this.show("<html>" + Messages.getFormatted("PingDialog.Msg-PingSucceeded", "A test to establish a simple socket connection SUCCEEDED on {0}:{1}.", this.host, this.port) + "<br><br>" + Messages.get("PingDialog.Msg-ServerIsListening", "Your server is listening or accepting connections on this host and port.") + "</html>", "CORE_INFORM");
        }
        catch (Exception e) {
            this.show("<html>" + Messages.getFormatted("PingDialog.Msg-PingFailed", "A test to establish a simple socket connection FAILED on {0}:{1}.", this.host, this.port) + "<br><br>" + Messages.get("PingDialog.Msg-ServerIsNotListening", "Your server is not listening or accepting connections on this host and port.") + "</html>", "CORE_ERROR");
        }
        finally {
            // The socket is closed on both outcomes; errors from close are ignored so they cannot
            // replace the reported result.
            try {
                s.close();
            }
            catch (Exception ex) {}
        }
    }

    private void show(final String message, final String iconName) {
        // invokeLater is needed because Swing components must be changed only on the event
        // dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                PingTask.this.owner.messageLabel.setText(message);
                PingTask.this.owner.iconLabel.setIcon(EditorResources.getIcon(iconName));
            }
        });
    }
}
