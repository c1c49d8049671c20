/*
 * Guards one license against use by several copies at once. checkLicense validates a key through
 * LicenseKeys and, when asked to monitor, starts the single daemon listener and announces the key
 * through UdpNotifier. The thread's run loop receives datagrams on a fixed port, and handle
 * compares each one's sender, company and key with this copy's settings. A match shows the
 * collision dialog on the Swing thread, which either announces again or exits. The shared instance
 * is created under the class lock, and setMonitoring controls whether received packets are handled
 * at all.
 */
package app.ui;

import java.awt.Frame;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Arrays;

import javax.swing.SwingUtilities;

/**
 * Watches for other copies of the program that announce the same license key (UdpNotifier sends
 * the announcements). While monitoring is on, a key seen from another copy brings up the
 * collision dialog: Yes keeps this copy and announces it again, No shuts it down.
 */
public class LicenseBroadcastListener extends NamedThread {

    public static final int LISTEN_PORT = 4446;

    /**
     * The group the announcements go to: the setting license.multicastAddress, this machine when
     * it is not set.
     */
    public static String multicastAddress = System.getProperty("license.multicastAddress", "localhost");

    private static LicenseBroadcastListener instance = null;

    /**
     * Volatile because setMonitoring runs on other threads while the listener thread reads the
     * flag for each packet; packets that arrive while it is false are dropped, not kept for later.
     */
    private volatile boolean monitoring = true;

    /**
     * The running listener, or null before a license check started one.
     */
    public static synchronized LicenseBroadcastListener getInstance() {
        return instance;
    }

    public void setMonitoring(boolean monitoring) {
        this.monitoring = monitoring;
    }

    /**
     * Checks the license key that ends source (after its last "_") against the company. With
     * checkExpiry, a key whose expiry date has passed fails. With monitor, a key that passes is
     * announced to the other copies and the listener is started, named after prefix.
     */
    public static boolean checkLicense(String prefix, String company, String source, boolean monitor, boolean checkExpiry) {
        // Takes the text after the last underscore, or the whole string when there is none,
        // because lastIndexOf gives -1 and the start becomes 0; "acme_ABCD" yields "ABCD".
        String key = source.substring(source.lastIndexOf('_') + 1);
        BinaryRecord info;
        try {
            info = LicenseKeys.getKeyInfo(company, key);
        } catch (LicenseException e) {
            return false;
        }
        // An expiry of 0 means none, so only a positive date earlier than the current time fails.
        if (checkExpiry && info.length > 0 && info.length < System.currentTimeMillis()) {
            return false;
        }
        if (monitor) {
            // The class lock makes the check and the creation one step, so repeated or concurrent
            // calls start one listener; later calls only send another announcement. The daemon
            // flag keeps the blocked receive loop from holding the JVM open.
            synchronized (LicenseBroadcastListener.class) {
                if (instance == null) {
                    instance = new LicenseBroadcastListener();
                    instance.rename(prefix + "license");
                    instance.setDaemon(true);
                    instance.start();
                }
            }
            UdpNotifier.sendMessage(key, company);
        }
        return true;
    }

    @Override
    public void run() {
        try (MulticastSocket socket = new MulticastSocket(LISTEN_PORT)) {
            InetAddress group = InetAddress.getByName(multicastAddress);
            if (group.isMulticastAddress()) {
                // A non-multicast address, such as the default localhost, is not joined; the
                // socket then gets only datagrams sent straight to this port.
                socket.joinGroup(group);
            }
            // One buffer serves every packet, so copying exactly getLength bytes keeps bytes left
            // over from an earlier, longer packet out of handle.
            byte[] buffer = new byte[1024];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                if (monitoring) {
                    handle(Arrays.copyOf(packet.getData(), packet.getLength()));
                }
            }
        } catch (Exception e) {
            // Without the port there is no one to listen to; the program runs on.
        }
    }

    private void handle(byte[] data) {
        final String sender;
        try {
            sender = UdpNotifier.extractFirstField(data);
            // An announcement of our own, or of another key or company, is no collision.
            if (sender.equals(UdpNotifier.PROTOCOL_TAG.toString())
                    || !UdpNotifier.extractSecondField(data).equals(ProductSettings.getLicenseCompany())
                    || !UdpNotifier.extractThirdField(data).equals(ProductSettings.getLicenseKey())) {
                return;
            }
        } catch (RuntimeException e) {
            // Not an announcement.
            return;
        }
        // A one-element array, because the anonymous Runnable can assign only into an effectively
        // final local; it starts at No.
        final int[] answer = { LicenseCollisionDialog.OPTION_NO };
        try {
            // invokeAndWait blocks the listener thread until the user answers, so no further
            // packet is read while the dialog is open.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    answer[0] = LicenseCollisionDialog.showCollisionDialog((Frame) null, sender);
                }
            });
        } catch (Exception e) {
            // If the dialog cannot be run or the wait is interrupted, the packet is ignored and
            // the process keeps running.
            return;
        }
        // Any answer other than OPTION_YES ends the whole process with status 0.
        if (answer[0] == LicenseCollisionDialog.OPTION_YES) {
            UdpNotifier.sendMessage(ProductSettings.getLicenseKey(), ProductSettings.getLicenseCompany());
        } else {
            System.exit(0);
        }
    }
}
