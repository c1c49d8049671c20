/*
 * Lists the database's sessions in the schema tree and as a table. getQuery reads five columns
 * from DBC.SessionInfo in session order. mapRow turns each row into a ConnectionProcessNode whose
 * label combines the session number, user, host id and default database. createTableModel does not
 * reuse that query: it asks SessionQuery.listAllSessions for the session records and wraps them in
 * a TDProcessInfoTableModel.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Tree folder listing sessions, one node per row of getQuery.
 */
public final class TDProcessInfoFolder extends SchemaFolderList {
    public final ConnectionProfile	context;

    public TDProcessInfoFolder( ConnectionProfile context, Connection conn) {
        super( SchemaStrings.sessionInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO",
                context, conn, "");		//$NON-NLS-1$

        // Holds the same profile that is given to the superclass, and is passed to each
        // ConnectionProcessNode and to SessionQuery together with the inherited _conn.
        this.context = context;
    }

    @Override
    public String toString() {
        return SchemaStrings.sessionInfo;
    }

    @Override
    public String getQuery() {
        // Column order here must match the index order read in mapRow.
        return "SELECT SessionNo, UserName, AccountName, DefaultDatabase, LogicalHostId FROM DBC.SessionInfo ORDER BY SessionNo";
    }

    /**
     * Returns null when the row cannot be read or its user name is null, so such rows get no node.
     */
    @Override
    public BaseTreeNode mapRow(ResultSet set) {
        String			user			= null;
        String			account			= null;
        String			database		= null;
        // Stays -1 only when the read fails, and in that case no node is built anyway.
        int				logicalHostId	= -1;
        int				sessionNumber	= -1;
        BaseTreeNode		node			= null;
        int				columnNum;
        String			desc;
        
        try {
            columnNum = 0;
            // Columns are read by position, 1 through 5, matching the SELECT list.
            sessionNumber	= set.getInt(++columnNum);
            user			= set.getString(++columnNum);
            account			= set.getString(++columnNum);
            database		= set.getString(++columnNum);
            logicalHostId	= set.getInt(++columnNum);
            
            if( user != null) 
            {
                user	= user.trim();
            }
            
            // A null database stays null and appears as the text null in the label built below.
            if( database != null)
            {
                database = database.trim();
            }
        }
        catch( Exception e)
        {
            // Clearing user marks the row as unusable, so no node is built below.
            user		= null;
        }
        
        if( user != null)
        {
            // Example: session 12, user "BOB", host 3, database "DB1" gives "12 - BOB(3) - DB1".
            desc	= "" + sessionNumber + " - " + user + "(" + logicalHostId + ") - " +
                    database;
            // The session number in text form becomes the node's identifier.
            node	= new ConnectionProcessNode( context, _conn, String.valueOf( sessionNumber), desc);
        }
        
        return node;
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList		processes	= null;
        
        // The list must hold RecordData elements, since TDProcessInfoTableModel casts every row to
        // that type.
        processes					= SessionQuery.listAllSessions( context, _conn);
        
        return new TDProcessInfoTableModel( processes);
    }
}
