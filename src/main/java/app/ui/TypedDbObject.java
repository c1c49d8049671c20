package app.ui;

/**
 * Extension of {@link DatabaseObjectNode} that carries an object type.
 */
public class TypedDbObject extends DatabaseObjectNode implements ScriptableTarget {

    private QueueItem objectType;
    
    public TypedDbObject(ServerConnection sc, String schema, String database, QueueItem _objectType) {
    	super(sc, schema, database, _objectType.getName());
    	this.objectType = _objectType;
    }
    
    @Override
	public String getTypeName() {
		// Returns the static label from QueueItem, the same for every instance.
		return QueueItem.TYPE_LABEL;
	}
    
    /**
	 * The schema in which the object is contained. Not implemented.
	 */
	@Override
	public String getSchemaName2() {
		// Both name getters always throw, so callers must not ask this node for schema or
		// database.
		throw new NotImplementedYetException();
	}

	/**
	 * The database in which the object is contained. Not implemented.
	 */
	@Override
	public String getDatabaseName2() {
		throw new NotImplementedYetException();
	}
}
