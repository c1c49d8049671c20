/*
 * Mutable result holder for one completion pass, tied to the SQLStdCompletionQuery that made it.
 * Only _list starts non-null; the other fields stay unset until filled.
 */
package com.torsalor.aquaeditor.sql;

import java.util.ArrayList;
import java.util.List;

import app.ui.SqlParsingContext;

/**
 * What queryType found: completion kind, window title, typed word to replace, parsed statement,
 * and the items collected so far.
 */
public class CompletionType {
	final SQLStdCompletionQuery owner;

	public int _type;
	public String _title;
	public String _txtAfterSpace;
	public SqlParsingContext _theStmtParser;
	public List _list;

	public CompletionType(SQLStdCompletionQuery completionQuery) {
		owner = completionQuery;
		_list = new ArrayList();
	}
}
