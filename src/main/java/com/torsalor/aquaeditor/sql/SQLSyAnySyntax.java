/*
 * Syntax for one RDBMS key; the static block caches the key's keyword table when the class loads,
 * so construction reuses it.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLSyAnySyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("SYBASEANYWHERE8", keyWords);
	}

	public SQLSyAnySyntax() {
		super("SYBASEANYWHERE8");
	}
}
