/*
 * A shared static keyWords map, loaded once; every constructor call uses that same dialect key.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLPostgreSQLSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("POSTGRESQL", keyWords);
	}

	public SQLPostgreSQLSyntax() {
		super("POSTGRESQL");
	}
}
