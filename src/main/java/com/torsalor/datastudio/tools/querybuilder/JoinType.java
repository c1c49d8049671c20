/*
 * The four join syntaxes the query builder can emit; fromName maps an exact constant name back and
 * throws on unknown names.
 */
package com.torsalor.datastudio.tools.querybuilder;

public enum JoinType {
	JOIN_SQL99, JOIN_OLD_ORACLE, JOIN_OLD_GENERIC, JOIN_INFORMIX;

	public static JoinType[] getAll() {
		return JoinType.values().clone();
	}

	public static JoinType fromName( final String name ) {
		return Enum.valueOf( JoinType.class, name );
	}
}
