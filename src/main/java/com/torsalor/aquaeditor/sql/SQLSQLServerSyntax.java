/*
 * Its keyWords map is filled statically once, and each instance passes SQLStdSyntax the same key.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLSQLServerSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("MSSQLSERVER2000", keyWords);
	}

	public SQLSQLServerSyntax() {
		super("MSSQLSERVER2000");
	}
}
