/*
 * Lists and loads user-defined object types from the database catalog. Only the branch for
 * profile.isOracle() runs any query: every other profile branch is empty, so listTypes returns an
 * empty list and findType returns null for those profiles. Whether the DBA_ or ALL_ dictionary
 * views are queried depends on the connection property "property.usedba". findType takes the first
 * matching type and then fills in its source text. listTypesAndBodies merges compile errors for
 * the type spec and the type body.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 *   Utility class that manages dbms type information.
 */

public class TypeCatalogQueries extends ManagerHolder
{
    
    public static final String objectTypeColumn = "OBJECT_TYPE";
    
    
    /**
     *  Lists the object types that match the specified criteria.
     *  @return a list of TypeObjects.
     */
    public static ArrayList listTypes(ConnectionProfile profile,
            Connection connection,
            String catalog,
            String schema)
    {
        // The DBA views are used only for an isOracle() profile whose "property.usedba" is true.
        // The property defaults to false.
        boolean dba = ( profile.isOracle() &&
    profile.getPropertyBool("property.usedba", false ) );
                return queryTypes(profile, connection, catalog, schema, null, dba);
    }
    
    
    /**
     *    Finds a type which matches specified criteria.
     *    @return The specified type if found. Otherwise, returns null.
     */
    public static TypeObject findType(ConnectionProfile profile,
            Connection connection,
            String catalog,
            String schema,
            String type)
    {
        boolean dba = ( profile.isOracle() &&
    profile.getPropertyBool("property.usedba", false ) );
                ArrayList list = queryTypes(profile, connection,
                catalog, schema, type, dba);
        // A null or empty result means no match, and null is returned.
        if (list == null || list.size() == 0)
            return null;
        else
        {
            // Only the first matching row is used. Its source is then loaded with the same dba
            // choice used for the search.
            TypeObject typeObject = (TypeObject) list.get(0);
            loadTypeSource(profile, connection, typeObject, dba );
            return typeObject;
        }
    }
    
    
    /**
     *  @param dba queries the DBA_ dictionary views instead of the ALL_ views.
     */
    
    private static ArrayList queryTypes ( ConnectionProfile profile,
            Connection connection,
            String catalog,
            String schema,
            String type,
            boolean dba )
    {
        // Starts empty, and stays empty for every profile branch without a query and when the
        // query fails before any row is read.
        ArrayList list = new ArrayList();
        
        if ( profile.isDb2Luw() )
        {
        }
        else if ( profile.isSqlServer() )
        {
        }
        else if ( profile.isOracle() )
        {
            String selector = "";
            String prefix;
            if ( dba )
                prefix = "DBA" ;
            else
                prefix = "ALL" ;
            
            PreparedStatement st = null;
            ResultSet rs = null;
            
            try
            {
                // Joins the TYPES and OBJECTS views on owner and name, and keeps only TYPECODE
                // 'OBJECT'.
                String query = "SELECT T.OWNER, T.TYPE_NAME, T.TYPECODE, O.STATUS, " +
                        "O.CREATED, O.LAST_DDL_TIME " +
                        "FROM SYS." + prefix + "_TYPES T, " +
                        "SYS." + prefix + "_OBJECTS O " +
                        "WHERE T.TYPECODE = 'OBJECT' AND " +
                        "O.OWNER = T.OWNER AND " +
                        "O.OBJECT_NAME = T.TYPE_NAME ";
                
                ArrayList<String> params = new ArrayList<>();
                // Adds owner and name filters only for non-null arguments, and binds them in the
                // order added. Example: schema "HR" with a null type adds "AND T.OWNER = ?" and
                // binds "HR" as parameter 1. With both null, every object type is listed.
                if ( type != null && schema != null )
                {
                    query += "AND T.OWNER = ? " +
                            "AND T.TYPE_NAME = ? ";
                    params.add(schema);
                    params.add(type);
                }
                else if ( schema != null )
                {
                    query += "AND T.OWNER = ? ";
                    params.add(schema);
                }
                else if ( type != null )
                {
                    query += "AND T.TYPE_NAME = ? ";
                    params.add(type);
                }
                
                // The catalog is selected on the connection before the statement is prepared.
                profile.useDatabase(connection, catalog);
                st = connection.prepareStatement( query );
                for (int i = 0; i < params.size(); i++)
                    st.setString(i + 1, params.get(i));
                rs = st.executeQuery();
                while ( rs.next() )
                {
                    // TYPECODE, column 3, is not read. The query has already restricted it to
                    // 'OBJECT'.
                    String owner = rs.getString(1);
                    String nme = rs.getString(2);
                    String status = rs.getString(4);
                    Timestamp created = rs.getTimestamp(5);
                    Timestamp modified = rs.getTimestamp(6);
                    
                    TypeObject typeObject = new TypeObject ( catalog, owner, nme );
                    typeObject.status = status;
                    typeObject.createTime = created;
                    typeObject.updateTime = modified;
                    list.add( typeObject );
                }
            }
            catch ( SQLException e )
            {
                // The error is logged, not rethrown. Types read before the failure stay in the
                // returned list.
                ErrorLog.log(e);
            }
            finally
            {
                // Both are closed in finally, on success or failure.
                GuiUtils.close( rs );
                GuiUtils.close( st);
            }
        }
        else if ( profile.isSybaseAse() )
        {
        }
        else if ( profile.isSybaseAnywhere() )
        {
        }
        else if ( profile.isSybaseIq() )
        {
        }
        else if ( profile.isInformix() )
        {
        }
        else if ( profile.isMySql() )
        {
        }
        else if ( profile.isPostgres() )
        {
        }
        else if ( profile.isGenericConnection())
        {
        }
        
        return list;
    }
    
    
    /**
     * Reads the stored source lines of one type, in line order. Text for 'TYPE' lines is
     * concatenated into type.comment, and text for 'TYPE BODY' lines into type.description. The
     * type is marked INVALID if any row's object status is INVALID.
     */
    public static void loadTypeSource ( ConnectionProfile profile,
            Connection connection,
            TypeObject type,
            boolean dba )
    {
        if (profile.isDb2Luw())
        {
        }
        else if (profile.isSqlServer())
        {
        }
        else if (profile.isOracle())
        {
            String selector = "";
            String schoolName;
            if (dba)
                schoolName = "DBA";
            else
                schoolName = "ALL";
            
            PreparedStatement st = null;
            ResultSet val = null;
            
            try
            {
                String str = "SELECT alls.OWNER, alls.NAME, alls.TYPE, alls.LINE, alls.TEXT, allo.STATUS ";
                str += ("FROM " + schoolName + "_SOURCE alls, " + schoolName + "_OBJECTS allo ");
                str += "where alls.OWNER = allo.OWNER and alls.NAME = allo.OBJECT_NAME and alls.TYPE = allo.OBJECT_TYPE ";
                str += "and alls.owner = ? and " +
                        "alls.name = ? ";
                str += "and (alls.type = 'TYPE' OR alls.type = 'TYPE BODY') ";
                str += "ORDER BY alls.LINE ";
                // Owner and name are bound from the type's _schema and _name. No catalog is
                // selected here.
                st = connection.prepareStatement(str);
                st.setString(1, type._schema);
                st.setString(2, type._name);
                val = st.executeQuery();
                StringBuilder body = new StringBuilder();
                StringBuilder desc = new StringBuilder();
                while (val.next())
                {
                    String owner = "";
                    String nme = "";
                    String xtype = "";
                    String strLine = "";
                    String xtype2 = val.getString(3);
                    strLine = val.getString(4);
                    String xtext = val.getString(5);
                    String status = val.getString(6);
                    // The status is only ever set to INVALID here, never cleared, so an earlier
                    // status stays unless some row is INVALID.
                    if (status != null && status.equals("INVALID"))
                        type.status = "INVALID";
                    
                    if (xtype2.equals("TYPE"))
                    {
                        body.append(xtext);
                    }
                    else if (xtype2.equals("TYPE BODY"))
                    {
                        desc.append(xtext);
                    }
                }
                
                // Set only after every row is read. On an SQL error both fields keep their earlier
                // values.
                type.comment = body.toString();
                type.description = desc.toString();
            }
            catch (SQLException e)
            {
                ErrorLog.log(e);
            }
            finally
            {
                GuiUtils.close(val);
                GuiUtils.close(st);
            }
        }
        else if (profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq())
        {
        }
        else if (profile.isInformix())
        {
        }
        else if (profile.isMySql())
        {
        }
        else if ( profile.isPostgres())
        {
        }
        else if ( profile.isGenericConnection() )
        {
        }
    }
    
    /** retrieve compile errors. */
    public static ArrayList listTypesAndBodies(ConnectionProfile db,
            Connection conn,
            String catalog,
            String schema,
            String name)
    {
        // Spec errors come first, followed by body errors.
        ArrayList list = ProcedureQueries.listObjectErrors(db, conn, catalog, schema, name, "TYPE");
        ArrayList list2 = ProcedureQueries.listObjectErrors(db, conn, catalog, schema, name, "TYPE BODY");
        list.addAll(list2);
        return list;
    }
}
