/*
 * Mutable holder for one cache's name, size figures, mode, status and item list, plus string
 * constants for mode and status values.
 */
package app.ui;

import java.math.BigInteger;
import java.util.ArrayList;

public final class CacheSettings implements Cloneable
{
    public static final String NAME = Messages.get("AFCache.name", "Cache");
    public static final String DEFAULT_MODE = "default";
    public static final String MIXED_MODE = "mixed";
    public static final String LOG_ONLY_MODE = "logonly";
    public static final String STATUS_ACTIVE = "Active";
    public static final String STATUS_PENDING = "Pend/Act";
    public static final String STATUS_ACTIVE_DELETE = "Act/Del";
    public String _name;
    public BigInteger sizeLimit;
    public BigInteger sizeUsed;
    public BigInteger sizeFree;
    public String mode;
    public String status;
    /**
     * Starts as an empty list, so callers can add items without a null check.
     */
    public ArrayList<ObjectRef2> items = new ArrayList<ObjectRef2>();

    public CacheSettings(String name)
    {
        this._name = name;
    }

    public boolean isEmpty()
    {
        // A null or zero-length name makes the settings empty; sizes, mode and items play no part.
        if ((_name == null) || (_name.length() == 0)) {
            return true;
        }
        return false;
    }
}
