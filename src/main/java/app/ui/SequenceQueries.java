/*
 * Reads sequence definitions from the system catalogs of several database platforms and turns each
 * row into a SequenceObject. Both public methods go through one private query method, which picks
 * a branch by platform, builds a SELECT with optional schema and name filters, and collects the
 * rows. SQL errors are logged through the inherited manager rather than thrown, so callers get an
 * empty or partial list instead of an exception. findSequence keeps only the first row of the same
 * query.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class SequenceQueries
extends ManagerHolder {
	/**
	 * Retrieves a list of SequenceObjects in the given database. ArrayList is
	 * empty if none are found.
	 * @param profile connection profile
	 * @param conn sql connection
	 * @param database database name
	 * @param schema schema name if needed
	 * @return a list of SequenceObjects
	 */
	public static ArrayList listSequences(ConnectionProfile profile,
	                                                                               Connection conn,
	                                                                               String database,
	                                                                               String schema) {
		// The DBA catalog views are used only for Oracle profiles that turn on the usedba
		// property; the other branches ignore the flag.
		boolean dba = false;
		if (profile.isOracle() && profile.getPropertyBool("property.usedba", false))
			dba = true;
		// A null sequence name means no name filter, so every sequence matching the schema filter
		// is returned.
		return querySequences(profile, conn, database, schema, null, dba);
	}
	
	/**
	 * Retrieves the sequence with the given name, or null if none is found.
	 * @param profile connection profile
	 * @param conn sql connection
	 * @param database database name
	 * @param sequence sequence name
	 * @param schema schema name if needed
	 * @return the information of specified sequence
	 */
	public static SequenceObject findSequence(ConnectionProfile profile,
	                                                                               Connection conn,
	                                                                               String database,
	                                                                               String schema,
	                                                                               String sequence) {
		boolean dba = false;
		if (profile.isOracle() && profile.getPropertyBool("property.usedba", false))
			dba = true;
		// With a null schema, sequences with the same name in several schemas can all match; only
		// the first row returned is kept.
		ArrayList al = querySequences(profile, conn, database, schema, sequence, dba);
		// querySequences always returns a list, so only an empty result turns into null here.
		if ((al != null) && (al.size() != 0))
			return (SequenceObject) al.get(0);
		else
			return null;
	}
	
	/**
	 * A null sequence lists all sequences; a non-null one restricts the query to that exact name,
	 * and schema works the same way where a branch uses it.
	 */
	private static ArrayList querySequences(ConnectionProfile profile,
	        Connection conn, String database, String schema,
	        String sequence, boolean dba) {
		// Starts empty and is returned as is for platforms without a query branch, or when the
		// query fails before any row is read.
		ArrayList al = new ArrayList();
		String sql = null;
		
		if (profile.isDb2Luw()) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = conn.createStatement();
				
				sql = "";
				sql += "select s.SEQSCHEMA, s.SEQNAME, s.DEFINER, s.OWNER, s.SEQID, s.SEQTYPE, s.INCREMENT, s.START, s.MAXVALUE, ";
				sql += "s.MINVALUE, s.CYCLE, s.CACHE, s.ORDER, ";
				sql += "s.DATATYPEID, s.SOURCETYPEID, s.CREATE_TIME, s.ALTER_TIME, s.PRECISION, s.ORIGIN, s.REMARKS, d.TYPENAME ";
				sql += "from syscat.sequences s left join syscat.datatypes d on s.DATATYPEID = d.TYPEID ";
				
				// This WHERE clause is always present, so each optional filter can simply append
				// AND.
				sql += "WHERE SEQTYPE = 'S' ";
				if (schema != null) {
					// Single quotes inside the name are doubled so the value stays one SQL string
					// literal; a'b becomes 'a''b'.
					sql += " AND SEQSCHEMA = '" + schema.replace("'", "''") + "' ";
				}
				if (sequence != null) {
					sql += " AND SEQNAME = '" + sequence.replace("'", "''") + "' ";
				}
				
				rs = stmt.executeQuery(sql);
				while (rs.next()) {
					// Columns are read by position, so these numbers must follow the order of the
					// SELECT list above.
					String schemaName = rs.getString(1).trim();
					String seqName = rs.getString(2).trim();
					String m_increment = rs.getString(7);
					String m_start = rs.getString(8);
					String m_maxValue = rs.getString(9);
					String m_minValue = rs.getString(10);
					String m_cycle = rs.getString(11);
					String m_cache = rs.getString(12);
					String m_order = rs.getString(13);
					Timestamp createdAt = rs.getTimestamp(16);
					String lastNum = rs.getString(18);
					String comment = rs.getString(21);
					
					// Both flags start true and turn false only on exactly N, so any other value,
					// including lowercase n, counts as yes.
					boolean m_isCycle = true;
					boolean m_isSeq = true;
					
					if (m_cycle.equals("N"))
						m_isCycle = false;
					if (m_order.equals("N"))
						m_isSeq = false;
						
					SequenceObject so = new SequenceObject(database, schemaName, seqName,
					        m_increment, m_start, m_minValue, m_maxValue,
					        m_isCycle, m_cache, m_isSeq);
					so.comment = comment;
					so.lastValue = lastNum;
					so.createTime = createdAt;
					
					// Each row becomes one SequenceObject, with comment, last value and creation
					// time set after construction.
					al.add(so);
				}
			} catch (SQLException e) {
				// The error is logged and rows already added stay in the list, so a failure
				// partway through the read returns a partial result.
				manager.logError(e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		else if (profile.isDb2iSeries()) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = conn.createStatement();
				
				sql = "select SEQUENCE_SCHEMA, SEQUENCE_NAME, MAXIMUM_VALUE, MINIMUM_VALUE, INCREMENT, START, CACHE, CYCLE_OPTION, ORDER, DATA_TYPE, NUMERIC_PRECISION, SEQUENCE_CREATED, LAST_ALTERED_TIMESTAMP  ";
				sql += "from QSYS2.SYSSEQUENCES ";
				
				// The base query for this platform has no WHERE, so the filter text starts with
				// WHERE, and the name filter adds AND only when a schema filter came first.
				String str = "";
				if (schema != null) {
					str += " WHERE SEQUENCE_SCHEMA = '" + schema.replace("'", "''") + "' ";
				}
				if (sequence != null) {
					if (str.length() > 0)
						str += " AND ";
					else
						str += " WHERE ";
					str += " SEQUENCE_NAME = '" + sequence.replace("'", "''") + "' ";
				}
				
				sql = sql + str;
				
				rs = stmt.executeQuery(sql);
				while (rs.next()) {
					String schemaName = rs.getString(1);
					String seqName = rs.getString(2);
					String m_maxValue = rs.getString(3);
					String m_minValue = rs.getString(4);
					String m_increment = rs.getString(5);
					String m_start = rs.getString(6);
					String m_cache = rs.getString(7);
					String m_cycle = rs.getString(8);
					String m_order = rs.getString(9);
					String m_comment = rs.getString(10);
					String lastNum = rs.getString(11);
					Timestamp createdAt = rs.getTimestamp(12);
					Timestamp alteredAt = rs.getTimestamp(13);
					
					boolean m_isCycle = true;
					boolean m_isSeq = true;
					
					// Unlike the other branches, this one compares against the whole word NO and
					// ignores case.
					if (m_cycle.equalsIgnoreCase("NO"))
						m_isCycle = false;
					if (m_order.equalsIgnoreCase("NO"))
						m_isSeq = false;
						
					SequenceObject so = new SequenceObject(database, schemaName, seqName,
					        m_increment, m_start, m_minValue, m_maxValue,
					        m_isCycle, m_cache, m_isSeq);
					so.comment = m_comment;
					so.lastValue = lastNum;
					so.createTime = createdAt;
					so.updateTime = alteredAt;
					
					al.add(so);
				}
			} catch (SQLException e) {
				manager.logError(e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		else if (profile.isDb2Zos()) {
		}
		else if (profile.isOracle()) {
			// The prefix chooses between the DBA_ and ALL_ catalog views; with dba true the query
			// reads DBA_SEQUENCES joined to DBA_OBJECTS.
			String schemaField;
			if (dba) {
				schemaField = "DBA";
			} else {
				schemaField = "ALL";
			}
			
			Statement stmt = null;
			ResultSet rs = null;
			try {
			
				stmt = conn.createStatement();
				sql = "";
				sql += "SELECT SEQUENCE_OWNER, SEQUENCE_NAME, MIN_VALUE, MAX_VALUE, INCREMENT_BY, CYCLE_FLAG, ORDER_FLAG, CACHE_SIZE, LAST_NUMBER, O.CREATED ";
				sql += "FROM " + schemaField + "_SEQUENCES S, " + schemaField + "_OBJECTS O ";
				// The join to the objects view supplies the creation time that is read as the last
				// column.
				sql += "WHERE S.SEQUENCE_OWNER = O.OWNER AND S.SEQUENCE_NAME = O.OBJECT_NAME ";
				if (schema != null) {
					sql += " AND SEQUENCE_OWNER = '" + schema.replace("'", "''") + "' ";
				}
				if (sequence != null) {
					sql += " AND SEQUENCE_NAME = '" + sequence.replace("'", "''") + "' ";
				}
				sql += "ORDER BY SEQUENCE_NAME ";
				
				rs = stmt.executeQuery(sql);
				// Rows arrive sorted by sequence name, so the list keeps that order.
				while (rs.next()) {
					String rsSequenceOwner = rs.getString(1);
					String rsSequenceName = rs.getString(2);
					String rsMinValue = rs.getString(3);
					String rsMaxValue = rs.getString(4);
					String rsIncrement = rs.getString(5);
					String rsCycleFlag = rs.getString(6);
					String rsOrderFlag = rs.getString(7);
					String rsCache = rs.getString(8);
					String rsLastNumber = rs.getString(9);
					Timestamp createdAt = rs.getTimestamp(10);
					
					boolean rsIsCycleFlag = true;
					boolean rsIsOrderFlag = true;
					
					if (rsCycleFlag.equals("N"))
						rsIsCycleFlag = false;
					if (rsOrderFlag.equals("N"))
						rsIsOrderFlag = false;
						
					// LAST_NUMBER is passed in the constructor's start position.
					SequenceObject so = new SequenceObject(database, rsSequenceOwner,
					        rsSequenceName, rsIncrement, rsLastNumber, rsMinValue, rsMaxValue,
					        rsIsCycleFlag, rsCache, rsIsOrderFlag);
					so.createTime = createdAt;
					
					al.add(so);
				}
			} catch (SQLException e) {
				manager.logError(e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		else if (profile.isSqlServer() || profile.isSybaseAse() || profile.isSybaseAnywhere()) {
		}
		else if (profile.isInformix()) {
			// Sequences are read only when the server passes the version check against 10.0.C;
			// otherwise the list stays empty.
			if (profile.isInformixVersion(4,
			                                                              ConnectionProfile.VERSION_10_0_C)) {
				Statement stmt = null;
				ResultSet rs = null;
				
				try {
					stmt = conn.createStatement();
					
					sql = "SELECT t.owner, t.tabname, s.start_val, s.restart_val, s.min_val, s.max_val, s.inc_val, s.cycle, s.cache, s.order, t.created ";
					// Sequences are tied to systables rows through tabid, so the owner and name
					// filters apply to the table columns.
					sql += "FROM informix.syssequences s, systables t WHERE s.tabid = t.tabid ";
					if (schema != null)
						sql += "AND t.owner = '" + schema.replace("'", "''") + "' ";
					if (sequence != null)
						sql += "AND t.tabname = '" + sequence.replace("'", "''") + "' ";
					sql += "ORDER BY t.tabname ";
					
					// The DATABASE statement runs first so that the following query reads the
					// catalog of that database.
					stmt.execute("DATABASE " + profile.quoteIdentifier(database));
					rs = stmt.executeQuery(sql);
					while (rs.next()) {
						// Only the owner is trimmed; the name is used as read.
						String sq_owner = rs.getString(1).trim();
						String sq_name = rs.getString(2);
						String sq_start_val = rs.getString(3);
						String sq_restart_val = rs.getString(4);
						String sq_min_val = rs.getString(5);
						String sq_max_val = rs.getString(6);
						String sq_inc_val = rs.getString(7);
						String sq_cycle = rs.getString(8);
						String sq_cache = rs.getString(9);
						String sq_order = rs.getString(10);
						Timestamp createdAt = rs.getTimestamp(11);
						
						// Cycle and order are stored here as 1 for yes, so these flags start
						// false, the reverse of the other branches.
						boolean m_isCycle = false;
						boolean m_isOrder = false;
						if (sq_cycle.equals("1"))
							m_isCycle = true;
						if (sq_order.equals("1"))
							m_isOrder = true;
						// A non-empty restart value replaces the start value, so start 1 with
						// restart 50 yields 50.
						if ((sq_restart_val != null)
						        && (sq_restart_val.length() > 0))
							sq_start_val = sq_restart_val;
							
						SequenceObject so = new SequenceObject(database, sq_owner,
						        sq_name, sq_inc_val, sq_start_val, sq_min_val,
						        sq_max_val, m_isCycle, sq_cache, m_isOrder);
						so.createTime = createdAt;
						
						al.add(so);
					}
				} catch (SQLException e) {
					manager.logError(e);
				} finally {
					GuiUtils.closeQuietly(rs);
					GuiUtils.closeQuietly(stmt);
				}
			}
		}
		else if (profile.isMySql()) {
		}
		else if (profile.isPostgres()) {
			Statement stmt = null;
			ResultSet rs = null;
			
			try {
				stmt = conn.createStatement();
				
				sql = "";
				// Servers that pass the 7.3 version check get schema names through pg_namespace;
				// older ones get an empty schema name and ignore the schema filter.
				if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
					sql += "SELECT relname, ns.nspname FROM pg_catalog.PG_CLASS pc, pg_catalog.PG_NAMESPACE ns where pc.relnamespace = ns.oid and relkind = 'S'";
					if (schema != null) {
						sql += " AND ns.nspname = '" + schema.replace("'", "''") + "'";
					}
					if (sequence != null) {
						sql += " AND relname = '" + sequence.replace("'", "''") + "'";
					}
				} else {
					sql += "SELECT relname, '' as schemaname FROM PG_CLASS where relkind = 'S'";
					if (sequence != null) {
						sql += " AND relname = '" + sequence.replace("'", "''") + "'";
					}
				}
				rs = stmt.executeQuery(sql);
				while (rs.next()) {
					String name = rs.getString(1);
					String schemaName = rs.getString(2);
					String increment = "";
					String maxValue = "";
					String minValue = "";
					String cycle = "N";
					String cache = null;
					String lastNum = "";
					
					boolean m_isCycle;
					if (cycle.equals("N"))
						m_isCycle = false;
					else
						m_isCycle = true;
					boolean m_isOrder = false;
					
					SequenceObject so = new SequenceObject(database, schemaName, name,
					        increment, lastNum, maxValue, minValue, m_isCycle, cache,
					        m_isOrder);
					
					al.add(so);
				}
			} catch (SQLException e) {
				manager.logError(e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		else if (profile.isDerby()) {
		}
		return al;
	}
}
