/*
 * One static keyWords map, filled at class load; instances pass the same key on.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLMySQLSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("MYSQL", keyWords);
	}

	public SQLMySQLSyntax() {
		super("MYSQL");
	}
}
