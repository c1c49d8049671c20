/*
 * Runs database object and storage queries for a connection and returns their rows as lists.
 * queryByKind picks a per-vendor lister from the profile's database type, and queryAll calls it
 * with no filter and every kind. Each Oracle-only statistic method builds a fixed SQL string, runs
 * it on a plain Statement, copies each row by column position into a holder object, and closes the
 * result set and statement in finally.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class TablespaceQueries extends ManagerHolder {

    /**
     * Shortcut for queryByKind with a null filter pattern and kind ALL.
     */
    public static ArrayList<ObjectInfo> queryAll(ConnectionProfile connectionProfile, Connection connection,
            String objectName) {

        return TablespaceQueries.queryByKind(connectionProfile, connection, objectName, null, DbObjectKind.ALL);
    }

    public static ArrayList<ObjectInfo> queryByKind(ConnectionProfile connectionProfile, Connection connection,
            String objectName, String filterPattern, DbObjectKind objectKind) {

        // A null kind widens to ALL, so callers may pass null to get every object kind.
        DbObjectKind kind = (objectKind == null) ? DbObjectKind.ALL : objectKind;

        // Profile checks run in this order and the first match wins; a profile matching none gets
        // a new empty list rather than null.
        if (connectionProfile.isOracle()) {
            return ObjectQueries.listObjects(connectionProfile, connection, objectName, filterPattern, kind);
        } else if (connectionProfile.isDb2Luw()) {
            return Db2ObjectLister.listObjects(connectionProfile, connection, objectName, filterPattern, kind);
        } else if (connectionProfile.isSybaseAse()) {
            return TableSpaceReader.listSpaceUsage(connectionProfile, connection, objectName, filterPattern, kind);
        } else if (connectionProfile.isSqlServer()) {
            return ObjectListLoader.loadObjects(connectionProfile, connection, objectName, filterPattern, kind);
        } else if (connectionProfile.isMySql()) {
            return TableLister2.listTables(connectionProfile, connection, objectName, filterPattern, kind);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns one TableStatistics per tablespace and file block count, read from the sys
     * free-extent tables; empty for non-Oracle profiles.
     */
    public static ArrayList queryFreeSpace(ConnectionProfile connectionProfile, Connection connection) {
        ArrayList rows = new ArrayList();

        if (connectionProfile.isOracle()) {
            Statement statement = null;
            ResultSet rs = null;

            try {
                String text = "";
                text += "SELECT ts.name as tspace, tf.blocks as blocks, sum(f.length) as free, count(*) as pieces, ";
                text += "max(f.length) as biggest, min(f.length) as smallest, round(avg(f.length)) as average, ";
                // dead sums only free pieces shorter than 5: for lengths 3 and 8, sign gives -1
                // then 1, so dead is 3 + 0 = 3.
                text += "sum(decode(sign(f.length-5), -1, f.length, 0)) as dead ";
                text += "FROM sys.fet$ f, sys.file$ tf, sys.ts$ ts ";
                text += "WHERE ts.ts# = f.ts# AND ts.ts# = tf.ts# ";
                text += "GROUP BY ts.name, tf.blocks ";

                statement = connection.createStatement();
                rs = statement.executeQuery(text);

                while (rs.next()) {
                    TableStatistics statistic = new TableStatistics();

                    // Columns 1 to 7 map by position: tablespace name into name, then blocks,
                    // free, pieces, biggest, smallest and average into value1 to value6.
                    statistic.name = rs.getString(1);
                    statistic.value1 = rs.getBigDecimal(2);
                    statistic.value2 = rs.getBigDecimal(3);
                    statistic.value3 = rs.getBigDecimal(4);
                    statistic.value4 = rs.getBigDecimal(5);
                    statistic.value5 = rs.getBigDecimal(6);
                    statistic.value6 = rs.getBigDecimal(7);
                    rows.add(statistic);
                }
            } catch (SQLException err) {
                ErrorLog.log(err);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(statement);
            }
        }

        return rows;
    }

    /**
     * Returns one FileSpaceInfo per data file and temp file with read and write counts from Oracle
     * dictionary and v$ views; empty for other profiles.
     */
    public static ArrayList queryFileIo(ConnectionProfile connectionProfile, Connection connection) {
        ArrayList rows = new ArrayList();

        if (connectionProfile.isOracle()) {
            Statement statement = null;
            ResultSet rs = null;

            try {
                String text = "";

                // read_pct is the file's share of all physical reads times 100, e.g. 250 reads out
                // of 1000 in total gives 25; the write percentage works the same way.
                text += "select a.tablespace_name ts_name, b.file_name filename, c.phyrds, c.phyblkrd, phyrds * 100 / trw.phys_reads read_pct, ";
                text += "c.phywrts, c.phyblkwrt, phywrts * 100 / trw.phys_wrts wrtie_pct, c.avgiotim ";
                text += "from sys.dba_data_files b,v$filestat c,sys.dba_tablespaces a, (select sum(phyrds) phys_reads, sum(phywrts) phys_wrts from v$filestat) trw ";
                text += "where b.file_id=c.file# and b.tablespace_name=a.tablespace_name ";
                // UNION adds the temp-file rows to the data-file rows and drops exact duplicates;
                // the temp branch also divides by totals taken from v$filestat.
                text += "union ";
                text += "select a.name ts_name, b.name filename, c.phyrds, c.phyblkrd, phyrds * 100 / trw.phys_reads read_pct, ";
                text += "c.phywrts, c.phyblkwrt, phywrts * 100 / trw.phys_wrts wrtie_pct, c.avgiotim ";
                text += "from v$tempfile b,v$tempstat c,v$tablespace a, (select sum(phyrds) phys_reads, sum(phywrts) phys_wrts from v$filestat) trw ";
                text += "where b.file#=c.file# and b.ts#=a.ts# ";

                statement = connection.createStatement();
                rs = statement.executeQuery(text);

                while (rs.next()) {

                    FileSpaceInfo info = new FileSpaceInfo();

                    info.name = rs.getString(1);
                    String filename = rs.getString(2);
                    info._filename = DbSupport.getFileName(filename);
                    info.path = DbSupport.getParentPath(filename);
                    // Remaining columns go in by position: reads, blocks read, read percentage,
                    // writes, blocks written, write percentage and average I/O time fill totalSize
                    // through minSize.
                    info.totalSize = rs.getBigDecimal(3);
                    info.usedSize = rs.getBigDecimal(4);
                    info.freeSize = rs.getBigDecimal(5);
                    info.reservedSize = rs.getBigDecimal(6);
                    info.allocatedSize = rs.getBigDecimal(7);
                    info.maxSize = rs.getBigDecimal(8);
                    info.minSize = rs.getBigDecimal(9);
                    rows.add(info);
                }
            } catch (SQLException err) {
                ErrorLog.log(err);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(statement);
            }
        }

        return rows;
    }

    /**
     * Returns one ObjectStorage per object seen in cached SQL plans, summing io_cost and bytes,
     * highest cost first; SYS and SYSTEM objects and plan lines without io_cost are left out.
     */
    public static ArrayList queryIoCostObjects(ConnectionProfile connectionProfile, Connection connection) {
        ArrayList rows = new ArrayList();

        if (connectionProfile.isOracle()) {
            Statement statement = null;
            ResultSet rs = null;

            try {
                String text = "";

                text += "select b.owner, a.object_name, b.object_type, sum(a.io_cost) io_cost, sum(bytes) total_bytes ";
                text += "from v$sql_plan a, sys.dba_objects b ";
                text += "where a.object#=b.object_id ";
                text += "and a.object_owner not in ('SYS','SYSTEM') ";
                text += "and a.io_cost is not null ";
                text += "group by b.owner, a.object_name, b.object_type ";
                text += "order by sum(a.io_cost) desc ";

                statement = connection.createStatement();
                rs = statement.executeQuery(text);

                while (rs.next()) {
                    ObjectStorage row = new ObjectStorage();

                    // Fields take columns by position: owner into name, object name into type,
                    // object type into tablespace, total io_cost into initialSize and total bytes
                    // into maxSize.
                    row.name = rs.getString(1);
                    row.type = rs.getString(2);
                    row.tablespace = rs.getString(3);
                    row.initialSize = rs.getBigDecimal(4);
                    row.maxSize = rs.getBigDecimal(5);
                    rows.add(row);
                }
            } catch (SQLException err) {
                ErrorLog.log(err);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(statement);
            }
        }

        return rows;
    }
}
