/*
 * A plain holder of three strings; the constructor arguments go by position into schema, name and
 * type.
 */
package app.ui;

public class ObjectReference2
{
    public String schema;
    public String name;
    public String type;

    public ObjectReference2(String type, String schema2, String object)
    {
        this.schema = type;
        this.name = schema2;
        this.type = object;
    }
}
