/*
 * An abstract message whose subclasses supply validate, encode and decode over a shared string
 * attribute map. signAndEncrypt validates, makes a fresh DESede session key, wraps it with the
 * remote public key, encrypts the encoded body and can sign the ciphertext with the local private
 * key. Output is the wrapped key, then the optional signature, then the ciphertext.
 * decryptAndVerify reads the same layout, checks the signature against the remote public key,
 * decrypts, decodes and validates again. Both ends must use the same sign flag, or the byte
 * offsets will not line up.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base message class.
 */
public abstract class SecureMessage {

	private PublicKeyHolder remoteKeys;
	private PrivateKeyHolder localKeys;

	/**
	 * Package-visible so subclasses can read and fill it in encode and decode.
	 */
	Map<String, String> attributes = new HashMap<String, String>();

	protected abstract void validate() throws SecureCodeException;

	protected abstract byte[] encode() throws UnsupportedEncodingException;

	protected abstract void decode(byte[] serialized) throws SecureCodeException;

	public SecureMessage(PublicKeyHolder remoteKeys, PrivateKeyHolder localKeys) {
		this.remoteKeys = remoteKeys;
		this.localKeys = localKeys;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}
	
	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public byte[] signAndEncrypt(boolean sign) throws SecureCodeException {
		// Called outside the try, so a validation failure reaches the caller as is, without the
		// "Unable to sign and encrypt" wrapping.
		validate();
		try {
			// Create secret key
			KeyHolder keyHolder = new KeyHolder(KeyGeneratorFactory
					.getInstance("DESede").generateKey());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// Encrypt session key with remote public key
			baos.write(KeyStoreUtils.wrapKey(remoteKeys.getPublicKey(),
					keyHolder.getKey()));

			// Encrypt message
			byte[] cipherText = KeyStoreUtils.encrypt(keyHolder.getKey(),
					encode());

			// The signature covers the ciphertext and is written before it, the order
			// decryptAndVerify reads.
			if (sign) {
				// Write signature
				baos.write(KeyStoreUtils.sign(localKeys.getPrivateKey(),
						cipherText));
			}
			
			// Write message data
			baos.write(cipherText);

			return baos.toByteArray();

		} catch (Exception e) {
			throw new SecureCodeException("Unable to sign and encrypt: " + e);
		}
	}

	public void decryptAndVerify(byte[] bytes, boolean verify) throws SecureCodeException {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

			// Read session key
			byte[] sessionKeyBytes = new byte[128];
			// The layout assumes the wrapped session key is exactly 128 bytes.
			bais.read(sessionKeyBytes);

			// Decrypt session key
			KeyHolder keyHolder = new KeyHolder(KeyStoreUtils.unwrapKey(
					localKeys.getPrivateKey(), sessionKeyBytes));

			byte[] clearText;
			if (verify) {

				// Grab signature bytes
				byte[] signature = new byte[128];
				// For a 400-byte message this leaves 400 - 128 - 128 = 144 bytes of ciphertext.
				byte[] cipherText = new byte[bytes.length - sessionKeyBytes.length - signature.length];

				bais.read(signature);
				bais.read(cipherText);
				
				// Verify signature
				if (!KeyStoreUtils.verify(remoteKeys.getPublicKey(), signature,
						cipherText)) {
					throw new SecureCodeException(
							"Digital signature verification failed");
				}

				clearText = KeyStoreUtils.decrypt(keyHolder.getKey(), cipherText);
				
			} else {
				
				// Grab cipher text bytes
				byte[] cipherText = new byte[bytes.length - sessionKeyBytes.length];
				bais.read(cipherText);
	
				clearText = KeyStoreUtils.decrypt(keyHolder.getKey(), cipherText);
			}
			
			// Decode clear text
			decode(clearText);

			// Validate message
			validate();
		} catch (Exception e) {
			throw new SecureCodeException("Unable to decrypt: " + e);
		}
	}

}
