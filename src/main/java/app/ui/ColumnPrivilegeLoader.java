/*
 * Reads column-level grants for one table or view from whichever database type the profile
 * reports, and returns them as a sorted list of ColumnMetadata entries. Each branch builds its SQL
 * by pasting quote-doubled names into the text, switches to the target database through the
 * profile where it does so, and turns the rows into entries whose select, insert, update and
 * references fields hold level 0, 1 or 2. Six of the eight branches with a body merge rows that
 * share owner, table and column through a map; the Informix and MySQL branches add one entry per
 * row. SQL errors are passed to manager.logError instead of reaching the caller, and each branch
 * that opens a statement or result set closes it in its finally block.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class ColumnPrivilegeLoader
    extends ManagerHolder
{

    /**
     * Same lookup with the host fixed to "localhost"; only the MySQL branch reads the host, where
     * it filters the mysql.columns_priv rows.
     */
    public static ArrayList loadColumnPrivileges(ConnectionProfile profile, Connection connection, String databaseName, String ownerName, String tableOrViewName, String granteeName, int granteeType,
                                                 boolean isView){
        return loadColumnPrivileges(profile, connection, "localhost", databaseName, ownerName, tableOrViewName, granteeName, granteeType, isView);
    }

    // Privilege levels stored on a column: 0 = none, 1 = granted, 2 = granted with grant option
    public static ArrayList loadColumnPrivileges(ConnectionProfile profile, Connection connection, String hostName, String databaseName, String ownerName, String tableOrViewName, String granteeName, int granteeType,
                                                 boolean isView)
    {
        // The result list stays empty for Postgres, generic and unrecognised profiles, and when a
        // map-based branch fails before copying its map; it is sorted at the end in every case.
        ArrayList arraylist = new ArrayList();
        Statement _return = null;
        ResultSet resultset = null;
        // DB2 LUW reads SYSCAT.COLAUTH filtered by grantee type, optional grantee, schema and
        // table, and records only update and references privileges.
        if(profile.isDb2Luw()){
            String query = "SELECT GRANTEE, TABSCHEMA, TABNAME, COLNAME, PRIVTYPE, GRANTABLE FROM SYSCAT.COLAUTH";
            HashMap privilegesByColumn = null;
            try {
                _return = connection.createStatement();
                // grantee type 0 means users, anything else groups
                if (granteeType == 0){
                    query = query + " WHERE GRANTEETYPE = 'U'";
                }else{
                    query = query + " WHERE GRANTEETYPE = 'G'";
                }
                if (granteeName != null){
                    // A null granteeName drops the grantee filter, so grants to every grantee of
                    // the chosen type come back.
                    query = query + " AND GRANTEE = '" + quoteLiteral(granteeName) + "'";
                }
                query = query + " AND TABSCHEMA = '" + quoteLiteral(ownerName) + "'";
                query = query + " AND TABNAME = '" + quoteLiteral(tableOrViewName) + "'";
                // useDatabase is called after the statement is created and before the query runs,
                // so any switch of database the profile makes applies to this query.
                profile.useDatabase(connection, databaseName);
                resultset = _return.executeQuery(query);
                privilegesByColumn = new HashMap();
                while (resultset.next()) {
                    String grantee = resultset.getString(1);
                    String schema = resultset.getString(2);
                    String table = resultset.getString(3);
                    String column = resultset.getString(4);
                    String privilegeType = resultset.getString(5);
                    String grantable = resultset.getString(6);
                    // Entries are keyed by schema.table.column without the grantee, so with a null
                    // granteeName the rows for several grantees on one column fold into one entry
                    // that keeps the grantee of the first row seen.
                    ColumnMetadata databasecolumnprivilege = (ColumnMetadata)privilegesByColumn.get(schema + "." + table + "." + column);
                    if (databasecolumnprivilege == null) {
                        databasecolumnprivilege = new ColumnMetadata(table, schema, column, grantee);
                        privilegesByColumn.put(schema + "." + table + "." + column, databasecolumnprivilege);
                    }
                    // PRIVTYPE U sets update and R sets references, with GRANTABLE G raising the
                    // level from 1 to 2; rows with any other privilege type still create the entry
                    // but change none of its fields.
                    if (privilegeType.equals("U")) {
                        if (grantable.equals("G")) {
                            databasecolumnprivilege.updatePrivilege = 2;
                        } else {
                            databasecolumnprivilege.updatePrivilege = 1;
                        }
                    } else if (privilegeType.equals("R")) {
                        if (grantable.equals("G")) {
                            databasecolumnprivilege.referencesPrivilege = 2;
                        } else {
                            databasecolumnprivilege.referencesPrivilege = 1;
                        }
                    }
                }
                // The map is copied into the list only after the whole result set has been read,
                // so an SQLException partway through leaves this branch's result empty.
                for (Iterator iterator = privilegesByColumn.values().iterator(); iterator.hasNext();) {
                    arraylist.add(iterator.next());
                }
            }
            catch (SQLException ex) {
                // Errors are logged, not rethrown, and the method goes on to sort and return
                // whatever the list holds, which here is nothing.
                manager.logError(ex);
            }
            finally {
                GuiUtils.close(resultset);
                GuiUtils.close(_return);
            }
        } else if (profile.isSqlServer()){
            // SQL Server asks sp_MSobjectprivs for column privileges on [owner].[table]; the loop
            // below skips any update counts that come before the first result set.
            ResultSet privileges = null;
            try {
                _return = connection.createStatement();
                String query;
                if (granteeName != null) {
                    // The two calls differ only in their last argument: the quoted grantee name,
                    // or null to list every grantee.
                    query = "exec sp_MSobjectprivs N'[" + quoteLiteral(ownerName) + "].[" + quoteLiteral(tableOrViewName) + "]', N'column', null, null, null, N'" + quoteLiteral(granteeName) + "' ";
                } else {
                    query = "exec sp_MSobjectprivs N'[" + quoteLiteral(ownerName) + "].[" + quoteLiteral(tableOrViewName) + "]', N'column', null, null, null, null ";
                }
                profile.useDatabase(connection, databaseName);
                // execute returns true when the first result is a result set, and getUpdateCount
                // returns -1 when the current result is a result set or no results remain; the
                // loop uses the two values together to tell these cases apart.
                boolean hasResultSet = _return.execute(query);
                boolean done = false;
                // step over update counts until the first result set or the end of the results
                do {
                    // Trace: an update count of 0 first gives false and 0, so getMoreResults moves
                    // on; a result set next gives true and -1 and is taken; false with -1 means
                    // nothing is left, and privileges stays null.
                    if(!hasResultSet){
                        if (_return.getUpdateCount() == -1){
                            done = true;
                        }
                    } else if (_return.getUpdateCount() == -1) {
                        privileges = _return.getResultSet();
                        done = true;
                    }
                    if (privileges == null){
                        try{
                            hasResultSet = _return.getMoreResults();
                        }
                        catch (Exception ex){
                            // A failure while moving to the next result is treated as if no result
                            // set follows.
                            hasResultSet = false;
                        }
                    }
                }
                while (!done);
                // Rows are read only when a result set was found; otherwise this branch adds
                // nothing to the list.
                HashMap privilegesByColumn = new HashMap();
                if (privileges != null)
                {
                    while (privileges.next())
                    {
                        String column;
                        String owner;
                        String grantee;
                        String table;
                        short action;
                        short protectType;
                        // Servers at or below the 7.0 version constant return the columns in a
                        // different order, so column, owner, grantee, action and protect type are
                        // read from other positions; in both layouts the table name comes from the
                        // argument, not the row.
                        if(profile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)){
                            column = privileges.getString(2);
                            owner = privileges.getString(7);
                            grantee = privileges.getString(9);
                            table = tableOrViewName;
                            action = privileges.getShort(1);
                            protectType = privileges.getShort(5);
                        } else {
                            column = privileges.getString(1);
                            owner = privileges.getString(2);
                            grantee = privileges.getString(3);
                            table = tableOrViewName;
                            action = privileges.getShort(6);
                            protectType = privileges.getShort(7);
                        }
                        // Rows without a column name are skipped, so only column-scoped grants
                        // become entries.
                        if (column == null || column.equals(""))
                            continue;
                        ColumnMetadata privilege = (ColumnMetadata)privilegesByColumn.get(owner + "." + table + "." + column);
                        if (privilege == null)
                        {
                            privilege = new ColumnMetadata(table, owner, column, grantee);
                            privilegesByColumn.put(owner + "." + table + "." + column, privilege);
                        }
                        // protectType 204 maps to level 2, 205 to 1, and 206 or any other value to
                        // 0; for example, a row with 205 and action 197 sets updatePrivilege to 1.
                        int level = 0;
                        if (protectType == 204){
                            level = 2;
                        } else if (protectType == 205){
                            level = 1;
                        } else if (protectType == 206){
                            level = 0;
                        }
                        // Action 26 sets references, 193 select, 195 insert and 197 update; when
                        // several rows hit the same column and action, the last one read decides
                        // the level, and a row with any other action leaves the entry it created
                        // unchanged.
                        if (action == 26)
                        {
                            privilege.referencesPrivilege = level;
                            continue;
                        }
                        if (action == 193)
                        {
                            privilege.selectPrivilege = level;
                            continue;
                        }
                        if (action == 195)
                        {
                            privilege.insertPrivilege = level;
                            continue;
                        }
                        if (action == 197)
                            privilege.updatePrivilege = level;
                    }
                    for (Iterator iterator = privilegesByColumn.values().iterator(); iterator.hasNext();)
                    {
                        arraylist.add(iterator.next());
                    }

                }
            }
            catch (SQLException ex)
            {
                manager.logError(ex);
            }
            finally
            {
                GuiUtils.close(privileges);
                GuiUtils.close(_return);
            }
        } else if(profile.isOracle()){
            // Oracle uses the DBA view by default and switches to USER_COL_PRIVS when the access
            // check returns a non-empty list; this branch makes no useDatabase call.
            String privilegeView = "SYS.DBA_COL_PRIVS";
            ArrayList checkedTables = TableAccessChecker.filterAccessible(profile, connection, (new TableSpec2[] {
                new TableSpec2(false, "SYS", "DBA_COL_PRIVS")
            }));
            if (checkedTables != null && checkedTables.size() > 0)
                privilegeView = "SYS.USER_COL_PRIVS";
            try {
                _return = connection.createStatement();
                // Filters on owner and table name, and on the grantee when one is given, each
                // compared as an exact string equality.
                String query = "SELECT GRANTEE, OWNER, TABLE_NAME, COLUMN_NAME, PRIVILEGE, GRANTABLE FROM " + privilegeView;
                query = query + " WHERE OWNER = '" + quoteLiteral(ownerName) + "' ";
                query = query + "AND TABLE_NAME = '" + quoteLiteral(tableOrViewName) + "' ";
                if (granteeName != null) {
                    query = query + " AND GRANTEE = '" + quoteLiteral(granteeName) + "' ";
                }
                resultset = _return.executeQuery(query);
                HashMap privilegesByColumn = new HashMap();
                while (resultset.next())
                {
                    String grantee = resultset.getString(1);
                    String owner = resultset.getString(2);
                    String table = resultset.getString(3);
                    String column = resultset.getString(4);
                    String privilegeType = resultset.getString(5);
                    String grantable = resultset.getString(6);
                    ColumnMetadata privilege = (ColumnMetadata)privilegesByColumn.get(owner + "." + table + "." + column);
                    if (privilege == null)
                    {
                        privilege = new ColumnMetadata(table, owner, column, grantee);
                        privilegesByColumn.put(owner + "." + table + "." + column, privilege);
                    }
                    // INSERT, UPDATE and REFERENCES are recorded, with GRANTABLE YES giving level
                    // 2 and anything else level 1; any other privilege, SELECT included, only
                    // creates the entry.
                    if (privilegeType.equals("INSERT")) {
                        if (grantable.equals("YES")) {
                            privilege.insertPrivilege = 2;
                        } else {
                            privilege.insertPrivilege = 1;
                        }
                    } else if (privilegeType.equals("UPDATE")) {
                        if (grantable.equals("YES")) {
                            privilege.updatePrivilege = 2;
                        } else {
                            privilege.updatePrivilege = 1;
                        }
                    } else if (privilegeType.equals("REFERENCES")){
                        if (grantable.equals("YES")){
                            privilege.referencesPrivilege = 2;
                        } else{
                            privilege.referencesPrivilege = 1;
                        }
                    }
                }

                for (Iterator iterator = privilegesByColumn.values().iterator(); iterator.hasNext();)
                {
                    arraylist.add(iterator.next());
                }

            }
            catch (SQLException ex)
            {
                manager.logError(ex);
            }
            finally
            {
                GuiUtils.close(resultset);
                GuiUtils.close(_return);
            }
        } else if (profile.isSybaseAse()){
            // Sybase ASE joins sysprotects with sysobjects, sysusers and the type 'P' rows of
            // spt_values, giving one row per grant and column number; a.number is capped by the
            // subquery at the table's column count.
            try {
                _return = connection.createStatement();
                String query = "";
                query = query + "select u.name, o.name, a = col_name(p.id, a.number), p.protecttype, p.action, ";
                query = query + "convert(tinyint, substring(isnull(p.columns, 0x01), a.low, 1)) & a.high, ";
                query = query + "substring(isnull(p.columns, 0x00), 1, 1) & 1 , ";
                query = query + "a.high, user_name(p.uid) as grantee ";
                query = query + "from master.dbo.spt_values a, dbo.sysprotects p, dbo.sysobjects o, dbo.sysusers u ";
                query = query + "where o.name = '" + quoteLiteral(tableOrViewName) + "' ";
                query = query + "and user_name(o.uid) = '" + quoteLiteral(ownerName) + "' ";
                if (granteeName != null) {
                    query = query + "and p.uid = user_id('" + quoteLiteral(granteeName) + "') ";
                }
                query = query + "and p.columns != 0x01 and o.id = p.id and u.uid = o.uid ";
                query = query + "and col_name(p.id, a.number) is not null ";
                // isView limits the objects to type V; otherwise they are limited to types U or S.
                if (isView){
                    query = query + "and o.type = 'V' ";
                } else{
                    query = query + "and (o.type = 'U' or o.type = 'S') ";
                }
                query = query + "and a.type = N'P' ";
                if (granteeName != null) {
                    query = query + "and user_name(p.uid) = '" + quoteLiteral(granteeName) + "' ";
                }
                query = query + "and a.number <= ";
                query = query + "(select count(*) from dbo.syscolumns ssc, dbo.sysobjects sst ";
                query = query + "where ssc.id = sst.id and user_name(uid) = '" + quoteLiteral(ownerName) + "' and sst.name = '" + quoteLiteral(tableOrViewName) + "') ";
                profile.useDatabase(connection, databaseName);
                resultset = _return.executeQuery(query);
                HashMap privilegesByColumn = new HashMap();
                while (resultset.next())
                {
                    String owner = resultset.getString(1);
                    String table = resultset.getString(2);
                    String column = resultset.getString(3);
                    short protectType = resultset.getShort(4);
                    short action = resultset.getShort(5);
                    short columnBit = resultset.getShort(6);
                    short allColumnsFlag = resultset.getShort(7);
                    short columnMask = resultset.getShort(8);
                    String grantee = resultset.getString(9);
                    short expectedBit;
                    // When the flag is 0, a row is skipped if its column bit is 0; when the flag
                    // is set, it is skipped if the bit equals the mask. Example: flag 1, mask 4,
                    // bit 4 skips the row and bit 0 keeps it; flag 0 with bit 4 keeps it.
                    if (allColumnsFlag == 0){
                        expectedBit = 0;
                    } else{
                        expectedBit = columnMask;
                    }
                    // skip columns this grant row does not apply to
                    if (columnBit == expectedBit){
                        continue;
                    }
                    ColumnMetadata privilege = (ColumnMetadata)privilegesByColumn.get(owner + "." + table + "." + column);
                    if (privilege == null)
                    {
                        privilege = new ColumnMetadata(table, owner, column, grantee);
                        privilegesByColumn.put(owner + "." + table + "." + column, privilege);
                    }
                    // protectType 0 maps to level 2, 1 to 1, and 2 or any other value to 0; action
                    // 151 sets references, 193 select, 195 insert and 197 update, and the last row
                    // for a column and action wins.
                    int level = 0;
                    if (protectType == 0){
                        level = 2;
                    } else if (protectType == 1){
                        level = 1;
                    } else if (protectType == 2){
                        level = 0;
                    }
                    if (action == 151)
                    {
                        privilege.referencesPrivilege = level;
                        continue;
                    }
                    if (action == 193)
                    {
                        privilege.selectPrivilege = level;
                        continue;
                    }
                    if (action == 195)
                    {
                        privilege.insertPrivilege = level;
                        continue;
                    }
                    if (action == 197)
                        privilege.updatePrivilege = level;
                }

                for (Iterator iterator = privilegesByColumn.values().iterator(); iterator.hasNext();)
                {
                    arraylist.add(iterator.next());
                }

            }
            catch (SQLException ex)
            {
                manager.logError(ex);
            }
            finally
            {
                GuiUtils.close(resultset);
                GuiUtils.close(_return);
            }
        } else if (profile.isSybaseAnywhere()){
            // SQL Anywhere reads syscolauth for the creator and table; the name columns pass
            // through trimNullBytes, so map keys and entries use the trimmed names.
            try{
                _return = connection.createStatement();
                String query = "";
                query = query + "SELECT grantee, creator, tname, colname, privilege_type, is_grantable ";
                query = query + "FROM syscolauth ";
                query = query + "WHERE CREATOR = '" + quoteLiteral(ownerName) + "' ";
                query = query + "AND TNAME = '" + quoteLiteral(tableOrViewName) + "' ";
                if (granteeName != null) {
                    query = query + "AND GRANTEE = '" + quoteLiteral(granteeName) + "' ";
                }
                profile.useDatabase(connection, databaseName);
                resultset = _return.executeQuery(query);
                HashMap privilegesByColumn = new HashMap();
                while (resultset.next()){
                    String grantee = SqlStatementUtil.trimNullBytes(resultset.getString(1));
                    String creator = SqlStatementUtil.trimNullBytes(resultset.getString(2));
                    String table = SqlStatementUtil.trimNullBytes(resultset.getString(3));
                    String column = SqlStatementUtil.trimNullBytes(resultset.getString(4));
                    String privilegeType = resultset.getString(5);
                    String grantable = resultset.getString(6);
                    ColumnMetadata privilege = (ColumnMetadata)privilegesByColumn.get(creator + "." + table + "." + column);
                    if (privilege == null){
                        privilege = new ColumnMetadata(table, creator, column, grantee);
                        privilegesByColumn.put(creator + "." + table + "." + column, privilege);
                    }
                    // privilege_type is compared as text: "1" records select, "8" update and "16"
                    // references, with is_grantable Y giving level 2; any other type only creates
                    // the entry.
                    if (privilegeType.equals("1")){
                        if (grantable.equals("Y")){
                            privilege.selectPrivilege = 2;
                        } else{
                            privilege.selectPrivilege = 1;
                        }
                    } else{
                        if (privilegeType.equals("8"))
                        {
                            if (grantable.equals("Y"))
                            {
                                privilege.updatePrivilege = 2;
                            } else {
                                privilege.updatePrivilege = 1;
                            }
                        } else if (privilegeType.equals("16")){
                            if (grantable.equals("Y")){
                                privilege.referencesPrivilege = 2;
                            } else{
                                privilege.referencesPrivilege = 1;
                            }
                        }
                    }
                }
                for (Iterator iterator = privilegesByColumn.values().iterator(); iterator.hasNext();){
                    arraylist.add(iterator.next());
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally{
                GuiUtils.close(resultset);
                GuiUtils.close(_return);
            }
        } else if (profile.isSybaseIq()){
            // Sybase IQ reads the same syscolauth columns, trims the same name fields and applies
            // the same mapping as the SQL Anywhere branch.
            try {
                _return = connection.createStatement();
                String query = "";
                query = query + "SELECT grantee, creator, tname, colname, privilege_type, is_grantable ";
                query = query + "FROM syscolauth ";
                query = query + "WHERE CREATOR = '" + quoteLiteral(ownerName) + "' ";
                query = query + "AND TNAME = '" + quoteLiteral(tableOrViewName) + "' ";
                if (granteeName != null) {
                    query = query + "AND GRANTEE = '" + quoteLiteral(granteeName) + "' ";
                }
                profile.useDatabase(connection, databaseName);
                resultset = _return.executeQuery(query);
                HashMap privilegesByColumn = new HashMap();
                while (resultset.next())
                {
                    String grantee = SqlStatementUtil.trimNullBytes(resultset.getString(1));
                    String creator = SqlStatementUtil.trimNullBytes(resultset.getString(2));
                    String table = SqlStatementUtil.trimNullBytes(resultset.getString(3));
                    String column = SqlStatementUtil.trimNullBytes(resultset.getString(4));
                    String privilegeType = resultset.getString(5);
                    String grantable = resultset.getString(6);
                    ColumnMetadata privilege = (ColumnMetadata)privilegesByColumn.get(creator + "." + table + "." + column);
                    if (privilege == null){
                        privilege = new ColumnMetadata(table, creator, column, grantee);
                        privilegesByColumn.put(creator + "." + table + "." + column, privilege);
                    }
                    if (privilegeType.equals("1")){
                        if (grantable.equals("Y")){
                            privilege.selectPrivilege = 2;
                        } else{
                            privilege.selectPrivilege = 1;
                        }
                    } else{
                        if (privilegeType.equals("8")){
                            if (grantable.equals("Y")){
                                privilege.updatePrivilege = 2;
                            } else{
                                privilege.updatePrivilege = 1;
                            }
                        } else if (privilegeType.equals("16")){
                            if (grantable.equals("Y")){
                                privilege.referencesPrivilege = 2;
                            } else{
                                privilege.referencesPrivilege = 1;
                            }
                        }
                    }
                }

                for (Iterator iterator = privilegesByColumn.values().iterator(); iterator.hasNext();){
                    arraylist.add(iterator.next());
                }
            }
            catch (SQLException ex)
            {
                manager.logError(ex);
            }
            finally
            {
                GuiUtils.close(resultset);
                GuiUtils.close(_return);
            }
        } else if (profile.isInformix()){
            // Informix joins syscolauth with syscolumns and systables to get names, with isView
            // choosing table type V or T.
            try {
                _return = connection.createStatement();
                String query = "";
                query = query + "SELECT grantee, owner, tabname, colname, colauth ";
                query = query + "FROM informix.syscolauth cp, informix.syscolumns sc, informix.systables st ";
                query = query + "where cp.tabid = sc.tabid and cp.colno = sc.colno and cp.tabid = st.tabid ";
                query = query + "and tabname = '" + quoteLiteral(tableOrViewName) + "' ";
                query = query + "and owner = '" + quoteLiteral(ownerName) + "' ";
                if (isView){
                    query = query + "and st.tabtype = 'V' ";
                } else{
                    query = query + "and st.tabtype = 'T' ";
                }
                if (granteeName != null) {
                    query = query + "AND GRANTEE = '" + quoteLiteral(granteeName) + "' ";
                }
                profile.useDatabase(connection, databaseName);
                resultset = _return.executeQuery(query);
                // Each row becomes its own entry with no merging, so two rows for the same column
                // and grantee produce two entries; the names are trimmed of padding first.
                while (resultset.next())
                {
                    String grantee = resultset.getString(1).trim();
                    String owner = resultset.getString(2).trim();
                    String table = resultset.getString(3).trim();
                    String column = resultset.getString(4).trim();
                    String columnAuth = resultset.getString(5);

                    // colauth holds one letter per privilege: lower case granted, upper case grantable
                    ColumnMetadata privilege = new ColumnMetadata(table, owner, column, grantee);
                    // Position 0 is select, 1 update and 2 references; a shorter string skips the
                    // positions it lacks, and any other character leaves that field as
                    // constructed. Example: "Su" gives select 2 and update 1, and references is
                    // left as it was.
                    if (columnAuth.length() > 0) {
                        if (columnAuth.charAt(0) == 's') {
                            privilege.selectPrivilege = 1;
                        } else if (columnAuth.charAt(0) == 'S'){
                            privilege.selectPrivilege = 2;
                        }
                    }
                    if (columnAuth.length() > 1) {
                        if (columnAuth.charAt(1) == 'u') {
                            privilege.updatePrivilege = 1;
                        } else if (columnAuth.charAt(1) == 'U') {
                            privilege.updatePrivilege = 2;
                        }
                    }
                    if (columnAuth.length() > 2){
                        if (columnAuth.charAt(2) == 'r'){
                            privilege.referencesPrivilege = 1;
                        } else if (columnAuth.charAt(2) == 'R'){
                            privilege.referencesPrivilege = 2;
                        }
                    }
                    arraylist.add(privilege);
                }

            }
            catch (SQLException ex)
            {
                manager.logError(ex);
            }
            finally
            {
                GuiUtils.close(resultset);
                GuiUtils.close(_return);
            }
        } else if (profile.isMySql())
        {
            try
            {
                // MySQL reads mysql.columns_priv for the database, host and table; rows carry no
                // owner, so each entry gets an empty owner string.
                _return = connection.createStatement();
                String query = "";
                query = query + "select Host, User, Table_name, Column_name, Column_priv from mysql.columns_priv ";
                query = query + "where Db = '" + quoteLiteral(databaseName) + "' ";
                query = query + "and Host = '" + quoteLiteral(hostName) + "' ";
                query = query + "and Table_name = '" + quoteLiteral(tableOrViewName) + "' ";
                if (granteeName != null) {
                    query = query + " and User = '" + quoteLiteral(granteeName) + "' ";
                }
                profile.useDatabase(connection, databaseName);
                resultset = _return.executeQuery(query);
                while (resultset.next())
                {
                    String host = resultset.getString(1);
                    String user = resultset.getString(2);
                    String table = resultset.getString(3);
                    String owner = "";
                    String column = resultset.getString(4);
                    String columnPrivileges = resultset.getString(5);

                    ColumnMetadata privilege = new ColumnMetadata(table, owner, column, user);
                    // The row's host is stored on the entry next to the user taken as grantee.
                    privilege._hostName = host;
                    // Column_priv is split on commas; Select, Insert and Update are matched
                    // ignoring case and only ever set level 1, and other tokens are ignored.
                    // Example: "Select,Update" gives select 1 and update 1, with insert left as
                    // constructed.
                    StringTokenizer stringtokenizer = new StringTokenizer(columnPrivileges, ",");
                    while (stringtokenizer.hasMoreTokens()){
                        String token = stringtokenizer.nextToken();
                        if (token.equalsIgnoreCase("Select")){
                            privilege.selectPrivilege = 1;
                            continue;
                        }
                        if (token.equalsIgnoreCase("Insert")){
                            privilege.insertPrivilege = 1;
                            continue;
                        }
                        if (token.equalsIgnoreCase("Update")){
                            privilege.updatePrivilege = 1;
                        }
                    }
                    arraylist.add(privilege);
                }
            } catch (SQLException ex)
            {
                manager.logError(ex);
            }
            finally
            {
                GuiUtils.close(resultset);
                GuiUtils.close(_return);
            }
        }
        else if (profile.isPostgres() || profile.isGenericConnection())
        {
            // column privileges are not read for these connections
        }
        // Collections.sort puts the entries in their natural ordering, so the caller never sees
        // the map or row order; an empty list passes through unchanged.
        Collections.sort(arraylist);
        return arraylist;
    }

    // Doubles single quotes so a name can be placed inside a SQL string literal
    private static String quoteLiteral(String value)
    {
        // Example: a'b becomes a''b, which the SQL literal reads back as a'b; null is returned as
        // null.
        return value == null ? null : value.replace("'", "''");
    }

}
