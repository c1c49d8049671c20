/*
 * Result holder tied to its creating SQLStdCompletionQuery; it starts with nothing to query and an
 * empty, raw table list.
 */
package com.torsalor.aquaeditor.sql;

import java.util.ArrayList;

/**
 * Whether anything needs querying, plus the collected table entries.
 */
public class QueryStatus {
	final SQLStdCompletionQuery owner;

	public boolean _hasItemsToQuery;
	public final ArrayList _tables;

	public QueryStatus(SQLStdCompletionQuery query) {
		owner = query;
		_hasItemsToQuery = false;
		_tables = new ArrayList();
	}
}
