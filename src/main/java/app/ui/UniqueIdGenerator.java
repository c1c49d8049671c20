/*
 * Builds identifiers by feeding MD5 the local host string, the current time in milliseconds and a
 * random nonce, joined with colons. A Uuid is returned holding both that joined text and its
 * digest as lowercase hex.
 */
package app.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class UniqueIdGenerator {
	// members 
	private static Random random;
	private static SecureRandom secureRandom = new SecureRandom();
	private static String hostInfo;

/////////////////////////////////////////////////////////////////////
	// METHOD: static - 
	//////////////////////////////////////////////////////////////////
	static { 
		// Runs once, when the class loads. generateId(false) draws its nonce from this Random,
		// which is seeded from SecureRandom, while generateId(true) draws from SecureRandom
		// directly.
		long seed = secureRandom.nextLong();
		random = new Random( seed); 
		try {
			hostInfo = InetAddress.getLocalHost().toString(); 
		} catch ( UnknownHostException e) {
			// If the local host cannot be resolved, the literal "localhost" stands in for the host
			// part of every id.
			hostInfo = "localhost";
		}
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: generateId( boolean) - 
	//////////////////////////////////////////////////////////////////
	public static Uuid generateId( boolean secure) {
		String sBuffer = "";
		String shortFormatString = "";

		MessageDigest md5 = null;
		StringBuilder sb = new StringBuilder();

		try {
			md5 = MessageDigest.getInstance( "MD5");
		} catch ( NoSuchAlgorithmException nsae) {
			System.out.println( "Error: " + nsae);
		}

		try {
			long timeStamp = System.currentTimeMillis();
			long nonce = secure ? secureRandom.nextLong() : random.nextLong();

			sb.append( hostInfo);
			sb.append( ":");
			sb.append( Long.toString( timeStamp));
			sb.append( ":");
			sb.append( Long.toString( nonce));
			sBuffer = sb.toString();

			md5.update( sBuffer.getBytes());
			byte[] array = md5.digest();

			sb = new StringBuilder();
			for ( int j=0; j<array.length; ++j) {
				// Masking turns a signed byte such as -1 into 255. The zero pad makes a value
				// under 16 come out as two digits, for example 10 becomes "0a". Each of the 16
				// digest bytes therefore gives exactly two hex digits, 32 in all.
				int b = array[j] & 0xFF;

				if ( b < 0x10)
					sb.append( '0');
				sb.append( Integer.toHexString( b));
			}
			shortFormatString = sb.toString();
		} catch ( Exception e) {
			System.out.println( "Error:" + e);
		}

		// Both strings start empty. If an exception was caught, the Uuid carries empty or partly
		// built text instead of the call failing.
		return new Uuid( sBuffer, shortFormatString);
	}

/////////////////////////////////////////////////////////////////////
	// METHOD: get() - 
	//////////////////////////////////////////////////////////////////
	public static String get() {
		// Always uses the SecureRandom nonce.
		return generateId( true).toString();
	}

}
