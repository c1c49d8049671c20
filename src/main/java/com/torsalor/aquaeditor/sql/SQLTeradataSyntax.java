/*
 * Syntax for one RDBMS key; the static block caches the key's keyword table when the class loads,
 * so construction reuses it.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLTeradataSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("TERADATA", keyWords);
	}

	public SQLTeradataSyntax() {
		super("TERADATA");
	}
}
