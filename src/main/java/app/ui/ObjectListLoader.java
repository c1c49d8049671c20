/*
 * Builds catalog listings of tables or indexes for a SQL Server database as ObjectInfo rows.
 * loadObjects picks one of four fixed T-SQL batches by server version (9.0 C and later, or 8.0 B
 * and earlier) and by object kind. It calls the profile's useDatabase with ownerName, runs the
 * batch on a fresh Statement and copies each result row into an ObjectInfo by column position.
 * SQLExceptions are logged, and whatever rows were read before the failure are returned; a version
 * or kind that has no query yields an empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Holds only a static entry point; nothing here reads instance state.
 */
public class ObjectListLoader
extends ManagerHolder
{

/**
 * Returns a new list, never null, in the order the server sorts the batch. sqlSpecial must not be
 * null. Only the Statement and ResultSet made here are closed; conn stays with the caller.
 * TABLE_ALL, TABLE_USER and TABLE_SYSTEM all run the same batch.
 */
public static ArrayList<ObjectInfo> loadObjects
    (
        ConnectionProfile sqlSpecial,
        Connection conn,
        String ownerName,
        String searchStr,
        DbObjectKind kind
    )
{
    // A null kind is treated as ALL, which both version branches answer with an empty list, so
    // null never reaches the kind comparisons below.
    if (kind == null)
    {
        kind = DbObjectKind.ALL;
    }
    
    
    // Filled in query order; entries added before an SQLException stay in the returned list.
    ArrayList<ObjectInfo> result = new ArrayList<ObjectInfo>();
    Statement stmt = null;
    ResultSet rs = null;

    // Exactly one branch appends its whole batch to this empty string, so each call builds at most
    // one batch.
    String sqlStr = "";
    
    // Versions are tested newest first; a version that satisfies neither comparison falls through
    // to the final return with an empty list.
    if (sqlSpecial.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
    {
        if (kind == DbObjectKind.ALL)
        {
            // no query for all object kinds
            return result;
            
        } else
            if (kind == DbObjectKind.TABLE_ALL 
                || kind == DbObjectKind.TABLE_USER
                || kind == DbObjectKind.TABLE_SYSTEM)
            {
                // @pageMulti is read once per batch from master.dbo.spt_values and multiplies
                // every page count below, so the sizes come out in the kilobyte units the aliases
                // name.
                sqlStr += "declare @pageMulti int ";
                sqlStr += "select @pageMulti = d.low/1024 from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
                
                // Output columns, in the order the row loop reads them: table, schema, rows,
                // reserved, data, index size, unused, create date.
                sqlStr += "select a2.name                             as [tablename], ";
                sqlStr += "a3.name                                  as [schemaname], ";
                sqlStr += "a1.rows                                  as [row_count], ";
                sqlStr += "(a1.reserved + isnull(a4.reserved,0))* @pageMulti as [reserved_kb], ";
                sqlStr += "a1.data * @pageMulti                       as [data_kb], ";
                sqlStr += "( ";
                sqlStr += "case ";
                // Index size is all used pages minus data pages, clamped at 0; for example 120
                // used plus 0 internal-table pages against 100 data pages, with @pageMulti 8,
                // gives (120 - 100) * 8 = 160.
                sqlStr += "when (a1.used + isnull(a4.used,0)) > a1.data ";
                sqlStr += "then (a1.used + isnull(a4.used,0)) - a1.data ";
                sqlStr += "else 0 ";
                sqlStr += "end) * @pageMulti                     as [index_size_kb], ";
                sqlStr += "( ";
                sqlStr += "case ";
                // Unused is reserved (with internal-table pages) minus a1.used, also clamped at 0:
                // reserved 150 and used 120 with @pageMulti 8 gives 30 * 8 = 240.
                sqlStr += "when (a1.reserved + isnull(a4.reserved,0)) > a1.used ";
                sqlStr += "then (a1.reserved + isnull(a4.reserved,0)) - a1.used ";
                sqlStr += "else 0 ";
                sqlStr += "end) * @pageMulti as [unused_kb], ";
                sqlStr += "a2.create_date as [created date] ";
                // a1 sums sys.dm_db_partition_stats per object; rows and data count only
                // partitions with index_id below 2, while reserved and used count every index.
                sqlStr += "from (select ps.object_id, ";
                sqlStr += "sum ( ";
                sqlStr += "case ";
                sqlStr += "when (ps.index_id < 2) ";
                sqlStr += "then row_count ";
                sqlStr += "else 0 ";
                sqlStr += "end)as [rows], ";
                sqlStr += "sum (ps.reserved_page_count) as reserved, ";
                sqlStr += "sum ( ";
                sqlStr += "case ";
                sqlStr += "when (ps.index_id < 2) ";
                sqlStr += "then (ps.in_row_data_page_count + ps.lob_used_page_count + ps.row_overflow_used_page_count) ";
                sqlStr += "else (ps.lob_used_page_count + ps.row_overflow_used_page_count) ";
                sqlStr += "end )              as data, ";
                sqlStr += "sum (ps.used_page_count)     as used ";
                sqlStr += "from sys.dm_db_partition_stats ps ";
                sqlStr += "group by ps.object_id ";
                sqlStr += ") ";
                sqlStr += "as a1 ";
                // a4 adds the pages of internal tables with the listed internal_type values to
                // their parent object; the left join keeps tables without such children, and
                // isnull turns their missing sums into 0.
                sqlStr += "left outer join (\tselect it.parent_id, ";
                sqlStr += "sum(ps.reserved_page_count) as reserved, ";
                sqlStr += "sum(ps.used_page_count)     as used ";
                sqlStr += "from sys.dm_db_partition_stats ps ";
                sqlStr += "inner join sys.internal_tables it  ";
                sqlStr += "on (it.object_id = ps.object_id) ";
                sqlStr += "where it.internal_type in (202, ";
                sqlStr += "204) ";
                sqlStr += "group by it.parent_id ";
                sqlStr += ") ";
                sqlStr += "as a4 ";
                sqlStr += "on (a4.parent_id = a1.object_id) ";
                sqlStr += "inner join sys.all_objects a2 ";
                sqlStr += "on ( a1.object_id = a2.object_id ) ";
                sqlStr += "inner join sys.schemas a3 ";
                sqlStr += "on (a2.schema_id = a3.schema_id) ";
                // Internal tables and views are filtered out; other objects that have partition
                // stats are listed.
                sqlStr += "where a2.type <> 'IT' and ";
                sqlStr += "a2.type <> 'V' ";
                sqlStr += "order by a3.name, ";
                sqlStr += "a2.name ";
                
                 try
                  {
                      // Everything from this call through the loop sits inside the try, so an
                      // SQLException at any step is logged by the catch and the method still
                      // returns.
                      sqlSpecial.useDatabase(conn, ownerName);
                      stmt = conn.createStatement();
                      rs = stmt.executeQuery(sqlStr);
                  
                    while ( rs.next() )
                    {
                        ObjectInfo info = new ObjectInfo();
                        info.note = rs.getString(1);
                        info.nickname = rs.getString(2);
                        // This batch has no filegroup column, so locale is set to an empty string
                        // and the size fields read columns 3 to 7, one position earlier than in
                        // the 8.0 branch.
                        info.locale = "";
                        info.median = rs.getBigDecimal(3);
                        info.deviation = rs.getBigDecimal(4);
                        info.variance = rs.getBigDecimal(5);
                        info.lowerBound = rs.getBigDecimal(6);
                        info.upperBound = rs.getBigDecimal(7);
                        // Column 8 is the create date, read as a java.sql.Date and converted by
                        // CatalogDateConverter.
                        info.updatedAt = CatalogDateConverter.fromSqlDate(rs.getDate(8));
                        
                        result.add(info);
                    }
                      
                  } catch (SQLException sqle)
                  {
                      // Logged, not rethrown; the caller gets a short or empty list and can tell a
                      // failure from an empty database only through the log.
                      ErrorLog.log( sqle);
                  } finally
                  {
                      // Runs whether or not the query succeeded, closing the result set before its
                      // statement; either may still be null if creation failed.
                      GuiUtils.closeQuietly(rs);
                      GuiUtils.closeQuietly(stmt);
                  }

            } else if (kind == DbObjectKind.INDEX)
            {
                // Same @pageMulti scaling as the table batch, but this batch reads sysindexes,
                // sysobjects and sysfilegroups instead of sys.dm_db_partition_stats.
                sqlStr += "declare @pageMulti int ";
                sqlStr += "select @pageMulti = d.low/1024 from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
                // Output columns: index, table, schema, filegroup, IsUnique, IsClustered, object
                // type text, reserved, index and used sizes, table create date.
                sqlStr += "select a.name [object name], ";
                sqlStr += "o.name[table name], ";
                sqlStr += "schema_name(o.uid) [schema], ";
                sqlStr += "g.groupname [filegroup], ";
                sqlStr += "INDEXPROPERTY ( o.id , a.name , 'IsUnique' ) as [Unique], ";
                sqlStr += "INDEXPROPERTY ( o.id , a.name , 'IsClustered' ) as [Clustered], ";
                // The CASE yields NULL for any xtype other than the four listed.
                sqlStr += "case ";
                sqlStr += "when o.xtype ='U' ";
                sqlStr += "then 'USER_TABLE' ";
                sqlStr += "when o.xtype ='S' ";
                sqlStr += "then 'SYSTEM_TABLE' ";
                sqlStr += "when o.xtype ='V' ";
                sqlStr += "then 'VIEW' ";
                sqlStr += "when o.xtype ='IT' ";
                sqlStr += "then 'INTERNAL_TABLE' ";
                sqlStr += "end as [object type] , ";
                sqlStr += "(a.reserved * @pageMulti) [reserved] , ";
                sqlStr += "(a.dpages * @pageMulti) [index] , ";
                sqlStr += "(a.used * @pageMulti) [used] , ";
                sqlStr += "o.crdate [created_date] ";
                sqlStr += "from dbo.sysindexes a , ";
                sqlStr += "dbo.sysobjects o, ";
                sqlStr += "sysfilegroups g ";
                sqlStr += "where a.id=o.id and ";
                // Keeps only indid strictly between 0 and 255; statistics, hypothetical indexes
                // and names that match a constraint object of the same parent are dropped as well.
                sqlStr += "a.indid > 0.0 and ";
                sqlStr += "a.indid < 255.0 and ";
                sqlStr += "indexproperty(a.id, a.name, N'ISSTATISTICS') = 0.0 and ";
                sqlStr += "indexproperty(a.id, a.name, N'ISHYPOTHETICAL') = 0.0 and ";
                sqlStr += "a.name not in (\tselect o.name ";
                sqlStr += "from dbo.sysobjects o ";
                sqlStr += "where o.parent_obj = a.id and ";
                sqlStr += "objectproperty(o.id, N'ISCONSTRAINT') = 1.0 ";
                sqlStr += ") ";
                sqlStr += "and a.groupid = g.groupid ";
                // Sorted by the second output column, the table name.
                sqlStr += "order by 2 asc ";
                
                try
                {
                    sqlSpecial.useDatabase(conn, ownerName);
                    stmt = conn.createStatement();
                    rs = stmt.executeQuery(sqlStr);
                  while ( rs.next() )
                  {
                         ObjectInfo info = new ObjectInfo();
                         // Copied by position: index name, table, schema and filegroup go into the
                         // first four string fields.
                         info.display = rs.getString(1);
                         info.realm = rs.getString(2);
                         info.hostname = rs.getString(3);
                         info.color = rs.getString(4);
                         // IsUnique 1 becomes height 1; 0, and also SQL NULL, which getInt returns
                         // as 0, become 0.
                         if (rs.getInt(5) == 1) {
                           info.height = 1;
                         } else
                           info.height = 0;
                         
                         // IsClustered 1 becomes width 6; any other value, NULL included, becomes
                         // 7.
                         if (rs.getInt(6) == 1) {
                           info.width = 6;
                         } else
                           info.width = 7;
                         // Column 7 is the object type text, null for xtypes the CASE does not
                         // list; columns 8 to 10 are the scaled sizes and 11 is the create date.
                         info.icon = rs.getString(7);
                         info.ratio = rs.getBigDecimal(8);
                         info.quota = rs.getBigDecimal(9);
                         info.reserved = rs.getBigDecimal(10);
                         info.deletedAt = CatalogDateConverter.fromSqlDate(rs.getDate(11));
                         result.add(info);
                  }
                    
                } catch (SQLException sqle)
                {
                    ErrorLog.log( sqle);
                } finally
                {
                    // Same cleanup order as the table branch: result set, then statement.
                    GuiUtils.closeQuietly(rs);
                    GuiUtils.closeQuietly(stmt);
                }
            }
        
    } else if (sqlSpecial.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B))
    {
        // Same kind dispatch as the newer branch: ALL gets an empty list, and the table kinds and
        // INDEX each get one batch.
        if (kind == DbObjectKind.ALL)
        {
            // no query for all object kinds
            return result;

        } else

            if (kind == DbObjectKind.TABLE_ALL 
                || kind == DbObjectKind.TABLE_USER
                || kind == DbObjectKind.TABLE_SYSTEM)
            {
                // The result is built from four derived tables, each grouping sysindexes rows by
                // object name, filegroup, owner and create date, with @pageMulti scaling the page
                // sums.
                sqlStr += "declare @pageMulti int ";
                sqlStr += "select @pageMulti = d.low/1024 from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
                sqlStr += "select t1.name [object name], ";
                sqlStr += "t1.schema_name [schema], ";
                sqlStr += "t1.groupname [filegroup], ";
                sqlStr += "t1.row_count [row count], ";
                sqlStr += "[reserved], ";
                sqlStr += "[data], ";
                sqlStr += "[index], ";
                sqlStr += "[unused], ";
                sqlStr += "t1.crdate [created_date] ";
                // t1 holds the row count (max over the group) and the data pages from rows with
                // indid below 2.
                sqlStr += "from (select so.name, user_name(so.uid) schema_name, g.groupname , max(si.rows) row_count, sum(si.dpages) * @pageMulti [data], so.crdate ";
                sqlStr += "from sysindexes si, sysobjects so, sysfilegroups g ";
                sqlStr += "where si.indid < 2 and ";
                sqlStr += "si.id = object_id(so.name) and ";
                sqlStr += "si.groupid=g.groupid ";
                sqlStr += "group by so.name, g.groupname, user_name(so.uid), so.crdate ";
                sqlStr += ") ";
                // t2 sums reserved pages over indid 0, 1 and 255.
                sqlStr += "as t1, (select so.name, user_name(so.uid) schema_name, g.groupname , max(si.rows) row_count, sum(si.reserved) * @pageMulti [reserved], so.crdate ";
                sqlStr += "from sysindexes si, sysobjects so, sysfilegroups g ";
                sqlStr += "where si.indid in (0, 1, 255) and ";
                sqlStr += "si.id = object_id(so.name) and ";
                sqlStr += "si.groupid=g.groupid ";
                sqlStr += "group by so.name, g.groupname, user_name(so.uid), so.crdate ";
                sqlStr += ") ";
                // t3 is used minus data for the same rows, for example used 120 and dpages 100
                // with @pageMulti 8 gives 160.
                sqlStr += "as t2, (select so.name, user_name(so.uid) schema_name, g.groupname , max(si.rows) row_count, sum(si.used) * @pageMulti - sum(si.dpages) * @pageMulti [index], so.crdate ";
                sqlStr += "from sysindexes si, sysfilegroups g, sysobjects so ";
                sqlStr += "where si.indid in (0, 1, 255) and ";
                sqlStr += "si.id = object_id(so.name) and ";
                sqlStr += "si.groupid=g.groupid ";
                sqlStr += "group by so.name,g.groupname,user_name(so.uid), so.crdate ";
                sqlStr += ") ";
                // t4 is reserved minus used: reserved 150 and used 120 with @pageMulti 8 gives
                // 240.
                sqlStr += "as t3, (select so.name, user_name(so.uid) schema_name, g.groupname , max(si.rows) row_count, sum(si.reserved) * @pageMulti - sum(si.used) * @pageMulti [unused], so.crdate ";
                sqlStr += "from sysindexes si, sysobjects so , sysfilegroups g ";
                sqlStr += "where si.indid in (0, 1, 255) and ";
                sqlStr += "si.id = object_id(so.name) and ";
                sqlStr += "si.groupid=g.groupid ";
                sqlStr += "group by so.name, g.groupname, user_name(so.uid), so.crdate ";
                sqlStr += ") ";
                sqlStr += "as t4 ";
                // The four derived tables are matched on object name alone; the outer group by
                // over every output column removes repeated rows, and the result sorts by name.
                sqlStr += "where t1.name=t2.name and ";
                sqlStr += "t2.name=t3.name and ";
                sqlStr += "t3.name=t4.name ";
                sqlStr += "group by t1.name,t1.schema_name,t1.groupname,t1.row_count, [reserved], [data], [index], [unused], t1.crdate ";
                sqlStr += "order by t1.name asc ";
                 try
                  {
                      sqlSpecial.useDatabase(conn, ownerName);
                                        
                      stmt = conn.createStatement();
                      rs = stmt.executeQuery(sqlStr);
                  
                    while ( rs.next() )
                    {
                        ObjectInfo info = new ObjectInfo();
                        info.note = rs.getString(1);
                        info.nickname = rs.getString(2);
                        // This batch has a filegroup column, so locale gets it and the size fields
                        // read columns 4 to 8, one position later than in the newer table branch.
                        info.locale = rs.getString(3);
                        info.median = rs.getBigDecimal(4);
                        info.deviation = rs.getBigDecimal(5);
                        info.variance = rs.getBigDecimal(6);
                        info.lowerBound = rs.getBigDecimal(7);
                        info.upperBound = rs.getBigDecimal(8);
                        // Column 9 is the create date.
                        info.updatedAt = CatalogDateConverter.fromSqlDate(rs.getDate(9));
                        
                        result.add(info);
                    }
                      
                  } catch (SQLException sqle)
                  {
                      ErrorLog.log( sqle);
                  } finally
                  {
                      GuiUtils.closeQuietly(rs);
                      GuiUtils.closeQuietly(stmt);
                  }
            } else if (kind == DbObjectKind.INDEX)
            {
                // Matches the newer index batch except that the schema comes from
                // user_name(o.uid), so the row loop below reads the same 11 columns in the same
                // order.
                sqlStr += "declare @pageMulti int ";
                sqlStr += "select @pageMulti = d.low/1024 from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
                sqlStr += "select a.name [object name], o.name [table name], user_name(o.uid) [schema], g.groupname [filegroup], ";
                sqlStr += "INDEXPROPERTY ( o.id , a.name , 'IsUnique' ) as [Unique], ";
                sqlStr += "INDEXPROPERTY ( o.id , a.name , 'IsClustered' ) as [Clustered], ";
                sqlStr += "case ";
                sqlStr += "when o.xtype ='U' ";
                sqlStr += "then 'USER_TABLE' ";
                sqlStr += "when o.xtype ='S' ";
                sqlStr += "then 'SYSTEM_TABLE' ";
                sqlStr += "when o.xtype ='V' ";
                sqlStr += "then 'VIEW' ";
                sqlStr += "when o.xtype ='IT' ";
                sqlStr += "then 'INTERNAL_TABLE' ";
                sqlStr += "end as [object type] , (a.reserved * @pageMulti) [reserved] , (a.dpages * @pageMulti) [index] , (a.used * @pageMulti) [used] , ";
                sqlStr += "o.crdate [created_date] ";
                sqlStr += "from dbo.sysindexes a , dbo.sysobjects o, sysfilegroups g ";
                sqlStr += "where a.id=o.id and ";
                sqlStr += "a.indid > 0.0 and ";
                sqlStr += "a.indid < 255.0 and ";
                sqlStr += "indexproperty(a.id, a.name, N'ISSTATISTICS') = 0.0 and ";
                sqlStr += "indexproperty(a.id, a.name, N'ISHYPOTHETICAL') = 0.0 and ";
                sqlStr += "a.name not in (\tselect o.name ";
                sqlStr += "from dbo.sysobjects o ";
                sqlStr += "where o.parent_obj = a.id and ";
                sqlStr += "objectproperty(o.id, N'ISCONSTRAINT') = 1.0 ";
                sqlStr += ") ";
                sqlStr += "and ";
                sqlStr += "a.groupid = g.groupid ";
                sqlStr += "order by 2 asc ";

                try
                {
                    sqlSpecial.useDatabase(conn, ownerName);
                    stmt = conn.createStatement();
                    rs = stmt.executeQuery(sqlStr);

                  while ( rs.next() )
                  {
                         ObjectInfo info = new ObjectInfo();
                         info.display = rs.getString(1);
                         info.realm = rs.getString(2);
                         info.hostname = rs.getString(3);
                         info.color = rs.getString(4);
                         // Same flag mapping as the newer index branch: IsUnique 1 gives height 1
                         // and IsClustered 1 gives width 6, otherwise 0 and 7.
                         if (rs.getInt(5) == 1) {
                           info.height = 1;
                         } else
                           info.height = 0;
                         
                         if (rs.getInt(6) == 1) {
                           info.width = 6;
                         } else
                           info.width = 7;
                         info.icon = rs.getString(7);
                         info.ratio = rs.getBigDecimal(8);
                         info.quota = rs.getBigDecimal(9);
                         info.reserved = rs.getBigDecimal(10);
                         info.deletedAt = CatalogDateConverter.fromSqlDate(rs.getDate(11));
                         result.add(info);
                  }                    
                } catch (SQLException sqle)
                {
                    ErrorLog.log( sqle);
                } finally
                {
                    GuiUtils.closeQuietly(rs);
                    GuiUtils.closeQuietly(stmt);
                }
            }

        
    }
    // Reached after every table or index branch, with or without errors, and when neither version
    // check matches.
    return result;
}

}
