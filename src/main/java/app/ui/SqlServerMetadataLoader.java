/*
 * Reads named cache settings from a Sybase ASE server's configuration tables into CacheSettings
 * objects, turning kilobyte counts into bytes; profiles that do not take the ASE branch get an
 * empty list. Every public entry point ends in loadDetails, differing only in the name filter,
 * whether per-database detail is loaded, and whether the whole list or its first element is
 * returned. With detail requested, each pool is matched against the attributes in every database
 * on the server, switching the connection's current database with USE for each and restoring the
 * original catalog afterward. Errors in the main query are logged through the manager, while
 * errors in detail queries are printed and skipped.
 */
package app.ui;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Loader for named cache (memory pool) settings; only Sybase ASE is queried.
 */
public final class SqlServerMetadataLoader extends ManagerHolder {

    /**
     * Load all with no select filter
     *
     * @param aConnectionProfile
     * @param aConnection
     * @return
     */
    public static ArrayList loadAll(ConnectionProfile aConnectionProfile, Connection aConnection)
    {
        // A null name drops the LIKE filter, so every cache pool row is returned.
        return loadMatching(aConnectionProfile, aConnection, null);
    }

    /**
     * Load the first where-clause match with the cache/pool name.
     *
     * @param aConnectionProfile
     * @param aConnection
     * @param aDBCachePoolName
     * @return cached memory object
     */
    public static CacheSettings loadFirst(ConnectionProfile aConnectionProfile, Connection aConnection, String aDBCachePoolName)
    {
        return loadFirstMatching(aConnectionProfile, aConnection, aDBCachePoolName, false);
    }

    /**
     * Load the first where-clause match with the cache/pool name.
     *
     * @param aConnectionProfile
     * @param aConnection
     * @param aDBCachePoolName
     * @param includeDetails     if true - add all memory space items
     * @return cached memory object
     */
    public static CacheSettings loadFirstMatching(ConnectionProfile aConnectionProfile, Connection aConnection,
            String aDBCachePoolName, boolean includeDetails)
    {
        CacheSettings dc = null;
        ArrayList list = loadDetails(aConnectionProfile, aConnection, aDBCachePoolName, includeDetails);
        // A null result means nothing was read; with several matches the first in name order is
        // returned, since the query sorts by name.
        if (list != null && list.size() > 0) {
            dc = (CacheSettings) list.get(0);
        }
        return dc;
    }

    /**
     * Load all where-clause match with the cache/pool name.
     *
     * @param aConnectionProfile
     * @param aConnection
     * @param aDBCachePoolName
     * @return probably empty cached memory list
     */
    public static ArrayList<CacheSettings> loadMatching(ConnectionProfile aConnectionProfile, Connection aConnection,
            String aDBCachePoolName)
    {
        return loadDetails(aConnectionProfile, aConnection, aDBCachePoolName, false);
    }

    /**
     * Load all where-clause match with the cache/pool name in aDBCachePoolName.
     *
     * @param aConnectionProfile
     * @param aConnection
     * @param aDBCachePoolName
     * @param includeDetails     if true - add all memory space items
     * @return probably empty cached memory list
     */
    public static ArrayList<CacheSettings> loadDetails(ConnectionProfile aConnectionProfile, Connection aConnection,
            String aDBCachePoolName, boolean includeDetails)
    {
        // Returned in every case, so callers get an empty list rather than null for unqueried
        // products, and the rows read so far when a query fails.
        final ArrayList<CacheSettings> cacheList = new ArrayList<CacheSettings>();
        if (aConnectionProfile.isDb2Luw() || aConnectionProfile.isSqlServer() || aConnectionProfile.isOracle()) {
            // NOP
        } else if (aConnectionProfile.isSybaseAse()) {
            final String all_pools = "";
            // The *= outer joins keep configured pools that have no current-config row; their null
            // size columns read as 0 through getLong, giving 0 bytes.
            final String pool_names = all_pools
                    + "select co.name, cu.memory_used as memory_used, cu.value as run_size, co.value as config_size, co.config, co.comment, co.status, co.parent "
                    + "from master.dbo.sysconfigures co, master.dbo.syscurconfigs cu "
                    + "where parent = 19 and co.config = 19 " + "and co.config *= cu.config "
                    + "and co.name *= cu.comment ";
            // A null name adds no condition; otherwise the name is matched with LIKE, so % or _
            // inside it act as wildcards.
            final String where_single_pool = (aDBCachePoolName == null ? "" : "and name like '"
                    + SqlValueUtils.doubleChar(aDBCachePoolName, '\'') + "' ");
            final String just_sort = "order by name, co.config ";
            Statement subStmt = null;
            ResultSet subRS = null;
            try {
                subStmt = aConnection.createStatement();
                subRS = subStmt.executeQuery(pool_names + where_single_pool + just_sort);
                while (subRS.next()) {
                    CacheSettings cs = new CacheSettings("");
                    cs._name = subRS.getString("name");
                    // Counts arrive in kilobytes and become exact byte counts: 512 becomes 524288.
                    cs.sizeLimit = kbToBytes(subRS.getLong("run_size"));
                    cs.sizeFree = kbToBytes(subRS.getLong("config_size"));
                    cs.sizeUsed = kbToBytes(subRS.getLong("memory_used"));
                    // information about memory pools
                    int status = subRS.getInt("status");
                    // The tests run in order and a later match overwrites an earlier one, so
                    // status 0x05 ends as logonly; with none of these bits set, status and mode
                    // keep the values the constructor gave them.
                    if ((status & 0x01) == 0x01) {
                        cs.status = "default";
                    }
                    if ((status & 0x02) == 0x02) {
                        cs.status = "mixed";
                    }
                    if ((status & 0x04) == 0x04) {
                        cs.status = "logonly";
                    }
                    if ((status & 0x20) == 0x20) {
                        cs.mode = "Active";
                    }
                    if ((status & 0x40) == 0x40) {
                        cs.mode = "Pend/Act";
                    }
                    if ((status & 0x80) == 0x80) {
                        cs.mode = "Act/Del";
                    }
                    cacheList.add(cs);
                }
                // Detail loading starts only after every pool row is read, because it iterates the
                // finished cacheList.
                if (includeDetails) {
                    Statement itemStatement = null;
                    ResultSet itemRS = null;
                    // If listing databases fails, this list stays empty and no detail queries run.
                    final ArrayList<String> dbNames = new ArrayList<String>();
                    try {
                        itemStatement = aConnection.createStatement();
                        itemRS = subStmt
                                .executeQuery("select name from master.dbo.sysdatabases order by name ");
                        while (itemRS.next()) {
                            dbNames.add(itemRS.getString(1));
                        }
                    } catch (SQLException sqlEx) {
                        sqlEx.printStackTrace();
                    } finally {
                        GuiUtils.closeQuietly(itemRS);
                        GuiUtils.closeQuietly(itemStatement);
                    }
                    // Read before any USE changes the connection's current database, so it can be
                    // put back at the end.
                    final String originalDb = aConnection.getCatalog();
                    // for each configured memory pool, go load every database
                    // level item in each memory pool
                    for (final CacheSettings setting : cacheList) {
                        // One USE and one query run per pool and database pair, so 3 pools over 10
                        // databases run 30 USE statements and 30 queries.
                        for (final String somedb : dbNames) {
                            Statement detailsStatement = null;
                            ResultSet detailsRS = null;
                            try {
                                detailsStatement = aConnection.createStatement();
                                final String escapedName = SqlValueUtils.doubleChar(setting._name, '\'');
                                String qstr = "";
                                // Database-level entries are queried only while master is current,
                                // joined with sysdatabases and combined by UNION with the object
                                // rows; other databases yield object and index rows only.
                                if (somedb.equals("master")) {
                                    // add the database as a memory pool item first
                                    qstr += "select attr.char_value, attr.object_type, '' as objName, '' as uname, 0 as indid, '' as indname, db.name "
                                            + "from sysattributes attr, master.dbo.sysdatabases db ";
                                    qstr += "where attr.class = 3 and attr.object_type = 'D' and attr.char_value = '"
                                            + escapedName + "' ";
                                    qstr += "and attr.object *= db.dbid ";
                                    qstr += "\nunion\n";
                                }
                                // Blank placeholder columns in either half keep both UNION
                                // branches at the same seven columns, which are read below by
                                // position.
                                qstr += "select attr.char_value, attr.object_type, obj.name, u.name, ind.indid, ind.name, '' as dbname ";
                                qstr += "from sysattributes attr, sysindexes ind, ";
                                qstr += "sysobjects obj, sysusers u ";
                                qstr += "where attr.class = 3 and attr.object_type <> 'D' and attr.char_value = '"
                                        + escapedName + "' ";
                                qstr += "and attr.object = obj.id ";
                                qstr += "and obj.uid = u.uid ";
                                qstr += "and attr.object *= ind.id and attr.object_info1 *= ind.indid ";
                                qstr += "order by attr.char_value ";
                                // switch to the database whose objects are listed
                                detailsStatement.execute("USE " + aConnectionProfile.quoteIdentifier(somedb));
                                detailsRS = detailsStatement.executeQuery(qstr);
                                ObjectRef2 detail = null;
                                while (detailsRS.next()) {
                                    int pos = 1;
                                    String charVal = detailsRS.getString(pos++);
                                    // Trimmed before the comparison with D so padding does not
                                    // stop a match.
                                    String objtype = detailsRS.getString(pos++).trim();
                                    String objname = detailsRS.getString(pos++);
                                    String uname = detailsRS.getString(pos++);
                                    int indid = detailsRS.getInt(pos++);
                                    String indname = detailsRS.getString(pos++);
                                    String dbname = detailsRS.getString(pos++);
                                    // create the element
                                    detail = new ObjectRef2(charVal);
                                    // Database rows carry only the name from sysdatabases; object
                                    // rows record the database being scanned, the owner and table,
                                    // and the index name as alias.
                                    if (objtype.equalsIgnoreCase("D")) {
                                        detail._database = dbname;
                                    } else {
                                        detail._database = somedb;
                                        detail._schema = uname;
                                        detail._table = objname;
                                        if (indid == 255) {
                                            // text only / blob column
                                            // indicator
                                            detail.alias = "text only";
                                        } else {
                                            detail.alias = indname;
                                        }
                                    }
                                    setting.items.add(detail);
                                }
                            } catch (SQLException sqlEx) {
                                // A failure for one pair is printed and the loop moves on, keeping
                                // items added by earlier pairs.
                                sqlEx.printStackTrace();
                            } finally {
                                GuiUtils.closeQuietly(detailsRS);
                                GuiUtils.closeQuietly(detailsStatement);
                            }
                        }
                    }
                    // Restored only when databases were listed, since otherwise no USE ran.
                    if (originalDb != null && !dbNames.isEmpty()) {
                        aConnection.setCatalog(originalDb);
                    }
                }
            } catch (SQLException e) {
                // Any SQLException here, including one from getCatalog or setCatalog, is logged
                // and the list read so far is returned.
                manager.logError(e);
            } finally {
                GuiUtils.closeQuietly(subRS);
                GuiUtils.closeQuietly(subStmt);
            }
        } else if (aConnectionProfile.isSybaseAnywhere() || aConnectionProfile.isSybaseIq() || aConnectionProfile.isInformix() || aConnectionProfile.isMySql() || aConnectionProfile.isPostgres() || aConnectionProfile.isGenericConnection()) {
            // NOP
        }
        return cacheList;
    }

    private static BigInteger mbToBytes(long aMegabyteCount)
    {
        BigInteger mbI = new BigInteger(String.valueOf(aMegabyteCount));
        BigInteger kbI = new BigInteger(String.valueOf(1048576));
        return mbI.multiply(kbI);
    }

    /**
     * BigInteger keeps the product exact even where count times 1024 would overflow a long; 4
     * becomes 4096.
     */
    private static BigInteger kbToBytes(long aKilobyteCount)
    {
        BigInteger mbI = new BigInteger(String.valueOf(aKilobyteCount));
        BigInteger kbI = new BigInteger(String.valueOf(1024));
        return mbI.multiply(kbI);
    }
}   // end, SqlServerMetadataLoader
