/*
 * keyWords comes from initKeywords once, and the constructor repeats that key for SQLStdSyntax.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLOracleSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("ORACLE9I", keyWords);
	}

	public SQLOracleSyntax() {
		super("ORACLE9I");
	}
}
