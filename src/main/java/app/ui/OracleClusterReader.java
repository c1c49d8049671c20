/*
 * Reads cluster metadata over JDBC. Only the Oracle branch runs queries, so other platforms get an
 * empty list or an unchanged ClusterInfo. loadClusters lists clusters, and loadCluster fetches one
 * and then its columns through loadColumns. Both pick the DBA_ or ALL_ dictionary views from the
 * profile's property.usedba flag, read only for Oracle. SQL errors are logged through the
 * inherited manager, and whatever was read before the error is kept.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * General routines for reading information about cluster objects.
 * 
 */
public class OracleClusterReader extends ManagerHolder {
    
    /**
     * A null owner adds no owner filter, so every cluster the chosen view exposes is listed.
     */
    public static ArrayList loadClusters(ConnectionProfile profile, Connection conn, String catalog, String owner) {
        boolean useDba = false;
        if(profile.isOracle()) {
            useDba = profile.getPropertyBool("property.usedba", false);
        }
        return queryClusters(profile, conn, catalog, owner, null, useDba);
    }
    
    /**
     * Returns null when no row matches, which includes every non-Oracle profile. If owner is null
     * and several owners share the name, only the first row returned is used.
     */
    public static ClusterInfo loadCluster(ConnectionProfile profile, Connection conn, String catalog, String owner, String name) {
        boolean useDba = false;
        if(profile.isOracle()) {
            useDba = profile.getPropertyBool("property.usedba", false);
        }
        ArrayList list = queryClusters(profile, conn, catalog, owner, name, useDba);
        if(list == null || list.size() == 0) {
            return null;
        } else {
            ClusterInfo clusterInfo = (ClusterInfo) list.get(0);
            loadColumns(profile, conn, clusterInfo, useDba);
            return clusterInfo;
        }
    }
    
    private static ArrayList queryClusters(ConnectionProfile profile, Connection conn, String catalog, String owner, String name, boolean useDba) {
        ArrayList list = new ArrayList();
        // These empty branches, and the ones after the Oracle branch, leave the list empty.
        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            // With useDba false the query reads SYS.ALL_CLUSTERS and
            // SYS.ALL_CLUSTER_HASH_EXPRESSIONS, and with true the DBA_ views.
            String viewPrefix = "";
            if(useDba) {
                viewPrefix = "DBA";
            } else {
                viewPrefix = "ALL";
            }
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn.createStatement();
                String sql = "";
                // The loop below reads the select items by position 1 to 24, so adding or removing
                // an item shifts every later getString.
                sql += "SELECT AC.OWNER, AC.CLUSTER_NAME, AC.KEY_SIZE, AC.CLUSTER_TYPE, AC.HASHKEYS, AC.CACHE, AC.SINGLE_TABLE, ";
                // When isOracleVersion(VERSION_LESS_OR_EQUAL, VERSION_8_0_E) is true an empty literal takes the
                // DEPENDENCIES slot, so every later column keeps its position.
                if(!profile.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E)) {
                    sql += "AC.DEPENDENCIES, ";
                } else {
                    sql += "'' as DEPENDENCIES, ";
                }
                sql += "AC.FUNCTION, AC.DEGREE, ACH.HASH_EXPRESSION, ";
                sql += "TABLESPACE_NAME, PCT_FREE, INI_TRANS, MAX_TRANS, PCT_USED, INITIAL_EXTENT, NEXT_EXTENT, MIN_EXTENTS, ";
                sql += "MAX_EXTENTS, PCT_INCREASE, FREELISTS, FREELIST_GROUPS, BUFFER_POOL ";
                sql += "FROM SYS."+viewPrefix+"_CLUSTERS AC, SYS."+viewPrefix+"_CLUSTER_HASH_EXPRESSIONS ACH ";
                // The (+) outer join keeps clusters that have no hash expression, and for them
                // that column is null.
                sql += "WHERE AC.OWNER = ACH.OWNER (+) AND AC.CLUSTER_NAME = ACH.CLUSTER_NAME (+) ";
                
                // Supplied values are embedded as quoted literals after escaping. For example, an
                // owner written O'X becomes 'O''X'.
                if(name != null && owner != null) {
                    sql += "AND AC.OWNER = '"+escapeLiteral(owner)+"' AND AC.CLUSTER_NAME = '"+escapeLiteral(name)+"' ";
                } else if(owner != null) {
                    sql += "AND AC.OWNER = '"+escapeLiteral(owner)+"' ";
                } else if(name != null) {
                    sql += "AND AC.CLUSTER_NAME = '"+escapeLiteral(name)+"' ";
                }
                // The catalog is switched on the connection before the query runs.
                profile.useDatabase(conn, catalog);
                rs = stmt.executeQuery(sql);
                while(rs.next()) {
                    String rsOwner = rs.getString(1);
                    String rsName = rs.getString(2);
                    // Catalog, owner and name go into the constructor. The remaining fields are
                    // assigned straight from result positions 3 to 24.
                    ClusterInfo clusterInfo = new ClusterInfo(catalog, rsOwner, rsName);
                    clusterInfo.sizeValue = rs.getBigDecimal(3);
                    clusterInfo.ownerName = rs.getString(4);
                    clusterInfo.tablespaceName = rs.getString(5);
                    clusterInfo.cache = trimToNull(rs.getString(6)); 
                    clusterInfo.statusValue = trimToNull(rs.getString(7));
                    clusterInfo.minExtents = rs.getString(8);
                    clusterInfo.maxExtents = rs.getString(9);
                    clusterInfo.degree = trimToNull(rs.getString(10));
                    clusterInfo.hashExpression = rs.getString(11);
                    clusterInfo.tablespace = trimToNull(rs.getString(12));
                    clusterInfo.pctFree = trimToNull(rs.getString(13));
                    clusterInfo.iniTrans = trimToNull(rs.getString(14));
                    clusterInfo.maxTrans = trimToNull(rs.getString(15));
                    clusterInfo.pctUsed = trimToNull(rs.getString(16));
                    clusterInfo.initialExtent = trimToNull(rs.getString(17));
                    clusterInfo.nextExtent = trimToNull(rs.getString(18));
                    clusterInfo.minExtentCount = trimToNull(rs.getString(19));
                    clusterInfo.maxExtentCount = trimToNull(rs.getString(20));
                    clusterInfo.pctIncrease = trimToNull(rs.getString(21));
                    clusterInfo.freeLists = trimToNull(rs.getString(22));
                    clusterInfo.freeListGroups = trimToNull(rs.getString(23));
                    clusterInfo.bufferPool = trimToNull(rs.getString(24));
                    // convert cache values
                    if(clusterInfo.cache != null) {
                        // A trimmed "Y" becomes "YES" and any other non-null value becomes "NO". A
                        // null cache stays null.
                        if(clusterInfo.cache.equals("Y")) {
                            clusterInfo.cache = "YES";
                        } else {
                            clusterInfo.cache = "NO";
                        }
                    }
                    list.add(clusterInfo);
                }
                
            } catch(SQLException ex) {
                // The exception ends the loop, and rows added before it are still returned.
                manager.logError(ex);
            } finally {
                // Runs on success or failure, closing the result set before the statement.
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
        } else if (profile.isGenericConnection()) {
        }
        return list;
    }
    
    /**
     * Appends one TableColumn2 to clusterInfo for each row of the TAB_COLUMNS view whose table
     * name equals the cluster's _name and whose owner equals its _schema, in COLUMN_ID order.
     * Unlike queryClusters, it does not call useDatabase first.
     */
    public static void loadColumns(ConnectionProfile profile, Connection conn, ClusterInfo clusterInfo, boolean useDba) {
        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            String viewPrefix = "";
            if(useDba) {
                viewPrefix = "DBA";
            } else {
                viewPrefix = "ALL";
            }
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn.createStatement();
                String sql = "";
                sql += "SELECT T.COLUMN_NAME, T.DATA_TYPE, T.DATA_LENGTH, T.DATA_PRECISION, T.DATA_SCALE, T.NULLABLE, T.DATA_DEFAULT, T.TABLE_NAME, T.OWNER ";
                sql += "FROM SYS."+viewPrefix+"_TAB_COLUMNS T ";
                sql += "WHERE T.TABLE_NAME = '"+escapeLiteral(clusterInfo._name)+"' ";
                sql += "AND T.OWNER = '"+escapeLiteral(clusterInfo._schema)+"' ";
                sql += "ORDER BY COLUMN_ID ";
                
                rs = stmt.executeQuery(sql);
                while(rs.next()) {
                    // column attributes to be filled
                    String name = "";
                    String dataType = "";
                    String lengthValue = "";
                    String decimalValue = "";
                    String scaleValue = "";
                    String nullableValue = "";
                    String defaultValue = "";
                    String distinctType = "";
                    String collation = "";
                    String sizeUnit = "";
                    
                    // fetch column attributes
                    String sql_name = rs.getString(1);
                    String sql_dataType = rs.getString(2);
                    String sql_length = rs.getString(3);
                    String sql_decimal = rs.getString(4);
                    String sql_scale = rs.getString(5);
                    String sql_nullable = rs.getString(6);
                    String sql_default = rs.getString(7);
                    String sql_tableName = rs.getString(8);
                    String sql_owner = rs.getString(9);
                    
                    // Only the default text is trimmed, and a null default stays null.
                    if(sql_default != null) {
                        sql_default = sql_default.trim();
                    }
                    
                    // Oracle Mapping:
                    name = sql_name;
                    dataType = sql_dataType;
                    // For NUMBER, a missing precision falls back to the data length and a missing
                    // scale to "0". For example, length "22" with null precision and scale gives
                    // decimal "22" and scale "0". Other types keep the raw values, nulls included.
                    if(sql_dataType.equalsIgnoreCase("NUMBER")) {
                        if(sql_decimal == null) sql_decimal = "";
                        if(sql_scale == null) sql_scale = "";
                        if(sql_decimal.length() == 0) sql_decimal = sql_length;
                        if(sql_scale.length() == 0) sql_scale = "0";
                    }
                    lengthValue = sql_length;
                    decimalValue = sql_decimal;
                    scaleValue = sql_scale;
                    nullableValue = sql_nullable;
                    defaultValue = sql_default;
                    
                    // The type info is looked up from the profile and the dictionary type name.
                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(profile, dataType, null);

                    // create column
                    TableColumn2 column = new TableColumn2(typeInfo, name, dataType, lengthValue, decimalValue, scaleValue, nullableValue, defaultValue, distinctType, collation, "", null, null, sizeUnit, null);
                    clusterInfo.addColumn(column);
                }
                
            } catch(SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
        } else if (profile.isGenericConnection()) {
        }
    }
    
    /**
     * Trims surrounding whitespace. null stays null, and an empty or blank string becomes "", not
     * null.
     */
    private static String trimToNull(String value) {
        if(value == null) return value;
        return value.trim();
    }

    // doubles single quotes so the value can be embedded in a SQL string literal
    private static String escapeLiteral(String value) {
        if(value == null) return value;
        return value.replace("'", "''");
    }
 
}
