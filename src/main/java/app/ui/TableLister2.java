/*
 * Lists tables as ObjectInfo records. Only a MySQL profile with the TABLE_ALL kind runs a query;
 * any other profile or kind returns an empty list. When isMySqlVersion(4, VERSION_5_0) holds, it
 * reads SHOW TABLE STATUS, excluding rows whose engine is null, and copies each status column into
 * an ObjectInfo field; otherwise only the names from SHOW TABLES are used. SQL errors are logged
 * through the inherited manager, and whatever rows were collected before the error are still
 * returned.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class TableLister2 extends ManagerHolder
{
    public TableLister2()
    {
    }
    
    public static ArrayList<ObjectInfo> listTables(ConnectionProfile profile, Connection conn, String db, String schema, DbObjectKind type)
    {
        // A null type is treated as ALL, which for MySQL returns the empty list.
        if(type == null)
            type = DbObjectKind.ALL;
        ArrayList<ObjectInfo> tables = new ArrayList<ObjectInfo>();
        if(profile.isMySql())
        {
            Statement statement = null;
            ResultSet result = null;
            try{
                if(type == DbObjectKind.ALL)
                    return tables;
                if(type == DbObjectKind.TABLE_ALL)
                {
                    statement = conn.createStatement();
                    // USE switches the connection's default database to db, and the connection
                    // keeps that setting after this method returns.
                    statement.execute("USE " + profile.quoteIdentifier(db));
                    if(profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0))
                        result = statement.executeQuery("show table status from " + profile.quoteIdentifier(db) + " where engine is not null");
                    else
                        result = statement.executeQuery("SHOW TABLES");
                    while(result.next()){
                        // Column 1 holds the table name in the results of both queries.
                        ObjectInfo ti = new ObjectInfo(db, result.getString(1));
                        if(profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)){
                            ti.viewName = result.getString("Engine");
                            ti.indexName = result.getString("Version");
                            ti.procName = result.getString("Row_format");
                            ti.totalRows = result.getLong("Rows");
                            ti.totalBytes = result.getLong("Avg_row_length");
                            // The size columns are converted to kilobytes, so a Data_length of
                            // 5000 bytes is stored as 4.
                            ti.minRows = toKilobytes(Long.valueOf(result.getLong("Data_length")));
                            ti.maxRows = toKilobytes(Long.valueOf(result.getLong("Max_data_length")));
                            ti.firstId = toKilobytes(Long.valueOf(result.getLong("Index_length")));
                            ti.lastKey = toKilobytes(Long.valueOf(result.getLong("Data_free")));
                            // getInt returns 0 when Auto_increment is SQL NULL.
                            ti.groupId = result.getInt("Auto_increment");
                            ti.beginAt = result.getTimestamp("Create_time");
                            ti.finishAt = result.getTimestamp("Update_time");
                            ti.scheduledAt = result.getTimestamp("Check_time");
                            ti.comments = result.getString("Collation");
                            ti.summary = result.getString("Checksum");
                            ti.details = result.getString("Create_options");
                            ti.extra = result.getString("Comment");
                        }
                        tables.add(ti);
                    }
                    return tables;
                }
                if(type == DbObjectKind.INDEX)
                    return tables;
            } catch(SQLException sqlexception){
                manager.logError(sqlexception);
            } finally{
                // The result set and statement are closed on every path, including the early
                // returns inside the try block.
                GuiUtils.close(result);
                GuiUtils.close(statement);
            }
        }
        return tables;
    }

    /**
     * Integer division truncates, so 1023 gives 0 and 2048 gives 2; a null input gives null.
     */
    private static Long toKilobytes(Long bytes)
    {
        Long kb = null;
        if(bytes != null)
            kb = Long.valueOf(bytes.longValue() / 1024L);
        return kb;
    }
}
