/*
 * Lists Oracle objects of type JAVA SOURCE for a connection, optionally filtered by owner and by
 * name, and wraps each row as a JavaSourceObject. Both public methods read the profile's usedba
 * property to choose between the DBA and ALL dictionary views, then share queryJavaSources.
 * findJavaSource keeps only the first row of that sorted list. For profiles other than Oracle the
 * branch is empty, so an empty list comes back.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class JavaSourceQuery extends ManagerHolder {
	
	public static ArrayList listJavaSources(
			ConnectionProfile prof, Connection conn, String db,
			String owner) {
		
		// DBA views are used only on Oracle with the property set; the flag defaults to false when
		// the property is absent.
		boolean useDBA = prof.isOracle() && prof.getPropertyBool(
			"property.usedba", false);

		return queryJavaSources(
			prof, conn, db, owner, 
			null, useDBA);
	}

	public static JavaSourceObject findJavaSource(
			ConnectionProfile prof, Connection conn, String db,
			String owner, String name) {
		
		boolean useDBA = prof.isOracle() && prof.getPropertyBool(
			"property.usedba", false);

		ArrayList java = queryJavaSources(
			prof, conn, db, owner, 
			name, useDBA);
		
		JavaSourceObject uso = null;
		
		// Null comes back when no row matched or when the query failed before any row was read.
		if (java == null || java.size() == 0)
			return uso;
		
		uso = (JavaSourceObject) java.get(0);
		
		return uso;
	}
	
	private static ArrayList queryJavaSources(
			ConnectionProfile prof, Connection conn, String db,
			String owner, String name, boolean useDBA) {

		ArrayList list = new ArrayList();
		
        if (prof.isDb2Luw())
        {
        }
        else if (prof.isSqlServer())
        {
        }
        else if (prof.isOracle())
        {
            String usePrefix = "";
            // With useDBA true the query reads SYS.DBA_OBJECTS, otherwise SYS.ALL_OBJECTS.
            String viewPrefix = useDBA ? "DBA" : "ALL";
            
            PreparedStatement stmt = null;
            ResultSet rs = null;
            
            try
            {
                String sql = "SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, STATUS " + 
                			 "FROM SYS." + usePrefix + viewPrefix + "_OBJECTS ";
                
                sql += 	"WHERE UPPER(OBJECT_TYPE) = 'JAVA SOURCE' ";
                
                // With neither owner nor name given, every visible java source is returned, sorted
                // by object name.
                if (name != null && owner != null)
                	sql += "AND OWNER = ? AND OBJECT_NAME = ? ";
                else if (owner != null)
                	sql += "AND OWNER = ? ";
                else if (name != null)
                	sql += "AND OBJECT_NAME = ? ";

                sql += "ORDER BY OBJECT_NAME ";
                
                stmt = conn.prepareStatement(sql);
                
                // parameters follow the order of the conditions above
                int param = 1;
                if (owner != null)
                	stmt.setString(param++, owner);
                if (name != null)
                	stmt.setString(param++, name);
                
                prof.useDatabase(conn, db);
                
                rs = stmt.executeQuery();
                while (rs.next())
                {
                    String user = rs.getString(1);
                    String table = rs.getString(2);
                    
                    // Column 1 holds the owner and column 2 the object name; each row becomes one
                    // JavaSourceObject tagged with db.
                    list.add(new JavaSourceObject(db, user, table));
                }
            }
            catch (SQLException e)
            {
                // A SQL error is logged instead of thrown, so callers get whatever rows were
                // collected before it, possibly none.
                ErrorLog.log(e);
            }
            finally
            {
            	// Closing both in finally releases them whether the query succeeded or failed.
            	GuiUtils.closeQuietly(rs);
            	GuiUtils.closeQuietly(stmt);
            }
            
            return list;
        }
        else if (prof.isSybaseAse())
        {
        }
        else if (prof.isSybaseAnywhere())
        {
        }
        else if (prof.isSybaseIq())
        {
        }
        else if (prof.isInformix())
        {
        }
        else if (prof.isMySql())
        {
        }
        else if (prof.isPostgres())
        {
        }
        else if (prof.isGenericConnection())
        {
        }
		
		return list;
	}
	
}
