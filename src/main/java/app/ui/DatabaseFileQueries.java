/*
 * Reads file-level storage details from database catalogs and turns each row into a ColumnInfo2
 * whose general-purpose fields hold the values. listFiles returns the matching Oracle datafiles
 * and tempfiles or Informix chunks, and an empty list for any other profile; findFile returns one
 * DB2 LUW container or Oracle file, or null. Both build SQL as text, pass caller-supplied names
 * through escapeLiteral, run the query on a new Statement, log any SQLException through ErrorLog
 * and close the result set and statement in finally. Oracle rows also get a size in kilobytes and
 * an autoextend increment converted from blocks to bytes.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public final class DatabaseFileQueries extends ManagerHolder {
  
  /**
   * Lists the files of one tablespace, or of all tablespaces when tablespaceName is null. fileType
   * is read only when a tablespace is given and must then be non-null; TEMPORARY picks tempfiles
   * and any other value picks datafiles.
   */
  public static ArrayList listFiles(ConnectionProfile profile,
                                    Connection conn,
                                    String tablespaceName,
                                    String fileType) {
    ArrayList rows = new ArrayList();

    ColumnInfo2 tsi = null;
    String sql = "";
    ResultSet rs = null;
    Statement stmt = null;
    
    if (profile.isOracle()) {
      try {
        stmt = conn.createStatement();

        // Shared Oracle column list without the leading select, so the tempfile and datafile
        // queries can each prefix it; DB_BLOCK_SIZE comes from a scalar subquery on v$parameter
        // and repeats on every row.
        sql = "";
        sql += "f.FILE_NAME, f.FILE_ID, f.TABLESPACE_NAME, f.BYTES, f.BLOCKS, f.STATUS, f.RELATIVE_FNO, f.AUTOEXTENSIBLE, ";
        sql += "f.MAXBYTES, f.MAXBLOCKS, f.INCREMENT_BY, f.USER_BYTES, f.USER_BLOCKS, ";
        sql += "(select value from v$parameter where name = 'db_block_size') DB_BLOCK_SIZE ";

        String tempQuery =
            "select " + sql + ", 'TEMPORARY' as fileContext, ff.free_bytes from dba_temp_files f ";
        // The ff subquery sums free extents per file_id, and the (+) outer join keeps files that
        // have none, whose free_bytes is then null.
        tempQuery +=
            ", ( SELECT file_id, NVL(SUM(bytes),0) free_bytes FROM sys.dba_free_space GROUP BY file_id ) ff ";
        tempQuery += "where ff.file_id (+) = f.file_id ";
        
        String dataQuery =
            "select " + sql + ", 'DATA' as fileContext, ff.free_bytes from dba_data_files f ";
        dataQuery +=
            ", ( SELECT file_id, NVL(SUM(bytes),0) free_bytes FROM sys.dba_free_space GROUP BY file_id ) ff ";
        dataQuery += "where ff.file_id (+) = f.file_id ";

        // With no tablespace both views are combined; UNION also drops fully identical rows.
        if (tablespaceName == null)
          sql = tempQuery + "union " + dataQuery;
        else {
          // Select only datafiles or tempfiles.
          sql = "";
          if (fileType.equals("TEMPORARY"))
            sql += tempQuery;
          else
            sql += dataQuery;
          // Both queries end in a where clause, so the filter is appended with and; escapeLiteral
          // turns a name like A'B into A''B so it stays one literal.
          sql += "and f.TABLESPACE_NAME = '" + escapeLiteral(tablespaceName) + "' ";
        }
        
        rs = stmt.executeQuery(sql);
                    
        while (rs.next()) {
          tsi = new ColumnInfo2();

          // The full path is split into the bare file name and its parent directory.
          String fileName = rs.getString("FILE_NAME");
          tsi.rawValue = DbSupport.getFileName(fileName);
          tsi.rawFormat = DbSupport.getParentPath(fileName);
          tsi.label = rs.getString("FILE_ID");
          tsi.remarks = rs.getString("TABLESPACE_NAME");

          // These casts depend on the driver returning BigDecimal for numeric columns; a null
          // column stays null.
          tsi.minValue = (BigDecimal)rs.getObject("BYTES");
          tsi.maxValue = (BigDecimal)rs.getObject("BLOCKS");
          // fileContext is the constant TEMPORARY or DATA written by whichever query produced the
          // row.
          tsi.sqlName = rs.getString("fileContext");
          tsi.javaName = rs.getString("STATUS");
          tsi.sourceName = rs.getString("RELATIVE_FNO");
          tsi.targetName = rs.getString("AUTOEXTENSIBLE");
          tsi.scale = (BigDecimal)rs.getObject("MAXBYTES");
          tsi.precision = (BigDecimal)rs.getObject("MAXBLOCKS");

          // A null or non-numeric INCREMENT_BY throws inside new BigDecimal and is swallowed, so
          // this step leaves length unset.
          try {
            tsi.length = new BigDecimal(rs.getString("INCREMENT_BY"));
          } catch (Exception e) {
          }

          tsi.offset = (BigDecimal)rs.getObject("USER_BYTES");
          tsi.step = (BigDecimal)rs.getObject("USER_BLOCKS");

          try {
            tsi.threshold = new BigDecimal(rs.getString("DB_BLOCK_SIZE"));
          } catch (Exception e) {
          }

          // Null when the outer join found no free space for the file.
          tsi.weight = (BigDecimal)rs.getObject("FREE_BYTES");

          // Turns the increment from blocks into bytes: INCREMENT_BY 128 with an 8192 block size
          // gives 1048576. If either value is missing the exception is swallowed and length keeps
          // its earlier value.
          try {
            tsi.length = tsi.length.multiply(tsi.threshold);
          } catch (Exception e) {
          }

          // name carries the size as kilobyte text, e.g. BYTES 10485760 is 10240 KB; toBigInteger
          // drops any fraction first, and a null size shows as 0.
          if (tsi.minValue != null) {
            tsi.name =
                SizeUnit.convert(SizeUnit.SIZE_BYTES, tsi.minValue.toBigInteger().toString(), SizeUnit.SIZE_KBYTES);
            tsi.sizeUnit = SizeUnit.SIZE_KBYTES;
          } else {
            tsi.name = "0";
            tsi.sizeUnit = SizeUnit.SIZE_KBYTES;
          }

          rows.add(tsi);

        } // while


      } catch (SQLException e) {
        // On failure the error is logged and the rows gathered before it are still returned.
        ErrorLog.log(e);
      } finally {
        // Closing in finally releases the cursor and statement on both the normal and the error
        // path.
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }

    } else if (profile.isInformix()) {
      try {
        stmt = conn.createStatement();

        sql = "";
        // Chunks are joined to their dbspace by dbsnum, and the tablespace name is matched against
        // the dbspace name.
        if (tablespaceName == null)
          sql =
"select chk.fname, dbs.name from informix.syschunks chk, informix.sysdbspaces dbs where chk.dbsnum = dbs.dbsnum";
        else {
          // Select only the filenames for the specified tablespace.
          sql =
"select chk.fname, dbs.name from informix.syschunks chk, informix.sysdbspaces dbs where chk.dbsnum = dbs.dbsnum and dbs.name = '" +
              escapeLiteral(tablespaceName) + "'";
        }

        rs = stmt.executeQuery(sql);

        while (rs.next()) {
          tsi = new ColumnInfo2();

          // Only the first column, the chunk path, is read; it is trimmed so surrounding blanks
          // don't end up in the split name and directory.
          String fileName = rs.getString(1).trim();
          tsi.primaryKey = DbSupport.getFileName(fileName);
          tsi.indexName = DbSupport.getParentPath(fileName);

          rows.add(tsi);
        } //while

      } catch (SQLException e) {
        ErrorLog.log(e);
      } finally {
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }
    } //informix

    return rows;
  } // listFiles

  /**
   * Looks up one file by its full name. The DB2 LUW and Oracle branches each build a ColumnInfo2
   * per matching row; other profiles, or no match, return null. tablespace is read only by the DB2
   * LUW branch.
   */
  public static ColumnInfo2 findFile(ConnectionProfile profile, 
                                   Connection conn,
                                   TablespaceInfo tablespace,
                                   String fileName) {
    ColumnInfo2 tsi = null;
    String sql = "";
    ResultSet rs = null;
    java.sql.Statement stmt = null;
    
    if (profile.isDb2Luw()) {
      try {
        stmt = conn.createStatement();

        sql = "SELECT ";
        sql += "SNAPSHOT_TIMESTAMP, TABLESPACE_ID, TABLESPACE_NAME, CONTAINER_ID, CONTAINER_NAME, ";
        sql += "CONTAINER_TYPE, TOTAL_PAGES, USABLE_PAGES, ACCESSIBLE, STRIPE_SET ";
        sql += "FROM TABLE(SNAPSHOT_CONTAINER( ' ', -2 )) as SNAPSHOT_CONTAINER ";
        sql += "WHERE CONTAINER_NAME = '" + escapeLiteral(fileName) + "' ";

        rs = stmt.executeQuery(sql);
        
        // Each row replaces tsi, so with several matches the last one is returned.
        while (rs.next()) {
          tsi = new ColumnInfo2();

          tsi.comment = rs.getString("SNAPSHOT_TIMESTAMP");
          tsi.defaultValue = rs.getString("TABLESPACE_ID");
          tsi.dataType = rs.getString("TABLESPACE_NAME");
          tsi.typeName = rs.getString("CONTAINER_ID");
          tsi.displayValue = rs.getString("CONTAINER_NAME");
          tsi.catalog = rs.getString("CONTAINER_TYPE");
          tsi.schema = rs.getString("TOTAL_PAGES");
          tsi.format = rs.getString("USABLE_PAGES");
          tsi.collation = rs.getString("ACCESSIBLE");
          tsi.owner = rs.getString("STRIPE_SET");

          // CONTAINER_TYPE code 0 becomes DIR and 6 becomes FILE; any other code, including null,
          // becomes DEVICE.
          if (tsi.catalog == null)
            tsi.catalog = "";
          if (tsi.catalog.equals("0"))
            tsi.catalog = "DIR";
          else if (tsi.catalog.equals("6"))
            tsi.catalog = "FILE";
          else
            tsi.catalog = "DEVICE";

          // table gets TOTAL_PAGES times the tablespace's pctIncrease times 1024, and name that
          // product divided by 1024: 1000 pages with pctIncrease 4 give 4096000 and 4000 KB. A
          // null or non-numeric input sets both to 0.
          try {
            BigInteger bi = new BigInteger(tsi.schema);
            bi = bi.multiply(new BigInteger(tablespace.pctIncrease).multiply(new BigInteger("1024")));
            tsi.table = bi.toString();
            tsi.name = bi.divide(new BigInteger("1024")).toString();
            tsi.sizeUnit = SizeUnit.SIZE_KBYTES;            
          } catch (Exception e) {
            tsi.table = "0";
            tsi.name = "0";
            tsi.sizeUnit = SizeUnit.SIZE_KBYTES;
          }
        }

      } catch (SQLException e) {
        ErrorLog.log(e);
      } finally {
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }

    } else if (profile.isSqlServer()) {
    } else if (profile.isOracle()) {
      try {
        stmt = conn.createStatement();

        sql = "";
        sql += "f.FILE_NAME, f.FILE_ID, f.TABLESPACE_NAME, f.BYTES, f.BLOCKS, f.STATUS, f.RELATIVE_FNO, f.AUTOEXTENSIBLE, ";
        sql += "f.MAXBYTES, f.MAXBLOCKS, f.INCREMENT_BY, f.USER_BYTES, f.USER_BLOCKS, ";
        sql += "(select value from v$parameter where name = 'db_block_size') DB_BLOCK_SIZE ";

        // The filter starts with AND so it can follow the where clause of each query; it compares
        // against the full stored FILE_NAME, and both tempfiles and datafiles are searched.
        String fileNameQuery =
            "AND FILE_NAME = '" + escapeLiteral(fileName) + "'";
        String tempQuery =
            "select " + sql + ", 'TEMPORARY' as fileContext, ff.free_bytes from dba_temp_files f ";
        tempQuery +=
            ", ( SELECT file_id, NVL(SUM(bytes),0) free_bytes FROM sys.dba_free_space GROUP BY file_id ) ff ";
        tempQuery += "where ff.file_id (+) = f.file_id ";
        tempQuery += fileNameQuery;
        
        String dataQuery =
            "select " + sql + ", 'DATA' as fileContext, ff.free_bytes from dba_data_files f ";
        dataQuery +=
            ", ( SELECT file_id, NVL(SUM(bytes),0) free_bytes FROM sys.dba_free_space GROUP BY file_id ) ff ";
        dataQuery += "where ff.file_id (+) = f.file_id ";
        dataQuery += fileNameQuery;

        // Search both tempfiles and datafiles
        sql = tempQuery + "union " + dataQuery;
        
        rs = stmt.executeQuery(sql);

        while (rs.next()) {
          tsi = new ColumnInfo2();

          // fileName is reused for the path returned by the row before it is split.
          fileName = rs.getString("FILE_NAME");

          tsi.rawValue = DbSupport.getFileName(fileName);
          tsi.rawFormat = DbSupport.getParentPath(fileName);
          tsi.label = rs.getString("FILE_ID");
          tsi.remarks = rs.getString("TABLESPACE_NAME");

          tsi.minValue = (BigDecimal)rs.getObject("BYTES");
          tsi.maxValue = (BigDecimal)rs.getObject("BLOCKS");
          // Unlike listFiles, fileContext is not copied into sqlName here.
          tsi.javaName = rs.getString("STATUS");
          tsi.sourceName = rs.getString("RELATIVE_FNO");
          tsi.targetName = rs.getString("AUTOEXTENSIBLE");
          tsi.scale = (BigDecimal)rs.getObject("MAXBYTES");
          tsi.precision = (BigDecimal)rs.getObject("MAXBLOCKS");

          try {
            tsi.length = new BigDecimal(rs.getString("INCREMENT_BY"));
          } catch (Exception e) {
          }

          tsi.offset = (BigDecimal)rs.getObject("USER_BYTES");
          tsi.step = (BigDecimal)rs.getObject("USER_BLOCKS");

          try {
            tsi.threshold = new BigDecimal(rs.getString("DB_BLOCK_SIZE"));
          } catch (Exception e) {
          }

          tsi.weight = (BigDecimal)rs.getObject("FREE_BYTES");

          try {
            // Same block-to-byte conversion of the increment as in listFiles.
            tsi.length = tsi.length.multiply(tsi.threshold);
          } catch (Exception e) {
          }

          if (tsi.minValue != null) {
            tsi.name =
                SizeUnit.convert(SizeUnit.SIZE_BYTES, tsi.minValue.toBigInteger().toString(), SizeUnit.SIZE_KBYTES);
            tsi.sizeUnit = SizeUnit.SIZE_KBYTES;
          } else {
            tsi.name = "0";
            tsi.sizeUnit = SizeUnit.SIZE_KBYTES;
          }

        }
        
      } catch (SQLException e) {
        // The error is logged; tsi keeps the last row built before the failure, or null.
        ErrorLog.log(e);
      } finally {
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }         
      } else if (profile.isSybaseAse() || 
          profile.isSybaseAnywhere() ||
          profile.isSybaseIq() ||
          profile.isInformix() ||
          profile.isMySql() ||
          profile.isPostgres() ||
          profile.isGenericConnection()) {
      } // else if

    return tsi;
  } // findFile

  // Doubles single quotes so the value can be embedded in a SQL string literal.
  private static String escapeLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

} // class
