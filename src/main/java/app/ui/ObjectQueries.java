/*
 * Lists tablespace contents as ObjectInfo records by running catalog queries over a JDBC
 * connection. Only Oracle profiles are queried; any other profile, a null or ALL kind, or a kind
 * other than TABLE_ALL or INDEX yields an empty list. TABLE_ALL builds one of two equivalent
 * table-size queries chosen by server version, binds the tablespace name to both placeholders and
 * copies each row into the table fields. INDEX runs one query with a single placeholder and fills
 * the index fields. SQL errors are logged, and the rows read before the failure are returned.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ObjectQueries extends ManagerHolder{
 
    
 public static  ArrayList<ObjectInfo> listObjects(ConnectionProfile prof, Connection con, String tableSpaceName, String schemaName, DbObjectKind kind) 
   {
      // A null kind is treated as ALL, which lists nothing, so the caller still gets the empty,
      // non-null list.
      if (kind == null)
        kind = DbObjectKind.ALL;
      
      ArrayList<ObjectInfo> items = new ArrayList<>();
      
      // Non-Oracle profiles skip every query and return the empty list.
      if(prof.isOracle())
      {
           PreparedStatement stat = null;
           ResultSet res = null;
           String sql = "";
           
           try 
           {
                 if (kind == DbObjectKind.ALL) 
                 {
                     // nothing is listed for ALL
                 }
                 else if(kind == DbObjectKind.TABLE_ALL)
                 {
                     //controll the query version START
                    sql+="";
                        // From version 9.0 on, index sizes are attached with an ANSI LEFT OUTER
                        // JOIN; older servers get the same query written with the (+) outer-join
                        // operator in the WHERE clause. Both forms keep tables that have no
                        // indexes and leave INDEX_SIZE null for them.
                        if(prof.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F))
                    {
                     sql+="SELECT SG5.TABLE_NAME, SG5.SCHEMA_NAME, SG5.Tablespace, SG5.BUFFER_POOL, SG5.Table_Type OBJECT_TYPE, SG5.ROW_COUNT, SG5.ALLOCATED_SEGMENT_SIZE, SG5.TABLE_SIZE , SG5.SEGMENT_SIZE, SG5.PARTITIONED, IND1.INDEX_SIZE, SG5.CREATED ";
                     sql+="FROM (SELECT SG4.TABLE_NAME, SG4.SCHEMA_NAME, SG4.Tablespace, SG4.BUFFER_POOL, SG4.Table_Type, SG4.ROW_COUNT, SG4.ALLOCATED_SIZE ALLOCATED_SEGMENT_SIZE, SG4.TABLE_SIZE, SG4.RESERVED SEGMENT_SIZE, SG4.PARTITIONED, DO.CREATED ";
                     // TABLE_SIZE estimates data volume in kilobytes from statistics: NUM_ROWS
                     // 1000 and AVG_ROW_LEN 200 give 200000 / 1024 = 195.3125, rounded to 195.31.
                     // Without gathered statistics the product is null, and so is the size.
                     sql+="FROM (SELECT SG3.SEGMENT_NAME TABLE_NAME, T.OWNER SCHEMA_NAME, SG3.TABLESPACE_NAME Tablespace, SG3.BUFFER_POOL, SG3.SEGMENT_TYPE Table_Type, T.NUM_ROWS ROW_COUNT, SG3.ALLOCATED_SIZE, ROUND((T.NUM_ROWS * T.AVG_ROW_LEN / 1024 ),2) TABLE_SIZE , SG3.RESERVED, T.PARTITIONED ";
                     // ALLOCATED_SIZE recomputes extent space in bytes: one extent counts
                     // INITIAL_EXTENT, otherwise INITIAL_EXTENT plus (EXTENTS-1) times
                     // NEXT_EXTENT, so 3 extents with initial 65536 and next 1048576 give 65536 +
                     // 2*1048576 = 2162688. RESERVED sums the actual segment BYTES and divides by
                     // 1024, giving kilobytes.
                     sql+="FROM (SELECT SG2.OWNER, SG2.SEGMENT_NAME, SG2.SEGMENT_TYPE, TABLESPACE_NAME, BUFFER_POOL, SUM(ROUND(DECODE(SG2.EXTENTS,1,SG2.INITIAL_EXTENT,( SG2. INITIAL_EXTENT + (SG2.EXTENTS-1) * SG2. NEXT_EXTENT)) ,2)) ALLOCATED_SIZE, SUM(SG2.BYTES) / 1024 RESERVED ";
                     sql+="FROM DBA_SEGMENTS SG2 ";
                     // First placeholder, which restricts segments to the requested tablespace.
                     sql+="WHERE SG2.TABLESPACE_NAME = ? AND ";
                     // Partition and subpartition segments carry the table's name as SEGMENT_NAME,
                     // so grouping by name and type sums them into one row per table and segment
                     // type.
                     sql+="(SG2.SEGMENT_TYPE = 'TABLE' OR ";
                     sql+="SG2.SEGMENT_TYPE = 'TABLE PARTITION' OR ";
                     sql+="SG2.SEGMENT_TYPE = 'TABLE SUBPARTITION') ";
                     sql+="GROUP BY SG2.OWNER, SG2.SEGMENT_NAME, SG2.SEGMENT_TYPE, SG2.TABLESPACE_NAME, SG2.BUFFER_POOL ";
                     sql+=") ";
                     sql+="SG3, DBA_TABLES T ";
                     // Joining DBA_TABLES on owner and name adds the row statistics and the
                     // PARTITIONED flag.
                     sql+="WHERE SG3.OWNER = T.OWNER AND ";
                     sql+="SG3.SEGMENT_NAME = T.TABLE_NAME ";
                     sql+=") ";
                     sql+="SG4, DBA_OBJECTS DO ";
                     sql+="WHERE DO.OWNER=SG4.SCHEMA_NAME AND ";
                     sql+="DO.OBJECT_NAME=SG4.TABLE_NAME AND ";
                     sql+="DO.OBJECT_TYPE='TABLE' ";
                     // A GROUP BY without aggregates folds identical rows. The DBA_OBJECTS join
                     // keeps only the TABLE object, so partitions add no rows with other
                     // CREATED dates.
                     sql+="GROUP BY SG4.TABLE_NAME, SG4.SCHEMA_NAME, SG4.Tablespace, SG4.BUFFER_POOL, SG4.Table_Type, SG4.ROW_COUNT, SG4.ALLOCATED_SIZE , SG4.TABLE_SIZE, SG4.RESERVED , SG4.PARTITIONED, DO.CREATED ";
                     sql+=") ";
                     sql+="SG5 ";
                     // The index subquery sums the bytes of all index segments per owning table,
                     // in kilobytes. The second placeholder limits it to tables whose DBA_TABLES
                     // tablespace is the requested one.
                     sql+="LEFT OUTER JOIN ("+
                                            "\tSELECT UI.TABLE_NAME, UI.TABLE_OWNER, UT.TABLESPACE_NAME, SUM(BYTES) / 1024 INDEX_SIZE ";
                     sql+="FROM DBA_SEGMENTS UE, DBA_INDEXES UI, DBA_TABLES UT ";
                     sql+="WHERE UE.SEGMENT_NAME = UI.INDEX_NAME AND ";
                     sql+="UE.OWNER = UI.OWNER AND ";
                     sql+="UI.TABLE_NAME = UT.TABLE_NAME AND ";
                     sql+="UI.TABLE_OWNER = UT.OWNER AND ";
                     sql+="UT.TABLESPACE_NAME=? ";
                     sql+="GROUP BY UI.TABLE_NAME, UI.TABLE_OWNER, UT.TABLESPACE_NAME ";
                     sql+=") ";
                     sql+="IND1 ";
                     sql+="ON SG5.SCHEMA_NAME = IND1.TABLE_OWNER AND ";
                     sql+="SG5.TABLE_NAME = IND1.TABLE_NAME ";
                     // Rows come back ordered by table name, the first select column.
                     sql+="ORDER BY 1 ";   
                    }
                    else
                    {
                     sql+="SELECT SG5.TABLE_NAME, SG5.SCHEMA_NAME, SG5.Tablespace, SG5.BUFFER_POOL, SG5.Table_Type OBJECT_TYPE, SG5.ROW_COUNT, SG5.ALLOCATED_SEGMENT_SIZE, SG5.TABLE_SIZE , SG5.SEGMENT_SIZE, SG5.PARTITIONED, IND1.INDEX_SIZE, SG5.CREATED ";
                     sql+="FROM (SELECT SG4.TABLE_NAME, SG4.SCHEMA_NAME, SG4.Tablespace, SG4.BUFFER_POOL, SG4.Table_Type, SG4.ROW_COUNT, SG4.ALLOCATED_SIZE ALLOCATED_SEGMENT_SIZE, SG4.TABLE_SIZE, SG4.RESERVED SEGMENT_SIZE, SG4.PARTITIONED, DO.CREATED ";
                     sql+="FROM (SELECT SG3.SEGMENT_NAME TABLE_NAME, T.OWNER SCHEMA_NAME, SG3.TABLESPACE_NAME Tablespace, SG3.BUFFER_POOL, SG3.SEGMENT_TYPE Table_Type, T.NUM_ROWS ROW_COUNT, SG3.ALLOCATED_SIZE, ROUND((T.NUM_ROWS * T.AVG_ROW_LEN / 1024 ),2) TABLE_SIZE , SG3.RESERVED, T.PARTITIONED ";
                     sql+="FROM (SELECT SG2.OWNER, SG2.SEGMENT_NAME, SG2.SEGMENT_TYPE, TABLESPACE_NAME, BUFFER_POOL, SUM(ROUND(DECODE(SG2.EXTENTS,1,SG2.INITIAL_EXTENT,( SG2. INITIAL_EXTENT + (SG2.EXTENTS-1) * SG2. NEXT_EXTENT)) ,2)) ALLOCATED_SIZE, SUM(SG2.BYTES) / 1024 RESERVED ";
                     sql+="FROM DBA_SEGMENTS SG2 ";
                     sql+="WHERE SG2.TABLESPACE_NAME = ? AND ";
                     sql+="(SG2.SEGMENT_TYPE = 'TABLE' OR ";
                     sql+="SG2.SEGMENT_TYPE = 'TABLE PARTITION' OR ";
                     sql+="SG2.SEGMENT_TYPE = 'TABLE SUBPARTITION') ";
                     sql+="GROUP BY SG2.OWNER, SG2.SEGMENT_NAME, SG2.SEGMENT_TYPE, SG2.TABLESPACE_NAME, SG2.BUFFER_POOL ";
                     sql+=") ";
                     sql+="SG3, DBA_TABLES T ";
                     sql+="WHERE SG3.OWNER = T.OWNER AND ";
                     sql+="SG3.SEGMENT_NAME = T.TABLE_NAME ";
                     sql+=") ";
                     sql+="SG4, DBA_OBJECTS DO ";
                     sql+="WHERE DO.OWNER=SG4.SCHEMA_NAME AND ";
                     sql+="DO.OBJECT_NAME=SG4.TABLE_NAME AND ";
                     sql+="DO.OBJECT_TYPE='TABLE' ";
                     sql+="GROUP BY SG4.TABLE_NAME, SG4.SCHEMA_NAME, SG4.Tablespace, SG4.BUFFER_POOL, SG4.Table_Type, SG4.ROW_COUNT, SG4.ALLOCATED_SIZE , SG4.TABLE_SIZE, SG4.RESERVED , SG4.PARTITIONED, DO.CREATED ";
                     sql+=") ";
                     sql+="SG5, (SELECT UI.TABLE_NAME, UI.TABLE_OWNER, UT.TABLESPACE_NAME, SUM(BYTES) / 1024 INDEX_SIZE ";
                     sql+="FROM DBA_SEGMENTS UE, DBA_INDEXES UI, DBA_TABLES UT ";
                     sql+="WHERE UE.SEGMENT_NAME = UI.INDEX_NAME AND ";
                     sql+="UE.OWNER = UI.OWNER AND ";
                     sql+="UI.TABLE_NAME = UT.TABLE_NAME AND ";
                     sql+="UI.TABLE_OWNER = UT.OWNER AND ";
                     sql+="UT.TABLESPACE_NAME=? ";
                     sql+="GROUP BY UI.TABLE_NAME, UI.TABLE_OWNER, UT.TABLESPACE_NAME ";
                     sql+=") ";
                     sql+="IND1 ";
                     sql+="WHERE SG5.SCHEMA_NAME = IND1.TABLE_OWNER (+) AND ";
                     sql+="SG5.TABLE_NAME = IND1.TABLE_NAME (+) ";
                     sql+="ORDER BY 1 ";                      
                    }  
                    //controll the query version END
                    
                    stat = con.prepareStatement(sql);
                    // Parameters bind by position, so this order must match the text: the segment
                    // filter first, then the index subquery.
                    stat.setString(1, tableSpaceName);
                    stat.setString(2, tableSpaceName);
                    res = stat.executeQuery();
                    
                    while (res.next()) 
                     {
                        ObjectInfo info = new ObjectInfo(); 
                        // Columns are read by position, so the SELECT list above and these indices
                        // must change together. Counts and sizes are read as BigDecimal, which
                        // keeps the full precision of Oracle NUMBER values.
                        info.tableName = res.getString(1);
                        info.schemaName = res.getString(2);
                        info.tableSpace = res.getString(3);
                        info.bufferPool = res.getString(4);
                        info.objectType = res.getString(5);
                        info.rowCount = res.getBigDecimal(6);
                        info.tableSize = res.getBigDecimal(8);
                        info.segmentSize = res.getBigDecimal(9);
                        info.partitioned = res.getString(10);
                        info.tableIndexSize = res.getBigDecimal(11);
                        info.created = CatalogDateConverter.fromSqlDate(res.getDate(12));
                        items.add(info);
                     }
                    
                 }
                 
                 else if(kind == DbObjectKind.INDEX)
                 {
                    sql+="";  
                    sql+="SELECT ";
                    sql+="IND.INDEX_NAME INDEX_NAME, ";
                    sql+="IND.OWNER INDEX_SCHEMA, ";
                    sql+="IND.TABLE_NAME TABLE_NAME, ";
                    sql+="IND.TABLE_OWNER TABLE_SCHEMA, ";
                    sql+="IND.TABLESPACE_NAME, ";
                    sql+="IND.BUFFER_POOL BUFFERPOOL, ";
                    sql+="CASE ";
                    // Indexes with GENERATED 'Y' are labelled SYSTEM, and all others USER_INDEX.
                    sql+="WHEN IND.GENERATED ='Y' ";
                    sql+="THEN 'SYSTEM' ";
                    sql+="ELSE 'USER_INDEX'  ";
                    sql+="END AS OBJECT_TYPE, ";
                    sql+="IND.INDEX_TYPE INDEX_TYPE, ";
                    sql+="CASE ";
                    // Uniqueness collapses to NO for NONUNIQUE and to YES for any other value.
                    sql+="WHEN IND.UNIQUENESS ='NONUNIQUE' ";
                    sql+="THEN 'NO' ";
                    sql+="ELSE 'YES' ";
                    sql+="END AS UNIQUENESS, ";
                    sql+="IND.NUM_ROWS ROW_COUNT, ";
                    // The index size sums the bytes of every extent of the index in DBA_EXTENTS,
                    // in kilobytes. Because the join needs matching extents, an index with none in
                    // that tablespace is left out.
                    sql+="SUM(DE.BYTES) / 1024 INDEX_SIZE , ";
                    sql+="IND.AVG_DATA_BLOCKS_PER_KEY AVG_DATA_BLOCKS_PER_KEY, ";
                    sql+="IND.CLUSTERING_FACTOR CLUSTERING_FACTOR, ";
                    sql+="IND.SAMPLE_SIZE SAMPLE_SIZE, ";
                    sql+="DO.CREATED CREATED_DATE, ";
                    sql+="IND.STATUS STATUS ";
                    sql+="FROM ";
                    sql+="SYS.DBA_INDEXES IND, ";
                    sql+="SYS.DBA_EXTENTS DE, ";
                    sql+="SYS.DBA_OBJECTS DO ";
                    sql+="WHERE ";
                    sql+="IND.INDEX_NAME = DE.SEGMENT_NAME AND ";
                    sql+="IND.OWNER = DE.OWNER AND ";
                    sql+="IND.TABLESPACE_NAME = DE.TABLESPACE_NAME AND ";
                    sql+="DO.OWNER=IND.OWNER AND ";
                    sql+="DO.OBJECT_NAME=IND.INDEX_NAME AND ";
                    sql+="DO.OBJECT_TYPE='INDEX' AND ";
                    // The single placeholder, bound to the requested tablespace.
                    sql+="IND.TABLESPACE_NAME = ? ";
                    // Every non-aggregated select column is listed here, so each index yields
                    // exactly one row holding its summed size.
                    sql+="GROUP BY ";
                    sql+="IND.INDEX_NAME, ";
                    sql+="IND.OWNER, ";
                    sql+="IND.TABLE_NAME, ";
                    sql+="IND.TABLE_OWNER, ";
                    sql+="IND.TABLESPACE_NAME, ";
                    sql+="IND.BUFFER_POOL, ";
                    sql+="IND.GENERATED, ";
                    sql+="IND.INDEX_TYPE, ";
                    sql+="IND.UNIQUENESS, ";
                    sql+="IND.NUM_ROWS, ";
                    sql+="IND.AVG_DATA_BLOCKS_PER_KEY, ";
                    sql+="IND.CLUSTERING_FACTOR, ";
                    sql+="IND.SAMPLE_SIZE, ";
                    sql+="DO.CREATED, ";
                    sql+="IND.STATUS ";
                    // Rows are ordered by the index owner, the second select column.
                    sql+="ORDER BY 2 "; 
                    
                    stat = con.prepareStatement(sql);
                    stat.setString(1, tableSpaceName);
                    res = stat.executeQuery();
                    
                    while (res.next()) 
                     {
                        ObjectInfo info = new ObjectInfo(); 
                        // Positions 1 to 16 follow the SELECT list order above.
                        info.indexName = res.getString(1);
                        info.indexSchema = res.getString(2);
                        info.indexTableName = res.getString(3);
                        info.indexTableSchema = res.getString(4);
                        info.indexTablespace = res.getString(5);
                        info.indexBufferPool = res.getString(6);
                        info.indexObjectType = res.getString(7);
                        info.indexType = res.getString(8);
                        info.uniqueness = res.getString(9);
                        info.indexRowCount = res.getBigDecimal(10);
                        info.indexSize = res.getBigDecimal(11);
                        info.avgDataBlocksPerKey = res.getBigDecimal(12);
                        info.clusteringFactor = res.getString(13);
                        info.sampleSize = res.getBigDecimal(14);
                        info.indexCreated = CatalogDateConverter.fromSqlDate(res.getDate(15));
                        info.status = res.getString(16);
                        items.add(info);
                     }
                    
                 }
            } 
            
            catch (SQLException e) 
            {
                // The exception is logged rather than thrown, so the caller receives the rows
                // added before the failure, possibly none.
                ErrorLog.log(e);
            }
            
            finally 
            {
                // Closing in finally releases the result set and statement after success or
                // failure; both stay null when no query ran.
                GuiUtils.close(res);
                GuiUtils.close(stat);
            }
       
     }   
    return items;
   } 

}
