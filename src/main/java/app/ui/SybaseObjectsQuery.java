/*
 * Builds one SQL search over the database's system catalog by joining SELECT blocks with "union",
 * each block switched on by a SearchOptions flag. Every block projects five columns in the same
 * order: a name, a quoted kind literal, two context names and an owner name. readRow depends on
 * that order when it reads each row back into a DbObject2. The inherited buildSelect turns each
 * column list, from clause and where condition into one select. buildConstraintQuery adds foreign
 * key, check, unique and primary key selects, and picks catalog tables by the server version the
 * profile reports.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SybaseObjectsQuery extends MetadataQuery
{

	@Override
	public DbObject2 readRow(ResultSet rs) throws SQLException
	{
		// Columns are read by position 1 to 5, matching the five-entry column arrays built in
		// buildQuery and buildConstraintQuery.
		String name = rs.getString(1);
		String type = rs.getString(2);
		String ownerName = rs.getString(3);
		String tableName = rs.getString(4);

		String ownerName2 = rs.getString(5);
		return new DbObject2(name, type, ownerName, tableName, ownerName2);
	}

	@Override
	public String buildQuery(ConnectionProfile profile, SearchOptions opts)
	{
		StringBuilder q = new StringBuilder();
		// isFirst puts "union" only between blocks; with no flag set the method returns an empty
		// string.
		boolean isFirst = true;
		// Several blocks share this alias, so their where clauses refer to t.
		String table = "systable t";

		// Only the first four blocks depend on isIncludeComments; the blocks after this one run on
		// their own flags.
		if (opts.isIncludeComments())
		{
			if (opts.isIncludeTables())
			{
				// Non-view rows of systable, each paired with its creator's user name through
				// sysusers.
				String[] columns = new String[] { "t.table_name", "'TABLE'", "''", "''" ,
						"u.name" };
				String tables = "from " + table + ", sysusers u";
				String where = " t.creator = u.uid"
						+ " and t.table_type <> 'VIEW'";

				q.append(buildSelect(opts, columns, tables, where));
				isFirst = false;
			}

			// isIncludeEntities adds views, which are systable rows whose table_type is 'VIEW'.
			if (opts.isIncludeEntities())
			{
				if(!isFirst){
					q.append("union\n");
				}
				String[] columns = new String[] { "t.table_name", "'VIEW'", "''", "''" ,
						"u.name" };
				String tables = "from " + table + ", sysusers u";
				String where = " t.creator = u.uid"
						+ " and t.table_type = 'VIEW'";
				q.append(buildSelect(opts, columns, tables, where));
				isFirst = false;
			}

			// isIncludeForeignKeys adds procedures from sysprocedure, tagged 'PROCEDURE'.
			if (opts.isIncludeForeignKeys())
			{
				if(!isFirst){
					q.append("union\n");
				}
				String[] columns = new String[] { "p.proc_name", "'PROCEDURE'", "''", "''",
						"u.name" };
				String tables = "from sysprocedure p, sysusers u";
				String where = " p.creator = u.uid";
				q.append(buildSelect(opts, columns, tables, where));
				isFirst = false;
			}

			// isIncludeProcedures adds user data types from sysusertype, tagged 'DATATYPE'.
			if (opts.isIncludeProcedures())
			{
				if(!isFirst){
					q.append("union\n");
				}
				String[] columns = new String[] { "typ.type_name",
						"'DATATYPE'", "''", "''", "u.name" };
				String tables = "from sysusertype typ, sysusers u";
				String where = " typ.creator = u.uid";
				q.append(buildSelect(opts, columns, tables, where));
				isFirst = false;
			}
		}

		// Columns are searched only when both isWholeWord and isIncludeTables hold. Each row
		// carries the column's table name as its first context.
		if (opts.isWholeWord() && opts.isIncludeTables())
		{
			if(!isFirst){
				q.append("union\n");
			}
			String columns[] = new String[] { "col.column_name",
					"'TABLE_COLUMN'", "t.table_name", "''" ,"u.name" };
			String tables = "from syscolumn col, " + table + ", sysusers u ";
			String where = " col.table_id = t.table_id and t.creator = u.uid ";
			q.append(buildSelect(opts, columns, tables, where));
			isFirst = false;
		}

		// isMatchAnywhere adds index columns, with the index name and the table name as the two
		// context values.
		if (opts.isMatchAnywhere())
		{
			if(!isFirst){
				q.append("union\n");
			}
			String columns[] = new String[] { "col.column_name",
					"'INDEX_COLUMN'", "ind.index_name", "t.table_name" ,"u.name"};
			// The index-column block joins syscolumn, sysindex and sysixcol to the same table
			// through table_id on each, and sysixcol to sysindex through index_id.
			String tables = "from syscolumn col, sysindex ind, " + table + ", sysusers u, sysixcol xcol";
			String where = " xcol.table_id = t.table_id and col.table_id = t.table_id and ind.table_id = t.table_id and t."
							+ "creator"
							+ " = u.uid and xcol.column_id = col.column_id and xcol.index_id = ind.index_id";
			q.append(buildSelect(opts, columns, tables, where));
			isFirst = false;
		}

		// The constraint text returned by buildConstraintQuery already has its own unions inside
		// it. Those are separated by "union " with no newline.
		if (opts.isQuoteIdentifiers())
		{
			if(!isFirst){
				q.append("union\n");
			}			
			q.append(buildConstraintQuery(profile, opts));
			isFirst = false;
		}

		// isSearchDefinitions adds procedure source text, tagged 'PROCEDURE_CODE', with the
		// procedure name as context.
		if (opts.isSearchDefinitions())
		{
			if(!isFirst){
				q.append("union\n");
			}
			String columns[] = new String[] { "procsource.proc_defn",
					"'PROCEDURE_CODE'", "procsource.proc_name", "''" ,"u.name" };
			String tables = "from sysprocedure procsource, sysusers u";
			String where = " u.uid = procsource.creator";
			q.append(buildSelect(opts, columns, tables, where));
			isFirst = false;
		}

		// isSearchData adds trigger source, with the trigger name and its table as context.
		if (opts.isSearchData())
		{						
			if(!isFirst){
				q.append("union\n");
			}
			String columns[] = new String[] { "trigsource.trigger_defn",
					"'TRIGGER_SOURCE'","trigsource.trigger_name",
					 "t.table_name", "u.name" };
			String tables = "from systrigger trigsource, systable t, sysusers u";
			String where = " trigsource.table_id = t.table_id AND u.uid = t.creator";
			q.append(buildSelect(opts, columns, tables, where));
			isFirst = false;
		}

		// isSearchIndexes adds view definitions from systable, with the view name as context.
		if (opts.isSearchIndexes())
		{
			if(!isFirst){
				q.append("union\n");
			}
			
			String columns[] = new String[] { "viewsource.view_def",
					"'VIEW_SOURCE'",
					"viewsource.table_name", "''" ,"u.name" };
			String tables = "from systable viewsource, sysusers u";
			String where = " u.uid = viewsource.creator and viewsource.table_type = 'VIEW'";
			q.append(buildSelect(opts, columns, tables, where));
			isFirst = false;
		}
		return q.toString();
	}

	private static String buildConstraintQuery(ConnectionProfile profile, SearchOptions opts)
	{
		StringBuilder q = new StringBuilder();
		String[] columns;
		String tables;
		String where;
		// This version test decides only which extra table is left-joined onto the foreign key
		// select.
		boolean isv5 = profile.isSybaseAnywhereVersion(5, ConnectionProfile.VERSION_9_0_D);

		// 1) Foreign keys: foreign table
		String usercolumn = "USER_NAME(ft.creator)";

		// Each foreign key row gives the foreign column, the key's role name, the foreign table
		// and that table's owner.
		columns = new String[] { "fc.column_name", "'FOREIGN_KEY'",
				"sf.role", "ft.table_name", usercolumn };

		// Every join starts from sysfkcol and is a left join, so each key-column row is kept even
		// when a joined row is missing. Columns from the missing side come back null.
		StringBuilder table = new StringBuilder();
		table.append("from sysfkcol kc left join sysforeignkey sf on (");
		table.append("(kc.foreign_table_id = sf.foreign_table_id) ");
		table.append("and (kc.foreign_key_id = sf.foreign_key_id)) ");
		table.append("left join systable ft on sf.foreign_table_id = ft.table_id ");
		table.append("left join systable pt on sf.primary_table_id = pt.table_id ");
		table.append("left join syscolumn fc on ");
		table.append("((kc.foreign_column_id = fc.column_id) ");
		table.append("and (kc.foreign_table_id = fc.table_id)) ");
		table.append("left join syscolumn pc on ");
		table.append("((kc.primary_column_id = pc.column_id) ");
		table.append("and (sf.primary_table_id = pc.table_id)) ");
		table.append("left join systrigger strig on (");
		table.append("(sf.primary_table_id = strig.table_id) ");
		table.append("and (sf.foreign_key_id = strig.foreign_key_id)) ");
		// One branch joins sysattribute and the other joins systab under the same alias satt.
		if (isv5)
		{
			table.append("left join sysattribute satt on (ft.table_id = satt.object_id ");
			table.append("and kc.foreign_key_id = satt.attribute_value ");
			table.append("and satt.object_type = 'T' and satt.attribute_id = 2 ) ");
		}
		else
		{
			table.append("left join systab satt on (ft.table_id = satt.table_id ");
			table.append("and table_type_str = 'BASE' ");
			table.append("and sf.foreign_key_id = satt.clustered_index_id) ");
		}

		where = null;
		
		q.append(buildSelect(opts, columns, table.toString(), where));
		// All four constraint selects are always emitted, so a plain "union " follows each of the
		// first three without any isFirst check.
		q.append("union ");

		// 2) Check constraints on columns
		if (profile.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B))
		{
			// The newest branch joins sysconstraint to syscheck and syscolumn with outer join
			// clauses, matching the table through object_id.
			columns = new String[] { "column_name", "'CHECK_CONSTRAINT'",
					"constraint_name", "table_name" ,"sysusers.name"};
			tables = "from sysconstraint sc LEFT OUTER JOIN syscheck ON(sc.constraint_id = syscheck.check_id) " +
					"LEFT OUTER JOIN syscolumn  ON(sc.ref_object_id = syscolumn.column_id and sc.table_object_id = syscolumn.table_id), systable, sysusers ";
					
			where = " sc.table_object_id = systable.object_id and systable.creator = sysusers.uid " +
					"and (sc.constraint_type = 'C' or sc.constraint_type = 'T' ) ";
		}
		else if (profile.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_9_0_D))
		{
			// This branch does the same outer joins with the *= operator in the where clause and
			// matches on table_id.
			columns = new String[] { "column_name", "'CHECK_CONSTRAINT'",
					"constraint_name", "table_name" ,"sysusers.name"};
			tables = "from sysconstraint sc, systable, sysusers, syscheck, syscolumn ";
					
			where = " sc.table_id = systable.table_id and systable.creator = sysusers.uid " +
					"and sc.constraint_id *= syscheck.check_id " +
					"and sc.column_id *= syscolumn.column_id and sc.table_id *= syscolumn.table_id " +
					"AND (sc.constraint_type = 'C' or sc.constraint_type = 'T' ) ";
		}
		else
		{
			// Versions that match neither test read check text straight from syscolumn and make up
			// the name as column_name + '_CHECK'; a column price yields price_CHECK.
			columns = new String[] { "column_name", "'CHECK_CONSTRAINT'", "column_name + '_CHECK'",
					"table_name" ,"sysusers.name"};
			tables = "from syscolumn sc, systable, sysusers ";
			where = " sc.table_id = systable.table_id " + "and systable.creator = sysusers.uid ";
			where = where + "and sc.[check] != null ";
		}
		q.append(buildSelect(opts, columns, tables, where));
		q.append("union ");

		// 3) Unique keys defined on columns
		if (profile.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B))
		{
				// Unique constraints of type 'U' are linked through sysidx to sysixcol, and from
				// there to each indexed column.
				columns = new String[] { "scol.column_name", "'UNIQUE_KEY'",
						"si.constraint_name", "st.table_name" , "su.name"};
				tables = "from sysconstraint si, systable st, sysusers su, syscolumn scol, " +
						"sysidx six , sysixcol sx ";
						
				where = " si.constraint_type = 'U' and si.table_object_id = st.object_id " +
						"and st.creator = su.uid and scol.table_id = st.table_id " +
						"and st.table_id = six.table_id " +						
						"and si.ref_object_id = six.object_id " +
						"and six.index_id = sx.index_id and st.table_id = sx.table_id "+
						"and sx.table_id = scol.table_id " 
						+"and sx.column_id = scol.column_id ";
		
			
		}
		else if (profile.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_9_0_D))
		{
			// Here sysixcol is tied to sysconstraint directly by index_id and table_id.
			columns = new String[] { "scol.column_name", "'UNIQUE_KEY'",
					"si.constraint_name", "st.table_name" , "su.name"};
			tables = "from sysixcol sx, sysconstraint si, systable st, sysusers su, syscolumn scol ";
			where = " sx.index_id = si.index_id and sx.table_id = si.table_id and constraint_type = 'U' and si.table_id = st.table_id " +
			"and st.creator = su.uid and sx.table_id = scol.table_id and sx.column_id = scol.column_id ";
		}
		else
		{
			// The fallback lists unique indexes only, not columns, so the name is empty and the
			// index name fills the constraint slot.
			columns = new String[] { "''", "'UNIQUE_KEY'",
				"si.index_name", "st.table_name" , "su.name"};
			tables = "FROM sysindex si, systable st, sysusers su ";
			where = " si.table_id = st.table_id " + "and st.creator = su.uid ";
			where = where + "and si.[unique] = 'U' ";
		}
		q.append(buildSelect(opts, columns, tables, where));
		q.append("union ");

		// 4) Primary keys defined on columns
		if (profile.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B))
		{
			// Primary key columns are those with pkey = 'Y'; the constraint name comes from
			// sysconstraint entries of type 'P', matched through object_id.
			columns = new String[] { "column_name", "'PRIMARY_KEY'",
					"constraint_name", "t.table_name" ,"user_name(t.creator)"};
				
			tables = "from SYS.SYSTABLE as t left join systab satt on (t.table_id = satt.table_id " + 
					"and satt.table_type_str = 'BASE' and satt.clustered_index_id = 0) " + 
					"left join systab satt2 on (t.table_id = satt2.table_id and satt2.table_type_str = 'BASE'), " +
					"SYS.SYSCOLUMN as c, SYS.SYSCONSTRAINT sc ";
					
			where = " c.pkey = 'Y' and c.table_id = t.table_id " +
					"and t.object_id = sc.table_object_id " +
					"and sc.constraint_type = 'P' ";
							
		
		}
		else if (profile.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_9_0_D))
		{
			// Same selection as above, but sysconstraint is matched on table_id and the side joins
			// use sysattribute.
			columns = new String[] { "column_name", "'PRIMARY_KEY'",
				"constraint_name", "t.table_name" ,"user_name(t.creator)"};
			
			tables = "from SYS.SYSTABLE t left join sysattribute satt on (t.table_id = satt.object_id " +
					"and satt.object_type = 'T' and satt.attribute_id = 2 and satt.attribute_value = 0) " +
					"left join sysattribute satt2 on (t.table_id = satt2.object_id " +
					"and satt2.object_type = 'T' and satt2.attribute_id = 1), " +
					"SYS.SYSCOLUMN as c, SYS.SYSCONSTRAINT sc ";
					
			where = " c.pkey = 'Y' and c.table_id = t.table_id " +
					"and t.table_id = sc.table_id " +
					"and sc.constraint_type = 'P' ";
		}
		else
		{
			// The fallback has no constraint table, so column_name also stands in as the
			// constraint name.
			columns = new String[] { "column_name", "'PRIMARY_KEY'",
				"column_name", "t.table_name" ,"user_name(t.creator)"};
			tables = "from SYS.SYSTABLE t left join sysattribute satt on (t.table_id = satt.object_id " +
					"and satt.object_type = 'T' and satt.attribute_id = 2 and satt.attribute_value = 0) " +
					"left join sysattribute satt2 on (t.table_id = satt2.object_id " +
					"and satt2.object_type = 'T' and satt2.attribute_id = 1), " +
					"SYS.SYSCOLUMN as c ";
			where = " c.pkey = 'Y' and c.table_id = t.table_id ";
		}

		// The primary key select is the last one, so no "union" follows it.
		q.append(buildSelect(opts, columns, tables, where));
		return q.toString();
	}


}
