/*
 * Loads its keyWords once statically, and each instance reuses the identical dialect key.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLIDSSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("IDS93", keyWords);
	}

	public SQLIDSSyntax() {
		super("IDS93");
	}
}
