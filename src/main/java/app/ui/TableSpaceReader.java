/*
 * Reads per-object space usage from the system catalog of a Sybase ASE database and returns it as
 * ObjectInfo records. listSpaceUsage picks one SQL text by object kind and server version,
 * switches the connection to the target database, runs the text on a single Statement and turns
 * each row into an ObjectInfo. Page counts are scaled by the query's pagesize divided by 1024.
 * Table rows are filtered in Java by their type code, while index rows are deduplicated in a
 * TreeMap keyed by owner, index and table name. Names reach the SQL through escapeLiteral, and
 * errors are logged while the rows gathered so far are returned.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

public class TableSpaceReader extends ManagerHolder {

  /**
   * Returns a list that is never null. It stays empty when the profile is not ASE, and also for
   * kind ALL or any kind not handled below. A null segmentName leaves the segment filter out of
   * every query, so all segments are listed. Result columns are read by position, so the select
   * lists and the reading loops must change together.
   */
  public static ArrayList<ObjectInfo> listSpaceUsage(ConnectionProfile profile, Connection conn, String database, String segmentName, DbObjectKind kind) {
    // A null kind is treated as ALL, which adds nothing, so a null kind gives an empty list.
    if (kind == null) {
      kind = DbObjectKind.ALL;
    }
    // names are embedded in SQL string literals
    String databaseLiteral = escapeLiteral(database);
    String segmentLiteral = escapeLiteral(segmentName);
    ArrayList<ObjectInfo> objects = new ArrayList<>();
    if (profile.isSybaseAse()) {
      Statement stmt = null;
      ResultSet dataset = null;
      // ALL has no query, so the method falls through and returns the empty list.
      if (kind == DbObjectKind.ALL) {
      } else if ((kind == DbObjectKind.TABLE_ALL) || (kind == DbObjectKind.TABLE_USER) || (kind == DbObjectKind.TABLE_SYSTEM)) {
        try {
          stmt = conn.createStatement();
          // The catalog tables sysindexes, sysobjects and syssegments are named without a database
          // prefix, so they resolve in whichever database is current. The switch must therefore
          // happen before the query runs.
          profile.useDatabase(conn, database);
          String query = "";
          // From version 15 the page functions take a database id, and the figures are built in
          // three temp tables that are joined at the end.
          if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0)) {
            // temp tables may be left over from an earlier run; missing ones are ignored
            try {
              stmt.execute("drop table #datapgs");
            } catch (Exception ignored) {
            }
            try {
              stmt.execute("drop table #indexpgs");
            } catch (Exception ignored) {
            }
            try {
              stmt.execute("drop table #totalpgs");
            } catch (Exception ignored) {
            }
            // @low is read from master.dbo.spt_values and returned as the pagesize column, which
            // the loop below divides by 1024.
            query = query + "declare @low int ";
            query = query + "select @low = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
            // Rows with indid 0 or 1 hold the table data, so their pages and row counts are summed
            // per object id into #datapgs.
            query = query + "select i.id, rowcnt = sum(row_count(db_id('" + databaseLiteral + "'), i.id)), pgs = sum(convert(numeric(20, 9), data_pages(db_id('" + databaseLiteral + "'), i.id, 0))) into #datapgs from sysindexes i, syssegments seg ";
            query = query + "where i.segment = seg.segment and indid <= 1 ";
            if (segmentName != null) {
              query = query + "and seg.name = '" + segmentLiteral + "' ";
            }
            query = query + "group by i.id \n";
            // Pages of every row with indid 1 or higher are summed per object id into #indexpgs.
            query = query + "select i.id, pgs = sum(convert(numeric(20, 9), data_pages(db_id('" + databaseLiteral + "'), i.id, indid))) into #indexpgs from sysindexes i, syssegments seg ";
            query = query + "where i.segment = seg.segment and i.indid >= 1 ";
            if (segmentName != null) {
              query = query + "and seg.name = '" + segmentLiteral + "' ";
            }
            query = query + "group by i.id having i.indid >= 1 \n";
            // Reserved and unused pages are summed per segment and object into #totalpgs, so an
            // object spread over two segments yields two rows.
            query = query + "select i.id, seg.name as segname, rsvrd = sum(reserved_pages(db_id('" + databaseLiteral + "'), i.id, i.indid)), unused = sum(convert(numeric(20, 9), (reserved_pages(db_id('" + databaseLiteral + "'), i.id, i.indid) - data_pages(db_id('" + databaseLiteral + "'), i.id, i.indid)))) into #totalpgs ";
            query = query + "from sysindexes i, syssegments seg ";
            query = query + "where i.segment = seg.segment ";
            if (segmentName != null) {
              query = query + "and seg.name = '" + segmentLiteral + "' ";
            }
            query = query + "group by seg.name, i.id \n";
            query = query + "select distinct o.name, o.type, user_name(o.uid), rowcnt = dpgs.rowcnt, ";
            query = query + "rsvrd = tpgs.rsvrd, ";
            query = query + "data = dpgs.pgs, ";
            query = query + "indexes = ipgs.pgs, ";
            query = query + "unused = tpgs.unused, ";
            query = query + "segment = tpgs.segname, ";
            query = query + "o.sysstat2, o.crdate, o.type, @low as pagesize ";
            query = query + "from sysobjects o, master.dbo.spt_values d, #datapgs dpgs, #indexpgs ipgs, #totalpgs tpgs ";
            // The *= outer joins keep objects that have no #datapgs or #indexpgs row; their data
            // and index sums come back as SQL NULL. The plain join on #totalpgs decides which
            // objects appear.
            query = query + "where o.id = tpgs.id  and o.id *= dpgs.id and o.id *= ipgs.id ";
            query = query + "\n";
            // The temp tables are dropped in the same batch once the final select has produced its
            // rows.
            query = query + "drop table #datapgs \n";
            query = query + "drop table #indexpgs \n";
            query = query + "drop table #totalpgs \n";
          } else {
            // The older page functions take the object id and an OAM page. Each object is summed
            // over its sysindexes rows, grouped by segment and name.
            if (!profile.isTempDatabase(conn, database)) {
              query = query + "declare @low int ";
              query = query + "select @low = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
              query = query + "select o.name, o.type, user_name(o.uid), ";
              query = query + "rowcnt = sum(rowcnt(i.doampg)), ";
              query = query + "rsvrd = sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg)))), ";
              query = query + "data = sum(data_pgs(i.id,convert(numeric(20,9),i.doampg))), ";
              query = query + "indexes = sum(data_pgs(i.id,convert(numeric(20,9),i.ioampg))), ";
              query = query + "unused = sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg))-data_pgs(i.id,convert(numeric(20,9),i.doampg))-data_pgs(i.id,convert(numeric(20,9),i.ioampg)))), ";
              query = query + "segment = seg.name, ";
              query = query + "o.sysstat2, o.crdate, o.type, @low as pagesize ";
              query = query + "from sysobjects o, sysindexes i, syssegments seg ";
              query = query + "where o.id=i.id and i.segment = seg.segment ";
              if (segmentName != null) {
                query = query + "and seg.name = '" + segmentLiteral + "' ";
              }
              query = query + "group by seg.name, o.name ";
            } else {
              // Inside a temp database this text does not join syssegments, so segmentName is not
              // applied, and each row reports an empty segment.
              query = query + "declare @low int ";
              query = query + "select @low = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
              query = query + "select o.name, o.type, user_name(o.uid), ";
              query = query + "rowcnt = sum(rowcnt(i.doampg)), ";
              query = query + "rsvrd = sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg)))), ";
              query = query + "data = sum(data_pgs(i.id,convert(numeric(20,9),i.doampg))), ";
              query = query + "indexes = sum(data_pgs(i.id,convert(numeric(20,9),i.ioampg))), ";
              query = query + "unused = sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg))-data_pgs(i.id,convert(numeric(20,9),i.doampg))-data_pgs(i.id,convert(numeric(20,9),i.ioampg)))), ";
              query = query + "segment = '', ";
              query = query + "o.sysstat2, o.crdate, o.type, @low as pagesize ";
              query = query + "from sysobjects o, sysindexes i ";
              query = query + "where o.id=i.id ";
              query = query + "group by o.name ";
              // The select runs at isolation level 0.
              query = query + "at isolation 0 ";
            }
          }
          // Column positions: 1 name, 2 type, 3 owner, 4 rowcnt, 5 reserved, 6 data, 7 indexes, 8
          // unused, 9 segment, 10 sysstat2, 11 crdate, 12 type again, 13 pagesize.
          dataset = stmt.executeQuery(query);
          while (dataset.next()) {
            String nam = dataset.getString(1);
            String typ = dataset.getString(2);
            typ = ObjectInfo.describeType(typ);
            String own = dataset.getString(3);
            String seg = dataset.getString(9);
            ObjectInfo info = new ObjectInfo(own, seg, nam, typ);
            // getLong gives 0 when rowcnt is SQL NULL.
            info.lastId = dataset.getLong(4);
            info.balance = dataset.getBigDecimal(5);
            info.credit = dataset.getBigDecimal(6);
            info.debit = dataset.getBigDecimal(7);
            info.discount = dataset.getBigDecimal(8);
            int sysstat2 = dataset.getInt(10);
            info.expiresOn = dataset.getTimestamp(11);
            // The type code is trimmed so that a space-padded value still equals "U" or "S" in the
            // filter below. A null here throws, and the catch then logs it.
            String kindstr = dataset.getString(12);
            kindstr = kindstr.trim();
            // Dividing by 1024 is exact because 1024 is a power of two, so BigDecimal.divide with
            // no MathContext cannot throw here. For example, a pagesize of 2048 gives a factor of
            // 2, and 100 pages become 200.
            BigDecimal pgsize = dataset.getBigDecimal(13);
            BigDecimal K = new BigDecimal("1024");
            pgsize = pgsize.divide(K);
            // Each of the four page sums is scaled only when it is not null. A null discount stays
            // null.
            if (info.balance != null) {
              info.balance = info.balance.multiply(pgsize);
            }
            if (info.credit != null) {
              info.credit = info.credit.multiply(pgsize);
            }
            if (info.debit != null) {
              info.debit = info.debit.multiply(pgsize);
            }
            if (info.discount != null) {
              info.discount = info.discount.multiply(pgsize);
            }
            // The first matching test wins. A sysstat2 of 0 gives 1, bit 8192 gives 1, bit 16384
            // gives 2, bit 32768 gives 3, and anything else leaves 0. For example, 49152 has both
            // 16384 and 32768 set, and it yields 2 because 16384 is tested first.
            info.retries = 0;
            if (sysstat2 == 0) {
              info.retries = 1;
            } else if ((sysstat2 & 8192) == 8192) {
              info.retries = 1;
            } else if ((sysstat2 & 16384) == 16384) {
              info.retries = 2;
            } else if ((sysstat2 & 32768) == 32768) {
              info.retries = 3;
            }
            // Null data or index sums, such as those from the outer joins, become zero after
            // scaling, so these two fields are never null in a returned row.
            if (info.credit == null) {
              info.credit = BigDecimal.ZERO;
            }
            if (info.debit == null) {
              info.debit = BigDecimal.ZERO;
            }
            // The query returns every object, and the kind is filtered only here. TABLE_ALL keeps
            // rows of any type code, TABLE_USER keeps only "U", and TABLE_SYSTEM keeps only "S".
            if (kind == DbObjectKind.TABLE_ALL) {
              objects.add(info);
            } else if ((kind == DbObjectKind.TABLE_USER) && ("U".equals(kindstr))) {
              objects.add(info);
            } else if ((kind == DbObjectKind.TABLE_SYSTEM) && ("S".equals(kindstr))) {
              objects.add(info);
            }
          }
        } catch (Exception ex) {
          manager.logError(ex);
        } finally {
          GuiUtils.closeQuietly(dataset);
          GuiUtils.closeQuietly(stmt);
        }
      } else if (kind == DbObjectKind.INDEX) {
        // Rows are keyed by "owner.index.table", so the output comes back in the string order of
        // that key, not in query order.
        TreeMap objs = new TreeMap();
        try {
          stmt = conn.createStatement();
          String query = "";
          // The text is a union of two selects. The first covers indid 2 to 255; the second covers
          // indid 1, whose reserved and data figures also take in the indid 0 pages.
          if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0)) {
            query = query + "declare @low int ";
            query = query + "select @low = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
            // Column positions: 1 owner, 2 index name, 3 table name, 4 status, 5 status2, 6
            // status&2, 7 status&16, 8 segment, 9 indid, 10 size, 11 reserved, 12 data, 13 unused,
            // 14 crdate, 15 pagesize, followed by column names and orders that are not read below.
            query = query + "select USER_NAME(tab.uid), ind.name, tab.name, ind.status, ind.status2, ";
            query = query + "bunique = (ind.status & 2), ";
            query = query + "bclustered = (ind.status & 16), ";
            query = query + "seg.name, ind.indid, ";
            query = query + "index_size_kb = convert(numeric(20, 9), data_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid)), ";
            query = query + "index_reserved_kb = (reserved_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid)), ";
            query = query + "index_data_kb = (data_pages(db_id('" + databaseLiteral + "'), ind.id, ind.doampg)), ";
            query = query + "index_unused_kb = (convert(numeric(20, 9), (reserved_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid) - data_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid))) ), ";
            query = query + "ind.crdate, @low as pagesize, ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16) ";
            query = query + "from sysindexes ind, sysobjects tab, syssegments seg ";
            query = query + "where ind.id = tab.id ";
            query = query + "and ind.indid > 1 and ind.indid <= 255.0 ";
            query = query + "and ind.segment = seg.segment ";
            if (segmentName != null) {
              query = query + "and seg.name = '" + segmentLiteral + "' ";
            }
            // UNION also removes rows that are identical across both selects.
            query = query + " union ";
            query = query + "select USER_NAME(tab.uid), ind.name, tab.name, ind.status, ind.status2, ";
            query = query + "bunique = (ind.status & 2), ";
            query = query + "bclustered = (ind.status & 16), ";
            query = query + "seg.name, ind.indid, ";
            query = query + "index_size_kb =  convert(numeric(20, 9), data_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid)), ";
            query = query + "index_reserved_kb = (reserved_pages(db_id('" + databaseLiteral + "'), ind.id, 0) + reserved_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid)), ";
            query = query + "index_data_kb = ( convert(numeric(20, 9), data_pages(db_id('" + databaseLiteral + "'), ind.id, 0)) ), ";
            query = query + "index_unused_kb =  (convert(numeric(20, 9), (((reserved_pages(db_id('" + databaseLiteral + "'), ind.id, 0) + reserved_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid))) - (( convert(numeric(20, 9), data_pages(db_id('" + databaseLiteral + "'), ind.id, 0)) )) - (convert(numeric(20, 9), data_pages(db_id('" + databaseLiteral + "'), ind.id, ind.indid)))))), ";
            query = query + "ind.crdate, @low as pagesize, ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
            query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16) ";
            query = query + "from sysindexes ind, sysobjects tab, syssegments seg ";
            query = query + "where ind.id = tab.id and ind.indid = 1 ";
            query = query + "and ind.segment = seg.segment ";
            if (segmentName != null) {
              query = query + "and seg.name = '" + segmentLiteral + "' ";
            }
            // The database switch happens after the text is built and before it runs, because the
            // catalog names in it are unqualified.
            profile.useDatabase(conn, database);
            dataset = stmt.executeQuery(query);
          } else {
            // Before version 15 one select covers indid 1 to 255 through the OAM-page functions.
            query = query + "declare @low int ";
            query = query + "select @low = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ";
            query = query + "select USER_NAME(tab.uid), ind.name, tab.name, ind.status, ind.status2, ";
            query = query + "bunique = (ind.status & 2), ";
            query = query + "bclustered = (ind.status & 16), ";
            query = query + "seg.name, ind.indid, ";
            // Servers older than 12.5 get literal zeros for the four sizes and a NULL crdate,
            // which keeps every later column in the same position.
            if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_5)) {
              query = query + "index_size_kb = (data_pgs(ind.id, ind.ioampg)), ";
              query = query + "index_reserved_kb = (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind .id, ind.ioampg)), ";
              query = query + "index_data_kb = (data_pgs(ind.id, ind.doampg)), ";
              query = query + "index_unused_kb = ( (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind. id, ind.ioampg) - (data_pgs(ind.id, ind.doampg) + data_pgs(ind.id, ind. ioampg) ))), ";
              query = query + "ind.crdate, ";
            } else {
              query = query + "index_size_kb = 0, ";
              query = query + "index_reserved_kb = 0, ";
              query = query + "index_data_kb = 0, ";
              query = query + "index_unused_kb = 0, ";
              query = query + "NULL as crdate, ";
            }
            query = query + "@low as pagesize, ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
            query = query + "index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), ";
            // Servers older than 12.0_B get a literal 'ASC' in each of the sixteen order columns
            // instead of index_colorder.
            if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
              query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ";
              query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ";
              query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ";
              query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ";
              query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ";
              query = query + "index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16) ";
            } else {
              query = query + "'ASC' as asc1, 'ASC' as asc2, 'ASC' as asc3, ";
              query = query + "'ASC' as asc4, 'ASC' as asc5, 'ASC' as asc6, ";
              query = query + "'ASC' as asc7, 'ASC' as asc8, 'ASC' as asc9, ";
              query = query + "'ASC' as asc10, 'ASC' as asc11, 'ASC' as asc12,  ";
              query = query + "'ASC' as asc13, 'ASC' as asc14, 'ASC' as asc15, ";
              query = query + "'ASC' as asc16 ";
            }
            query = query + "from sysindexes ind, sysobjects tab, syssegments seg ";
            query = query + "where ind.id = tab.id ";
            query = query + "and ind.indid > 0.0 and ind.indid <= 255.0 ";
            query = query + "and ind.segment = seg.segment ";
            if (segmentName != null) {
              query = query + "and seg.name = '" + segmentLiteral + "' ";
            }
            // Ordering by the clustered bit only decides which row is read first for a repeated
            // key. The TreeMap keeps that first row and re-sorts the output.
            query = query + "order by (ind.status & 16) ";
            profile.useDatabase(conn, database);
            dataset = stmt.executeQuery(query);
          }
          while (dataset.next()) {
            String own = dataset.getString(1);
            String nam = dataset.getString(2);
            String tab = dataset.getString(3);
            short sstat = dataset.getShort(4);
            short sstt2 = dataset.getShort(5);
            // The status&2 and status&16 values are read as strings, so the tests below compare
            // against "2" and "16".
            String uni = dataset.getString(6);
            String clu = dataset.getString(7);
            String seg = dataset.getString(8);
            int idx = dataset.getInt(9);
            BigDecimal size = dataset.getBigDecimal(10);
            BigDecimal rsrv = dataset.getBigDecimal(11);
            BigDecimal data = dataset.getBigDecimal(12);
            BigDecimal unus = dataset.getBigDecimal(13);
            Timestamp crea = dataset.getTimestamp(14);
            BigDecimal pgsize = dataset.getBigDecimal(15);
            BigDecimal K = new BigDecimal("1024");
            pgsize = pgsize.divide(K);
            // For example, a status of 18 gives uni "2", which becomes limit 1, and clu "16",
            // which becomes offset 6.
            if (!uni.equals("2")) {
              uni = "0";
            } else {
              uni = "1";
            }
            if (!clu.equals("16")) {
              clu = "7";
            } else {
              clu = "6";
            }
            // indid 1 always gives offset 6. A higher indid gives 6 when status2 has bit 512;
            // otherwise the value from the status&16 test stands.
            if (idx == 1) {
              clu = "6";
            } else if (idx > 1) {
              if ((sstt2 & 512) == 512) {
                clu = "6";
              }
            }
            // Only the first row for each key is kept, and later rows with the same owner, index
            // and table are skipped.
            ObjectInfo info = (ObjectInfo) objs.get(own + "." + nam + "." + tab);
            if (info == null) {
              info = new ObjectInfo();
              // The fields are filled as follows: host is the owner, user the segment, password
              // the index name and database the table name.
              info.host = own;
              info.user = seg;
              info.password = nam;
              info.database = tab;
              // clu and uni are always one of "6", "7", "0" or "1" by this point, so parseInt
              // cannot fail.
              info.offset = Integer.parseInt(clu);
              info.limit = Integer.parseInt(uni);
              info.bytesRead = -1L;
              // The four sizes are scaled by pagesize/1024 with no null check. The pre-12.5 text
              // supplies zeros, so it never reaches this with nulls.
              info.cost = rsrv.multiply(pgsize);
              info.price = data.multiply(pgsize);
              info.tax = size.multiply(pgsize);
              info.fee = unus.multiply(pgsize);
              info.closedAt = crea;
              // Status bit 1 sets enabled and bit 4 sets visible. Both fields are written either
              // way.
              if ((sstat & 1) == 1) {
                info.enabled = true;
              } else {
                info.enabled = false;
              }
              if ((sstat & 4) == 4) {
                info.visible = true;
              } else {
                info.visible = false;
              }
              // readable and writable are only ever set to true here and are otherwise left as the
              // new ObjectInfo holds them.
              if ((sstat & 512) == 512) {
                info.readable = true;
              }
              if ((sstt2 & 2) == 2) {
                info.writable = true;
              }
              objs.put(own + "." + nam + "." + tab, info);
            }
          }
          // The map values are copied into the result in key order.
          Collection values = objs.values();
          for (Iterator iterator = values.iterator(); iterator.hasNext();) {
            ObjectInfo info = (ObjectInfo) iterator.next();
            objects.add(info);
          }
        } catch (SQLException ex) {
          manager.logError(ex);
        } finally {
          GuiUtils.closeQuietly(dataset);
          GuiUtils.closeQuietly(stmt);
        }
      }
    }
    return objects;
  }

  // doubles single quotes so the value can sit inside a SQL string literal
  private static String escapeLiteral(String value) {
    // A null name gives null, but callers only splice the segment literal in when segmentName is
    // not null. For example, O'Brien becomes O''Brien.
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }
}
