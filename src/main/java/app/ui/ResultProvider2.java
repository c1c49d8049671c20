/*
 * Result provider adding column definitions, a data source and index text providers to
 * SchemaObject3.
 */
package app.ui;

public interface ResultProvider2 extends SchemaObject3 {
    ColumnMetadata2[] getColumnDefs();
    
    Object getDataSource();
    
    TextProvider[] getIndexes();
}
