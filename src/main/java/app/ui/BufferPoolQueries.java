/*
 * Reads buffer pool definitions from the Db2 LUW catalog view SYSCAT.BUFFERPOOLS into PoolEntry
 * objects, one per row. listBufferPools passes a null name to get every pool. findBufferPool
 * passes a name and keeps only the first row. Both go through queryBufferPools, which builds the
 * SQL, binds the optional name and maps each column. Profiles that are not Db2 LUW get an empty
 * list without the connection being used.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class BufferPoolQueries extends ManagerHolder
{
    public static ArrayList listBufferPools( ConnectionProfile cp, Connection conn )
    {
        return( queryBufferPools( cp, conn, null ));
    }
    
    /**
     * Returns null when the list is empty: no pool has that name, the profile is not Db2 LUW, or
     * the query failed before its first row.
     */
    public static PoolEntry findBufferPool( ConnectionProfile cp, Connection conn, String bufferPoolName )
    {
        ArrayList pools = queryBufferPools( cp, conn, bufferPoolName );
        return( pools == null || pools.size() == 0 ? null : (PoolEntry) pools.get( 0 ));
    }
    
    /**
     * A null name lists every pool, sorted by BPNAME. Never returns null. On SQLException the
     * error goes to manager.logError, and the rows read so far are returned.
     */
    public static ArrayList queryBufferPools( ConnectionProfile cp, Connection conn, String bufferPoolName )
    {
        PoolEntry pool;
        ArrayList pools;
        String sql;
        
        pools = new ArrayList();
        // Any other profile skips the query and returns the empty list created above.
        if( cp.isDb2Luw() )
        {
            PreparedStatement ps = null;
            ResultSet rs = null;
            try
            {
                //older catalogs get constant values for the page group and block columns
                String sqlVar = cp.isDb2LuwVersion( ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0 ) ? 
                    "SELECT BPNAME, BUFFERPOOLID, '' DBPGNAME, NPAGES, PAGESIZE, ESTORE, 0 NUMBLOCKPAGES, 0 BLOCKSIZE, NGNAME " :
                    "SELECT BPNAME, BUFFERPOOLID, DBPGNAME, NPAGES, PAGESIZE, ESTORE, NUMBLOCKPAGES, BLOCKSIZE, NGNAME ";
                sql = sqlVar + 
                    "FROM SYSCAT.BUFFERPOOLS ";
                if( bufferPoolName != null )
                {
                    sql += "WHERE BPNAME = ? ";
                }
                // ORDER BY is appended after the optional WHERE, so with a name the text ends in
                // "FROM SYSCAT.BUFFERPOOLS WHERE BPNAME = ? order by BPNAME ".
                ps = conn.prepareStatement( sql + "order by BPNAME " );
                // The name is bound only when the placeholder was added, keeping one bind per "?".
                if( bufferPoolName != null )
                {
                    ps.setString( 1, bufferPoolName );
                }
                rs = ps.executeQuery();
                while( rs.next() )
                {
                    pool = new PoolEntry();
                    pool.label = rs.getString( 1 );
                    pool.bufferPoolId = rs.getString( 2 );
                    pool.dbPartitionGroup = rs.getString( 3 );
                    // getInt reads a SQL NULL as 0, so missing numeric columns show up as zero.
                    pool.pages = rs.getInt( 4 );
                    pool.pageSize = rs.getInt( 5 );
                    String eStorage = rs.getString( 6 );
                    // ESTORE is trimmed of padding; a null value stays null.
                    if( eStorage != null ) eStorage = eStorage.trim();
                    pool.extendedStorage = eStorage;
                    pool.numBlockPages = rs.getInt( 7 );
                    pool.blockSize = rs.getInt( 8 );
                    pool.groupName = rs.getString( 9 );
                    pools.add( pool );
                }
            }
            catch( SQLException sx )
            {
                manager.logError(sx);
            }
            finally
            {
                // rs or ps may still be null here when prepare or execute failed; the finally
                // block runs on both paths and closes the result set before its statement.
                GuiUtils.close( rs );
                GuiUtils.close( ps );
            }
        }
        return( pools );
    }
}
