/*
 * keyWords is filled once at class load, and every instance uses the same dialect key.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLDB2Syntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("DB2UDB81", keyWords);
	}

	public SQLDB2Syntax() {
		super("DB2UDB81");
	}
}
