/*
 * Standard SQL syntax configured for the "DB2ISERIES" dialect, with its keywords loaded once into
 * keyWords.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLDB2zOSSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("DB2ISERIES", keyWords);
	}

	public SQLDB2zOSSyntax() {
		super("DB2ISERIES");
	}
}
