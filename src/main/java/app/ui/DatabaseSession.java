/*
 * Declares what a database session offers: a version string, arrays of schema and table entries
 * (tables per schema name, with a reload flag), single lookups keyed by string identifiers,
 * metadata, a connection store and exit.
 */
package app.ui;

public interface DatabaseSession {

    public String getVersion();

    public DatabaseConnection[] listSchemaNodes();
    
    public DatabaseConnection[] listTables(String schemaName, boolean reload);  
    
    public DatabaseConnection getTable(String tableId);
    
    public app.ui.DatabaseConnection getColumn(String buildId, String param1);
    
    public app.ui.ResultProvider getView(String buildId);
    
    public app.ui.ObjectVisitor2 getIndex(String discoverIndexId);
    
    public app.ui.ScriptOptions getMetadata();

    public app.ui.MessageSink getSequence(String buildId);
    
    public void exit();

    public app.ui.Formatter2 getConnectionStore();

    public app.ui.ResultSetBuffer getProcedure(String buildId);
}
