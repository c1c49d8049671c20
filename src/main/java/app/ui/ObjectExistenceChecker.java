/*
 * Answers whether a named database object exists by querying Oracle's object catalog views.
 * checkObjectExists decides from the profile whether the DBA or ALL views apply and hands off to
 * checkObjectExistsIn, which runs the lookup; for non-Oracle profiles no query runs and the result
 * is false.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  Various static methods for testing whether database objects
 *  exist.
 */
public class ObjectExistenceChecker extends ManagerHolder {
    
    /** Creates a new instance of ObjectExistenceChecker */
    public ObjectExistenceChecker() {
    }
    
    /**
     * Object type that narrows the lookup to packages; any other type matches objects of every
     * type with that owner and name.
     */
    public static final String PACKAGE = "PACKAGE";
    
    /**
     *  Checks whether the given object exists in the database.
     */
    public static boolean checkObjectExists(ConnectionProfile profile, Connection conn,
            String catalog, String schemaName, String objectName,
            String objectType) {
        // The DBA views are chosen only for Oracle profiles whose property.usedba is true; it
        // defaults to false when unset.
        boolean useDba = profile.isOracle() && profile.getPropertyBool(
                "property.usedba", false);
        return checkObjectExistsIn(profile, conn, catalog, schemaName, objectName, objectType, useDba);
    }
    
    /**
     *  Checks whether the given object exists in the database,
     *  looking in the DBA or ALL object views.
     */
    public static boolean checkObjectExistsIn(ConnectionProfile profile, Connection conn, String catalog,
            String schemaName, String objectName, String objectType,
            boolean useDBA) {
        boolean found = false;
        if (profile.isOracle()) {
            String SCHEMA_PREFIX = "";
            String type = "";
            // DBA selects DBA_OBJECTS, otherwise ALL_OBJECTS.
            if (useDBA)
                type = "DBA";
            else
                type = "ALL";
            
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                sql += SCHEMA_PREFIX + "SELECT OWNER, OBJECT_NAME ";
                sql += "FROM " + type + "_OBJECTS ";
                // Owner and name are bound as parameters and compared by equality, exactly as
                // passed in.
                sql += "WHERE OWNER = ? ";
                sql += "AND OBJECT_NAME = ? ";
                // objectType must not be null, since equals is called on it.
                if(objectType.equals(PACKAGE))
                    sql += "and object_type = 'PACKAGE' ";
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, schemaName);
                stmt.setString(2, objectName);
                rs = stmt.executeQuery();
                // Any returned row means the object exists.
                while (rs.next()) {
                    rs.getString(1);
                    found = true;
                }
            } catch (SQLException exc) {
                manager.logError(exc);
            } finally {
                // Both are closed on every path, including after an exception.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return found;
    }
    
}
