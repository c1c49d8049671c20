/*
 * Holds a selected tree node, marked selected on creation, and reads its schema and database when
 * the node is a Table or IndexNode; any other node type gives null from both getters.
 */
package app.ui;

class DatabaseSelection {
    boolean selected;
    NodeItem dbObject;  // selected node

	public DatabaseSelection(NodeItem object) {
        dbObject = object;
        selected = true;
    }

    public String getSchema() {
    	if( dbObject instanceof Table )
    		return ((Table)dbObject).getSchema();
    	else if( dbObject instanceof IndexNode )
    		return ((IndexNode) dbObject).getSchema();
		return null;
    }

    public String getDatabase() {
    	if( dbObject instanceof Table )
    		return ((Table)dbObject).getDatabase();
    	else if( dbObject instanceof IndexNode )
    		return ((IndexNode) dbObject).getDatabase();
		return null;
    }
}
