/*
 * Holds one PrivateKey and returns the same reference it was given.
 */
package app.ui;

import java.security.PrivateKey;

public class PrivateKeyHolder
{
    private PrivateKey privateKey;

    public PrivateKeyHolder(PrivateKey pk)
    {
        privateKey = pk;
    }

    /** @return the private key */
    public PrivateKey getPrivateKey()
    {
        return privateKey;
    }
}
