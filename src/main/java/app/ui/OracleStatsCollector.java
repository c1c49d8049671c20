/*
 * Reads server statistics over an Oracle connection into one DatabaseStatistics object. collect
 * creates that object and passes it through a chain of static loaders, each of which runs one
 * query against a data-dictionary or dynamic view and writes into fields of the shared instance;
 * it then derives three percentages from the byte totals. Every loader does nothing unless the
 * profile reports Oracle. Each one logs and swallows SQLException and closes its result set and
 * statement in finally. Call order matters: loadParameters stores db_block_size in
 * dbBlockGetsTotal, and the later I/O loaders multiply by that value.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class OracleStatsCollector extends ManagerHolder {

	public static DatabaseStatistics collect(ConnectionProfile profile, Connection connection) {

		DatabaseStatistics stat = new DatabaseStatistics();
	
		// Must run before loadSystemStats, loadTempIo and loadDataFileIo, which multiply by the
		// block size this stores in dbBlockGetsTotal; if its query fails, those products use
		// whatever value the field already held.
		stat = loadParameters(profile, connection, stat);
		stat = loadDispatchers(profile, connection, stat);
		stat = loadProcesses(profile, connection, stat);
		stat = loadParallelServers(profile, connection, stat);
		
		stat = loadSystemStats(profile, connection, stat);
		
		stat = loadDbWriters(profile, connection, stat);
		stat = loadLogSequence(profile, connection, stat);
		
		// The byte totals loaded here and in the next block are the inputs to the three
		// percentages below, so they have to be loaded before them.
		stat = loadTempFileBytes(profile, connection, stat);
		stat = loadDataFileBytes(profile, connection, stat);
		
		
		stat = loadTempUsedBytes(profile, connection, stat);
		stat = loadUndoBytes(profile, connection, stat);
		stat = loadFreeBytes(profile, connection, stat);
		
		
		// Temporary-tablespace used bytes as a percentage of temp file bytes; for example, 250
		// used of 1000 gives 100*250/1000 = 25. A zero denominator yields 0 instead of dividing.
		if ( stat.consistentGetsTotal != 0 ) {
			stat.physicalReadsCount = Math.round(100 * stat.sessionReadsTotal/stat.consistentGetsTotal);
		} else {
			stat.physicalReadsCount = 0;
		}
		
		// Undo extent bytes as a percentage of UNDO data file bytes, with the same zero guard.
		if ( stat.physicalReadsDirectTotal != 0 ) {
			stat.physicalWritesDirectCount = Math.round(100 * stat.physicalWritesTotal/stat.physicalReadsDirectTotal);
		} else {
			stat.physicalWritesDirectCount = 0;
		}
		
		// Free bytes in permanent tablespaces as a percentage of PERMANENT data file bytes, with
		// the same zero guard.
		if ( stat.redoWritesTotal != 0 ) {
			stat.writerCount = Math.round(100 * stat.dbWriterTotal/stat.redoWritesTotal);
		} else {
			stat.writerCount = 0;
		}
		
		// These two need only the block size, not the percentages above.
		stat = loadTempIo(profile, connection, stat);
		stat = loadDataFileIo(profile, connection, stat);

		return stat;
	}

	/**
	 * One query fetches four parameters and each row is matched by name. Rows with a null or
	 * unlisted name are skipped, and a parameter with no row leaves its field unchanged. Note that
	 * db_block_size goes into dbBlockGetsTotal.
	 */
	public static DatabaseStatistics loadParameters(ConnectionProfile profile, Connection connection,
			DatabaseStatistics stat) {
		
		// A null instance is returned as is without querying, so a null passes through a chain of
		// loaders; every loader below does the same.
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("select name, value from v$parameter " +
	    			"where name = 'max_dispatchers' or name = 'shared_servers' or name = 'max_shared_servers' or name = 'db_block_size'");
				while ( rs.next() ) {
					String name = rs.getString(1);
					if ( name != null ) {
						if ( name.equals("db_block_size") ) {
							stat.dbBlockGetsTotal = rs.getLong(2);
						} else if ( name.equals("max_dispatchers") ) {
							stat.maxDispatchersCount = rs.getInt(2);
						} else if ( name.equals("shared_servers") ) {
							stat.serversInUseCount = rs.getInt(2);
						} else if ( name.equals("max_shared_servers") ) {
							stat.sharedServersCount = rs.getInt(2);
						}
					}
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
		return stat;

	}
	
	/**
	 * Stores the number of rows in V$DISPATCHER in maxSharedServersCount.
	 */
	public static DatabaseStatistics loadDispatchers(ConnectionProfile profile, Connection connection,
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("select count(*) from V$DISPATCHER ");
				if ( rs.next() ) {
					stat.maxSharedServersCount = rs.getInt(1);
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
		return stat;

	}
	
	/**
	 * Stores the number of rows in V$PROCESS in dbBlockSizeValue.
	 */
	public static DatabaseStatistics loadProcesses(ConnectionProfile profile, Connection connection,
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("select count(*) from V$PROCESS ");
				if ( rs.next() ) {
					stat.dbBlockSizeValue = rs.getInt(1);
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
		return stat;

	}
	
	public static DatabaseStatistics loadParallelServers(ConnectionProfile profile, Connection connection,
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {				
				sys = connection.createStatement();
				rs = sys.executeQuery("select statistic, value from V$PX_PROCESS_SYSSTAT where " +
						"statistic like 'Servers Available%' or statistic like 'Servers In Use%'");
				// Both counters are zeroed only after the query succeeds, so a failed query keeps
				// their earlier values.
				stat.dbWriterCount = 0;
				stat.currentCount = 0;
				// Several statistic rows can share a prefix, matching the LIKE patterns, so values
				// are summed per prefix rather than assigned.
				while ( rs.next() ) {
					String s = rs.getString(1);
					long n = rs.getLong(2);
					if ( s != null ) {
						if ( s.startsWith("Servers Available") ) {
							stat.dbWriterCount += n;
						} else if ( s.startsWith("Servers In Use") ) {
							stat.currentCount += n;
						}
					}
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
		return stat;

	}

	public static DatabaseStatistics loadSystemStats(ConnectionProfile profile, Connection connection,
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				
				sys = connection.createStatement();
				rs = sys.executeQuery("select stat.name, stat.value from v$systat stat where "
						+ "(stat.name = 'session logical reads' or stat.name = 'physical reads direct' "
						+ "or stat.name = 'physical writes direct' or stat.name = 'physical reads' "
						+ "or stat.name = 'physical writes' or stat.name = 'redo writes')");
				while ( rs.next() ) {
					String name = rs.getString(1);
					long value = rs.getLong(2);
					// Each value is multiplied by the block size held in dbBlockGetsTotal, turning
					// a block count into bytes.
					if ( name.equals("session logical reads") ) {
						stat.dbBlockGetsPrevious = value * stat.dbBlockGetsTotal;
					} else if ( name.equals("physical reads direct") ) { 
						stat.sessionReadsPrevious = value * stat.dbBlockGetsTotal;
					} else if ( name.equals("physical writes direct") ) {
						stat.physicalReadsDirectPrevious = value * stat.dbBlockGetsTotal;
					} else if ( name.equals("physical reads") ) {
						stat.consistentGetsPrevious = value * stat.dbBlockGetsTotal;
					} else if ( name.equals("physical writes") ) {
						stat.physicalReadsPrevious = value * stat.dbBlockGetsTotal;
					} else if ( name.equals("redo writes") ) {
						stat.redoWritesPrevious = value * stat.dbBlockGetsTotal;
					}
				}
				// Derived from the products above: physical reads minus direct reads, and physical
				// writes minus direct writes. For example, 1000 read blocks with 200 direct at
				// block size 8192 gives (1000-200)*8192 = 6553600. These lines are skipped if the
				// query throws.
				stat.physicalWritesPrevious = stat.consistentGetsPrevious - stat.sessionReadsPrevious;
				stat.physicalWritesDirectPrevious = stat.physicalReadsPrevious - stat.physicalReadsDirectPrevious;
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
		return stat;

	}

	public static DatabaseStatistics loadDbWriters(ConnectionProfile profile, 
			Connection connection, DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				// getInt reads the parameter's value column as a number and stores it in
				// serversInUseValue.
				rs = sys.executeQuery("select value from v$parameter where name = 'db_writer_processes' ");
				if ( rs.next() ) {
					stat.serversInUseValue = rs.getInt(1);
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
		
		return stat;
	}
	
	public static DatabaseStatistics loadLogSequence(ConnectionProfile profile, 
			Connection connection, DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				// Takes the sequence number of the log with status CURRENT; if no row comes back,
				// serversAvailableValue is unchanged.
				rs = sys.executeQuery("select SEQUENCE# from v$log " +
						"where status = 'CURRENT' ");
				if ( rs.next() ) {
					stat.serversAvailableValue = rs.getInt(1);  
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}
	
	public static DatabaseStatistics loadTempFileBytes(ConnectionProfile profile, 
			Connection connection, DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("select sum(bytes) as bytes from dba_temp_files ");
				// SUM over no rows is SQL NULL, and getLong returns 0 for NULL, so with no temp
				// files consistentGetsTotal becomes 0 and collect's guard reports 0.
				if ( rs.next() ) {
					stat.consistentGetsTotal = rs.getLong(1); 
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}

	
	// data file total bytes by contents (temp files not included)
	public static DatabaseStatistics loadDataFileBytes(ConnectionProfile profile, Connection connection, 
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("select sum(bytes) as bytes, contents " +
						"from dba_data_files order by contents ");
				// Only PERMANENT and UNDO rows are kept, in redoWritesTotal and
				// physicalReadsDirectTotal; rows with any other contents are ignored.
				while ( rs.next() ) {
					long bytes = rs.getLong(1);
					String contents = rs.getString(2);
					if ( contents != null ) {
						if ( contents.equals("PERMANENT") ) {
							stat.redoWritesTotal = bytes;
						} else if ( contents.equals("UNDO") ) {
							stat.physicalReadsDirectTotal = bytes;
						}
					}
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}
	
	// used bytes in TEMPORARY tablespace
	public static DatabaseStatistics loadTempUsedBytes(ConnectionProfile profile, Connection connection, 
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("SELECT SUM(BYTES_USED) AS used_bytes FROM "
						+ "V$TEMP_SPACE_HEADER hd, DBA_TABLESPACES t where "
						+ "hd.tablespace_name = t.tablespace_name and "
						+ "t.contents = 'TEMPORARY' ");
				if ( rs.next() ) {
					// Used bytes of temporary tablespaces; the numerator of the first percentage
					// in collect.
					stat.sessionReadsTotal = rs.getLong(1); 
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}
	
	// used bytes in  undo extents (all segments of it)
	public static DatabaseStatistics loadUndoBytes(ConnectionProfile profile, Connection connection, 
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("SELECT SUM(BYTES) AS used_bytes FROM "
						+ "DBA_UNDO_EXTENTS ");
				if ( rs.next() ) {
					// Total undo extent bytes; the numerator of the undo percentage in collect.
					stat.physicalWritesTotal = rs.getLong(1); 
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}
	
	// free bytes in PERMANENT tablespaces
	public static DatabaseStatistics loadFreeBytes(ConnectionProfile profile, Connection connection, 
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("SELECT SUM(BYTES) AS used_bytes FROM DBA_FREE_SPACE dfs, "
						+ "DBA_TABLESPACES t where dfs.tablespace_name = t.tablespace_name and "
						+ "t.contents ='PERMANENT' ");
				if ( rs.next() ) {
					// Free bytes in PERMANENT tablespaces; the numerator of the third percentage
					// in collect.
					stat.dbWriterTotal = rs.getLong(1); 
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}
	
	public static DatabaseStatistics loadTempIo(ConnectionProfile profile, Connection connection, 
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				// nvl turns the sums into 0 when V$TEMPSTAT has no rows. The aggregate returns a
				// single row, so the loop body runs once.
				rs = sys.executeQuery("select nvl(SUM(phyblkrd),0), nvl(SUM(phyblkwrt),0) from v$tempstat ");
				while ( rs.next() ) {
					long r = rs.getLong(1), w = rs.getLong(2);
					// Block counts times the block size give temp read and write bytes.
					stat.dbWriterPrevious        = stat.dbBlockGetsTotal * r;
					stat.dbWriterTotalPrevious = stat.dbBlockGetsTotal * w;
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}
	
	public static DatabaseStatistics loadDataFileIo(ConnectionProfile profile, Connection connection, 
			DatabaseStatistics stat) {
		
		if ( stat == null ) {
			return null;
		}
		
	 	if ( profile.isOracle() ) {
			Statement sys = null;
	    	ResultSet rs = null;
			try {
				sys = connection.createStatement();
				rs = sys.executeQuery("select sum(PHYRDS), sum(PHYWRTS), t.CONTENTS from V$FILESTAT stat, " +
						"DBA_DATA_FILES fil, DBA_TABLESPACES t where " +
						"stat.FILE# = fil.FILE_ID and fil.TABLESPACE_NAME = t.TABLESPACE_NAME "
					  + "group by t.CONTENTS ");
				// The query returns one row per tablespace contents type. Reads and writes for
				// PERMANENT and UNDO are multiplied by the block size and stored in separate
				// fields; other types are ignored.
				while ( rs.next() ) {
					long r = rs.getLong(1), w = rs.getLong(2);
					String tableType = rs.getString(3);
					if (  tableType.equals("PERMANENT") ) {
						stat.sharedServersPrevious = stat.dbBlockGetsTotal * r;
						stat.dispatchersPrevious    = stat.dbBlockGetsTotal * w;						
					} else if (  tableType.equals("UNDO") ) {
						stat.sessionsPrevious = stat.dbBlockGetsTotal * r;
						stat.currentPrevious = stat.dbBlockGetsTotal * w;
					}
				}
			} catch ( SQLException e ) {
				ErrorLog.log (e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(sys);
			}
	    }
	 	return stat;
	}
	
}
