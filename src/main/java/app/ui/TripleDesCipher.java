/*
 * Three-key DES transform using two ciphers shared by all instances: encryption runs the input
 * through key one, two, then three, and decryption runs key three, two, then one, each stage
 * writing into the next buffer.
 */
package app.ui;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class TripleDesCipher {
	SecretKey first;
	SecretKey second;
	SecretKey third;
	/**
	 * Static and shared, so every use is guarded by the class lock; each pass runs init again with
	 * its own key.
	 */
	private static Cipher outerCipher = null;
	private static Cipher innerCipher = null;

	public TripleDesCipher(SecretKey first, SecretKey second, SecretKey third) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
		// Only the first constructor call creates the ciphers; a failed lookup leaves the field
		// null.
		if (outerCipher == null)
			try {
				outerCipher = Cipher.getInstance("DES/ECB/NoPadding");
			} catch (Exception e) {
				outerCipher = null;
			}
		if (innerCipher == null)
			try {
				innerCipher = Cipher.getInstance("DES/ECB/NoPadding");
			} catch (Exception e) {
				innerCipher = null;
			}
	}

	/**
	 * With NoPadding the input length must be a multiple of 8; a 12-byte input makes doFinal fail,
	 * and this method rethrows that as IllegalStateException.
	 */
	public synchronized byte[] tripleDesTransform(boolean encrypt, byte[] input) {
		synchronized (TripleDesCipher.class) {
		if (outerCipher == null)
			return input;
		if (innerCipher == null)
			return input;
		byte[] buf = new byte[input.length];
		byte[] tmp = new byte[input.length];
		// An empty array is returned as is, before any cipher is touched.
		if (input.length < 1)
			return input;
		try {
			// step 1: key1 when encrypting, key3 when decrypting
			if (encrypt)
				outerCipher.init(Cipher.ENCRYPT_MODE, first);
			else
				outerCipher.init(Cipher.DECRYPT_MODE, third);
			// The output buffer is exactly the input length, since ECB without padding keeps the
			// length unchanged.
			outerCipher.update(input, 0, input.length, buf);
			outerCipher.doFinal();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		try {
			// step 2: key2 in both directions
			if (encrypt)
				innerCipher.init(Cipher.ENCRYPT_MODE, second);
			else
				innerCipher.init(Cipher.DECRYPT_MODE, second);
			innerCipher.update(buf, 0, buf.length, tmp);
			innerCipher.doFinal();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		try {
			// step 3: key3 when encrypting, key1 when decrypting
			if (encrypt)
				outerCipher.init(Cipher.ENCRYPT_MODE, third);
			else
				outerCipher.init(Cipher.DECRYPT_MODE, first);
			// The third stage writes into buf again; the first stage's result is no longer needed
			// once tmp holds the second.
			outerCipher.update(tmp, 0, tmp.length, buf);
			outerCipher.doFinal();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return buf;
		}
	}

}
