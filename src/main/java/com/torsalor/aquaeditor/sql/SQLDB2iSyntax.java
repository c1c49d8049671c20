/*
 * Fills keyWords once when the class loads, and each instance passes that dialect key onward.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLDB2iSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("DB2ISERIES", keyWords);
	}

	public SQLDB2iSyntax() {
		super("DB2ISERIES");
	}
}
