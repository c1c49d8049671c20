/*
 * Sends a notification over UDP multicast, and packs or unpacks its payload. sendMessage asks
 * LicenseKeys for the message's license type and, unless that type is 2 or cannot be read, builds
 * a packet with buildPacket and sends it once. A packet is a three-byte header of field lengths
 * followed by the protocol tag, the sender string and the message, and the three extract methods
 * read those fields back.
 */
package app.ui;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpNotifier {
	public static final int BROADCAST_PORT = 4445;
	/**
	 * Initialized once at class load, so every packet built in one run starts with the same tag
	 * text.
	 */
	public static final Uuid PROTOCOL_TAG = UniqueIdGenerator.generateId(true);
	/**
	 * Bytes 0, 1 and 2 hold the lengths of the tag, the sender and the message, and field data
	 * starts right after them.
	 */
	private static final int PREFIX_LENGTH_INDEX = 0;
	private static final int SECOND_LENGTH_INDEX = 1;
	private static final int THIRD_LENGTH_INDEX = 2;
	private static final int HEADER_SIZE = 3;

    public static void sendMessage(String message, String me) {
        // A null or empty message sends nothing.
        if(message == null || message.length() == 0) {
            return ;
        }

        // No notification for license type 2 or when the type cannot be read.
        boolean reducedConnection = true;
    	try {
    		reducedConnection = LicenseKeys.getLicenseType(me, message) == 2;
    	} catch (Exception e) {
    		reducedConnection = true;
    	}

        if(reducedConnection == true) {
            return ;
        }

        try {
            // The socket is bound locally to BROADCAST_PORT while the packet goes to port 4446 of
            // the multicast group; any IOException, including a failed bind, ends the send
            // silently.
            DatagramSocket socket = new DatagramSocket(BROADCAST_PORT);
            InetAddress group = InetAddress.getByName(LicenseBroadcastListener.multicastAddress);

            byte[] sendBytes = buildPacket(message, me);
            DatagramPacket packet = new DatagramPacket(sendBytes, sendBytes.length, group, 4446);

            socket.send(packet);
            socket.close();

        } catch (IOException e) {
        }
    }

    /**
     * Fields go in the order tag, me, message, which differs from the parameter order, so
     * extractSecondField returns me and extractThirdField returns the message.
     */
    public static byte[] buildPacket(String message, String me) {
        byte[] p1 = PROTOCOL_TAG.toString().getBytes();
    	byte[] p3 = message.getBytes();
        byte[] p2 = me.getBytes();
    	// Lengths are byte counts in the platform default charset, one header byte each, so only
    	// fields up to 255 bytes can be described; for example, sizes 4, 3 and 5 give a 15-byte
    	// array with data starting at 3, 7 and 10.
    	byte[] sendBytes = new byte[HEADER_SIZE + p1.length + p2.length + p3.length];
		//set the lengths
		sendBytes[PREFIX_LENGTH_INDEX] = (byte)(p1.length & 0xff);
		sendBytes[SECOND_LENGTH_INDEX] = (byte)(p2.length & 0xff);
		sendBytes[THIRD_LENGTH_INDEX] = (byte)(p3.length & 0xff);
		//copy in the field data
		int index1 = HEADER_SIZE;
		int index2 = HEADER_SIZE + p1.length;
		int index3 = HEADER_SIZE + p1.length + p2.length;
		System.arraycopy(p1, 0, sendBytes, index1, p1.length);
		System.arraycopy(p2, 0, sendBytes, index2, p2.length);
		System.arraycopy(p3, 0, sendBytes, index3, p3.length);
		return sendBytes;
    }

    public static String extractFirstField(byte[] rawData) {
        String result = null;
        // Only null and empty input are turned away; the header and the whole field range must
        // also be present, or arraycopy throws IndexOutOfBoundsException.
        if(rawData != null && rawData.length >= 1) {
        	int index1 = HEADER_SIZE;
        	// The & 0xff turns the signed byte back into 0 to 255; for example, a stored -56 reads
        	// as 200.
        	int length1 = rawData[PREFIX_LENGTH_INDEX] & 0xff;
            byte[] record1 = new byte[length1];
            System.arraycopy(rawData, index1, record1, 0, length1);

            result = new String(record1).trim();
        }
        return result;
    }

    public static String extractThirdField(byte[] rawData) {
        String result = null;
        if(rawData != null && rawData.length >= 1) {
        	int length1 = rawData[PREFIX_LENGTH_INDEX] & 0xff;
            int length2 = rawData[SECOND_LENGTH_INDEX] & 0xff;
            int length3 = rawData[THIRD_LENGTH_INDEX] & 0xff;
            // The third field starts after the header and the first two fields; with lengths 4 and
            // 3 it begins at index 10.
            int index3 = HEADER_SIZE + length1 + length2;
            byte[] record3 = new byte[length3];
            System.arraycopy(rawData, index3, record3, 0, length3);

            result = new String(record3).trim();
        }
        return result;
    }

    public static String extractSecondField(byte[] rawData) {
        String result = null;
        if(rawData != null && rawData.length >= 1) {
        	int length1 = rawData[PREFIX_LENGTH_INDEX] & 0xff;
            int length2 = rawData[SECOND_LENGTH_INDEX] & 0xff;
            int index2 = HEADER_SIZE + length1;
            byte[] record2 = new byte[length2];
            System.arraycopy(rawData, index2, record2, 0, length2);

            result = new String(record2).trim();
        }
        return result;
    }
}
