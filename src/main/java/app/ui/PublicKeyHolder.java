package app.ui;

import java.security.PublicKey;

/**
 * Holds the PublicKey given at construction and returns it from getPublicKey.
 */
public class PublicKeyHolder {
    private PublicKey publicKey;

    public PublicKeyHolder(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }
}
