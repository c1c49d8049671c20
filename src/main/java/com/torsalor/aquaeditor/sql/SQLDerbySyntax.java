/*
 * The static block loads keyWords once, and constructors hand SQLStdSyntax the same dialect key.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLDerbySyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("APACHEDERBY", keyWords);
	}

	public SQLDerbySyntax() {
		super("APACHEDERBY");
	}
}
