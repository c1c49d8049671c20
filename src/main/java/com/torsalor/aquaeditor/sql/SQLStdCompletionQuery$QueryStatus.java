package com.torsalor.aquaeditor.sql;

import java.util.ArrayList;

/**
 * Whether anything needs querying, plus the collected table entries.
 */
public class SQLStdCompletionQuery$QueryStatus {
	final SQLStdCompletionQuery owner;

	public boolean _hasItemsToQuery;
	public final ArrayList _tables;

	public SQLStdCompletionQuery$QueryStatus(SQLStdCompletionQuery query) {
		owner = query;
		_hasItemsToQuery = false;
		_tables = new ArrayList();
	}
}
