/*
 * Database object node built from an ObjectName: it passes the name to the base class, reports
 * ObjectName.TYPE_LABEL as its type, and throws NotImplementedYetException when asked for its
 * schema or database name.
 */
package app.ui;

public class UnsupportedTypeNode extends DatabaseObject implements NodeSource
  {
    private ObjectName objectName;
    
    public UnsupportedTypeNode(ServerConnection serverConn, String dbName, ObjectName objectName)
      {
        super(serverConn, objectName.getName());
        this.objectName = objectName;
      }

    @Override
    public String getTypeName()
      {
        return ObjectName.TYPE_LABEL;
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
