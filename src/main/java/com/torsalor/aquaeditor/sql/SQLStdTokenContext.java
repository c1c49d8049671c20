/*
 * Declares the SQL token kinds as static fields and registers them in one shared context, whose
 * path SQLStdSyntax gives to its tokens. The token fields must stay above context. Static fields
 * initialise in textual order, and the constructor, which runs when context is set, registers the
 * token fields through addDeclaredTokenIDs; fields declared below context would still be null at
 * that point.
 */
package com.torsalor.aquaeditor.sql;

import org.netbeans.editor.BaseTokenID;
import org.netbeans.editor.TokenContext;
import org.netbeans.editor.TokenContextPath;

/**
 * Token kinds of the SQL editor. The names are the category names of app.ui.SqlToken, so both
 * editor APIs colour a token under the same name.
 */
public class SQLStdTokenContext extends TokenContext {
	public static final BaseTokenID TEXT = new BaseTokenID("text", 1);
	public static final BaseTokenID EOL = new BaseTokenID("EOL", 2);
	public static final BaseTokenID BBCOMMENT = new BaseTokenID("bbcomment", 3);
	public static final BaseTokenID SSCOMMENT = new BaseTokenID("sscomment", 4);
	public static final BaseTokenID DDCOMMENT = new BaseTokenID("ddcomment", 5);
	public static final BaseTokenID KEYWORD = new BaseTokenID("keyword", 7);
	public static final BaseTokenID KEYWORD_VENDOR = new BaseTokenID("keyword_vendor", 8);
	public static final BaseTokenID KEYWORD_DATATYPE = new BaseTokenID("keyword_datatype", 9);
	public static final BaseTokenID KEYWORD_FUNCTION = new BaseTokenID("keyword_function", 10);
	public static final BaseTokenID KEYWORD_SYSTABLE = new BaseTokenID("keyword_systable", 11);
	public static final BaseTokenID QUOTED_TEXT = new BaseTokenID("quoted_text", 12);
	public static final BaseTokenID NUMERIC = new BaseTokenID("numeric", 13);
	public static final BaseTokenID COMMAND = new BaseTokenID("command", 14);

	public static final SQLStdTokenContext context = new SQLStdTokenContext();
	public static final TokenContextPath contextPath = context.getContextPath();

	private SQLStdTokenContext() {
		super("sql-");
		try {
			// A failure here becomes an IllegalStateException thrown during the class's static
			// initialisation, so the class can't be used at all.
			addDeclaredTokenIDs();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
