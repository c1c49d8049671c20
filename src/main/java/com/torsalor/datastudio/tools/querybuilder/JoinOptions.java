/*
 * Answers the query builder's questions about join syntax for the connected database. The join
 * style is fixed once in the constructor from the profile, while the full-join, ordering and
 * database checks ask the profile again on every call.
 */
package com.torsalor.datastudio.tools.querybuilder;

import app.ui.ConnectionProfile;

/**
 * How the connected database writes the query builder's joins. Informix lists the tables with
 * commas and marks the outer table with the OUTER keyword; every other database gets SQL99 joins.
 * Databases without FULL OUTER JOIN have it emulated by a left and a right join.
 */
public class JoinOptions {

	private static final String[] OPERATORS = { "=", "<>", "<", ">", "<=", ">=" };

	private final ConnectionProfile profile;
	private final JoinType joinType;

	public JoinOptions( ConnectionProfile profile ) {
		this.profile = profile;
		// Decided once; later calls return this value without asking the profile again.
		joinType = profile.isInformix() ? JoinType.JOIN_INFORMIX : JoinType.JOIN_SQL99;
	}

	public JoinType getJoinType() {
		return joinType;
	}

	/**
	 * getType and getJoinSyntax return the same value as getJoinType.
	 */
	public JoinType getType() {
		return joinType;
	}

	public JoinType getJoinSyntax() {
		return joinType;
	}

	// MySQL and Derby have no FULL OUTER JOIN, Sybase ASE none in its ANSI syntax.
	public boolean emulateFullJoin() {
		return profile.isMySql() || profile.isDerby();
	}

	public boolean splitFullJoin() {
		return profile.isSybaseAse();
	}

	public boolean hasAnsiJoins() {
		return joinType == JoinType.JOIN_SQL99;
	}

	public boolean useOuterKeyword() {
		return joinType == JoinType.JOIN_INFORMIX;
	}

	/**
	 * Outer joins are offered for every database; only the way a full join is written differs.
	 */
	public boolean supportsOuterJoin() {
		return true;
	}

	public boolean supportsOuterJoins() {
		return supportsOuterJoin();
	}

	public boolean supportsRightOuterJoin() {
		return true;
	}

	public String[] getOperators() {
		// A copy, so a caller that edits the array cannot change the operators seen by others.
		return OPERATORS.clone();
	}

	public String getTableSeparator() {
		return ",";
	}

	// These order a unioned query by column position rather than by column name.
	public boolean usesOrdinalOrderBy() {
		return profile.isOracle() || profile.isDb2Luw() || profile.isDb2iSeries() || profile.isDerby();
	}

	public boolean isMySql() {
		return profile.isMySql();
	}

	public boolean isInformix() {
		return profile.isInformix();
	}
}
