/*
 * Database tree node for the profile's database. Its displayed text is always the fixed
 * SchemaStrings.mySchema label, not the database name passed to the parent.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;

public final class TitledSchemaNode extends DatabaseNode
{
    private static final String TITLE;
    
    static {
        TITLE = SchemaStrings.mySchema;
    }
    
    public TitledSchemaNode(final ConnectionProfile connectionProfile, final Connection connection) {
        super(connectionProfile, connection, connectionProfile.getDatabase());
    }
    
    public String toString() {
        return TitledSchemaNode.TITLE;
    }
}
