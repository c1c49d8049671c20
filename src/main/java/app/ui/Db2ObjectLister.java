/*
 * Reads DB2 LUW catalog tables to list the tables or indexes stored in one tablespace, turning
 * each result row into an ObjectInfo. The single static method picks a query first by object kind
 * and then by server version, checked from newest to oldest. It binds the tablespace name as the
 * only parameter and copies columns into ObjectInfo fields by position. Profiles that are not DB2
 * LUW, the ALL kind, any other unhandled kind and versions older than 7.2 all yield an empty list.
 * SQL errors are logged rather than thrown, and the result set and statement are always handed to
 * GuiUtils.closeQuietly.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The listing method is static and reads no inherited state.
 */
public class Db2ObjectLister extends ManagerHolder {
	/**
	 * 対象のTablespaceに含まれるオブジェクトを一覧します。
	 *
	 * @param profile
	 *            接続情報
	 * @param connection
	 *            接続情報
	 * @param spaceName
	 *            表スペース名
	 * @param schemaOrNull
	 *            対象のスキーマ (使用されません)
	 * @param objkind
	 *            オブジェクトタイプ (nullのときはALL)
	 * @return オブジェクトの集合
	 */
	public static ArrayList<ObjectInfo> listObjects(final ConnectionProfile profile, final Connection connection, final String spaceName,
			final String schemaOrNull, DbObjectKind objkind) {
		// A null kind becomes ALL, which the branch below answers with an empty list, so callers
		// must pass TABLE_ALL or INDEX to get rows; schemaOrNull is never read.
		DbObjectKind objkind0 = objkind == null ? DbObjectKind.ALL : objkind;
		// Rows are appended as they are read, so if a SQLException stops a loop partway, the rows
		// read before it are still returned.
		ArrayList<ObjectInfo> list = new ArrayList<ObjectInfo>();
		// Only DB2 LUW profiles are queried; any other profile gets the empty list at the end.
		if (profile.isDb2Luw()) {
			// Declared outside the try so the finally block can close whichever branch's statement
			// and result set were opened; both stay null on the ALL path.
			PreparedStatement statement = null;
			ResultSet resultSet = null;
			try {
				if (objkind0 == DbObjectKind.ALL) {
					// ALL returns at once without querying; the finally block still runs with both
					// handles null.
					return list;
				} else if (objkind0 == DbObjectKind.TABLE_ALL) {
					// Versions are tested newest first with greater-or-equal checks, so a server
					// at 9.5 or above takes this branch and never reaches the 8.1 or 7.2 queries;
					// a server below 7.2 matches no branch and adds no rows.
					if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_5)) {
						String sql = "";
						sql += "SELECT TB.NAME OBJECT_NAME, TB.CREATOR SCHEMA, TB.TBSPACE TABLESPACE, ";
						// DEFINERTYPE values other than U or S match neither WHEN and give a NULL
						// type.
						sql += "CASE WHEN TB.DEFINERTYPE='U' THEN 'User Table' ";
						sql += "WHEN TB.DEFINERTYPE='S' THEN 'System Table' END AS OBJECT_TYPE,";
						sql += "TB.CARD ROWS, ";
						// DATA is in kilobytes: FPAGES 25 on 4096-byte pages gives 25 * 4096 /
						// 1024 = 100.
						sql += "(TB.FPAGES * TS.PAGESIZE/1024) DATA , ";
						// INDEXES sums leaf pages over the table's index rows and converts to
						// kilobytes with three decimals, e.g. 6 and 4 leaf pages on 4096-byte
						// pages give 10 * 4096 / 1024 = 40.000; the BIGINT cast keeps the sum out
						// of INTEGER range limits.
						sql += "DEC((FLOAT((SUM(CAST(INX.NLEAF AS BIGINT))* TS.PAGESIZE )) / 1024),8,3) AS INDEXES, ";
						sql += "TB.FPAGES PAGES_USED,TB.NPAGES PAGES_CONTAINING_ROW, ";
						sql += "TB.ACTIVE_BLOCKS OCCUPIED_BLOCKS,TB.OVERFLOW ROWS_THAT_OVERFLOW, ";
						sql += "TB.CTIME CREATED_ON ";
						sql += "FROM SYSIBM.SYSTABLES TB, SYSIBM.SYSTABLESPACES TS, SYSCAT.INDEXES INX ";
						sql += "WHERE ";
						// With the inner join to SYSCAT.INDEXES, a table yields a row only if it
						// has at least one index, and the GROUP BY folds its index rows into one.
						sql += "TB.TBSPACE = TS.TBSPACE AND INX.TABNAME=TB.NAME AND INX.TABSCHEMA=TB.CREATOR AND ";
						sql += "TB.TBSPACE = ? ";
						sql += "GROUP BY " + "TB.NAME,TB.CREATOR,TB.DEFINERTYPE,TB.TBSPACE,TB.CARD,TS.PAGESIZE,TB.FPAGES,TB.NPAGES,";
						sql += "TB.ACTIVE_BLOCKS,TB.OVERFLOW,TB.CTIME ";
						// ORDER BY 2 sorts by the second select column, the schema.
						sql += "ORDER BY 2 ASC ";
						statement = connection.prepareStatement(sql);
						// The tablespace name is bound as a parameter and matched exactly as
						// passed.
						statement.setString(1, spaceName);
						resultSet = statement.executeQuery();
						while (resultSet.next()) {
							ObjectInfo info = new ObjectInfo();
							// Columns are read by position, so these twelve reads must follow the
							// select list: four strings (name, schema, tablespace, type), seven
							// numbers, then the creation time.
							int i = 1;
							info.source = resultSet.getString(i++);
							info.path = resultSet.getString(i++);
							info.label = resultSet.getString(i++);
							info.target = resultSet.getString(i++);
							// ROWS, DATA, INDEXES, PAGES_USED, PAGES_CONTAINING_ROW,
							// OCCUPIED_BLOCKS and ROWS_THAT_OVERFLOW fill maxSeq through precision
							// in that order.
							info.maxSeq = resultSet.getInt(i++);
							info.minSeq = resultSet.getInt(i++);
							info.step = resultSet.getInt(i++);
							info.cache = resultSet.getInt(i++);
							info.cycle = resultSet.getInt(i++);
							info.scale = resultSet.getInt(i++);
							info.precision = resultSet.getInt(i++);
							// CREATED_ON is read as a java.sql.Date and passed through
							// CatalogDateConverter.fromSqlDate.
							info.lastRun = CatalogDateConverter.fromSqlDate(resultSet.getDate(i++));
							list.add(info);
						}
					} else if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
						String sql = "";
						sql += "SELECT TB.NAME OBJECT_NAME, TB.CREATOR SCHEMA, TB.TBSPACE TABLESPACE, ";
						// Before 9.5 the type is derived: a TYPE 'T' table whose creator is
						// outside the listed system schemas is a User Table, and anything else is
						// a System Table, so the label is never null.
						sql += "CASE WHEN TB.TYPE='T' AND TB.CREATOR NOT IN ('SYSCAT','SYSCATV82','SYSFUN', 'SYSPROC', 'SYSSTAT', 'SYSTOOLS','SYSIBM') THEN 'User Table' ";
						sql += "ELSE 'System Table' END AS OBJECT_TYPE, ";
						sql += "TB.CARD ROWS, (TB.FPAGES * TS.PAGESIZE/1024) DATA , ";
						sql += "DEC((FLOAT((SUM(CAST(INX.NLEAF AS BIGINT))* TS.PAGESIZE ))/ 1024),8,3) AS INDEXES, ";
						sql += "TB.FPAGES PAGES_USED,TB.NPAGES PAGES_CONTAINING_ROW, ";
						sql += "TB.ACTIVE_BLOCKS OCCUPIED_BLOCKS,TB.OVERFLOW ROWS_THAT_OVERFLOW, ";
						sql += "TB.CTIME CREATED_ON ";
						sql += "FROM SYSIBM.SYSTABLES TB, SYSIBM.SYSTABLESPACES TS, SYSCAT.INDEXES INX ";
						sql += "WHERE ";
						sql += "TB.TBSPACE = TS.TBSPACE AND INX.TABNAME=TB.NAME AND INX.TABSCHEMA=TB.CREATOR AND ";
						sql += "TB.TBSPACE = ? ";
						sql += "GROUP BY " + "TB.NAME,TB.CREATOR,TB.TYPE,TB.TBSPACE,TB.CARD,TS.PAGESIZE,TB.FPAGES,TB.NPAGES,";
						sql += "TB.ACTIVE_BLOCKS,TB.OVERFLOW,TB.CTIME ";
						sql += "ORDER BY 2 ASC ";
						statement = connection.prepareStatement(sql);
						statement.setString(1, spaceName);
						resultSet = statement.executeQuery();
						while (resultSet.next()) {
							ObjectInfo info = new ObjectInfo();
							int i = 1;
							info.source = resultSet.getString(i++);
							info.path = resultSet.getString(i++);
							info.label = resultSet.getString(i++);
							info.target = resultSet.getString(i++);
							// Same twelve-column layout as the 9.5 query, so the same field
							// mapping applies.
							info.maxSeq = resultSet.getInt(i++);
							info.minSeq = resultSet.getInt(i++);
							info.step = resultSet.getInt(i++);
							info.cache = resultSet.getInt(i++);
							info.cycle = resultSet.getInt(i++);
							info.scale = resultSet.getInt(i++);
							info.precision = resultSet.getInt(i++);
							info.lastRun = CatalogDateConverter.fromSqlDate(resultSet.getDate(i++));
							list.add(info);
						}
					} else if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_2)) {
						String sql = "";
						sql += "SELECT TB.NAME OBJECT_NAME, TB.CREATOR SCHEMA, TB.TBSPACE TABLESPACE, ";
						sql += "CASE WHEN TB.TYPE='T' AND TB.CREATOR NOT IN ('SYSCAT','SYSCATV82','SYSFUN', 'SYSPROC', 'SYSSTAT', 'SYSTOOLS','SYSIBM') THEN 'User Table' ";
						sql += "ELSE 'System Table' END AS OBJECT_TYPE, ";
						sql += "TB.CARD ROWS, (TB.FPAGES * TS.PAGESIZE/1024) DATA , ";
						sql += "DEC((FLOAT((SUM(CAST(INX.NLEAF AS BIGINT))* TS.PAGESIZE ))/ 1024),8,3) AS INDEXES, ";
						sql += "TB.FPAGES PAGES_USED,TB.NPAGES PAGES_CONTAINING_ROW, ";
						// Here the tenth column is COLCOUNT in place of ACTIVE_BLOCKS, so for this
						// version scale receives the table's column count.
						sql += "TB.COLCOUNT COLUMN_COUNT, ";
						sql += "TB.OVERFLOW ROWS_THAT_OVERFLOW,";
						sql += "TB.CTIME CREATED_ON ";
						sql += "FROM SYSIBM.SYSTABLES TB, SYSIBM.SYSTABLESPACES TS, SYSCAT.INDEXES INX ";
						sql += "WHERE ";
						sql += "TB.TBSPACE = TS.TBSPACE AND INX.TABNAME=TB.NAME AND INX.TABSCHEMA=TB.CREATOR AND ";
						sql += "TB.TBSPACE = ? ";
						sql += "GROUP BY " + "TB.NAME,TB.CREATOR,TB.TYPE,TB.TBSPACE,TB.CARD,TS.PAGESIZE,TB.FPAGES,TB.NPAGES,TB.COLCOUNT,TB.OVERFLOW,TB.CTIME ";
						sql += "ORDER BY 2 ASC ";
						statement = connection.prepareStatement(sql);
						statement.setString(1, spaceName);
						resultSet = statement.executeQuery();
						while (resultSet.next()) {
							ObjectInfo info = new ObjectInfo();
							int i = 1;
							info.source = resultSet.getString(i++);
							info.path = resultSet.getString(i++);
							info.label = resultSet.getString(i++);
							info.target = resultSet.getString(i++);
							info.maxSeq = resultSet.getInt(i++);
							info.minSeq = resultSet.getInt(i++);
							info.step = resultSet.getInt(i++);
							info.cache = resultSet.getInt(i++);
							info.cycle = resultSet.getInt(i++);
							info.scale = resultSet.getInt(i++);
							info.precision = resultSet.getInt(i++);
							info.lastRun = CatalogDateConverter.fromSqlDate(resultSet.getDate(i++));
							list.add(info);
						}
					}
				} else if (objkind0 == DbObjectKind.INDEX) {
					// Index listing, again newest version first; each of the three queries returns
					// fifteen columns in the same order.
					if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_5)) {
						String sql = "";
						sql += "SELECT INX.INDNAME OBJECT_NAME, INX.OWNER SCHEMA,INX.TABNAME TABLE_NAME, ";
						sql += "INX.TABSCHEMA TABLE_SCHEMA, TB.TBSPACE TABLESPACE, ";
						// OWNERTYPE decides the label; values other than U or S give a NULL type.
						sql += "CASE WHEN INX.OWNERTYPE ='U' THEN 'User Index' ";
						sql += "WHEN INX.OWNERTYPE='S' THEN 'System' END AS OBJECT_TYPE, ";
						sql += "INX.UNIQUERULE, INX.MADE_UNIQUE, ";
						// An INDEXTYPE code not listed here gives a NULL INDEX_TYPE, which later
						// selects fillFactor 7.
						sql += "CASE WHEN INX.INDEXTYPE ='REG' THEN 'Regular' ";
						sql += "WHEN INX.INDEXTYPE ='BLOK' THEN 'Block' ";
						sql += "WHEN INX.INDEXTYPE ='CLUS' THEN 'Clustering' ";
						sql += "WHEN INX.INDEXTYPE ='DIM' THEN 'Dimension Block' ";
						sql += "WHEN INX.INDEXTYPE ='XPTH' THEN 'XML Path' ";
						sql += "WHEN INX.INDEXTYPE ='XRGN' THEN 'XML Region' ";
						sql += "WHEN INX.INDEXTYPE ='XVIL' THEN 'XML Logical' ";
						sql += "WHEN INX.INDEXTYPE ='XVIP' THEN 'XML Physical' END AS INDEX_TYPE, ";
						// NLEAF is also a grouping key, so each group sums copies of one leaf
						// count; e.g. 50 leaf pages on 8192-byte pages give 50 * 8192 / 1024 =
						// 400.000.
						sql += "DEC((FLOAT((SUM(CAST(INX.NLEAF AS BIGINT))* TS.PAGESIZE ))/1024),8,3) AS INDEX_SIZE, ";
						sql += "INX.INDCARD INDEX_CARDINALITY,INX.NLEAF INDEX_LEAF_PAGES,INX.CLUSTERRATIO CLUSTER_RATIO, ";
						sql += "INX.SEQUENTIAL_PAGES SEQUENTIAL_PAGES, ";
						sql += "INX.CREATE_TIME CREATED_ON ";
						sql += "FROM SYSIBM.SYSTABLES TB,SYSIBM.SYSTABLESPACES TS,SYSCAT.INDEXES INX ";
						sql += "WHERE TB.TBSPACE = TS.TBSPACE AND INX.TABNAME=TB.NAME AND INX.TABSCHEMA=TB.CREATOR AND ";
						sql += "TB.TBSPACE = ? ";
						sql += "GROUP BY INX.INDNAME, INX.OWNER, INX.TABNAME, INX.TABSCHEMA, TB.TBSPACE,";
						sql += "INX.OWNERTYPE, INX.UNIQUERULE, INX.MADE_UNIQUE,";
						sql += "TS.PAGESIZE, INX.INDEXTYPE, INX.INDCARD,INX.NLEAF, ";
						sql += "INX.CLUSTERRATIO, INX.SEQUENTIAL_PAGES, INX.CREATE_TIME ";
						sql += "ORDER BY 2 ASC ";
						statement = connection.prepareStatement(sql);
						statement.setString(1, spaceName);
						resultSet = statement.executeQuery();
						while (resultSet.next()) {
							ObjectInfo info = new ObjectInfo();
							int i = 1;
							// Fifteen positional reads: six strings (name, schema, table name,
							// table schema, tablespace, type), the two uniqueness flags, the index
							// type label, five decimals and the creation time.
							info.referenced = resultSet.getString(i++);
							info.ownerKey = resultSet.getString(i++);
							info.keyColumns = resultSet.getString(i++);
							info.refColumns = resultSet.getString(i++);
							info.pattern = resultSet.getString(i++);
							info.owningTable = resultSet.getString(i++);
							String r1 = resultSet.getString(i++);
							String r2 = resultSet.getString(i++);
							// pageSize holds a flag, not a size: 1 only when UNIQUERULE is 'U' and
							// MADE_UNIQUE is 'N', else 0, including when either value is null.
							if ("U".equals(r1) && "N".equals(r2)) {
								info.pageSize = 1;
							} else {
								info.pageSize = 0;
							}
							info.unit = resultSet.getString(i++);
							// INDEX_SIZE, INDEX_CARDINALITY, INDEX_LEAF_PAGES, CLUSTER_RATIO and
							// SEQUENTIAL_PAGES fill minValue through totalValue in that order.
							info.minValue = resultSet.getBigDecimal(i++);
							info.maxValue = resultSet.getBigDecimal(i++);
							info.avgValue = resultSet.getBigDecimal(i++);
							info.sumValue = resultSet.getBigDecimal(i++);
							info.totalValue = resultSet.getBigDecimal(i++);
							info.startedAt = CatalogDateConverter.fromSqlDate(resultSet.getDate(i++));
							// fillFactor is 6 when the type label starts with "Clus", which among
							// the CASE labels only 'Clustering' does, and 7 for any other label or
							// a null one.
							if (info.unit != null && info.unit.startsWith("Clus")) {
								info.fillFactor = 6;
							} else {
								info.fillFactor = 7;
							}
							list.add(info);
						}
					} else if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
						String sql = "";
						sql += "SELECT INX.INDNAME OBJECT_NAME, INX.OWNER SCHEMA,INX.TABNAME TABLE_NAME, ";
						sql += "INX.TABSCHEMA TABLE_SCHEMA, TB.TBSPACE TABLESPACE, ";
						// Before 9.5 the label comes from USER_DEFINED: 0 gives System and any
						// other value User Index, so it is never null here.
						sql += "CASE WHEN INX.USER_DEFINED = 0 THEN 'System' ELSE 'User Index' END AS OBJECT_TYPE, INX.UNIQUERULE, INX.MADE_UNIQUE, ";
						sql += "CASE WHEN INX.INDEXTYPE ='REG' THEN 'Regular' ";
						sql += "WHEN INX.INDEXTYPE ='BLOK' THEN 'Block' ";
						sql += "WHEN INX.INDEXTYPE ='CLUS' THEN 'Clustering' ";
						sql += "WHEN INX.INDEXTYPE ='DIM' THEN 'Dimension Block' ";
						sql += "WHEN INX.INDEXTYPE ='XPTH' THEN 'XML Path' ";
						sql += "WHEN INX.INDEXTYPE ='XRGN' THEN 'XML Region' ";
						sql += "WHEN INX.INDEXTYPE ='XVIL' THEN 'XML Logical' ";
						sql += "WHEN INX.INDEXTYPE ='XVIP' THEN 'XML Physical' END AS INDEX_TYPE, ";
						sql += "DEC((FLOAT((SUM(CAST(INX.NLEAF AS BIGINT))* TS.PAGESIZE ))/1024),8,3) AS INDEX_SIZE, ";
						sql += "INX.INDCARD INDEX_CARDINALITY,INX.NLEAF INDEX_LEAF_PAGES,INX.CLUSTERRATIO CLUSTER_RATIO, ";
						sql += "INX.SEQUENTIAL_PAGES SEQUENTIAL_PAGES, ";
						sql += "INX.CREATE_TIME CREATED_ON ";
						sql += "FROM SYSIBM.SYSTABLES TB,SYSIBM.SYSTABLESPACES TS,SYSCAT.INDEXES INX ";
						sql += "WHERE TB.TBSPACE = TS.TBSPACE AND INX.TABNAME=TB.NAME AND INX.TABSCHEMA=TB.CREATOR AND ";
						sql += "TB.TBSPACE = ? ";
						sql += "GROUP BY INX.INDNAME, INX.OWNER, INX.TABNAME, INX.TABSCHEMA, TB.TBSPACE, ";
						sql += "INX.USER_DEFINED, ";
						sql += "TS.PAGESIZE, INX.INDEXTYPE, INX.UNIQUERULE, INX.MADE_UNIQUE, INX.INDCARD,INX.NLEAF, ";
						sql += "INX.CLUSTERRATIO, INX.SEQUENTIAL_PAGES, INX.CREATE_TIME ";
						sql += "ORDER BY 2 ASC ";
						statement = connection.prepareStatement(sql);
						statement.setString(1, spaceName);
						resultSet = statement.executeQuery();
						while (resultSet.next()) {
							ObjectInfo info = new ObjectInfo();
							int i = 1;
							info.referenced = resultSet.getString(i++);
							info.ownerKey = resultSet.getString(i++);
							info.keyColumns = resultSet.getString(i++);
							info.refColumns = resultSet.getString(i++);
							info.pattern = resultSet.getString(i++);
							info.owningTable = resultSet.getString(i++);
							String r1 = resultSet.getString(i++);
							String r2 = resultSet.getString(i++);
							// Same flag rule as the 9.5 branch: 1 only for UNIQUERULE 'U' with
							// MADE_UNIQUE 'N'.
							if ("U".equals(r1) && "N".equals(r2)) {
								info.pageSize = 1;
							} else {
								info.pageSize = 0;
							}
							info.unit = resultSet.getString(i++);
							info.minValue = resultSet.getBigDecimal(i++);
							info.maxValue = resultSet.getBigDecimal(i++);
							info.avgValue = resultSet.getBigDecimal(i++);
							info.sumValue = resultSet.getBigDecimal(i++);
							info.totalValue = resultSet.getBigDecimal(i++);
							info.startedAt = CatalogDateConverter.fromSqlDate(resultSet.getDate(i++));
							// Same rule as above: 6 for a Clustering label, 7 otherwise.
							if (info.unit != null && info.unit.startsWith("Clus")) {
								info.fillFactor = 6;
							} else {
								info.fillFactor = 7;
							}
							list.add(info);
						}
					} else if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_2)) {
						String sql = "";
						sql += "SELECT INX.INDNAME OBJECT_NAME, ";
						// The 7.2 query takes the schema from INDSCHEMA rather than OWNER.
						sql += "INX.INDSCHEMA  SCHEMA, ";
						sql += "INX.TABNAME TABLE_NAME, INX.TABSCHEMA TABLE_SCHEMA, TB.TBSPACE TABLESPACE, ";
						sql += "CASE WHEN INX.USER_DEFINED = 0 THEN 'System' ELSE 'User Index' END AS OBJECT_TYPE, INX.UNIQUERULE, INX.MADE_UNIQUE, ";
						sql += "CASE WHEN INX.INDEXTYPE ='REG' THEN 'Regular' ";
						sql += "WHEN INX.INDEXTYPE ='BLOK' THEN 'Block' ";
						sql += "WHEN INX.INDEXTYPE ='CLUS' THEN 'Clustering' ";
						sql += "WHEN INX.INDEXTYPE ='DIM' THEN 'Dimension Block' ";
						sql += "WHEN INX.INDEXTYPE ='XPTH' THEN 'XML Path' ";
						sql += "WHEN INX.INDEXTYPE ='XRGN' THEN 'XML Region' ";
						sql += "WHEN INX.INDEXTYPE ='XVIL' THEN 'XML Logical' ";
						sql += "WHEN INX.INDEXTYPE ='XVIP' THEN 'XML Physical' END AS INDEX_TYPE, ";
						sql += "DEC((FLOAT((SUM(CAST(INX.NLEAF AS BIGINT))* TS.PAGESIZE ))/1024),8,3) AS INDEX_SIZE, ";
						// DENSITY sits in the eleventh column in place of INDCARD, so for this
						// version maxValue holds the index density.
						sql += "INX.DENSITY INDEX_DENSITY, ";
						sql += "INX.NLEAF INDEX_LEAF_PAGES,INX.CLUSTERRATIO CLUSTER_RATIO, ";
						sql += "INX.SEQUENTIAL_PAGES SEQUENTIAL_PAGES, ";
						sql += "INX.CREATE_TIME CREATED_ON ";
						sql += "FROM SYSIBM.SYSTABLES TB,SYSIBM.SYSTABLESPACES TS,SYSCAT.INDEXES INX ";
						sql += "WHERE TB.TBSPACE = TS.TBSPACE AND INX.TABNAME=TB.NAME AND INX.TABSCHEMA=TB.CREATOR AND ";
						sql += "TB.TBSPACE = ? ";
						sql += "GROUP BY INX.INDNAME,INX.INDSCHEMA, INX.TABNAME, INX.UNIQUERULE, INX.MADE_UNIQUE, INX.TABSCHEMA, TB.TBSPACE,";
						sql += "INX.USER_DEFINED,";
						sql += "TS.PAGESIZE, INX.INDEXTYPE, INX.DENSITY,INX.NLEAF, ";
						sql += "INX.CLUSTERRATIO, INX.SEQUENTIAL_PAGES, INX.CREATE_TIME ";
						sql += "ORDER BY 2 ASC ";
						statement = connection.prepareStatement(sql);
						statement.setString(1, spaceName);
						resultSet = statement.executeQuery();
						while (resultSet.next()) {
							ObjectInfo info = new ObjectInfo();
							int i = 1;
							info.referenced = resultSet.getString(i++);
							info.ownerKey = resultSet.getString(i++);
							info.keyColumns = resultSet.getString(i++);
							info.refColumns = resultSet.getString(i++);
							info.pattern = resultSet.getString(i++);
							info.owningTable = resultSet.getString(i++);
							String r1 = resultSet.getString(i++);
							String r2 = resultSet.getString(i++);
							// Same flag rule as the newer branches, read from the seventh and
							// eighth columns.
							if ("U".equals(r1) && "N".equals(r2)) {
								info.pageSize = 1;
							} else {
								info.pageSize = 0;
							}
							info.unit = resultSet.getString(i++);
							info.minValue = resultSet.getBigDecimal(i++);
							info.maxValue = resultSet.getBigDecimal(i++);
							info.avgValue = resultSet.getBigDecimal(i++);
							info.sumValue = resultSet.getBigDecimal(i++);
							info.totalValue = resultSet.getBigDecimal(i++);
							info.startedAt = CatalogDateConverter.fromSqlDate(resultSet.getDate(i++));
							// Same rule again: 6 for a Clustering label, 7 for any other or null.
							if (info.unit != null && info.unit.startsWith("Clus")) {
								info.fillFactor = 6;
							} else {
								info.fillFactor = 7;
							}
							list.add(info);
						}
					}
				}
			} catch (SQLException e1) {
				// The error is logged and not rethrown; the caller receives the list as filled so
				// far, which may be empty.
				ErrorLog.log(e1);
			} finally {
				// The result set is closed before the statement it came from; either may still be
				// null here.
				GuiUtils.closeQuietly(resultSet);
				GuiUtils.closeQuietly(statement);
			}
		}
		// Reached for non-LUW profiles, unhandled kinds, versions below 7.2 and after a logged
		// error, as well as after a normal read.
		return list;
	}
}
