/*
 * getKeyInfo turns a hex key into bytes, takes the first nine as the payload and the rest as the
 * signature, then verifies that signature with the bundled public key over the company name's
 * UTF-8 bytes followed by the payload. On success it builds a BinaryRecord from the payload. Every
 * failure, a bad format included, throws the same invalid-key LicenseException. getLicenseType is
 * a shortcut to the record's mode.
 */
package app.ui;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;

/**
 * Reads a license key. A key is the hex text of its expiry date (8 bytes, milliseconds, 0 for
 * none) and its license type (1 byte), followed by the publisher's signature over the company
 * name and those 9 bytes. The signature is checked with the publisher's public key from the key
 * store the product ships with (the one ActivationService reads); without that key store, no key
 * is accepted.
 */
public class LicenseKeys {

    private static final String PUBLIC_KEYSTORE = "/app/ui/public.keystore";
    private static final String KEY_NAME = "testKey";
    private static final String STORE_PASSWORD = "STORE_PASSWORD";
    private static final int PAYLOAD_LENGTH = 9;

    /**
     * The key's content: name is the company, length the expiry date in milliseconds (0 for none)
     * and mode the license type. Throws when the key was not issued to the company.
     */
    public static BinaryRecord getKeyInfo(String company, String licenseKey) throws LicenseException {
        String title = Messages.get("LicenseKeys.title", "License");
        LicenseException invalid = new LicenseException(LicenseException.TYPE_INVALID, title,
                Messages.get("LicenseKeys.Msg-Invalid", "The license key is not valid for this company name."));
        // After trimming, the pattern needs a non-empty, even number of hex digits, since each
        // byte takes two.
        if (company == null || licenseKey == null || !licenseKey.trim().matches("([0-9A-Fa-f]{2})+")) {
            throw invalid;
        }
        byte[] key = PlatformUtils.hexToBytes(licenseKey.trim().toUpperCase());
        // At least one signature byte must follow the payload: 18 hex digits give exactly 9 bytes
        // and are rejected, while 20 give a 1-byte signature.
        if (key.length <= PAYLOAD_LENGTH) {
            throw invalid;
        }
        byte[] payload = new byte[PAYLOAD_LENGTH];
        byte[] signature = new byte[key.length - PAYLOAD_LENGTH];
        System.arraycopy(key, 0, payload, 0, PAYLOAD_LENGTH);
        System.arraycopy(key, PAYLOAD_LENGTH, signature, 0, signature.length);
        byte[] name = company.trim().getBytes(StandardCharsets.UTF_8);
        // The company is trimmed here and again in the record, so surrounding spaces do not change
        // the bytes that were signed.
        byte[] signed = ByteBuffer.allocate(name.length + PAYLOAD_LENGTH).put(name).put(payload).array();
        try (InputStream in = LicenseKeys.class.getResourceAsStream(PUBLIC_KEYSTORE)) {
            PublicKey publisherKey = KeyStoreUtils.loadPublicKey(in, KEY_NAME, STORE_PASSWORD);
            if (!KeyStoreUtils.verify(publisherKey, signature, signed)) {
                throw invalid;
            }
        } catch (LicenseException e) {
            throw e;
        } catch (Exception e) {
            // A missing or unreadable key store accepts no key.
            throw invalid;
        }
        BinaryRecord info = new BinaryRecord();
        info.name = company.trim();
        // ByteBuffer reads big-endian, so payload byte 0 is the most significant byte of the
        // expiry date.
        info.length = ByteBuffer.wrap(payload).getLong();
        // A Java byte is signed, so type bytes from 0x80 up come back as negative ints.
        info.mode = payload[8];
        info.type = 1;
        return info;
    }

    /**
     * The license type the key carries; throws like getKeyInfo.
     */
    public static int getLicenseType(String company, String licenseKey) throws LicenseException {
        return getKeyInfo(company, licenseKey).mode;
    }
}
