package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class PartitionLister extends ManagerHolder {


	/**
	 * This method returns an ArrayList of Partition objects for the specified
	 * table.
	 * 
	 *	@param		props the {@link ConnectionProfile}
	 *	@param		conn the {@link Connection}
	 *	@param		schema The database owner name.
	 *	@param		table The name of the table whose partitionis to be listed.
	 *	@param		asDBA <code>true</code> if DBA objects are to be included
	 *				in the list.
	 * 	@return		lcpartition A list of {@link Partition} objects representing
	 *				the partition for a specific table.
	 */
	public static ArrayList listPartitions(	ConnectionProfile props,
										Connection conn,
										String schema,
										String table,
										boolean asDBA)
	{
		Partition partition				= null;
		ArrayList lcpartition				= new ArrayList();

		// Only Oracle is queried; every other database gets an empty list.
		if(props.isOracle()){
			String sql = "";
			String tuser					= "";

			// Selects DBA_TAB_PARTITIONS or ALL_TAB_PARTITIONS, the latter limited to what the
			// user can see.
			if (asDBA) {
				tuser = "DBA";
			} else {
				tuser = "ALL";
			}

			Statement stmt					= null;
			ResultSet rs						= null;

			try {

				/* get the partitions */
				stmt = conn.createStatement();

				sql = "SELECT ";
				sql = sql + "PARTITION_NAME, TABLE_OWNER, TABLE_NAME, COMPOSITE, TABLESPACE_NAME, ";
				sql = sql + "PCT_FREE, PCT_USED, LAST_ANALYZED, ";
				sql = sql + "SUBPARTITION_COUNT, HIGH_VALUE, HIGH_VALUE_LENGTH, ";
				sql = sql + "PARTITION_POSITION, INI_TRANS, MAX_TRANS, INITIAL_EXTENT, ";
				sql = sql + "NEXT_EXTENT, MIN_EXTENT, MAX_EXTENT, PCT_INCREASE, FREELISTS, ";
				sql = sql + "FREELIST_GROUPS, LOGGING, NUM_ROWS, BLOCKS, ";
				sql = sql + "EMPTY_BLOCKS, AVG_SPACE, CHAIN_CNT, AVG_ROW_LEN, SAMPLE_SIZE, ";
				sql = sql + "BUFFER_POOL, GLOBAL_STATS, USER_STATS ";

				// Table and owner have single quotes doubled so each value stays inside its
				// literal; null values become the text null.
				sql = sql + " FROM "+tuser+"_TAB_PARTITIONS WHERE TABLE_NAME = '"+String.valueOf(table).replace("'", "''")+"' AND TABLE_OWNER = '"+String.valueOf(schema).replace("'", "''")+"'";

				rs = stmt.executeQuery(sql);

				while(rs.next()) {

					// Columns are read by position, so the SELECT list order must stay in step
					// with these indexes; getInt turns SQL NULL into 0.
					partition = new Partition(rs.getString(1), rs.getString(2), rs.getString(3));
					partition.fileGroup			= rs.getString(4);
					partition.partitionFunction	= rs.getString(5);
					partition.partitionNumber	= rs.getInt(6);
					partition.rangeType			= rs.getInt(7);
					partition.createdDate		= rs.getTimestamp(8);
					partition.rows				= rs.getInt(9);
					partition.boundaryValue		= rs.getString(10);
					partition.fillFactor		= rs.getInt(11);
					partition.pages				= rs.getInt(12);
					partition.sizeKb			= rs.getInt(13);
					partition.objectId			= rs.getInt(14);
					partition.indexId			= rs.getInt(15);
					partition.lockLevel			= rs.getInt(16);
					partition.dataSpace			= rs.getInt(17);
					partition.reservedPages		= rs.getInt(18);
					partition.usedPages			= rs.getInt(19);
					partition.rowsCompressed	= rs.getInt(20);
					partition.leafPages			= rs.getInt(21);
					partition.compressionType	= rs.getString(22);
					partition.parentId			= rs.getInt(23);
					partition.depth				= rs.getInt(24);
					partition.flags				= rs.getInt(25);
					partition.status			= rs.getInt(26);
					partition.ordinal			= rs.getInt(27);
					partition.offset			= rs.getInt(28);
					partition.length			= rs.getInt(29);
					partition.comment			= rs.getString(30);
					partition.filter			= rs.getString(31);
					partition.extra				= rs.getString(32);

					lcpartition.add(partition);
					partition		= null;
				}//end while loop

			}catch (SQLException sqle) {
				manager.logError(sqle);
			}finally{
				// Result set and statement are closed on every path, result set first.
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}//end finally
		}//end if
		return lcpartition;
	}//end listpartitions
}// end class
