/*
 * Builds one PostgreSQL catalog query for the object search and turns each row it returns into a
 * DbObject2. buildQuery checks the SearchOptions flags one by one. For each flag that is set, it
 * appends a select from the inherited buildSelect and joins the parts with union. Most selects
 * list the object name, a type label, a parent name (empty for top-level objects), an empty string
 * and the schema name, in the column order readRow reads by position. Version checks on the
 * ConnectionProfile choose between catalog-qualified forms and older catalog forms.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PgSchemaQuery extends MetadataQuery
{
    @Override
    public DbObject2 readRow(ResultSet rs) throws SQLException
    {
        String name = rs.getString(1);

        String type = rs.getString(2);

        String oTypeKind = rs.getString(3);

        String parent = rs.getString(4);

        String qualifiedObjectName = rs.getString(5);

        // The letters are pg_class relkind codes: r, t, s and c all become TABLE, v becomes VIEW
        // and i becomes INDEX. The sequence test uses startsWith, so "S" and the literal
        // "SEQUENCE" both give SEQUENCE.
        if (type.equals("r") || type.equals("t") || type.equals("s") || type.equals("c"))
            type = "TABLE";
        else if (type.equals("v"))
            type = "VIEW";
        else if (type.equals("i"))
            type = "INDEX";
        else if (type.startsWith("S"))
            type = "SEQUENCE";

        return new DbObject2(name, type, oTypeKind, parent, qualifiedObjectName);
    }

	@Override
	public String buildQuery(ConnectionProfile profile, SearchOptions options)
	{
		StringBuilder buffer = new StringBuilder();

        // Starts true so the first select appended gets no union prefix. Every block that appends
        // sets it false, so each later select is prefixed with union. With no flag set the method
        // returns an empty string.
        boolean firstDone = true;

        // Selects of object names are built only when isIncludeComments is set. The flags inside
        // choose which kinds of objects are listed.
        if (options.isIncludeComments())
        {
            if (options.isIncludeTables())
            {
                if (!firstDone)
                    buffer.append("union\n");

                // Tables are pg_class rows with relkind 'r', and the left join to pg_namespace
                // supplies the schema name. The view, sequence and index blocks below repeat this
                // select with 'v', 'S' and 'i'.
                buffer.append(buildSelect(options, new String[]{"o.relname", "'TABLE'", "''", "''", "ns.nspname"},
                                          "from pg_catalog.pg_class o " +
                                          "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                          " o.relkind = 'r' "));

                firstDone = false;
            }

            if (options.isIncludeEntities())
            {
                if (!firstDone)
                    buffer.append("union\n");

                buffer.append(buildSelect(options,
                                          new String[]{"o.relname", "'VIEW'", "''", "''", "ns.nspname"},
                                          "from pg_catalog.pg_class o " +
                                          "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                          " o.relkind = 'v' "));

                firstDone = false;
            }

            if (options.isIncludeSequences())
            {
                if (!firstDone)
                    buffer.append("union\n");

                buffer.append(buildSelect(options,
                                          new String[]{"o.relname", "'SEQUENCE'", "''", "''", "ns.nspname"},
                                          "from pg_catalog.pg_class o " +
                                          "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                          " o.relkind = 'S' "));

                firstDone = false;
            }

            if (options.isIncludeIndexes())
            {
                if (!firstDone)
                    buffer.append("union\n");

                buffer.append(buildSelect(options, new String[]{"o.relname", "'INDEX'", "''", "''", "ns.nspname"},
                                          "from pg_catalog.pg_class o " +
                                          "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                          " o.relkind = 'i' "));

                firstDone = false;
            }

            // When isIncludeForeignKeys is set, this block adds pg_proc rows whose return type is
            // void, labelled PROCEDURE.
            if (options.isIncludeForeignKeys())
            {
                if (!firstDone)
                    buffer.append("union\n");

                String cols[] = {"p.proname", "'PROCEDURE'", "''", "''", "pn.nspname"};

                String from;
                String where;

                // From VERSION_8_1_B upward, and in the 7.3 branch below, the select joins
                // language, type and namespace. It skips the pg_catalog and information_schema
                // schemas and languages named internal or c.
                if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1_B))
                {
                    from = "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl, pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";

                    where = " p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
                    where += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
                    where += "and t.typname = 'void' ";
                }

                else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3))
                {
                    from = "FROM pg_catalog.pg_proc p, pg_catalog.pg_language pl, pg_catalog.pg_type t, pg_catalog.pg_namespace pn ";

                    where = " p.prolang = pl.oid and p.prorettype=t.oid and p.pronamespace = pn.oid and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";
                    where += "and (pl.lanname != 'internal' and pl.lanname != 'c') ";
                    where += "and t.typname = 'void' ";
                }

                else
                {
                    // For servers older than 7.3 no namespace table is joined, so system
                    // procedures are skipped by name. In LIKE the underscore matches any one
                    // character, so 'pg_%' matches any name of three or more characters that
                    // starts with pg.
                    from = "FROM pg_proc p,pg_type t ";

                    where = " p.prorettype=t.oid and p.proname NOT LIKE 'pg_%' ";
                    where += "and t.typname = 'void' ";
                }

                buffer.append(buildSelect(options, cols, from, where));

                firstDone = false;
            }

            // Functions are pg_proc rows with a non-void return type and a language other than c,
            // labelled FUNCTION. The void test keeps any routine out of at least one of the
            // procedure and function selects.
            if (options.isIncludeFunctions())
            {
                if (!firstDone)
                    buffer.append("union\n");

                String cols[] = {"pp.proname", "'FUNCTION'", "''", "''", "pn.nspname"};

                String from = "";
                String where = "";

                if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D))
                {
                    from = "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn, pg_catalog.pg_type t  ";

                    where = " pp.prolang = pl.oid and pp.pronamespace = pn.oid and pp.prorettype=t.oid and pl.lanname != 'c' ";

                    // isIncludeChecks inverts the schema filter. When it is set, only routines in
                    // pg_catalog or information_schema are listed; otherwise those two schemas are
                    // excluded.
                    if (options.isIncludeChecks())
                        where += "and (pn.nspname = 'pg_catalog' or pn.nspname = 'information_schema') ";
                    else
                        where += "and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";

                    where += "and t.typname != 'void' ";
                }

                else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3))
                {
                    from = "from pg_catalog.pg_proc pp, pg_catalog.pg_language pl, pg_namespace pn, pg_catalog.pg_type t ";

                    where = " pp.prolang = pl.oid and pp.pronamespace = pn.oid and pp.prorettype=t.oid and pl.lanname != 'c' ";

                    if (options.isIncludeChecks())
                        where += "and (pn.nspname = 'pg_catalog' or pn.nspname = 'information_schema') ";
                    else
                        where += "and pn.nspname != 'pg_catalog' and pn.nspname != 'information_schema' ";

                    where += "and t.typname != 'void' ";
                }

                else
                {
                    from = "from pg_proc pp, pg_language pl, pg_type t ";

                    where = " pp.prolang = pl.oid and pp.prorettype=t.oid and pl.lanname != 'c' ";

                    // Older servers apply the same inversion by name, keeping or dropping names
                    // that match 'pg_%'.
                    if (options.isIncludeChecks())
                        where += "and proname LIKE 'pg_%' ";
                    else
                        where += "and proname NOT LIKE 'pg_%' ";

                    where += "and t.typname != 'void' ";
                }

                buffer.append(buildSelect(options, cols, from, where));

                firstDone = false;
            }
        }

        // When isWholeWord is set, columns are searched. Each pg_attribute row is joined to its
        // relation, which supplies the owning relation's name in the third slot.
        if (options.isWholeWord())
        {
            if (options.isIncludeTables())
            {
                if (!firstDone)
                    buffer.append("union\n");

                // attnum > 0 keeps user columns, because system columns carry attribute numbers of
                // zero or below. relkind 'r' limits this block to table columns, and the next two
                // blocks use 'v' and 'S'.
                buffer.append(buildSelect(options,
                                          new String[]{"col.attname", "'TABLE_COLUMN'", "o.relname", "''", "ns.nspname"},
                                          "from pg_catalog.pg_attribute col left join pg_catalog.pg_class o on col.attrelid = o.oid " +
                                          "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                          " attnum > 0 and o.relkind = 'r' "));

                firstDone = false;
            }

            if (options.isIncludeEntities())
            {
                if (!firstDone)
                    buffer.append("union\n");

                buffer.append(buildSelect(options,
                                          new String[]{"col.attname", "'VIEW_COLUMN'", "o.relname", "''", "ns.nspname"},
                                          "from pg_catalog.pg_attribute col left join pg_catalog.pg_class o on col.attrelid = o.oid " +
                                          "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                          " attnum > 0 AND o.relkind = 'v' "));

                firstDone = false;
            }

            if (options.isIncludeSequences())
            {
                if (!firstDone)
                    buffer.append("union\n");

                buffer.append(buildSelect(options,
                                          new String[]{"col.attname", "'SEQUENCE'", "o.relname", "''", "ns.nspname"},
                                          "from pg_catalog.pg_attribute col left join pg_catalog.pg_class o on col.attrelid = o.oid " +
                                          "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                          " attnum > 0 AND o.relkind = 'S' "));

                firstDone = false;
            }
        }

        // When isMatchAnywhere is set, index columns are added: attributes of relations with
        // relkind 'i', labelled INDEX_COLUMN with the index name in the third slot.
        if (options.isMatchAnywhere())
        {
            if (!firstDone)
                buffer.append("union\n");

            buffer.append(buildSelect(options,
                                      new String[]{"col.attname", "'INDEX_COLUMN'", "o.relname", "''", "ns.nspname"},
                                      "from pg_catalog.pg_attribute col left join pg_catalog.pg_class o on col.attrelid = o.oid " +
                                      "left join pg_catalog.pg_namespace ns on o.relnamespace = ns.oid ",
                                      " attnum > 0 AND o.relkind = 'i' "));

            firstDone = false;
        }

        // When isQuoteIdentifiers is set, each attribute that appears in a pg_constraint key is
        // listed with its constraint name and schema.
        if (options.isQuoteIdentifiers())
        {
            if (!firstDone)
                buffer.append("union\n");

            String from = "from pg_catalog.pg_attribute att, pg_catalog.pg_constraint con, pg_catalog.pg_class rel, pg_catalog.pg_namespace ns";
            String where = " ns.oid = rel.relnamespace and att.attrelid = rel.oid and con.conrelid > 0 ";

            // At or below 7.3, the key array is tested at positions 1 to 4 only, so a column fifth
            // in a five-column key is not listed. Newer servers use ANY over the whole conkey
            // array.
            if (profile.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_3))
                where += " and (con.conkey[1] = att.attnum OR " +
                         "con.conkey[2] = att.attnum OR " +
                         "con.conkey[3] = att.attnum OR con.conkey[4] = att.attnum ) ";
            else
                where += "and att.attnum = ANY(con.conkey)";

            String cols[] = {"att.attname", "'CONSTRAINT_COLUMN'", "con.conname", "ns.nspname"};
            buffer.append(buildSelect(options, cols, from, where));

            firstDone = false;
        }

        // When isSearchDefinitions is set, routine bodies are searched. Each row gives the prosrc
        // text of a pg_proc row, with the routine name and schema beside it.
        if (options.isSearchDefinitions())
        {
            if (!firstDone)
                buffer.append("union\n");

            String cols[] = {"procsource.prosrc", "'PROCEDURE_CODE'", "procsource.proname", "ns.nspname"};

            buffer.append(buildSelect(options, cols,
                                      "from pg_catalog.pg_proc procsource, pg_catalog.pg_namespace ns",
                                      " ns.oid = procsource.pronamespace"));

            firstDone = false;
        }

        // When isSearchIndexes is set, view definitions from pg_views are searched. Null is passed
        // as the where condition, so buildSelect receives no filter of its own here.
        if (options.isSearchIndexes())
        {
            if (!firstDone)
                buffer.append("union\n");

            String cols[] = {"viewsource.definition", "'VIEW_SOURCE'", "viewsource.viewname", "viewsource.schemaname"};
            buffer.append(buildSelect(options, cols,
                                      "from pg_catalog.pg_views viewsource ",
                                      null));

            firstDone = false;
        }

		return buffer.toString();
	}
}
