package app.ui;

/**
 * Definition of an object to be created.
 */
public final class ObjectDescriptor
    implements Cloneable
{
    /**
     * Object types.
     */
    public static final String TYPE_PROGRAM = "PROGRAM";
    public static final String TYPE_SUBCHAIN = "SUBCHAIN";

    public static final String TYPE_EVENT_SCHEDULE = "EVENT SCHEDULE";

    /**
     * Unknown object type.
     */
    public static final String TYPE_UNDEFINED   = "UNDEFINED";

    /**
     * Name of new object.
     */
    public String name;

    /**
     * Type of new object.
     */
    public String kind;

    /**
     * Description or detail of new object.
     */
    public String detail;

    /*-------------------------------------------------------------------------
    |      METHOD: ObjectDescriptor
    |
    |  Description: Build a new ObjectDescriptor.
    *-----------------------------------------------------------------------*/
    public ObjectDescriptor()
    {
        // The default descriptor uses empty strings and TYPE_UNDEFINED rather than nulls.
        this("", TYPE_UNDEFINED, "");
    }

    /*-------------------------------------------------------------------------
    |      METHOD: ObjectDescriptor
    |
    |  Description: Build a new ObjectDescriptor.
    |
    |   Parameters: name   -> object name.
    |               kind   -> object type.
    |               detail -> object description or detail.
    *-----------------------------------------------------------------------*/
    public ObjectDescriptor(String name, String kind, String detail)
    {
        // Arguments are stored exactly as given, so null values stay null.
        this.name   = name;
        this.kind   = kind;
        this.detail = detail;
    }
}
