/*
 * Reads package body metadata and source from Oracle data dictionary views using plain JDBC
 * statements. The list and get entry points decide whether to use the DBA_ or ALL_ views, DBA_
 * only for Oracle with property.usedba set, and pass that choice to the matching query method,
 * which can also be called directly. For DB2 LUW, SQL Server and every other non-Oracle type, the
 * query methods return null or an empty list without touching the connection. SQL errors are
 * logged and swallowed, so callers get whatever was built before the failure.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class PackageBodyQueries extends ManagerHolder {	
    /**
     * This method is called to return the source code for a package body database object.
     *
     * @return PackageBody The package body with its source code
     */
    public static PackageBody getPackageBodySource(ConnectionProfile connProps, Connection conn, String catalog, String owner, String packageBodyName) {
   
      // The DBA flag is honoured only for Oracle profiles and defaults to false when the property
      // is absent.
      boolean useDBA = connProps.isOracle() && connProps.getPropertyBool("property.usedba", false);
      return queryPackageBodySource (connProps, conn, catalog, owner, packageBodyName, useDBA); 
    }
       
    /**
     * Returns null rather than an empty body when the connection type is unsupported or the query
     * fails, so callers must check for null.
     */
    public static PackageBody queryPackageBodySource(ConnectionProfile connProps, Connection conn, String catalog, String owner, String packageBodyName, boolean useDBA) {
      String sql;
      PackageBody sourceResult = null;

      if (connProps.isDb2Luw() || connProps.isSqlServer())
        return sourceResult;

      if (connProps.isOracle()) {
        ResultSet rs2       = null;
        Statement stmt      = null;
        String    viewOwner = "";

        String source  = "";
        String status  = "";
        String userInfo;

        // DBA reads DBA_SOURCE and DBA_OBJECTS; otherwise ALL_SOURCE and ALL_OBJECTS are used,
        // which cover only objects the current user can access.
        if (useDBA) {     
          userInfo  = "DBA";
          viewOwner = "";
        }
        else {    
          userInfo  = "ALL";
          viewOwner = "";
        }

        try {
          stmt = conn.createStatement();
          // quotes in the names are doubled so they stay inside the literals
          sql  = ""; 
          sql += "SELECT alls.OWNER, alls.NAME, alls.TYPE, alls.LINE, alls.TEXT, allo.STATUS ";
          sql += "FROM " + userInfo + "_SOURCE alls, " + userInfo + "_OBJECTS allo ";
          sql += "WHERE alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
          // String.valueOf turns a null owner into the text null instead of throwing, so the query
          // then looks for an owner literally named null.
          sql += "AND alls.OWNER = '" + String.valueOf(owner).replace("'", "''") + "' ";
          sql += "AND alls.NAME = '" + String.valueOf(packageBodyName).replace("'", "''") + "' ";
          sql += "AND alls.TYPE = 'PACKAGE BODY' ";
          sql += "and allo.object_type = 'PACKAGE BODY' ";
          // Sorting by LINE keeps the source rows in file order, and the concatenation below
          // relies on that order.
          sql += "ORDER BY LINE ";         

          rs2 = stmt.executeQuery(sql);

          StringBuilder rs2Res = new StringBuilder();
          
          // Rows are appended with no separator, so any line breaks in the result must come from
          // the TEXT values themselves.
          while (rs2.next()) {
            String ownerVal   = rs2.getString(1);
            String name       = rs2.getString(2);
            String type       = rs2.getString(3);
            String line       = rs2.getString(4);
            String text       = rs2.getString(5);
            // status is overwritten on every row and the last one is kept; all rows join to the
            // same object row, so the value does not vary.
            status            = rs2.getString(6);
                     
            rs2Res.append(text);
          }

          source = rs2Res.toString();

          // A body is built even when no rows match, giving an empty source and an empty status.
          sourceResult = new PackageBody(catalog, owner, packageBodyName, source);
          sourceResult.source = source;
          sourceResult.status = status;
        }
        catch (SQLException e1) {
          // sourceResult is assigned only after the loop, so any SQL failure leaves it null.
          ErrorLog.log(e1);
        }
        finally {
          // Result set and statement are closed here on both the success and the error path.
          GuiUtils.close(rs2);
          GuiUtils.close(stmt);                                        
        }
      }
      else if (connProps.isSybaseAse() || connProps.isSybaseAnywhere() || connProps.isSybaseIq() || connProps.isInformix() || connProps.isMySql() || connProps.isPostgres() || connProps.isGenericConnection()) {        
      }
      return sourceResult;
    }
    
    /**
     * This method returns a list containing all package body database objects for a given connection.
     *
     * @return ArrayList The package bodies
     */
    public static ArrayList listPackageBodies(ConnectionProfile connProps, Connection conn, String catalog, String owner) {   
      boolean useDBA = connProps.isOracle() && connProps.getPropertyBool("property.usedba", false);
      return queryPackageBodies(connProps, conn, catalog, owner, useDBA);
    }
    
    /**
     * Unlike the source query, a null owner here drops the owner condition and lists package
     * bodies for every visible owner.
     */
    public static ArrayList queryPackageBodies(ConnectionProfile connProps, Connection conn, String catalog, String owner, boolean useDBA) {
      ArrayList     packageBodyList = new ArrayList();                        
      
      if (connProps.isDb2Luw() || connProps.isSqlServer())
        return packageBodyList;
      
      String sql;

      if (connProps.isOracle()) {
        ResultSet rs      = null;
        Statement stmt    = null;
        String    status  = "";
        Timestamp created = null, modified = null;
        String    userInfo;

        if (useDBA)
          userInfo = "DBA";
        else
          userInfo = "ALL";

        try {
          stmt = conn.createStatement();
          sql  = "";
          // DISTINCT collapses the one-row-per-source-line join down to one row per package body.
          sql += "SELECT distinct alls.OWNER, alls.NAME, alls.TYPE, allo.STATUS, allo.CREATED, allo.LAST_DDL_TIME ";
          sql += "FROM " + userInfo + "_SOURCE alls, " + userInfo + "_OBJECTS allo ";
          sql += "WHERE alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME ";
          sql += "AND alls.TYPE = 'PACKAGE BODY' ";
          sql += "and allo.object_type = 'PACKAGE BODY' ";
          if (owner != null)
            sql += "and alls.owner = '" + owner.replace("'", "''") + "'";

          rs = stmt.executeQuery(sql);

          while (rs.next()) {
            String ownerVal = rs.getString(1);
            String name     = rs.getString(2);
            String type     = rs.getString(3);
            status          = rs.getString(4);
            created         = rs.getTimestamp(5);
            modified        = rs.getTimestamp(6);
                     
            // Listed entries carry empty source text; getPackageBodySource fetches the text
            // separately.
            PackageBody packageBody = new PackageBody(catalog, ownerVal, name, "");
            packageBody.status = status;
            packageBody.created = created;
            packageBody.modified = modified;
            packageBodyList.add(packageBody);
          }
        }           
        catch (SQLException e1) {
          // A failure in the middle of iteration keeps the bodies already added, so the returned
          // list may be partial.
          ErrorLog.log(e1);
        }
        finally {
          GuiUtils.close(rs);
          GuiUtils.close(stmt);                                        
        }
      } 
      else if (connProps.isSybaseAse() || connProps.isSybaseAnywhere() || connProps.isSybaseIq() || connProps.isInformix() || connProps.isMySql() || connProps.isPostgres() || connProps.isGenericConnection()) {
      }
      return packageBodyList;
    }
    
    /**
     * Delegates to ProcedureQueries for the given object of type PACKAGE BODY.
     *
     * @return ArrayList The list returned by ProcedureQueries
     */
    public static ArrayList listPackageBodyObjects(ConnectionProfile connProps, Connection conn, String catalog, String owner, String packageBodyName) {         
      return ProcedureQueries.listObjectErrors(connProps,conn,catalog,owner,packageBodyName,"PACKAGE BODY");
    }
}//end class PackageBodyQueries
