package app.ui;

public class NetworkCardInfo
{

    /** The interface name. */
    public final String name;

    /** The MAC address. */
    public final byte macBytes[];

    /**
     * Constructor.
     * @param name the interface name
     * @param macBytes the MAC address bytes
     */
    public NetworkCardInfo(String name, byte[] macBytes)
    {
        this.name = name;
        // Keeps the caller's array itself, so later changes to that array show here.
        this.macBytes = macBytes;
    }

    /**
     * Is this a multicast address.
     * @return true if multicast, false otherwise
     */
    public boolean isMulticast()
    {
        // Reads only the first byte, so macBytes must hold at least one byte.
        return (2 & macBytes[0]) != 0;
    }

    /**
     * Is this a locally administered address.
     * @return true if locally administered, false otherwise
     */
    public boolean isLocallyAdministered()
    {
        return (1 & macBytes[0]) != 0;
    }

    /**
     * Get the formatted MAC address.
     * @return the MAC address, bytes separated by '-'
     */
    public String getMacAddress()
    {
        // A dash goes before every group except the first. Six bytes give six groups joined by
        // five dashes, and an empty array gives an empty string.
        StringBuilder sb = new StringBuilder();
        for(int en = 0; en < macBytes.length; en++)
        {
            if (sb.length() > 0)
                sb.append('-');

            sb.append(GuiUtils.toHex2(macBytes[en]));
        }
        return sb.toString();
    }

    /** {@inheritDoc} */
    public String toString()
    {
        return "NetworkCardInfo " + name + " " + getMacAddress();
    }    

}
