/*
 * Reads segment lists and segment space usage from a Sybase ASE database through plain JDBC
 * statements. getSegment and listSegments share querySegments, which returns SegmentItem rows from
 * syssegments, or an empty list for other servers. fillSpaceUsage builds a version-dependent SQL
 * batch, using segbitSql to total the segment's pages, and writes page counts scaled by psize into
 * the given SegmentItem. SQL errors go to the inherited manager and never propagate.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class SegmentQueries extends ManagerHolder {

	/**
	 * Returns the first segment whose name matches, or null when none matches or the server is not
	 * Sybase ASE.
	 */
	public static SegmentItem getSegment(
		ConnectionProfile connProps,
		Connection inConn,
		String database,
		String name) {
		
		ArrayList list = querySegments(connProps, inConn, database, name);
		
		if(list == null || list.size() == 0) {
			return(null);
		}
		
		return (SegmentItem)list.get(0);
	}
	
	/**
	 * Passing a null name drops the where clause, so every segment of the database is listed.
	 */
	public static ArrayList listSegments(
		ConnectionProfile connProps,
		Connection inConn,
		String database) {
		
		return(querySegments(connProps, inConn, database, null));
	}
	
	/* Doubles single quotes so a value can sit inside a SQL string literal. */
	private static String escapeLiteral(String value) {
		return(value == null ? null : value.replace("'", "''"));
	}
	
	private static ArrayList querySegments(
		ConnectionProfile connProps,
		Connection inConn,
		String database,
		String name) {
		
		
		// Returned empty for any server other than Sybase ASE; on a SQL error it holds only the
		// rows read before it.
		ArrayList list = new ArrayList();
		
		// Db2 LUW, SQL Server and Oracle skip the query altogether, as do the servers named in the
		// second branch, which returns the empty list at once.
		if(!connProps.isDb2Luw() &&
		   !connProps.isSqlServer() &&
		   !connProps.isOracle()) {
		
			if(connProps.isSybaseAse()) 

			{
				
				Statement stmt = null;
				ResultSet rlst = null;
				
				try {

					stmt = inConn.createStatement();
					
					// The name is embedded as an escaped literal, so a quote in it cannot end the
					// string early.
					String sql = "select segment, name, status ";
					sql+= "from dbo.syssegments s ";
					
					if(name != null) {
						sql+= "where s.name = '" + escapeLiteral(name) + "' ";
					}
					
					// Switches the connection to the target database before running the query,
					// since syssegments is read without a database prefix.
					connProps.useDatabase(inConn, database);
					
					rlst = stmt.executeQuery(sql);				
					while(rlst.next()) {
						
						int segment = rlst.getInt(1);
						String aname = rlst.getString(2);
						int status = rlst.getInt(3);
						
						SegmentItem item = new SegmentItem(segment, aname, status);
						list.add(item);
					}
					
				} catch(SQLException e) {
					// Errors are logged and swallowed; the rows added so far are still returned.
					manager.logError(e);
				}
				finally {
					GuiUtils.close(rlst);
					GuiUtils.close(stmt);
				}
			}
			else if(connProps.isSybaseAnywhere() ||
			   connProps.isSybaseIq() ||
			   connProps.isInformix() ||
			   connProps.isMySql() ||
			   connProps.isPostgres() ||
			   connProps.isGenericConnection()) 

			{
				return(list);
			}
		}
		
		return(list);
	}
	
	public static String segbitSql(int segmentId, String db) {
	
		String sql = "";
		
		// For ids below 31 the mask is 2 to the power of the id, e.g. segment 2 gives 4; ids of 31
		// and above take the mask from master.dbo.spt_values instead.
		if(segmentId < 31) {
			sql += "select @segbit = power(2, " + segmentId + ")\n";
		}
		else {
			sql += "select @segbit = low from master.dbo.spt_values where type = 'E' and number = 2\n";
		}
		sql += "select @total_pages = @total_pages + sum(u.size) from master.dbo.sysusages u where u.segmap & @segbit = @segbit and u.dbid = db_id('" + escapeLiteral(db) + "')\n";
	
		return(sql);
	}
	
	public static SegmentItem fillSpaceUsage(
		ConnectionProfile connProps,
		Connection inConn,
		String database,
		SegmentItem sitem) 
	{
		return(fillSpaceUsage(connProps, inConn, database, null, sitem, true));
	}
	
	public static SegmentItem fillSpaceUsage(
		ConnectionProfile connProps,
		Connection inConn,
		String database,
		String ownerName,
		SegmentItem sitem,
		boolean needUse) {
		
		// Servers other than Sybase ASE get sitem back unchanged.
		if(connProps.isSybaseAse()) {
			Statement stmt = null;
			ResultSet rlst = null;
			
			try {

				stmt = inConn.createStatement();
				
				// Callers whose connection already points at database can pass false to skip the
				// USE.
				if(needUse) {
					stmt.execute("USE " + connProps.quoteIdentifier(database));
				}
				
				String sql = "";
								
				// When the profile passes the 15.0 version check, page counts are summed with
				// data_pages and reserved_pages into variables and returned by one final select.
				// Otherwise the reserved_pgs and data_pgs form below is used.
				if(connProps.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0)) {
					sql = "declare @segbit int, @total_pages int, @data_pages int, @index_pages int, @rsvrd_pages int, ";
					sql+= "@unused_pages int\n";
					sql+= "select @total_pages = 0 ";
					
					sql+= segbitSql(sitem.objectId, database);
					
					sql+= "select @data_pages = sum(convert(numeric(20, 9), data_pages(db_id('" + escapeLiteral(database) + "'), i.id, 0))) ";
					sql+= "from sysobjects o, sysindexes i, syssegments seg ";
					sql+= "where o.id = i.id and i.segment = seg.segment ";
					// A negative objectId drops the segment name filter, so all segments are
					// counted; the same rule applies in each select below.
					if(sitem.objectId >= 0) {
						sql+= "and seg.name = '" + escapeLiteral(sitem._name) + "' ";
					}
					if(ownerName != null) {
						sql+= "and user_name(o.uid) = '" + escapeLiteral(ownerName) + "' ";
					}
					sql+= "\n";
					
					
					sql+= "select @index_pages = sum(convert(numeric(20, 9), data_pages(db_id('" + escapeLiteral(database) + "'), i.id, indid))) ";
					sql+= "from sysobjects o, sysindexes i, syssegments seg ";
					sql+= "where o.id = i.id and i.indid >= 1 and i.segment = seg.segment ";
					if(sitem.objectId >= 0) {
						sql+= "and seg.name = '" + escapeLiteral(sitem._name) + "' ";
					}
					if(ownerName != null) {
						sql+= "and user_name(o.uid) = '" + escapeLiteral(ownerName) + "' ";
					}
					sql+= "\n";

				
					sql+= "select @rsvrd_pages = sum(reserved_pages(db_id('" + escapeLiteral(database) + "'), i.id, i.indid)), ";
					// Unused pages are the reserved pages less the data and index pages just
					// computed, e.g. 500 reserved, 300 data and 120 index pages leave 80.
					sql+= "@unused_pages = sum(convert(numeric(20, 9), (reserved_pages(db_id('" + escapeLiteral(database) + "'), i.id, i.indid)))) - @data_pages - @index_pages ";
					sql+= "from sysobjects o, sysindexes i, syssegments seg ";
					sql+= "where o.id = i.id and i.segment = seg.segment ";
					if(sitem.objectId >= 0) {
						sql+= "and seg.name = '" + escapeLiteral(sitem._name) + "' ";
					}
					if(ownerName != null) {
						sql+= "and user_name(o.uid) = '" + escapeLiteral(ownerName) + "' ";
					}
					sql+= "\n";
					
					// psize comes from the spt_values row with number 1 and type 'E', and is the
					// multiplier that scales every count read below.
					sql+= "select psize = d.low, total = @total_pages, ";
					sql+= "unrsvrd = (@total_pages-@rsvrd_pages), ";
					sql+= "data = @data_pages, ";
					sql+= "indexes = @index_pages, ";
					sql+= "unused = @unused_pages ";
					sql+= "from master.dbo.spt_values d ";
					sql+= "where d.number = 1 and d.type = 'E' ";					
				}
				else if(connProps.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_5)) {

					sql += "declare @segbit int, @total_pages int\n";
					sql += "select @total_pages = 0 ";
					
					sql += segbitSql(sitem.objectId, database);
					
					sql += "select psize = d.low, total = @total_pages, ";
					sql += "unrsvrd = (@total_pages-sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg))))), ";
					sql += "data = sum(data_pgs(i.id,convert(numeric(20,9),i.doampg))), ";
					sql += "indexes = sum(data_pgs(i.id,convert(numeric(20,9),i.ioampg))), ";
					sql += "unused = sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg))-data_pgs(i.id,convert(numeric(20,9),i.doampg))-data_pgs(i.id,convert(numeric(20,9),i.ioampg)))) ";
					sql += "from sysobjects o, sysindexes i, syssegments seg, master.dbo.spt_values d ";
					sql += "where o.id=i.id and i.segment = seg.segment and d.number = 1 and d.type = 'E' ";
					
					if(sitem.objectId >= 0) {
						sql += "and seg.name = '" + escapeLiteral(sitem._name) + "' ";
					}
					
					if(ownerName != null) {
						sql += "and user_name(o.uid) = '" + escapeLiteral(ownerName) + "' ";
					}
					
					sql += "group by d.low ";
					
					if(sitem.objectId >= 0) {
						sql += ", seg.name ";
					}			
				}
				else {
					// Builds the same batch as the 12.5 branch for profiles that pass neither
					// version check.
					sql += "declare @segbit int, @total_pages int\n";
					sql += "select @total_pages = 0 ";
					
					sql += segbitSql(sitem.objectId, database);
					
					sql += "select psize = d.low, total = @total_pages, ";
					sql += "unrsvrd = (@total_pages-sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg))))), ";
					sql += "data = sum(data_pgs(i.id,convert(numeric(20,9),i.doampg))), ";
					sql += "indexes = sum(data_pgs(i.id,convert(numeric(20,9),i.ioampg))), ";
					sql += "unused = sum((reserved_pgs(i.id,convert(numeric(20,9),i.doampg)) +reserved_pgs(i.id,convert(numeric(20,9),i.ioampg))-data_pgs(i.id,convert(numeric(20,9),i.doampg))-data_pgs(i.id,convert(numeric(20,9),i.ioampg)))) ";
					sql += "from sysobjects o, sysindexes i, syssegments seg, master.dbo.spt_values d ";
					sql += "where o.id=i.id and i.segment = seg.segment and d.number = 1 and d.type = 'E' ";
					
					if(sitem.objectId >= 0) {
						sql += "and seg.name = '" + escapeLiteral(sitem._name) + "' ";
					}
					
					if(ownerName != null) {
						sql += "and user_name(o.uid) = '" + escapeLiteral(ownerName) + "' ";
					}
					
					sql += "group by d.low ";
					
					if(sitem.objectId >= 0) {
						sql += ", seg.name ";
					}

				}			
				
				rlst = stmt.executeQuery(sql);
				// Only the first result row is read; with no row, sitem keeps its prior values.
				if(rlst.next()) {
					
					BigDecimal psize = rlst.getBigDecimal("psize");
					BigDecimal data = rlst.getBigDecimal("data");
					BigDecimal indexes = rlst.getBigDecimal("indexes");
					BigDecimal total = rlst.getBigDecimal("total");
					BigDecimal unrsvrd = rlst.getBigDecimal("unrsvrd");
					BigDecimal unused = rlst.getBigDecimal("unused");

					// Counts go into the extent fields: data to initialExtent, indexes to
					// nextExtent, total to percentIncrease, unreserved to maxExtents, unused to
					// minExtents. Each is the count times psize, e.g. 100 pages with psize 2048
					// give 204800; a null or negative count stores zero.
					if(data != null && data.compareTo(BigDecimal.ZERO) >= 0) {
						sitem.initialExtent = data.multiply(psize);
					}
					else {
						sitem.initialExtent = BigDecimal.ZERO;
					}
						
						
					if(indexes != null && indexes.compareTo(BigDecimal.ZERO) >= 0) {
						sitem.nextExtent = indexes.multiply(psize);
					}
					else {
						sitem.nextExtent = BigDecimal.ZERO;
					}
						
						
					if(total != null && total.compareTo(BigDecimal.ZERO) >= 0) {
						sitem.percentIncrease = total.multiply(psize);
					}
					else {
						sitem.percentIncrease = BigDecimal.ZERO;
					}
				
					
					if(unrsvrd != null && unrsvrd.compareTo(BigDecimal.ZERO) >= 0) {
						sitem.maxExtents = unrsvrd.multiply(psize);
					}
					else {
						sitem.maxExtents = BigDecimal.ZERO;
					}
						
					if(unused != null && unused.compareTo(BigDecimal.ZERO) >= 0) {
						sitem.minExtents = unused.multiply(psize);
					}
					else {
						sitem.minExtents = BigDecimal.ZERO;
					}
						
				}
				
			} catch(SQLException e) {
				// SQL errors are logged only; sitem is returned with any fields already set.
				manager.logError(e);
			}
			finally {
				GuiUtils.close(rlst);
				GuiUtils.close(stmt);
			}	
		}
		
		return(sitem);
	}


}
