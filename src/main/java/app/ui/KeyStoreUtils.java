/*
 * Static helpers for a two-layer scheme. RSA key pairs are generated into keystore files and
 * loaded back, then used to sign and verify data and to wrap and unwrap DESede secret keys. The
 * secret keys encrypt and decrypt byte arrays through cipher streams. A round trip is encrypt with
 * a secret key, wrapKey that key with the public key, and later unwrapKey it with the private key
 * before calling decrypt. Checked failures during key generation are rethrown unchecked.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import sun.security.tools.keytool.CertAndKeyGen;
import sun.security.x509.X500Name;

public class KeyStoreUtils {
    /**
     * Used as the bulk cipher in encrypt and decrypt and as the algorithm given to unwrapped keys,
     * so those three must agree.
     */
    public static final String DES_ALGORITHM = "DESede";
    public static final String RSA_ALGORITHM = "RSA";
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
    public static final String KEY_ALGORITHM = "RSA";
    /**
     * Applied to both the KeyPairGenerator and CertAndKeyGen in generateKeyStores.
     */
    public static final int KEY_SIZE = 512;
    public static final String CERT_SIGNATURE_ALGORITHM = "MD5WithRSA";

    public static void generateKeyStores(File publicKeystore, File privateKeystore) {
        try {
        // One in-memory JCEKS store is created empty (null stream) and then written out twice,
        // once for each file.
        KeyStore ks = KeyStore.getInstance("JCEKS");
            char[] initPassword = "KEYSTORE_PASSWORD".toCharArray();
        ks.load(null, initPassword);

        // generate keys
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        keyGen.initialize(KEY_SIZE);
        java.security.KeyPair kp = keyGen.genKeyPair();
        java.security.PublicKey publicKey = kp.getPublic();

            // Converted to seconds for getSelfCertificate: 300 * 24 * 60 * 60 = 25,920,000.
            int daysValidity = 300;
        X509Certificate chain[] = new X509Certificate[1];

        CertAndKeyGen certgen = new CertAndKeyGen(KEY_ALGORITHM, CERT_SIGNATURE_ALGORITHM);
        X500Name x500Name = new X500Name("Tester", "Test Unit", "Example Org", "JKL", "KS", "FI");
        // The stored private key and its self-signed certificate both come from this generator. A
        // private-key entry must be given a certificate chain.
        certgen.generate(KEY_SIZE);
        chain[0] = certgen.getSelfCertificate(x500Name, daysValidity * 24 * 60 * 60);
        PrivateKey privateKey = certgen.getPrivateKey();
        Certificate chain2[] = null;

        char[] keypass = "KEY_PASSWORD".toCharArray();

        ks.setKeyEntry("testKey", privateKey, keypass, chain);

            // The private store is written before the testKey entry is replaced below. Swapping
            // the two steps would put the replacement entry in both files.
            FileOutputStream fos = new FileOutputStream(privateKeystore);
            char[] storePassword = "STORE_PASSWORD".toCharArray();
        ks.store(fos, storePassword);
        fos.close();

        // Overwrites the same alias, so the second file holds only this entry.
        ks.setKeyEntry("testKey", publicKey, keypass, null);

        fos = new FileOutputStream(publicKeystore);
        ks.store(fos, storePassword);
        fos.close();
        } catch(Throwable t) {
            // sneakyThrow never returns; the throw keyword is there only so the compiler accepts
            // the catch block.
            throw sneakyThrow(t);
        }
    }

    public static PrivateKey loadPrivateKey(File keystoreFile, String keyName, String keystorePassword,
            String privateKeyPassword) throws IOException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException {
        return loadPrivateKey(new FileInputStream(keystoreFile), keyName, keystorePassword, privateKeyPassword);
    }

    public static PrivateKey loadPrivateKey(InputStream is, String keyName, String keystorePassword,
            String privateKeyPassword) throws IOException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException {
        // Null is rejected explicitly because KeyStore.load treats a null stream as a request for
        // a new empty store.
        if (is == null) {
            throw new IllegalArgumentException("Invalid keystore");
        }
        // Uses the platform default keystore type, so the stream must be in that format.
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(is, keystorePassword.toCharArray());
        // getKey returns null for an unknown alias, and that null is returned as is. A secret-key
        // entry would fail the cast.
        return (PrivateKey) ks.getKey(keyName, privateKeyPassword.toCharArray());
    }

    public static PublicKey loadPublicKey(File keystoreFile, String keyName, String keystorePassword) throws IOException,
            KeyStoreException, NoSuchAlgorithmException, CertificateException {
        return loadPublicKey(new FileInputStream(keystoreFile), keyName, keystorePassword);
    }

    public static PublicKey loadPublicKey(InputStream is, String keyName, String keystorePassword) throws IOException,
            KeyStoreException, NoSuchAlgorithmException, CertificateException {
        if (is == null) {
            throw new IllegalArgumentException("Invalid keystore");
        }
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(is, keystorePassword.toCharArray());
        // The alias must name a certificate; otherwise getCertificate returns null and the next
        // line throws NullPointerException.
        Certificate cert = ks.getCertificate(keyName);
        return cert.getPublicKey();
    }

    public static byte[] encrypt(Key key, byte[] data) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // No mode or padding is named, so the provider's default transformation for DESede
        // applies. The key must be a DESede secret key, or init throws InvalidKeyException.
        Cipher cipher = Cipher.getInstance(DES_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        CipherOutputStream cos = new CipherOutputStream(baos, cipher);
        cos.write(data);
        // close runs the cipher's final step and writes the last padded block, so it must come
        // before toByteArray. With the SunJCE default padding, 20 plaintext bytes come out as 24.
        cos.close();
        return baos.toByteArray();
    }

    public static byte[] sign(PrivateKey key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            SignatureException {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(key);
        // The whole array goes into one update, so verify must be given exactly the same bytes.
        signature.update(data);
        return signature.sign();
    }

    public static byte[] wrapKey(PublicKey key, Key secret) throws InvalidKeyException, NoSuchAlgorithmException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
        cipher.init(Cipher.WRAP_MODE, key);
        // Encrypts the encoded secret key with the RSA public key; the returned bytes are the
        // input unwrapKey expects.
        return cipher.wrap(secret);
    }

    public static byte[] decrypt(Key key, byte[] data) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Cipher cipher = Cipher.getInstance(DES_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        // CipherInputStream finishes the cipher when the input ends, which strips the padding: the
        // 24 bytes from the encrypt example read back as 20.
        CipherInputStream cis = new CipherInputStream(bais, cipher);
        while (true) {
            // A fresh 128-byte buffer is used on each pass, and only its first count bytes are
            // copied out.
            byte[] buffer = new byte[128];
            int count = cis.read(buffer);
            if (count == -1) {
            break; }
            baos.write(buffer, 0, count);
        }
        return baos.toByteArray();
    }

    public static boolean verify(PublicKey key, byte[] signatureData, byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, SignatureException {
        Signature signture = Signature.getInstance(SIGNATURE_ALGORITHM);
        signture.initVerify(key);
        signture.update(data);
        // Returns false when the signature does not match data; a malformed signature can throw
        // SignatureException instead.
        return signture.verify(signatureData);
    }

    public static Key unwrapKey(PrivateKey key, byte[] wrapped) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
        cipher.init(Cipher.UNWRAP_MODE, key);
        // Rebuilds the unwrapped bytes as a DESede secret key, the form that encrypt and decrypt
        // expect.
        return cipher.unwrap(wrapped, DES_ALGORITHM, Cipher.SECRET_KEY);
    }

    /**
     * Casting to the type variable is erased to a no-op, so checked throwables escape without
     * being declared. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
