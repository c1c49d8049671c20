/*
 * Builds one SQL text that unions a five-column select for each requested kind of object or source
 * text over QSYS2 catalog views and SYSIBM.USER_DEFINED_TYPES. readRow turns each result row into
 * a DbObject2. Every branch selects a name or text, a type literal such as 'TABLE', two context
 * columns that are '' when unused, and a schema column. This keeps the branches union-compatible
 * and lets readRow read any row the same way. Which branches appear depends only on the
 * SearchOptions flags; cp is not read.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MetadataQueryBuilder
extends MetadataQuery
{

    public MetadataQueryBuilder()
    {
    }
    
    /**
     * Reads the five columns by position. The fourth column, such as the owning table for index
     * columns, goes to the oSchema argument, and the fifth, the *_SCHEMA column, goes to oCatalog.
     */
    public DbObject2 readRow( ResultSet rs)
    throws SQLException
    {
        String oName = rs.getString( 1);
        String oType = rs.getString( 2);
         String columnName = rs.getString( 3);
        String oSchema = rs.getString( 4);
        String oCatalog = rs.getString( 5);
        return new DbObject2( oName, oType, columnName, oSchema, oCatalog);
    }
    
    /**
     * Appends branches in a fixed order and writes " union " before each one except the first.
     * With no flag set the result is the empty string. Because UNION removes duplicate rows,
     * identical five-column rows from different branches appear once.
     */
    public String buildQuery( ConnectionProfile cp, SearchOptions so)
    {
        StringBuilder buf = new StringBuilder();
        
        boolean firstOne = true;
        // The object-name branches run only when isIncludeComments is true, each also gated by its
        // own flag. The later branches do not depend on this flag.
        if( so.isIncludeComments()) {
            if( so.isIncludeTables()) {
                // select the names of the tables
                if( !firstOne) {
                    buf.append( " union ");
                }
                // Example: with tables and views both requested, the text is the tables select,
                // then " union ", then the views select. TABLE_TYPE 'T' rows are labelled TABLE
                // and 'V' rows are labelled VIEW.
                buf.append( buildSelect( so, new String[] {"TABLE_NAME", "'TABLE'", "''", "''", "TABLE_SCHEMA"}, "from QSYS2.SYSTABLES ", " TABLE_TYPE = 'T' "));
                firstOne = false;
            }
            if( so.isIncludeEntities()) {
              // select the names of the views
                if( !firstOne) {
                    buf.append( " union ");
                }
                buf.append( buildSelect( so, new String[] {"TABLE_NAME", "'VIEW'", "''", "''", "TABLE_SCHEMA"}, "from QSYS2.SYSTABLES ", " TABLE_TYPE = 'V' "));
                firstOne = false;
            }
             // select the names of the procedures
            if( so.isIncludeForeignKeys()) {
                if( !firstOne) {
                    buf.append( " union ");
                }
                // The procedure select is gated by isIncludeForeignKeys, and the datatype select
                // further down is gated by isIncludeProcedures.
                buf.append( buildSelect( so, new String[] {"ROUTINE_NAME", "'PROCEDURE'", "''", "''", "ROUTINE_SCHEMA"}, "FROM QSYS2.SYSROUTINES ", " ROUTINE_TYPE = 'PROCEDURE' "));
                firstOne = false;
            }
            
            if( so.isIncludeFunctions()) {
                // select the names of functions
                if( !firstOne) {
                    buf.append( " union ");
                }

                buf.append( buildSelect( so, new String[] {"ROUTINE_NAME", "'FUNCTION'", "''", "''", "ROUTINE_SCHEMA"}, "FROM QSYS2.SYSROUTINES ", " ROUTINE_TYPE = 'FUNCTION' "));
                firstOne = false;
            }
            
            // Rows with TABLE_TYPE 'A' are labelled SYNONYM. This is the only name branch that
            // fills a context column, with BASE_TABLE_NAME.
            if( so.isIncludeSynonyms()) {
                if( !firstOne) {
                    buf.append( " union ");
                }
                
                // select the alias names
                buf.append( buildSelect( so, new String[] {"TABLE_NAME", "'SYNONYM'", "BASE_TABLE_NAME", "''", "TABLE_SCHEMA"}, "from QSYS2.SYSTABLES ", " TABLE_TYPE = 'A' "));
                firstOne = false;
            }
            
            // Sequences and user-defined types pass null as the where clause, selecting every row
            // of their view.
            if( so.isIncludeSequences()) {
                if( !firstOne) {
                    buf.append( " union ");
                }
                
                // select the sequence names
                buf.append( buildSelect( so, new String[] {"SEQUENCE_NAME" , "'SEQUENCE'", "''", "''", "SEQUENCE_SCHEMA"}, "from QSYS2.SYSSEQUENCES ", null));
                firstOne = false;
            }
            
            if( so.isIncludeProcedures()) {
                if( !firstOne) {
                    buf.append( " union ");
                }
                
                // types defined with CREATE TYPE statement
                 // select datatype names
                buf.append( buildSelect( so, new String[] {"USER_DEFINED_TYPE_NAME" , "'DATATYPE'", "''", "''", "USER_DEFINED_TYPE_SCHEMA"}, "from SYSIBM.USER_DEFINED_TYPES ", null));
                firstOne = false;
            }
        }
        
        // Index columns come from joining SYSKEYS to SYSINDEXES on index schema and name;
        // isMatchAnywhere gates this branch, and isQuoteIdentifiers gates the constraint-column
        // branch below.
        if( so.isMatchAnywhere()) {
            if( !firstOne) {
                buf.append( " union ");
            }
            // select names of index columns
            buf.append( buildSelect( so, new String[] {"col.COLUMN_NAME" , "'INDEX_COLUMN'", "col.INDEX_NAME", "ind.TABLE_NAME", "ind.TABLE_SCHEMA"}, "from QSYS2.SYSKEYS col, QSYS2.SYSINDEXES ind ", " col.INDEX_SCHEMA = ind.INDEX_SCHEMA and col.INDEX_NAME = ind.INDEX_NAME "));
            firstOne = false;
        }
        
        if( so.isQuoteIdentifiers()) {
            if( !firstOne) {
                buf.append( " union ");
            }
            // select names of defn columns
            buf.append( buildSelect( so, new String[] {"COLUMN_NAME" , "'CONSTRAINT_COLUMN'", "CONSTRAINT_NAME", "TABLE_NAME", "CONSTRAINT_SCHEMA"}, "from QSYS2.SYSCSTCOL ", null));
            firstOne = false;
        }
        
        // This flag adds two selects. The " union " between them is written unconditionally
        // because the first select has just been appended.
        if( so.isSearchColumns()) {
            if( !firstOne) {
                buf.append( " union ");
            }
            // select triggered update columns
            buf.append( buildSelect( so, new String[] {"TRIGGERED_UPDATE_COLUMNS" , "'TRIGGER_COLUMN'", "TRIGGER_NAME", "EVENT_OBJECT_TABLE", "EVENT_OBJECT_SCHEMA"}, "from QSYS2.SYSTRIGUPD ", null));
             buf.append( " union ");
            // select trigger columns
            buf.append( buildSelect( so, new String[] {"COLUMN_NAME" , "'TRIGGER_COLUMN'", "TRIGGER_NAME", "TABLE_NAME", "TABLE_SCHEMA"}, "from QSYS2.SYSTRIGCOL ", null));
            
            firstOne = false;
        }
        
        // Table columns need isWholeWord together with isIncludeTables, and view columns need
        // isWholeWord together with isIncludeEntities. Each joins SYSCOLUMNS to SYSTABLES on
        // schema and table name and filters by TABLE_TYPE.
        if( so.isWholeWord()) {
            if( so.isIncludeTables()) {
                if( !firstOne) {
                    buf.append( " union ");
                }
                // select table columns
                buf.append( buildSelect( so, new String[] {"col.COLUMN_NAME" , "'TABLE_COLUMN'", "tab.TABLE_NAME", "''", "tab.TABLE_SCHEMA"}, "from QSYS2.SYSCOLUMNS col, QSYS2.SYSTABLES tab ", "tab.TABLE_TYPE = 'T' and col.TABLE_SCHEMA = tab.TABLE_SCHEMA and col.TABLE_NAME = tab.TABLE_NAME "));
                firstOne = false;
            }
            if( so.isIncludeEntities()) {
                if( !firstOne) {
                    buf.append( " union ");
                }
                // select view columns
                buf.append( buildSelect( so, new String[] {"col.COLUMN_NAME" , "'VIEW_COLUMN'", "tab.TABLE_NAME", "''", "tab.TABLE_SCHEMA"}, "from QSYS2.SYSCOLUMNS col, QSYS2.SYSTABLES tab ", "tab.TABLE_TYPE = 'V' and col.TABLE_SCHEMA = tab.TABLE_SCHEMA and col.TABLE_NAME = tab.TABLE_NAME "));
                firstOne = false;
            }
        }
        
        // The source-text branches cast their definition column to VARCHAR so each yields a
        // character value in the union. Procedure source is gated by isSearchDefinitions, view
        // source by isSearchIndexes and trigger source by isSearchData.
        if( so.isSearchDefinitions()) {
            if( !firstOne) {
                buf.append( " union ");
            }
            // select procedure source
            buf.append( buildSelect( so, new String[] {"CAST(ROUTINE_DEFINITION AS VARCHAR(32000))" , "'PROCEDURE_CODE'", "ROUTINE_NAME", "''", "ROUTINE_SCHEMA"}, "FROM QSYS2.SYSROUTINES ", "ROUTINE_TYPE = 'PROCEDURE' AND ROUTINE_DEFINITION is not null "));
            firstOne = false;
        }
        
        if( so.isSearchIndexes()) {
            if( !firstOne) {
                buf.append( " union ");
            }
            // select view source
            buf.append( buildSelect( so, new String[] {"CAST(VIEW_DEFINITION AS VARCHAR(10000))"  , "'VIEW_SOURCE'", "TABLE_NAME", "''", "TABLE_SCHEMA"}, "from QSYS2.SYSVIEWS ", null));
            firstOne = false;
        }
        
        if( so.isSearchData()) {
            if( !firstOne) {
                buf.append( " union ");
            }
            // select trigger source
            buf.append( buildSelect( so, new String[] {"CAST(ACTION_STATEMENT AS VARCHAR(32000))" , "'TRIGGER_SOURCE'", "TRIGGER_NAME", "''", "TRIGGER_SCHEMA"}, "FROM QSYS2.SYSTRIGGERS ", null));
            firstOne = false;
        }
        
        return buf.toString();
    }
}
