/*
 * Schema object for a queue: getName returns the queue name, getQualifier returns the owner name,
 * and getDisplayName returns the shared "Queue" type label rather than the name.
 */
package app.ui;

public class QueueItem extends SchemaObject4 implements Cloneable
{
    public static final String TYPE_LABEL = Messages.get( "type.Queue",
            "Queue" );

    public String ownerName;

    public String _name;

    public QueueItem( String ownerName2, String name2 )
    {
        ownerName = ownerName2;
        _name = name2;
    }

    public String getName()
    {
        return _name;
    }

    public String getQualifier()
    {
        return ownerName;
    }

    public String getDisplayName()
    {
        return TYPE_LABEL;
    }
}
