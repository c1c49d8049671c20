/*
 * Builds one SQL text that lists objects from the DB2 SYSCAT catalog views and maps each result
 * row to a DbObject2. buildQuery appends a SELECT for each enabled option, each produced by
 * buildSelect from five select items, a FROM clause and a condition, and joins them with union.
 * The local flag first keeps a union from being written before the first SELECT. Every items array
 * lists its expressions in the order readRow reads columns 1 to 5. Unless isIncludeChecks is set,
 * each condition also excludes the schemas from systemSchemas.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Db2ObjectListQuery extends MetadataQuery {
	@Override
	public DbObject2 readRow(ResultSet resultSet)
			throws SQLException {
		// Columns are read by position, so each items array must keep the order name, type label,
		// detail, table, then a schema expression, which ends up in the value named join.
		String name = resultSet.getString(1);
		String type = resultSet.getString(2);
		String detail = resultSet.getString(3);
		String table = resultSet.getString(4);
		String join = resultSet.getString(5);
		
		return new DbObject2(name, type, detail, table, join);
	}

	@Override
	public String buildQuery(ConnectionProfile profile,
			SearchOptions options) {
		StringBuilder buffer = new StringBuilder();

		boolean first = true;

		// Only the first seven selects depend on isIncludeComments; the index, constraint, column
		// and source-text selects below are added regardless of it.
		if (options.isIncludeComments()) {
			if (options.isIncludeTables()) {
				if (!first)
					buffer.append(" union ");
				String[] items = { "tabname", "'TABLE'", "''", "''",
						"tabschema" };
				String from = "from syscat.tables ";
				String where = " (type = 'T' or type = 'G' or type = 'H' or type = 'L' or type = 'U') ";
				if (!options.isIncludeChecks()) {
					where = where
							+ " AND tabschema NOT IN ( "
							+ systemSchemas()
							+ ") ";
				}

				buffer.append(buildSelect(options, items, from,
						where));
				first = false;
			}
			if (options.isIncludeEntities()) {
				if (!first)
					buffer.append(" union ");
				String[] items = { "tabname", "'VIEW'", "''", "''", "tabschema" };
				String from = "from syscat.tables ";
				String where = " (type = 'V' OR type = 'S') ";
				if (!options.isIncludeChecks()) {
					where = where
							+ " AND tabschema NOT IN ( "
							+ systemSchemas()
							+ ") ";
				}

				buffer.append(buildSelect(options, items, from,
						where));
				first = false;
			}
			// isIncludeForeignKeys adds the procedure list here. With no base condition the schema
			// filter is written without a leading AND, and when isIncludeChecks is set the
			// condition passed to buildSelect is empty. The functions, datatypes and source-text
			// selects follow the same pattern.
			if (options.isIncludeForeignKeys()) {
				if (!first)
					buffer.append(" union ");
				String[] items = { "procname", "'PROCEDURE'", "''", "''", "procschema" };
				String from = "FROM SYSCAT.PROCEDURES ";
				String where = "";
				if (!options.isIncludeChecks()) {
					where = where
							+ " procschema NOT IN ( "
							+ systemSchemas()
							+ ") ";
				}

				buffer.append(buildSelect(options, items, from,
						where));
				first = false;
			}
			if (options.isIncludeFunctions()) {
				if (!first)
					buffer.append(" union ");
				String[] items = { "funcname", "'FUNCTION'", "''", "''", "funcschema" };
				String from = "FROM SYSCAT.FUNCTIONS ";
				String where = "";
				if (!options.isIncludeChecks()) {
					where = where
							+ " funcschema NOT IN ( "
							+ systemSchemas()
							+ ") ";
				}

				buffer.append(buildSelect(options, items, from,
						where));
				first = false;
			}
			if (options.isIncludeSynonyms()) {
				if (!first)
					buffer.append(" union ");
				// Synonym rows carry BASE_TABNAME in the detail column.
				String[] items = { "tabname", "'SYNONYM'", "BASE_TABNAME", "''", "tabschema" };
				String from = "FROM syscat.tables ";
				String where = " type = 'A' ";
				if (!options.isIncludeChecks()) {
					where = where
							+ " AND tabschema NOT IN ( "
							+ systemSchemas()
							+ ") ";
				}

				buffer.append(buildSelect(options, items, from,
						where));
				first = false;
			}
			if (options.isIncludeSequences()) {
				if (!first)
					buffer.append(" union ");
				String[] items = { "seqname", "'SEQUENCE'", "''", "''", "seqschema" };
				String from = "from syscat.sequences s left join syscat.datatypes d on s.DATATYPEID = d.TYPEID ";
				String where = " SEQTYPE = 'S' ";
				if (!options.isIncludeChecks()) {
					where = where
							+ " AND seqschema NOT IN ( "
							+ systemSchemas()
							+ ") ";
				}

				buffer.append(buildSelect(options, items, from,
						where));
				first = false;
			}
			if (options.isIncludeProcedures()) {
				if (!first)
					buffer.append(" union ");
				String[] items = { "typename", "'DATATYPE'", "''", "''", "typeschema" };
				String from = "from syscat.datatypes ";
				String where = "";
				if (!options.isIncludeChecks()) {
					where = where
							+ " typeschema NOT IN ( "
							+ systemSchemas()
							+ ") ";
				}

				buffer.append(buildSelect(options, items, from,
						where));
				first = false;
			}
		}
		// Gives one row per column of each index, with the index name as detail. The two catalog
		// views are matched on index schema and name, and the filter tests the table's schema
		// rather than the index's.
		if (options.isMatchAnywhere()) {
			if (!first)
				buffer.append(" union ");
			String[] items = { "coluse.colname", "'INDEX_COLUMN'", "coluse.INDNAME", "indexes.TABNAME", "indexes.TABSCHEMA" };
			String from = "from syscat.indexcoluse coluse, syscat.indexes indexes ";
			String where = " coluse.INDSCHEMA = indexes.INDSCHEMA and coluse.INDNAME = indexes.INDNAME ";
			if (!options.isIncludeChecks()) {
				where = where
						+ " AND indexes.TABSCHEMA NOT IN ( "
						+ systemSchemas()
						+ ") ";
			}

			buffer.append(buildSelect(options, items, from,
					where));
			first = false;
		}
		// isQuoteIdentifiers adds two selects: the key columns of each constraint, then check
		// constraints. The left join to syscat.references adds no selected column.
		if (options.isQuoteIdentifiers()) {
			if (!first)
				buffer.append(" union ");
			String[] items = { "col.colname", "'CONSTRAINT_COLUMN'", "col.constname", "col.TABNAME", "col.TABSCHEMA" };
			String from = "from syscat.KEYCOLUSE col, syscat.TABCONST cont left join syscat.references refe ON CONT.CONSTNAME = REFE.CONSTNAME AND CONT.TABSCHEMA = REFE.TABSCHEMA ";
			String where = " col.CONSTNAME = cont.CONSTNAME AND col.TABSCHEMA = cont.TABSCHEMA ";
			if (!options.isIncludeChecks()) {
				where = where + " AND col.tabschema NOT IN ( "
						+ systemSchemas()
						+ ") ";
			}

			buffer.append(buildSelect(options, items, from,
					where));
			// Written without testing first, because the key-column select has just been appended.
			buffer.append(" union ");
			
			// Check constraints have no single column here, so the name is empty and the
			// constraint name goes in detail. TABCONST and checks are matched on name, schema and
			// table.
			String[] items2 = { "''", "'CONSTRAINT_COLUMN'", "tconst.CONSTNAME", "tconst.TABNAME","tconst.TABSCHEMA" };
			String from2 = "FROM syscat.TABCONST tconst, syscat.checks tcheck ";
			String where2 = " tconst.CONSTNAME = tcheck.CONSTNAME "+
			"AND tconst.TABSCHEMA = tcheck.TABSCHEMA "+
			"AND tconst.TABNAME = tcheck.TABNAME " +
			"AND tconst.TYPE = 'K' AND tcheck.TYPE = 'C' ";

			if (!options.isIncludeChecks()) {
				where2 = where2
						+ " AND tconst.tabschema NOT IN ( "
						+ systemSchemas()
						+ ") ";
			}

			buffer.append(buildSelect(options, items2, from2,
					where2));
			first = false;
		}
		// Column rows come from columnsQuery: table columns under isIncludeTables and view columns
		// under isIncludeEntities.
		if (options.isWholeWord()) {
			if (options.isIncludeTables()) {
				if (!first)
					buffer.append(" union ");

				buffer.append(columnsQuery(options, false));
				first = false;
			}
			if (options.isIncludeEntities()) {
				if (!first)
					buffer.append(" union ");

				buffer.append(columnsQuery(options, true));
				first = false;
			}
		}
		if (options.isSearchDefinitions()) {
			if (!first)
				buffer.append(" union ");
			// Source text is cast to varchar(1024), so at most that many characters land in the
			// name column, and the object name goes in detail. The same cast is used for view and
			// trigger text below.
			String[] items = { "cast(text as varchar(1024))",
					"'PROCEDURE_CODE'", "procname", "''", "procschema" };
			String from = "FROM SYSCAT.PROCEDURES ";
			String where = "";
			if (!options.isIncludeChecks()) {
				where = where + " procschema NOT IN ( "
						+ systemSchemas()
						+ ") ";
			}

			buffer.append(buildSelect(options, items, from,
					where));
			first = false;
		}
		if (options.isSearchIndexes()) {
			if (!first)
				buffer.append(" union ");
			String[] items = { "cast(text as varchar(1024))",
					"'VIEW_SOURCE'", "viewname", "''", "viewschema" };
			String from = "from syscat.views ";
			String where = "";
			if (!options.isIncludeChecks()) {
				where = where + " viewschema NOT IN ( "
						+ systemSchemas()
						+ ") ";
			}

			buffer.append(buildSelect(options, items, from,
					where));
			first = false;
		}
		if (options.isSearchData()) {
			if (!first)
				buffer.append(" union ");
			String[] items = { "cast(text as varchar(1024))",
					"'TRIGGER_SOURCE'", "trigname", "''", "trigschema" };
			String from = "FROM SYSCAT.TRIGGERS ";
			String where = "";
			if (!options.isIncludeChecks()) {
				where = where + " trigschema NOT IN ( "
						+ systemSchemas()
						+ ") ";
			}

			buffer.append(buildSelect(options, items, from,
					where));
			first = false;
		}
		return buffer.toString();
	}

	/**
	 * A ready-made list of quoted schema names that the selects place inside NOT IN.
	 */
	private static String systemSchemas() {
		return "'SYSCAT', 'SYSFUN', 'SYSIBM', 'SYSPROC', 'SYSSTAT', 'SYSTOOLS'";
	}

	/**
	 * entity picks the type letters and the label. Example: entity false gives the condition
	 * t.type IN ('T', 'G', 'H', 'L', 'U') labelled 'TABLE_COLUMN'. The LEFT JOIN keeps a table
	 * with no matching columns as one row whose column name is null.
	 */
	private static String columnsQuery (SearchOptions options, boolean entity) {
		String from = null;
		String where = null;
		String title = null;
		if (entity) {
			where = " ('V', 'S') ";
			title = "'VIEW_COLUMN'";
		} else {
			where = " ('T', 'G', 'H', 'L', 'U') ";
			title = "'TABLE_COLUMN'";
		}
		String[] items = { "c.colname", title,
						"t.tabname", "''", "t.tabschema" };
		
		from = "from syscat.tables t LEFT JOIN syscat.columns c ON t.tabschema = c.tabschema AND t.tabname = c.tabname";
		
		where = "t.type IN "+where;
		
		if (!options.isIncludeChecks()) {
			where = where + " AND t.tabschema NOT IN ( "
					+ systemSchemas()
					+ ") ";
		}

		return buildSelect(options, items, from, where);
	}
}
