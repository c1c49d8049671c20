/*
 * Builds one Sybase catalog search query as a union of five-column selects chosen by SearchOptions
 * flags, and maps each result row to a DbObject2. buildQuery appends one select per enabled flag
 * and hands the constraint block to buildConstraintQuery, whose branches depend on a version check
 * on the connection profile. Each select lists a name, a quoted type label, two context columns
 * and an owner name, in the order readRow reads them by position.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SybaseMetadataReader extends MetadataQuery {

	/**
	 * Columns are read by position 1 to 5, so any select added to the union must keep this column
	 * order; the type label in column 2 is the only value not trimmed.
	 */
	public DbObject2 readRow(ResultSet rs) throws SQLException {
		String name = trim(rs.getString(1));
		String type = rs.getString(2);
		String extra = trim(rs.getString(3));
		String extra2 = trim(rs.getString(4));
		String extra3 = trim(rs.getString(5));
		return new DbObject2(name, type, extra, extra2, extra3);
	}
	
	public String buildQuery(final ConnectionProfile p, final SearchOptions opts) {
		StringBuilder unionBuilder = new StringBuilder();
		// firstPart stays true until a part is appended, so "union\n" is written only between
		// parts; with every flag off the result is an empty string, and plain union drops
		// duplicate rows across parts.
		boolean firstPart = true;
	
		// Under the comments flag, the tables flag adds base and global temporary tables, entities
		// adds views, the foreign-keys flag adds procedures and the procedures flag adds user data
		// types, all with empty context columns.
		if (opts.isIncludeComments()) {
			if (opts.isIncludeTables()) {
				if (! firstPart) unionBuilder.append("union\n");
				String q = buildSelect(opts, new String[] { "table_name", "'TABLE'", "''", "''", "users.name"}, "from systable tab, sysusers users ", " tab.creator = users.uid and (table_type = 'BASE' or table_type = 'GBL TEMP') ");
				unionBuilder.append(q);
				firstPart = false;
			}
			
			if (opts.isIncludeEntities()) {
				if (! firstPart) unionBuilder.append("union\n");
				String q = buildSelect(opts, new String[] { "table_name", "'VIEW'", "''", "''", "users.name"}, "from systable tab, sysusers users ", " tab.creator = users.uid and (table_type = 'VIEW') ");
				unionBuilder.append(q);
				firstPart = false;
			}
			
			if (opts.isIncludeForeignKeys()) {
				if (! firstPart) unionBuilder.append("union\n");
				String q = buildSelect(opts, new String[] { "proc_name", "'PROCEDURE'", "''", "''", "users.name"}, "from sysprocedure procs, sysusers users ", " procs.creator = users.uid ");
				unionBuilder.append(q);
				firstPart = false;
			}	
			
			if (opts.isIncludeProcedures()) {
				if (! firstPart) unionBuilder.append("union\n");
				String q = buildSelect(opts, new String[] { "type_name", "'DATATYPE'", "''", "''", "sysusers.name"}, "from sysusertype, sysusers, sysdomain ", " sysusertype.creator = sysusers.uid and sysusertype.domain_id = sysdomain.domain_id ");
				unionBuilder.append(q);
				firstPart = false;
			}	
		}
		
		// The whole-word flag adds column rows, with the owning table name as the first context
		// column: table columns under the tables flag, view columns under the entities flag.
		if (opts.isWholeWord()) {
			if (opts.isIncludeTables()) {
				if (! firstPart) unionBuilder.append("union\n");
				String q = buildSelect(opts, new String[] { "column_name", "'TABLE_COLUMN'", "systable.table_name", "''", "sysusers.name"}, "from syscolumn, systable, sysusers ", " syscolumn.table_id = systable.table_id " + 
					"and systable.creator = sysusers.uid "	+ "and (table_type = 'BASE' or table_type = 'GBL TEMP') ");
				unionBuilder.append(q);
				firstPart = false;
			}
			
			if (opts.isIncludeEntities()) {
				if (! firstPart) unionBuilder.append("union\n");
				String q = buildSelect(opts, new String[] { "column_name", "'VIEW_COLUMN'", "table_name", "''", "sysusers.name"}, "from syscolumn, systable, sysusers ", " syscolumn.table_id = systable.table_id " + 
						"AND systable.creator = sysusers.uid " + "AND (table_type = 'VIEW') ");
				unionBuilder.append(q);
				firstPart = false;
			}
		}
		
		// Index columns are matched to both sysindex and syscolumn on table id plus index or
		// column id; only base tables and indexes whose unique flag is not 'U' are kept.
		if (opts.isMatchAnywhere()) {
			if (! firstPart) unionBuilder.append("union\n");
			String q = buildSelect(opts, new String[] { "column_name", "'INDEX_COLUMN'", "index_name", "table_name", "us.name"}, "from sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us ", " (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) " + 
						"and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) " + 
						"and col.table_id = tab.table_id " + 
						"and ind.creator = us.uid " + 
						"and tab.table_type = 'BASE' " + 
						"and ind.[unique] != 'U' ");
			unionBuilder.append(q);
			firstPart = false;
		}
		
		// The constraint block is appended as a single part, so its internal unions sit between
		// the surrounding "union\n" separators.
		if (opts.isQuoteIdentifiers()) {
			if (! firstPart) unionBuilder.append("union\n");
			String q = buildConstraintQuery(p, opts);
			 unionBuilder.append(q);
			firstPart = false;
		}
		
		// In the source searches the code text itself fills the name column: procedure code here,
		// trigger source with trigger and table names below, then view source.
		if (opts.isSearchDefinitions()) {
			if (! firstPart) unionBuilder.append("union\n");
			String q = buildSelect(opts, new String[] { "proc_defn", "'PROCEDURE_CODE'", "proc_name", "''", "users.name"}, "from sysprocedure procs, sysusers users ", " procs.creator = users.uid ");
			unionBuilder.append(q);
			 firstPart = false;
		}
		
		if (opts.isSearchData()) {			
			if (! firstPart) unionBuilder.append("union\n");
			String q = buildSelect(opts, new String[] { "tr.trigger_defn", "'TRIGGER_SOURCE'", "tr.trigger_name", "ta.table_name", "u.name"}, "from systrigger tr, systable ta, sysusers u ", " tr.table_id = ta.table_id and ta.creator=u.uid ");
			unionBuilder.append(q);
			 firstPart = false;
		}
		
		if (opts.isSearchIndexes()) {
			if (! firstPart) unionBuilder.append("union\n");
			// The *= operator is the Transact-SQL outer join, so every table row is kept even
			// without a matching syscomments row.
			String q = buildSelect(opts, new String[] { "view_def", "'VIEW_SOURCE'", "table_name", "''", "users.name"}, "from systable tab, sysusers users, syscomments sc ", 
					" tab.creator = users.uid " + "and tab.table_id *= sc.id ");
			unionBuilder.append(q);
			firstPart = false;
		}
		
		return unionBuilder.toString();
	}
	
	/**
	 * Always returns four selects joined by "union " with no newline: foreign keys, check
	 * constraints, unique keys, then primary keys. Each of the last three picks a
	 * sysconstraint-based form or an older catalog form by p.isSybaseIqVersion against
	 * VERSION_SYBASE_IQ_12_6.
	 */
	private static String buildConstraintQuery(final ConnectionProfile p, final SearchOptions opts) {
		StringBuilder unionBuilder = new StringBuilder();
		
		// foreign keys
		StringBuilder s = new StringBuilder();
		// Starting from sysfkcol and using only left outer joins keeps every key column row even
		// when the referenced table, column or trigger has no match; those fields then come back
		// null.
		s.append("from sysfkcol kc left outer join sysforeignkey sf on ((kc.foreign_table_id = sf.foreign_table_id) and (kc.foreign_key_id = sf.foreign_key_id)) ");
		s.append("left outer join systable ft on sf.foreign_table_id = ft.table_id ");
		s.append("left outer join systable pt on sf.primary_table_id = pt.table_id ");
		s.append("left outer join syscolumn fc on ((kc.foreign_column_id = fc.column_id) and (kc.foreign_table_id = fc.table_id)) ");
		s.append("left outer join syscolumn pc on ((kc.primary_column_id = pc.column_id) and (sf.primary_table_id = pc.table_id)) ");
		s.append("left outer join systrigger strig on ((sf.primary_table_id = strig.table_id) and (sf.foreign_key_id = strig.foreign_key_id)) ");
		String fromClause = s.toString();
		// The role serves as the constraint name and the foreign table's creator as the owner; the
		// where text is null because every join condition is already in the from clause.
		String query = buildSelect(opts, new String[]{ "fc.column_name", "'FOREIGN_KEY'", "sf.role", "ft.table_name", "USER_NAME(ft.creator)"}, fromClause, null);

		unionBuilder.append(query);
		unionBuilder.append("union ");
		
		// check_constraint
		if (p.isSybaseIqVersion(4, ConnectionProfile.VERSION_SYBASE_IQ_12_6)) {
			String q = buildSelect(opts, new String[]{ "column_name", "'CHECK_CONSTRAINT'", "constraint_name", "table_name", "sysusers.name"}, 
				"from sysconstraint sc, systable, sysusers, syscheck, syscolumn ", " sc.table_id = systable.table_id " +	
					"and systable.creator = sysusers.uid " + 
					"and sc.constraint_id *= syscheck.check_id " + 
					"and sc.column_id *= syscolumn.column_id " + 
					"and sc.table_id *= syscolumn.table_id " + 
					"AND (sc.constraint_type = 'C' or sc.constraint_type = 'T' ) ");
			unionBuilder.append(q);
		} else {
			// The older form has no constraint name, so one is made from the column: a check on
			// column price is reported as price_CHECK.
			unionBuilder.append(buildSelect(opts, new String[]{ "column_name", "'CHECK_CONSTRAINT'", "column_name + '_CHECK'", "table_name", "sysusers.name"},
				"from syscolumn sc, systable, sysusers ", 
				" sc.table_id = systable.table_id " + 
					"and systable.creator = sysusers.uid " + 
					"and sc.[check] != null "));
		}

		unionBuilder.append("union ");
		
		// unique_key
		if (p.isSybaseIqVersion(4, ConnectionProfile.VERSION_SYBASE_IQ_12_6)) {
			String q = buildSelect(opts, new String[] { "scol.column_name", "'UNIQUE_KEY'", "si.constraint_name", "st.table_name", "su.name"}, 
			"from sysixcol sx, sysconstraint si, systable st, sysusers su, syscolumn scol ", " sx.index_id = si.index_id " +
					"and sx.table_id = si.table_id " + 
		 			"and constraint_type = 'U' " + 
					"and si.table_id = st.table_id " + 
					"and st.creator = su.uid " + 
					"and sx.table_id = scol.table_id " + 
					"and sx.column_id = scol.column_id ");
			unionBuilder.append(q);
		} else {
			// Without sysconstraint, unique keys are read per index, so the name column is the
			// empty literal and the index name is reported as the constraint name.
			String q = buildSelect( opts, new String[] { "''", "'UNIQUE_KEY'", "si.index_name", "st.table_name", "su.name"}, 
			"FROM sysindex si, systable st, sysusers su ", " si.table_id = st.table_id " + 
					"and st.creator = su.uid " + 
					"and si.[unique] = 'U' ");
			unionBuilder.append(q);
		}

		unionBuilder.append("union ");

		// primary key
		if (p.isSybaseIqVersion(4, ConnectionProfile.VERSION_SYBASE_IQ_12_6)) {	
			String q = buildSelect(opts, new String[] {  "column_name", "'PRIMARY_KEY'", "constraint_name", "t.table_name", "user_name(t.creator)" },
			"from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t, SYS.SYSCONSTRAINT sc ", " c.pkey = 'Y' " + 
					"and c.table_id = t.table_id " + 
					"and t.table_id = sc.table_id " + 
					"and sc.constraint_type = 'P' ");
			unionBuilder.append(q);
		} else {
			// The older primary-key form repeats column_name as the constraint name, giving one
			// row per key column of each table.
			String q = buildSelect(opts, new String[] { "column_name", "'PRIMARY_KEY'", "column_name", "t.table_name", "user_name(t.creator)"}, 
			"from SYS.SYSCOLUMN as c,SYS.SYSTABLE as t ", " c.pkey = 'Y' " + 
					"and c.table_id = t.table_id ");
			unionBuilder.append(q);
		}
		
		return unionBuilder.toString();
	}

}
