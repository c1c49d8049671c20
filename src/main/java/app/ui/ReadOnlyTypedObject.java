/*
 * Tree item for a SegmentItem in a given schema and database, named after the segment and
 * reporting SegmentItem.SEGMENT_TYPE_NAME as its type. The schema and database name getters always
 * throw NotImplementedYetException.
 */
package app.ui;

public class ReadOnlyTypedObject extends SchemaScopedObject implements ObjectTreeItem
{
    private SegmentItem column;
    public ReadOnlyTypedObject(ServerConnection conn, String schema, String database, SegmentItem column)
    {
        // column must be non-null, because its name is read before the field is stored.
        super(conn, schema, database, column.getName());
        this.column = column;
    }

    @Override
    public String getTypeName()
    {
        return SegmentItem.SEGMENT_TYPE_NAME;
    }

    @Override
    public String getSchemaName2()
    {
        throw new NotImplementedYetException();
    }

    @Override
    public String getDatabaseName2()
    {
      throw new NotImplementedYetException();
    }

}
