/*
 * Wraps one Key, which callers read through getKey; there is no setter.
 */
package app.ui;

import java.security.Key;

/**
 * Holds one message session key, which only the constructor sets.
 */
public class KeyHolder {
    private Key key;

    public KeyHolder(Key key) {
        this.key = key;
    }

    public Key getKey() {
        return key;
    }
}
