/*
 * Reads a table's column definitions and table-level options from the system catalog of the
 * database a ConnectionProfile names, and packs them into a TableInfo2 holding TableColumn2
 * objects. readColumns and readColumnsChecked fill in defaults and reach readColumnsFor, which
 * runs one dialect branch: it builds a catalog query with names passed through escapeQuote, turns
 * each row into a TableColumn2 and records table-level values on the shared TableInfo2, returning
 * null when no row came back. loadTableOptions and loadTableOptionsFor then take that TableInfo2,
 * query by its _name, _schema and _database, and fill ti.details with a TableOptions. The Sybase
 * ASE and isNCluster option branches reuse values readColumnsFor stored, so columns must be read
 * first. Every SQLException is caught inside its branch: some branches log it, some discard the
 * result, others keep what was read.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 데이터베이스 테이블의 컬럼 정보와 테이블 옵션을 DBMS 별 카탈로그에서 읽어들이는 유틸리티  <br>
 */
public final class ColumnReader extends ManagerHolder {

    /**
     * 지정된 테이블의 컬럼 정보를 읽는다. 읽은 컬럼이 없으면 null 을 반환한다.
     */
    public static  TableInfo2 readColumns(ConnectionProfile dialect, Connection connection, String database, String owner, String obj, boolean bOverloadMode) {
        // Uses the plain defaults: no database switch before querying and case-insensitive name
        // matching. Whether Oracle reads the DBA_ or ALL_ views is left to readColumnsChecked.
        return readColumnsChecked(dialect, connection, database, owner, obj, bOverloadMode, false, false);
    }

    /**
     * Same as readColumnsFor except that readDba is derived from the profile rather than passed
     * in, so callers that do not choose a dictionary view prefix themselves come through here.
     */
    public static  TableInfo2 readColumnsChecked(ConnectionProfile dialect, Connection connection, String database, String owner, String obj, boolean bOverloadMode, boolean checkCatalog, boolean lowerCaseExactMatch) {
        // Only an Oracle profile whose property.usedba setting is true reads the DBA_ views. For
        // every other dialect readDba is false, and it would be ignored anyway, since only the
        // Oracle branch looks at it.
        boolean readDba = dialect.isOracle() && dialect.getPropertyBool("property.usedba", false);
        return readColumnsFor(dialect, connection, database, owner, obj, bOverloadMode, checkCatalog, lowerCaseExactMatch, readDba);
    }

    /**
     * Dispatches on the dialect; at most one branch runs, and a dialect with no branch reads
     * nothing and gets null. bOverloadMode drops the owner filter in the DB2 LUW, SQL Server,
     * Oracle, Sybase and Informix queries, so every table of that name matches. checkCatalog
     * switches the connection's current database first where a branch supports it.
     * lowerCaseExactMatch compares names exactly as given, and only the DB2, Oracle and Derby
     * branches honour it. readDba picks DBA_ over ALL_ views for Oracle.
     */
    public static  TableInfo2 readColumnsFor(ConnectionProfile dialect, Connection connection, String database, String owner, String obj,
            boolean bOverloadMode, boolean checkCatalog, boolean lowerCaseExactMatch, boolean readDba) {
        // q closes each quoted literal. The value between the quotes goes through escapeQuote, so
        // an embedded apostrophe is doubled: a table MY'TAB is written as 'MY''TAB'.
        String q = "'";
        ResultSet rset = null;
        Statement stmt = null;
        // ti starts with the caller's names. Most branches overwrite _name and _schema from the
        // catalog rows, so the result carries the catalog's spelling rather than the caller's.
        TableInfo2 ti = new TableInfo2(database, owner, obj);
        // nrows counts result rows in whichever branch runs. A zero at the end turns the result
        // into null, and the Sybase ASE branch also uses nrows == 1 to read table-level values
        // only once.
        int nrows = 0;
        // origObj keeps the name before it is upper-cased below. The exact-match paths need this
        // spelling, while branches that use obj see the upper-cased form on case-insensitive
        // profiles.
        String origObj = obj;

        if ( dialect.isCaseSensitive() == false ) {
            // From here on obj is upper-case for case-insensitive profiles. Any branch that builds
            // its query from obj, such as the MySQL or PostgreSQL ones, then compares against
            // ORDERS even when the caller passed orders.
            obj = obj.toUpperCase();
        }

        // DB2 LUW: one query joins SYSCAT.COLUMNS with the identity sequence, any column check
        // constraint and the table row. Each result row therefore carries both column and table
        // data.
        if ( dialect.isDb2Luw() ) {
            try {
                stmt = connection.createStatement();
				// DB2 UDB용
                String mDB2LUW97 = "";

                // Profiles at or below VERSION_7_0 get a query with an empty COL_COMPRESS column,
                // and their sequence dependency is matched with bname and dname swapped. Otherwise
                // both forms select the same 21 columns in the same order, which the row loop
                // reads by position.
                if (dialect.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0)) {
                    mDB2LUW97 += "SELECT COL.COLNAME, COL.TYPENAME, COL.LENGTH, COL.SCALE, COL.DEFAULT, COL.NULLS, COL.IDENTITY, COL.GENERATED, IDENT.INCREMENT, IDENT.START, IDENT.CACHE, CHK.TEXT, COL.TABNAME, COL.TABSCHEMA, COL.REMARKS AS COLREMARKS, TABS.REMARKS AS TABREMARKS, COL.CODEPAGE, COL.LOGGED, COL.COMPACT, '' as COL_COMPRESS, TABS.TYPE ";
                    mDB2LUW97 += "from (((SYSCAT.COLUMNS col left join ";
                    mDB2LUW97 += "( ";
                    mDB2LUW97 += "select seq.seqname, seq.seqschema, seq.INCREMENT, seq.start, dep.bname as tablename, dep.dschema as schemaname, seq.cache ";
                    mDB2LUW97 += "from sysibm.syssequences seq, sysibm.SYSDEPENDENCIES dep ";
                    mDB2LUW97 += "where seq.seqname = dep.DNAME and seq.SEQSCHEMA = dep.BSCHEMA and dep.dtype = 'Q' and dep.btype = 'T' ";
                    mDB2LUW97 += ") as ident ON col.tabname = ident.tablename and col.tabschema = ident.schemaname) left join  ";
                    mDB2LUW97 += "( ";

                    // The check-constraint subquery is limited to this table and schema. With
                    // lowerCaseExactMatch the caller's spelling is compared as is; otherwise both
                    // sides are upper-cased, so case differences do not matter.
                    if (lowerCaseExactMatch) {
                        mDB2LUW97 += "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND TABNAME = '" + escapeQuote(origObj) + "' AND TABSCHEMA = '" + escapeQuote(owner) + "' ";
                    } else {
                        mDB2LUW97 += "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND UPPER(TABNAME) = '" + escapeQuote(obj.toUpperCase()) + "' AND UPPER(TABSCHEMA) = '" + escapeQuote(owner.toUpperCase()) + "' ";
                    }
                    mDB2LUW97 += ") as colchk ON col.TABNAME = colchk.TABNAME and col.TABSCHEMA = colchk.TABSCHEMA and col.COLNAME = colchk.COLNAME) left join ";
                    mDB2LUW97 += "( ";
                    mDB2LUW97 += "select * from SYSCAT.CHECKS ";
                    mDB2LUW97 += ") as chk ON colchk.CONSTNAME = chk.CONSTNAME) LEFT JOIN SYSCAT.TABLES tabs on col.TABNAME = tabs.TABNAME and col.TABSCHEMA = tabs.TABSCHEMA ";

                    // The outer table filter makes the same exact-or-upper choice, using origObj
                    // for the exact form.
                    if (lowerCaseExactMatch) {
                        mDB2LUW97 += "where COL.TABNAME = '" + escapeQuote(origObj) + q + " ";
                    } else {
                        mDB2LUW97 += "where UPPER(COL.TABNAME) = '" + escapeQuote(obj.toUpperCase()) + q + " ";
                    }
                } else {
                    mDB2LUW97 += "SELECT COL.COLNAME, COL.TYPENAME, COL.LENGTH, COL.SCALE, COL.DEFAULT, COL.NULLS, COL.IDENTITY, COL.GENERATED, IDENT.INCREMENT, IDENT.START, IDENT.CACHE, CHK.TEXT, COL.TABNAME, COL.TABSCHEMA, COL.REMARKS AS COLREMARKS, TABS.REMARKS AS TABREMARKS, COL.CODEPAGE, COL.LOGGED, COL.COMPACT, COL.COMPRESS as COL_COMPRESS, TABS.TYPE ";
                    mDB2LUW97 += "from (((SYSCAT.COLUMNS col left join ";
                    mDB2LUW97 += "( ";
                    mDB2LUW97 += "select seq.seqname, seq.seqschema, seq.INCREMENT, seq.start, dep.dname as tablename, dep.dschema as schemaname, seq.cache ";
                    mDB2LUW97 += "from sysibm.syssequences seq, sysibm.SYSDEPENDENCIES dep ";
                    mDB2LUW97 += "where seq.seqname = dep.bNAME and seq.SEQSCHEMA = dep.DSCHEMA and dep.btype = 'Q' and dep.dtype = 'T' ";
                    mDB2LUW97 += ") as ident ON col.tabname = ident.tablename and col.tabschema = ident.schemaname) left join  ";
                    mDB2LUW97 += "( ";

                    if (lowerCaseExactMatch) {
                        mDB2LUW97 += "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND TABNAME = '" + escapeQuote(origObj) + "' AND TABSCHEMA = '" + escapeQuote(owner) + "' ";
                    } else {
                        mDB2LUW97 += "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND UPPER(TABNAME) = '" + escapeQuote(obj.toUpperCase()) + "' AND UPPER(TABSCHEMA) = '" + escapeQuote(owner.toUpperCase()) + "' ";
                    }
                    mDB2LUW97 += ") as colchk ON col.TABNAME = colchk.TABNAME and col.TABSCHEMA = colchk.TABSCHEMA and col.COLNAME = colchk.COLNAME) left join ";
                    mDB2LUW97 += "( ";
                    mDB2LUW97 += "select * from SYSCAT.CHECKS ";
                    mDB2LUW97 += ") as chk ON colchk.CONSTNAME = chk.CONSTNAME) LEFT JOIN SYSCAT.TABLES tabs on col.TABNAME = tabs.TABNAME and col.TABSCHEMA = tabs.TABSCHEMA ";
                    if (lowerCaseExactMatch) {
                        mDB2LUW97 += "where COL.TABNAME = '" + escapeQuote(origObj) + q + " ";
                    } else {
                        mDB2LUW97 += "where UPPER(COL.TABNAME) = '" + escapeQuote(obj.toUpperCase()) + q + " ";
                    }
                }
                // Without overload mode the schema must match too. In overload mode, tables of
                // this name in every schema are returned together, and the column rows of all of
                // them end up in one TableInfo2.
                if (!bOverloadMode) {
                    if (lowerCaseExactMatch) {
                        mDB2LUW97 += "AND COL.TABSCHEMA = '" + escapeQuote(owner) + q + " ";
                    } else {
                        mDB2LUW97 += "AND UPPER(COL.TABSCHEMA) = '" + escapeQuote(owner.toUpperCase()) + q + " ";
                    }
                }
                // COLNO keeps the columns in table order, which is the order addColumn receives
                // them.
                mDB2LUW97 += "ORDER BY COL.COLNO";
                rset = stmt.executeQuery(mDB2LUW97);

                while (rset.next() == true) {
                    nrows++;
                    String columnName = rset.getString(1);
                    String typeName = rset.getString(2);
                    String length = rset.getString(3);
                    String precision = "";
                    String scale = rset.getString(4).trim();
                    String dfltVal = rset.getString(5);
                    String nullable = rset.getString(6);
                    String id = rset.getString(7);
                    String generated = rset.getString(8);
                    String incrVal = rset.getString(9);
                    String startVal = rset.getString(10);
                    String cacheVal = rset.getString(11);
                    String fullCheckText = rset.getString(12);
                    String tableName = rset.getString(13);
                    String schemaName = rset.getString(14);
                    String colRemarks = rset.getString(15);
                    String tabRemarks = rset.getString(16);
                    int    columnCodePage = rset.getInt(17);
                    String logged = rset.getString(18);
                    String compact = rset.getString(19);
                    String compress = rset.getString(20);
                    String tableType = rset.getString(21);
                    // Each row rewrites the table name and schema with the trimmed catalog values,
                    // so in overload mode the last row decides which schema ti reports.
                    ti._name = tableName.trim();
                    ti._schema = schemaName.trim();

                    // 체크 조건 텍스트에서 '=' 다음 부분만 남긴다.
                    if (fullCheckText != null) {
                        // Keeps everything after the first '=' of the check text: "STATUS = 'A'"
                        // becomes "'A'". Text with no '=' becomes an empty string, not null.
                        StringBuilder tmp = new StringBuilder();
                        boolean bStart = false;
                        for (int i=0; i< fullCheckText.length(); i++) {
                            char ch = fullCheckText.charAt(i);
                            if (bStart == false) {
                                if (ch == '=') {
                                    bStart = true;
                                }
                            } else {
                                tmp.append(ch);
                            }
                        }
                        fullCheckText = tmp.toString().trim();
                    }

                    // The one-letter GENERATED codes become words: A becomes ALWAYS and D becomes
                    // DEFAULT. Any other value, including a blank, is passed on unchanged.
                    if (generated != null) {
                        if (generated.equals("A")) {
                            generated = "ALWAYS";
                        } else if (generated.equals("D")) {
                            generated = "DEFAULT";
                        }
                    }

                    // DECIMAL 타입은 길이값 대신 정밀도 값에 넣는다.
                    if ( typeName.equalsIgnoreCase("DECIMAL") ) {
                        // For DECIMAL, the catalog LENGTH is the precision, so it moves to
                        // precision and length is cleared. DECIMAL(9,2) arrives as length 9, scale
                        // 2 and leaves as precision 9, scale 2.
                        precision = length;
                        length = "";
                    }

                    // findTypeInfo can give null for an unknown type name, which is why the
                    // code-page test below checks typeInfo first.
                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, typeName, null);
                    // Positional arguments after nullable: the default value, an empty slot, then
                    // generation mode, identity flag, start, increment, cache and the trimmed
                    // check text, all as strings.
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, dfltVal, "", generated, id, startVal, incrVal, cacheVal, fullCheckText);

                    if (typeInfo != null) {
                        // A string-typed column whose CODEPAGE is 0 is marked through rowVersion.
                        // Columns of any other type, or of an unknown type, keep the default.
                        if ((typeInfo.dataType == DataTypeInfo.STRING) && (columnCodePage == 0)) {
                            columnDefinition.rowVersion = true;
                        }
                    }

                    // LOGGED and COMPACT are stored trimmed in cycleFlag and orderFlag. A null
                    // catalog value leaves the field at its default.
                    if (logged != null) {
                        columnDefinition.cycleFlag = logged.trim();
                    }
                    if (compact != null) {
                        columnDefinition.orderFlag = compact.trim();
                    }
                    // COMPRESS is S or O on newer catalogs and the empty literal on VERSION_7_0 or
                    // older. Only S and O change selfReference; anything else leaves it untouched.
                    if (compress != null) {
                        if (compress.equalsIgnoreCase("S")) {
                            columnDefinition.selfReference = true;
                        } else if (compress.equalsIgnoreCase("O")) {
                            columnDefinition.selfReference = false;
                        }
                    }
                    // TABS.TYPE G sets ti.flags to 1; other table types leave flags as they were.
                    if (tableType.equals("G")) {
                        ti.flags = 1;
                    }
                    // Column remarks go to extraOption. The table remarks are written again on
                    // every row, so the last row's value stays.
                    columnDefinition.extraOption = colRemarks;
                    ti.addColumn(columnDefinition);
                    ti.comment = tabRemarks;
                }
            } catch (SQLException ex) {
            } finally {
                // Closed in finally, so the statement is released whether the loop finished or an
                // SQLException was swallowed. Rows added before a failure remain in ti.
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isDb2iSeries() ) {
            // DB2 for IBM i: columns come from QSYS2.SYSCOLUMNS joined to QSYS2.SYSTABLES for the
            // table text. The query always filters by both table and schema, so bOverloadMode has
            // no effect here.
            try {
                stmt = connection.createStatement();

                String mDB2Query = "select SC.COLUMN_NAME, SC.DATA_TYPE, SC.LENGTH, SC.NUMERIC_PRECISION, SC.NUMERIC_PRECISION_RADIX, SC.DATETIME_PRECISION, SC.NUMERIC_SCALE, SC.COLUMN_DEFAULT, SC.IS_NULLABLE, ";
                mDB2Query += "SC.USER_DEFINED_TYPE_SCHEMA, SC.USER_DEFINED_TYPE_NAME, ";
                mDB2Query += "SC.IS_IDENTITY, SC.IDENTITY_GENERATION, SC.IDENTITY_START, SC.IDENTITY_INCREMENT, SC.IDENTITY_MINIMUM, SC.IDENTITY_MAXIMUM, SC.IDENTITY_CYCLE, SC.IDENTITY_CACHE, SC.IDENTITY_ORDER, ";
                mDB2Query += "SC.TABLE_NAME, SC.TABLE_SCHEMA, SC.COLUMN_TEXT, ST.TABLE_TEXT ";
                mDB2Query += "from QSYS2.SYSCOLUMNS SC, QSYS2.SYSTABLES ST ";
                mDB2Query += "where SC.TABLE_NAME = ST.TABLE_NAME AND SC.TABLE_SCHEMA = ST.TABLE_SCHEMA ";
                // The exact-match form compares both table and schema as given; the other form
                // upper-cases both sides.
                if (lowerCaseExactMatch) {
                    // This exact-match form uses origObj, which keeps the caller's spelling.
                    mDB2Query += "AND SC.TABLE_NAME = '"+escapeQuote(origObj)+q+" AND SC.TABLE_SCHEMA = '"+escapeQuote(owner)+q+" ";
                } else {
                    mDB2Query += "AND UPPER(SC.TABLE_NAME) = '"+escapeQuote(obj.toUpperCase())+q+" AND UPPER(SC.TABLE_SCHEMA) = '"+escapeQuote(owner.toUpperCase())+q+" ";
                }
                // ORDINAL_POSITION gives the table's column order.
                mDB2Query += "order by SC.ORDINAL_POSITION ";

                rset = stmt.executeQuery(mDB2Query);

                while (rset.next() == true) {
                    nrows++;
                    String columnName = rset.getString(1).trim();
                    String typeName = rset.getString(2).trim();
                    String length = rset.getString(3);
                    String precision = "";

                    // Date and time types never get a length. For the other types
                    // NUMERIC_PRECISION is read, and when it is present the length is dropped in
                    // its favour: a DECIMAL column ends with precision 9 and an empty length,
                    // while a VARCHAR with no precision keeps its LENGTH.
                    if ( typeName != null ) {
                        // TIME, TIMESTAMP, DATE 타입은 길이를 비운다.
                        if ( !typeName.equalsIgnoreCase("time")
                                && !typeName.equalsIgnoreCase("timestamp")
                                && !typeName.equalsIgnoreCase("timestmp")
                                && !typeName.equalsIgnoreCase("date") ) {
                            precision = rset.getString(4);
                            rset.getInt(5);

                            if ( precision != null && precision.length() > 0 ) {
                                length = "";
                            }
                        } else {
                            length = "";
                        }
                    }

                    String scale = rset.getString(7);
                    String columnDef = rset.getString(8);
                    String nullable = rset.getString(9);
                    rset.getString(10);
                    rset.getString(11);
                    String id = rset.getString(12);
                    String identityGeneration = rset.getString(13);
                    String identityStart = rset.getString(14);
                    String incrementValue = rset.getString(15);
                    String identityMinValue = rset.getString(16);
                    String identityMaxValue = rset.getString(17);
                    String identityCycle = rset.getString(18);
                    String identityCache = rset.getString(19);
                    String identityOrder = rset.getString(20);
                    String tableName = rset.getString(21);
                    String schemaName = rset.getString(22);
                    String colTxt = rset.getString(23);
                    String tableComment = rset.getString(24);

                    // Short catalog type names are expanded: TIMESTMP, VARG, CHAR and VARBIN
                    // become TIMESTAMP, VARGRAPHIC, CHARACTER and VARBINARY. The date and time
                    // test above already ran on the short name.
                    if ( typeName.equalsIgnoreCase("TIMESTMP") ) {
                        typeName = "TIMESTAMP";
                    }
                    else if ( typeName.equalsIgnoreCase("VARG") ) {
                        typeName = "VARGRAPHIC";
                    }
                    else if ( typeName.equalsIgnoreCase("CHAR") ) {
                        typeName = "CHARACTER";
                    }
                    else if ( typeName.equalsIgnoreCase("VARBIN") ) {
                        typeName = "VARBINARY";
                    }

                    // Unlike the LUW branch, these names are stored untrimmed.
                    ti._name = tableName;
                    ti._schema = schemaName;

                    // BY DEFAULT is shortened to DEFAULT, matching the value the LUW branch
                    // produces from its one-letter code; ALWAYS stays ALWAYS.
                    if (identityGeneration != null) {
                        if (identityGeneration.equals("ALWAYS")) {
                            identityGeneration = "ALWAYS";
                        } else if (identityGeneration.equals("BY DEFAULT")) {
                            identityGeneration = "DEFAULT";
                        }
                    }

                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, typeName, null);
                    // No check text is passed here. Identity start, increment and cache fill the
                    // same slots as in the LUW branch, while the minimum, maximum, cycle and order
                    // values go to their own fields below.
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, columnDef, "", identityGeneration, id, identityStart, incrementValue, identityCache, null);
                    columnDefinition.identityMinValue = identityMinValue;
                    columnDefinition.identityMaxValue = identityMaxValue;
                    columnDefinition.identityCycle = identityCycle;
                    columnDefinition.identityOrder = identityOrder;
                    // Column text fills extraOption. The table text fills comment and is again
                    // rewritten on every row.
                    columnDefinition.extraOption = colTxt;
                    ti.addColumn(columnDefinition);
                    ti.comment = tableComment;
                }
            } catch (SQLException ex) {
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isSqlServer() ) {
            // usedMap records column names already added, so a name seen a second time is skipped
            // further down.
            HashMap usedMap = new HashMap();
            // An empty owner means dbo. ti._schema is updated as well, so later option lookups use
            // the same schema.
            if ( owner.length() < 1 ) {
                owner = "dbo";
                ti._schema = owner;
            }

            String userSysName;
            // From VERSION_9_0_C the owner is resolved with schema_name(), before that with
            // user_name(). The same function is used for the owner filter and for the rule schema.
            if ( dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C) ) {
            	userSysName = "schema_name";
            } else {
            	userSysName = "user_name";
            }

            try {
                stmt = connection.createStatement();

                String mMSSQL = "select columntab.name column_name, objecttab.name tablename, usertab.name username, "; 
                mMSSQL += "'Type' = type_name(columntab.xusertype), "; 
                mMSSQL += "'Length' = convert(int, length), "; 
                mMSSQL += "'Prec' = columntab.xprec, "; 
                // Scale is returned only for the numeric type names in the list, as a char(5), and
                // as five spaces otherwise. The spaces are trimmed to an empty string before use.
                // The charindex test matches substrings, so int also matches through tinyint and
                // smallint.
                mMSSQL += "'Scale' = case when charindex(type_name(columntab.xtype), N'tinyint,smallint,decimal,int,real,money,float,numeric,smallmoney') > 0 "; 
                	mMSSQL += "then convert(char(5),OdbcScale(columntab.xtype,columntab.xscale)) "; 
                	mMSSQL += "else '     ' end, "; 
                mMSSQL += "'Nullable' = case when isnullable = 0 then 'N' else 'Y' end, "; 
                mMSSQL += "'Identity' = case when ( columntab.status & 0x80 ) = 0x80 then 'Y' else 'N' end, "; 
                mMSSQL += "'IdenSeed' = case when ( columntab.status & 0x80 ) = 0x80 then IDENT_SEED('[' + usertab.name + '].[' + objecttab.name + ']') else null end, "; 
                mMSSQL += "'IdenInc' = case when ( columntab.status & 0x80 ) = 0x80 then IDENT_INCR('[' + usertab.name + '].[' + objecttab.name + ']') else null end, "; 
                // defaultText.text is the first chunk (colid 1) of the default's source from
                // syscomments. The following columns give the rowguid property and the name of a
                // default object whose parent is this table. When the default is not a default
                // constraint, they also give its owner and name.
                mMSSQL += "defaultText.text, 'IsRowGuidCol' = ColumnProperty(objecttab.id, columntab.name, N'IsRowGuidCol'), defaultName.name, "; 
                mMSSQL += "case when (columntab.cdefault = 0) then null when (OBJECTPROPERTY(columntab.cdefault, N'IsDefaultCnst') <> 0) then null else user_name(d.uid) end, "; 
                mMSSQL += "case when (columntab.cdefault = 0) then null when (OBJECTPROPERTY(columntab.cdefault, N'IsDefaultCnst') <> 0) then null else d.name end, "; 
                mMSSQL += "type_name(columntab.xtype), colexpr.text as columnexpr ";
                
                // 컬럼의 collation 과 데이터베이스 기본 collation 을 함께 읽는다.
                if ( dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_B) ) {
                	// From VERSION_9_0_B the column collation is read next to the database default
                	// from DATABASEPROPERTYEX. Older servers get two empty columns, so the
                	// positions after them stay the same.
                	mMSSQL += ", columntab.collation, DATABASEPROPERTYEX(N'" + escapeQuote(database) + "', 'Collation') ";
                } else {
                	mMSSQL += ", '' as collation, '' as defcollation ";
                }
                
                // Columns 21 to 23: the not-for-replication property, and the schema and name of a
                // rule bound to the column, if any.
                mMSSQL += ", 'IsNotForRepl' = ColumnProperty(objecttab.id, columntab.name, N'IsIdNotForRepl'), "+userSysName+"(ru.uid) as ruleschema, ru.name as rulename ";
                
                // The old-style system tables are used throughout. Computed-column text comes from
                // syscomments, matched on the column's colid.
                mMSSQL += "from (((dbo.syscolumns columntab left join dbo.sysobjects objecttab on columntab.id = objecttab.id) "; 
                mMSSQL += "left join dbo.sysusers usertab on objecttab.uid = usertab.uid) "; 
                mMSSQL += "left join dbo.syscomments defaultText on (columntab.cdefault = defaultText.id and defaultText.colid = 1) "; 
                mMSSQL += "left join dbo.sysobjects defaultName on defaultName.id = columntab.cdefault and objecttab.id = defaultName.parent_obj ) "; 
                mMSSQL += "left outer join dbo.sysobjects d on d.id = columntab.cdefault ";
                mMSSQL += "left join dbo.syscomments colexpr on(columntab.iscomputed = 1 and columntab.id = colexpr.id and columntab.colid = colexpr.number) ";
                mMSSQL += "left join dbo.sysobjects ru on(columntab.domain = ru.id AND ru.xtype = 'R') ";
                
                // Object types U, S, V, IF, TF, FT and IT are accepted. The name is compared
                // exactly on case-sensitive profiles and upper-cased on both sides otherwise.
                if (dialect.isCaseSensitive()) {
                    mMSSQL += "where (objecttab.xtype = 'U' or objecttab.xtype = 'S' or objecttab.xtype = 'V' or objecttab.xtype = 'IF' or objecttab.xtype = 'TF' or objecttab.xtype = 'FT' or objecttab.xtype = 'IT') and objecttab.name = N"+q+escapeQuote(obj)+q+" ";
                } else {
                    mMSSQL += "where (objecttab.xtype = 'U' or objecttab.xtype = 'S' or objecttab.xtype = 'V' or objecttab.xtype = 'IF' or objecttab.xtype = 'TF' or objecttab.xtype = 'FT' or objecttab.xtype = 'IT') and UPPER(objecttab.name) = N"+q+escapeQuote(obj.toUpperCase())+q+" ";
                }
                // In overload mode the owner filter is dropped. Columns of same-named objects in
                // other schemas then arrive as well, and usedMap keeps only the first row for each
                // column name.
                if (!bOverloadMode) {
                    if (dialect.isCaseSensitive()) {
                        mMSSQL += "AND "+userSysName+"(objecttab.uid) = N"+q+escapeQuote(owner)+q+" ";
                    } else {
                        mMSSQL += "AND UPPER("+userSysName+"(objecttab.uid)) = N"+q+escapeQuote(owner.toUpperCase())+q+" ";
                    }
                }
                // Rows for which ColumnProperty returns NULL are excluded from the result.
                mMSSQL += " and ColumnProperty(objecttab.id, columntab.name, N'IsRowGuidCol') is not null ";
                mMSSQL += "order by columntab.colid ";

                // The USE runs on the same statement before the query, so the catalog query sees
                // the requested database. The connection stays in that database afterwards.
                if ( checkCatalog == true ) {
                    String cmd = "USE "+dialect.quoteIdentifier(database);

                    stmt.execute(cmd);
                }

                rset = stmt.executeQuery(mMSSQL);                
				
                while (rset.next() == true) {
                    nrows++;
                    String columnName = rset.getString(1);
                    // Column 4 is the declared type (from xusertype) and column 17 the underlying
                    // system type (from xtype). The two differ only for user-defined types.
                    String typeName = rset.getString(4);
                    String length = rset.getString(5);
                    String precision = rset.getString(6);
                    String scale = rset.getString(7);
                    String nullable = rset.getString(8);
                    String id = rset.getString(9);
                    String seed = rset.getString(10);
                    String incrVal = rset.getString(11);
                    String fullCheckText = rset.getString(12);
                    int    isRowGuidCol = rset.getInt(13);
                    String defaultName = rset.getString(14);
                    String defaultOwner = rset.getString(15);
                    String defaultObject = rset.getString(16);
                    String sTypeName = rset.getString(17);
                    String calcColText = rset.getString(18);
                    String collation = null;
                    // On newer servers the collation is kept only when it differs from the
                    // database default. A column in Latin1_General_CI_AS inside a database whose
                    // default is also Latin1_General_CI_AS gets null. Older servers always leave
                    // it null.
                    if ( dialect.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_B) ) {
                    	String pfcollation = rset.getString(19);
                    	String defcollation = rset.getString(20);
                    	if ( pfcollation != null && (defcollation == null || pfcollation.equals(defcollation) == false) ) {
                    		collation = pfcollation;
                    	}
                    }
                    // Column 21 is read as a boolean, so a NULL from ColumnProperty reads as
                    // false.
                    boolean bIsNotForRepl = rset.getBoolean(21);
                    String ruleBindUser = rset.getString(22);
                    String ruleBindName = rset.getString(23);
                    boolean calculated = false;

                    // A non-empty expression text from syscomments marks a computed column.
                    if (calcColText!=null && calcColText.length() >0) {
                        calculated = true;
                    }

                    if ( sTypeName == null ) {
                        sTypeName = "";
                    }
                    // baseType keeps the system type for the type lookup, since sTypeName may be
                    // replaced below by a computed expression or a user type name.
                    String baseType = sTypeName;
                    if ( scale != null ) {
                        scale = scale.trim();
                    }

                    // Looked up before anything is added. A row whose column name an earlier row
                    // already used is therefore skipped at the end.
                    String prevUsedName = (String)usedMap.get(columnName);

                    if ( calculated == true ) {
	                	// A computed column's type text becomes "AS " plus its expression, such as
	                	// "AS ([qty]*[price])", and all size values are cleared.
	                	sTypeName = "AS "+calcColText;
	                    length = "";
	                    precision = "";
	                    scale = "";
                    } else if ( typeName != null && !typeName.trim().equals(sTypeName.trim()) ) {
                        // For a user-defined type, the declared type name is shown and sizes are
                        // cleared, so only the type name is carried.
                        sTypeName = typeName.trim();
                        length = "";
                        precision = "";
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("char")) {
                        // These types take no scale, so the trimmed scale is blanked. Types such
                        // as decimal and numeric are not in the chain and keep theirs.
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("varchar")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("integer")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("smallint")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("date")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("binary")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("bit")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("datetime")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("image")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("long")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("oldbit")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("smalldatetime")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("sysname")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("text")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("time")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("timestamp")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("tinyint")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("unsigned")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("int")) {
                        scale = "";
                    } else if (sTypeName.equalsIgnoreCase("varbinary")) {
                        scale = "";
                    }

                    // 유니코드 타입은 바이트 길이로 저장되므로 문자 수로 환산한다.
                    if ( sTypeName.equalsIgnoreCase("NVARCHAR") || sTypeName.equalsIgnoreCase("NCHAR") ) {
                    	// NVARCHAR(50) arrives with length 100 and leaves with 50. A non-numeric
                    	// length gives -1 and leaves the text unchanged, as does a length already
                    	// reported as -1.
                    	int iLen;
                    	try {
                    		iLen = Integer.parseInt(length);
                    	} catch ( Exception e ) {
                    		iLen = -1;
                    	}
                    	if ( iLen >= 0 ) {
                    		length = String.valueOf(iLen/2);
                    	}
                	}

                    // Only the first row for a given column name is turned into a TableColumn2.
                    if (prevUsedName == null) {
                        usedMap.put(columnName, columnName);
                        // The type is looked up by the upper-cased system type, not by the
                        // displayed name.
                        DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, baseType.toUpperCase(), null);
                        // The default's source text goes into the default slot. There is no check
                        // text, generation mode or cache here; seed and increment fill the
                        // identity start and increment slots.
                        TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, sTypeName, length, precision, scale, nullable, fullCheckText, "", "", id, seed, incrVal, "", null);
                        // These three fields carry the default-related values read above: the
                        // default object's name, and the owner and name of a default that is not a
                        // default constraint.
                        columnDefinition.collation = defaultName;
                        columnDefinition.remarks = defaultOwner;
                        columnDefinition.foreignKey = defaultObject;
                        columnDefinition.calculated = calculated;
                        columnDefinition.collationName = collation;
                        // The rowguid property from column 13 sets autoIncrement; ColumnProperty
                        // gives 1 for a ROWGUIDCOL column.
                        if ( isRowGuidCol == 1 ) {
                        	columnDefinition.autoIncrement = true;
                        }
                        columnDefinition.notForReplication = bIsNotForRepl;
                        // The bound rule is stored as a schema and a name.
                        columnDefinition.ruleSchema = ruleBindUser;
                        columnDefinition.ruleName = ruleBindName;
                        ti.addColumn(columnDefinition);
                    }
                }
            } catch (SQLException ex) {
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isMySql() ){
            // MySQL: column rows come from information_schema from version 5.0, or from SHOW
            // COLUMNS on older servers. A second query then reads the engine and the table
            // comment.
            try {
                stmt = connection.createStatement();
                String tag = "`";

                // USE switches the connection's current database. The pre-5.0 SHOW COLUMNS relies
                // on it, since it names only the table.
                if ( checkCatalog == true ){
                    String cmd = "USE "+dialect.quoteIdentifier(database);

                    stmt.execute(cmd);
                }

                // SHOW COLUMNS returns Field, Type, Null, Key, Default and Extra, so positions 1,
                // 2, 3 and 5 line up with the information_schema query below. Extra sits at
                // different positions in the two forms and is read by name.
                String mSql = "SHOW COLUMNS FROM "+tag+obj+tag;

                // information_schema 를 이용하여 charset 과 collation 정보를 함께 가져온다.
                if ( dialect.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0) ) {
                	// The information_schema form replaces the SHOW COLUMNS text entirely. It
                	// filters on database and table name, so it does not depend on USE.
                	mSql = "";
                	mSql += "select tab.column_name, tab.column_type, tab.is_nullable, tab.extra, tab.column_default, tab.character_set_name, tab.collation_name, def.table_collation, tab.column_comment ";
                	mSql += "from information_schema.columns tab, information_schema.tables def ";
                	mSql += "where tab.table_schema = def.table_schema and tab.table_name = def.table_name ";
                	mSql += "and tab.table_schema = '" + escapeQuote(database) + q + " and tab.table_name = '" + escapeQuote(obj) + q + " ";
                } 

                rset = stmt.executeQuery(mSql);
                if ( rset == null ) {
                	;	// 아무것도 하지 않음
                } else {
                	while ( rset.next() ){
	                    nrows++;
	                    String columnName = rset.getString(1);
	                    String columnType = rset.getString(2);
	                    // The column type text drives all parsing. For "decimal(10,2) unsigned
	                    // zerofill" the name is decimal, precision 10, scale 2, length empty, and
	                    // both flags are true.
	                    String typeName = baseTypeName(columnType).trim();

	                    String length = typeLength(columnType);
	                    String precision = typePrecision(columnType);
	                    String scale = typeScale(columnType);
	                    // Enum and set types keep their parenthesised value list, such as
	                    // ('a','b'); other types give an empty string.
	                    String extintt = enumValuesPart(columnType);
	                    boolean isUnsigned = isUnsigned(columnType);
	                    boolean isZerofill = isZerofill(columnType);
	                    String nullable = rset.getString(3);
	                    String defaultVal = rset.getString(5);
	                    // MariaDB from 10.2.7 gives the information_schema default as SQL: the text
	                    // NULL for none and a string as a quoted literal ('it''s'), where MySQL gives
	                    // SQL NULL and the bare text.
	                    if ( defaultVal != null && isMariaDbDefaultSql(dialect.getProductVersion()) ) {
	                        // With such a server, the text NULL means no default and becomes null,
	                        // and a stored 'it''s' becomes it's. Unquoted text, such as
	                        // current_timestamp(), is kept as is.
	                        if ( defaultVal.equals("NULL") ) {
	                            defaultVal = null;
	                        } else if ( defaultVal.length() > 1 && defaultVal.startsWith("'") && defaultVal.endsWith("'") ) {
	                            defaultVal = defaultVal.substring(1, defaultVal.length() - 1).replace("''", "'");
	                        }
	                    }
	                    // Read by label because Extra is column 6 in SHOW COLUMNS but column 4 in
	                    // the information_schema query.
	                    String autoIncr = rset.getString("Extra");

	                    // Only an Extra of exactly auto_increment becomes YES. Any other Extra
	                    // text, such as an on update clause, is passed on unchanged in the
	                    // identity slot.
	                    if ( autoIncr != null && autoIncr.equalsIgnoreCase("auto_increment") == true ) {
	                        autoIncr = "YES";
	                    }

	                    String charset = null;
	                    String collation = null;
	                    String colComment = null;

	                    // Columns 6 to 9 exist only in the information_schema form, hence the same
	                    // version check as for the query.
	                    if ( dialect.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,ConnectionProfile.VERSION_5_0) ) {
	                    	String columnCharset = rset.getString(6);
	                    	String columnCollation = rset.getString(7);
	                    	String tableCollation = rset.getString(8);

	                    	colComment = rset.getString(9);

	                    	// 테이블 collation 과 다를 때만 컬럼의 charset 과 collation 을 기록한다.
	                    	if ( columnCollation != null && !columnCollation.equalsIgnoreCase(tableCollation) ) {
	                    		// A utf8mb4_bin column in a utf8mb4_general_ci table keeps both
	                    		// its collation and its charset. A column matching the table
	                    		// collation, compared ignoring case, keeps neither.
	                    		collation = columnCollation;
	                    		charset = columnCharset;
	                    	}

	                    	// ti.compression carries the table collation and is rewritten on every
	                    	// row.
	                    	ti.compression = tableCollation;
	                    }

	                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, typeName, null);
	                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, defaultVal, "", "", autoIncr, null, null, "", null);
	                    // onUpdate carries the enum or set value list, and sparse carries the
	                    // zerofill flag.
	                    columnDefinition.onUpdate = extintt;
	                    columnDefinition.unsigned = isUnsigned;
	                    columnDefinition.sparse = isZerofill;
	                    columnDefinition._charset = charset;
	                    columnDefinition.collationName = collation;
	                    columnDefinition.extraOption = colComment;
	                    ti.addColumn(columnDefinition);
	                }
                }
            } catch (SQLException ex) {
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }

            // 테이블 스토리지 엔진과 코멘트를 읽는다. 코멘트에 엔진 정보가 붙어 있으면 잘라낸다.
            if ( dialect.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,ConnectionProfile.VERSION_5_0) ) {
            	// Resetting both lets the finally block below close only what this second query
            	// opens.
            	stmt = null;
            	rset = null;

                try {
                    stmt = connection.createStatement();

                    // The USE is repeated on the new statement. The query itself is qualified by
                    // table_schema, so it does not depend on the switch.
                    if ( checkCatalog == true ){
                        String cmd = "USE "+dialect.quoteIdentifier(database);

                        stmt.execute(cmd);
                    }

                    String mSql = "";                	
                	mSql += "select ENGINE, TABLE_COMMENT from information_schema.tables ";
                	// Views are excluded, so for a view storageClause and comment stay unset.
                	mSql += "where table_schema = '" + escapeQuote(database) + q + " and table_name = '" + escapeQuote(obj) + q + " and table_type != 'VIEW'";                	

                    rset = stmt.executeQuery(mSql);                    
                    if ( rset.next() == true ) {
                    	String engTemp = rset.getString(1);
                    	String commTemp = rset.getString(2);
                    	if ( commTemp != null ) {
                    		// With engine InnoDB and comment "orders; InnoDB free: 9216 kB", the
                    		// text from the engine name on is cut and semicolons are removed,
                    		// leaving "orders".
                    		int iStrIdx = commTemp.indexOf(engTemp);
                    		if ( iStrIdx >= 0 ) {                    				
                    			commTemp = commTemp.substring(0,iStrIdx);
                    		}
                    		commTemp = commTemp.replace(";","").trim();
                    	}
                    	// storageClause carries the engine name.
                    	ti.storageClause = engTemp;
                    	ti.comment = commTemp;
                    }
                } catch (SQLException ex) {
                } finally {
                    GuiUtils.closeQuietly(rset);
                    GuiUtils.closeQuietly(stmt);
                }
            }
        } else if (dialect.isOracle()) {
            // Oracle: one query over the dictionary views, ALL_ by default or DBA_ when readDba is
            // set. It joins column comments, table comments, the table row and the object-table
            // row.
            String sysPrefix = "ALL";

            if ( readDba ) {
                sysPrefix = "DBA";
            }

            try {
                // A blank owner falls back to the login name; if that lookup throws, owner becomes
                // the empty string.
                if ( owner == null || owner.length() == 0 ) {
                    owner = dialect.getLoginName();
                }
            } catch ( Exception e ) {
                owner = "";
            }

            try {
                stmt = connection.createStatement();
                String mSql = "";

                // Up to VERSION_8_0_E the joins use Oracle's (+) syntax, and column 12 is
                // CHAR_COL_DECL_LENGTH, with a NULL in place of CHAR_USED. Newer servers use LEFT
                // OUTER JOINs with CHAR_LENGTH and CHAR_USED. Both forms select 18 columns in the
                // same order.
                if ( dialect.isOracleVersion( ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E) ) {
                    mSql += "SELECT T.COLUMN_NAME, T.DATA_TYPE, T.DATA_LENGTH, T.DATA_PRECISION, T.DATA_SCALE, T.NULLABLE, T.DATA_DEFAULT, C.COMMENTS, TC.COMMENTS, T.TABLE_NAME, T.OWNER, T.CHAR_COL_DECL_LENGTH, TA.TEMPORARY, TA.DURATION, OT.TABLE_TYPE_OWNER, OT.TABLE_TYPE, OT.OBJECT_ID_TYPE, NULL as CHAR_USED ";
                    mSql += "FROM SYS."+sysPrefix+"_TAB_COLUMNS T, SYS."+sysPrefix+"_COL_COMMENTS C, SYS."+sysPrefix+"_TAB_COMMENTS TC, SYS."+sysPrefix+"_TABLES TA, SYS."+sysPrefix+"_OBJECT_TABLES OT ";
                    mSql += "WHERE T.OWNER = C.OWNER AND T.TABLE_NAME = C.TABLE_NAME AND T.COLUMN_NAME = C.COLUMN_NAME ";
                    mSql += "AND T.OWNER = TC.OWNER(+) AND T.TABLE_NAME = TC.TABLE_NAME(+) ";
                    mSql += "AND T.OWNER = TA.OWNER(+) AND T.TABLE_NAME = TA.TABLE_NAME(+) ";
                    mSql += "AND T.OWNER = OT.OWNER(+) AND T.TABLE_NAME = OT.TABLE_NAME(+) ";
                    // The older form ends with AND, so the name filter below can be appended the
                    // same way as after WHERE in the newer form.
                    mSql += "AND ";
                } else {
                    mSql += "SELECT T.COLUMN_NAME, T.DATA_TYPE, T.DATA_LENGTH, T.DATA_PRECISION, T.DATA_SCALE, T.NULLABLE, T.DATA_DEFAULT, C.COMMENTS, TC.COMMENTS, T.TABLE_NAME, T.OWNER, T.CHAR_LENGTH, TA.TEMPORARY, TA.DURATION, OT.TABLE_TYPE_OWNER, OT.TABLE_TYPE, OT.OBJECT_ID_TYPE, T.CHAR_USED ";
                    mSql += "FROM SYS."+sysPrefix+"_TAB_COLUMNS T ";
                    mSql += "LEFT OUTER JOIN SYS."+sysPrefix+"_COL_COMMENTS C ON T.OWNER = C.OWNER AND T.TABLE_NAME = C.TABLE_NAME AND T.COLUMN_NAME = C.COLUMN_NAME ";
                    mSql += "LEFT OUTER JOIN SYS."+sysPrefix+"_TAB_COMMENTS TC ON T.OWNER = TC.OWNER AND T.TABLE_NAME = TC.TABLE_NAME ";
                    mSql += "LEFT OUTER JOIN SYS."+sysPrefix+"_TABLES TA ON T.OWNER = TA.OWNER AND T.TABLE_NAME = TA.TABLE_NAME ";
                    mSql += "LEFT OUTER JOIN SYS."+sysPrefix+"_OBJECT_TABLES OT ON T.OWNER = OT.OWNER AND T.TABLE_NAME = OT.TABLE_NAME ";
                    mSql += "WHERE ";
                }

                // The exact form uses origObj and owner as given; the other form upper-cases both
                // sides. In both forms the owner test is left out in overload mode.
                if (lowerCaseExactMatch) {
                    mSql += "T.TABLE_NAME = '"+escapeQuote(origObj)+"' ";
                    if (!bOverloadMode) {
                        mSql += "AND T.OWNER = '"+escapeQuote(owner)+"' ";
                    }
                } else {
                    mSql += "UPPER(T.TABLE_NAME) = '"+escapeQuote(obj.toUpperCase())+"' ";
                    if (!bOverloadMode) {
                        mSql += "AND UPPER(T.OWNER) = '"+escapeQuote(owner.toUpperCase())+"' ";
                    }
                }

                // COLUMN_ID keeps the table's column order.
                mSql += "ORDER BY COLUMN_ID ";
                rset = stmt.executeQuery(mSql);
                while (rset.next() == true) {
                    nrows++;
                    String columnName = "";
                    String typeName = "";
                    String length = "";
                    String precision = "";
                    String scale = "";
                    String nullable = "";
                    String defaultVal = "";
                    String comments = "";
                    String tComments = "";
                    String tOwner = "";
                    String tName = "";
                    String recvColLen = "";
                    String temporary = "";
                    String duration = "";
                    String descr = "";
                    String alias = "";
                    String aliasFor = "";
                    String charFlag = "";

                    columnName = rset.getString(1);
                    typeName = rset.getString(2);
                    length = rset.getString(3);
                    precision = rset.getString(4);
                    scale = rset.getString(5);
                    nullable = rset.getString(6);
                    defaultVal = rset.getString(7);
                    comments = rset.getString(8);
                    tComments = rset.getString(9);
                    tName = rset.getString(10);
                    tOwner = rset.getString(11);
                    recvColLen = rset.getString(12);
                    temporary = rset.getString(13);
                    duration = rset.getString(14);
                    descr = rset.getString(15);
                    alias = rset.getString(16);
                    aliasFor = rset.getString(17);
                    charFlag = rset.getString(18);

                    // Table-level values are rewritten from every row. description gets
                    // TABLE_TYPE_OWNER, alias gets TABLE_TYPE and createdBy gets OBJECT_ID_TYPE;
                    // all three are null when the outer join finds no object-table row.
                    ti._name = tName;
                    ti._schema = tOwner;
                    ti.comment = tComments;
                    ti.description = descr;
                    ti.alias = alias;
                    ti.createdBy = aliasFor;

                    // The default expression is trimmed; null stays null.
                    if (defaultVal!=null) {
                        defaultVal = defaultVal.trim();
                    }

                    // A null type becomes empty so that the equalsIgnoreCase tests below can run.
                    if (typeName == null) {
                        typeName = "";
                    }

                    // 문자 타입은 문자 단위 길이를 사용한다.
                    if (typeName.equalsIgnoreCase("VARCHAR2") || typeName.equalsIgnoreCase("NVARCHAR2") || typeName.equalsIgnoreCase("CHAR") || typeName.equalsIgnoreCase("NCHAR")) {
                        // For character types, the length is the character count from column 12
                        // instead of the byte count in DATA_LENGTH. VARCHAR2(10 CHAR) in a
                        // multi-byte database can show DATA_LENGTH 40 but CHAR_LENGTH 10.
                        length = recvColLen;
                        // CHAR_USED C becomes the suffix CHAR. A B, or the NULL of the older query
                        // form, gives no suffix.
                        if (charFlag != null && "C".equalsIgnoreCase(charFlag)) {
                            charFlag = "CHAR";
                        } else {
                            charFlag = null;
                        }
                    }

                    // An object table, one with TABLE_TYPE set, gets its columns list nulled
                    // instead of filled. alias is set from each row, so the check is made per row.
                    if (ti.alias != null) {
                        // 객체 테이블은 컬럼 정보를 담지 않는다.
                        ti.columns = null;
                    } else {
                        // Only the slots up to the default are filled; no identity data is read
                        // for Oracle.
                        DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, typeName, null);
                        TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, defaultVal, "", "", "", null, null, "", null);
                        columnDefinition.typeSuffix = charFlag;
                        columnDefinition.extraOption = comments;
                        ti.addColumn(columnDefinition);
                    }
                    // 임시 테이블 여부를 플래그로 표시한다.
                    if (temporary!=null && temporary.equals("Y")) {
                        // TEMPORARY Y sets ti.flags to 1. sortOrder then carries the duration: 0
                        // for SYS$SESSION, 1 for SYS$TRANSACTION, and unchanged for anything else.
                        ti.flags = 1;
                    }
                    if (duration!=null) {
                        if (duration.equals("SYS$SESSION")) {
                            ti.sortOrder = 0;
                        } else if(duration.equals("SYS$TRANSACTION")) {
                            ti.sortOrder = 1;
                        }
                    }
                }
            } catch (SQLException ex) {
                // On an SQL error the whole result is discarded, even if rows were read, so the
                // method returns null whatever nrows says.
                ti = null;
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isPostgres() ) {
            // PostgreSQL: the pg_catalog tables give the name, type, length, type modifier,
            // not-null flag and default text for each user column. A separate query then lists
            // parent tables.
            try {           	
                stmt = connection.createStatement();

                String mSql = "";

                // From VERSION_7_3 schemas exist, so nspname is selected and the schema must equal
                // owner exactly. obj is compared exactly as well, and on a case-insensitive
                // profile it is already upper-cased here.
                if ( dialect.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,ConnectionProfile.VERSION_7_3) == true ) {
                	mSql += "select pn.nspname, attname, typname, attlen, atttypmod, attnotnull, atthasdef, ";
                	// pg_attrdef.adsrc no longer exists from PostgreSQL 12, so from VERSION_12_0_B
                	// the default text is rebuilt with pg_get_expr.
                	mSql += dialect.isVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,ConnectionProfile.VERSION_12_0_B) ? "pg_catalog.pg_get_expr(defa.adbin, defa.adrelid) " : "defa.adsrc ";		        	
			        mSql += "from (((pg_catalog.pg_attribute a left join pg_catalog.pg_class c on a.attrelid = c.oid) left join pg_catalog.pg_type t ";
			        mSql += "on a.atttypid = t.oid) ";
			        mSql += "left join pg_catalog.pg_namespace pn on c.relnamespace = pn.oid) left join pg_catalog.pg_attrdef defa ";
			        mSql += "on (c.oid = defa.adrelid and a.attnum = defa.adnum) ";
			        // attnum > 0 leaves out system columns, which have negative numbers.
			        mSql += "where attnum > 0 ";
			        mSql += "and c.relname = '" + escapeQuote(obj) + q + " ";
			        mSql += "and pn.nspname = '"+escapeQuote(owner)+q + " ";
			        mSql += "and typname IS NOT NULL ";
			        mSql += "order by attnum ";			        		        	
                } else {
                    // 스키마가 없는 버전
                	mSql += "select '' as schemaName, attname, typname, attlen, atttypmod, attnotnull, atthasdef, defa.adsrc ";
                	// Before schemas existed, an empty schema name is selected so the column
                	// positions match the newer form, and only the table name is compared.
                	mSql += "from ((pg_attribute a left join pg_class c on a.attrelid = c.oid) ";
                	mSql += "left join pg_type t on a.atttypid = t.oid) ";
	                mSql += "left join pg_attrdef defa on (c.oid = defa.adrelid and a.attnum = defa.adnum) ";
	                mSql += "where attnum > 0 and relname = '"+escapeQuote(obj)+"' order by attnum ";	                                        
                }

                rset = stmt.executeQuery(mSql);
                while ( rset.next() ) {
                    nrows++;
                    String schemaName = rset.getString(1);
                    String columnName = rset.getString(2);
                    String typeName = rset.getString(3);
                    // attlen is the fixed storage size, -1 for variable-length types. atttypmod
                    // holds the declared size, or -1 when none was given.
                    int lengthType = rset.getInt(4);
                    int typeMod = rset.getInt(5);
                    String precision = "";
                    boolean nDefault = rset.getBoolean(6);
                    rset.getBoolean(7);
                    String defVal = rset.getString(8);
                    // attnotnull is inverted, so the nullable text handed to TableColumn2 reads
                    // "true" for columns that accept nulls.
                    nDefault = !nDefault;

                    // The internal names bpchar and timestamptz are shown as char and timestamp.
                    // The varchar and char length rule below therefore matches on char, and
                    // timestamptz columns come out named timestamp.
                    if ( typeName.equalsIgnoreCase("bpchar") ) {
                        typeName = "char";
                    } else if ( typeName.equalsIgnoreCase("timestamptz") ) {
                        typeName = "timestamp";
                    }

                    // A negative attlen is reread and lowered by 4, so -1 becomes -5. It stays
                    // negative, and therefore becomes an empty length, unless a type rule below
                    // replaces it.
                    if ( lengthType < 0 ) {
                        lengthType = rset.getInt(4);
                        lengthType -= 4;
                    }

                    // numeric 의 atttypmod 는 상위 16비트에 정밀도, 하위 16비트에 (scale + 4) 를 담는다.
                    if (typeName.equals("numeric")) {
                        // numeric(10,2) has atttypmod (10 << 16) + (2 + 4) = 655366, giving
                        // precision 10 here and scale 2 below. An unsized numeric has atttypmod
                        // -1, which shifts to -1 and leaves precision empty. lengthType takes the
                        // same precision value.
                        lengthType = (~0xffff & typeMod) >> 16;
                        int precisionValue = (~0xffff & typeMod) >> 16;
                        if (precisionValue == -1) {
                            precision = "";
                        } else {
                            precision = String.valueOf(precisionValue);
                        }
                    } else if (typeName.equals("int2")) {
                        // Integer and float types get fixed display lengths: int2 5, int4 10, int8
                        // 19, float4 6 and float8 15. Their scale stays -1 and is shown empty.
                        lengthType = 5;
                    } else if (typeName.equals("int4")) {
                        lengthType = 10;
                    } else if (typeName.equals("int8")) {
                        lengthType = 19;
                    } else if (typeName.equals("float4")) {
                        lengthType = 6;
                    } else if (typeName.equals("float8")) {
                        lengthType = 15;
                    } else if (typeName.equals("varchar") || typeName.equals("bpchar") || typeName.equals("char")) {
                        // varchar and char store the declared length plus 4 in atttypmod:
                        // varchar(20) has 24 and gives 20. An unsized varchar has -1, which gives
                        // -5 and then an empty length.
                        lengthType = typeMod - 4;
                    } else if (typeName.equals("varbit") || typeName.equals("bit")) {
                        // bit and varbit take atttypmod directly as the length.
                        lengthType = typeMod;
                    }

                    int scaleValue;
                    // Only numeric gets a scale, from the low 16 bits minus 4; every other type
                    // gets -1, which is shown as empty.
                    if (typeName.equals("numeric")) {
                        scaleValue = (0xffff & typeMod) - 4;
                    } else if (typeName.equals("int2") || typeName.equals("int4") || typeName.equals("int8")) {
                        scaleValue = -1;
                    } else if (typeName.equals("float4")) {
                        scaleValue = -1;
                    } else if (typeName.equals("float8")) {
                        scaleValue = -1;
                    } else {
                        scaleValue = -1;
                    }

                    String length;
                    // Any length still negative, such as the -5 of text or of an unsized varchar,
                    // is shown as empty.
                    if (lengthType < 0) {
                        length = "";
                    } else {
                        length = String.valueOf(lengthType);
                    }

                    // atttypmod 가 -1 이면 (0xffff - 4) 가 되므로 비워 둔다.
                    String scale;
                    if (scaleValue == 65531) {
                        scale = "";
                    } else if (scaleValue > -1) {
                        // A scale of 0, as in numeric(10,0), is still shown as "0".
                        scale = String.valueOf(scaleValue);
                    } else {
                        scale ="";
                    }
                    
                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, typeName, null);
                    // nullable is passed as the text "true" or "false", not as the catalog codes
                    // that other branches pass.
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, Boolean.toString(nDefault), defVal, "", "", "", null, null, "", null);
                    ti.addColumn(columnDefinition);

                    // 임시 테이블 스키마인 경우
                    if ( schemaName != null && schemaName.startsWith("pg_temp") == true ) {
                        ti.flags = 1;
                    }
                }
            } catch (SQLException ex) {
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }

            // 상속 관계의 부모 테이블 이름을 읽는다.
            String mSQLPgTemp = "";
            // Runs even when the column query found nothing. The parents are added to ti, but a ti
            // with no columns still becomes null at the end.
            try {
                stmt = connection.createStatement();
                mSQLPgTemp += ("select p.relname ");
                mSQLPgTemp += ("from pg_catalog.pg_class c inner join pg_catalog.pg_inherits i on(i.inhrelid = c.oid) left join pg_catalog.pg_class p on(i.inhparent = p.oid) ");
                // Matches by relation name only, without a schema, so parents of same-named tables
                // in other schemas are listed too.
                mSQLPgTemp += ("where c.relname = '"+escapeQuote(obj)+q+" ");

                rset = stmt.executeQuery(mSQLPgTemp);
                while ( rset.next() == true ){
                    String parentName = rset.getString(1);

                    if ( parentName != null ) {
                        // Each parent name is added to ti.labels in the order returned; a null
                        // name from the left join is skipped.
                        ti.labels.add(parentName);
                    }
                }
            } catch (SQLException ex) {
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isNCluster() ) {
            // isNCluster: one query joins the user tables, their columns and the type names for
            // this table in the given database. Table-level values are taken from the first row.
            try {
                stmt = connection.createStatement();

                String query = "SELECT nt.tableid, nt.tabletype, nt.compresslevel, nt.partitionkey, nt.permissions, nc.colname, nc.coltype, nc.typemod, nc.colnum, nc.isnotnull, nc.ispartitionkey, nc.isinherited, nc.defaultval, np.typename, np.typelen "
                	+ "FROM (nc_user_tables nt LEFT JOIN nc_user_columns nc ON nt.tableid = nc.tableid) LEFT JOIN nc_types np ON nc.typeid = np.typeid "
                	+ "WHERE nt.dbname = '" + escapeQuote(database) + q + " AND nt.tablename = '" + escapeQuote(obj) + q + " "
                	+ "ORDER BY nc.colnum";                	                	
                rset = stmt.executeQuery(query);

                while (rset.next() == true) {
                    nrows++;
                    // idx walks the 15 columns in select order, so adding or moving a column in
                    // the query means reordering these reads to match.
                    int idx = 1;
                    int tableId = rset.getInt(idx++);
                    String tableType = rset.getString(idx++);
                    String compressLevel = rset.getString(idx++);
                    String partitionKey = rset.getString(idx++);
                    String permission = rset.getString(idx++);
                    String columnName = rset.getString(idx++);
                    rset.getString(idx++);
                    int typeMod = rset.getInt(idx++);
                    rset.getInt(idx++);
                    boolean isnotnull = rset.getBoolean(idx++);
                    boolean ispartitionkey = rset.getBoolean(idx++);
                    boolean isinherited = rset.getBoolean(idx++);
                    String defaultVal = rset.getString(idx++);
                    String typeName = rset.getString(idx++);
                    int typeLen = rset.getInt(idx++);

                	// blockCount doubles as the first-row marker: it is null until set from the
                	// first row's table type, and once set the table values are not read again.
                	// avgRowLen, blockCount, nextExtent, initialExtent and pctFree carry the table
                	// id, table type, compress level, partition key and permissions;
                	// loadTableOptionsFor later copies three of them.
                	if ( ti.blockCount == null ) {
                		ti.avgRowLen = tableId;
                		ti.blockCount = tableType.trim();
                		ti.nextExtent = compressLevel;
                		ti.initialExtent = partitionKey;
                		ti.pctFree = permission;
                	}                	
                    // ColumnTypeInfo.create turns the type name, type length and type modifier
                    // into display name, size, precision and scale strings.
                    ColumnTypeInfo columnType2 = ColumnTypeInfo.create(dialect, typeName, typeLen, typeMod);
                    String type2 = columnType2.typeName;
                    String len2  = columnType2.size;
                    String pre2  = columnType2.precision;
                    String scl2  = columnType2.scale;

                    // isnotnull is inverted, so nullable reaches TableColumn2 as "true" for
                    // columns that accept nulls.
                    boolean nullable = !isnotnull;
                    boolean pk = ispartitionkey;
                    boolean fk = isinherited;
                    String dflt = defaultVal;

                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, type2, null);
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, type2, len2, pre2, scl2, Boolean.toString(nullable), dflt, "", "", "", null, null, "", null);
                    // primaryKey carries the partition-key flag and uniqueKey carries the
                    // inherited flag.
                    columnDefinition.primaryKey = pk;
                    columnDefinition.uniqueKey = fk;
                    
                    ti.addColumn(columnDefinition);
                }
            } catch (SQLException ex) {
                // Unlike most branches, the error goes to manager.error; rows read before it stay
                // in ti.
                manager.error(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isSybaseAse() ) {
            // Sybase ASE: syscolumns is joined to sysobjects, to systypes twice, to sysusers, and
            // to syscomments for defaults. The first row also supplies lock and proxy information
            // for the table.
            try {
                stmt = connection.createStatement();
                String mSql = "";

                // From VERSION_15_0 the computed-column text is joined as well, and 12.5 selects
                // an empty string in its place. Older servers use the *= outer-join syntax and
                // have no proxy path or external type. All three forms return 20 columns in the
                // same order.
                if ( dialect.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_15_0) ) {
                	mSql += "select col.name, ut.name, col.length, obj.name, obj.type, col.prec, col.scale, nulls = convert(bit, (col.status & 8)), defa.text, users.name, ident = convert(bit, (col.status & 0x80)), user_name(defaults.uid), defaults.name, obj.sysstat2, typ.name, attr.char_value as objpath, v.name as externType, computecoltab.text, @@ncharsize, @@unicharsize ";
                    mSql += "from (dbo.syscolumns col left join dbo.syscomments defa on(col.cdefault = defa.id and defa.texttype = 0) left join dbo.syscomments computecoltab on(col.computedcol = computecoltab.id) ";
                    mSql += "left join dbo.sysobjects defaults on(col.cdefault = defaults.id AND defaults.type = 'D')), ";
                    mSql += "(dbo.sysobjects obj left join dbo.sysattributes attr on(attr.object_type = 'OD' and  obj.name = attr.object_cinfo) left join master.dbo.spt_values v on (attr.object_info2 = v.number AND v.type = 'Y' and v.name != 'view')), ";
                    mSql += "dbo.systypes typ, dbo.systypes ut, dbo.sysusers users ";
                    mSql += "WHERE (col.id = obj.id) and (col.usertype = typ.usertype) and (obj.uid = users.uid) and ";
                    mSql += "(obj.type = N"+q+"U"+q+" OR obj.type = N"+q+"S"+q+" OR obj.type = N"+q+"V"+q+") and obj.name = '"+escapeQuote(obj)+q+" ";
                    // ut resolves to a system base type (usertype < 100) and typ is the column's
                    // declared type, so ut.name is the base name and typ.name the declared one.
                    // For built-in types both are the same row. For sysname, longsysname, nchar
                    // and nvarchar, only the declared type itself matches.
                    mSql += "AND (typ.type = ut.type and ut.usertype < 100 and ((typ.usertype > 99 and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar')) or typ.usertype = ut.usertype)) ";
                } else if ( dialect.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5) ) {
                	mSql += "select col.name, ut.name, col.length, obj.name, obj.type, col.prec, col.scale, nulls = convert(bit, (col.status & 8)), defa.text, users.name, ident = convert(bit, (col.status & 0x80)), user_name(defaults.uid), defaults.name, obj.sysstat2, typ.name, attr.char_value as objpath, v.name as externType, '' as comptext,  @@ncharsize, @@unicharsize ";
                    mSql += "from (dbo.syscolumns col left join dbo.syscomments defa on(col.cdefault = defa.id and defa.texttype = 0) left join dbo.sysobjects defaults on(col.cdefault = defaults.id AND defaults.type = 'D')), ";
                    mSql += "(dbo.sysobjects obj left join dbo.sysattributes attr on(attr.object_type = 'OD' and  obj.name = attr.object_cinfo) left join master.dbo.spt_values v on (attr.object_info2 = v.number AND v.type = 'Y' and v.name != 'view')), ";
                    mSql += "dbo.systypes typ, dbo.systypes ut, dbo.sysusers users ";
                    mSql += "WHERE (col.id = obj.id) and (col.usertype = typ.usertype) and (obj.uid = users.uid) and ";
                    mSql += "(obj.type = N"+q+"U"+q+" OR obj.type = N"+q+"S"+q+" OR obj.type = N"+q+"V"+q+") and obj.name = '"+escapeQuote(obj)+q+" ";
                    mSql += "AND (typ.type = ut.type and ut.usertype < 100 and ((typ.usertype > 99 and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar')) or typ.usertype = ut.usertype)) ";
                } else {
                	mSql += "select col.name, ut.name, col.length, obj.name, obj.type, col.prec, col.scale, nulls = convert(bit, (col.status & 8)), defa.text, users.name, ident = convert(bit, (col.status & 0x80)), user_name(defaults.uid), defaults.name, obj.sysstat2, typ.name, '' as objpath, '' as externType, '' as comptext, @@ncharsize, @@ncharsize ";
                    mSql += "from dbo.syscolumns col, dbo.sysobjects obj, ";
                    mSql += "dbo.systypes typ, dbo.systypes ut, dbo.sysusers users, dbo.syscomments defa, dbo.sysobjects defaults ";
                    mSql += "WHERE (col.id = obj.id) and (col.usertype = typ.usertype) and (obj.uid = users.uid) and ";
                    mSql += "(obj.type = N"+q+"U"+q+" OR obj.type = N"+q+"S"+q+" OR obj.type = N"+q+"V"+q+") and col.cdefault *= defa.id and defa.texttype = 0 and obj.name = '"+escapeQuote(obj)+q+" ";
                    mSql += "AND (col.cdefault *= defaults.id AND defaults.type = 'D') ";
                    mSql += "AND (typ.type = ut.type and ut.usertype < 100 and ((typ.usertype > 99 and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar')) or typ.usertype = ut.usertype)) ";
                }
                // The owner filter is omitted in overload mode.
                if (!bOverloadMode) {
                    mSql += "AND users.name = '"+escapeQuote(owner)+"' ";
                }
                mSql += "ORDER BY col.colid ";

                // USE runs only when a database name is given, unlike in the SQL Server and MySQL
                // branches.
                if ( checkCatalog == true && database != null && database.length() > 0 ) {
                    String cmd = "USE "+dialect.quoteIdentifier(database);

                    stmt.execute(cmd);
                }
                rset = stmt.executeQuery(mSql);
                while (rset.next() == true) {
                    nrows++;
                    String columnName = rset.getString(1);
                    // typeName starts as the base type (ut.name) and typeOverride holds the
                    // declared type (typ.name). sTypeName keeps the base name for the type lookup.
                    String typeName = rset.getString(2);
                    String length = rset.getString(3);
                    String precision = rset.getString(6);
                    String scale = rset.getString(7);
                    String nullable = rset.getString(8);
                    String fullCheckText = rset.getString(9);
                    String id = rset.getString(11);
                    String fkTbl = rset.getString(12);
                    String descr = rset.getString(13);
                    int    sysStat2 = rset.getInt(14);
                    String typeOverride = rset.getString(15);
                    String sTypeName = typeName;

                    // 첫 행에서만 테이블 정보를 설정한다.
                    if ( nrows == 1 ) {
		                // The tests run in order and the first match wins: sysstat2 of 0 gives
		                // mode 1, then bit 0x2000 gives 1, 0x4000 gives 2 and 0x8000 gives 3. A
		                // value with none of these bits leaves mode unchanged. loadTableOptionsFor
		                // later copies mode into details.lockType.
		                if ( sysStat2 == 0 ) {
		                    ti.mode = 1;
		                }
		                else if ( (sysStat2 & 0x2000) == 0x2000 ) {
		                    ti.mode = 1;
		                }
		                else if ( (sysStat2 & 0x4000) == 0x4000 ) {
		                    ti.mode = 2;
		                }
		                else if ( (sysStat2 & 0x8000) == 0x8000 ) {
		                    ti.mode = 3;
		                }

		                // checkClause carries the proxy object path from sysattributes.
		                ti.checkClause = rset.getString(16);
		                String externType = rset.getString(17);

		                // 0xC00 is tested before 0x400 because it includes that bit. A sysstat2
		                // with both bits gives partition 1, one with only 0x400 gives 2, and one
		                // with only 0x800 gives 0.
		                if ( (sysStat2 & 0xC00) == 0xC00 ) {
		                    ti.partition = 1;
		                    if ( externType != null ) {
		                    	String trimmedType = externType.trim();
		                    	if ( trimmedType.equalsIgnoreCase("table") == true ) {
		                    		ti.indexName = "TABLE";
		                    		// This break leaves the row loop on the first row, so a proxy
		                    		// of external type table returns a ti with its table values
		                    		// but no columns. nrows is already 1, so the result is not
		                    		// null.
		                    		break;
		                    	}
		                    	if ( trimmedType.equalsIgnoreCase("rpc") == true ) {
		                    		ti.indexName = "PROCEDURE";
		                    	}
		                    }
		                } else if ( (sysStat2 & 0x400) == 0x400 ) {
		                    ti.partition = 2;
		                    ti.checkClause = rset.getString(16);
		                    ti.indexName = externType;
		                }
		                else {
		                    ti.partition = 0;
		                }
                    }

                    boolean calculated = false;
                    // Columns 18 to 20: the computed expression, and the per-character byte sizes
                    // the server reports as @@ncharsize and @@unicharsize.
                    String calcColText = rset.getString(18);
                    int ncharSize = rset.getInt(19);
                    int unicharSize = rset.getInt(20);

                    if ( calcColText != null && calcColText.trim().length() > 0 ) {
                        calculated = true;
                    }

                    // Null catalog values become empty strings, so the comparisons below never see
                    // null.
                    if ( columnName == null ) {
                        columnName = "";
                    }
                    if ( typeName == null ) {
                        typeName = "";
                    }
                    if ( length == null ) {
                        length = "";
                    }
                    if ( precision == null ) {
                        precision = "";
                    }
                    if ( scale == null ) {
                        scale = "";
                    }
                    if ( nullable == null ) {
                    	nullable = "";
                    }
                    if ( id == null ) {
                    	id = "";
                    }
                    // The default's owner and name are kept only when the syscomments text starts
                    // with CREATE; otherwise both become null.
                    if ( fullCheckText == null || !fullCheckText.toUpperCase().startsWith("CREATE") ) {
                        fkTbl = null;
                        descr = null;
                    }

                    // DEFAULT 키워드로 시작하면 제거한다.
                    if ( fullCheckText != null && fullCheckText.startsWith("DEFAULT") == true && fullCheckText.length() > 6 ) {
                        // A leading DEFAULT keyword is cut: "DEFAULT 0" becomes "0", and the bare
                        // text "DEFAULT" becomes an empty string.
                        fullCheckText = fullCheckText.substring(7).trim();
                    }

                    // A declared type that differs from the base type replaces it and clears the
                    // sizes. Built-in types skip this, since both names match.
                    if ( typeOverride != null && !typeOverride.trim().equals(typeName.trim()) ) {
                        typeName = typeOverride.trim();
                        length = "";
                        precision = "";
                        scale = "";
                    }
                    else if ( typeName.equalsIgnoreCase("char") ) {
                        scale = "";
                    }
                    else if ( typeName.equalsIgnoreCase("varchar") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("univarchar") ) {
                        // The univarchar length is in bytes and is divided by @@unicharsize: 20
                        // bytes at 2 bytes per character gives 10. A non-numeric length or a size
                        // of 0 throws inside the try and leaves the length as it was.
                        scale = "";
                        try {
                        	length = String.valueOf(Integer.parseInt(length)/unicharSize);
                        } catch ( Exception ne ) {
                        }
                    } else if ( typeName.equalsIgnoreCase("unichar") ) {
                        scale = "";
                        try {
                        	length = String.valueOf(Integer.parseInt(length)/unicharSize);
                        } catch ( Exception ne ) {
                        }
                    } else if ( typeName.equalsIgnoreCase("nvarchar") ) {
                        scale = "";                        
                        try {
                        	// nvarchar and nchar divide by @@ncharsize the same way. On servers
                        	// below 12.5 the last select column repeats @@ncharsize, so unichar
                        	// types there divide by it too.
                        	length = String.valueOf(Integer.parseInt(length)/ncharSize);
                        } catch ( Exception ne ) {
                        }
                    } else if ( typeName.equalsIgnoreCase("nchar") ) {
                        scale = "";                        
                        try {
                        	length = String.valueOf(Integer.parseInt(length)/ncharSize);
                        } catch ( Exception ne ) {
                        }
                    } else if ( typeName.equalsIgnoreCase("integer") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("smallint") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("date") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("binary") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("bit") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("datetime") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("image") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("long") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("oldbit") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("smalldatetime") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("sysname") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("text") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("time") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("timestamp") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("tinyint") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("unsigned") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("int") ) {
                        scale = "";
                    } else if ( typeName.equalsIgnoreCase("varbinary") ) {
                        scale = "";
                    }
                    // Types outside this sized list lose length, precision and scale, including
                    // types that were handled above, such as integer or datetime. FLOAT is the
                    // exception: its length becomes a precision of twice that value, so 8 becomes
                    // 16, and the length is cleared.
                    if ( !typeName.equalsIgnoreCase("NUMERIC")
                            && !typeName.equalsIgnoreCase("CHAR")
                            && !typeName.equalsIgnoreCase("VARCHAR")
                            && !typeName.equalsIgnoreCase("NCHAR")
                            && !typeName.equalsIgnoreCase("UNIVARCHAR")
                            && !typeName.equalsIgnoreCase("UNICHAR")
                            && !typeName.equalsIgnoreCase("BINARY")
                            && !typeName.equalsIgnoreCase("VARBINARY")
                            && !typeName.equalsIgnoreCase("NVARCHAR")
                            && !typeName.equalsIgnoreCase("DECIMAL")
                    ) {
                        if ( typeName.equalsIgnoreCase("FLOAT") ) {
                            try {
                                precision = String.valueOf(Integer.valueOf(length).intValue()*2);
                                length = "";
                            } catch ( Exception e ) {
                            }
                        } else {
                            length = "";
                            precision = "";
                            scale = "";
                        }
                    }

                    if ( calculated == true ) {
	                    // A computed column shows its expression text as the type and has no
	                    // sizes, while the type lookup below still uses the base type name.
	                    typeName = calcColText;
	                    length = "";
	                    precision = "";
	                    scale = "";
	                }

                    // Looked up by the upper-cased base type, so a user type or computed
                    // expression in typeName does not change typeInfo.
                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, sTypeName.toUpperCase(), null);
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, fullCheckText, "", "", id, null, null, "", null);
                    // remarks and foreignKey carry the default's owner and name, which are null
                    // unless the default text started with CREATE.
                    columnDefinition.remarks = fkTbl;
                    columnDefinition.foreignKey = descr;
                    columnDefinition.calculated = calculated;
                    ti.addColumn(columnDefinition);
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isSybaseAnywhere() ) {
            // Sybase Anywhere: syscolumn is joined to sysdomain for the base type, sysusertype for
            // a user type, systable for table data and sysusers for the owner. Table values are
            // rewritten from every row.
            try {
                stmt = connection.createStatement();
                String mSql = "";

                mSql += ("select syscolumn.column_name, sysdomain.domain_name, syscolumn.width, sysdomain.[precision], ");
                mSql += ("syscolumn.scale, syscolumn.nulls, syscolumn.[default], sysusertype.type_name, systable.table_type, systable.last_page, syscolumn.column_type, systable.remarks, systable.existing_obj, systable.remote_location, syscolumn.remarks ");
                mSql += ("from syscolumn left outer join sysusertype on syscolumn.user_type = sysusertype.type_id, systable, sysdomain, sysusers ");
                mSql += ("where syscolumn.table_id = systable.table_id and syscolumn.domain_id = sysdomain.domain_id ");
                mSql += ("and systable.creator = sysusers.uid ");
                // Name and owner are always compared upper-cased here; lowerCaseExactMatch has no
                // effect in this branch.
                mSql += ("and UPPER(systable.table_name) = '"+escapeQuote(obj.toUpperCase())+"' ");

                if (!bOverloadMode) {
                    mSql += ("AND UPPER(sysusers.name) = '"+escapeQuote(owner.toUpperCase())+"' ");
                }
                mSql += ("ORDER BY column_id ");

                if ( checkCatalog == true ) {
                    // The switch is made through the profile's useDatabase before the query runs.
                    dialect.useDatabase(connection, database);
                }

                rset = stmt.executeQuery(mSql);
                while (rset.next() == true) {
                    nrows++;
                    // Names and type names are passed through trimNullBytes before use.
                    String columnName = SqlStatementUtil.trimNullBytes(rset.getString(1));
                    String typeName = SqlStatementUtil.trimNullBytes(rset.getString(2));
                    String length = rset.getString(3);
                    String precision = rset.getString(4);
                    String scale = rset.getString(5);
                    String nullable = rset.getString(6);
                    String fullCheckText = rset.getString(7);
                    String fxType = SqlStatementUtil.trimNullBytes(rset.getString(8));
                    String tblType = SqlStatementUtil.trimNullBytes(rset.getString(9));
                    int lockLevel = rset.getInt(10);
                    String aroCharId = rset.getString(11);
                    String tblRemarks = rset.getString(12);
                    String existing_obj = rset.getString(13);
                    String remote_location = rset.getString(14);
                    String colComment = rset.getString(15);

                    boolean bUnsigned = false;

                    // A domain name starting with unsigned is split: "unsigned int" becomes type
                    // int with the unsigned flag set.
                    if ( typeName != null && typeName.startsWith("unsigned") ) {
                        bUnsigned = true;
                        typeName = typeName.substring("unsigned".length()).trim();
                    }
					
                    // sTypeName keeps the domain name, without the unsigned prefix, for the type
                    // lookup, even if a user type replaces typeName below.
                    String sTypeName = typeName;
                    if (length == null) {
                        length = "";
                    }
                    if (precision == null) {
                        precision = "";
                    }
                    if (scale == null) {
                        scale = "";
                    }
                    if (nullable == null) {
                    	nullable = "";
                    }
                    if (fullCheckText == null) {
                    	fullCheckText = "";
                    }

                    // 자동 증가 컬럼...
                    String auto_increment = "";

                    // A column default of autoincrement, in any letter case, is reported as YES in
                    // the identity slot; the default text itself is still passed as the default.
                    if ( fullCheckText.equalsIgnoreCase("autoincrement") ) {
                        auto_increment = "YES";
                    }

                    // A user-defined type name replaces the domain name and clears all sizes.
                    if (fxType != null) {
                        typeName = fxType.trim();
                        length = "";
                        precision = "";
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("char"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("varchar"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("integer"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("smallint"))  {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("date"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("binary"))    {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("bit"))       {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("datetime"))  {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("image"))     {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("long"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("oldbit"))    {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("smalldatetime")) {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("sysname"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("text"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("time"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("timestamp")) {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("tinyint"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("unsigned"))  {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("int"))       {
                        scale = "";
                    } else if (typeName.equalsIgnoreCase("varbinary")) {
                        scale = "";
                    }
                    // For DECIMAL and NUMERIC the width is the precision, so it moves over and
                    // length is cleared; the domain precision read earlier is replaced.
                    if ( typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC") ) {
                        precision = length;
                        length = "";
                    }

                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, sTypeName.toUpperCase(), null);
                    // This constructor takes two more values: the column_type code and the column
                    // remark.
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, fullCheckText, "", "", auto_increment, null, null, "", null, aroCharId, colComment);
                    columnDefinition.unsigned = bUnsigned;
                    ti.addColumn(columnDefinition);

                    // 전역 임시 테이블인 경우
                    if ( tblType != null && tblType.equals("GBL TEMP") == true ) {
                        // flags becomes 1 and sortOrder carries last_page.
                        ti.flags = 1;
                        ti.sortOrder = lockLevel;
                    }
                    // The table remark is rewritten from each row.
                    ti.comment = tblRemarks;

                    // existing_obj Y gives partition 1, N gives 2, and anything else leaves it
                    // unchanged. checkClause then carries remote_location.
                    if ( existing_obj != null ) {
                    	String existing = existing_obj.trim();
                    	if ( existing.equals("Y") == true ) {
                    		ti.partition = 1;
                    	} else if ( existing.equals("N") == true ) {
                    		ti.partition = 2;
                    	}
                    }

                    ti.checkClause = remote_location;
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isSybaseIq() ) {
            // Sybase IQ: the same catalog query and mapping as the Anywhere branch but without
            // syscolumn.column_type, so an empty string is passed to the constructor in its place.
            try {
                stmt = connection.createStatement();
                String mSql = "";

                // From VERSION_12_6 the precision and default columns are quoted with square
                // brackets, on older servers with double quotes; the rest of the select is the
                // same.
                if ( dialect.isSybaseIqVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6) ) {
                	mSql += ("select syscolumn.column_name, sysdomain.domain_name, syscolumn.width, sysdomain.[precision], ");
                    mSql += ("syscolumn.scale, syscolumn.nulls, syscolumn.[default], sysusertype.type_name, systable.table_type, systable.last_page, systable.remarks, systable.existing_obj, systable.remote_location, syscolumn.remarks ");
                } else {
                    mSql += ("select syscolumn.column_name, sysdomain.domain_name, syscolumn.width, sysdomain.\"precision\", ");
                    mSql += ("syscolumn.scale, syscolumn.nulls, syscolumn.\"default\", sysusertype.type_name, systable.table_type, systable.last_page, systable.remarks, systable.existing_obj, systable.remote_location, syscolumn.remarks ");
                }
                mSql += ("from syscolumn left outer join sysusertype on syscolumn.user_type = sysusertype.type_id, systable, sysdomain, sysusers ");
                mSql += ("where syscolumn.table_id = systable.table_id and syscolumn.domain_id = sysdomain.domain_id ");
                mSql += ("and systable.creator = sysusers.uid ");
                // Compared upper-cased, as in the Anywhere branch.
                mSql += ("and UPPER(systable.table_name) = '"+escapeQuote(obj.toUpperCase())+"' ");

                if (!bOverloadMode) {
                    mSql += ("AND UPPER(sysusers.name) = '"+escapeQuote(owner.toUpperCase())+"' ");
                }
                mSql += ("ORDER BY column_id ");

                if ( checkCatalog == true ) {
                    dialect.useDatabase(connection, database);
                }

                rset = stmt.executeQuery(mSql);
                while (rset.next() == true) {
                    nrows++;
                    String columnName = SqlStatementUtil.trimNullBytes(rset.getString(1));
                    String typeName = SqlStatementUtil.trimNullBytes(rset.getString(2));
                    String length = rset.getString(3);
                    String precision = rset.getString(4);
                    String scale = rset.getString(5);
                    String nullable = rset.getString(6);
                    String fullCheckText = rset.getString(7);
                    String fxType = SqlStatementUtil.trimNullBytes(rset.getString(8));
                    String tblType = SqlStatementUtil.trimNullBytes(rset.getString(9));
                    int lockLevel = rset.getInt(10);
                    String tblRemarks = rset.getString(11);
                    String existing_obj = rset.getString(12);
                    String remote_location = rset.getString(13);
                    String colComment = rset.getString(14);

                    boolean bUnsigned = false;

                    if ( typeName != null && typeName.startsWith("unsigned") ) {
                        bUnsigned = true;
                        typeName = typeName.substring("unsigned".length()).trim();
                    }
                    String sTypeName = typeName;
                    if (length == null) {
                        length = "";
                    }
                    if (precision == null) {
                        precision = "";
                    }
                    if (scale == null) {
                        scale = "";
                    }
                    if (nullable == null) {
                        nullable = "";
                    }
                    if (fullCheckText == null) {
                        fullCheckText = "";
                    }

                    // 자동 증가 컬럼...
                    String auto_increment = "";

                    if (fullCheckText.equalsIgnoreCase("autoincrement")) {
                        auto_increment = "YES";
                    }

                    if (fxType != null) {
                        typeName = fxType.trim();
                        length = "";
                        precision = "";
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("char"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("varchar"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("integer"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("smallint"))  {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("date"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("binary"))    {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("bit"))       {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("datetime"))  {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("image"))     {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("long"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("oldbit"))    {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("smalldatetime")) {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("sysname"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("text"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("time"))      {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("timestamp")) {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("tinyint"))   {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("unsigned"))  {
                        scale = "";
                    }
                    else if (typeName.equalsIgnoreCase("int"))       {
                        scale = "";
                    } else if (typeName.equalsIgnoreCase("varbinary")) {
                        scale = "";
                    }
                    if ( typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC") ) {
                        precision = length;
                        length = "";
                    }

                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, sTypeName.toUpperCase(), null);
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, fullCheckText, "", "", auto_increment, null, null, "", null, "", colComment);
                    columnDefinition.unsigned = bUnsigned;
                    ti.addColumn(columnDefinition);

                    // 전역 임시 테이블인 경우
                    if ( tblType != null && tblType.equals("GBL TEMP") == true ) {
                        ti.flags = 1;
                        ti.sortOrder = lockLevel;
                    }
                    ti.comment = tblRemarks;

                    if ( existing_obj != null ) {
                    	String existing = existing_obj.trim();
                    	if ( existing.equals("Y") == true ) {
                    		ti.partition = 1;
                    	} else if ( existing.equals("N") == true ) {
                    		ti.partition = 2;
                    	}
                    }

                    ti.checkClause = remote_location;
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isInformix() ) {
            // Informix: reads syscolumns and systables, with outer joins for defaults and, from
            // major version 9, for the parent table, the row type, extended type names and their
            // descriptions. coltype encodes both the type and NOT NULL.
            try {
                stmt = connection.createStatement();
                int majorVersion = dialect.getDatabaseMajorVersion();
                String mSql = "";

                // getDatabaseMajorVersion picks the query form: 9 or higher uses the extended-type
                // joins, while older servers select empty strings for those columns so the
                // positions stay the same.
                if ( majorVersion >= 9 ) {
                	mSql += "select sc.colname, sc.coltype, sc.collength, sc.colno, sdt.name, sdf.default as default, sdf.type, st.locklevel, p.tabname, typ.name, des.description ";
                	mSql += "from informix.syscolumns sc, informix.systables st, outer (informix.sysinherits i, outer informix.systables p), ";
                	mSql += "outer informix.sysxtdtypes typ, outer informix.sysdefaults sdf, outer informix.sysxtdtypes sdt, outer informix.sysxtddesc des ";
                	mSql += "where sc.tabid = st.tabid  ";
                	mSql += "and st.tabid = i.child ";
                	mSql += "and i.parent = p.tabid ";
                	mSql += "and st.type_xid = typ.extended_id ";
                	mSql += "and st.tabid = sdf.tabid ";                	
                	mSql += "and sc.colno = sdf.colno ";
                	mSql += "and sc.extended_id = sdt.extended_id ";
                	mSql += "and sc.extended_id = des.extended_id ";
                	// upper(st.tabname) is compared with the upper-cased name, so matching ignores
                	// case whatever the profile says.
                	mSql += "and upper(st.tabname) = '"+escapeQuote(obj.toUpperCase())+q+" ";                	
			} else {
				mSql += "select sc.colname, sc.coltype, sc.collength, sc.colno, '' as name, sdf.default, sdf.type, st.locklevel, '' as parent, '' as typename, '' as description ";
                mSql += "from informix.systables st, informix.syscolumns sc, outer informix.sysdefaults sdf ";
                // The older form compares with LIKE. An owner filter is appended to both forms
                // unless overload mode is on.
                mSql += "where upper(st.tabname) like '"+escapeQuote(obj.toUpperCase())+q+" ";                
                mSql += "and st.tabid = sc.tabid ";
                mSql += "and st.tabid = sdf.tabid ";
                mSql += "and sc.colno = sdf.colno ";
			}
			
			if (!bOverloadMode) {
                mSql += "and upper(st.owner) like '"+escapeQuote(owner.toUpperCase())+q+" ";
            }

                mSql += "order by sc.colno ";

                // DATABASE switches the current database before the query, and the connection
                // stays switched afterwards.
                if ( checkCatalog == true ) {
                    String cmd = "DATABASE "+dialect.quoteIdentifier(database);

                    stmt.execute(cmd);
                }

                rset = stmt.executeQuery(mSql);
                while (rset.next() == true) {
                    nrows++;

                    String columnName = rset.getString(1);
                    int coltype = rset.getInt(2);
                    String length = rset.getString(3);
                    String precision = "";
                    String scale = "";
                    String utype = rset.getString(5);
                    String defaultExpr = rset.getString(6);
                    String defaultType = rset.getString(7);
                    String lockLevel = rset.getString(8);

                    // Lock level codes become words: B and P become Page, R becomes Row and T
                    // becomes Table. Other codes pass through unchanged.
                    if ( lockLevel != null ) {
                    	if ( lockLevel.equals("B") == true ) {
                    		lockLevel = "Page";
                    	} else if ( lockLevel.equals("P") == true ) {
                    		lockLevel = "Page";
                    	} else if ( lockLevel.equals("R") == true ) {
                    		lockLevel = "Row";
                    	} else if ( lockLevel.equals("T") == true ) {
                    		lockLevel = "Table";
                    	}
                    }

                    // Columns 9 to 11 hold the parent table name, the row-type name and the
                    // extended-type description; all are empty strings on pre-9 servers.
                    String partitionName = rset.getString(9);
                    String tempalias = rset.getString(10);
                    String comment = rset.getString(11);
                    String from = null;
                    String to = null;

                    // A missing default becomes empty and is trimmed before the default-type rules
                    // below rewrite it.
                    if ( defaultExpr == null) {
                        defaultExpr = "";
                    }
                    defaultExpr = defaultExpr.trim();

                    String colName = columnName.trim();

                    if ( utype != null ) {
	                	utype = utype.toUpperCase();
	                }

                    // 256 이상이면 NOT NULL 컬럼이다.
                    String nullable;
   					// A coltype of 258 is reduced to 2 and gives an INTEGER NOT NULL, while 2
   					// itself is a nullable INTEGER.
   					if (coltype >= 256) {
                        coltype -= 256;
                        nullable = "NO";
                    } else   {
                        nullable = "YES";
                    }

                    String typeName;
                    // Maps the type code to a type name and unpacks collength where it holds two
                    // values. Types with a fixed size get a fixed precision and scale and lose the
                    // length.
                    switch (coltype) {
                        case 0 :
                        	typeName = "CHAR";
                            break;
                        case 1 :
                            typeName = "SMALLINT";
                            precision = "5";
                            scale = "0";
                            length = "";
                            break;
                        case 2 :
                            typeName = "INTEGER";
                            precision = "10";
                            scale = "0";
                            length = "";
                            break;
                        case 3 : {
                                typeName = "FLOAT";
                                precision = "64";
                                // FLOAT and SMALLFLOAT take the low byte of collength as scale,
                                // with precision fixed at 64 and 32.
                                int i = Integer.parseInt(length);
                                int d1 = (i%256);
                                int d2 = ((i - d1) / 256);

                                scale = String.valueOf(d1);
                                length = "";
                                break;
                            }
                        case 4 : {
                                typeName = "SMALLFLOAT";
                                precision = "32";
                                int i = Integer.parseInt(length);
                                int d1 = (i%256);
                                int d2 = ((i - d1) / 256);

                                scale = String.valueOf(d1);
                                length = ("");
                                break;
                            }
                        case 5 : {
                                typeName = "DECIMAL";
                                // 상위 바이트는 정밀도, 하위 바이트는 소수 자릿수
                                int i = Integer.parseInt(length);
                                int d1 = (i%256);
                                int d2 = ((i - d1) / 256);

                                // collength 4098 is 16 * 256 + 2, giving DECIMAL(16,2). MONEY
                                // below decodes the same way.
                                scale = String.valueOf(d1);
                                precision = String.valueOf(d2);
                                length = "";
                                break;
                            }
                        case 6 :
                            typeName = "SERIAL";
                            precision = "10";
                            scale = "0";
                            length = "";
                            break;
                        case 7 :
                            typeName = "DATE";
                            length = "";
                            break;
                        case 8 : {
                                typeName = "MONEY";
                                int i = Integer.parseInt(length);
                                int d1 = (i%256);
                                int d2 = ((i - d1) / 256);

                                scale = String.valueOf(d1);
                                precision = String.valueOf(d2);
                                length = "";
                                break;
                            }
                        case 9 :
                            typeName = "NULL";
                            length = "";
                            break;
                        case 10 : {
                                // 시작/끝 단위를 하위 바이트에서 구한다.
                                int i = Integer.parseInt(length);
                                // A low byte of 0x4A gives start code 4 and end code 10, which
                                // intervalField turns into DAY and SECOND. INTERVAL below decodes
                                // the same way.
                                int startCode = i % 256 / 16;
                                int endCode = i % 16;
                                from = intervalField(startCode);
                                to = intervalField(endCode);
                                typeName = "DATETIME";
                                length = "";
                                break;
                            }
                        case 11 :
                            typeName = "BYTE";
                            length = "";
                            break;
                        case 12 :
                            typeName = "TEXT";
                            length = "";
                            break;
                        case 13 : {
                                int i = Integer.parseInt(length);
                                // A collength above 255 holds two values: the low byte goes to
                                // precision, the high byte to scale, and the length is cleared.
                                // 2600 gives precision 40 and scale 10. Up to 255, collength stays
                                // the length.
                                if ( i > 255 ) {
                                    length = "";
                                    precision = String.valueOf(i%256);
                                    scale = String.valueOf(i/256);
                                }
                                typeName = "VARCHAR";
                                break;
                            }
                        case 14 : {
                                int i = Integer.parseInt(length);
                                int startCode = i % 256 / 16;
                                int endCode = i % 16;
                                from = intervalField(startCode);
                                to = intervalField(endCode);
                                typeName = "INTERVAL";
                                length = "";
                                break;
                            }
                        case 15 :
                            typeName = "NCHAR";
                            break;
                        case 16 : {
                                int i = Integer.parseInt(length);
                                if ( i > 255 ) {
                                    length = "";
                                    precision = String.valueOf(i%256);
                                    scale = String.valueOf(i/256);
                                }
                                typeName = "NVARCHAR";
                                break;
                            }
                        case 17 :
                            typeName = "INT8";
                            precision = "16";
                            scale = "0";
                            length = "";
                            break;
                        case 18 :
                            typeName = "SERIAL8";
                            length = "";
                            break;
                        case 19 :
                            // SET, MULTISET, LIST and ROW use the extended-type description as the
                            // type name when there is one, otherwise the bare keyword.
                            if (comment != null && comment.length() != 0) {
                                typeName = comment;
                            } else {
                                typeName = "SET";
                            }
                            length = "";
                            break;
                        case 20 :
                            if (comment != null && comment.length() != 0) {
                                typeName = comment;
                            } else {
                                typeName = "MULTISET";
                            }
                            length = "";
                            break;
                        case 21 :
                            if (comment != null && comment.length() != 0) {
                                typeName = comment;
                            } else {
                                typeName = "LIST";
                            }
                            length = "";
                            break;
                        case 22 :
                            if (comment != null && comment.length() != 0) {
                                typeName = comment;
                            } else {
                                typeName = "ROW";
                            }
                            length = "";
                            break;
                        case 23 :
                            typeName = "COLLECTION";
                            length = "";
                            break;
                        case 24 :
                            typeName = "ROWREF";
                            length = "";
                            break;
                        // Code 40 takes the extended type name. lvarchar keeps its collength as
                        // the length, rewritten through an int parse; every other such type gets
                        // no length.
                        case 40 :
                            typeName = utype;
                            if ( typeName.equalsIgnoreCase("lvarchar") == true) {
                                length = String.valueOf(Integer.parseInt(length));
                                break;
                            }
                            length = "";
                            break;
                        // Code 41 and any code not listed take the upper-cased extended type name
                        // and no length. On pre-9 servers that name is an empty string.
                        case 41 :
                            typeName = utype;
                            length = "";
                            break;
                        case 42 :
                            typeName = "REFSERIAL8";
                            length = "";
                            break;
                        default :
                            typeName = utype;
                            length = "";
                            break;
                    }

                    // The default type code decides the text: C becomes SYSDATE or CURRENT, N
                    // becomes NULL, S DBSERVERNAME, T TODAY, U USER, and L is the stored literal
                    // reshaped below. Any other code keeps the trimmed stored text.
                    if ( defaultType != null ) {
                        defaultType = defaultType.trim();

                        if ( defaultType.equals("C") == true ) {
                            String currentStr;

                            // Servers newer than VERSION_10_0_C get SYSDATE; older ones get
                            // CURRENT.
                            if ( dialect.isInformixVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_C) ) {
                                currentStr = "SYSDATE";
                            }
                            else {
                                currentStr = "CURRENT";
                            }
                            if ( !typeName.equalsIgnoreCase("DATETIME") && !typeName.equalsIgnoreCase("INTERVAL") ) {
                                defaultExpr = currentStr;
                            }
                            else {
                                // For DATETIME and INTERVAL, the qualifier range decoded above is
                                // appended, giving for example "CURRENT YEAR to SECOND".
                                defaultExpr = currentStr + " " + from + " to " + to;
                            }
                        }
                        else if ( defaultType.equals("N") == true ) {
                            defaultExpr = "NULL";
                        }
                        else if ( defaultType.equals("S") == true ) {
                            defaultExpr = "DBSERVERNAME";
                        }
                        else if ( defaultType.equals("T") == true ) {
                            defaultExpr = "TODAY";
                        }
                        else if ( defaultType.equals("U") == true ) {
                            defaultExpr = "USER";
                        }
                        else if ( defaultType.equals("L") == true ) {
                            // 리터럴 기본값: 문자 타입은 따옴표로 감싸고, 그 외에는 첫 공백 뒤의 값을 사용한다.
                            if(defaultExpr.length() > 0) {
                                // A stored abc on a varchar becomes 'abc', while a stored "1 10.5"
                                // on a decimal becomes 10.5. An empty literal gives ''.
                                if ( typeName.equalsIgnoreCase("char") || typeName.equalsIgnoreCase("nchar") || typeName.equalsIgnoreCase("nvarchar") || typeName.equalsIgnoreCase("varchar") || typeName.equalsIgnoreCase("lvarchar")) {
                                    defaultExpr = "'" + defaultExpr + "'";
                                } else {
                                    int tempIndex = defaultExpr.indexOf( " ") ;
                                    if (tempIndex >= 0) {
                                        defaultExpr = defaultExpr.substring(tempIndex+1).trim();
                                    }
                                }
                            } else {
                                defaultExpr = "''";
                            }
                        }
                    }

                    // subpartitionName carries the lock level word.
                    ti.subpartitionName = lockLevel;

                    // A non-empty parent name from the inheritance join is added to ti.labels.
                    if (partitionName != null && partitionName.length() >0) {
                        ti.labels.add(partitionName);
                    }
                    ti.alias = tempalias;
                    // A row-type name marks a typed table: its columns list is nulled rather than
                    // filled, as in the Oracle object-table case. Otherwise the column is added
                    // with its interval qualifiers attached.
                    if (ti.alias == null || ti.alias.length() == 0) {
                        DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, typeName, null);
                        TableColumn2 columnDefinition = new TableColumn2(typeInfo, colName, typeName, length, precision, scale, nullable, defaultExpr, "", "", "", null, null, "", null);
                        columnDefinition.intervalFrom = from;
                        columnDefinition.intervalTo = to;
                        ti.addColumn(columnDefinition);
                    } else {
                        ti.columns = null;
                    }
                }
            } catch (SQLException ex) {
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isGenericConnection() ) { // 일반 CONNECTION 인 경우...
            // The literal <DEFAULT> is turned into null, which getColumns reads as no filter on
            // catalog or schema.
            if ( database.equals("<DEFAULT>") == true ) {
                database = null;
            }
            if ( owner.equals("<DEFAULT>") == true ) {
                owner = null;
            }

            ResultSet rs;
            try {
                // Uses the standard JDBC metadata call, where obj is a name pattern and "%" asks
                // for every column.
                rs = connection.getMetaData().getColumns(database, owner, obj, "%");
            }
            catch (SQLException ex) { // 일부 jdbc drivers 는 지원하지 않음
                // A driver that throws here leaves rs null, nrows stays 0, and the method returns
                // null.
                rs = null;
            }
            if ( rs != null ) {
                try {
                    while ( rs.next() == true ) {
                        nrows++;
                        String columnName = "";
                        String typeName = "";
                        String length = "";
                        String precision = "";
                        String scale = "";
                        String defaultVal = "";
                        String nullable = "";

                        // Standard getColumns positions: 4 COLUMN_NAME, 6 TYPE_NAME, 7
                        // COLUMN_SIZE, 9 DECIMAL_DIGITS, 13 COLUMN_DEF and 18 IS_NULLABLE.
                        columnName = rs.getString(4);
                        typeName = rs.getString(6);
                        precision = rs.getString(7);
                        // COLUMN_SIZE fills both length and precision, since the metadata does not
                        // say which of the two the type uses.
                        length = precision;
                        scale = rs.getString(9);
                        defaultVal = rs.getString(13);
                        nullable = rs.getString(18);

                        DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, typeName, null);
                        TableColumn2 columnDefinition = new TableColumn2(typeInfo, columnName, typeName, length, precision, scale, nullable, defaultVal, "", "", "", null, null, "", null);
                        ti.addColumn(columnDefinition);
                    }
                }
                catch (SQLException ex1) {
                    // A failure while reading rows discards the whole result.
                    ti = null;
                }
                finally {
                    GuiUtils.closeQuietly(rs);
                }
            }
        } else if (dialect.isDerby()) {
            // Derby: SYS.SYSCOLUMNS gives the full type text for each column, such as "VARCHAR(20)
            // NOT NULL", which is parsed below into type, sizes and nullability.
            try {
                Statement stmt1 = connection.createStatement();
                String mSql = "";
                mSql += ("select C.COLUMNNAME, C.COLUMNDATATYPE, C.COLUMNDEFAULT, C.AUTOINCREMENTVALUE, C.AUTOINCREMENTSTART, C.AUTOINCREMENTINC, T.TABLENAME, S.SCHEMANAME, T.TABLETYPE from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ");
                // Derby keeps unquoted names in upper case, so schema and table are compared
                // upper-cased, as the DB2 branch does, unless lowerCaseExactMatch asks for them as
                // given.
                String upper = lowerCaseExactMatch ? "" : "UPPER";
                // With upper empty, the SQL reads (S.SCHEMANAME) = ('...'), a plain comparison;
                // otherwise both sides get UPPER. Table types T, S and V are accepted.
                mSql += ("WHERE C.REFERENCEID = T.TABLEID and (T.TABLETYPE = 'T' OR T.TABLETYPE = 'S' OR T.TABLETYPE = 'V') and T.SCHEMAID = S.SCHEMAID and "+upper+"(S.SCHEMANAME) = "+upper+"('"+escapeQuote(owner)+q+") ");
                mSql += ("and "+upper+"(T.TABLENAME) = "+upper+"('"+escapeQuote(obj)+q+") ");
                mSql += ("ORDER BY COLUMNNUMBER");
                rset = stmt1.executeQuery(mSql);
                while (rset.next()) {
                    nrows++;
                    String colname = rset.getString(1);
                    String coltype = rset.getString(2);
                    String coldefault = rset.getString(3);
                    String autoincrement = rset.getString(4);

                    String start = rset.getString(5);
                    String inc = rset.getString(6);
                    String length = "";
                    String prec = "";
                    String scale = "";
                    String nullable = "";
                    String id = "";
                    String seed = "";

                    // A column with all three autoincrement values is an identity column. A null
                    // default means ALWAYS, while the default text GENERATED_BY_DEFAULT means
                    // DEFAULT and is cleared, so it is not passed as a default value.
                    if ( autoincrement != null && start != null && inc != null ) {
                        id = "YES";
                        if ( coldefault == null ) {
                            seed = "ALWAYS";
                        } else if ( coldefault.equalsIgnoreCase("GENERATED_BY_DEFAULT") ) {
                            seed = "DEFAULT";
                            coldefault = null;
                        }
                    }

                    String extraOption = "";
                    if ( coltype != null ) {
                        // A trailing NOT NULL sets nullable to NO and is removed: "INTEGER NOT
                        // NULL" leaves "INTEGER".
                        if ( coltype.endsWith("NOT NULL") ) {
                            nullable = "NO";
                            coltype = coltype.replace("NOT NULL","").trim();
                        } else {
                            nullable = "YES";
                        }
                        String temp = coltype.trim();
                        // FOR BIT DATA is stripped from the type and later sets rowVersion:
                        // "VARCHAR(16) FOR BIT DATA" leaves "VARCHAR(16)".
                        if ( temp.endsWith("FOR BIT DATA") ) {
                            extraOption = " FOR BIT DATA";
                            temp = temp.replace(extraOption,"").trim();
                        }
                        // 괄호 안의 값이 두 개면 정밀도와 소수 자릿수, 하나면 길이이다.
                        if ( temp.contains("(") && temp.contains(")") ) {
                            int start1 = temp.indexOf("(");
                            int end = temp.lastIndexOf(")");
                            if ( end > start1 ) {
                                String param = temp.substring(start1+1,end);
                                if ( temp.contains(",") ) {
                                    // "DECIMAL(10, 2)" gives precision 10 and scale 2, and
                                    // "VARCHAR(20)" gives length 20. In both cases the type
                                    // becomes the text before the parenthesis.
                                    String[] ary = param.split(",\\s*");
                                    if ( ary.length >= 2 ) {
                                        prec = ary[0];
                                        scale = ary[1];
                                    }
                                } else {
                                    length = param;
                                }
                                temp = temp.substring(0,start1);
                            }
                        }
                        coltype = temp.trim();
                    }

                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, coltype, null);
                    // seed holds the generation mode, ALWAYS or DEFAULT, and goes in the generated
                    // slot; id, start and increment fill the identity slots.
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, colname, coltype, length, prec, scale, nullable, coldefault, "", seed, id, start, inc, "", null);
                    // Here rowVersion marks a FOR BIT DATA column, as it marks string columns with
                    // code page 0 in the DB2 LUW branch.
                    if ( extraOption != null && extraOption.length() > 0 ) {
                        columnDefinition.rowVersion = true;
                    }
                    ti.addColumn(columnDefinition);
                }
            } catch (SQLException ex) {
                manager.logError(ex);
                ti = null;
            } finally {
                GuiUtils.closeQuietly(rset);
            }
        } else if (dialect.isTeradata()) {
			// Teradata용
            Statement mainStmt = null;
            // Teradata: one LEFT JOIN of DBC.Tables and DBC.Columns returns one row per column,
            // each row repeating the table's attributes.
            try {
                String query = "";
                query += "SELECT tbl.Version, tbl.TableKind, tbl.ProtectionType, tbl.JournalFlag, tbl.CreatorName, tbl.ParentCount, tbl.ChildCount, tbl.NamedTblCheckCount, tbl.UnnamedTblCheckExist, tbl.PrimaryKeyIndexId, tbl.RepStatus, tbl.CreateTimeStamp, tbl.LastAlterName, tbl.LastAlterTimeStamp, tbl.RequestTxtOverflow, tbl.AccessCount, tbl.LastAccessTimeStamp, tbl.UtilVersion, tbl.QueueFlag, tbl.CommitOpt, tbl.TransLog, tbl.CheckOpt, clm.ColumnName, clm.SPParameterType, clm.ColumnType, clm.ColumnUDTName, clm.ColumnLength, clm.DefaultValue, clm.Nullable, clm.CommentString, clm.DecimalTotalDigits, clm.DecimalFractionalDigits, clm.ColumnId, clm.UpperCaseFlag, clm.Compressible, clm.CompressValue, clm.ColumnConstraint, clm.CreateTimeStamp, clm.LastAlterTimeStamp, clm.IdColType, clm.CompressValueList ";
                query += "FROM DBC.Tables tbl ";
                query += "LEFT JOIN DBC.Columns clm ON tbl.DatabaseName = clm.DatabaseName AND tbl.TableName = clm.TableName ";
                // DatabaseName is matched against owner; the database argument is not used in this
                // branch.
                query += "WHERE tbl.DatabaseName = '" + escapeQuote(owner) + q + " AND tbl.TableName = '" + escapeQuote(obj) + q + " ";
                query += "ORDER BY clm.ColumnId";

                mainStmt = connection.createStatement();
                rset = mainStmt.executeQuery(query);

                while (rset.next() == true) {
                    nrows++;
                    int idxrs = 1;
                    int getVersion = rset.getInt(idxrs++); // tbl.Version
                    String getTableKind = rset.getString(idxrs++); // tbl.TableKind
                    String getProtectionType = rset.getString(idxrs++); // tbl.ProtectionType
                    String getJournalFlag = rset.getString(idxrs++); // tbl.JournalFlag
                    String getCreatorName = rset.getString(idxrs++); // tbl.CreatorName
                    int getParentCount = rset.getInt(idxrs++); // tbl.ParentCount
                    int getChildCount = rset.getInt(idxrs++); // tbl.ChildCount
                    int getNamedTblCheckCount = rset.getInt(idxrs++); // tbl.NamedTblCheckCount
                    String getUnnamedTblCheckExist = rset.getString(idxrs++); // tbl.UnnamedTblCheckExist
                    String getPrimaryKeyIndexId = rset.getString(idxrs++); // tbl.PrimaryKeyIndexId
                    String getRepStatus = rset.getString(idxrs++); // tbl.RepStatus
                    Timestamp getCreateTimeStamp = rset.getTimestamp(idxrs++); // tbl.CreateTimeStamp
                    String getLastAlterName = rset.getString(idxrs++); // tbl.LastAlterName
                    Timestamp getLastAlterTimeStamp = rset.getTimestamp(idxrs++); // tbl.LastAlterTimeStamp
                    String getRequestTxtOverflow = rset.getString(idxrs++); // tbl.RequestTxtOverflow
                    String getAccessCount = rset.getString(idxrs++); // tbl.AccessCount
                    Timestamp getLastAccessTimeStamp = rset.getTimestamp(idxrs++); // tbl.LastAccessTimeStamp
                    String getUtilVersion = rset.getString(idxrs++); // tbl.UtilVersion
                    String getQueueFlag = rset.getString(idxrs++); // tbl.QueueFlag
                    String getCommitOpt = rset.getString(idxrs++); // tbl.CommitOpt
                    String getTransLog = rset.getString(idxrs++); // tbl.TransLog
                    String getCheckOpt = rset.getString(idxrs++); // tbl.CheckOpt
                    String getColumnName = rset.getString(idxrs++); // clm.ColumnName
                    String getSPParameterType = rset.getString(idxrs++); // clm.SPParameterType
                    String getColumnType = rset.getString(idxrs++); // clm.ColumnType
                    String getColumnUDTName = rset.getString(idxrs++); // clm.ColumnUDTName
                    int getColumnLength = rset.getInt(idxrs++); // clm.ColumnLength
                    String getDefaultValue = rset.getString(idxrs++); // clm.DefaultValue
                    String getNullable = rset.getString(idxrs++); // clm.Nullable
                    String getCommentString = rset.getString(idxrs++); // clm.CommentString
                    String getDecimalTotalDigits = rset.getString(idxrs++); // clm.DecimalTotalDigits
                    String getDecimalFractionalDigits = rset.getString(idxrs++); // clm.DecimalFractionalDigits
                    int getColumnId = rset.getInt(idxrs++); // clm.ColumnId
                    String getUpperCaseFlag = rset.getString(idxrs++); // clm.UpperCaseFlag
                    String getCompressible = rset.getString(idxrs++); // clm.Compressible
                    String getCompressValue = rset.getString(idxrs++); // clm.CompressValue
                    String getColumnConstraint = rset.getString(idxrs++); // clm.ColumnConstraint
                    Timestamp getCreateTimeStamp2 = rset.getTimestamp(idxrs++); // clm.CreateTimeStamp
                    Timestamp getLastAlterTimeStamp2 = rset.getTimestamp(idxrs++); // clm.LastAlterTimeStamp
                    String getColType = rset.getString(idxrs++); // clm.IdColType
                    String getCompressValueList = rset.getString(idxrs++); // clm.CompressValueList

                    // iotType serves as the first-row marker: it stays null until set from
                    // TableKind, so the table attributes are copied once. Many of these TableInfo2
                    // fields hold values unrelated to their names; for example, pctUsed gets the
                    // table version and degree the parent count.
                    if ( ti.iotType == null ) {
                        ti.pctUsed = getVersion; /* int */
                        ti.iotType = getTableKind; /* str */
                        ti.bufferPool = getProtectionType; /* str */
                        ti.flashCache = getJournalFlag; /* str */
                        ti.creator = ((getCreatorName == null) ? null : getCreatorName.trim()); /* str */
                        ti.degree = getParentCount; /* int */
                        ti.instances = getChildCount; /* int */
                        ti.cacheFlag = getNamedTblCheckCount; /* int */
                        ti.monitoring = getUnnamedTblCheckExist; /* str */
                        // PrimaryKeyIndexId, AccessCount and UtilVersion arrive as text and are
                        // parsed as integers. A null or non-numeric value throws inside the try
                        // and leaves the field unchanged.
                        try {
                            ti.seedValue = Integer.valueOf(getPrimaryKeyIndexId);
                        } catch (Exception ne) {
                        }
                        ti.skipCorrupt = getRepStatus; /* str */
                        ti.clusterName = ((getLastAlterName == null) ? null : getLastAlterName.trim()); /* str */
                        ti.iotName = getRequestTxtOverflow; /* str */
                        try {
                            ti.rowLimit = Integer.valueOf(getAccessCount);
                        } catch (Exception ne) {
                        }
                        ti.lastUsed = getLastAccessTimeStamp; /* timestamp */
                        try {
                            ti.version = Integer.valueOf(getUtilVersion);
                        } catch (Exception ne) {
                        }
                        ti.tempFlag = getQueueFlag; /* str */
                        ti.secondaryFlag = getCommitOpt; /* str */
                        ti.scopeName = getTransLog; /* str */
                        ti.scopeOwner = getCheckOpt; /* str */
                        ti.createTime = getCreateTimeStamp; /* timestamp */
                        ti.updateTime = getLastAlterTimeStamp; /* timestamp */
                    }

                    String totlen = String.valueOf(getColumnLength);
                    String prec = getDecimalTotalDigits;
                    String scale = getDecimalFractionalDigits;

                    // normalizeTypeCode turns the ColumnType code into the type name used for the
                    // lookup; the raw code is kept in columnTypeRaw below.
                    String colType = TableColumn2.normalizeTypeCode(getColumnType);
                    DataTypeInfo typeInfo = TableColumn2.findTypeInfo(dialect, colType, null);
                    // ColumnLength becomes the length, and DecimalTotalDigits and
                    // DecimalFractionalDigits become precision and scale, each passed as text.
                    TableColumn2 columnDefinition = new TableColumn2(typeInfo, getColumnName, colType, totlen, prec, scale, getNullable, getDefaultValue, "", "", "", null, null, "", null);
                    // The remaining column attributes go to fields named for other uses:
                    // primaryKeyIndex carries SPParameterType, sqlType the ColumnId and owner the
                    // IdColType.
                    columnDefinition.primaryKeyIndex = getSPParameterType;
                    columnDefinition.columnTypeRaw = getColumnType;
                    columnDefinition.typeOwner = getColumnUDTName;
                    columnDefinition.sqlType = getColumnId;
                    columnDefinition.typeCatalog = getUpperCaseFlag;
                    columnDefinition.refTable = getCompressible;
                    columnDefinition.compressValue = getCompressValue;
                    columnDefinition.columnConstraint = getColumnConstraint;
                    columnDefinition.createTime = getCreateTimeStamp2;
                    columnDefinition.alterTime = getLastAlterTimeStamp2;
                    columnDefinition.owner = getColType;
                    columnDefinition.modifier = getCompressValueList;

                    // A missing comment becomes an empty string rather than null.
                    String comment = getCommentString;
                    if (comment == null) {
                        comment = "";
                    }
                    columnDefinition.extraOption = comment;

                    ti.addColumn(columnDefinition);
                }
            } catch (SQLException ex) {
                // The error is reported through manager.error; columns read before it remain.
                manager.error(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(mainStmt);
            }
        }

        // Applies to every branch, including dialects that have no branch at all. A branch that
        // set ti to null returns null whatever nrows says.
        if (nrows == 0) {
            ti = null;
        }
        return ti;
    }

    /**
     * Translates an Informix qualifier code, one of the two four-bit values taken from collength,
     * into its keyword. The result is used for the column's interval bounds and for CURRENT and
     * SYSDATE defaults.
     */
    public static String intervalField(int iamount) {
        String phase = null;

        // Only the even codes 0 to 10 and the codes 11 to 15 are known; 1, 3, 5, 7 and 9 give
        // UNKNOWN.
        switch(iamount) {
            case 0: phase = "YEAR"; break;
            case 2: phase = "MONTH"; break;
            case 4: phase = "DAY"; break;
            case 6: phase = "HOUR"; break;
            case 8: phase = "MINUTE"; break;
            case 10: phase = "SECOND"; break;
            // Codes 11 to 15 stand for one to five fraction digits.
            case 11: phase = "FRACTION(1)"; break;
            case 12: phase = "FRACTION(2)"; break;
            case 13: phase = "FRACTION(3)"; break;
            case 14: phase = "FRACTION(4)"; break;
            case 15: phase = "FRACTION(5)"; break;
            default :phase = "UNKNOWN"; break;
        }
        return phase;
    }


    /**
     * Whether the product version is MariaDB's from 10.2.7 on: "10.2.7-MariaDB", or
     * "5.5.5-10.2.7-MariaDB" through MySQL's driver.
     */
    static boolean isMariaDbDefaultSql(String productVersion) {
        // The optional "5.5.5-" prefix lets the match skip the version that MySQL's driver reports
        // in front of the real one. A null version becomes an empty string, which does not match.
        Matcher m = Pattern.compile("(?:5\\.5\\.5-)?(\\d+)\\.(\\d+)\\.(\\d+)-MariaDB.*").matcher(productVersion == null ? "" : productVersion);
        // The three parts are combined as major*10000 + minor*100 + patch. 10.2.7 gives 100207,
        // the lowest value that passes; 10.1.48 gives 100148, which fails.
        return m.matches() && Integer.parseInt(m.group(1)) * 10000 + Integer.parseInt(m.group(2)) * 100 + Integer.parseInt(m.group(3)) >= 100207;
    }

    /**
     * Returns the type name without its size list and without unsigned and zerofill: "int(11)
     * unsigned" gives "int". A type without parentheses, such as "int unsigned", keeps a trailing
     * space, which the caller trims.
     */
    public static String baseTypeName(String typeName) {
        // pos is taken from the original text. The cut is therefore only right while unsigned and
        // zerofill come after the parenthesis, as MySQL writes them.
        int pos = typeName.indexOf("(");
        String result = typeName.replace("unsigned","").replace("zerofill","");

        if (pos > 0) {
            result = result.substring(0, pos);
        }
        return result;
    }

    /**
     * For enum and set types, returns the value list with its parentheses in the original case:
     * "enum('A','b')" gives "('A','b')". Every other type gives an empty string; an enum or set
     * without a parenthesis gives null.
     */
    public static String enumValuesPart(String typeWithEnumValues) {
        String typeValue = typeWithEnumValues.toLowerCase();
        String result = null;

        // The prefix test ignores case, but the substring is taken from the original text, so the
        // values keep their case.
        if (typeValue.startsWith("enum") || typeValue.startsWith("set")) {
            int pos = typeWithEnumValues.indexOf("(");

            result = null;

            if (pos > 0) {
                result = typeWithEnumValues.substring(pos);
            }
        } else {
            result = "";
        }
        return result;
    }

    public static boolean isUnsigned(String inType) {
        // A plain substring test on the lower-cased type: "INT(10) UNSIGNED" counts as unsigned.
        return inType.toLowerCase().contains("unsigned");
    }

    public static boolean isZerofill(String inType) {
        // The same substring test, for zerofill.
        return inType.toLowerCase().contains("zerofill");
    }


    /**
     * Reads the length from the parentheses of character types, text types and timestamp. Enum,
     * set and every other type give an empty string: "varchar(255)" gives "255", while
     * "decimal(10,2)" gives "".
     */
    public static String typeLength(String colType) {
        String typeName = baseTypeName(colType);
        String sLen = "";

        if (typeName.equalsIgnoreCase("ENUM") || typeName.equalsIgnoreCase("SET")) {
            sLen = "";
        }
        else if ((typeName.equalsIgnoreCase("VARCHAR"))
                || (typeName.equalsIgnoreCase("CHAR"))
                || (typeName.equalsIgnoreCase("TIMESTAMP"))
                || (typeName.equalsIgnoreCase("TEXT"))
                || (typeName.equalsIgnoreCase("MEDIUMTEXT"))
                || (typeName.equalsIgnoreCase("LONGTEXT"))
                || (typeName.equalsIgnoreCase("TINYTEXT"))) {
            int pos = colType.indexOf("(");

            if (pos > 0 ) {
                // Takes the text up to the first ')' after the '('. With a comma only the part
                // before it is kept, so "char(10,)" gives "10", and a leading comma gives "".
                String sub = colType.substring(pos + 1,colType.indexOf(")"));
                int idx = sub.indexOf(",");

                if (idx >= 0) {
                    if (idx == 0) {
                        sLen = "";
                    } else if (idx == sub.length() - 1) {
                        sLen = sub.substring(0, idx);
                    } else {
                        sLen = sub.substring(0, idx);
                    }
                } else {
                    sLen = sub;
                }
            } else {
                sLen = "";
            }
        } else {
            sLen = "";
        }
        return sLen;
    }

    /**
     * The complement of typeLength: enum, set and the character, text and timestamp group give "",
     * while every other type gives its first parenthesised number. "decimal(10,2)" gives "10" and
     * "int(11)" gives "11".
     */
    public static String typePrecision(String colType) {
        String typeName = baseTypeName(colType);
        String sPrec = "";

        if (typeName.equalsIgnoreCase("ENUM") || typeName.equalsIgnoreCase("SET")) {
            sPrec = "";
        } else if ((typeName.equalsIgnoreCase("VARCHAR"))
                || (typeName.equalsIgnoreCase("CHAR"))
                || (typeName.equalsIgnoreCase("TIMESTAMP"))
                || (typeName.equalsIgnoreCase("TEXT"))
                || (typeName.equalsIgnoreCase("MEDIUMTEXT"))
                || (typeName.equalsIgnoreCase("LONGTEXT"))
                || (typeName.equalsIgnoreCase("TINYTEXT"))) {
            sPrec = "";
        } else {
            int pos = colType.indexOf("(");

            if (pos > 0 ) {
                String sub = colType.substring(pos + 1,colType.indexOf(")"));
                int idx = sub.indexOf(",");

                if (idx >= 0) {
                    if (idx == 0) {
                        sPrec = "";
                    } else if (idx == sub.length() - 1) {
                        sPrec = sub.substring(0, idx);
                    } else {
                        sPrec = sub.substring(0, idx);
                    }
                } else {
                    sPrec = sub;
                }
            } else {
                sPrec = "";
            }
        }
        return sPrec;
    }

    /**
     * Returns the part after the comma: "decimal(10,2)" gives "2". No comma, a trailing comma or
     * no parenthesis gives "", and enum and set always give "".
     */
    public static String typeScale(String colType) {
        String typeName = baseTypeName(colType);
        String sScale = "";

        if (typeName.equalsIgnoreCase("ENUM") || typeName.equalsIgnoreCase("SET")) {
            sScale = "";
        } else {
            int pos = colType.indexOf("(");

            if (pos > 0 ) {
                String sub = colType.substring(pos + 1,colType.indexOf(")"));
                int idx = sub.indexOf(",");

                if (idx >= 0) {
                    // A trailing comma, as in "decimal(10,)", leaves the scale empty.
                    if (idx == sub.length() - 1) {
                        sScale = "";
                    } else {
                        sScale = sub.substring(idx + 1,sub.length());
                    }
                } else {
                    sScale = "";
                }
            } else {
                sScale = "";
            }
        }
        return sScale;
    }

    /**
     * Derives readDba the same way readColumnsChecked does: it is true only for an Oracle profile
     * with property.usedba set.
     */
    public static TableInfo2 loadTableOptions(ConnectionProfile dialect, Connection connection, TableInfo2 ti) {
        boolean readDba = false;

        if ( dialect.isOracle() ) {
            readDba = dialect.getPropertyBool("property.usedba", false);
        }
        return loadTableOptionsFor(dialect, connection, ti, readDba);
    }

    /**
     * Fills ti.details, and for some dialects other ti fields, from catalog queries keyed by
     * ti._name and ti._schema, and by ti._database for Informix and MySQL. It returns the same ti.
     * Most of these queries compare names exactly, so the names should be the catalog spelling
     * that readColumnsFor stored. A dialect with no branch returns ti unchanged.
     */
    public static TableInfo2 loadTableOptionsFor(ConnectionProfile dialect, Connection connection, TableInfo2 ti, boolean readDba) {
        String q = "'";
        if (dialect.isOracle() == true) {
            // Oracle: reads one row of physical storage attributes from ALL_TABLES or DBA_TABLES.
            String sysPrefix = "ALL";

            if ( readDba ) {
                sysPrefix = "DBA";
            }
            Statement stmt = null;
            ResultSet rset = null;

            try {
                stmt = connection.createStatement();
                String mSql = "";
                mSql += "SELECT T.TABLESPACE_NAME, T.PCT_FREE, T.INI_TRANS, T.MAX_TRANS, ";
                mSql += "T.PCT_USED, T.INITIAL_EXTENT, T.NEXT_EXTENT, T.MIN_EXTENTS, ";
                mSql += "T.MAX_EXTENTS, T.PCT_INCREASE, T.FREELISTS, T.FREELIST_GROUPS, ";
                mSql += "T.DEGREE, T.LOGGING, T.BUFFER_POOL, T.CACHE, T.MONITORING, ";
                mSql += "T.ROW_MOVEMENT,  ";

                // DEPENDENCIES needs VERSION_9_0_F or later, COMPRESSION needs VERSION_10_0_D or
                // later, and COMPRESS_FOR needs a version after VERSION_10_0_D. Older servers get
                // empty columns in their place, so all 21 positions stay fixed.
                if ( dialect.isOracleVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F) ) {
                    mSql += "T.DEPENDENCIES, ";
                } else {
                    mSql += "'' as DEPENDENCIES, ";
                }
                if ( dialect.isOracleVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D) ) {
                    mSql += "T.COMPRESSION ";
                } else {
                    mSql += "'' as COMPRESSION ";
                }
                if ( dialect.isOracleVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D) ) {
                    mSql += ", T.COMPRESS_FOR ";
                } else {
                    mSql += ", '' COMPRESS_FOR ";
                }
                mSql += "FROM "+sysPrefix+"_TABLES T ";
                // Name and owner are compared exactly, so they must be in dictionary case, as
                // readColumnsFor stores them from the catalog.
                mSql += "WHERE T.TABLE_NAME = '"+escapeQuote(ti._name)+q+" ";
                mSql += "AND T.OWNER = '"+escapeQuote(ti._schema)+q+" ";

                rset = stmt.executeQuery(mSql);
                while ( rset.next() ) {
                    TableOptions obj = new TableOptions();

                    obj.tablespace = trimOrNull(rset.getString(1));

                    // getLong gives 0 for NULL, so a zero or missing value leaves the option at
                    // its default; a NULL PCT_USED, for example, sets nothing.
                    long pctFree = rset.getLong(2);
                    long iniTrans = rset.getLong(3);
                    long maxTrans = rset.getLong(4);
                    long pctUsed = rset.getLong(5);

                    if ( pctFree > 0 ) {
                        obj.pctFree = String.valueOf(pctFree);
                    }
                    if ( iniTrans > 0 ) {
                        obj.initTrans = String.valueOf(iniTrans);
                    }
                    if ( maxTrans > 0 ) {
                        obj.maxTrans = String.valueOf(maxTrans);
                    }
                    if ( pctUsed > 0 ) {
                        obj.pctUsed = String.valueOf(pctUsed);
                    }

                    // Extents, freelists, degree and the flags are kept as trimmed text; NULL
                    // stays null.
                    obj.initialExtent = trimOrNull(rset.getString(6));
                    obj.nextExtent = trimOrNull(rset.getString(7));
                    obj.minExtents = trimOrNull(rset.getString(8));
                    obj.maxExtents = trimOrNull(rset.getString(9));
                    obj.pctIncrease = trimOrNull(rset.getString(10));

                    obj.freeLists = trimOrNull(rset.getString(11));
                    obj.freeListGroups = trimOrNull(rset.getString(12));

                    obj.degree = trimOrNull(rset.getString(13));
                    obj.logging = trimOrNull(rset.getString(14));
                    obj.bufferPool = trimOrNull(rset.getString(15));
                    obj.cache = trimOrNull(rset.getString(16));
                    obj.monitoring = trimOrNull(rset.getString(17));
                    obj.rowMovement = trimOrNull(rset.getString(18));
                    obj.rowDependencies = trimOrNull(rset.getString(19));
                    obj.compression = trimOrNull(rset.getString(20));
                    obj.compressFor = trimOrNull(rset.getString(21));
                    // CACHE is compared after trimming: Y becomes YES and any other value NO,
                    // while a NULL stays null.
                    if ( obj.cache != null ) {
                        if ( obj.cache.equals("Y") ) {
                            obj.cache = "YES";
                        } else {
                            obj.cache = "NO";
                        }
                    }
                    // details is replaced on each row; the name and owner filter matches at most
                    // one row.
                    ti.details = obj;
                }
            } catch ( SQLException ex ) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (dialect.isInformix() == true) {
            // Informix: reads extent sizes and the security policy from systables, then probes for
            // the cdrserver and cdrtime columns, then lists the dbspaces that hold the table's
            // extents. All three steps fill one TableOptions.
            Statement stmt = null;
            ResultSet rset = null;
            TableOptions obj = new TableOptions();

            try {
                stmt = connection.createStatement();

                String mSql = "";

                // A version after VERSION_10_0_C has syssecpolicies, so the policy name is joined
                // in; older servers select an empty string.
                if ( dialect.isInformixVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_C) ) {
                    mSql += "SELECT t.fextsize, t.nextsize, sec.secpolicyname as secpolicy ";
                }
                else {
                    mSql += "SELECT t.fextsize, t.nextsize, '' as secpolicy ";
                }

                mSql += "from systables t ";

                if ( dialect.isInformixVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_C) ) {
                    mSql += "left join syssecpolicies sec on(t.secpolicyid = sec.secpolicyid) ";
                }

                mSql += "WHERE t.tabname = '"+escapeQuote(ti._name)+q+" ";
                mSql += "AND t.owner = '"+escapeQuote(ti._schema)+q+" ";

                rset = stmt.executeQuery(mSql);
                // If several rows match, the last one's values remain.
                while ( rset.next() ) {
                    obj.initialExtent = rset.getString(1);
                    obj.nextExtent = rset.getString(2);
                    obj.securityPolicy = rset.getString(3);
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }

            // CDR 컬럼(cdrserver, cdrtime)을 조회할 수 있으면 CDR 테이블로 본다.
            boolean cdrTable = false;
            {
                try {
                    // stmt and rset were closed by the previous finally block and are reused for
                    // this probe.
                    stmt = connection.createStatement();
                    // DATABASE switches the connection to ti._database, so the owner.table name
                    // below resolves there.
                    stmt.execute("DATABASE "+ti._database);

                    // where 1=0 fetches no rows. Only whether the statement runs, that is, whether
                    // both columns exist, decides the flag; any SQLException, including a missing
                    // table, gives false.
                    rset = stmt.executeQuery("select cdrserver, cdrtime from "+ti._schema+"."+ti._name+" where 1=0");
                    cdrTable = true;
                }
                catch (SQLException ex) {
                    cdrTable = false;
                } finally {
                    GuiUtils.closeQuietly(rset);
                    GuiUtils.closeQuietly(stmt);
                }
            }
            obj.withCrcols = cdrTable;

            try {
                stmt = connection.createStatement();

                // The dbspace lookup runs in sysmaster, and the connection is left in sysmaster
                // afterwards.
                stmt.execute("DATABASE sysmaster");

                String mSql = "";

                // From VERSION_9_40, extents are tied to chunks through sysextents.chunk. Older
                // servers compute the chunk from the extent start and use the sysmaster: prefix
                // instead.
                if ( dialect.isInformixVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_40) ) {
                    mSql += "select db.name from informix.sysdbspaces db, informix.syschunks ch, informix.sysextents x ";
                    mSql += "where db.dbsnum = ch.dbsnum and ch.chknum = x.chunk and x.dbsname = '" + escapeQuote(ti._database) + "' and x.tabname = '" + escapeQuote(ti._name) + q + " ";
                } else {
                    mSql += "select db.name from sysmaster:sysdbspaces db, sysmaster:syschunks ch, sysmaster:sysextents x ";
                    mSql += "where db.dbsnum = ch.dbsnum and ch.chknum = round(x.start/1048576,0) and x.dbsname = '" + escapeQuote(ti._database) + "' and x.tabname = '" + escapeQuote(ti._name) + q + " ";
                }
                rset = stmt.executeQuery(mSql);
                while ( rset.next() ) {
                    String dbspaceName = rset.getString(1);

                    if ( dbspaceName != null ) {
                        dbspaceName = dbspaceName.trim();
                    }
                    // The join returns one row per extent, so each dbspace is added only once, in
                    // first-seen order.
                    if ( !obj.dataspaces.contains(dbspaceName) ) {
                        obj.dataspaces.add(dbspaceName);
                    }
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }

            // Assigned after all three steps whether or not they succeeded, so details is always
            // set for Informix.
            ti.details = obj;
        } else if (dialect.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0) == true) {
            // MySQL 5.0 or later: one information_schema row gives the engine, collation, charset,
            // times, auto-increment value and create options, which are compared with the schema
            // defaults.
            Statement stmt = null;
            ResultSet rset = null;

            // details exists before the query, so it is present even when the query fails or finds
            // nothing.
            ti.details = new TableOptions();

            try {
                stmt = connection.createStatement();
                String mSql1 = "";

                // The LEFT JOIN to collation_character_set_applicability maps the table collation
                // to its charset, and schemata supplies the database defaults.
                mSql1 += "select t.table_name, t.engine, t.TABLE_COLLATION, t.CREATE_TIME, t.UPDATE_TIME, t.CHECK_TIME, c.character_set_name, t.auto_increment, t.create_options, sch.default_character_set_name, sch.default_collation_name ";
                mSql1 += "from information_schema.tables t left join information_schema.collation_character_set_applicability c on(t.table_collation = c.collation_name), information_schema.schemata sch ";
                // Views are excluded, so a view gets an empty TableOptions.
                mSql1 += "where t.table_schema = sch.schema_name and t.table_schema = '" + escapeQuote(ti._database) + q + " and t.table_type != 'VIEW' and t.table_name = '" + escapeQuote(ti._name) + q;

                rset = stmt.executeQuery(mSql1);
                if (rset.next() == true) {                	
                	String getEngine = rset.getString(2);
                	String getTableCollation = rset.getString(3);
                	Timestamp getCreateTime = rset.getTimestamp(4);
                    Timestamp getUpdateTime = rset.getTimestamp(5);
                    Timestamp getCheckTime = rset.getTimestamp(6);
                    
                	String getCharset = rset.getString(7);
                	int getAutoIncrement = rset.getInt(8);
                	String getCreateOptions = rset.getString(9);
                    
                    String dbCharset = rset.getString(10);
                    String dbCollation = rset.getString(11);
                    
                    // 데이터베이스 기본값과 같으면 생략한다.
                    if ( getTableCollation != null ) {
                    	// A table collation or charset equal to the schema default is dropped to
                    	// null, so only differences remain: a utf8mb4 table in a utf8mb4 schema
                    	// keeps no charset.
                    	if ( dbCollation.equals(getTableCollation) == true ) {
                    		getTableCollation = null;
                    	}
                    }
                    if ( getCharset != null ) {
                    	if ( dbCharset.equals(getCharset) == true ) {
                    		getCharset = null;
                    	}
                    }

                    // storageClause carries the engine, compression the table collation, logging
                    // the charset, and expiresAt below the CHECK_TIME.
                    ti.storageClause = getEngine;
                    ti.compression = getTableCollation;
                    ti.logging = getCharset;
					
                    ti.createTime = getCreateTime;
                    ti.updateTime = getUpdateTime;
                    ti.expiresAt = getCheckTime;

                    // getInt gives 0 when AUTO_INCREMENT is NULL.
                    ti.details.autoIncrement = getAutoIncrement;

                    // "key=value key=value" 형식의 생성 옵션을 분해한다.
                    if ( getCreateOptions != null && getCreateOptions.length() > 0 && "partitioned".equals(getCreateOptions) == false ) {
                        // Splits on '=' and takes each key from the end of the value before it:
                        // "row_format=COMPACT key_block_size=8" gives ROW_FORMAT=COMPACT and
                        // KEY_BLOCK_SIZE=8. The text "partitioned" on its own is skipped.
                        StringTokenizer tokenizer = new StringTokenizer( getCreateOptions, "=");
                        String keyTemp = null;
                        while ( tokenizer.hasMoreElements() ) {
                            String key = null;
                            String value = null;
                            String nKey = null;
                            String tValue = null;

                            // keyTemp holds the key cut from the end of the previous value; only
                            // the first key is read directly from the tokenizer.
                            if ( keyTemp == null ) {
                                nKey = (String)tokenizer.nextElement();
                            } else {
                                nKey = keyTemp;
                            }

                            if ( nKey != null ) {
                                nKey = nKey.trim();
                            }
                            tValue = (String)tokenizer.nextElement();
                            if ( tValue != null ) {
                                tValue = tValue.trim();
                                if ( tokenizer.hasMoreElements() ) {
                                    // 마지막 공백 뒤는 다음 키이다.
                                    int lastInx = tValue.lastIndexOf(32);
                                    // The text after the last space (char 32) is the next key:
                                    // "COMPACT key_block_size" yields the value COMPACT and the
                                    // next key key_block_size. The final value has no following
                                    // key and is kept whole.
                                    keyTemp = tValue.substring(lastInx+1);
                                    tValue = tValue.substring(0,lastInx);
                                }
                            }

                            key = nKey;
                            value = tValue;

                            if ( key != null && value != null ) {
                                // Keys are upper-cased, and a later duplicate key overwrites the
                                // earlier value.
                                ti.details.options.put(key.toUpperCase(), value);
                            }
                        }
                    }
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (dialect.isDb2Luw() == true) {
            // DB2 UDB용
            Statement stmt = null;
            // DB2 LUW: SYSCAT.TABLES left-joined to SYSCAT.TABOPTIONS gives one row per table
            // option, each repeating the table attributes. Two optional queries then read the
            // dimension and distribution-key columns.
            ResultSet rset = null;

            // details is created first, so the later queries can add to it even if the first one
            // fails.
            ti.details = new TableOptions();

            try {
                stmt = connection.createStatement();

                String mDB2LUW97 = "";
                mDB2LUW97 += "select T.TBSPACE, T.INDEX_TBSPACE, T.LONG_TBSPACE, T.PARTITION_MODE, T.DATACAPTURE, T.LOG_ATTRIBUTE, O.OPTION, O.SETTING, ";
                if ( dialect.isDb2LuwVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0) ) {
                	// From VERSION_9_0, compression, encoding, security policy and drop rule are
                	// real columns; from VERSION_8_1, only compression and drop rule are; before
                	// that all are empty. Every form selects 13 columns.
                	mDB2LUW97 += "T.COMPRESSION, T.ENCODING_SCHEME as ENCODING, S.SECPOLICYNAME as SECURITY_POLICY, T.DROPRULE as DROPRULE, T.APPEND_MODE ";
                	mDB2LUW97 += "from SYSCAT.TABLES T LEFT JOIN SYSCAT.SECURITYPOLICIES S ON(T.SECPOLICYID = S.SECPOLICYID) LEFT JOIN SYSCAT.TABOPTIONS O ON(T.TABSCHEMA = O.TABSCHEMA AND T.TABNAME = O.TABNAME) ";
                }
                else if ( dialect.isDb2LuwVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1) ) {
                	mDB2LUW97 += "T.COMPRESSION, '' as ENCODING, '' as SECURITY_POLICY, T.DROPRULE as DROPRULE, T.APPEND_MODE ";
                	mDB2LUW97 += "from SYSCAT.TABLES T LEFT JOIN SYSCAT.TABOPTIONS O ON(T.TABSCHEMA = O.TABSCHEMA AND T.TABNAME = O.TABNAME) ";
                }
                else {
                	mDB2LUW97 += "'' as COMPRESSION, '' as ENCODING, '' as SECURITY_POLICY, '' as DROPRULE, T.APPEND_MODE ";
                	mDB2LUW97 += "from SYSCAT.TABLES T LEFT JOIN SYSCAT.TABOPTIONS O ON(T.TABSCHEMA = O.TABSCHEMA AND T.TABNAME = O.TABNAME) ";
                }
                // Schema and name are compared exactly, as stored by readColumnsFor.
                mDB2LUW97 += "where T.TABSCHEMA = '"+escapeQuote(ti._schema)+q+" and T.TABNAME = '"+escapeQuote(ti._name)+q+" ";

                rset = stmt.executeQuery(mDB2LUW97);

                while ( rset.next() ) {
                    // 테이블 속성은 첫 행에서만 읽는다.
                    if ( ti.details.options.isEmpty() == true ) {
                        // The table attributes repeat on every row, so reading them again while no
                        // option has been stored yet gives the same values.
                        String tbSpace = rset.getString(1);
                        String indexTbSpace = rset.getString(2);
                        String longTbSpace = rset.getString(3);
                        String partitionMode = rset.getString(4);
                        String dataCapture = rset.getString(5);
                        int iLogAttribute = rset.getInt(6);
                        String compression =  rset.getString(9);
                        String encodingScheme =  rset.getString(10);
                        String securityPolicy =  rset.getString(11);
                        String dropRule = rset.getString(12);

                        // APPEND_MODE Y sets append; anything else, including NULL, clears it.
                        if ( "Y".equals(rset.getString(13)) ) {
                        	ti.details.append = true;
                        } else {
                        	ti.details.append = false;
                        }

                        // rawName, catalogName and creator carry the data, index and long
                        // tablespaces.
                        ti.rawName      = tbSpace;
                        ti.catalogName  = indexTbSpace;
                        ti.creator      = longTbSpace;

                        if ( partitionMode != null ) {
                            // PARTITION_MODE H becomes HASH and R becomes REPLICATION; any other
                            // value leaves distributionType unset.
                            if ( partitionMode.equals("H") == true ) {
                                ti.details.distributionType  = "HASH";
                            } else if ( partitionMode.equals("R") == true ) {
                                ti.details.distributionType  = "REPLICATION";
                            }
                        }

                        // DATACAPTURE Y or L both give CHANGES.
                        if ( dataCapture != null && (dataCapture.equals("Y") == true || dataCapture.equals("L") == true) ) {
                            ti.details.changeTracking = "CHANGES";
                        }

                        if ( compression != null  ) {
                            // The COMPRESSION code splits into two values: B gives YES and true, R
                            // YES and false, V NO and true, N NO and false. Before VERSION_9_0,
                            // temporalType is then nulled again while temporalFlag keeps its
                            // value.
                            if ( compression.equals("B") == true ) {
                            	ti.details.temporalType  = "YES";
                            	ti.details.temporalFlag = true;
                            } else if ( compression.equals("R") == true ) {
                            	ti.details.temporalType  = "YES";
                            	ti.details.temporalFlag = false;
                            } else if ( compression.equals("V") == true ) {
                            	ti.details.temporalType  = "NO";
                            	ti.details.temporalFlag = true;
                            } else if ( compression.equals("N") == true ) {
                            	ti.details.temporalType  = "NO";
                            	ti.details.temporalFlag = false;
                            }
                            
                            if ( dialect.isDb2LuwVersion( ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_9_0) ) {
                            	ti.details.temporalType = null;
                            }
                        }
                        
                        // logAttribute is true only when LOG_ATTRIBUTE is 1; NULL reads as 0.
                        if ( iLogAttribute == 1 ) {
                        	ti.details.logAttribute  = true;
                        } else {
                        	ti.details.logAttribute  = false;
                        }
                        
                        if ( encodingScheme != null ) {
                            encodingScheme = encodingScheme.trim();
                        }
                        // The encoding is stored trimmed. A drop rule of R becomes RESTRICT; any
                        // other value leaves dropRule unset.
                        ti.details._encoding = encodingScheme;
                        if ( dropRule != null && dropRule.equals("R") == true ) {
                        	ti.details.dropRule = "RESTRICT";
                        }
                        ti.details.securityPolicy = securityPolicy;
                    }
                    
                    String option       = rset.getString(7);
                    String optionValue  = rset.getString(8);

                    // Each row with a non-null option and setting adds one entry. A table without
                    // options gives one row of NULLs, which adds nothing.
                    if (option!=null && optionValue!=null) {
                        ti.details.options.put(option, optionValue);
                    }
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }

            // 차원별 컬럼 구성을 읽는다.
            if ( dialect.isDb2LuwVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1) ) {
            	// SYSCAT.COLUSE lists the columns of each dimension together with their sequence.
            	try {
            		stmt = connection.createStatement();

            		String mSql = "";
            		mSql = "select DIMENSION, COLNAME, COLSEQ from SYSCAT.COLUSE where TABSCHEMA = '" + escapeQuote(ti._schema) + q + " and TABNAME = '" + escapeQuote(ti._name) + q + " ";

            		rset = stmt.executeQuery(mSql);
            		while (rset.next() == true) {
            			int nDimen	    = rset.getInt(1);
            			String sColName = rset.getString(2);
            			int nColSeq	    = rset.getInt(3);

            			Integer nKey = Integer.valueOf(nDimen);

            			// columnGroups maps each dimension to a TreeMap of sequence to column
            			// name, so both levels iterate in numeric order. Rows (0, REGION, 1) and
            			// (0, YEAR, 2) give {0: {1: REGION, 2: YEAR}}.
            			TreeMap mapColumns = ti.details.columnGroups.get(nKey);
            			if ( mapColumns == null ) {
            				mapColumns = new TreeMap();
            				ti.details.columnGroups.put(nKey, mapColumns);
            			}
            			mapColumns.put(nColSeq, sColName);
            		}
            	} catch ( SQLException se ) {
            		manager.logError(se);
            	} finally {
            	    GuiUtils.closeQuietly(rset);
            	    GuiUtils.closeQuietly(stmt);
            	}
            }

            // 분배 키 컬럼을 순서대로 읽는다.
			if ( dialect.isDb2LuwVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0) ) {
                try {
                    stmt = connection.createStatement();

                    String mSql = "";
                    mSql = "select COLNAME, PARTKEYSEQ from SYSCAT.COLUMNS where TABSCHEMA = '" + escapeQuote(ti._schema) + q + " and TABNAME = '" + escapeQuote(ti._name) + q + " ";

                    rset = stmt.executeQuery(mSql);
                    while (rset.next() == true) {
                        String sColName = rset.getString(1);
                        int nColSeq = rset.getInt(2);

                        // A PARTKEYSEQ of 0, which getInt also returns for NULL, is skipped; the
                        // other columns are stored by their sequence.
                        if ( nColSeq > 0 ) {
                            ti.details.columnNames.put(nColSeq, sColName);
                        }
                    }
                } catch ( SQLException se ) {
                    manager.logError(se);
                } finally {
                    GuiUtils.closeQuietly(rset);
                    GuiUtils.closeQuietly(stmt);
                }
            }
        } else if (dialect.isSqlServer() == true) {
            // SQL Server: reads the filegroup of each of the table's indexes from sysindexes.
            Statement stmt = null;
            ResultSet rset = null;

            try {
                stmt = connection.createStatement();

                String userSysName = "";

                // Makes the same schema_name or user_name choice by version as readColumnsFor.
                if ( dialect.isSqlServerVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C) ) {
                    userSysName = "schema_name";
                } else {
                    userSysName = "user_name";
                }

                String mSQL = "";
                mSQL = "select ind.indid, filegroup = fgrp.groupname ";
                mSQL += "from dbo.sysobjects as tab inner join dbo.sysindexes ind on ind.id = tab.id ";
                mSQL += "left outer join dbo.sysfilegroups fgrp on fgrp.groupid = ind.groupid ";
                mSQL += "WHERE (type = N"+q+"U"+q+" or type = N"+q+"S"+q+") ";
                // The schema is compared upper-cased and the table name exactly.
                mSQL += "AND UPPER("+userSysName+"(uid)) = N"+q+escapeQuote(ti._schema.toUpperCase())+q+" ";
                mSQL += "and tab.name = N"+q+escapeQuote(ti._name)+q+" ";

                rset = stmt.executeQuery(mSQL);
                while (rset.next() == true) {
                    int ndx = rset.getInt(1);
                    String filegroup = rset.getString(2);

                    // 힙/클러스터드 인덱스(indid 0, 1)의 파일 그룹은 테이블의 파일 그룹이다.
                    if ( ndx < 2 ) {
                        // A later row of the same kind overwrites an earlier one, so extraSql ends
                        // with the filegroup of the last row with indid 2 or more.
                        ti.sourceText    = filegroup;
                    } else {
                        ti.extraSql  = filegroup;
                    }
                }
                // details is set only after the loop completes; a failed query leaves details as
                // it was.
                ti.details      = new TableOptions();
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (dialect.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_POSTGRES_8_0) == true) {
            // PostgreSQL 8.0 or later: reads the tablespace, the OIDS flag and the storage options
            // from pg_class.
            Statement stmt1 = null;
            ResultSet rset1 = null;         

            ti.details = new TableOptions();          
            
            try {            	
            	String mSQL = "";
            	stmt1 = connection.createStatement();
                
                mSQL += "select c.reltablespace, ts.spcname, ";
                // Tables have no OIDs from PostgreSQL 12, so from VERSION_12_0_B a constant false
                // is selected and OIDS is stored as FALSE.
                mSQL += dialect.isVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,ConnectionProfile.VERSION_12_0_B) ? "false as relhasoids, " : "c.relhasoids, ";
                if ( dialect.isPostgresVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_8_1_B ) ) {
                    // reloptions exists after VERSION_8_1_B; older servers select an empty string,
                    // which adds no option.
                    mSQL += "c.reloptions ";
                } else {
                    mSQL += "'' as reloptions ";
                }
                mSQL += "from pg_catalog.pg_class c left join pg_catalog.pg_tablespace ts on(c.reltablespace = ts.oid) ";                 
                // Matches by relation name only, without a schema; with several same-named tables,
                // only the first row returned is used.
                mSQL += "where c.relname = '" + escapeQuote(ti._name) + q + " ";
                
                rset1 = stmt1.executeQuery(mSQL);
                if ( rset1.next() ) {                	 
                	int iRelTableSpace = rset1.getInt(1);
                    String spcName = rset1.getString(2);
                    boolean relHasOids = rset1.getBoolean(3);
                    String relReloptions=  rset1.getString(4);
                    
                    // 테이블스페이스 oid 가 0 이면 기본 테이블스페이스이다.
                    if ( iRelTableSpace == 0 ) {
                        // spcname from the join is null for oid 0, so the name is filled in here.
                        ti.details.tablespace = "pg_default";
                    } else {
                        ti.details.tablespace = spcName;
                    }

                    // OIDS is always written, as TRUE or FALSE.
                    if ( relHasOids ) {
                        ti.details.options.put("OIDS", "TRUE");
                    } else {
                        ti.details.options.put("OIDS", "FALSE");
                    }

                    // {key=value} 형식의 옵션을 읽는다.
                    if ( relReloptions != null && relReloptions.length() > 0 ) {
                        // reloptions arrives as array text such as "{fillfactor=70}", which
                        // becomes FILLFACTOR=70. Only text that splits into exactly two parts on
                        // '=' is stored.
                        if ( relReloptions.startsWith("{") && relReloptions.endsWith("}") ) {
                            relReloptions = relReloptions.substring(1,relReloptions.length()-1);
                        }
                        if ( relReloptions.length() > 0 ) {
                            String[] tokens = relReloptions.split("=");
                            if ( tokens.length == 2 && tokens[0] != null ) {
                                ti.details.options.put(tokens[0].toUpperCase(), tokens[1]);
                            }
                        }
                    }
                }
			} catch (SQLException ex) {
				manager.logError(ex);
			} finally {
				GuiUtils.closeQuietly(rset1);
				GuiUtils.closeQuietly(stmt1);
			}
		} else if ( dialect.isSybaseAse() ) {
            // Sybase ASE: reads the segment, row and page settings from sysindexes and the proxy
            // path from sysattributes. lockType is copied from ti.mode, which readColumnsFor sets.
            Statement stmt = null;
            ResultSet rset = null;

            ti.details = new TableOptions();

            try {
                stmt = connection.createStatement();
                String mSql = "";

                if ( dialect.isSybaseAseVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B ) ) {
                    // From VERSION_12_0_B the per-index row settings and the proxy path are real
                    // columns. Older servers get -1 for the three numbers and an empty path, using
                    // the *= outer-join syntax.
                    mSql += "select seg.name, si.maxrowsperpage, si.exp_rowsize, si.res_page_gap, si.identitygap, attr.char_value as objpath ";
                    mSql += "FROM dbo.sysobjects so left join dbo.sysindexes si on(si.id=so.id) left join dbo.syssegments seg on(si.segment = seg.segment) ";
                    mSql += "left join dbo.sysattributes attr on(attr.object_type = 'OD' and  so.name = attr.object_cinfo) ";
                    mSql += "WHERE (so.type = N"+q+"U"+q+" OR so.type = N"+q+"S"+q+") ";
                    mSql += "and USER_NAME(so.uid) = '" + escapeQuote(ti._schema) + q + " and so.name = '" + escapeQuote(ti._name) + q + " ";
                } else {
                    mSql += "select distinct seg.name, si.maxrowsperpage, -1 as exp_rowsize, -1 as res_page_gap, -1 as identitygap, '' as objpath ";
                    mSql += "FROM dbo.sysobjects so, dbo.sysindexes si, dbo.syssegments seg ";
                    mSql += "WHERE si.id=so.id and si.segment *= seg.segment and (so.type = N"+q+"U"+q+" OR so.type = N"+q+"S"+q+") ";
                    mSql += "and USER_NAME(so.uid) = '" + escapeQuote(ti._schema) + q + " and so.name = '" + escapeQuote(ti._name) + q + " ";
                }

                rset = stmt.executeQuery(mSql);
                // Only the first row is used. There is one sysindexes row per index, so that is
                // whichever row the server returns first.
                if ( rset.next() ) {
                	String strSegmentName = rset.getString(1);
                	int maxRowsPerPage = rset.getInt(2);
                	int expRowSize = rset.getInt(3);
                	int resPageGap = rset.getInt(4);
                	int identityGap = rset.getInt(5);
                	String strObjPath = rset.getString(6);
                	if( strObjPath != null ) strObjPath = strObjPath.trim();
                	
                	// ti.owner carries the segment name and checkClause the trimmed proxy path.
                	// lockType comes from ti.mode, so readColumnsFor must already have run on this
                	// ti.
                	ti.owner = strSegmentName;
                	ti.details.lockType = ti.mode;
                	ti.details.maxRowsPerPage = maxRowsPerPage;
                	ti.details.expRowSize = expRowSize;
                	ti.details.reservePageGap = resPageGap;
                	ti.details.identityGap = identityGap;
                	
                	ti.checkClause = strObjPath;
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isSybaseAnywhere() ) {
            // Sybase Anywhere: reads the dbspace, the page-free value and the encrypted flag for
            // the table.
            Statement stmt = null;
            ResultSet rset = null;

            ti.details = new TableOptions();

            try {
                stmt = connection.createStatement();
                String mSql = "";

                if ( dialect.isSybaseAnywhereVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_B) ) {
                    // From VERSION_10_0_B, pct_free and the encrypted flag come from systab. Older
                    // servers read attribute 1 of sysattribute and have no encrypted flag.
                    mSql += "select f.dbspace_name, tab.pct_free, t.[encrypted] from systable t left join systab tab on(t.table_id = tab.table_id and (t.table_type = 'BASE' or t.table_type = 'GBL TEMP')), sysfile f, sysusers users ";
                    mSql += "where t.creator = users.uid and t.file_id = f.file_id ";
                } else {
                    mSql += "select f.dbspace_name, tab.attribute_value, '' as tencrypted from systable t left join sysattribute tab on(t.table_id = tab.object_id and tab.object_type = 'T' and tab.attribute_id = 1 and (t.table_type = 'BASE' or t.table_type = 'GBL TEMP')), sysfile f, sysusers users ";
                    mSql += "where t.creator = users.uid and t.file_id = f.file_id ";
                }
                // The owner is compared upper-cased and the table name exactly.
                mSql += "AND UPPER(users.name) = '"+escapeQuote(ti._schema.toUpperCase())+"' and t.table_name = '"+escapeQuote(ti._name)+q+" ";

                rset = stmt.executeQuery(mSql);
                if ( rset.next() ) {
                    String dbspaceName = rset.getString(1);
                    int pctFree = rset.getInt(2);
                    String encrypted = rset.getString(3);

                    ti.tablespaceName = dbspaceName;
                    // tablespaceName carries the dbspace and lastIndex the page-free value, 0 when
                    // NULL. temporary carries the encrypted flag: Y sets true, N sets false, and
                    // anything else leaves it unchanged.
                    ti.lastIndex = pctFree;

                    if ( encrypted != null ) {
                        encrypted = encrypted.trim();
                        if ( encrypted.equals("Y") == true ) {
                            ti.temporary = true;
                        } else if ( encrypted.equals("N") == true ) {
                            ti.temporary = false;
                        }
                    }
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if ( dialect.isSybaseIq() ) {
            // Sybase IQ: reads the dbspace and attribute 1 for the table, as the older Anywhere
            // form does.
            Statement stmt = null;
            ResultSet rset = null;

            ti.details = new TableOptions();

            try {
                stmt = connection.createStatement();
                String mSql = "";

                if ( dialect.isSybaseIqVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6) ) {
                    mSql += "select f.dbspace_name, tab.attribute_value from systable t left outer join sysattribute tab on(t.table_id = tab.object_id and tab.object_type = 'T' and tab.attribute_id = 1 and (t.table_type = 'BASE' or t.table_type = 'GBL TEMP')), sysfile f, sysusers users ";
                } else {
                    // Before VERSION_12_6 no attribute is read, and -1 is selected in its place.
                    mSql += "select f.dbspace_name, -1 as attribute_value from systable t, sysfile f, sysusers users ";
                }
                mSql += "where t.creator = users.uid and t.file_id = f.file_id ";
                mSql += "AND UPPER(users.name) = '"+escapeQuote(ti._schema.toUpperCase())+"' and t.table_name = '"+escapeQuote(ti._name)+q+" ";

                rset = stmt.executeQuery(mSql);
                if ( rset.next() ) {
                    String dbspaceName = rset.getString(1);

                    if ( dbspaceName != null ) {
                        dbspaceName = dbspaceName.trim();
                    }
                    int attributeValue = rset.getInt(2);

                    ti.tablespaceName = dbspaceName;
                    // tablespaceName carries the trimmed dbspace and lastIndex the attribute
                    // value.
                    ti.lastIndex = attributeValue;
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rset);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (dialect.isNCluster() == true) {
            // 컬럼 조회 시 읽어 둔 테이블 정보를 옮긴다.
            TableOptions obj = new TableOptions();

            // Copies the table type, partition key and compress level that readColumnsFor stored
            // in blockCount, initialExtent and nextExtent. Without an earlier readColumnsFor on
            // this ti, they hold whatever ti had.
            obj.tableType = ti.blockCount;
            obj.partitionKey = ti.initialExtent;
            obj.compressionLevel = ti.nextExtent;

            ti.details = obj;
        }
        return ti;
    }

    /**
     * Trims when a value is present and passes null through, so a missing catalog value stays
     * distinct from an empty one.
     */
    private static String trimOrNull(String inp) {
    	return (inp == null) ? inp : inp.trim();
    }

    // SQL 문자열 리터럴에 넣을 값의 작은따옴표를 이스케이프한다.
    private static String escapeQuote(String value) {
        // it's becomes it''s, so the value stays inside one SQL literal; null is returned as null.
        return (value == null) ? null : value.replace("'", "''");
    }

}
