/*
 * Builds cluster DDL text from a ClusterInfo: CREATE, ALTER and DROP statements, plus grant and
 * revoke scripts for lists of DbRole entries. Each statement starts with its keyword and the
 * cluster name returned by ClusterInfo.buildScript. Optional clauses are added only when their
 * ClusterInfo string field is non-null and non-empty. They are gathered in separate builders that
 * are joined to the statement with newlines at the end. The CREATE, ALTER and DROP text carries no
 * statement terminator.
 */
package app.ui;

import java.util.ArrayList;

public class ClusterDdlBuilder {
	/**
	 * Emits the name line, then an optional SIZE line, then one line of space-separated block
	 * attributes from sb1. After a newline come the PARALLEL and CACHE clauses from sb2. Unlike
	 * createCluster, it writes no tablespace, storage or row dependency clause.
	 */
	public static String alterCluster(ConnectionProfile conn, ClusterInfo clusterInfo, String schema, String openQuote, String closeQuote, boolean quoted) {
		StringBuilder ddl = new StringBuilder();
		ddl.append("ALTER CLUSTER ");
		ddl.append(clusterInfo.buildScript(conn, quoted, openQuote, closeQuote));
		ddl.append("\n");

		// SIZE is written here only when ownerName is exactly "INDEX"; for any other or null
		// ownerName the clause is left out.
		if ((clusterInfo.ownerName != null) && (clusterInfo.ownerName.equals("INDEX"))) {
			ddl.append("SIZE " + clusterInfo.sizeValue + "\n");
		}

		// sb1 collects the block attribute words on one line; sb2 collects the parallel and cache
		// clauses, each on its own line.
		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();

		// Each attribute adds its keyword, value and a trailing space, so pctFree "10" with
		// iniTrans "2" gives "PCTFREE 10 INITRANS 2 ".
		if ((clusterInfo.pctFree != null) && (clusterInfo.pctFree.length() > 0)) {
			sb1.append("PCTFREE ");
			sb1.append(clusterInfo.pctFree);
			sb1.append(" ");
		}

		if ((clusterInfo.pctUsed != null) && (clusterInfo.pctUsed.length() > 0)) {
			sb1.append("PCTUSED ");
			sb1.append(clusterInfo.pctUsed);
			sb1.append(" ");
		}

		if ((clusterInfo.iniTrans != null) && (clusterInfo.iniTrans.length() > 0)) {
			sb1.append("INITRANS ");
			sb1.append(clusterInfo.iniTrans);
			sb1.append(" ");
		}

		if ((clusterInfo.maxTrans != null) && (clusterInfo.maxTrans.length() > 0)) {
			sb1.append("MAXTRANS ");
			sb1.append(clusterInfo.maxTrans);
			sb1.append(" ");
		}

		// A degree of "DEFAULT" is omitted; degree "4" becomes "PARALLEL( DEGREE 4 )".
		if ((clusterInfo.degree != null) && (clusterInfo.degree.length() > 0)
				&& (!clusterInfo.degree.equals("DEFAULT"))) {
			if (sb2.length() > 0) {
				sb2.append("\n");
			}
			sb2.append("PARALLEL( DEGREE ");
			sb2.append(clusterInfo.degree);
			sb2.append(" )");
		}

		// cache "YES" emits CACHE; any other non-empty value except "DEFAULT", such as "NO", emits
		// NOCACHE.
		if ((clusterInfo.cache != null) && (clusterInfo.cache.length() > 0)
				&& (!clusterInfo.cache.equals("DEFAULT"))) {
			if (clusterInfo.cache.equals("YES")) {
				if (sb2.length() > 0) {
					sb2.append("\n");
				}
				sb2.append("CACHE ");
			} else {
				if (sb2.length() > 0) {
					sb2.append("\n");
				}

				sb2.append("NOCACHE ");
			}
		}

		if (sb1.length() > 0) {
			ddl.append(sb1);
		}

		// The parallel and cache text starts on a new line after the attribute line, which keeps
		// its trailing space.
		if (sb2.length() > 0) {
			if (ddl.length() > 0) {
				ddl.append("\n");
			}

			ddl.append(sb2);
		}
		sb1.setLength(0);
		sb2.setLength(0);
		return ddl.toString();
	}

	/**
	 * Puts one column per tab-indented line, separated by commas. Each element of columns must be
	 * a TableColumn2. An empty column list yields empty parentheses.
	 */
	public static String createCluster(ConnectionProfile conn, ClusterInfo clusterInfo, String schema, String openQuote, String closeQuote,
			boolean quoted) {
		// Clause order is fixed: column list, SIZE, the INDEX or hash clause, the row dependency
		// clause, then block attributes, STORAGE and the PARALLEL/CACHE lines.
		StringBuilder ddl = new StringBuilder();
		ddl.append("CREATE CLUSTER ");
		ddl.append(clusterInfo.buildScript(conn, quoted, openQuote, closeQuote));
		ddl.append(" (");

		for (int i = 0; i < clusterInfo.columns.size(); i++) {
			TableColumn2 columnDef = (TableColumn2) clusterInfo.columns.get(i);

			if (i != 0) {
				ddl.append(",");
			}

			ddl.append("\n");
			ddl.append("\t");
			ddl.append(columnDef._name);
			ddl.append(" ");
			ddl.append(columnDef.dataType);
			ddl.append(columnDef.typeSpec(conn));
		}

		ddl.append("\n");
		ddl.append(")\n");
		// Unlike alterCluster, SIZE is written here whatever ownerName holds.
		ddl.append("SIZE " + clusterInfo.sizeValue + "\n");

		// ownerName "INDEX" writes the INDEX keyword; any other value, null included, writes the
		// HASHKEYS line instead.
		if ((clusterInfo.ownerName != null) && (clusterInfo.ownerName.equals("INDEX"))) {
			ddl.append("INDEX\n");
		} else {
			if ((clusterInfo.statusValue != null) && (clusterInfo.statusValue.equals("Y"))) {
				ddl.append("SINGLE TABLE ");
			}

			// HASHKEYS is followed by tablespaceName as is, and HASH IS is added only for a
			// non-empty hashExpression, e.g. "100" and "id" give "HASHKEYS 100 HASH IS id".
			ddl.append("HASHKEYS " + clusterInfo.tablespaceName);
			if ((clusterInfo.hashExpression != null) && (clusterInfo.hashExpression.length() > 0)) {
				ddl.append(" HASH IS " + clusterInfo.hashExpression);
			}
			ddl.append("\n");
		}

		// Row dependency clauses are written only when the Oracle version check passes; minExtents
		// "DISABLED" gives NOROWDEPENDENCIES, and any other value, null included, gives
		// ROWDEPENDENCIES.
		if (conn.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
			if ((clusterInfo.minExtents != null) && (clusterInfo.minExtents.equals("DISABLED"))) {
				ddl.append("NOROWDEPENDENCIES\n");
			} else {
				ddl.append("ROWDEPENDENCIES\n");
			}
		}

		// sb1 holds the attributes for one line, sb2 the storage parameters later wrapped in
		// STORAGE( ), and sb3 the parallel and cache lines.
		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		StringBuilder sb3 = new StringBuilder();

		// Only the tablespace name is wrapped in openQuote and closeQuote; the other attribute
		// values are written unquoted.
		if ((clusterInfo.tablespace != null) && (clusterInfo.tablespace.length() > 0)) {
			sb1.append("TABLESPACE ");
			sb1.append(openQuote);
			sb1.append(clusterInfo.tablespace);
			sb1.append(closeQuote);
			sb1.append(" ");
		}

		if ((clusterInfo.pctFree != null) && (clusterInfo.pctFree.length() > 0)) {
			sb1.append("PCTFREE ");
			sb1.append(clusterInfo.pctFree);
			sb1.append(" ");
		}

		if ((clusterInfo.pctUsed != null) && (clusterInfo.pctUsed.length() > 0)) {
			sb1.append("PCTUSED ");
			sb1.append(clusterInfo.pctUsed);
			sb1.append(" ");
		}

		if ((clusterInfo.iniTrans != null) && (clusterInfo.iniTrans.length() > 0)) {
			sb1.append("INITRANS ");
			sb1.append(clusterInfo.iniTrans);
			sb1.append(" ");
		}

		if ((clusterInfo.maxTrans != null) && (clusterInfo.maxTrans.length() > 0)) {
			sb1.append("MAXTRANS ");
			sb1.append(clusterInfo.maxTrans);
			sb1.append(" ");
		}

		// Storage values go into sb2 with trailing spaces, so initialExtent "64K" and nextExtent
		// "1M" end up as "STORAGE( INITIAL 64K NEXT 1M )".
		if ((clusterInfo.initialExtent != null) && (clusterInfo.initialExtent.length() > 0)) {
			sb2.append("INITIAL ");
			sb2.append(clusterInfo.initialExtent);
			sb2.append(" ");
		}

		if ((clusterInfo.nextExtent != null) && (clusterInfo.nextExtent.length() > 0)) {
			sb2.append("NEXT ");
			sb2.append(clusterInfo.nextExtent);
			sb2.append(" ");
		}

		if ((clusterInfo.minExtentCount != null) && (clusterInfo.minExtentCount.length() > 0)) {
			sb2.append("MINEXTENTS ");
			sb2.append(clusterInfo.minExtentCount);
			sb2.append(" ");
		}

		if ((clusterInfo.maxExtentCount != null) && (clusterInfo.maxExtentCount.length() > 0)) {
			sb2.append("MAXEXTENTS ");
			sb2.append(clusterInfo.maxExtentCount);
			sb2.append(" ");
		}

		if ((clusterInfo.pctIncrease != null) && (clusterInfo.pctIncrease.length() > 0)) {
			sb2.append("PCTINCREASE ");
			sb2.append(clusterInfo.pctIncrease);
			sb2.append(" ");
		}

		if ((clusterInfo.freeLists != null) && (clusterInfo.freeLists.length() > 0)) {
			sb2.append("FREELISTS ");
			sb2.append(clusterInfo.freeLists);
			sb2.append(" ");
		}

		if ((clusterInfo.freeListGroups != null) && (clusterInfo.freeListGroups.length() > 0)) {
			sb2.append("FREELIST GROUPS ");
			sb2.append(clusterInfo.freeListGroups);
			sb2.append(" ");
		}

		// Same PARALLEL and CACHE rules as in alterCluster, written into sb3.
		if ((clusterInfo.degree != null) && (clusterInfo.degree.length() > 0)
				&& (!clusterInfo.degree.equals("DEFAULT"))) {
			if (sb3.length() > 0) {
				sb3.append("\n");
			}

			sb3.append("PARALLEL( DEGREE ");
			sb3.append(clusterInfo.degree);
			sb3.append(" )");
		}

		if ((clusterInfo.cache != null) && (clusterInfo.cache.length() > 0)
				&& (!clusterInfo.cache.equals("DEFAULT"))) {
			if (clusterInfo.cache.equals("YES")) {
				if (sb3.length() > 0) {
					sb3.append("\n");
				}
				sb3.append("CACHE ");
			} else {
				if (sb3.length() > 0) {
					sb3.append("\n");
				}

				sb3.append("NOCACHE ");
			}
		}

		if (sb1.length() > 0) {
			ddl.append(sb1);
		}

		// STORAGE( ) is emitted on its own line, and only when at least one storage value was set.
		if (sb2.length() > 0) {
			if (ddl.length() > 0) {
				ddl.append("\n");
			}

			ddl.append("STORAGE( ");
			ddl.append(sb2);
			ddl.append(")");
		}

		if (sb3.length() > 0) {
			if (ddl.length() > 0) {
				ddl.append("\n");
			}
			ddl.append(sb3);
		}
		sb1.setLength(0);
		sb2.setLength(0);
		sb3.setLength(0);
		return ddl.toString();
	}

	/**
	 * Returns only the keyword and the name from buildScript, with qualifyObjects passed in the
	 * position of the quoting flag.
	 */
	public static String dropCluster(ConnectionProfile conn, ClusterInfo clusterInfo, String schema, String openQuote, String closeQuote,
			boolean qualifyObjects, boolean conditionalDrop) {
		StringBuilder ddl = new StringBuilder();
		ddl.append("DROP CLUSTER ");
		ddl.append(clusterInfo.buildScript(conn, qualifyObjects, openQuote, closeQuote));
		return ddl.toString();
	}

	/**
	 * Concatenates the grant SQL for each element in list order, and each element must be an
	 * DbRole. An empty list gives "".
	 */
	public static String alterClusters(ArrayList privileges, ConnectionProfile conn, String schema, String openQuote,
			String closeQuote, boolean qualifyNames) {
		String ddl = "";
		for (int i = 0; i < privileges.size(); i++) {
			// The pieces are joined with no separator, so any line break between grants must come
			// from buildGrantSql.
			ddl += RoleSqlWriter.buildGrantSql(conn, (DbRole) privileges.get(i), 1, schema, openQuote, closeQuote, qualifyNames);
		}
		return ddl;
	}

	/**
	 * Builds revoke SQL rather than cluster DDL: it concatenates the buildRevokeSql text for each
	 * DbRole in list order, with no separator. An empty list gives "".
	 */
	public static String createClusters(ArrayList privileges, ConnectionProfile conn, String schema, String openQuote,
			String closeQuote, boolean qualifyNames) {
		String ddl = "";
		for (int i = 0; i < privileges.size(); i++) {
			DbRole privilege = (DbRole) privileges.get(i);
			ddl += RoleSqlWriter.buildRevokeSql(conn, privilege, 1, schema, openQuote, closeQuote, qualifyNames);
		}
		return ddl;
	}
}
