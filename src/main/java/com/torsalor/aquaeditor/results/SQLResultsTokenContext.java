/*
 * Declares the results pane's four token IDs and one shared context whose name prefix is
 * sqlresults-. The private constructor registers the public static BaseTokenID fields through
 * addDeclaredTokenIDs, which finds them by reflection.
 */
package com.torsalor.aquaeditor.results;

import org.netbeans.editor.BaseTokenID;
import org.netbeans.editor.TokenContext;
import org.netbeans.editor.TokenContextPath;

/**
 * Token kinds of the results pane: plain text, line ends, echoed SQL and error messages.
 */
public class SQLResultsTokenContext extends TokenContext {
	public static final int TEXT_ID = 1;
	public static final int EOL_ID = 2;
	public static final int SQL_TEXT_ID = 3;
	public static final int ERROR_TEXT_ID = 4;

	public static final BaseTokenID TEXT = new BaseTokenID("text", TEXT_ID);
	public static final BaseTokenID EOL = new BaseTokenID("EOL", EOL_ID);
	public static final BaseTokenID SQL_TEXT = new BaseTokenID("sql-text", SQL_TEXT_ID);
	public static final BaseTokenID ERROR_TEXT = new BaseTokenID("error-text", ERROR_TEXT_ID);

	/**
	 * This field must stay below the token fields: statics initialize in textual order, and the
	 * constructor needs the IDs to be set already.
	 */
	public static final SQLResultsTokenContext context = new SQLResultsTokenContext();
	public static final TokenContextPath contextPath = context.getContextPath();

	private SQLResultsTokenContext() {
		super("sqlresults-");
		try {
			addDeclaredTokenIDs();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
