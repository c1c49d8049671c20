/*
 * keyWords is loaded once per class load and shared by every instance, with the same key.
 */
package com.torsalor.aquaeditor.sql;

import java.util.HashMap;

public class SQLGenericSyntax extends SQLStdSyntax {

	public static final HashMap keyWords = new HashMap(50);

	static {
		initKeywords("GENERICJDBC", keyWords);
	}

	public SQLGenericSyntax() {
		super("GENERICJDBC");
	}
}
