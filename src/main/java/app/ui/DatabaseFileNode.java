package app.ui;

public class DatabaseFileNode
    extends DatabaseObject
    implements SqlSourceMarker {
    
	private FileSpec fileInfo;
    
    public DatabaseFileNode(ServerConnection dbInfo, FileSpec fileInfo) {
        // The node is named by the file's logical name, so fileInfo must not be null.
        super(dbInfo, fileInfo.logicalName);
        this.fileInfo = fileInfo;
    }
    
    public String getTypeName() {
        return Messages.get("DSDatabaseFile.name", "Database File");
    }
    
	/**
	 * Schema and database names are not supported for this node; calling either getter throws.
	 */
	@Override
    public String getSchemaName2() {
        throw new NotImplementedYetException();
    }
    
	@Override
    public String getDatabaseName2() {
        throw new NotImplementedYetException();
    }

}
