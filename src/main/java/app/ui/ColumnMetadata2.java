/*
 * Column view of a schema object that adds a data type, nullability and an identity flag.
 */
package app.ui;

public interface ColumnMetadata2 extends SchemaObject3
{
    String getDataType();

    boolean isNullable();

    boolean isIdentity();
}
