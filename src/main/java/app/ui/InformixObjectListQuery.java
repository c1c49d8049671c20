/*
 * Builds one SQL text that lists Informix catalog entries matching a Find search, and maps each
 * result row to a DbObject2. buildQuery checks the SearchOptions flags in a fixed order, and for
 * each one that is set it appends a select built by the inherited buildSelect or
 * buildSelectWithFilters, joined to the rest with union. The local b_FirstQuery flag keeps a union
 * from being written before the first select. ConnectionProfile version checks choose the catalog
 * predicates for 9.0E and later. Every column list passed holds five entries, which readRow reads
 * back by position.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

/* This subclass builds the query that runs only against Informix
 * to list database objects that might be intended by the user from
 * a search entered in a Find field.
 */
public class InformixObjectListQuery extends MetadataQuery {
    /* Build one row of the object list. */
    @Override
    public DbObject2 readRow(ResultSet rs) throws SQLException {
        // Columns are read by position, so each column list in buildQuery must keep this order:
        // object name, type label, detail, second schema, owner; each value goes through the
        // inherited trim.
        String sName = trim(rs.getString(1));
        String sType = trim(rs.getString(2));
        String sDetail = trim(rs.getString(3));
        String sSchema2 = trim(rs.getString(4));
        String sSchema = trim(rs.getString(5));

        return new DbObject2( sName, sType, sDetail, sSchema2, sSchema );
    }

    @Override
    public String buildQuery( ConnectionProfile pf, SearchOptions opt ) {

        // Selects are appended one after another into a single statement whose parts are joined by
        // union, which in SQL also drops rows that are duplicated across parts.
        StringBuilder sql = new StringBuilder();

        // Stays true until the first select is appended, so the first part gets no leading union;
        // if no handled option is set the method returns an empty string.
        boolean b_FirstQuery = true;
//- database objects
        if( opt.isIncludeComments() ) {
//- TABLES
            if( opt.isIncludeTables() ) {
                // The object-name selects in this block run only when opt.isIncludeComments() is
                // true; tables are added when opt.isIncludeTables() is also true.
                if( !b_FirstQuery ) sql.append( "union\n" );
                // Tables carry the literal label TABLE, with empty detail and second-schema
                // values, and only SYSTABLES rows with TABTYPE 'T' or 'U' are kept.
                String[] columns = new String[] { "TABNAME", "'TABLE'", "''", "''", "OWNER" };
                String pre_filters = "FROM informix.SYSTABLES";

                // As default, we delete all info regarding to "objects" within the database
                // So we do not show the user tables whose TABID <= 99
                // If the user has selected "Include System Objects" we WILL SHOW them
                String filter = 
                    " (TABTYPE = 'T' OR TABTYPE = 'U') ";

                if( !opt.isIncludeChecks() )
                    filter += " AND TABID > 99 ";

                sql.append( buildSelect( opt, columns, pre_filters, filter ) );
                b_FirstQuery = false;
            }
//- VIEWS
            if( opt.isIncludeEntities() ) {
                // Views are gated by opt.isIncludeEntities() and come from sysviews joined to
                // systables on tabid, with the name and owner taken from systables.
                if( !b_FirstQuery ) sql.append( "union\n" );
                String[] columns = new String[] { "st.tabname", "'VIEW'", "''", "''", "st.owner" };
                String pre_filters = "FROM informix.sysviews sv, informix.systables st ";

                // As default, we delete all info regarding to "objects" within the database
                // So we do not show the user tables whose TABID <= 99
                // If the user has selected "Include System Objects" we WILL SHOW them
                String filter = 
                    " sv.tabid = st.tabid AND TABTYPE = 'V' ";

                if( !opt.isIncludeChecks() )
                    filter += " AND st.TABID > 99 ";

                sql.append( buildSelect( opt, columns, pre_filters, filter ) );
                b_FirstQuery = false;
            }
//- PROCEDURES
            if( opt.isIncludeForeignKeys() ) {
                // Procedures are listed when opt.isIncludeForeignKeys() is true.
                if( !b_FirstQuery ) sql.append( "union\n" );
                // Only where isInformixVersion(VERSION_GREATER_OR_EQUAL, VERSION_9_0_E) holds are sysprocedures rows
                // split by isproc. The other branch passes a null filter and labels every row
                // 'PROCEDURE'.
                if( pf.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_E ) ) {
					sql.append( buildSelect( opt, 
						new String[] { "PROCNAME", "'PROCEDURE'", "''", "''", "OWNER" },
						"FROM informix.sysprocedures ", 
						" isproc = 't' " ) );
                } else {
                    sql.append( buildSelect( opt, 
						new String[] { "PROCNAME", "'PROCEDURE'", "''", "''", "OWNER" },
						"FROM informix.sysprocedures ", 
						null ) );
                }
                b_FirstQuery = false;
            }

//- FUNCTIONS
            if( opt.isIncludeFunctions() ) {
                // Functions need the 9.0E-or-later isproc split; on older servers this block
                // appends nothing, and because the union is written inside the check, no trailing
                // union is left and b_FirstQuery stays unchanged.
                if( pf.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_E ) ) {
                    if( !b_FirstQuery ) sql.append( "union\n" );
                    sql.append( buildSelect( opt, 
					new String[] { "PROCNAME", "'FUNCTION'", "''", "''", "OWNER" },
					"FROM informix.sysprocedures ", 
					" isproc = 'f' ") );
                    b_FirstQuery = false;
                }
            }

//- SYNONYMS
            if( opt.isIncludeSynonyms() ) {
                // Synonyms are listed when opt.isIncludeSynonyms() is true, as two selects that
                // share one column list.
                if( !b_FirstQuery ) sql.append( "union\n" );
                String[] loop_columns = new String[] { "syn.tabname", "'SYNONYM'", "''", "''", "syn.OWNER" };
                String loop_pre_filters, loop_filters;

                // First part: SYSTABLES rows of type 'S' or 'P' whose SYSSYNTABLE entry has a
                // btabid that matches a second SYSTABLES row, aliased REFTAB.
                loop_pre_filters = "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP, informix.SYSTABLES REFTAB ";
                loop_filters = " SYN.tabid = SYNMAP.tabid "+
                               "AND SYNMAP.btabid = REFTAB.tabid ";

                loop_filters += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";

                sql.append( buildSelect(opt, loop_columns, loop_pre_filters, loop_filters) );

                // This union is unconditional because the first synonym select was just appended.
                sql.append( " union " );

                // Second part: synonym rows whose btabid is null, which the REFTAB join above
                // would drop.
                loop_pre_filters = "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP ";
                loop_filters = " SYN.tabid = SYNMAP.tabid "+
                               "AND SYNMAP.btabid IS NULL ";
                loop_filters += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";

                sql.append( buildSelect(opt,  loop_columns, loop_pre_filters, loop_filters) );

                b_FirstQuery = false;
            }
//- TYPES
            if( opt.isIncludeProcedures() ) {
                // Types from sysxtdtypes with mode D, B or C are listed when
                // opt.isIncludeProcedures() is true.
                if( !b_FirstQuery ) sql.append( "union\n" );
                sql.append( buildSelect( opt, 
				new String[] { "NAME", "'DATATYPE'", "''", "''", "OWNER" },
				"FROM informix.sysxtdtypes ", 
				" (mode = 'D' or mode = 'B' or mode = 'C') " ) );
                b_FirstQuery = false;
            }
        }

//- TABLE COLUMN
        if( opt.isWholeWord() ) {
            // Column names are searched when opt.isWholeWord() is true; table columns also need
            // opt.isIncludeTables(), and the owning table name is returned as detail.
            if( opt.isIncludeTables() ) {
                if( !b_FirstQuery ) sql.append( "union\n" );
                // Both branches produce the same columns and predicates and differ only in the
                // order of the joined tables and join terms.
                if( pf.isInformixVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_E ) ) {
                    String[] loop_columns = new String[] { "sc.colname", "'TABLE_COLUMN'", "st.tabname", "''", "st.OWNER" };
                    String pre_filters =
                        "from informix.syscolumns sc, informix.systables st ";
                    String filter = " sc.tabid = st.tabid "+
                              "AND (TABTYPE = 'T' OR TABTYPE = 'U') ";

                    if( !opt.isIncludeChecks() )
                        filter += " AND st.TABID > 99 ";

                    sql.append( buildSelect( opt, loop_columns, pre_filters, filter ) );
                } else {
                    String[] loop_columns = new String[] { "sc.colname", "'TABLE_COLUMN'", "st.tabname", "''", "st.OWNER" };
                    String pre_filters =
                        "from informix.systables st, informix.syscolumns sc ";
                    String filter = " st.tabid = sc.tabid "+

                              "AND (TABTYPE = 'T' OR TABTYPE = 'U') ";

                    if( !opt.isIncludeChecks() )
                        filter += " AND st.TABID > 99 ";

                    sql.append( buildSelect( opt, loop_columns, pre_filters, filter ) );
                }
                b_FirstQuery = false;
            }
//- VIEW COLUMN
            if( opt.isIncludeEntities() ) {
                if( !b_FirstQuery ) sql.append( "union\n" );
                // View columns need opt.isIncludeEntities(); sysviews, systables and syscolumns
                // are joined on tabid, keeping only rows with seqno 0 and TABTYPE 'V'.
                String[] loop_columns = new String[] { "sc.colname", "'VIEW_COLUMN'", "st.tabname", "''", "st.owner" };
                String pre_filters =
                    "FROM informix.sysviews sv, informix.systables st, informix.syscolumns sc ";
                String filter = " sv.tabid = st.tabid AND st.tabid = sc.tabid "+
                          "AND seqno = 0 ";
                filter += "AND TABTYPE = 'V' ";

                if( !opt.isIncludeChecks() )
                    filter += " AND st.TABID > 99 ";

                sql.append( buildSelect( opt, loop_columns, pre_filters, filter ) );
                b_FirstQuery = false;
            }
        }

        if( opt.isMatchAnywhere() ) {
        }

//- CONSTRAINTS
        if( opt.isQuoteIdentifiers() ) {
            // Constraint columns are listed when opt.isQuoteIdentifiers() is true, as four selects
            // for types P, R, C and U; the unions between them are unconditional because
            // buildConstraintQuery has a branch for each of these letters.
            if( !b_FirstQuery ) sql.append( "union\n" );
            sql.append( buildConstraintQuery( opt, "P" ) );
            sql.append( "union\n" );
            sql.append( buildConstraintQuery( opt, "R" ) );
            sql.append( "union\n" );
            sql.append( buildConstraintQuery( opt, "C" ) );
            sql.append( "union\n" );
            sql.append( buildConstraintQuery( opt, "U" ) );

            b_FirstQuery = false;
        }

//- PROCEDURE TEXT
        if( opt.isSearchDefinitions() ) {
            if( !b_FirstQuery ) sql.append( "union\n" );
            // On 9.0E and later only sysprocedures rows with isproc 't' are searched; the older
            // branch searches every procedure body. A matching body text row is returned as the
            // name, with the procedure name as detail.
            if( pf.isInformixVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_E ) ) {
                /* Search within single lines of the procedure body */
                String[] loop_columns = new String[] { "sb.DATA", "'PROCEDURE_CODE'", "PROCNAME", "''", "OWNER" };
                String pre_filters = "from informix.sysprocedures sp, informix.sysprocbody sb ";
                String filters = " sp.procid = sb.procid AND isproc = 't' and datakey = 'T' ";

                sql.append( buildSelect( opt, loop_columns, pre_filters, filters ));
                b_FirstQuery = false;

                /* Try to search across a boundary */
                if( !b_FirstQuery ) sql.append( "union\n" );
                // Pairs each body row sb with a sysprocbody row sd whose seqno is one higher, so
                // that text split across two consecutive rows can still match.
                pre_filters = "from informix.sysprocedures sp, informix.sysprocbody sb, informix.sysprocbody sd ";
                String extra_filters = " sp.procid = sb.procid AND sb.seqno + 1 = sd.seqno and isproc = 't' and sb.datakey = 'T' and sd.datakey = 'T' ";
                // For search text abc (length 3) this adds substr( sb.data, -3, 3 ) || substr(
                // sd.data, 1, 3 ) like '%abc%'; single quotes in the text are doubled, so o'k
                // becomes o''k.
                if( opt.isCaseSensitive() ) {
                    extra_filters += "and substr( sb.data, -" + opt.getText().length() + ", " + opt.getText().length()+ " ) || " +
                                         "substr( sd.data, 1, " + opt.getText().length() + " ) like '%" + opt.getText().replace( "'", "''" ) + "%'";
                } else {
                    // The case-insensitive form applies UPPER to the concatenated SQL text and
                    // toUpperCase to the search text in Java, so for abc the pattern becomes
                    // '%ABC%'.
                    extra_filters += "and UPPER(substr( sb.data, -" + opt.getText().length() + ", " + opt.getText().length()+ " ) || " +
                                         "substr( sd.data, 1, " + opt.getText().length() + " )) like '%" + opt.getText().toUpperCase().replace( "'", "''" ) + "%'";
                }

                // The boundary predicate is already in extra_filters, so buildSelectWithFilters is
                // called directly with the option values, a null argument and
                // opt.getObjectNames(), rather than through buildSelect.
                sql.append( buildSelectWithFilters( loop_columns,
                                                   opt.isCaseSensitive(), opt.getPrefix(), opt.getSuffix(), opt.getEscapeChar(), null, opt.getObjectNames(),
                                                   pre_filters, extra_filters ) );

                b_FirstQuery = false;

            } else {
                String[] loop_columns = new String[] { "DATA", "'PROCEDURE_CODE'", "PROCNAME", "''", "OWNER" };
                String pre_filters = "from informix.sysprocedures sp, informix.sysprocbody sb ";
                String filters = " sp.procid = sb.procid and datakey = 'T' ";

                sql.append( buildSelect( opt, loop_columns, pre_filters, filters ));
                b_FirstQuery = false;

                // Need to add an extra query to scan a line boundary
                if( opt.getText().length() > 0 ) {
                    // Reached only when the search text is non-empty; with empty text only the
                    // single-row body select above is used.
                    if( !b_FirstQuery ) sql.append( "union\n" );
                    pre_filters = "from informix.sysprocedures sp, informix.sysprocbody sb, informix.sysprocbody sd ";
                    filters = " sp.procid = sb.procid AND sb.seqno + 1 = sd.seqno and sb.datakey = 'T' and sd.datakey = 'T' ";
                    if( opt.isCaseSensitive() ) {
                        filters += "and substr( sb.data, -" + opt.getText().length() + ", " + opt.getText().length()+ " ) || " +
                                             "substr( sd.data, 1, " + opt.getText().length() + " ) like '%" + opt.getText().replace( "'", "''" ) + "%'";
                    } else {
                        filters += "and UPPER(substr( sb.data, -" + opt.getText().length() + ", " + opt.getText().length()+ " ) || " +
                                             "substr( sd.data, 1, " + opt.getText().length() + " )) like '%" + opt.getText().toUpperCase().replace( "'", "''" ) + "%'";
                    }
                    sql.append( buildSelectWithFilters( loop_columns,
                                                        opt.isCaseSensitive(), opt.getPrefix(), opt.getSuffix(), opt.getEscapeChar(), null, opt.getObjectNames(),
                                                        pre_filters, filters ) );

                    b_FirstQuery = false;
                }
            }
        }

//- VIEW TEXT
        if( opt.isSearchIndexes() ) {
            if( !b_FirstQuery ) sql.append( "union\n" );
            // View text is searched when opt.isSearchIndexes() is true: viewtext is matched and
            // returned as the name, with the view name as detail.
            String[] loop_columns = new String[] { "viewtext", "'VIEW_SOURCE'", "st.tabname", "''", "st.owner" };
            String pre_filters = "FROM informix.sysviews sv, informix.systables st ";
            String filters = " sv.tabid = st.tabid AND TABTYPE = 'V' ";

            // As default, we delete all info regarding to "objects" within the database
            // So we do not show the user tables whose TABID <= 99
            // If the user has selected "Include System Objects" we WILL SHOW them
            if( !opt.isIncludeChecks() )
                filters += " AND st.TABID > 99 ";

            sql.append( buildSelect( opt, loop_columns, pre_filters, filters ));
            b_FirstQuery = false;
        }

//- TRIGGER TEXT
        if( opt.isSearchData() ) {
            if( !b_FirstQuery ) sql.append( "union\n" );
            // Trigger text is searched when opt.isSearchData() is true; each row reports the
            // trigger name as detail, the table name as second schema and the owner from
            // systriggers.
            String[] loop_columns = new String[] {  "data", "'TRIGGER_SOURCE'", "trigname", "stab.tabname", "st.owner" };
            String pre_filters = "FROM informix.systriggers st, informix.systrigbody sb, informix.systables stab ";
            String filters = " st.trigid = sb.trigid and st.tabid = stab.tabid and datakey in ('D', 'A') ";

            sql.append( buildSelect( opt, loop_columns, pre_filters, filters ));
            b_FirstQuery = false;
        }

        return sql.toString();
    }


    /**
     * Builds one select listing columns that belong to constraints of the given type. P, R and U
     * share a query that reaches the columns through the constraint's index, C uses syschecks, and
     * any other type string yields an empty string. The constraint name is returned as detail and
     * the table name as second schema.
     */
    private static String buildConstraintQuery( SearchOptions opt,
                                                String constraintType ) {

        StringBuilder sql = new StringBuilder();
        String[] loop_columns;
        String loop_pre_filters;
        String loop_filters;

        if( constraintType.equals("P") || constraintType.equals("R") || constraintType.equals("U") ) {
            loop_columns = new String[] { "sc.colname", "'CONSTRAINT_COLUMN'", "so.constrname", "st.tabname", "st.owner" };
            loop_pre_filters =
                "from informix.systables st, informix.sysconstraints so, informix.sysindexes si, informix.syscolumns sc ";
            // A column matches when its colno equals any of si.part1 through si.part8, so only the
            // first eight index parts are checked.
            loop_filters =
                " st.tabid = so.tabid and so.idxname = si.idxname and sc.tabid = st.tabid " +
                "and (sc.colno = si.part1 or sc.colno = si.part2 or sc.colno = si.part3 " +
                     "or sc.colno = si.part4 or sc.colno = si.part5 or sc.colno = si.part6 " +
                     "or sc.colno = si.part7 or sc.colno = si.part8)";
            // The type letter goes straight into the SQL text; buildQuery, the only caller, passes
            // only fixed letters.
            loop_filters += " AND so.constrtype = '" + constraintType + "' ";
            sql.append( buildSelect( opt, loop_columns, loop_pre_filters, loop_filters ) );

        } else if( constraintType.equals("C") ) {
            // Check constraints report an empty column name, since the syschecks join gives no
            // column, and only syschecks rows of type 'T' are used.
            loop_columns = new String[] { "''", "'CONSTRAINT_COLUMN'", "so.constrname", "st.tabname", "st.owner" };
            loop_pre_filters = "from informix.systables st, informix.sysconstraints so, informix.syschecks sc ";
            loop_filters = " so.constrid = sc.constrid and "+
                           "sc.type = 'T' and "+
                           "st.tabid = so.tabid and "+
                           "so.constrtype = 'C' ";
            sql.append( buildSelect( opt, loop_columns, loop_pre_filters, loop_filters ) );
        }

        return sql.toString();
    }
}
