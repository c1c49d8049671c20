/*
 * Reads tablespace metadata from the catalog of whichever database the ConnectionProfile reports,
 * and returns it as TablespaceInfo objects whose fields are filled per vendor by column position
 * or alias, not by field name. queryTablespaces and listTablespaceNames build the lists, and
 * loadContainers hangs storage files off a tablespace as ColumnInfo2 children. attachContainers
 * and computeUsage take a list that has already been fetched and enrich it in place: the first
 * matches containers by name, the second adds Oracle byte totals and a free-space percentage. Each
 * query method uses one statement, logs any SQLException through ErrorLog, and passes the result
 * set and statement to GuiUtils.close in finally. A failed query therefore yields a partial or
 * empty result instead of an exception, and profiles with empty branches get an empty result or
 * the argument back unchanged.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Declares only static methods and no fields of its own, so each call works only from its profile,
 * connection and arguments.
 */
public final class TablespaceQuery extends ManagerHolder {
    /**
     * Lists every tablespace by passing a null name, which leaves the name filter out of the query
     * entirely.
     */
    public static ArrayList listTablespaces(ConnectionProfile profile,
                                            Connection conn) {
        return queryTablespaces(profile, conn, null);
    }

    /**
     * Runs the name-filtered query and returns its first row. It returns null when nothing
     * matched, when the profile has no branch, or when the query failed and was logged.
     */
    public static TablespaceInfo getTablespace(ConnectionProfile profile,
                                            Connection conn, String tablespace) {
        ArrayList tablespaces = queryTablespaces(profile, conn, tablespace);
        TablespaceInfo found = null;
        if (tablespaces != null && tablespaces.size() != 0) {
            found = (TablespaceInfo) tablespaces.get(0);
        }
        return found;
    }

    /**
     * Builds one vendor-specific SQL text and appends a single "= ?" filter only when tablespace
     * is non-null, binding it under the same condition so placeholder count and binding stay in
     * step. The returned list is never null. It is empty for profiles with no branch, when the
     * Postgres version check fails, or when the query fails before any row is read.
     */
    public static ArrayList queryTablespaces(ConnectionProfile profile,
                                              Connection conn, String tablespace) {
        Statement stmt = null;
        ResultSet rset = null;
        ArrayList list = new ArrayList();
        if (profile.isDb2Luw()) {
            try {
                String sql = "";
                sql += "SELECT ";
                // The version check picks between a LEFT JOIN on the SNAPSHOT_TBS_CFG table
                // function, which supplies live page counts, and literal zero columns. Both forms
                // yield 18 columns in the same order, so the reading loop below serves either.
                if (profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_8_1)) {
                    sql += "TABS.TBSPACE, TABS.DEFINER, TABS.CREATE_TIME, TABS.TBSPACEID, TABS.TBSPACETYPE, TABS.DATATYPE, TABS.EXTENTSIZE, TABS.PREFETCHSIZE, ";
                    sql += "TABS.OVERHEAD, TABS.TRANSFERRATE, TABS.REMARKS, TABS.NGNAME, BUFS.BPNAME, TABS.PAGESIZE, TABS.DROP_RECOVERY, ";
                    sql += "CFG.TOTAL_PAGES, CFG.USED_PAGES, CFG.FREE_PAGES ";
                    // The left join keeps tablespaces that have no snapshot row; their page
                    // columns come back null and are turned into zero further down. The database
                    // name is written into the SQL text itself, whereas the tablespace filter is
                    // bound as a parameter.
                    sql += "FROM SYSCAT.TABLESPACES TABS LEFT JOIN TABLE(SNAPSHOT_TBS_CFG('" + profile.getCurrentDatabaseName(conn) + "', -2)) AS CFG ON(TABS.TBSPACEID = CFG.TABLESPACE_ID), ";
                    sql += "SYSCAT.BUFFERPOOLS BUFS WHERE TABS.BUFFERPOOLID = BUFS.BUFFERPOOLID ";
                } else {
                    sql += "TABS.TBSPACE, TABS.DEFINER, TABS.CREATE_TIME, TABS.TBSPACEID, TABS.TBSPACETYPE, TABS.DATATYPE, TABS.EXTENTSIZE, TABS.PREFETCHSIZE, ";
                    sql += "TABS.OVERHEAD, TABS.TRANSFERRATE, TABS.REMARKS, TABS.NGNAME, BUFS.BPNAME, TABS.PAGESIZE, TABS.DROP_RECOVERY, ";
                    sql += "0 as TOTAL_PAGES, 0 as USED_PAGES, 0 as FREE_PAGES ";
                    sql += "FROM SYSCAT.TABLESPACES TABS, ";
                    sql += "SYSCAT.BUFFERPOOLS BUFS WHERE TABS.BUFFERPOOLID = BUFS.BUFFERPOOLID ";
                }
                // Appended after the buffer-pool join condition, so the filter narrows the same
                // WHERE clause with AND.
                if (tablespace != null) {
                    sql += "AND TABS.TBSPACE = ?";
                }
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                if (tablespace != null) {
                    pstmt.setString(1, tablespace);
                }
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    // Fields are filled by position, and several receive columns unrelated to
                    // their names: comment gets CREATE_TIME, datafile gets TBSPACEID, pctIncrease
                    // gets PAGESIZE, and so on. Code reading these objects must follow the same
                    // mapping.
                    TablespaceInfo info = new TablespaceInfo();
                    info.name = rset.getString(1);
                    info.owner = rset.getString(2);
                    info.comment = rset.getString(3);
                    info.datafile = rset.getString(4);
                    String tbStatus = rset.getString(5);
                    // A null TBSPACETYPE or DATATYPE becomes a blank string here, whereas
                    // listTablespaceNames leaves both null.
                    if (tbStatus == null) info.status = "";
                    else info.status = tbStatus;
                    String tbType = rset.getString(6);
                    if (tbType == null) info.extent = "";
                    else info.extent = tbType;
                    info.autoExtend = rset.getString(7);
                    info.maxSize = rset.getString(8);
                    info.blockSize = rset.getString(9);
                    info.initialSize = rset.getString(10);
                    info.nextSize = rset.getString(11);
                    info.minExtents = rset.getString(12);
                    info.maxExtents = rset.getString(13);
                    info.pctIncrease = rset.getString(14);
                    info.quota = rset.getString(15);
                    // page size comes in bytes, keep it in KB
                    if (info.pctIncrease != null && info.pctIncrease.length() > 0) {
                        // Integer division, so 4096 becomes "4" and 8192 becomes "8". A value that
                        // is not an integer throws, is ignored, and stays as the raw text.
                        try {
                            info.pctIncrease = (new BigInteger(info.pctIncrease)).divide(new BigInteger("1024")).toString();
                        } catch (Exception ex) {
                        }
                    }
                    // Page counts from the snapshot. They are null when the left join found no row
                    // and zero in the literal-column form.
                    BigDecimal total_pages = rset.getBigDecimal(16);
                    BigDecimal used_pages = rset.getBigDecimal(17);
                    BigDecimal free_pages = rset.getBigDecimal(18);
                    if (total_pages == null) total_pages = BigDecimal.ZERO;
                    if (used_pages == null) used_pages = BigDecimal.ZERO;
                    if (free_pages == null) free_pages = BigDecimal.ZERO;
                    // sizeLimit is page size in KB times 1024 times total pages, i.e. bytes. With
                    // pctIncrease "4" and 1000 total pages it is 4 * 1024 * 1000 = 4096000.
                    BigDecimal extent_size = new BigDecimal(info.pctIncrease);
                    info.sizeLimit = extent_size.multiply(new BigDecimal(1024)).multiply(total_pages);
                    // Percentage of pages used, truncated: 250 used out of 1000 total gives 25. A
                    // zero total makes divide throw ArithmeticException, and the catch turns that
                    // into 0.
                    try {
                        info.segmentCount = used_pages.multiply(new BigDecimal(100)).divide(total_pages, 0, BigDecimal.ROUND_DOWN).intValue();
                    } catch (Exception ex) {
                        info.segmentCount = 0;
                    }
                    // usedSize is computed from free_pages, so it holds free bytes: 750 free pages
                    // at "4" KB give 4 * 1024 * 750 = 3072000.
                    info.usedSize = extent_size.multiply(new BigDecimal(1024)).multiply(free_pages);
                    list.add(info);
                }
            } catch (SQLException ex) {
                // Logs and stops reading; rows added before the failure stay in the returned list.
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            try {
                String sql = "SELECT ";
                // On versions matched by this check, BLOCK_SIZE, FORCE_LOGGING and
                // SEGMENT_SPACE_MANAGEMENT are selected as constant columns under the same
                // aliases. This lets the name-based reads below work on both forms.
                if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E)) {
                    sql += "DT.TABLESPACE_NAME, '' BLOCK_SIZE, DT.INITIAL_EXTENT, DT.NEXT_EXTENT, DT.MIN_EXTENTS, DT.MAX_EXTENTS, ";
                    sql += "DT.PCT_INCREASE, DT.MIN_EXTLEN, DT.STATUS, DT.CONTENTS, DT.LOGGING, '' FORCE_LOGGING, DT.EXTENT_MANAGEMENT, ";
                    sql += "DT.ALLOCATION_TYPE, DT.PLUGGED_IN, '' SEGMENT_SPACE_MANAGEMENT, DF.PERCENT_BLOCKS_COALESCED, DF.TOTAL_BYTES ";
                } else {
                    sql += "DT.TABLESPACE_NAME, DT.BLOCK_SIZE, DT.INITIAL_EXTENT, DT.NEXT_EXTENT, DT.MIN_EXTENTS, DT.MAX_EXTENTS, ";
                    sql += "DT.PCT_INCREASE, DT.MIN_EXTLEN, DT.STATUS, DT.CONTENTS, DT.LOGGING, DT.FORCE_LOGGING, DT.EXTENT_MANAGEMENT, ";
                    sql += "DT.ALLOCATION_TYPE, DT.PLUGGED_IN, DT.SEGMENT_SPACE_MANAGEMENT, DF.PERCENT_BLOCKS_COALESCED, DF.TOTAL_BYTES ";
                }
                // The (+) makes DBA_FREE_SPACE_COALESCED the optional side of an outer join.
                // Tablespaces with no free-space row still appear, with null
                // PERCENT_BLOCKS_COALESCED and TOTAL_BYTES.
                sql += "FROM SYS.DBA_TABLESPACES DT, SYS.DBA_FREE_SPACE_COALESCED DF ";
                sql += "WHERE DT.TABLESPACE_NAME = DF.TABLESPACE_NAME (+) ";
                if (tablespace != null) {
                    sql += "AND DT.TABLESPACE_NAME = ? ";
                }
                sql += "ORDER BY DT.TABLESPACE_NAME";
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                if (tablespace != null) {
                    pstmt.setString(1, tablespace);
                }
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    // Columns are read by name into fields whose names do not match them.
                    // tableSpaceType holds the tablespace name, which attachContainers,
                    // fillTotalSpace and computeUsage use as the lookup key. avgSize holds
                    // TOTAL_BYTES from the free-space view, which computeUsage treats as free
                    // bytes.
                    TablespaceInfo info = new TablespaceInfo();
                    info.tableSpaceType = rset.getString("TABLESPACE_NAME");
                    info.logging = rset.getString("BLOCK_SIZE");
                    info.online = rset.getString("INITIAL_EXTENT");
                    info.readOnly = rset.getString("NEXT_EXTENT");
                    info.temporary = rset.getString("MIN_EXTENTS");
                    info.encryption = rset.getString("MAX_EXTENTS");
                    info.compression = rset.getString("PCT_INCREASE");
                    info.partition = rset.getString("MIN_EXTLEN");
                    info.description = rset.getString("STATUS");
                    info.fileCount = rset.getString("CONTENTS");
                    info.freeSpace = rset.getString("LOGGING");
                    info.freeBlocks = rset.getString("FORCE_LOGGING");
                    info.mode = rset.getString("EXTENT_MANAGEMENT");
                    info.retention = rset.getString("ALLOCATION_TYPE");
                    info.backupState = rset.getString("PLUGGED_IN");
                    info.backupPath = rset.getString("SEGMENT_SPACE_MANAGEMENT");
                    // getInt yields 0 for a SQL null, so priority is 0 both for a missing
                    // free-space row and for a true zero percentage.
                    info.priority = rset.getInt("PERCENT_BLOCKS_COALESCED");
                    // Stays null when the outer join found no row; computeUsage later replaces
                    // that null with zero.
                    info.avgSize = rset.getBigDecimal("TOTAL_BYTES");
                    list.add(info);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
            try {
                String sql = "";
                // The dbspace table is named with the database:table form; the name filter is
                // appended and bound only when a name was given.
                sql += "select name, owner from sysmaster:sysdbspaces ";
                if (tablespace != null) sql += "where name = ?";
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                if (tablespace != null) pstmt.setString(1, tablespace);
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    TablespaceInfo info = new TablespaceInfo();
                    // Both values are trimmed: storageClass holds the dbspace name and
                    // storageGroup its owner.
                    info.storageClass = rset.getString(1).trim();
                    info.storageGroup = rset.getString(2).trim();
                    list.add(info);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
            // Rows are fetched only when this version check passes; otherwise the list stays
            // empty.
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                try {
                    String sql = "";
                    // The version check selects either pg_tablespace_location(oid) or the
                    // spclocation column as the path. In both cases it is the second column, which
                    // the loop reads into ownerRole.
                    sql += "select pt.spcname, " + (profile.isVersion(4, ConnectionProfile.VERSION_9_2) ? "pg_catalog.pg_tablespace_location(pt.oid)" : "pt.spclocation") + ", pg.usename ";
                    sql += "from pg_catalog.pg_tablespace pt, pg_catalog.pg_user pg ";
                    // Inner join on the owner id, so a tablespace whose owner has no pg_user row
                    // is not returned.
                    sql += "where pt.spcowner = pg.usesysid ";
                    if (tablespace != null) {
                        sql += "and pt.spcname = ? ";
                    }
                    sql += "order by pt.spcname ";
                    PreparedStatement pstmt = conn.prepareStatement(sql);
                    stmt = pstmt;
                    if (tablespace != null) {
                        pstmt.setString(1, tablespace);
                    }
                    rset = pstmt.executeQuery();
                    while (rset.next()) {
                        TablespaceInfo info = new TablespaceInfo();
                        // spcname is trimmed before being stored in rawSetting.
                        info.rawSetting = rset.getString(1).trim();
                        // ownerRole receives the location and pathPrefix receives usename, in
                        // select order.
                        info.ownerRole = rset.getString(2);
                        info.pathPrefix = rset.getString(3);
                        list.add(info);
                    }
                } catch (SQLException ex) {
                    ErrorLog.log(ex);
                } finally {
                    GuiUtils.close(rset);
                    GuiUtils.close(stmt);
                }
            }
        } else if (profile.isGenericConnection()) {
        }
        // Never null; getTablespace and other callers can rely on size() alone.
        return list;
    }

    /**
     * Appends one ColumnInfo2 per container or datafile to tablespace.children and returns the
     * same object. A null key (name for DB2, tableSpaceType for Oracle) drops the filter, so every
     * container is added to this one object. attachContainers relies on this to fetch all
     * containers in a single query.
     */
    public static TablespaceInfo loadContainers(ConnectionProfile profile,
                                                Connection conn, TablespaceInfo tablespace) {
        Statement stmt = null;
        ResultSet rset = null;
        // Gated on the DB2 version check alone, so DB2 connections failing it match no branch and
        // get no children.
        if (profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_8_1)) {
            try {
                String sql = "";
                sql += "SELECT ";
                sql += "SNAPSHOT_TIMESTAMP, TABLESPACE_ID, TABLESPACE_NAME, CONTAINER_ID, CONTAINER_NAME, ";
                sql += "CONTAINER_TYPE, TOTAL_PAGES, USABLE_PAGES, ACCESSIBLE, STRIPE_SET ";
                // Container snapshot covering all tablespaces; the WHERE clause narrows it by
                // TABLESPACE_NAME only when the caller's name is set.
                sql += "FROM TABLE(SNAPSHOT_CONTAINER( ' ', -2 )) as SNAPSHOT_CONTAINER ";
                if (tablespace.name != null) {
                    sql += "WHERE TABLESPACE_NAME = ? ";
                }
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                if (tablespace.name != null) {
                    pstmt.setString(1, tablespace.name);
                }
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    // ColumnInfo2 fields serve as generic slots. dataType keeps the tablespace
                    // name that attachContainers matches on, and schema keeps USABLE_PAGES for
                    // sizing. catalog keeps the container type code until the code is replaced by
                    // a label below.
                    ColumnInfo2 column = new ColumnInfo2();
                    column.comment = rset.getString("SNAPSHOT_TIMESTAMP");
                    column.defaultValue = rset.getString("TABLESPACE_ID");
                    column.dataType = rset.getString("TABLESPACE_NAME");
                    column.typeName = rset.getString("CONTAINER_ID");
                    column.displayValue = rset.getString("CONTAINER_NAME");
                    column.catalog = rset.getString("CONTAINER_TYPE");
                    column.schema = rset.getString("TOTAL_PAGES");
                    column.format = rset.getString("USABLE_PAGES");
                    column.collation = rset.getString("ACCESSIBLE");
                    column.owner = rset.getString("STRIPE_SET");
                    // Turns null into blank so the equals checks below never see null; a blank
                    // code then gets the DEVICE label.
                    if (column.catalog == null) {
                        column.catalog = "";
                    }
                    // container type code: 0 = directory, 6 = file, anything else a device
                    if (column.catalog.equals("0")) {
                        column.catalog = "DIR";
                    } else if (column.catalog.equals("6")) {
                        column.catalog = "FILE";
                    } else {
                        column.catalog = "DEVICE";
                    }
                    // File size in bytes is usable pages times page size in KB times 1024, and
                    // column.name gets the same size in KB: 500 pages at "4" give 2048000 bytes
                    // and "2000". If pctIncrease is null or either value is not an integer, both
                    // become "0".
                    try {
                        BigInteger usable_pages = new BigInteger(column.schema);
                        BigInteger extent_size = new BigInteger(tablespace.pctIncrease);
                        BigInteger file_size = usable_pages.multiply(extent_size.multiply(new BigInteger("1024")));
                        column.table = file_size.toString();
                        column.name = file_size.divide(new BigInteger("1024")).toString();
                        column.sizeUnit = SizeUnit.SIZE_KBYTES;
                    } catch (Exception ex) {
                        column.table = "0";
                        column.name = "0";
                        column.sizeUnit = SizeUnit.SIZE_KBYTES;
                    }
                    tablespace.children.add(column);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            try {
                String columns = "";
                columns += "f.FILE_NAME, f.FILE_ID, f.TABLESPACE_NAME, f.BYTES, f.BLOCKS, f.STATUS, f.RELATIVE_FNO, f.AUTOEXTENSIBLE, ";
                columns += "f.MAXBYTES, f.MAXBLOCKS, f.INCREMENT_BY, f.USER_BYTES, f.USER_BLOCKS, ";
                // DB_BLOCK_SIZE comes from a scalar subquery on v$parameter and repeats on every
                // row, so each file can convert INCREMENT_BY without a second query.
                columns += "(select value from v$parameter where name = 'db_block_size') DB_BLOCK_SIZE ";
                String where_clause = "";
                // The same clause is appended to both halves of the UNION, giving two placeholders
                // that are both bound to the tablespace name below.
                if (tablespace.tableSpaceType != null) {
                    where_clause = "AND TABLESPACE_NAME = ? ";
                }
                // Temporary files and data files are united, each outer-joined to its own per-file
                // sum of free bytes. The fileContext literal marks which half a row came from, so
                // rows from the two halves cannot collapse into one under UNION.
                String sql = "select " + columns + ", 'TEMPORARY' as fileContext, ff.free_bytes from sys.dba_temp_files f ";
                sql += ", ( SELECT file_id, NVL(SUM(bytes_free),0) free_bytes FROM SYS.V_$TEMP_SPACE_HEADER GROUP BY file_id ) ff ";
                sql += "where ff.file_id (+) = f.file_id ";
                sql += where_clause;
                sql += "union ";
                sql = sql + "select " + columns + ", 'DATA' as fileContext, ff.free_bytes from sys.dba_data_files f ";
                sql += ", ( SELECT file_id, NVL(SUM(bytes),0) free_bytes FROM sys.dba_free_space GROUP BY file_id ) ff ";
                sql += "where ff.file_id (+) = f.file_id ";
                sql += where_clause;
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                if (tablespace.tableSpaceType != null) {
                    pstmt.setString(1, tablespace.tableSpaceType);
                    pstmt.setString(2, tablespace.tableSpaceType);
                }
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    ColumnInfo2 column = new ColumnInfo2();
                    // DbSupport helpers split the full path into the file name (rawValue) and the
                    // parent path (rawFormat).
                    String file_name = rset.getString("FILE_NAME");
                    column.rawValue = DbSupport.getFileName(file_name);
                    column.rawFormat = DbSupport.getParentPath(file_name);
                    // remarks holds TABLESPACE_NAME, the key attachContainers uses to find the
                    // owning tablespace.
                    column.label = rset.getString("FILE_ID");
                    column.remarks = rset.getString("TABLESPACE_NAME");
                    column.minValue = (BigDecimal) rset.getObject("BYTES");
                    column.maxValue = (BigDecimal) rset.getObject("BLOCKS");
                    column.javaName = rset.getString("STATUS");
                    column.sourceName = rset.getString("RELATIVE_FNO");
                    column.targetName = rset.getString("AUTOEXTENSIBLE");
                    column.scale = (BigDecimal) rset.getObject("MAXBYTES");
                    column.precision = (BigDecimal) rset.getObject("MAXBLOCKS");
                    // INCREMENT_BY is parsed from its text. A null or unparsable value throws, is
                    // ignored, and leaves length unset; DB_BLOCK_SIZE below is handled the same
                    // way.
                    try {
                        column.length = new BigDecimal(rset.getString("INCREMENT_BY"));
                    } catch (Exception ex) {
                    }
                    column.offset = (BigDecimal) rset.getObject("USER_BYTES");
                    column.step = (BigDecimal) rset.getObject("USER_BLOCKS");
                    try {
                        column.threshold = new BigDecimal(rset.getString("DB_BLOCK_SIZE"));
                    } catch (Exception ex) {
                    }
                    column.weight = (BigDecimal) rset.getObject("FREE_BYTES");
                    // INCREMENT_BY is in blocks; turn it into bytes
                    try {
                        // Multiplies by the block size: 128 blocks at 8192 bytes give 1048576. If
                        // either operand is unset the call throws, and length keeps its block
                        // count or stays unset.
                        column.length = column.length.multiply(column.threshold);
                    } catch (Exception ex) {
                    }
                    // name gets BYTES in KB through SizeUnit.convert, with the fraction dropped by
                    // toBigInteger first; a null BYTES gives "0".
                    if (column.minValue != null) {
                        column.name = SizeUnit.convert(SizeUnit.SIZE_BYTES, column.minValue.toBigInteger().toString(), SizeUnit.SIZE_KBYTES);
                        column.sizeUnit = SizeUnit.SIZE_KBYTES;
                    } else {
                        column.name = "0";
                        column.sizeUnit = SizeUnit.SIZE_KBYTES;
                    }
                    tablespace.children.add(column);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
        } else if (profile.isGenericConnection()) {
        }
        // Returns the very object it was given, now with any new children appended.
        return tablespace;
    }

    /**
     * Fetches every container once, then distributes them into the matching TablespaceInfo of list
     * by name. Containers whose name matches no entry are dropped, and list is returned in place
     * with its order unchanged.
     */
    public static ArrayList attachContainers(ConnectionProfile profile,
                                             Connection conn, ArrayList list) {
        HashMap map = new HashMap();
        // A blank object with both keys null makes loadContainers skip its filter and gather all
        // containers into empty.children.
        TablespaceInfo empty = new TablespaceInfo();
        empty.tableSpaceType = null;
        empty.name = null;
        ArrayList containers = loadContainers(profile, conn, empty).children;
        if (profile.isOracle()) {
            for (int n = 0; n < list.size(); n++) {
                TablespaceInfo tablespace = (TablespaceInfo) list.get(n);
                // Oracle entries are keyed by tableSpaceType and matched against column.remarks.
                // If two entries share a name, only the later one stays in the map and receives
                // containers.
                map.put(tablespace.tableSpaceType, tablespace);
            }
            if (containers != null) {
                for (int n = 0; n < containers.size(); n++) {
                    ColumnInfo2 column = (ColumnInfo2) containers.get(n);
                    if (column != null) {
                        TablespaceInfo tablespace = (TablespaceInfo) map.get(column.remarks);
                        if (tablespace != null) {
                            tablespace.children.add(column);
                        }
                    }
                }
            }
        } else if (profile.isDb2Luw()) {
            // DB2 entries are keyed by name and matched against column.dataType, which
            // loadContainers filled from TABLESPACE_NAME.
            for (int n = 0; n < list.size(); n++) {
                TablespaceInfo tablespace = (TablespaceInfo) list.get(n);
                map.put(tablespace.name, tablespace);
            }
            if (containers != null) {
                for (int n = 0; n < containers.size(); n++) {
                    ColumnInfo2 column = (ColumnInfo2) containers.get(n);
                    if (column != null) {
                        TablespaceInfo tablespace = (TablespaceInfo) map.get(column.dataType);
                        if (tablespace != null) {
                            // Sizes are recomputed here with the matched tablespace's pctIncrease,
                            // because loadContainers sized them against the blank object rather
                            // than this tablespace. The arithmetic and the "0" fallback are the
                            // same as there.
                            try {
                                BigInteger usable_pages = new BigInteger(column.schema);
                                BigInteger extent_size = new BigInteger(tablespace.pctIncrease);
                                BigInteger file_size = usable_pages.multiply(extent_size.multiply(new BigInteger("1024")));
                                column.table = file_size.toString();
                                column.name = file_size.divide(new BigInteger("1024")).toString();
                                column.sizeUnit = SizeUnit.SIZE_KBYTES;
                            } catch (Exception ex) {
                                column.table = "0";
                                column.name = "0";
                                column.sizeUnit = SizeUnit.SIZE_KBYTES;
                            }
                            tablespace.children.add(column);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Lighter listing: a plain Statement with no name filter, no page counts and no free-space
     * join. The DB2 branch reads the same catalog columns with the same positional mapping but
     * leaves null status and extent as null. The Sybase branches fill accessMode or extraOptions,
     * Informix fills storageClass only, and Postgres uses the same version gate as
     * queryTablespaces.
     */
    public static ArrayList listTablespaceNames(ConnectionProfile profile,
                                                Connection conn) {
        Statement stmt = null;
        ResultSet rset = null;
        ArrayList list = new ArrayList();
        if (profile.isDb2Luw()) {
            try {
                stmt = conn.createStatement();
                String sql = "";
                sql += "SELECT ";
                sql += "TABS.TBSPACE, TABS.DEFINER, TABS.CREATE_TIME, TABS.TBSPACEID, TABS.TBSPACETYPE, TABS.DATATYPE, TABS.EXTENTSIZE, TABS.PREFETCHSIZE, ";
                sql += "TABS.OVERHEAD, TABS.TRANSFERRATE, TABS.REMARKS, TABS.NGNAME, BUFS.BPNAME, TABS.PAGESIZE, TABS.DROP_RECOVERY ";
                sql += "FROM SYSCAT.TABLESPACES TABS, SYSCAT.BUFFERPOOLS BUFS WHERE TABS.BUFFERPOOLID = BUFS.BUFFERPOOLID ";
                rset = stmt.executeQuery(sql);
                while (rset.next()) {
                    TablespaceInfo info = new TablespaceInfo();
                    info.name = rset.getString(1);
                    info.owner = rset.getString(2);
                    info.comment = rset.getString(3);
                    info.datafile = rset.getString(4);
                    info.status = rset.getString(5);
                    info.extent = rset.getString(6);
                    info.autoExtend = rset.getString(7);
                    info.maxSize = rset.getString(8);
                    info.blockSize = rset.getString(9);
                    info.initialSize = rset.getString(10);
                    info.nextSize = rset.getString(11);
                    info.minExtents = rset.getString(12);
                    info.maxExtents = rset.getString(13);
                    info.pctIncrease = rset.getString(14);
                    info.quota = rset.getString(15);
                    // page size comes in bytes, keep it in KB
                    if (info.pctIncrease != null && info.pctIncrease.length() > 0) {
                        try {
                            info.pctIncrease = (new BigInteger(info.pctIncrease)).divide(new BigInteger("1024")).toString();
                        } catch (Exception ex) {
                        }
                    }
                    list.add(info);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            try {
                stmt = conn.createStatement();
                String sql = "SELECT DT.TABLESPACE_NAME ";
                sql += "FROM SYS.DBA_TABLESPACES DT ";
                sql += "ORDER BY DT.TABLESPACE_NAME";
                rset = stmt.executeQuery(sql);
                while (rset.next()) {
                    TablespaceInfo info = new TablespaceInfo();
                    info.tableSpaceType = rset.getString("TABLESPACE_NAME");
                    list.add(info);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
            try {
                stmt = conn.createStatement();
                // dbspace names from sysfile go into accessMode, untrimmed.
                rset = stmt.executeQuery("select dbspace_name from sysfile ");
                while (rset.next()) {
                    TablespaceInfo info = new TablespaceInfo();
                    info.accessMode = rset.getString(1);
                    list.add(info);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isSybaseIq()) {
            try {
                stmt = conn.createStatement();
                // Same query, but here the name goes into extraOptions and is trimmed when not
                // null.
                rset = stmt.executeQuery("select dbspace_name from sysfile ");
                while (rset.next()) {
                    TablespaceInfo info = new TablespaceInfo();
                    info.extraOptions = rset.getString(1);
                    if (info.extraOptions != null) {
                        info.extraOptions = info.extraOptions.trim();
                    }
                    list.add(info);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isInformix()) {
            try {
                stmt = conn.createStatement();
                // Only the name column is read; owner is selected but not used in this listing.
                String sql = "select name, owner from sysmaster:sysdbspaces ";
                rset = stmt.executeQuery(sql);
                while (rset.next()) {
                    TablespaceInfo info = new TablespaceInfo();
                    info.storageClass = rset.getString(1).trim();
                    list.add(info);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                try {
                    stmt = conn.createStatement();
                    String sql = "";
                    // Same path choice as in queryTablespaces; the location lands in ownerRole and
                    // the owner name in pathPrefix.
                    sql += "select pt.spcname, " + (profile.isVersion(4, ConnectionProfile.VERSION_9_2) ? "pg_catalog.pg_tablespace_location(pt.oid)" : "pt.spclocation") + ", pg.usename ";
                    sql += "from pg_catalog.pg_tablespace pt, pg_catalog.pg_user pg ";
                    sql += "where pt.spcowner = pg.usesysid ";
                    sql += "order by pt.spcname ";
                    rset = stmt.executeQuery(sql);
                    while (rset.next()) {
                        TablespaceInfo info = new TablespaceInfo();
                        info.rawSetting = rset.getString(1).trim();
                        info.ownerRole = rset.getString(2);
                        info.pathPrefix = rset.getString(3);
                        list.add(info);
                    }
                } catch (SQLException ex) {
                    ErrorLog.log(ex);
                } finally {
                    GuiUtils.close(rset);
                    GuiUtils.close(stmt);
                }
            }
        } else if (profile.isGenericConnection()) {
        }
        return list;
    }

    /**
     * Sets table.minSize to the total bytes of the first row queryTablespaceStatus returns for
     * table.tableSpaceType; other fields are untouched. A null tableSpaceType removes the filter,
     * so minSize then comes from the first tablespace in name order. Non-Oracle profiles and a
     * null table get the argument back unchanged.
     */
    public static TablespaceInfo fillTotalSpace(ConnectionProfile profile,
                                             Connection conn, TablespaceInfo table) {
        if (table != null) {
            ArrayList tablespaces = new ArrayList();
            if (profile.isOracle()) {
                tablespaces = queryTablespaceStatus(profile, conn, table.tableSpaceType);
            }
            if (!tablespaces.isEmpty()) {
                table.minSize = ((TablespaceInfo) tablespaces.get(0)).minSize;
            }
        }
        return table;
    }

    /**
     * Returns the first row's new TablespaceInfo instead of the argument, so nothing that
     * queryTablespaceStatus does not fill (children, avgSize and the rest) is carried over. When
     * nothing is found, the argument itself is returned.
     */
    public static TablespaceInfo findTablespace(ConnectionProfile profile,
                                             Connection conn, TablespaceInfo table) {
        if (table != null) {
            ArrayList tablespaces = new ArrayList();
            if (profile.isOracle()) {
                tablespaces = queryTablespaceStatus(profile, conn, table.tableSpaceType);
            }
            if (!tablespaces.isEmpty()) {
                table = (TablespaceInfo) tablespaces.get(0);
            }
        }
        return table;
    }

    /**
     * One row per tablespace with its status, total allocated bytes and storage attributes,
     * ordered by name. Only the isOracle branch queries; other profiles get an empty list.
     */
    public static ArrayList queryTablespaceStatus(ConnectionProfile profile,
                                                  Connection conn, String tablespace) {
        Statement stmt = null;
        ResultSet rset = null;
        ArrayList list = new ArrayList();
        if (profile.isOracle()) {
            try {
                // The TSNAME alias gives both halves of the UNION a common column name for ORDER
                // BY and for reading.
                String sql = "SELECT DT.TABLESPACE_NAME TSNAME, DT.STATUS, space.TOTAL_SPACE, ";
                if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E)) {
                    sql += "'' BLOCK_SIZE, DT.INITIAL_EXTENT, DT.NEXT_EXTENT, DT.MIN_EXTENTS, DT.MAX_EXTENTS, ";
                    sql += "DT.PCT_INCREASE, DT.MIN_EXTLEN, DT.STATUS, DT.CONTENTS, DT.LOGGING, '' FORCE_LOGGING, DT.EXTENT_MANAGEMENT, ";
                    sql += "DT.ALLOCATION_TYPE, DT.PLUGGED_IN, '' SEGMENT_SPACE_MANAGEMENT ";
                } else {
                    sql += "DT.TABLESPACE_NAME, DT.BLOCK_SIZE, DT.INITIAL_EXTENT, DT.NEXT_EXTENT, DT.MIN_EXTENTS, DT.MAX_EXTENTS, ";
                    sql += "DT.PCT_INCREASE, DT.MIN_EXTLEN, DT.STATUS, DT.CONTENTS, DT.LOGGING, DT.FORCE_LOGGING, DT.EXTENT_MANAGEMENT, ";
                    sql += "DT.ALLOCATION_TYPE, DT.PLUGGED_IN, DT.SEGMENT_SPACE_MANAGEMENT ";
                }
                // Inner join to per-tablespace byte sums from dba_data_files. Tablespaces without
                // data files are left to the temp-file half below, and one with neither kind of
                // file is not listed at all.
                sql += "FROM SYS.DBA_TABLESPACES DT, (SELECT TABLESPACE_NAME, SUM(bytes) TOTAL_SPACE FROM dba_data_files GROUP BY tablespace_name) space ";
                sql += "WHERE DT.TABLESPACE_NAME = space.TABLESPACE_NAME ";
                if (tablespace != null) {
                    sql += "AND DT.TABLESPACE_NAME = ? ";
                }
                // The second half repeats the select list against dba_temp_files. The filter
                // appears in both halves, hence the two bindings below.
                sql += "union\n";
                sql += "SELECT DT.TABLESPACE_NAME TSNAME, DT.STATUS, space.TOTAL_SPACE, ";
                if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E)) {
                    sql += "'' BLOCK_SIZE, DT.INITIAL_EXTENT, DT.NEXT_EXTENT, DT.MIN_EXTENTS, DT.MAX_EXTENTS, ";
                    sql += "DT.PCT_INCREASE, DT.MIN_EXTLEN, DT.STATUS, DT.CONTENTS, DT.LOGGING, '' FORCE_LOGGING, DT.EXTENT_MANAGEMENT, ";
                    sql += "DT.ALLOCATION_TYPE, DT.PLUGGED_IN, '' SEGMENT_SPACE_MANAGEMENT ";
                } else {
                    sql += "DT.TABLESPACE_NAME, DT.BLOCK_SIZE, DT.INITIAL_EXTENT, DT.NEXT_EXTENT, DT.MIN_EXTENTS, DT.MAX_EXTENTS, ";
                    sql += "DT.PCT_INCREASE, DT.MIN_EXTLEN, DT.STATUS, DT.CONTENTS, DT.LOGGING, DT.FORCE_LOGGING, DT.EXTENT_MANAGEMENT, ";
                    sql += "DT.ALLOCATION_TYPE, DT.PLUGGED_IN, DT.SEGMENT_SPACE_MANAGEMENT ";
                }
                sql += "FROM SYS.DBA_TABLESPACES DT, (SELECT TABLESPACE_NAME, SUM(bytes) TOTAL_SPACE FROM dba_temp_files GROUP BY tablespace_name) space ";
                sql += "WHERE DT.TABLESPACE_NAME = space.TABLESPACE_NAME ";
                if (tablespace != null) {
                    sql += "AND DT.TABLESPACE_NAME = ? ";
                }
                sql += "ORDER BY TSNAME ";
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                if (tablespace != null) {
                    pstmt.setString(1, tablespace);
                    pstmt.setString(2, tablespace);
                }
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    TablespaceInfo table = new TablespaceInfo();
                    table.tableSpaceType = rset.getString("TSNAME");
                    table.description = rset.getString("STATUS");
                    // minSize receives TOTAL_SPACE, the summed bytes of the tablespace's files,
                    // which fillTotalSpace copies out.
                    table.minSize = rset.getBigDecimal("TOTAL_SPACE");
                    table.logging = rset.getString("BLOCK_SIZE");
                    table.online = rset.getString("INITIAL_EXTENT");
                    table.readOnly = rset.getString("NEXT_EXTENT");
                    table.temporary = rset.getString("MIN_EXTENTS");
                    table.encryption = rset.getString("MAX_EXTENTS");
                    table.compression = rset.getString("PCT_INCREASE");
                    table.partition = rset.getString("MIN_EXTLEN");
                    table.fileCount = rset.getString("CONTENTS");
                    table.freeSpace = rset.getString("LOGGING");
                    table.freeBlocks = rset.getString("FORCE_LOGGING");
                    table.mode = rset.getString("EXTENT_MANAGEMENT");
                    table.retention = rset.getString("ALLOCATION_TYPE");
                    table.backupState = rset.getString("PLUGGED_IN");
                    table.backupPath = rset.getString("SEGMENT_SPACE_MANAGEMENT");
                    list.add(table);
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        }
        return list;
    }

    /**
     * Maps tablespace name to summed file bytes from data and temp files; a null tableSpaceType
     * returns every tablespace. Non-Oracle profiles get an empty map.
     */
    public static HashMap totalSpaceByName(ConnectionProfile profile,
                                           Connection conn, TablespaceInfo table) {
        Statement stmt = null;
        ResultSet rset = null;
        HashMap list = new HashMap();
        if (profile.isOracle()) {
            try {
                String sql = "";
                sql += "select TABLESPACE_NAME, SUM(bytes) TOTAL_SPACE FROM dba_data_files ";
                // The filter goes before GROUP BY in each half, so the text has either no
                // placeholders or two, both bound to the same name.
                if (table.tableSpaceType != null) {
                    sql += "WHERE TABLESPACE_NAME = ? ";
                }
                sql += "GROUP BY tablespace_name ";
                sql += "union ";
                sql += "select TABLESPACE_NAME, SUM(bytes) TOTAL_SPACE FROM dba_temp_files ";
                if (table.tableSpaceType != null) {
                    sql += "WHERE TABLESPACE_NAME = ? ";
                }
                sql += "GROUP BY tablespace_name ";
                PreparedStatement pstmt = conn.prepareStatement(sql);
                stmt = pstmt;
                if (table.tableSpaceType != null) {
                    pstmt.setString(1, table.tableSpaceType);
                    pstmt.setString(2, table.tableSpaceType);
                }
                rset = pstmt.executeQuery();
                while (rset.next()) {
                    // If a name came back from both halves, the later row replaces the earlier one
                    // in the map.
                    list.put(rset.getString(1), rset.getBigDecimal(2));
                }
            } catch (SQLException ex) {
                ErrorLog.log(ex);
            } finally {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        }
        return list;
    }

    /**
     * For Oracle lists from queryTablespaces, sets minSize to total bytes, totalSize to total
     * minus free (avgSize), and peakSize to the free share as a percentage with two decimals. The
     * list is changed in place and returned.
     */
    public static ArrayList computeUsage(ConnectionProfile profile,
                                         Connection conn, ArrayList list) {
        // A blank object with a null tableSpaceType fetches totals for all tablespaces in one
        // query. The call runs before the profile check, so other profiles also make it and get an
        // empty map.
        TablespaceInfo empty = new TablespaceInfo();
        empty.tableSpaceType = null;
        HashMap map = totalSpaceByName(profile, conn, empty);
        if (profile.isOracle()) {
            for (int n = 0; n < list.size(); n++) {
                TablespaceInfo tablespace = (TablespaceInfo) list.get(n);
                // The map lookup overwrites minSize. Missing totals and free bytes are both taken
                // as zero, so a tablespace without files gets zeros throughout.
                tablespace.minSize = (BigDecimal) map.get(tablespace.tableSpaceType);
                if (tablespace.avgSize == null) {
                    tablespace.avgSize = BigDecimal.ZERO;
                }
                if (tablespace.minSize == null) {
                    tablespace.minSize = BigDecimal.ZERO;
                }
                // With 104857600 total and 26214400 free, totalSize is 78643200 and peakSize is
                // 26214400 * 100 / 104857600 = 25.00.
                tablespace.totalSize = tablespace.minSize.subtract(tablespace.avgSize);
                // The signum check avoids dividing by zero; a zero total yields a zero percentage.
                tablespace.peakSize = tablespace.minSize.signum() == 0 ? BigDecimal.ZERO : (tablespace.avgSize.multiply(new BigDecimal(100)).divide(tablespace.minSize, 2, BigDecimal.ROUND_HALF_UP));
            }
        }
        return list;
    }
}
