/*
 * Builds TableInfo2 column lists from a database's catalog tables. It picks a per-vendor SQL query
 * from the profile's database type and version, then turns each result row into a TableColumn2.
 * Callers normally enter through findColumns, which goes through getColumns2 and
 * queryColumnsByCase to queryColumnsInternal; when nothing is found it retries under a default
 * schema and then through synonym lookup. Each vendor branch builds its SQL text and a list of
 * bind values in the same order, and prepare binds that list by position. The string helpers split
 * MySQL type text such as "decimal(10,2)" into name, length, precision and scale, intervalField
 * names Informix datetime qualifiers, and loadTableStorage adds Oracle storage options to a table
 * that has already been read.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads table column metadata and structure details from the database.
 */
public final class ColumnLoader extends ManagerHolder {

  /**
   * Reads column metadata for a table without exact case matching.
   *
   * @param profile connection profile
   * @param connection database connection
   * @param catalog catalog name
   * @param schema schema name
   * @param table table name
   * @param allSchemas whether to search all schemas
   * @return the populated table, or null
   */
  public static TableInfo2 getColumns2(ConnectionProfile profile, Connection connection,
      String catalog, String schema, String table, boolean allSchemas) {
    // Always requests case-insensitive matching. Whether Oracle DBA views are used is decided by
    // queryColumnsByCase from the profile.
    return queryColumnsByCase(profile, connection, catalog, schema, table, allSchemas, false);
  }

  /**
   * Reads column metadata, choosing between exact and case-insensitive match.
   *
   * @param profile connection profile
   * @param connection database connection
   * @param catalog catalog name
   * @param schema schema name
   * @param table table name
   * @param allSchemas whether to search all schemas
   * @param exactMatch whether to use exact case matching
   * @return the populated table, or null
   */
  public static TableInfo2 queryColumnsByCase(ConnectionProfile profile, Connection connection,
      String catalog, String schema, String table, boolean allSchemas, boolean exactMatch) {
    // DBA views are chosen only for Oracle profiles whose property.usedba flag is set. The flag
    // defaults to false, so other profiles and an unset flag use the ALL views.
    boolean isOracleDba = profile.isOracle()
        && profile.getPropertyBool("property.usedba", false);
    return queryColumnsInternal(profile, connection, catalog, schema, table, allSchemas,
        exactMatch, isOracleDba);
  }

  /**
   * Reads column metadata for a table using the appropriate per-vendor query.
   *
   * @param profile connection profile
   * @param connection database connection
   * @param exact_catalog catalog name
   * @param exact_schema schema name
   * @param exact_table table name
   * @param all_schemas whether to search all schemas
   * @param case_sensitive whether the query uses case-sensitive matching
   * @param oracleUsesDba whether to use DBA views for Oracle queries
   * @return the populated table, or null if nothing was found
   */
  public static TableInfo2 queryColumnsInternal(ConnectionProfile profile, Connection connection,
      String exact_catalog, String exact_schema, String exact_table,
      boolean all_schemas, boolean case_sensitive, boolean oracleUsesDba) {
    // Exactly one vendor branch runs, chosen by the first profile test that matches; a profile
    // that matches none adds no rows and so gets null. The result is null whenever no row was
    // read, so a table with no visible columns looks the same to callers as a missing one. Most
    // branches swallow a SQLException and keep any columns read before it. The Oracle, Derby and
    // generic branches instead set tbl to null on failure.
    TableColumn2 col;
    TableInfo2 tbl;
    DataTypeInfo dti;
    int row_count = 0;
    // tableTabName keeps the caller's spelling, while exact_table may be upper-cased below.
    // Case-sensitive queries bind tableTabName, and case-insensitive ones bind an upper-cased name
    // against UPPER(...).
    String tableTabName = exact_table;

    // The table starts with the requested names. Several branches overwrite _name and _schema with
    // the stored spelling from each row, so with all_schemas set the last row read decides them.
    tbl = new TableInfo2(exact_catalog, exact_schema, exact_table);

    // For a profile that is not case-sensitive, exact_table becomes upper case here. This affects
    // every branch that binds exact_table directly, such as SQL Server, MySQL, Postgres, Sybase
    // ASE, Derby and the generic path; for example, a request for 'orders' binds 'ORDERS' there.
    if (!profile.isCaseSensitive()) {
      exact_table = exact_table.toUpperCase();
    }

    // Joins SYSCAT.COLUMNS with sequence dependencies for identity details, with column check
    // constraints, and with SYSCAT.TABLES for table remarks. The two version forms differ only in
    // which side of SYSDEPENDENCIES holds the table and which holds the sequence.
    if (profile.isDb2Luw()) {
      String name, typeName, length, precision, scale, defa, nullable, generated;
      String identity, increment, start, cache, check, colTabName, tabSchema;
      String colRemarks, tabRemarks;
      String query;
      // params must receive its values in exactly the order the '?' markers appear in the finished
      // query. The COLCHECKS subquery adds two values before the WHERE clause adds the table and,
      // optionally, the schema.
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        query = "";

        // Up to VERSION_7_0 the sequence is matched on dep.DNAME and the table is taken from
        // dep.bname. Later versions reverse these roles: they match on dep.bNAME, take the table
        // from dep.dname, and swap the btype and dtype codes.
        if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0)) {
           query = query 
                + "SELECT COL.COLNAME, COL.TYPENAME, COL.LENGTH, COL.SCALE, COL.DEFAULT, COL.NULLS, COL.IDENTITY, COL.GENERATED, IDENT.INCREMENT, IDENT.START, IDENT.CACHE, CHK.TEXT, COL.TABNAME, COL.TABSCHEMA, COL.REMARKS AS COLREMARKS, TABS.REMARKS AS TABREMARKS ";
           query = query
                + "from (((SYSCAT.COLUMNS col left join ";
           query = query
                + "( ";
           query = query
                +"select seq.seqname, seq.seqschema, seq.INCREMENT, seq.start, dep.bname as tablename, dep.dschema as schemaname, seq.cache ";
           query = query
                +"from sysibm.syssequences seq, sysibm.SYSDEPENDENCIES dep ";
           query = query
                +"where seq.seqname = dep.DNAME and seq.SEQSCHEMA = dep.BSCHEMA and dep.dtype = 'Q' and dep.btype = 'T' ";
           query = query 
               + ") as ident ON col.tabname = ident.tablename and col.tabschema = ident.schemaname) left join  ";

           query = query 
               + "( ";
           // The check-constraint subquery filters on both table and schema even when all_schemas
           // is set. Since colchk is also joined on TABSCHEMA, only check texts from the requested
           // schema ever attach to a column.
           if (case_sensitive) {  
              query = query
                  + "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND TABNAME = ? AND TABSCHEMA = ? ";
              params.add(tableTabName);
              params.add(exact_schema);
           }
           else {
              query = query
                  + "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND UPPER(TABNAME) = ? AND UPPER(TABSCHEMA) = ? ";
              params.add(exact_table.toUpperCase());
              params.add(exact_schema.toUpperCase());
           }
           query = query 
               + ") as colchk ON col.TABNAME = colchk.TABNAME and col.TABSCHEMA = colchk.TABSCHEMA and col.COLNAME = colchk.COLNAME) left join ";

           query = query
               + "( ";
           query = query
               + "select * from SYSCAT.CHECKS ";
           query = query 
               + ") as chk ON colchk.CONSTNAME = chk.CONSTNAME) LEFT JOIN SYSCAT.TABLES tabs on col.TABNAME = tabs.TABNAME and col.TABSCHEMA = tabs.TABSCHEMA ";

            if ( case_sensitive ) {
                query = query + "where COL.TABNAME = ? ";
                params.add(tableTabName);
            }
            else {
                query = query + "where UPPER(COL.TABNAME) = ? ";
                params.add(exact_table.toUpperCase());
            }
        }

        else{
           query = query
                + "SELECT COL.COLNAME, COL.TYPENAME, COL.LENGTH, COL.SCALE, COL.DEFAULT, COL.NULLS, COL.IDENTITY, COL.GENERATED, IDENT.INCREMENT, IDENT.START, IDENT.CACHE, CHK.TEXT, COL.TABNAME, COL.TABSCHEMA, COL.REMARKS AS COLREMARKS, TABS.REMARKS AS TABREMARKS ";
           query = query
                + "from (((SYSCAT.COLUMNS col left join ";
           query = query
                + "( ";
           query = query
                +"select seq.seqname, seq.seqschema, seq.INCREMENT, seq.start, dep.dname as tablename, dep.dschema as schemaname, seq.cache ";
           query = query
                +"from sysibm.syssequences seq, sysibm.SYSDEPENDENCIES dep ";
           query = query
                +"where seq.seqname = dep.bNAME and seq.SEQSCHEMA = dep.DSCHEMA and dep.btype = 'Q' and dep.dtype = 'T' ";
           query = query 
               + ") as ident ON col.tabname = ident.tablename and col.tabschema = ident.schemaname) left join  ";

           query = query 
               + "( ";
           if (case_sensitive) {  
              query = query
                  + "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND TABNAME = ? AND TABSCHEMA = ? ";
              params.add(tableTabName);
              params.add(exact_schema);
           }
           else {
              query = query
                  + "select * from SYSCAT.COLCHECKS COLCHK WHERE USAGE = 'T' AND UPPER(TABNAME) = ? AND UPPER(TABSCHEMA) = ? ";
              params.add(exact_table.toUpperCase());
              params.add(exact_schema.toUpperCase());
           }
           query = query 
               + ") as colchk ON col.TABNAME = colchk.TABNAME and col.TABSCHEMA = colchk.TABSCHEMA and col.COLNAME = colchk.COLNAME) left join ";

           query = query
               + "( ";
           query = query
               + "select * from SYSCAT.CHECKS ";
           query = query 
               + ") as chk ON colchk.CONSTNAME = chk.CONSTNAME) LEFT JOIN SYSCAT.TABLES tabs on col.TABNAME = tabs.TABNAME and col.TABSCHEMA = tabs.TABSCHEMA ";

            if ( case_sensitive ) {
                query = query + "where COL.TABNAME = ? ";
                params.add(tableTabName);
            }
            else {
                query = query + "where UPPER(COL.TABNAME) = ? ";
                params.add(exact_table.toUpperCase());
            }
        }

        // Without the schema filter, columns of same-named tables in several schemas come back
        // together, ordered only by COLNO.
        if ( !all_schemas ) {
            if ( case_sensitive ) {
                query = query + "AND COL.TABSCHEMA = ? ";
                params.add(exact_schema);
            }
            else {
                query = query + "AND UPPER(COL.TABSCHEMA) = ? ";
                params.add(exact_schema.toUpperCase());
            }
        }

        // Ordering by COLNO hands columns to addColumn in their declared position.
        query = query + "ORDER BY COL.COLNO";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            name = rs.getString(1);
            typeName = rs.getString(2);
            length = rs.getString(3);
            // For DECIMAL, DB2 reports the digit count in LENGTH. So precision starts empty here
            // and is filled from length below only for DECIMAL.
            precision = "";
            scale = rs.getString(4).trim();
            defa = rs.getString(5);
            nullable = rs.getString(6);
            identity = rs.getString(7);
            generated = rs.getString(8);
            increment = rs.getString(9);
            start = rs.getString(10);
            cache = rs.getString(11);
            check = rs.getString(12);
            colTabName = rs.getString(13);
            tabSchema = rs.getString(14);
            colRemarks = rs.getString(15);
            tabRemarks = rs.getString(16);

            tbl._name = colTabName.trim();
            tbl._schema = tabSchema.trim();

            // Keep only the text after the first '=' of the check constraint
            if (check != null) {
                StringBuilder sb = new StringBuilder();
                // stage switches from 0 to 1 at the first '=' and copies every later character,
                // including further '=' signs. For example, "(STATUS = 'A')" becomes "'A')" after
                // trimming, and a check text without '=' becomes empty.
                int stage = 0;
                for (int i = 0; i < check.length(); i++) {
                    char c = check.charAt(i);
                    switch (stage) {
                        case 0:
                            if (c == '=') {
                                stage = 1;
                            }
                            break;
                        case 1:
                            sb.append(c);
                            break;
                    }
                }
                check = sb.toString().trim();
            }

            // The single-letter GENERATED codes A and D become ALWAYS and DEFAULT. Any other
            // value, including a blank, passes through unchanged.
            if (generated != null) {
                if (generated.equals("A")) generated = "ALWAYS";
                else if (generated.equals("D")) generated = "DEFAULT";
            }

            // LENGTH 9 and SCALE 2 on a DECIMAL column give precision "9", scale "2" and an empty
            // length.
            if (typeName.equalsIgnoreCase("DECIMAL")) {
                precision = length;
                length = "";
            }
            dti = TableColumn2.findTypeInfo(profile, typeName, null);

            // The arguments follow TableColumn2's constructor order: the empty string after defa,
            // then generated, identity, start, increment, cache and check. Other branches pass
            // empty strings or null where they have no such value.
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", generated, identity, start, increment, cache, check);
            // Column remarks go into extraOption and table remarks into comment. The table comment
            // is reassigned on every row, so the last row's value stays.
            col.extraOption = colRemarks;
            tbl.addColumn(col); 
            tbl.comment = tabRemarks;
        }

      } catch ( SQLException ex ) {
      } finally {
            GuiUtils.closeQuietly(rs);
            GuiUtils.closeQuietly(stmt);
        }
    }

    else if (profile.isDb2iSeries()) {
      // QSYS2.SYSCOLUMNS already carries the identity start, increment, limits, cycle, cache and
      // order, so this query needs no joins.
      String name, typeName, length, precision, scale, defa, nullable;
      String identity, generation, start, increment, minimum, maximum;
      String cycle, cache, order, tab_name, tab_schema;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        query = "";
        query = query
            + "select COLUMN_NAME, DATA_TYPE, LENGTH, NUMERIC_PRECISION, NUMERIC_PRECISION_RADIX, DATETIME_PRECISION, NUMERIC_SCALE, COLUMN_DEFAULT, IS_NULLABLE, ";
        query = query
            + "USER_DEFINED_TYPE_SCHEMA, USER_DEFINED_TYPE_NAME, ";
        query = query
            + "IS_IDENTITY, IDENTITY_GENERATION, IDENTITY_START, IDENTITY_INCREMENT, IDENTITY_MINIMUM, IDENTITY_MAXIMUM, IDENTITY_CYCLE, IDENTITY_CACHE, IDENTITY_ORDER, ";
        query = query + "TABLE_NAME, TABLE_SCHEMA ";
        query = query + "from QSYS2.SYSCOLUMNS ";

        // Same pattern as the DB2 LUW branch: the case-sensitive form binds the caller's spelling,
        // and the case-insensitive form binds an upper-cased name against UPPER(TABLE_NAME).
        if ( case_sensitive ) {
            query = query + "where TABLE_NAME = ? ";
            params.add(tableTabName);
        }
        else {
            query = query + "where UPPER(TABLE_NAME) = ? ";
            params.add(exact_table.toUpperCase());
        }

        if ( !all_schemas ) {
            if ( case_sensitive ) {
                query = query + "AND TABLE_SCHEMA = ? ";
                params.add(exact_schema);
            }
            else {
                query = query + "AND UPPER(TABLE_SCHEMA) = ? ";
                params.add(exact_schema.toUpperCase());
            }
        }

        query = query + "ORDER BY ORDINAL_POSITION";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            name = rs.getString(1).trim();
            typeName = rs.getString(2).trim();
            length = rs.getString(3);
            precision = "";

            // TIME and TIMESTAMP types, including the short form TIMESTMP, end with no length and
            // no precision. For other types, a non-empty NUMERIC_PRECISION replaces the length:
            // DECIMAL(7,2) reports precision "7" and no length, while a VARCHAR with null
            // precision keeps its LENGTH.
            if ( typeName != null ) {
                if ( !typeName.equalsIgnoreCase("time")
                    && !typeName.equalsIgnoreCase("timestamp")
                    && !typeName.equalsIgnoreCase("timestmp") ) {
                    precision = rs.getString(4);
                    // The radix is read and discarded, as are the user-defined type schema and
                    // name at positions 10 and 11.
                    rs.getInt(5);
                    if ( ((precision != null) && (precision.length() > 0)) ) {
                        length = "";
                    }
                }
                else {
                    length = "";
                }
            }

            scale = rs.getString(7);
            defa = rs.getString(8);
            nullable = rs.getString(9);
            rs.getString(10);
            rs.getString(11);
            identity=rs.getString(12);    
            generation=rs.getString(13);    
            start=rs.getString(14);
            increment=rs.getString(15);
            minimum=rs.getString(16);
            maximum=rs.getString(17);
            cycle=rs.getString(18);
            cache=rs.getString(19);
            order=rs.getString(20);
            tab_name=rs.getString(21);    
            tab_schema=rs.getString(22);

            // Short system type codes are widened to full names before the type lookup; for
            // example, VARG becomes VARGRAPHIC and TIMESTMP becomes TIMESTAMP.
            if (typeName.equalsIgnoreCase("TIMESTMP")) typeName = "TIMESTAMP";
            else if (typeName.equalsIgnoreCase("VARG")) typeName = "VARGRAPHIC";
            else if (typeName.equalsIgnoreCase("CHAR")) typeName = "CHARACTER";
            else if (typeName.equalsIgnoreCase("VARBIN")) typeName = "VARBINARY";

            tbl._name = tab_name;
            tbl._schema = tab_schema;

            // ALWAYS is kept and BY DEFAULT is shortened to DEFAULT, which matches the wording the
            // DB2 LUW branch produces.
            if (generation != null) {
                if (generation.equals("ALWAYS")) generation = "ALWAYS";
                else if (generation.equals("BY DEFAULT")) generation = "DEFAULT";
            }
            dti = TableColumn2.findTypeInfo(profile, typeName, null);

            // Identity limits, cycle and order are not constructor parameters, so they are set on
            // the column afterwards. No check text is passed for this platform.
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", generation, identity, start, increment, cache, null);
            col.identityMinValue = minimum;
            col.identityMaxValue = maximum;
            col.identityCycle = cycle;
            col.identityOrder = order;
            tbl.addColumn(col);
        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isSqlServer()) {
      // A single query over the system tables resolves, for each column, the identity seed and
      // increment, the row-GUID status, the default text, and the default's constraint name, owner
      // and object.
      String name, length, type, precision, scale, defa, nullable, prev;
      String identity, increment, seed, defname, defaultOwner, defaultName;
      int isrowguidcol;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;
      // names remembers each column name already turned into a column, and it is consulted for
      // every row before a new column is built.
      HashMap names = new HashMap();

      // An empty schema defaults to dbo, and the table records dbo so the result names the schema
      // actually searched.
      if ( exact_schema.length() < 1 ) {
          exact_schema = "dbo";
          tbl._schema = exact_schema;
      }

      String owner_column_name;
      // From VERSION_9_0_C on, the owner filter applies schema_name() to the object's uid; older
      // servers use user_name().
      if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
          owner_column_name = "schema_name";
      else
          owner_column_name = "user_name";

      try {
        String catalog = "";
        // A catalog becomes a bracketed prefix with any ']' doubled, so the catalog 'a]b' gives
        // '[a]]b].'. Every system table is then read from that database, and an empty catalog
        // leaves the tables unprefixed.
        if ( !TextUtils.isEmpty(exact_catalog) ) {
          catalog = "[" + exact_catalog.replace("]", "]]") + "].";
        }

        query = "";
        query = query
            + "select columntab.name column_name, objecttab.name tablename, usertab.name username, ";
        query = query + "'Type' = st.name, ";
        query = query + "'Length' = convert(int, columntab.length), ";
        query = query + "'Prec' = columntab.xprec, ";

        // Scale is computed only when the type name occurs in the listed numeric names. Otherwise
        // it is five blanks, which the trim after reading turns into an empty string.
        query = query
            + "'Scale' = case when charindex(type_name(columntab.xtype), N'tinyint,smallint,decimal,int,real,money,float,numeric,smallmoney') > 0 ";
        query = query + "then convert(char(5),OdbcScale(columntab.xtype,columntab.xscale)) ";
        query = query + "else '     ' end, ";

        query = query + "'Nullable' = case when isnullable = 0 then 'N' else 'Y' end, ";

        // Bit 0x80 of columntab.status sets the identity flag. Only for such columns are
        // IDENT_SEED and IDENT_INCR evaluated, on the bracketed owner.table name.
        query = query
            + "'Identity' = case when ( columntab.status & 0x80 ) = 0x80 then 'Y' else 'N' end, ";

        query =
            query
                + "'IdenSeed' = case when ( columntab.status & 0x80 ) = 0x80 then IDENT_SEED('["
                + "' + " + "usertab.name + '].[' + " + "objecttab.name + ']') else null end, ";

        query =
            query
                + "'IdenInc' = case when ( columntab.status & 0x80 ) = 0x80 then IDENT_INCR("
                + "'[' + usertab.name + '].[' + " + "objecttab.name + ']') else null end, ";

        // defaultText joins only the syscomments row with colid 1 for the default, so each column
        // gets one text chunk.
        query = query
            + "defaultText.text, 'IsRowGuidCol' = ColumnProperty(objecttab.id, columntab.name, "
            + "N'IsRowGuidCol'), defaultName.name, ";

        // The last two expressions give the owner and name of the default object only when
        // cdefault is nonzero and is not a default constraint; otherwise they give null.
        query = query
            + "case when (columntab.cdefault = 0) then null when "
            + "(OBJECTPROPERTY(columntab.cdefault, N'IsDefaultCnst') <> 0) then null else "
            + "user_name(d.uid) end, ";

        query = query
            + "case when (columntab.cdefault = 0) then null when "
            + "(OBJECTPROPERTY(columntab.cdefault, N'IsDefaultCnst') <> 0) then null else "
            + "d.name end ";

        query = query + "from (((" + catalog + "dbo.syscolumns columntab ";
        query = query + "left join " + catalog
            + "dbo.sysobjects objecttab on columntab.id = objecttab.id) ";
        query = query + "left join " + catalog
            + "dbo.sysusers usertab on objecttab.uid = usertab.uid) ";
        query = query + "left join " + catalog
            + "dbo.syscomments defaultText on (columntab.cdefault = defaultText.id "
            + "and defaultText.colid = 1) ";
        query = query + "left join " + catalog
            + "dbo.sysobjects defaultName on columntab.colid = defaultName.info "
            + "and objecttab.id = defaultName.parent_obj ) ";
        query = query + "left outer join " + catalog
            + "dbo.sysobjects d on d.id = columntab.cdefault ";
        query = query + "left join " + catalog
            + "dbo.systypes st on columntab.xusertype = st.xusertype ";

        // Here case handling follows profile.isCaseSensitive(), not case_sensitive. The bound
        // exact_table is already upper case when the profile is not case-sensitive.
        if (profile.isCaseSensitive() ) {
            query = query
                + "where (objecttab.xtype = 'U' or objecttab.xtype = 'S' or objecttab.xtype = 'V' "
                + "or objecttab.xtype = 'IF' or objecttab.xtype = 'TF' or objecttab.xtype = 'FT') "
                + "and objecttab.name = ? ";
            params.add(exact_table);
        }
        else {
            query = query
                + "where (objecttab.xtype = 'U' or objecttab.xtype = 'S' or objecttab.xtype = 'V' "
                + "or objecttab.xtype = 'IF' or objecttab.xtype = 'TF' or objecttab.xtype = 'FT') "
                + "and UPPER(objecttab.name) = ? ";
            params.add(exact_table.toUpperCase());
        }

        if ( !all_schemas ) {
          if (profile.isCaseSensitive() ) {
            // The owner function named by owner_column_name is spliced into the SQL text, while
            // the schema itself is bound as a parameter.
            query = query + "AND " + owner_column_name + "(objecttab.uid) = ? ";
            params.add(exact_schema);
          }
          else {
            query = query + "AND UPPER(" + owner_column_name + "(objecttab.uid)) = ? ";
            params.add(exact_schema.toUpperCase());
          }
        }

        query = query + "order by columntab.colid ";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        // Positions 2 and 3, the table and owner names, are not read, so this branch never updates
        // tbl._name from the rows.
        while ( rs.next() ) {
            row_count++;
            name = rs.getString(1);
            type = rs.getString(4);
            length = rs.getString(5);
            precision = rs.getString(6);
            scale = rs.getString(7);
            nullable = rs.getString(8);
            identity = rs.getString(9);
            seed = rs.getString(10);
            increment = rs.getString(11);
            defa = rs.getString(12);
            isrowguidcol = rs.getInt(13);
            defname = rs.getString(14);
            defaultOwner = rs.getString(15);
            defaultName = rs.getString(16);

            if (scale != null) scale = scale.trim();
            // prev is non-null when an earlier row already produced a column with this name, and
            // such a row is then skipped.
            prev = (String)names.get(name);

            // The reported length of NVARCHAR and NCHAR columns is in bytes; convert it to characters
            if(type.equalsIgnoreCase("NVARCHAR") || type.equalsIgnoreCase("NCHAR")){
              // A reported length of 100 becomes "50". A length that does not parse sets intLength
              // to -1, and the text stays as reported.
              int intLength = 0;
              try{  intLength = Integer.parseInt(length);  }catch(Exception ignore){  intLength = -1;  }
              if(intLength >= 0) length = String.valueOf(intLength/2);
            }

            // Only the first column of a given name is added
            if ( prev == null ) {
              names.put(name, name);
              dti = TableColumn2.findTypeInfo(profile, type, null);

              // The identity seed and increment fill the start and increment slots, while
              // generation, cache and check are left empty.
              col = new TableColumn2(dti, name, type, length, precision, scale, nullable, defa, "", "", identity, seed, increment, "", null);
              // The default constraint, owner and object go into collation, remarks and foreignKey, as ColumnReader does.
              col.collation = defname;
              col.remarks = defaultOwner;
              col.foreignKey = defaultName;

              // Only a ColumnProperty value of 1 sets rowGuid. A SQL null reads as 0 through
              // getInt and leaves rowGuid unchanged.
              if ( isrowguidcol == 1 ) col.rowGuid = true;
              tbl.addColumn(col);
            }
        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isMySql()) {
      // MySQL gives one type string per column, such as "decimal(10,2) unsigned". This branch
      // splits it with the helper methods below instead of reading separate length and scale
      // columns.
      String name, columnType, typeName, length, precision, scale, defa, nullable, identity;
      String enumOptions;
      boolean unsignedFlag, zerofillFlag;
      String mysqlCharset, mysqlCollation, mysqlComment;
      String query;
      char quoteChar = '`';
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
        query = "";
        // From VERSION_5_0 on, information_schema is queried with exact_catalog bound as
        // table_schema. Older servers get SHOW COLUMNS, whose identifiers are spliced into the
        // text in backquotes with each '`' doubled.
        if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0)) {
          // Positions 1, 2, 3 and 5 hold the name, type, nullability and default in both this
          // result and the SHOW COLUMNS result, so the row loop reads either one the same way.
          query += "select tab.column_name, tab.column_type, tab.is_nullable, tab.extra, tab.column_default, tab.character_set_name, tab.collation_name, sch.default_character_set_name, sch.default_collation_name, tab.column_comment from information_schema.columns tab, information_schema.schemata sch where tab.table_schema = sch.schema_name and tab.table_schema = ? and tab.table_name = ? ";
          params.add(exact_catalog);
          params.add(exact_table);
        }
        else if (TextUtils.isEmpty(exact_catalog)) {
          // Without a catalog, the table name alone is quoted; for example, a`b becomes `a``b`.
          query += "SHOW COLUMNS FROM " + quoteChar + exact_table.replace("`", "``") + quoteChar;
        }
        else {
          query += "SHOW COLUMNS FROM " + quoteChar + exact_catalog.replace("`", "``") + quoteChar + '.' + quoteChar + exact_table.replace("`", "``") + quoteChar;
        }
        // params is empty for both SHOW COLUMNS forms, so prepare binds nothing.
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        if ( rs != null ) {
            while ( rs.next() ) {
                row_count++;
                name = rs.getString(1);
                columnType = rs.getString(2);
                // For "decimal(10,2) unsigned" the helpers give type "decimal", length "",
                // precision "10", scale "2" and unsigned true. For "varchar(50)" they give length
                // "50" and empty precision and scale.
                typeName = baseTypeName(columnType).trim();
                length = charTypeLength(columnType);
                precision = numericTypePrecision(columnType);
                scale = numericTypeScale(columnType);
                enumOptions = enumValues(columnType);
                unsignedFlag = isUnsigned(columnType);
                zerofillFlag = isZerofill(columnType);
                nullable = rs.getString(3);
                defa = rs.getString(5);
                // Extra is read by label, which matches both the extra column of the
                // information_schema query and the Extra column of SHOW COLUMNS. A value of
                // auto_increment becomes identity "YES", and anything else passes through
                // unchanged.
                identity = rs.getString("Extra");

                mysqlCharset = null;
                mysqlCollation = null;
                mysqlComment = null;
                if ((identity != null) && identity.equalsIgnoreCase("auto_increment")) {
                  identity = "YES";
                }

                // Charset and collation are kept only where they differ from the schema defaults
                if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0)) {
                  mysqlCharset = rs.getString(6);
                  mysqlCollation = rs.getString(7);
                  String defaultCharset = rs.getString(8);
                  String defaultCollation = rs.getString(9);
                  // Positions 6 to 10 exist only in the information_schema result, which is why
                  // they are read under the same version test that chose that query.
                  mysqlComment = rs.getString(10);
                  if ((mysqlCharset != null) && mysqlCharset.equalsIgnoreCase(defaultCharset)) {
                    mysqlCharset = null;
                  }
                  if ((mysqlCollation != null) && mysqlCollation.equalsIgnoreCase(defaultCollation)) {
                    mysqlCollation = null;
                  }
                }

                dti = TableColumn2.findTypeInfo(profile, typeName, null);

                col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", "", identity, null, null, "", null);
                col.enumOptions = enumOptions;
                col.unsigned = unsignedFlag;
                col.zerofillFlag = zerofillFlag;
                col._charset = mysqlCharset;
                col.collationName = mysqlCollation;
                col.extraOption = mysqlComment;
                tbl.addColumn(col);
            }
        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
      // A second query, also only from VERSION_5_0 on, reads the engine and the table comment.
      // Views are excluded, so for a view no row is returned and storageClause and comment stay
      // unset.
      if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0)) {
        stmt = null;
        rs = null;
        try {
          stmt = connection.prepareStatement("select ENGINE, TABLE_COMMENT from information_schema.tables where table_schema = ? and table_name = ? and table_type != 'VIEW'");
          stmt.setString(1, exact_catalog);
          stmt.setString(2, exact_table);
          rs = stmt.executeQuery();
          if (rs.next()) {
            String engine = rs.getString(1);
            String mysqlTableComment = rs.getString(2);
            if (mysqlTableComment != null) {
              // Text from the engine name onward is dropped, then semicolons are removed and the
              // rest is trimmed. For example, "Orders; InnoDB free: 4096 kB" with engine "InnoDB"
              // is cut at index 8 to "Orders; " and ends as "Orders".
              int idx = mysqlTableComment.indexOf(engine);
              if (idx >= 0) {
                mysqlTableComment = mysqlTableComment.substring(0, idx);
              }
              mysqlTableComment = mysqlTableComment.replace(";", "");
              mysqlTableComment = mysqlTableComment.trim();
            }
            // This runs even when the column query found no rows, although the method then still
            // returns null.
            tbl.storageClause = engine;
            tbl.comment = mysqlTableComment;
          }
        } catch (SQLException ex) {
        } finally {
          GuiUtils.closeQuietly(rs);
          GuiUtils.closeQuietly(stmt);
        }
      }
    }

    else if (profile.isOracle()) {
      String name, type, length, precision, scale, defa, nullable;
      String c_comments, tc_comments, tab_name, tab_schema, charLength;
      String query;
      String dbAccessView;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      // Both forms read from the SYS schema, with the view prefix ALL_ or DBA_ chosen here.
      if (oracleUsesDba) {
        dbAccessView = "DBA";
      }
      else {
        dbAccessView = "ALL";
      }

      // An empty schema falls back to the profile's login name.
      if ( exact_schema.length() < 1 ) {
        exact_schema = profile.getLoginName();
      }

      try {
        // Up to VERSION_8_0_E the character length comes from CHAR_COL_DECL_LENGTH, and later from
        // CHAR_LENGTH; either way it is read at position 12. Column and table comments are
        // selected as '' literals, which Oracle returns as null.
        if (profile.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E)) {
          query = "SELECT T.COLUMN_NAME, T.DATA_TYPE, T.DATA_LENGTH, T.DATA_PRECISION, " +
                  "T.DATA_SCALE, T.NULLABLE, T.DATA_DEFAULT, '' C_COMMENTS, '' TC_COMMENTS, T.TABLE_NAME, T.OWNER, " +
                  "T.CHAR_COL_DECL_LENGTH ";
        }
        else {
          query = "SELECT T.COLUMN_NAME, T.DATA_TYPE, T.DATA_LENGTH, T.DATA_PRECISION, " +
                  "T.DATA_SCALE, T.NULLABLE, T.DATA_DEFAULT, '' C_COMMENTS, '' TC_COMMENTS, T.TABLE_NAME, T.OWNER, " +
                  "T.CHAR_LENGTH ";
        }

        query = query + "FROM SYS." + dbAccessView + "_TAB_COLUMNS T ";

        // The schema filter sits inside each case form, so with all_schemas set only the table
        // name is filtered.
        if ( case_sensitive ) {
          query = query + "WHERE T.TABLE_NAME = ? ";
          params.add(tableTabName);
          if ( !all_schemas ) {
            query = query + "AND T.OWNER = ? ";
            params.add(exact_schema);
          }
        }
        else {
          query = query + "WHERE UPPER(T.TABLE_NAME) = ? ";
          params.add(exact_table.toUpperCase());
          if ( !all_schemas ) {
            query = query + "AND UPPER(T.OWNER) = ? ";
            params.add(exact_schema.toUpperCase());
          }
        }

        query = query + "ORDER BY COLUMN_ID ";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
          row_count++;
          name = rs.getString(1);
          type = rs.getString(2);
          length = rs.getString(3);
          precision = rs.getString(4);
          scale = rs.getString(5);
          nullable = rs.getString(6);
          defa = rs.getString(7);
          c_comments = rs.getString(8);
          tc_comments = rs.getString(9);
          tab_name = rs.getString(10);
          tab_schema = rs.getString(11);
          charLength = rs.getString(12);

          tbl._name = tab_name;
          tbl._schema = tab_schema;

          if ( defa != null ) defa = defa.trim();

          // Character types report their length in characters
          if ( type.equalsIgnoreCase("VARCHAR2") ||
              type.equalsIgnoreCase("NVARCHAR2") ||
              type.equalsIgnoreCase("CHAR") ||
              type.equalsIgnoreCase("NCHAR") ) {
            length = charLength;
          }

          dti = TableColumn2.findTypeInfo(profile, type, null);
          col = new TableColumn2(dti, name, type, length, precision, scale, nullable, defa, "", "", "", null, null, "", null);
          col.extraOption = c_comments;
          tbl.addColumn(col);
          tbl.comment = tc_comments;
        }

      } catch ( SQLException ex ) {
        // tbl becomes null here, but row_count keeps any rows already counted. Either way the
        // method returns null, because the final return passes tbl.
        tbl = null;
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isPostgres()) {
      String name, typeName, length, precision, scale, defa, nullable;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        query = "";
        // From VERSION_7_3 on, the namespace join always restricts rows to exact_schema, whatever
        // all_schemas says, and the default text comes from pg_get_expr from VERSION_12_0_B on and
        // from adsrc before that. Older servers have no schema filter and select an empty schema
        // name.
        if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
          query = query +
              "select pn.nspname, attname, typname, attlen, atttypmod, attnotnull, atthasdef, " +
              (profile.isVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B) ? "pg_catalog.pg_get_expr(defa.adbin, defa.adrelid) " : "defa.adsrc ");
          query = query +
              "from (((pg_catalog.pg_attribute a left join pg_catalog.pg_class c on a.attrelid = c.oid) left join pg_catalog.pg_type t ";
          query = query +
              "on a.atttypid = t.oid) ";
          query = query +
              "left join pg_catalog.pg_namespace pn on c.relnamespace = pn.oid) left join pg_catalog.pg_attrdef defa ";
          query = query +
              "on (c.oid = defa.adrelid and a.attnum = defa.adnum) ";
          // attnum > 0 leaves out system columns. typname IS NOT NULL drops rows whose type join
          // found nothing.
          query = query + "where attnum > 0 ";
          // relname is compared exactly against exact_table, which was upper-cased above unless
          // the profile is case-sensitive; case_sensitive is not consulted.
          query = query + "and relname = ? ";
          params.add(exact_table);
          query = query + "and pn.nspname = ? ";
          params.add(exact_schema);
          query = query + "and typname IS NOT NULL ";
          query = query + "order by attnum ";
        }
        else {
          query = query +
              "select '' as schemaName, attname, typname, attlen, atttypmod, attnotnull, atthasdef, defa.adsrc ";
          query = query +
              "from ((pg_attribute a left join pg_class c on a.attrelid = c.oid) ";
          query = query +
              "left join pg_type t on a.atttypid = t.oid) ";
          query = query +
              "left join pg_attrdef defa on (c.oid = defa.adrelid and a.attnum = defa.adnum) ";
          query = query + "where attnum > 0 ";
          query = query + "and relname = ? ";
          params.add(exact_table);
          query = query + "order by attnum ";
        }
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            // The schema name and the has-default flag are read but not used. defa is null when no
            // pg_attrdef row joined.
            rs.getString(1);
            name = rs.getString(2);
            typeName = rs.getString(3);
            int length_num = rs.getInt(4);
            int atttypmod = rs.getInt(5);
            int scale_num;

            precision = "";

            boolean noNulls = rs.getBoolean(6);
            rs.getBoolean(7);
            defa = rs.getString(8);

            boolean nullable_flag = !noNulls;

            // bpchar is renamed char and timestamptz becomes timestamp before the size rules
            // below, so the character-length rule applies to bpchar columns.
            if ( typeName.equalsIgnoreCase("bpchar") ) {
                typeName = "char";
            }
            else if ( typeName.equalsIgnoreCase("timestamptz") ) {
                typeName = "timestamp";
            }

            // nullable becomes the text "true" or "false", the inverse of attnotnull.
            nullable = Boolean.toString(nullable_flag);

            // A negative attlen is read again and reduced by 4, so -1 becomes -5. That prints as
            // an empty length unless a later rule sets the length.
            if ( length_num < 0 ) {
                length_num = rs.getInt(4);
                length_num -= 4;
            }

            if ( typeName.equals("numeric") ) {
                // Precision is kept in the upper 16 bits of atttypmod
                length_num = (atttypmod & 0xFFFF0000) >> 16;

                // For numeric(10,2), atttypmod is 655366, and its upper half gives 10 for both
                // length_num and precision. An unconstrained numeric has atttypmod -1, which masks
                // and shifts arithmetically to -1, so precision stays empty.
                int precision_num = (atttypmod & 0xFFFF0000) >> 16;

                if ( precision_num == -1 ) {
                    precision = "";
                }
                else {
                    precision = String.valueOf(precision_num);
                }
            }
            else if ( typeName.equals("int2") ) {
                // These fixed digit counts become the length, not the precision; only numeric
                // fills precision.
                length_num = 5;
            }
            else if ( typeName.equals("int4") ) {
                length_num = 10;
            }
            else if ( typeName.equals("int8") ) {
                length_num = 19;
            }
            else if ( typeName.equals("float4") ) {
                length_num = 6;
            }
            else if ( typeName.equals("float8") ) {
                length_num = 15;
            }
            else if ( typeName.equals("varchar") || typeName.equals("bpchar") ||
                typeName.equals("char") ) {
                // atttypmod of character types includes a 4 byte header
                length_num = atttypmod - 4;
            }
            else if ( typeName.equals("varbit") || typeName.equals("bit") ) {
                // Bit types take atttypmod as their length unchanged, so a value of -1 gives an
                // empty length.
                length_num = atttypmod;
            }

            if ( typeName.equals("numeric") ) {
                // Scale is kept in the lower 16 bits of atttypmod, offset by 4
                scale_num = (atttypmod & 0xFFFF) - 4;
            }
            else {
                scale_num = -1;
            }

            if ( length_num < 0 ) {
                length = "";
            }
            else {
                length = String.valueOf(length_num);
            }

            // An unconstrained numeric (atttypmod -1) gives 0xFFFF - 4 = 65531 above, and this
            // test turns that into an empty scale. Non-numeric types carry -1 and also get an
            // empty scale. For numeric(10,2), 6 - 4 gives scale "2".
            if ( scale_num == 65531 ) {
                scale = "";
            }
            else if ( scale_num > -1 ) {
                scale = String.valueOf(scale_num);
            }
            else {
                scale = "";
            }

            dti = TableColumn2.findTypeInfo(profile, typeName, null);
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", "", "", null, null, "", null);
            tbl.addColumn(col);
        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isSybaseAse()) {
      String name, typeName, length, precision, scale, defa, nullable, identity;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        // A catalog becomes an unquoted 'db.' prefix on each system table.
        String dbName = "";
        if ( !TextUtils.isEmpty(exact_catalog) ) {
          dbName = exact_catalog + ".";
        }

        query = "";
        query = query
            + "select col.name, typ.name, col.length, obj.name, obj.type, col.prec, col.scale, nulls = convert(bit, (col.status & 8)), defa.text, users.name, ident = convert(bit, (col.status & 0x80)), user_name(defaults.uid), defaults.name, obj.sysstat2 ";
        query = query + "from " + dbName + "dbo.syscolumns col, "
            + dbName + "dbo.sysobjects obj, ";
        query = query + dbName + "dbo.systypes typ, ";
        query = query + dbName + "dbo.sysusers users, ";
        query = query + dbName + "dbo.syscomments defa, ";
        query = query + dbName + "dbo.sysobjects defaults ";
        // The *= operators are outer joins in the older join syntax, so columns without a default
        // still appear. The table name is bound from exact_table, and the schema is compared
        // exactly to users.name.
        query = query
            + "WHERE (col.id = obj.id) and (col.usertype = typ.usertype) and (obj.uid = users.uid) and ";
        query =
            query
                + "(obj.type = N'U' OR obj.type = N'S' OR obj.type = N'V') and col.cdefault *= defa.id and defa.texttype = 0 "
                + "and obj.name = ? ";
        params.add(exact_table);
        query =
          query + "AND (col.cdefault *= defaults.id AND defaults.type = 'D') ";

        if ( !all_schemas ) {
            query = query + "AND users.name = ? ";
            params.add(exact_schema);
        }

        query = query + "ORDER BY col.colid ";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            name = rs.getString(1);
            typeName = rs.getString(2);
            length = rs.getString(3);
            precision = rs.getString(6);
            scale = rs.getString(7);
            nullable = rs.getString(8);
            defa = rs.getString(9);
            identity = rs.getString(11);

            String defaultOwner = rs.getString(12);
            String defaultName = rs.getString(13);
            int bitMask = rs.getInt(14);

            // Bound defaults are only reported for text created with CREATE DEFAULT
            if ( (defa == null) || !defa.toUpperCase().startsWith("CREATE") ) {
                defaultOwner = null;
                defaultName = null;
            }

            // A default text starting with DEFAULT loses that word: "DEFAULT  0" becomes "0", and
            // plain "DEFAULT" becomes empty. Texts that start with CREATE are kept whole.
            if ( (defa != null) && defa.startsWith("DEFAULT") && (defa.length() > 6) ) {
                defa = defa.substring(7).trim();
            }

            // Only CHAR, VARCHAR, NCHAR, NVARCHAR, NUMERIC and DECIMAL keep length, precision and
            // scale. Every other type has all three cleared.
            if ( !typeName.equalsIgnoreCase("NUMERIC") &&
                !typeName.equalsIgnoreCase("CHAR") &&
                !typeName.equalsIgnoreCase("VARCHAR") &&
                !typeName.equalsIgnoreCase("NCHAR") &&
                !typeName.equalsIgnoreCase("NVARCHAR") &&
                !typeName.equalsIgnoreCase("DECIMAL") ) {
                length = "";
                precision = "";
                scale = "";
            }

            dti = TableColumn2.findTypeInfo(profile, typeName, null);
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", "", identity, null, null, "", null);
            // As in the SQL Server branch, the default object's owner and name go into remarks and
            // foreignKey. Both are null unless the default text began with CREATE.
            col.remarks = defaultOwner;
            col.foreignKey = defaultName;
            tbl.addColumn(col);

            // Derive the table's lock scheme (mode: allpages, datapages, datarows) from sysobjects.sysstat2
            if ( bitMask == 0 ) {
                // A sysstat2 of 0 maps to 1. Otherwise the bits 0x2000, 0x4000 and 0x8000 are
                // tested in that order and the first one set decides; each decimal constant equals
                // its mask, so these are plain bit tests. A nonzero value with none of these bits
                // leaves mode unchanged. Every column row repeats the test.
                tbl.mode = 1;
            }
            else if ( (bitMask & 0x2000) == 8192 ) {
                tbl.mode = 1;
            }
            else if ( (bitMask & 0x4000) == 16384 ) {
                tbl.mode = 2;
            }
            else if ( (bitMask & 0x8000) == 32768 ) {
                tbl.mode = 3;
            }
        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isSybaseAnywhere()) {
      // The SQL Anywhere and IQ branches run the same query and post-processing. Both always
      // compare upper-cased table and owner names, whatever case_sensitive says.
      String name, typeName, length, precision, scale, defa, nullable, identity;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
        query = "";
        query = query
            + "select column_name, domain_name, width, [precision], scale, nulls, [default] ";
        query = query + "from syscolumn, systable, sysdomain, sysusers ";
        query = query
            + "where syscolumn.table_id = systable.table_id and syscolumn.domain_id = sysdomain.domain_id ";
        query = query + "and systable.creator = sysusers.uid ";
        query =
            query + "and UPPER(systable.table_name) = ? ";
        params.add(exact_table.toUpperCase());

        if ( !all_schemas ) {
            query = query + "AND UPPER(sysusers.name) = ? ";
            params.add(exact_schema.toUpperCase());
        }

        query = query + "ORDER BY column_id ";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            // trimNullBytes is applied to the name and type text before the type comparisons
            // below.
            name = SqlStatementUtil.trimNullBytes(rs.getString(1));
            typeName = SqlStatementUtil.trimNullBytes(rs.getString(2));
            length = rs.getString(3);
            precision = rs.getString(4);
            scale = rs.getString(5);
            nullable = rs.getString(6);
            defa = rs.getString(7);

            // Null metadata values become empty strings, so the equalsIgnoreCase calls below never
            // receive a null default.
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

            if ( defa == null ) {
                defa = "";
            }

            identity = "";

            // A default of autoincrement marks the column as an identity, and the default text
            // itself is kept.
            if ( defa.equalsIgnoreCase("autoincrement") ) {
                identity = "YES";
            }

            // The listed types get an empty scale. Types not in the list, such as decimal and
            // numeric, keep the reported scale.
            if ( typeName.equalsIgnoreCase("char") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("varchar") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("integer") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("smallint") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("date") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("binary") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("bit") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("datetime") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("image") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("long") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("oldbit") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("smalldatetime") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("sysname") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("text") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("time") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("timestamp") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("tinyint") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("unsigned") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("int") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("varbinary") ) {
                scale = "";
            }

            // Width 10 and scale 2 on a NUMERIC column become precision "10", scale "2" and an
            // empty length.
            if ( typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC") ) {
                precision = length;
                length = "";
            }
            // The type lookup uses the upper-cased name, while the column keeps the name as
            // stored.
            dti = TableColumn2.findTypeInfo(profile, typeName.toUpperCase(), null);
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", "", identity, null, null, "", null);
            tbl.addColumn(col);

        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isSybaseIq()) {
      // Mirrors the SQL Anywhere branch line for line, including the scale list, the autoincrement
      // rule and the DECIMAL/NUMERIC handling.
      String name, typeName, length, precision, scale, defa, nullable, identity;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
        query = "";
        query = query
            + "select column_name, domain_name, width, [precision], scale, nulls, [default] ";
        query = query + "from syscolumn, systable, sysdomain, sysusers ";
        query = query
            + "where syscolumn.table_id = systable.table_id and syscolumn.domain_id = sysdomain.domain_id ";
        query = query + "and systable.creator = sysusers.uid ";
        query =
            query + "and UPPER(systable.table_name) = ? ";
        params.add(exact_table.toUpperCase());

        if ( !all_schemas ) {
            query = query + "AND UPPER(sysusers.name) = ? ";
            params.add(exact_schema.toUpperCase());
        }

        query = query + "ORDER BY column_id ";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            name = SqlStatementUtil.trimNullBytes(rs.getString(1));
            typeName = SqlStatementUtil.trimNullBytes(rs.getString(2));
            length = rs.getString(3);
            precision = rs.getString(4);
            scale = rs.getString(5);
            nullable = rs.getString(6);
            defa = rs.getString(7);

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

            if ( defa == null ) {
                defa = "";
            }

            identity = "";

            if ( defa.equalsIgnoreCase("autoincrement") ) {
                identity = "YES";
            }

            if ( typeName.equalsIgnoreCase("char") ) {
                scale = "";
            }
            else if (typeName.equalsIgnoreCase("varchar") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("integer") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("smallint") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("date") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("binary") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("bit") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("datetime") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("image") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("long") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("oldbit") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("smalldatetime") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("sysname") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("text") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("time") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("timestamp") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("tinyint") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("unsigned") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("int") ) {
                scale = "";
            }
            else if ( typeName.equalsIgnoreCase("varbinary") ) {
                scale = "";
            }

            if ( typeName.equalsIgnoreCase("DECIMAL") || typeName.equalsIgnoreCase("NUMERIC") ) {
                precision = length;
                length = "";
            }
            dti = TableColumn2.findTypeInfo(profile, typeName.toUpperCase(), null);
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", "", identity, null, null, "", null);
            tbl.addColumn(col);
        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isInformix()) {
      String name, typeName, length, precision, scale, defa, nullable;
      String udt_name, default_type;
      String start_qual_name, end_qual_name;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
        // Version 9 and above adds an outer join to sysxtdtypes to get extended type names. Older
        // versions select '' in that position.
        int majorVersion = profile.getDatabaseMajorVersion();

        query = "";
        String catalog = "";
        // A catalog becomes a 'db:' prefix on each informix system table.
        if ( !TextUtils.isEmpty(exact_catalog) ) {
            catalog = exact_catalog + ":";
        }
        if (majorVersion >= 9) {
          query = query + "select sc.colname, sc.coltype, sc.collength, sc.colno, " + catalog + "informix.sysxtdtypes.name, sdf.default as default, sdf.type ";
          // OUTER makes sysxtdtypes and sysdefaults optional joins, so columns without an extended
          // type or a default still appear.
          query = query + "from " + catalog + "informix.syscolumns sc, " + catalog + "informix.systables st, OUTER " + catalog + "informix.sysxtdtypes, outer " + catalog + "informix.sysdefaults sdf ";
          query = query + "where sc.tabid = st.tabid ";
          query = query + "and st.tabid = sdf.tabid ";
          query = query + "and sc.colno = sdf.colno ";
          query = query + "and sc.extended_id = " + catalog + "informix.sysxtdtypes.extended_id ";
          query = query + "and upper(st.tabname) = ? ";
          params.add(exact_table.toUpperCase());
        }
        else {
          query = query + "select sc.colname, sc.coltype, sc.collength, sc.colno, '' as name, sdf.default, sdf.type ";
          query = query + "from " + catalog + "informix.systables st, " + catalog + "informix.syscolumns sc, outer " + catalog + "informix.sysdefaults sdf ";
          // The older form compares with like instead of =, so '%' and '_' in the table name act
          // as wildcards.
          query = query + "where upper(st.tabname) like ? ";
          params.add(exact_table.toUpperCase());
          query = query + "and st.tabid = sc.tabid ";
          query = query + "and st.tabid = sdf.tabid ";
          query = query + "and sc.colno = sdf.colno ";
        }

        if ( !all_schemas ) {
            // The owner test uses like in both query forms, so wildcard characters in the schema
            // name match as patterns.
            query = query + "and upper(st.owner) like ? ";
            params.add(exact_schema.toUpperCase());
        }

        query = query + "order by sc.colno ";
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            name = rs.getString(1);
            int coltype = rs.getInt(2);
            typeName = "";
            length = rs.getString(3);
            precision = "";
            scale = "";
            udt_name = rs.getString(5);
            defa = rs.getString(6);
            default_type = rs.getString(7);
            start_qual_name = null;
            end_qual_name = null;

            if ( defa == null ) {
                defa = "";
            }

            defa = defa.trim();
            name = name.trim();

            if ( udt_name != null ) {
                udt_name = udt_name.toUpperCase();
            }

            // Values of 256 and above mark NOT NULL columns
            if ( coltype >= 256 ) {
                // Removing 256 leaves the base type code; for example, 262 becomes 6, a SERIAL
                // column with nullable "NO".
                coltype -= 256;
                nullable = "NO";
            }
            else {
                nullable = "YES";
            }

            int q1;
            int q2;
            // Each code sets the type name and decides which of length, precision and scale
            // survive. Codes not listed keep an empty type name and the raw collength as the
            // length.
            switch (coltype)
            {
              case 0:
                typeName = "CHAR";
                break;

              case 1:
                typeName = "SMALLINT";
                precision = "5";
                scale = "0";
                length = "";
                break;

              case 2:
                typeName = "INTEGER";
                precision = "10";
                scale = "0";
                length = "";
                break;

              case 3:
                typeName = "FLOAT";
                precision = "64";
                // Float types keep collength modulo 256 as their scale. Integer.parseInt needs a
                // numeric collength, and a NumberFormatException is not caught by the SQLException
                // handler.
                q1 = Integer.parseInt(length);
                q2 = q1 % 256;
                scale = String.valueOf(q2);
                length = "";
                break;

              case 4:
                typeName = "SMALLFLOAT";
                precision = "32";
                q1 = Integer.parseInt(length);
                q2 = q1 % 256;
                scale = String.valueOf(q2);
                length = "";
                break;

              case 5:
                typeName = "DECIMAL";
                // collength holds precision in its high byte and scale in its low byte. For
                // example, 4098 gives scale 4098 % 256 = 2 and precision (4098 - 2) / 256 = 16.
                q1 = Integer.parseInt(length);
                q2 = q1 % 256;
                scale = String.valueOf(q2);
                precision = String.valueOf((q1 - q2) / 256);
                length = "";
                break;

              case 6:
                typeName = "SERIAL";
                precision = "10";
                scale = "0";
                length = "";
                break;

              case 7:
                typeName = "DATE";
                length = "";
                break;

              case 8:
                typeName = "MONEY";
                q1 = Integer.parseInt(length);
                q2 = q1 % 256;
                scale = String.valueOf(q2);
                precision = String.valueOf((q1 - q2) / 256);
                length = "";
                break;

              case 9:
                typeName = "NULL";
                length = "";
                break;

              case 10:
                // The low byte of collength holds the start qualifier in its upper four bits and
                // the end qualifier in its lower four. For example, a low byte of 74 gives 74 / 16
                // = 4 (DAY) and 74 % 16 = 10 (SECOND).
                q1 = Integer.parseInt(length);
                start_qual_name = intervalField(q1 % 256 / 16);
                end_qual_name = intervalField(q1 % 16);
                typeName = "DATETIME";
                length = "";
                break;

              case 11:
                typeName = "BYTE";
                length = "";
                break;

              case 12:
                typeName = "TEXT";
                length = "";
                break;

              case 13:
                // Only a collength above 255 is split, into precision q1 % 256 and scale q1 / 256.
                // For example, 2591 gives precision "31" and scale "10", while 100 stays as length
                // "100".
                q1 = Integer.parseInt(length);
                if ( q1 > 255 ) {
                    length = "";
                    precision = String.valueOf(q1 % 256);
                    scale = String.valueOf(q1 / 256);
                }
                typeName = "VARCHAR";
                break;

              case 14:
                q1 = Integer.parseInt(length);
                start_qual_name = intervalField(q1 % 256 / 16);
                end_qual_name = intervalField(q1 % 16);
                typeName = "INTERVAL";
                length = "";
                break;

              case 15:
                typeName = "NCHAR";
                break;

              case 16:
                q1 = Integer.parseInt(length);
                if ( q1 > 255 ) {
                    length = "";
                    precision = String.valueOf(q1 % 256);
                    scale = String.valueOf(q1 / 256);
                }
                typeName = "NVARCHAR";
                break;

              case 17:
                typeName = "INT8";
                precision = "16";
                scale = "0";
                length = "";
                break;

              case 18:
                typeName = "SERIAL8";
                length = "";
                break;

              case 19:
                typeName = "SET";
                length = "";
                break;

              case 20:
                typeName = "MULTISET";
                length = "";
                break;

              case 21:
                typeName = "LIST";
                length = "";
                break;

              case 22:
                typeName = "ROW";
                length = "";
                break;

              case 23:
                typeName = "COLLECTION";
                length = "";
                break;

              case 24:
                typeName = "ROWREF";
                length = "";
                break;

              case 40:
                // Codes 40 and 41 take the extended type name, which only the version 9 query
                // selects. Of these, only lvarchar keeps a length, re-formatted as a plain
                // integer.
                typeName = udt_name;

                if ( typeName.equalsIgnoreCase("lvarchar") ) {
                    length = String.valueOf(Integer.parseInt(length));
                }
                else {
                    length = "";
                }
                break;

              case 41:
                typeName = udt_name;
                length = "";
                break;

              case 42:
                typeName = "REFSERIAL8";
                length = "";
                break;

              default:
                break;
            }

            // Default kind C gives CURRENT, and for DATETIME and INTERVAL it adds the column's
            // qualifiers, as in "CURRENT YEAR to SECOND". Kinds N, S, T and U give NULL,
            // DBSERVERNAME, TODAY and USER. Any other kind keeps the trimmed text.
            if ( default_type != null ) {
                String kind = default_type.trim();
                if ( kind.equals("C") ) {
                    if ( typeName.equalsIgnoreCase("DATETIME") || typeName.equalsIgnoreCase("INTERVAL") ) {
                        defa = "CURRENT " + start_qual_name + " to " + end_qual_name;
                    }
                    else {
                        defa = "CURRENT";
                    }
                }
                else if ( kind.equals("N") ) {
                    defa = "NULL";
                }
                else if ( kind.equals("S") ) {
                    defa = "DBSERVERNAME";
                }
                else if ( kind.equals("T") ) {
                    defa = "TODAY";
                }
                else if ( kind.equals("U") ) {
                    defa = "USER";
                }
                else if ( kind.equals("L") ) {
                    // For a literal default, character types get the text wrapped in single
                    // quotes. Other types keep only what follows the first space, so "x 12"
                    // becomes "12", and an empty literal becomes ''.
                    if ( defa.length() > 0 ) {
                        if ( typeName.equalsIgnoreCase("char")
                            || typeName.equalsIgnoreCase("nchar")
                            || typeName.equalsIgnoreCase("nvarchar")
                            || typeName.equalsIgnoreCase("varchar") ) {
                            defa = "'" + defa + "'";
                        }
                        else {
                            int space = defa.indexOf(" ");
                            if ( space >= 0 ) {
                                defa = defa.substring(space + 1).trim();
                            }
                        }
                    }
                    else {
                        defa = "''";
                    }
                }
            }
            dti = TableColumn2.findTypeInfo(profile, typeName, null);
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", "", "", null, null, "", null);
            // intervalFrom and intervalTo stay null for every type except DATETIME and INTERVAL.
            col.intervalFrom = start_qual_name;
            col.intervalTo = end_qual_name;
            tbl.addColumn(col);

        }

      } catch ( SQLException ex ) {
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isDerby()) {
      String name, typeName, length, precision, scale, defa, nullable;
      String query;
      List<String> params = new ArrayList<String>();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        query = "";
        query = query
            + "select C.COLUMNNAME, C.COLUMNDATATYPE, C.COLUMNDEFAULT, C.AUTOINCREMENTVALUE, C.AUTOINCREMENTSTART, C.AUTOINCREMENTINC, T.TABLENAME, S.SCHEMANAME, T.TABLETYPE ";
        query = query
            + "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
        query = query
            + "WHERE C.REFERENCEID = T.TABLEID and (T.TABLETYPE = 'T' OR T.TABLETYPE = 'S' OR T.TABLETYPE = 'V') and T.SCHEMAID = S.SCHEMAID ";
        // Derby keeps unquoted names in upper case, so a case-insensitive request compares them
        // upper-cased, as the Oracle and DB2 branches do; all_schemas plays no part, and no ORDER
        // BY fixes the column order.
        query = query + (case_sensitive ? "and S.SCHEMANAME = ? and T.TABLENAME = ? "
            : "and UPPER(S.SCHEMANAME) = UPPER(?) and UPPER(T.TABLENAME) = UPPER(?) ");
        // The schema is bound first and the table second, matching the order of the two markers in
        // either filter form. exact_schema is used as passed, with no default for an empty schema.
        params.add(exact_schema);
        params.add(exact_table);
        stmt = prepare(connection, query, params);
        rs = stmt.executeQuery();

        while ( rs.next() ) {
            row_count++;
            name = rs.getString(1);
            typeName = rs.getString(2);
            defa = rs.getString(3);
            String autoincrementvalue = rs.getString(4);
            String autoincrementstart = rs.getString(5);
            String autoincrementinc = rs.getString(6);
            length = "";
            precision = "";
            scale = "";
            nullable = "";
            String generation = "";
            String identity = "";

            // The code treats a non-null AUTOINCREMENTVALUE as an identity column. A null default
            // then means ALWAYS, while the text GENERATED_BY_DEFAULT means BY DEFAULT and is not
            // kept as a default.
            if ( autoincrementvalue != null ) {
                identity = "YES";

                if ( defa == null ) {
                    generation = "ALWAYS";
                }
                else if ( defa.equalsIgnoreCase("GENERATED_BY_DEFAULT") ) {
                    generation = "BY DEFAULT";
                    defa = null;
                }
            }

            // The column type text carries nullability and size, e.g. "DECIMAL(5,2) NOT NULL"
            if ( typeName != null ) {

                if ( typeName.endsWith("NOT NULL") ) {
                    nullable = "NO";
                    typeName = typeName.replace("NOT NULL", "").trim();
                }
                else {
                    nullable = "YES";
                }

                // For "DECIMAL(5,2)" the text between the parentheses splits at the comma into
                // precision "5" and scale "2". For "VARCHAR(30)" it becomes length "30". The type
                // name keeps only what precedes '('.
                if ( typeName.contains("(") && typeName.endsWith(")") ) {

                    int start = typeName.indexOf("(");
                    int end = typeName.lastIndexOf(")");

                    if ( end > start ) {
                      String range = typeName.substring(start + 1, end);
                      // The comma test looks at the whole type text. A single value before a
                      // trailing comma, as in "(5,)", splits into one part and leaves precision
                      // and scale empty.
                      if (typeName.contains(",")) {
                          String[] ranges = range.split(",\\s*");
                          if (ranges.length >= 2) {
                              precision = ranges[0];
                              scale = ranges[1];
                          }
                      }
                      else {
                          length = range;
                      }

                      typeName = typeName.substring(0, start);
                    }

                }
            }
            dti = TableColumn2.findTypeInfo(profile, typeName, null);
            // Start and increment come straight from AUTOINCREMENTSTART and AUTOINCREMENTINC, and
            // are null for ordinary columns.
            col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", generation, identity, autoincrementstart, autoincrementinc, "", null);
            tbl.addColumn(col);
        }

      } catch ( SQLException ex ) {
        tbl = null;
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }

    else if (profile.isGenericConnection()) {
      String name, typeName, length, precision, scale, defa, nullable;
      ResultSet rs;

      // The <DEFAULT> marker is turned into null, which DatabaseMetaData.getColumns treats as not
      // narrowing the search by catalog or schema.
      if ( exact_catalog.equals("<DEFAULT>") ) {
          exact_catalog = null;
      }

      if ( exact_schema.equals("<DEFAULT>") ) {
          exact_schema = null;
      }

      try {
          // exact_table is passed as a pattern, so '_' and '%' in it act as wildcards, and the
          // column pattern '%' matches every column. A SQLException here leaves rs null, so no
          // rows are counted and the method returns null.
          rs = connection.getMetaData().getColumns(exact_catalog, exact_schema, exact_table, "%");
      } catch ( SQLException ex ) {
          rs = null;
      }

      if ( rs != null ) {
          try {
              while ( rs.next() ) {
                  row_count++;
                  // Positions follow the standard getColumns result: 4 COLUMN_NAME, 6 TYPE_NAME, 7
                  // COLUMN_SIZE (used for both length and precision), 9 DECIMAL_DIGITS, 13
                  // COLUMN_DEF and 18 IS_NULLABLE.
                  name = rs.getString(4);
                  typeName = rs.getString(6);
                  length = rs.getString(7);
                  precision = length;
                  scale = rs.getString(9);
                  defa = rs.getString(13);
                  nullable = rs.getString(18);

                  dti = TableColumn2.findTypeInfo(profile, typeName, null);
                  col = new TableColumn2(dti, name, typeName, length, precision, scale, nullable, defa, "", "", "", null, null, "", null);
                  tbl.addColumn(col);

              }
          } catch ( SQLException ex ) {
              // A failure while iterating discards the whole table, so callers get null even if
              // some rows were counted.
              tbl = null;
          }
          finally {
              GuiUtils.closeQuietly(rs);
          }

      }
    }

    // Table not found if no rows returned
    if (row_count==0) {
      return null;
    }

    return tbl;
  }

  /**
   * Converts an Informix interval field code to its string name.
   *
   * @param field Informix interval field ordinal
   * @return interval field name
   */
  public static String intervalField(int field)
  {
    // Maps the qualifier codes used by the Informix DATETIME and INTERVAL cases. Odd codes below
    // 11, negative codes and codes above 15 give "UNKNOWN"; for example, 4 gives "DAY" and 3 gives
    // "UNKNOWN".
    String result;

    switch ( field ) {
      case 0:
        result = "YEAR";
        break;
      case 2:
        result = "MONTH";
        break;
      case 4:
        result = "DAY";
        break;
      case 6:
        result = "HOUR";
        break;
      case 8:
        result = "MINUTE";
        break;
      case 10:
        result = "SECOND";
        break;
      case 11:
        result = "FRACTION(1)";
        break;
      case 12:
        result = "FRACTION(2)";
        break;
      case 13:
        result = "FRACTION(3)";
        break;
      case 14:
        result = "FRACTION(4)";
        break;
      case 15:
        result = "FRACTION(5)";
        break;
      default:
        result = "UNKNOWN";
    }

    return result;
  }

  /**
   * Extracts the base type name from a type string (removes length portion).
   *
   * @param name type string, e.g. "varchar(50)"
   * @return base type name, e.g. "varchar"
   */
  public static String baseTypeName(String name) {
    // Only a '(' after the first character splits the name, so "int(11) unsigned" gives "int".
    // Text without '(' is returned whole, modifiers included.
    int pos = name.indexOf("(");
    if (pos > 0) {
      return name.substring(0, pos);
    }
    else {
      return name;
    }
  }

  /**
   * Returns the enum values portion of an enum/set column type.
   *
   * @param columnType type string, e.g. "enum('a','b')"
   * @return enum values string including parentheses, empty string for other types,
   *     or null if an enum/set type has no parentheses
   */
  public static String enumValues(String columnType) {
    // The enum/set test ignores case but the result keeps the original case; for example,
    // "ENUM('a','b')" gives "('a','b')". Types that start with neither prefix give "".
    String type = columnType.toLowerCase();
    if (!type.startsWith("enum") && !type.startsWith("set")) {
      return "";
    }

    String value = null;
    int pos = columnType.indexOf("(");
    if (pos > 0) {
      value = columnType.substring(pos);
    }
    return value;
  }

  /**
   * Returns true if the type string contains the "unsigned" modifier.
   *
   * @param name type string
   * @return true if "unsigned" appears in the name (case-insensitive)
   */
  public static boolean isUnsigned(String name) {
    // A substring search over the whole type text, so the modifier may appear anywhere after the
    // type name.
    return name.toLowerCase().contains("unsigned");
  }

  /**
   * Returns true if the type string contains the "zerofill" modifier.
   *
   * @param name type string
   * @return true if "zerofill" appears in the name (case-insensitive)
   */
  public static boolean isZerofill(String name) {
    return name.toLowerCase().contains("zerofill");
  }

  /**
   * Extracts the length portion from a parameterized character type string.
   *
   * @param name type string, e.g. "varchar(50)"
   * @return the length portion, or empty string if no length is specified
   */
  public static String charTypeLength(String name) {
    // Only VARCHAR, CHAR, TIMESTAMP and the TEXT types yield a length; enum, set and every other
    // type give "". The length is the text between the first '(' and the first ')'. With a comma
    // only the part before it is kept, and a leading comma gives "".
    String type = baseTypeName(name);
    boolean is_enum = type.equalsIgnoreCase("ENUM");
    boolean is_set = type.equalsIgnoreCase("SET");
    boolean is_characters =
        type.equalsIgnoreCase("VARCHAR") || type.equalsIgnoreCase("CHAR")
            || type.equalsIgnoreCase("TIMESTAMP")
            || type.equalsIgnoreCase("TEXT")
            || type.equalsIgnoreCase("MEDIUMTEXT")
            || type.equalsIgnoreCase("LONGTEXT")
            || type.equalsIgnoreCase("TINYTEXT");
    if (is_enum || is_set) {
      return "";
    }
    if (!is_characters) {
      return "";
    }
    String length = "";
    int pos_paren = name.indexOf("(");
    if (pos_paren > 0) {
      // substring needs a ')' after the '('. Type text with '(' but no ')' makes indexOf return -1
      // and substring throw StringIndexOutOfBoundsException.
      String rawTypeDetails = name.substring(pos_paren + 1, name.indexOf(")"));
      int comma = rawTypeDetails.indexOf(",");
      if (comma >= 0) {
        if (comma == 0) {
          length = "";
        }
        else {
          if (comma == (rawTypeDetails.length() - 1)) {
            length = rawTypeDetails.substring(0, comma);
          }
          else {
            length = rawTypeDetails.substring(0, comma);
          }
        }
      }
      else {
        length = rawTypeDetails;
      }
    }
    return length;
  }

  /**
   * Extracts the precision from a numeric type parameterized string.
   *
   * @param name type string including length/precision in parentheses
   * @return the precision portion, or empty string when not applicable
   */
  public static String numericTypePrecision(String name) {
    // Works like charTypeLength with the type test reversed: it returns the first value in
    // parentheses for every type that is not enum, set or one of the character types. For example,
    // "decimal(10,2)" gives "10" and "int(11)" gives "11".
    String precision = "";
    String type = baseTypeName(name);
    boolean is_enum = type.equalsIgnoreCase("ENUM");
    boolean is_set = type.equalsIgnoreCase("SET");
    boolean is_characters =
        type.equalsIgnoreCase("VARCHAR") || type.equalsIgnoreCase("CHAR")
            || type.equalsIgnoreCase("TIMESTAMP")
            || type.equalsIgnoreCase("TEXT")
            || type.equalsIgnoreCase("MEDIUMTEXT")
            || type.equalsIgnoreCase("LONGTEXT")
            || type.equalsIgnoreCase("TINYTEXT");
    if (is_enum || is_set) {
      return "";
    }
    if (is_characters) {
      return "";
    }
    int pos_paren = name.indexOf("(");
    if (pos_paren > 0) {
      String rawTypeDetails = name.substring(pos_paren + 1, name.indexOf(")"));
      int comma = rawTypeDetails.indexOf(",");
      if (comma >= 0) {
        if (comma == 0) {
          precision = "";
        }
        else {
          if (comma == (rawTypeDetails.length() - 1)) {
            precision = rawTypeDetails.substring(0, comma);
          }
          else {
            precision = rawTypeDetails.substring(0, comma);
          }
        }
      }
      else {
        precision = rawTypeDetails;
      }
    }
    return precision;
  }

  /**
   * Extracts the scale from a numeric type parameterized string.
   *
   * @param name type string including scale in parentheses
   * @return the scale portion, or empty string when not applicable
   */
  public static String numericTypeScale(String name) {
    // Returns the text after the first comma inside the parentheses, so "decimal(10,2)" gives "2".
    // No comma, a trailing comma or no parentheses give "". Character types are not excluded here;
    // they usually have no comma and so give "".
    String scale = "";
    String type = baseTypeName(name);
    boolean is_enum = type.equalsIgnoreCase("ENUM");
    boolean is_set = type.equalsIgnoreCase("SET");
    if (is_enum || is_set) {
      return "";
    }
    int pos_paren = name.indexOf("(");
    if (pos_paren > 0) {
      String rawTypeDetails = name.substring(pos_paren + 1, name.indexOf(")"));
      int comma = rawTypeDetails.indexOf(",");
      if (comma >= 0) {
        if (comma == (rawTypeDetails.length() - 1)) {
          scale = "";
        }
        else {
          scale = rawTypeDetails.substring(comma + 1, rawTypeDetails.length());
        }
      }
      else {
        scale = "";
      }
    }
    return scale;
  }

  /**
   * Loads Oracle storage options for a table.
   *
   * @param profile connection profile
   * @param connection database connection
   * @param tbl the table to fill
   * @param oracleUsesDba whether to use DBA views
   * @return the given table
   */
  public static TableInfo2 loadTableStorage(ConnectionProfile profile, Connection connection, TableInfo2 tbl, boolean oracleUsesDba) {
    // Only Oracle profiles are read, and any other profile gets tbl back untouched. The lookup
    // binds tbl._name and _schema as they are, which the Oracle branch of queryColumnsInternal
    // fills with the stored spelling.
    if ( profile.isOracle() ) {
      String dbAccessView;
      String query;
      if (oracleUsesDba) {
        dbAccessView = "DBA";
      }
      else {
        dbAccessView = "ALL";
      }
      PreparedStatement stmt = null;
      ResultSet rs = null;
  
      try {
        query = "";
        query = query + "SELECT TABLESPACE_NAME, PCT_FREE, INI_TRANS, MAX_TRANS, ";
        query = query + "PCT_USED, INITIAL_EXTENT, NEXT_EXTENT, MIN_EXTENTS, ";
        query = query + "MAX_EXTENTS, PCT_INCREASE, FREELISTS, FREELIST_GROUPS, ";
        query = query + "DEGREE, LOGGING, BUFFER_POOL, CACHE, MONITORING ";
        query = query + "FROM " + dbAccessView + "_TABLES ";
        query = query + "WHERE TABLE_NAME = ? ";
        query = query + "AND OWNER = ? ";
        stmt = connection.prepareStatement(query);
        stmt.setString(1, tbl._name);
        stmt.setString(2, tbl._schema);
        rs = stmt.executeQuery();

        // Each row replaces tbl.details, so with several matching rows the last one is kept. With
        // no row, details keeps whatever value it had.
        while ( rs.next() ) {
          TableOptions details = new TableOptions();
          details.tablespaceName = trimToNull(rs.getString(1));
          details.pctFree = trimToNull(rs.getString(2));
          details.initTrans = trimToNull(rs.getString(3));
          details.maxTrans = trimToNull(rs.getString(4));
          details.pctUsed = trimToNull(rs.getString(5));
          details.initialExtent = trimToNull(rs.getString(6));
          details.nextExtent = trimToNull(rs.getString(7));
          details.minExtents = trimToNull(rs.getString(8));
          details.maxExtents = trimToNull(rs.getString(9));
          details.pctIncrease = trimToNull(rs.getString(10));
          details.freeLists = trimToNull(rs.getString(11));
          details.freeListGroups = trimToNull(rs.getString(12));
          details.degree = trimToNull(rs.getString(13));
          details.logging = trimToNull(rs.getString(14));
          details.bufferPool = trimToNull(rs.getString(15));
          details.cache = trimToNull(rs.getString(16));
          details.monitoring = trimToNull(rs.getString(17));
          // CACHE becomes YES for a trimmed value of exactly "Y" and NO for any other non-null
          // value; a null cache stays null.
          if (details.cache != null) {
            if (details.cache.equals("Y"))
              details.cache = "YES";
            else
              details.cache = "NO";
          }
          tbl.details = details;
        }
  
      } catch (SQLException ex) {
        // On a query failure, the table is returned with whatever details it already had, and the
        // finally block still closes the result set and statement.
        return tbl;
      } finally {
        GuiUtils.closeQuietly(rs);

        GuiUtils.closeQuietly(stmt);
      }
    }
  
    return tbl;
  }

  private static String trimToNull(String value) {
    // Returns null only for null input; blank text becomes "" rather than null.
    if (value == null)
      return value;
    return value.trim();
  }

  private static PreparedStatement prepare(Connection connection, String query, List<String> params)
      throws SQLException {
    // Binds every value as a string, value i at marker i + 1, so the list order must match the
    // marker order. If binding fails, the statement is closed before the exception is rethrown,
    // because the caller's variable is never assigned and its finally block cannot close it.
    PreparedStatement stmt = connection.prepareStatement(query);
    try {
      for (int i = 0; i < params.size(); i++) {
        stmt.setString(i + 1, params.get(i));
      }
    } catch (SQLException ex) {
      GuiUtils.closeQuietly(stmt);
      throw ex;
    }
    return stmt;
  }

  /**
   * Finds columns for any object type, falling back to synonym/schema resolution as needed.
   *
   * @param profile the connection profile
   * @param connection the database connection
   * @param catalog the catalog name
   * @param schema the schema name
   * @param tabName the table name
   * @param allSchemas whether to search all schemas
   * @return a TableInfo2 with column metadata, or null if not found
   */
  public static TableInfo2 findColumns(ConnectionProfile profile, Connection connection, String catalog,
      String schema, String tabName, boolean allSchemas) {
    // Looks for the object in three stages: a case-insensitive column query, a retry under a
    // default schema, and then synonym lookup in the given schema and in PUBLIC. A synonym found
    // along the way is followed once to its target table, whose columns are read with allSchemas
    // false.
    TableInfo2 result;

    // try columns of a standard table defined by the schema and table names
    result = getColumns2(profile, connection, catalog, schema, tabName, allSchemas);

    // not found? retry in the default schema of the database
    if (result == null) {
      // SQL Server, Sybase ASE and Sybase IQ retry in dbo, and Postgres from VERSION_7_3 on
      // retries in public, each only when a different schema was asked for. The reassigned schema
      // is also used by the synonym lookup below.
      if (profile.isSqlServer() || profile.isSybaseAse() || profile.isSybaseIq()) {
        if (!schema.equals("dbo")) {
          schema = "dbo";
          result = getColumns2(profile, connection, catalog, schema, tabName, false);
        }
      }
      else if (profile.isPostgres()) {
        if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
          if (!schema.equalsIgnoreCase("public")) {
            schema = "public";
            result = getColumns2(profile, connection, catalog, schema, tabName, false);
          }
        }
      }
    }

    // still not found? maybe the object is a synonym, so try to resolve to a target table
    SchemaGroup synNode = null;

    // synNode is always null at this test, so the table and synonym list for the schema is built
    // on every call, even when columns were already found. The list is listed under the
    // upper-cased schema but passed the schema as given, and it is only searched while result is
    // null.
    if (synNode == null)
      synNode =
        SynonymQueries.addSynonyms(TableLister.listTables(profile, connection, catalog, schema.toUpperCase(), allSchemas), profile, connection, catalog, schema, false, allSchemas);

    if (result == null)
      result = synNode.findObject(tabName);

    if (result == null) {
      // As a last resort, synonyms named tabName are searched under the PUBLIC owner.
      result = SynonymQueries.addSynonymsFiltered(null, profile, connection, catalog, "PUBLIC", tabName, false, false, allSchemas).findObject(tabName);
    }

    // The synonym's target owner is listed with its tables and synonyms, and the target name is
    // looked up there. Columns are then re-read under the found table's recorded schema and name,
    // so the method returns column data instead of the synonym; if the target is not listed, the
    // result is null.
    if (result instanceof SynonymInfo) {
      SynonymInfo syn = (SynonymInfo) result;

      SchemaGroup targetTableNode = null;
      if (targetTableNode == null) {
        targetTableNode =
            SynonymQueries.addSynonyms(TableLister.listTables(profile, connection, catalog, syn.targetOwner.toUpperCase(), allSchemas), profile, connection, catalog, syn.targetOwner,
                false, allSchemas);
        // The group is named after the owner as given, not after the upper-cased form used for
        // listing.
        targetTableNode._name = syn.targetOwner;
      }
      result = targetTableNode.findTable(syn.targetName);

      if (result != null) {
        result = getColumns2(profile, connection, catalog, result._schema, result._name, false);
      }
    }

    // Null means that neither the direct query, the default-schema retry nor any synonym produced
    // columns.
    return result;
  }
}
