/*
 * Reads trigger definitions from the system catalogs of many database products over JDBC and turns
 * each catalog row into a TriggerDef. The ConnectionProfile's is... checks pick one branch per
 * product; each non-empty branch builds its own catalog query, runs it on the given Connection,
 * copies columns into TriggerDef fields, and closes its ResultSet and Statement in a finally
 * block. findTrigger and listTriggers only work out the Oracle DBA-view flag and hand off to
 * queryTrigger and listTriggersFiltered. queryTrigger returns one definition or null, and
 * listTriggersFiltered returns a list that may be empty. listTableTriggers hands its whole job to
 * ProcedureQueries.listObjectErrors.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Database-loading helper for trigger metadata.
 * Overloads mirror listTriggers(pc, con, db, schema, tableSchema, tableName)
 * and findTrigger(pc, con, db, schema, name, tableSchema, tableName).
 */
public final class TriggerLoader extends ManagerHolder {

    // Doubles single quotes so a value can be placed inside a SQL string literal.
    private static String escapeLiteral(String value) {
        // Used wherever a caller-supplied name goes between single quotes in the SQL text. For
        // example, O'Brien becomes O''Brien, so the quote stays inside the literal. Null passes
        // through unchanged, and Java string concatenation then writes the four letters null into
        // the SQL rather than a SQL NULL.
        return value == null ? null : value.replace("'", "''");
    }

    // -------------------------------------------------------------------------
    // findTrigger
    // -------------------------------------------------------------------------

    public static TriggerDef findTrigger(
            ConnectionProfile pc,
            Connection con,
            String dbName,
            String schema,
            String triggerName,
            String parentSchema,
            String parentTable) {
        // The DBA flag can only be true for an Oracle profile whose property.usedba is set, read
        // with false as getPropertyBool's second argument. For every other product it is false,
        // and queryTrigger reads the flag only in its Oracle branch.
        return queryTrigger(pc, con, dbName, schema, triggerName, parentSchema, parentTable, pc.isOracle() && pc.getPropertyBool("property.usedba", false));
    }

    /**
     * Looks up one trigger by name and schema for whichever product the profile reports. The is...
     * checks are tested in a fixed order, and the first one that holds wins. Returns null when no
     * branch matches, no row is found, or the query fails before a row is read. parentSchema and
     * parentTable are read only by the Postgres, Sybase Anywhere, Sybase IQ and Derby branches.
     * When several rows come back, most branches keep the last one, but the iSeries and Derby
     * branches build from the first.
     */
    public static TriggerDef queryTrigger(
            ConnectionProfile pc,
            Connection con,
            String dbName,
            String schema,
            String triggerName,
            String parentSchema,
            String parentTable, boolean usedba) {
        // This is the return value. It stays null unless a branch builds a definition from at
        // least one catalog row.
        TriggerDef triggerInfo = null;
        if (pc.isDb2Luw()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                // SYSCAT.TRIGGERS supplies the trigger's schema, name, text and subject table.
                // Unlike the listing variant, this query reads no timing, event, validity or
                // creation-time columns, so those TriggerDef fields keep whatever the constructor
                // gives them.
                String sql = "SELECT TRIGSCHEMA, TRIGNAME, TEXT, TABSCHEMA, TABNAME " + "FROM SYSCAT.TRIGGERS ";

                // Trigger name and schema are placed in the literal exactly as passed, with no
                // change of case. listTriggersFiltered, by contrast, uppercases the schema before
                // comparing.
                sql += "WHERE TRIGNAME = '" + escapeLiteral(triggerName) + "' ";
                sql += "AND TRIGSCHEMA = '" + escapeLiteral(schema) + "' ";

                rs = stmt.executeQuery(sql);

                if (rs != null) {
                    while (rs.next()) {
                        // TRIGSCHEMA and TRIGNAME are trimmed, so padding from fixed-width catalog
                        // columns doesn't reach the stored names. Table schema and table name are
                        // stored as read.
                        String triggerSchema = rs.getString(1).trim();
                        String newTriggerName = rs.getString(2).trim();
                        String text = rs.getString(3);
                        String tabSchema = rs.getString(4);
                        String table = rs.getString(5);

                        // A new object is built on every row and replaces the previous one, so if
                        // several rows match, the last row's values are returned. The sixth and
                        // eighth constructor arguments are empty strings in this branch, and the
                        // seventh receives the catalog TEXT.
                        triggerInfo = new TriggerDef(dbName, triggerSchema, newTriggerName, tabSchema, table, "", text, "");
                    }
                }
            } catch (SQLException exc) {
            } finally {
                // Runs whether the query succeeded or threw, so the result set and statement are
                // released before the method returns. The result set is closed first because it
                // was opened from the statement.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isDb2iSeries()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                // The LEFT JOIN with QSYS2.SYSTRIGUPD returns one row per triggered update column.
                // A trigger without such columns still appears once, with a null in column 17. The
                // loop below folds all rows of the trigger into a single definition.
                String sql = "SELECT " + "TRIG.TRIGGER_SCHEMA, " + "TRIG.TRIGGER_NAME, " + "TRIG.EVENT_OBJECT_SCHEMA, " + "TRIG.EVENT_OBJECT_TABLE, " + "TRIG.EVENT_MANIPULATION, " + "TRIG.ACTION_CONDITION, " + "TRIG.ACTION_STATEMENT, " + "TRIG.ACTION_ORIENTATION, " + "TRIG.ACTION_TIMING, " + "TRIG.TRIGGER_MODE, "
                        + "TRIG.ACTION_REFERENCE_OLD_ROW, " + "TRIG.ACTION_REFERENCE_NEW_ROW, " + "TRIG.ACTION_REFERENCE_OLD_TABLE, " + "TRIG.ACTION_REFERENCE_NEW_TABLE, " + "TRIG.OPERATIVE, " + "TRIG.ENABLED, " + "COL.TRIGGERED_UPDATE_COLUMNS "
                        + "FROM QSYS2.SYSTRIGGERS TRIG LEFT JOIN QSYS2.SYSTRIGUPD COL ON(TRIG.TRIGGER_SCHEMA = COL.TRIGGER_SCHEMA AND TRIG.TRIGGER_NAME = COL.TRIGGER_NAME AND " + "TRIG.EVENT_OBJECT_SCHEMA = COL.EVENT_OBJECT_SCHEMA AND TRIG.EVENT_OBJECT_TABLE = COL.EVENT_OBJECT_TABLE) ";

                // Name and schema are compared as passed, without uppercasing, just like the LUW
                // lookup.
                sql += "WHERE TRIG.TRIGGER_NAME = '" + escapeLiteral(triggerName) + "' ";
                sql += "AND TRIG.TRIGGER_SCHEMA = '" + escapeLiteral(schema) + "' ";

                rs = stmt.executeQuery(sql);

                // Walks every joined row. The first row builds the definition, and every row, the
                // first included, can add its update column.
                while (rs.next()) {
                    String triggerSchema = rs.getString(1).trim();
                    String newTriggerName = rs.getString(2).trim();
                    String eventSchema = rs.getString(3);
                    String eventTable = rs.getString(4);
                    String eventManip = rs.getString(5);
                    @SuppressWarnings("unused")
                    String actionCond = rs.getString(6);
                    String actionStmt = rs.getString(7);
                    String actionOrient = rs.getString(8);
                    String actionTime = rs.getString(9);
                    String triggerMode = rs.getString(10);
                    String actionRefOld = rs.getString(11);
                    String actionRefNew = rs.getString(12);
                    String actionRefOldTable = rs.getString(13);
                    String actionRefNewTable = rs.getString(14);
                    String operative = rs.getString(15); // Y means yes, N

                    // means No
                    String enabled = rs.getString(16); // Y means yes, N

                    // means No
                    String eventColumn = rs.getString(17);

                    // Only the first row creates and fills the definition. Later rows from the
                    // join repeat the same trigger columns and differ only in the update column,
                    // so they skip this block and go straight to the eventColumns step.
                    if (triggerInfo == null) {
                        // The trigger's own schema and name go in positions two and three, and the
                        // subject table's schema and name in four and five. ACTION_STATEMENT
                        // becomes the seventh argument.
                        triggerInfo = new TriggerDef(dbName, triggerSchema, newTriggerName, eventSchema, eventTable, "", actionStmt, "");
                        // In this branch, body holds the triggering event from EVENT_MANIPULATION,
                        // not the action text. The action text was passed to the constructor.
                        triggerInfo.body = eventManip;

                        if (actionTime != null) {
                            // Before or After
                            if (actionTime.equalsIgnoreCase("BEFORE")) {
                                // Timing is stored as the keyword form used in trigger DDL. BEFORE
                                // becomes NO CASCADE BEFORE, AFTER stays AFTER, and INSTEAD
                                // becomes INSTEAD OF. Any other ACTION_TIMING value leaves
                                // condition as the constructor set it.
                                triggerInfo.condition = "NO CASCADE BEFORE";
                            } else if (actionTime.equalsIgnoreCase("AFTER")) {
                                triggerInfo.condition = "AFTER";
                            } else if (actionTime.equalsIgnoreCase("INSTEAD")) {
                                triggerInfo.condition = "INSTEAD OF";
                            }
                        }

                        // Eventtype
                        if (actionOrient != null) {
                            // ROW triggers take their correlation names from the old-row and
                            // new-row reference columns. STATEMENT triggers use the old-table and
                            // new-table columns. In both cases referencing receives the old name
                            // and creator the new name, and a null column leaves its field
                            // untouched.
                            if (actionOrient.equalsIgnoreCase("ROW")) {
                                triggerInfo.eventType = "ROW";

                                if (actionRefOld != null) {
                                    triggerInfo.referencing = actionRefOld;
                                }

                                if (actionRefNew != null) {
                                    triggerInfo.creator = actionRefNew;
                                }
                            } else if (actionOrient.equalsIgnoreCase("STATEMENT")) {
                                triggerInfo.eventType = "STATEMENT";

                                if (actionRefOldTable != null) {
                                    triggerInfo.referencing = actionRefOldTable;
                                }
                                if (actionRefNewTable != null) {
                                    triggerInfo.creator = actionRefNewTable;
                                }
                            } else {
                                // Any orientation other than ROW or STATEMENT is treated exactly
                                // like STATEMENT, including its table-reference names.
                                triggerInfo.eventType = "STATEMENT";
                                if (actionRefOldTable != null) {
                                    triggerInfo.referencing = actionRefOldTable;
                                }
                                if (actionRefNewTable != null) {
                                    triggerInfo.creator = actionRefNewTable;
                                }
                            }
                        }

                        // Enabled
                        if (enabled != null) {
                            // Y maps to ENABLED and N to DISABLED, compared without regard to
                            // case. Any other non-null value leaves enabled unchanged.
                            if (enabled.equalsIgnoreCase("Y")) {
                                triggerInfo.enabled = "ENABLED";
                            } else if (enabled.equalsIgnoreCase("N")) {
                                triggerInfo.enabled = "DISABLED";
                            }
                        }

                        // Operative
                        if (operative != null) {
                            // Unlike the enabled mapping, every non-null value other than Y counts
                            // as INOPERATIVE. Only a null OPERATIVE column leaves status unset.
                            if (operative.equalsIgnoreCase("Y")) {
                                triggerInfo.status = "OPERATIVE";
                            } else {
                                triggerInfo.status = "INOPERATIVE";
                            }
                        }

                        if (actionOrient != null) {
                            if (actionOrient.equalsIgnoreCase("ROW")) {
                                if (actionRefOld != null) {
                                    triggerInfo.referencing = actionRefOld;
                                }
                                if (actionRefNew != null) {
                                    triggerInfo.creator = actionRefNew;
                                }
                            }
                        }

                        if (triggerMode != null) {
                            // In this branch, comment receives the TRIGGER_MODE column rather than
                            // a remark text.
                            triggerInfo.comment = triggerMode;
                        }
                    }

                    // Runs for every joined row, so a trigger with update columns C1, C2 and C3
                    // ends with three eventColumns entries. The single null row of a trigger
                    // without a column list adds nothing.
                    if (eventColumn != null) {
                        triggerInfo.eventColumns.add(eventColumn);
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSqlServer()) {
            Statement stmt = null;
            ResultSet rs = null;

            // Holds the name of the catalog function that turns so.uid into an owner name. It is
            // user_name unless pc.isSqlServerVersion holds for the given arguments, in which case
            // schema_name is used. The same function appears in both the select list and the
            // filter.
            String currentName = "user_name";

            if (pc.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                currentName = "schema_name";
            }

            try {
                stmt = con.createStatement();
                // Owner and name are selected as empty strings, and each row takes its owner and
                // name from this method's schema and triggerName arguments instead. Joining
                // syscomments returns the trigger text split over several rows, one per colid.
                String sqlStmt = "select owner = '', name = '', text, " + currentName + "(so.uid), st.name, sc.colid, so.crdate " + "from sysobjects so, syscomments sc, sysobjects st ";
                sqlStmt += "where so.id = sc.id and so.parent_obj = st.id ";
                sqlStmt += "and so.type = N'TR' ";
                sqlStmt += "and so.name = N'" + escapeLiteral(triggerName) + "' ";
                // The owner filter applies the same ownership function to so.uid. The N'' prefix
                // makes both the name and owner literals Unicode strings.
                sqlStmt += "and " + currentName + "(so.uid) = N'" + escapeLiteral(schema) + "' ";
                // Ordering by colid keeps the text pieces in their stored sequence, and the
                // concatenation below depends on that order.
                sqlStmt += "ORDER BY sc.colid ";

                // Switches the session to dbName before querying, because sysobjects and
                // syscomments are read from the current database. The switch stays in effect on
                // this connection after the method returns.
                stmt.execute("USE " + pc.quoteIdentifier(dbName));
                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    String javaSource = "";

                    while (rs.next()) {
                        String newOwner = schema;
                        String newTriggerName = triggerName;
                        String text = rs.getString(3);
                        String tabSchema = rs.getString(4);
                        String tabName = rs.getString(5);
                        Timestamp creationTime = rs.getTimestamp(7);

                        // The text grows by one piece per row. With pieces A and B, the object
                        // built on the second row holds AB.
                        javaSource += text;

                        // A definition is rebuilt on every row from the text gathered so far, so
                        // after the loop it holds the whole concatenated source. The sixth
                        // argument is whatever SqlDdlRewriter.toAlterStatement derives from that
                        // text.
                        triggerInfo = new TriggerDef(dbName, newOwner, newTriggerName, tabSchema, tabName, SqlDdlRewriter.toAlterStatement(javaSource), javaSource, "");
                        // Column 7 is so.crdate. Column 6, colid, is only used for ordering and is
                        // never read.
                        triggerInfo.createTime = creationTime;
                    }
                }
            } catch (SQLException exc) {
                // Failures in this branch are passed to ErrorLog. Some other branches have an
                // empty catch instead. Either way, the method continues and returns whatever
                // triggerInfo holds.
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isMySql()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "select trigger_schema, trigger_name, event_manipulation, event_object_schema, event_object_table, " + "action_statement, action_orientation, action_timing ";
                sql += "from information_schema.triggers ";
                sql += "where trigger_schema = ? ";
                sql += "and trigger_name = ?";

                // Both values are bound as PreparedStatement parameters rather than spliced into
                // the SQL text, so no quoting through escapeLiteral is needed here.
                stmt = con.prepareStatement(sql);
                // dbName, not the schema argument, is matched against trigger_schema. schema,
                // parentSchema and parentTable are not read in this branch.
                stmt.setString(1, dbName);
                stmt.setString(2, triggerName);
                rs = stmt.executeQuery();

                if (rs != null) {
                    while (rs.next()) {
                        String dbSchema = rs.getString(1);
                        String trigName = rs.getString(2);
                        String eventType = rs.getString(3);
                        String tabSchema = rs.getString(4);
                        String tabName = rs.getString(5);
                        String text = rs.getString(6);
                        String beforeOrAfter = rs.getString(7);
                        String stmtType = rs.getString(8);

                        // stmtType holds action_timing and beforeOrAfter holds action_orientation,
                        // as the columns are read. For trigger trg BEFORE INSERT on table t at ROW
                        // level, text becomes: trg BEFORE INSERT ON t, a newline, FOR EACH ROW, a
                        // newline, then the action statement.
                        text = trigName + " " + stmtType + " " + eventType + " ON " + tabName +
                                "\nFOR EACH " + beforeOrAfter + "\n" + text;
                        // The three DDL forms differ only in their leading keywords, ALTER
                        // TRIGGER, CREATE TRIGGER and CREATE OR REPLACE TRIGGER. The text field
                        // keeps the unprefixed version.
                        triggerInfo = new TriggerDef(dbName, dbSchema, trigName, tabSchema, tabName,
                                "ALTER TRIGGER " + text,
                                "CREATE TRIGGER " + text,
                                "CREATE OR REPLACE TRIGGER " + text);
                        triggerInfo.text = text;
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isOracle()) {
            // Only the dictionary view prefix is chosen here: DBA when usedba is true, otherwise
            // ALL. The prefix is always one of these two fixed words and never comes from caller
            // input.
            String currentName = "";

            if (usedba) {
                currentName = "DBA";
            } else {
                currentName = "ALL";
            }

            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                // Two STATUS columns are read. The object row's STATUS goes into status, and the
                // trigger row's STATUS, aliased ENABLED, goes into enabled. TRIGGER_TYPE and
                // TRIGGERING_EVENT follow at positions 10 and 11, and WHEN_CLAUSE at 12.
                String sql = "select allt.OWNER, allt.TRIGGER_NAME, allt.TRIGGER_BODY, allt.DESCRIPTION, allt.TABLE_OWNER, " + "allt.TABLE_NAME, allt.COLUMN_NAME, allo.STATUS, allt.STATUS ENABLED, allt.TRIGGER_TYPE, allt.TRIGGERING_EVENT, WHEN_CLAUSE ";
                sql += "from " + currentName + "_triggers allt, " + currentName + "_OBJECTS allo ";
                // Matching on owner and object name, plus object_type TRIGGER below, pairs each
                // trigger row with exactly its own object row. Without the type filter, another
                // object type with the same owner and name could also join.
                sql += "where allt.OWNER = allo.OWNER and allt.TRIGGER_NAME = allo.OBJECT_NAME ";
                // Owner and trigger name are compared exactly as passed. The listing variant, by
                // contrast, compares uppercased owners.
                sql += "and allt.owner = '" + escapeLiteral(schema) + "' ";
                sql += "and allt.trigger_name = '" + escapeLiteral(triggerName) + "' ";
                sql += "and allo.object_type = 'TRIGGER' ";
                rs = stmt.executeQuery(sql);
                String whereCondition = "";
                if (rs != null) {
                    while (rs.next()) {
                        String owner = rs.getString(1);
                        String name = rs.getString(2);
                        String body = rs.getString(3);
                        String description = rs.getString(4);
                        String tableOwner = rs.getString(5);
                        String tableName = rs.getString(6);
                        String status = rs.getString(8);
                        String enabled = rs.getString(9);
                        String eventType = rs.getString(10);
                        String targetType = rs.getString(11);

                        whereCondition = rs.getString(12);

                        String toSave = "";

                        // A non-empty WHEN clause goes between the description and the body. For
                        // description D, clause X and body B, toSave is D, then WHEN (X) and a
                        // newline, then B. With a null or empty clause, toSave is just D followed
                        // by B.
                        if (whereCondition != null && whereCondition.length() != 0) {
                            toSave = description + "WHEN (" + whereCondition + ")\n" + body;
                        } else {
                            toSave = description + body;
                        }

                        // Each DDL form is the keyword prefix plus toSave, and text keeps toSave
                        // without a prefix.
                        triggerInfo = new TriggerDef(dbName, owner, name, tableOwner, tableName, "ALTER TRIGGER " + toSave, "CREATE TRIGGER " + toSave, "CREATE OR REPLACE TRIGGER " + toSave);
                        triggerInfo.text = toSave;
                        triggerInfo.status = status;
                        triggerInfo.enabled = enabled;
                        // eventType receives TRIGGER_TYPE and body receives TRIGGERING_EVENT.
                        // condition keeps the raw WHEN clause, which may be null.
                        triggerInfo.eventType = eventType;
                        triggerInfo.body = targetType;
                        triggerInfo.condition = whereCondition;
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isPostgres()) {
            PreparedStatement stmt = null;

            ResultSet rs = null;
            try {
                String sql = "";
                // Collects bind values in the same order as the ? markers appended to sql. The
                // binding loop relies on that order.
                ArrayList<String> params = new ArrayList<String>();

                // Three CASE expressions turn pg_trigger.tgtype bits into text inside SQL. Mask 2
                // picks AFTER or BEFORE, mask 28 names the events, and mask 1 picks STATEMENT or
                // ROW. For tgtype 7: 7 & 2 = 2 gives BEFORE, 7 & 28 = 4 gives INSERT, and 7 & 1 =
                // 1 gives ROW. An event mask of 0 matches no WHEN arm and yields null.
                String sqlTriggerType = "CASE pt.tgtype & cast(2 as int2) WHEN 0 THEN 'AFTER' ELSE 'BEFORE' END AS trigger_type, "
                        + "CASE pt.tgtype & cast(28 as int2) WHEN 16 THEN 'UPDATE' WHEN "
                        + " 8 THEN 'DELETE' WHEN "
                        + " 4 THEN 'INSERT' WHEN "
                        + "20 THEN 'INSERT OR UPDATE' WHEN "
                        + "28 THEN 'INSERT OR UPDATE OR DELETE' WHEN "
                        + "24 THEN 'UPDATE OR DELETE' WHEN "
                        + "12 THEN 'INSERT OR DELETE' END AS trigger_event, "
                        + "CASE pt.tgtype & cast(1 as int2) WHEN 0 then 'STATEMENT' ELSE 'ROW' END AS trigger_target ";

                // When pc.isPostgresVersion holds, the query uses pg_catalog with a namespace join
                // and filters on schema too. Otherwise it reads pg_class, pg_trigger and pg_proc
                // without a namespace, selects an empty nspname, and filters only by trigger and
                // table.
                if (pc.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    sql += "select relname as table_name, tgname as trigger_name," + "proname as trigger_function, pn.nspname, ";
                    sql += sqlTriggerType;
                    sql += "from   pg_catalog.pg_class pc, pg_catalog.pg_trigger pt, pg_catalog.pg_proc, pg_catalog.pg_namespace pn ";
                    sql += "where  pc.oid = tgrelid ";
                    sql += "and    tgfoid = pg_proc.oid ";
                    sql += "and    pc.relnamespace = pn.oid ";
                    // Constraint triggers are left out. Which column is tested depends on
                    // pc.isVersion: tgconstraint = 0 when it holds, otherwise tgisconstraint =
                    // 'f'.
                    sql += pc.isVersion(4, ConnectionProfile.VERSION_9_0) ? "and    pt.tgconstraint = 0 " : "and    pt.tgisconstraint = 'f' ";
                    // Both sides are uppercased, so the match ignores case. triggerName,
                    // parentTable and parentSchema must be non-null here, because toUpperCase is
                    // called on them directly. A NullPointerException is not a SQLException, so it
                    // leaves the method uncaught.
                    sql += "and    UPPER(tgname) = ? ";
                    params.add(triggerName.toUpperCase());
                    sql += "and    UPPER(relname) = ? ";
                    params.add(parentTable.toUpperCase());
                    sql += "and    UPPER(pn.nspname) = ? ";
                    params.add(parentSchema.toUpperCase());
                    sql += "order by table_name, trigger_name ";
                } else {
                    sql += "select relname as table_name, tgname as trigger_name, ";
                    sql += "proname as trigger_function, '' as nspname, ";
                    sql += sqlTriggerType;
                    sql += "from   pg_class, pg_trigger, pg_proc ";
                    sql += "where  pg_class.oid = tgrelid ";
                    sql += "and    tgfoid = pg_proc.oid ";
                    // The older catalog is tested through tgisconstraint alone. Only trigger name
                    // and table name are bound on this path, and parentSchema is not read.
                    sql += "and    tgisconstraint = 'f' ";
                    sql += "and    UPPER(tgname) = ? ";
                    params.add(triggerName.toUpperCase());
                    sql += "and    UPPER(relname) = ? ";
                    params.add(parentTable.toUpperCase());
                    sql += "order by table_name, trigger_name ";
                }

                stmt = con.prepareStatement(sql);
                // The parameter at list index i binds to JDBC position i + 1. The newer path binds
                // three values and the older path two.
                for (int i = 0; i < params.size(); i++) {
                    stmt.setString(i + 1, params.get(i));
                }
                rs = stmt.executeQuery();

                if (rs != null) {
                    while (rs.next()) {
                        String source = "";
                        String before = "";

                        String triggerTable = rs.getString(1);
                        String trigName = rs.getString(2);
                        String functionId = rs.getString(3);
                        String tabSchema = rs.getString(4);

                        // Columns 5 to 7 come from the CASE expressions. trigType holds the timing
                        // and trigFunction holds the event text (trigger_event), while functionId,
                        // read from column 3, holds the function name from proname.
                        String trigType = rs.getString(5);
                        String trigFunction = rs.getString(6);
                        String trigTarget = rs.getString(7);

                        // For trigger trg on table t with timing BEFORE, event INSERT, target ROW
                        // and function f, source is BEFORE INSERT ON t FOR EACH ROW. Then comes a
                        // newline and tab, then EXECUTE PROCEDURE f(). text puts CREATE TRIGGER
                        // trg and a newline-tab in front of source.
                        source = trigType + " " + trigFunction + " ON " + triggerTable + " FOR EACH " + trigTarget;
                        source += "\n\t EXECUTE PROCEDURE " + functionId + "()";

                        String text = "CREATE TRIGGER " + trigName + "\n\t " + source;
                        // The trigger schema stored here is the profile's login name, not a
                        // catalog value. The table schema comes from nspname, which is empty on
                        // the older catalog path.
                        triggerInfo = new TriggerDef(dbName, pc.getLoginName(), trigName, tabSchema, triggerTable, "", text, "");
                        triggerInfo.text = source;
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSybaseAse()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                // Trigger schema and name are selected as empty strings, and each row takes them
                // from the method's schema and triggerName arguments. Columns 4 and 5 give the
                // table owner and table name, found by matching so.deltrig to st.id. The text
                // comes split over syscomments rows ordered by colid.
                String sqlStmt = "select tSchema = '', tName = '', sc.text, USER_NAME(st.uid), st.name, colid, so.crdate " + "from sysobjects so, syscomments sc, sysusers su, sysobjects st ";
                sqlStmt += "where so.id = sc.id ";
                sqlStmt += "and so.uid = su.uid ";
                sqlStmt += "and so.deltrig = st.id ";
                sqlStmt += "and so.name = '" + escapeLiteral(triggerName) + "' ";
                // The owner filter compares sysusers.name, reached through so.uid, with the schema
                // argument.
                sqlStmt += "and su.name = '" + escapeLiteral(schema) + "' ";
                sqlStmt += "order by colid";

                // Switches to dbName before the query, because sysobjects, syscomments and
                // sysusers are read from the current database. This is the same approach as the
                // SQL Server lookup.
                stmt.execute("USE " + pc.quoteIdentifier(dbName));
                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    String triggerSource = "";

                    while (rs.next()) {
                        String newOwner = schema;
                        String newTriggerName = triggerName;

                        String text = rs.getString(3);
                        String tabSchema = rs.getString(4);
                        String tabName = rs.getString(5);
                        Timestamp creationTime = rs.getTimestamp(7);

                        // Pieces are appended in colid order, and the definition is rebuilt on
                        // every row. The last object therefore carries the full source. Unlike SQL
                        // Server, the sixth constructor argument here is an empty string.
                        triggerSource += text;

                        triggerInfo = new TriggerDef(dbName, newOwner, newTriggerName, tabSchema, tabName, "", triggerSource, "");
                        triggerInfo.createTime = creationTime;
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSybaseAnywhere()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                // u.name is selected twice, once as trigger owner and once as table schema, and
                // both come from the table creator. tr.source and tr.trigger_defn are both read so
                // the code can choose between them below.
                String sqlStmt = "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn " + "from systrigger tr, systable ta, sysusers u ";
                sqlStmt += "where tr.table_id = ta.table_id and ta.creator=u.uid ";
                sqlStmt += "and tr.trigger_name = '" + escapeLiteral(triggerName) + "' ";
                // This branch also requires the parent table name to match, so parentTable must
                // name the trigger's table.
                sqlStmt += "and ta.table_name = '" + escapeLiteral(parentTable) + "' ";
                sqlStmt += "and u.name = '" + escapeLiteral(schema) + "' ";

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    String text = null;
                    while (rs.next()) {
                        String newOwner = rs.getString(1);
                        String newTriggerName = rs.getString(2);

                        String tabSchema = rs.getString(3);
                        String tabName = rs.getString(4);
                        text = rs.getString(5);
                        String defn = rs.getString(6);
                        // tr.source wins when it is not null, and trigger_defn is used only when
                        // source is null. If both are null, text stays null and is passed that way
                        // to toAlterStatement and the constructor.
                        if (text != null) {
                            text = text.trim();
                        } else if (defn != null) {
                            text = defn.trim();
                        }

                        // When more than one row matches, each row replaces the last, so the final
                        // row's values are returned.
                        triggerInfo = new TriggerDef(dbName, newOwner, newTriggerName, tabSchema, tabName, SqlDdlRewriter.toAlterStatement(text), text, "");
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSybaseIq()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();

                String sqlStmt = "";

                // If pc.isSybaseIqVersion holds, tr.source is selected. Otherwise the query
                // returns NULL in its place, which always sends the code below to the trigger_defn
                // fallback.
                if (pc.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
                    sqlStmt += "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn ";
                } else {
                    sqlStmt += "select u.name, tr.trigger_name, u.name, ta.table_name, NULL as source, tr.trigger_defn ";
                }

                sqlStmt += "from systrigger tr, systable ta, sysusers u ";
                sqlStmt += "where tr.table_id = ta.table_id and ta.creator=u.uid ";
                sqlStmt += "and tr.trigger_name = '" + escapeLiteral(triggerName) + "' ";
                sqlStmt += "and ta.table_name = '" + escapeLiteral(parentTable) + "' ";
                sqlStmt += "and u.name = '" + escapeLiteral(schema) + "' ";

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    String text = null;
                    while (rs.next()) {
                        String newOwner = rs.getString(1);
                        String newTriggerName = rs.getString(2);

                        String tabSchema = rs.getString(3);
                        String tabName = rs.getString(4);
                        text = rs.getString(5);
                        String defn = rs.getString(6);
                        // Same choice as the Sybase Anywhere branch: take source when not null,
                        // otherwise fall back to trigger_defn. Both values are trimmed.
                        if (text != null) {
                            text = text.trim();
                        } else if (defn != null) {
                            text = defn.trim();
                        }

                        triggerInfo = new TriggerDef(dbName, newOwner,
                                newTriggerName, tabSchema, tabName, SqlDdlRewriter.toAlterStatement(text), text, "");
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                // Body rows from systrigbody are joined when datakey is D or A. Ordering by
                // datakey descending puts a trigger's D rows before its A rows, and seqno orders
                // the pieces within each group. The concatenated result therefore holds the D text
                // first, then the A text.
                String sqlStmt = "SELECT ST.OWNER, TRIGNAME, DATA, ST.TRIGID, DATAKEY, stab.owner, stab.tabname, sb.seqno " + "FROM informix.systriggers st, informix.systrigbody sb, informix.systables stab ";
                sqlStmt += "WHERE st.trigid = sb.trigid and st.tabid = stab.tabid and datakey in ('D', 'A') ";
                // Trigger name and owner are both uppercased, so the match ignores case on both
                // sides.
                sqlStmt += "AND UPPER(TRIGNAME) = '" + escapeLiteral(triggerName.toUpperCase()) + "' ";
                sqlStmt += "AND UPPER(ST.OWNER) = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                sqlStmt += "order by st.trigid, datakey desc, sb.seqno ";

                // Makes dbName the current Informix database on this connection before the catalog
                // query. The change stays in effect after the method returns.
                stmt.execute("DATABASE " + pc.quoteIdentifier(dbName));

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    String newOwner = "";
                    String newTriggerName = "";

                    String triggerSource = "";

                    String tabSchema = "";
                    String tabName = "";

                    // Owner, name and table are overwritten on every row, so they come from the
                    // last row read. Every row's DATA piece is appended to triggerSource in query
                    // order.
                    while (rs.next()) {
                        newOwner = rs.getString(1);
                        newTriggerName = rs.getString(2);

                        triggerSource += rs.getString(3);

                        tabSchema = rs.getString(6);
                        tabName = rs.getString(7);
                    }

                    // newOwner keeps its initial empty value when the loop reads no row, so no
                    // definition is built and null is returned. Owner, name and source are trimmed
                    // to remove padding from fixed-width columns.
                    if (newOwner.length() > 0) {
                        triggerInfo = new TriggerDef(dbName, newOwner.trim(), newTriggerName.trim(), tabSchema, tabName, "", triggerSource.trim(), "");
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isDerby()) {
            Statement stmt = null;
            ResultSet rs = null;
            Statement columnStmt = null;
            ResultSet columnRs = null;
            try {
                stmt = con.createStatement();

                // Joins SYSTRIGGERS to its action statement with a LEFT JOIN, so a trigger without
                // a statement row still appears with VALID null. It also joins the subject table
                // and two SYSSCHEMAS aliases: S for the trigger's schema and TS for the table's
                // schema.
                String sqlStmt = "SELECT  S.SCHEMANAME, TR.TRIGGERNAME, TR.EVENT, TR.FIRINGTIME, TR.TYPE, TR.STATE, TR.REFERENCEDCOLUMNS, " + "TR.TRIGGERDEFINITION, TR.REFERENCINGOLD, TR.REFERENCINGNEW, TR.OLDREFERENCINGNAME, TR.NEWREFERENCINGNAME, ";
                sqlStmt += "STMT.VALID, ";
                sqlStmt += "TS.SCHEMANAME, T.TABLENAME ";
                sqlStmt += "from SYS.SYSTRIGGERS TR left join SYS.SYSSTATEMENTS STMT ON(STMT.STMTID=TR.ACTIONSTMTID), SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ";
                sqlStmt += "where TR.TABLEID = T.TABLEID AND TR.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ";
                // All four filters are applied: table schema, table name, trigger name and trigger
                // schema. parentSchema and parentTable must therefore name the trigger's table.
                sqlStmt += "AND TS.SCHEMANAME = '" + escapeLiteral(parentSchema) + "' ";
                sqlStmt += "and T.TABLENAME = '" + escapeLiteral(parentTable) + "' ";
                sqlStmt += "and TR.TRIGGERNAME = '" + escapeLiteral(triggerName) + "' ";
                sqlStmt += "and S.SCHEMANAME = '" + escapeLiteral(schema) + "' ";
                sqlStmt += "order by TR.TRIGGERNAME";

                rs = stmt.executeQuery(sqlStmt);

                // Only the first row is read. Because the four filters pin down a single trigger,
                // at most one definition is built.
                if (rs.next()) {
                    String owner = rs.getString(1);
                    String name = rs.getString(2);
                    String event = rs.getString(3);
                    String firingTime = rs.getString(4);
                    String type = rs.getString(5);
                    String state = rs.getString(6);
                    String referencedColumns = rs.getString(7);
                    String text = rs.getString(8);
                    // getInt returns 0 for SQL NULL, so a missing flag or missing VALID behaves
                    // the same as a zero value below.
                    int referencingOld = rs.getInt(9);
                    int referencingNew = rs.getInt(10);
                    String oldReferencingName = rs.getString(11);
                    String newReferencingName = rs.getString(12);
                    int valid = rs.getInt(13);
                    String tabSchema = rs.getString(14);
                    String tabName = rs.getString(15);

                    triggerInfo = new TriggerDef(dbName, owner, name, tabSchema, tabName, "", text, "");

                    if (event != null) {
                        // Eventtype
                        if (event.equalsIgnoreCase("U")) {
                            triggerInfo.body = "UPDATE";
                        } else if (event.equalsIgnoreCase("D")) {
                            triggerInfo.body = "DELETE";
                        } else if (event.equalsIgnoreCase("I")) {
                            triggerInfo.body = "INSERT";
                        }
                    }

                    if (firingTime != null) {
                        if (firingTime.equalsIgnoreCase("B")) {
                            // Firing-time letters become DDL keywords: B gives NO CASCADE BEFORE
                            // and A gives AFTER. This matches the wording of the iSeries branch.
                            triggerInfo.condition = "NO CASCADE BEFORE";
                        } else if (firingTime.equalsIgnoreCase("A")) {
                            triggerInfo.condition = "AFTER";
                        }
                    }

                    if (type != null) {
                        if (type.equalsIgnoreCase("R")) {
                            // R gives ROW. Every other non-null type, S included, gives STATEMENT.
                            triggerInfo.eventType = "ROW";
                        } else if (type.equalsIgnoreCase("S")) {
                            triggerInfo.eventType = "STATEMENT";
                        } else {
                            triggerInfo.eventType = "STATEMENT";
                        }
                    }

                    // Enabled
                    if (state != null) {
                        if (state.equalsIgnoreCase("E")) {
                            // State E gives ENABLED and D gives DISABLED. Any other value leaves
                            // enabled unchanged.
                            triggerInfo.enabled = "ENABLED";
                        } else if (state.equalsIgnoreCase("D")) {
                            triggerInfo.enabled = "DISABLED";
                        }
                    }

                    if (referencingOld > 0) {
                        // A correlation name is copied only when its flag column is positive. The
                        // old name goes into referencing and the new name into creator, the same
                        // fields the iSeries branch uses.
                        triggerInfo.referencing = oldReferencingName;
                    }
                    if (referencingNew > 0) {
                        triggerInfo.creator = newReferencingName;
                    }

                    // Operative
                    if (valid > 0) {
                        // A trigger whose action statement row is missing has VALID null, which is
                        // read as 0, so its status becomes INVALID.
                        triggerInfo.status = "VALID";
                    } else {
                        triggerInfo.status = "INVALID";
                    }

                    // comment is always set to DB2SQL for Derby triggers, whatever the catalog
                    // holds.
                    triggerInfo.comment = "DB2SQL";
                    if (referencedColumns != null) {
                        // Strip the surrounding parentheses from (foo)
                        if (referencedColumns.startsWith("(") && referencedColumns.endsWith(")")) {
                            // For example, the text (1, 3) has its outer parentheses removed and
                            // becomes 1, 3. Text without both parentheses is left as it is.
                            referencedColumns = referencedColumns.substring(1, referencedColumns.length() - 1);
                        }
                        // Split the comma separated column numbers
                        String[] columnNumbers = referencedColumns.split(",\\s*");

                        try {
                            // The column lookup runs on its own Statement. Running it on stmt
                            // would close rs while it is still being read.
                            columnStmt = con.createStatement();

                            String columnSql = "";

                            for (int i = 0; i < columnNumbers.length; i++) {
                                if (columnSql.length() > 0) {
                                    columnSql += "/nunion/n";
                                }
                                columnSql = "SELECT C.COLUMNNAME, S.SCHEMANAME, T.TABLENAME, " + i + " AS COLPOSITION ";

                                columnSql += "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
                                columnSql += "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ";
                                columnSql += "and T.TABLENAME = '" + escapeLiteral(tabName) + "' AND S.SCHEMANAME = '" + escapeLiteral(tabSchema) + "' ";
                                columnSql += "and C.COLUMNNUMBER in (" + referencedColumns + ") ";
                                columnSql += "order by COLPOSITION";
                            }

                            columnRs = columnStmt.executeQuery(columnSql);

                            // A new list replaces eventColumns before any names are read, so the
                            // list holds only names returned by this lookup.
                            triggerInfo.eventColumns = new ArrayList<String>();

                            while (columnRs.next()) {
                                String cName = columnRs.getString(1);
                                columnRs.getString(2);
                                columnRs.getString(3);
                                triggerInfo.eventColumns.add(cName);
                            }
                        } catch (SQLException sqle) {
                            // A failed column lookup is logged, and the trigger definition is
                            // still returned without its columns.
                            ErrorLog.log(sqle);
                        } finally {
                            GuiUtils.close(columnRs);
                            GuiUtils.close(columnStmt);
                        }
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isGenericConnection()) {
        }

        // Reached for every product. Generic connections, and profiles that match no branch, come
        // here with triggerInfo still null.
        return triggerInfo;
    }

    // -------------------------------------------------------------------------
    // listTriggers
    // -------------------------------------------------------------------------

    public static ArrayList listTriggers(
            ConnectionProfile pc,
            Connection con,
            String dbName,
            String schema,
            String tableSchema,
            String tableName) {
        // Works out the DBA flag the same way as findTrigger, true only for Oracle profiles with
        // property.usedba set, then returns listTriggersFiltered's list unchanged.
        return listTriggersFiltered(pc, con, dbName, schema, tableSchema, tableName, pc.isOracle() && pc.getPropertyBool("property.usedba", false));
    }

    /**
     * Variant of listTriggers that takes the Oracle DBA-view flag explicitly.
     */
    public static ArrayList listTriggersFiltered(
            ConnectionProfile pc,
            Connection con,
            String dbName,
            String schema,
            String tableSchema,
            String tableName, boolean useDba) {
        // A raw list of TriggerDef objects. Most branches append in catalog result order. It stays
        // empty when no branch matches, the query returns nothing, or the query fails before the
        // first row.
        ArrayList triggerInfo = new ArrayList();
        // Holds the definition currently being filled. It is reused across rows and branches and
        // is never returned on its own.
        TriggerDef triggerDef = null;
        if (pc.isDb2Luw()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                String sql = "SELECT TRIGSCHEMA, TRIGNAME, TEXT, TABSCHEMA, TABNAME, CREATE_TIME, VALID, TRIGTIME, TRIGEVENT, GRANULARITY " + "FROM SYSCAT.TRIGGERS ";

                // Filter rule shared by most branches: when tableSchema is null, the schema
                // filter, if given, selects by trigger schema. When tableSchema is set, it and
                // tableName select one table's triggers and schema is ignored. With both null,
                // every trigger is listed. Here tableSchema MYSCHEMA and tableName Orders compare
                // TABSCHEMA to MYSCHEMA and TABNAME to Orders as given.
                if (tableSchema == null) {
                    if (schema != null) {
                        sql += "WHERE TRIGSCHEMA = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    }
                } else {
                    sql += "WHERE TABSCHEMA = '" + escapeLiteral(tableSchema.toUpperCase()) + "' AND TABNAME = '" + escapeLiteral(tableName) + "' ";
                }
                rs = stmt.executeQuery(sql);

                if (rs != null) {
                    while (rs.next()) {
                        String triggerSchema = rs.getString(1).trim();
                        String triggerName = rs.getString(2).trim();
                        String text = rs.getString(3);
                        String tabSchema = rs.getString(4);
                        String tabName = rs.getString(5);
                        Timestamp creationTime = rs.getTimestamp(6);
                        String validInfo = rs.getString(7);
                        String condition = rs.getString(8);
                        String targetType = rs.getString(9);
                        String eventType = rs.getString(10);

                        triggerDef = new TriggerDef(dbName, triggerSchema, triggerName, tabSchema, tabName, "", text, "");
                        triggerDef.createTime = creationTime;

                        // VALID Y maps to VALID and X to INOPERATIVE. Any other value, and null,
                        // leaves an empty status string.
                        if (validInfo == null) {
                            triggerDef.status = "";
                        } else if (validInfo.equals("Y")) {
                            triggerDef.status = "VALID";
                        } else if (validInfo.equals("X")) {
                            triggerDef.status = "INOPERATIVE";
                        } else {
                            triggerDef.status = "";
                            // unknown status type
                        }

                        // Before or After
                        if (condition == null) {
                            triggerDef.condition = "";
                        } else if (condition.equals("A")) {
                            triggerDef.condition = "After Event";
                        } else if (condition.equals("B")) {
                            triggerDef.condition = "Before Event";
                        } else if (condition.equals("I")) {
                            triggerDef.condition = "Instead of Event";
                        } else {
                            triggerDef.condition = "";
                            // unknown condition
                        }

                        // Statement Type
                        if (targetType == null) {
                            triggerDef.body = "";
                        } else if (targetType.equals("I")) {
                            triggerDef.body = "Insert";
                        } else if (targetType.equals("D")) {
                            triggerDef.body = "Delete";
                        } else if (targetType.equals("U")) {
                            triggerDef.body = "Update";
                        } else {
                            // unknown type
                            triggerDef.body = "";
                        }

                        // Event Type
                        if (eventType == null) {
                            triggerDef.forEach = "";
                        } else if (eventType.equals("S")) {
                            triggerDef.forEach = "Statement";
                        } else if (eventType.equals("R")) {
                            triggerDef.forEach = "Row";
                        } else {
                            // unknown type
                            triggerDef.forEach = "";
                        }

                        // Each row becomes its own entry, so the list follows the catalog's row
                        // order.
                        triggerInfo.add(triggerDef);
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isDb2iSeries()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                String sql = "SELECT " + "TRIG.TRIGGER_SCHEMA, " + "TRIG.TRIGGER_NAME, " + "TRIG.EVENT_OBJECT_SCHEMA, " + "TRIG.EVENT_OBJECT_TABLE, " + "TRIG.EVENT_MANIPULATION, " + "TRIG.ACTION_CONDITION, " + "TRIG.ACTION_STATEMENT, " + "TRIG.ACTION_ORIENTATION, " + "TRIG.ACTION_TIMING, " + "TRIG.TRIGGER_MODE, "
                        + "TRIG.ACTION_REFERENCE_OLD_ROW, " + "TRIG.ACTION_REFERENCE_NEW_ROW, " + "TRIG.ACTION_REFERENCE_OLD_TABLE, " + "TRIG.ACTION_REFERENCE_NEW_TABLE, " + "TRIG.OPERATIVE, " + "TRIG.ENABLED, " + "COL.TRIGGERED_UPDATE_COLUMNS, "
                        + "TRIG.CREATED " + "FROM QSYS2.SYSTRIGGERS TRIG LEFT JOIN QSYS2.SYSTRIGUPD COL ON(TRIG.TRIGGER_SCHEMA = COL.TRIGGER_SCHEMA AND TRIG.TRIGGER_NAME = COL.TRIGGER_NAME AND " + "TRIG.EVENT_OBJECT_SCHEMA = COL.EVENT_OBJECT_SCHEMA AND TRIG.EVENT_OBJECT_TABLE = COL.EVENT_OBJECT_TABLE) ";

                // Same filter rule as the LUW branch. Schemas are uppercased and tableName is
                // compared as given.
                if (tableSchema == null) {
                    if (schema != null) {
                        sql += "WHERE TRIG.TRIGGER_SCHEMA = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    }
                } else {
                    sql += "WHERE TRIG.EVENT_OBJECT_SCHEMA = '" + escapeLiteral(tableSchema.toUpperCase()) + "' AND TRIG.EVENT_OBJECT_TABLE = '" + escapeLiteral(tableName) + "' ";
                }

                rs = stmt.executeQuery(sql);

                // Keyed by schema.name, so the several joined rows of one trigger fold into a
                // single definition. For a trigger S.T with update columns C1 and C2, two rows
                // arrive and one entry results, with both columns.
                HashMap triggers = new HashMap();

                while (rs.next()) {
                    String triggerSchema = rs.getString(1).trim();
                    String triggerName = rs.getString(2).trim();
                    String eventSchema = rs.getString(3);
                    String eventTable = rs.getString(4);
                    String eventManip = rs.getString(5);
                    @SuppressWarnings("unused")
                    String actionCond = rs.getString(6);
                    String actionStmt = rs.getString(7);
                    String actionOrient = rs.getString(8);
                    String actionTime = rs.getString(9);
                    String triggerMode = rs.getString(10);
                    String actionRefOld = rs.getString(11);
                    String actionRefNew = rs.getString(12);
                    String actionRefOldTable = rs.getString(13);
                    String actionRefNewTable = rs.getString(14);
                    String operative = rs.getString(15); // Y means yes, N

                    // means No
                    String enabled = rs.getString(16); // Y means yes, N

                    // means No
                    String eventColumn = rs.getString(17);
                    Timestamp creationTime = rs.getTimestamp(18);

                    // Looks up the key before creating anything. Only the first row for a key
                    // builds and registers the definition, and later rows only contribute their
                    // update column.
                    triggerDef = (TriggerDef) triggers.get(triggerSchema + "." + triggerName);

                    if (triggerDef == null) {
                        triggerDef = new TriggerDef(dbName, triggerSchema, triggerName, eventSchema, eventTable, "", actionStmt, "");

                        triggerDef.body = eventManip;

                        if (actionTime != null) {
                            // Before or After
                            if (actionTime.equalsIgnoreCase("BEFORE")) {
                                triggerDef.condition = "NO CASCADE BEFORE";
                            } else if (actionTime.equalsIgnoreCase("AFTER")) {
                                triggerDef.condition = "AFTER";
                            } else if (actionTime.equalsIgnoreCase("INSTEAD")) {
                                triggerDef.condition = "INSTEAD OF";
                            }
                        }

                        // Eventtype
                        if (actionOrient != null) {
                            if (actionOrient.equalsIgnoreCase("ROW")) {
                                triggerDef.eventType = "ROW";

                                if (actionRefOld != null) {
                                    triggerDef.referencing = actionRefOld;
                                }
                                if (actionRefNew != null) {
                                    triggerDef.creator = actionRefNew;
                                }
                            } else if (actionOrient.equalsIgnoreCase("STATEMENT")) {
                                triggerDef.eventType = "STATEMENT";

                                if (actionRefOldTable != null) {
                                    triggerDef.referencing = actionRefOldTable;
                                }
                                if (actionRefNewTable != null) {
                                    triggerDef.creator = actionRefNewTable;
                                }
                            } else {
                                triggerDef.eventType = "STATEMENT";
                                if (actionRefOldTable != null) {
                                    triggerDef.referencing = actionRefOldTable;
                                }
                                if (actionRefNewTable != null) {
                                    triggerDef.creator = actionRefNewTable;
                                }
                            }
                        }

                        // Enabled
                        if (enabled != null) {
                            if (enabled.equalsIgnoreCase("Y")) {
                                triggerDef.enabled = "ENABLED";
                            } else if (enabled.equalsIgnoreCase("N")) {
                                triggerDef.enabled = "DISABLED";
                            }
                        }

                        // Operative
                        if (operative != null) {
                            if (operative.equalsIgnoreCase("Y")) {
                                triggerDef.status = "OPERATIVE";
                            } else {
                                triggerDef.status = "INOPERATIVE";
                            }
                        }

                        if (actionOrient != null) {
                            if (actionOrient.equalsIgnoreCase("ROW")) {
                                if (actionRefOld != null) {
                                    triggerDef.referencing = actionRefOld;
                                }
                                if (actionRefNew != null) {
                                    triggerDef.creator = actionRefNew;
                                }
                            }
                        }

                        if (triggerMode != null) {
                            triggerDef.comment = triggerMode;
                        }

                        // Only this listing query selects CREATED, so the creation time is set
                        // here but not in the single-trigger lookup.
                        triggerDef.createTime = creationTime;

                        // Registering under the same schema.name key as the lookup is what lets
                        // later rows of this trigger find the same object.
                        triggers.put(triggerSchema + "." + triggerName, triggerDef);
                    }

                    if (eventColumn != null) {
                        triggerDef.eventColumns.add(eventColumn);
                    }
                }

                // Copy the collected triggers into the result list
                for (TriggerDef collected : (Collection<TriggerDef>) triggers.values()) {
                    // HashMap values come out in no defined order, so for this product the list is
                    // not in catalog order.
                    triggerInfo.add(collected);
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSqlServer()) {
            Statement stmt = null;
            ResultSet rs = null;

            // Chooses user_name or schema_name the same way as the single-trigger lookup. Both the
            // owner column and the table-schema column use it.
            String currentName = "user_name";

            if (pc.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                currentName = "schema_name";
            }

            try {
                stmt = con.createStatement();
                // The text column is selected as an empty string and syscomments is not joined, so
                // listed SQL Server triggers carry no source. Their text arguments are all empty.
                String sqlStmt = "select owner = " + currentName + "(so.uid), so.name, text = '', " + currentName + "(so.uid), st.name, so.crdate, ";
                // ExecIsTriggerDisabled is read as an int. A positive value gives Disabled, and
                // any other value, including a null read as 0, gives Enabled.
                sqlStmt += "OBJECTPROPERTY(so.id, N'ExecIsTriggerDisabled') as isDisabled ";
                sqlStmt += "from sysobjects so, sysobjects st ";
                sqlStmt += "where so.parent_obj = st.id ";
                sqlStmt += "and so.type = N'TR' ";
                if (tableSchema == null) {
                    if (schema != null) {
                        sqlStmt += "and " + currentName + "(so.uid) = N'" + escapeLiteral(schema) + "' ";
                    }
                } else {
                    // With a table given, trigger owner must equal tableSchema and the parent
                    // table name must equal tableName.
                    sqlStmt += "and " + currentName + "(so.uid) = N'" + escapeLiteral(tableSchema) + "' and st.name = N'" + escapeLiteral(tableName) + "' ";
                }

                // Selects dbName through the profile's useDatabase helper before the query. The
                // single-trigger lookup sends its own USE statement instead.
                pc.useDatabase(con, dbName);

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    while (rs.next()) {
                        String newOwner = rs.getString(1);
                        String newTriggerName = rs.getString(2);
                        String text = rs.getString(3);

                        String tabSchema = rs.getString(4);
                        String tabName = rs.getString(5);
                        Timestamp creationTime = rs.getTimestamp(6);
                        int disabled = rs.getInt(7);

                        triggerDef = new TriggerDef(dbName, newOwner, newTriggerName, tabSchema, tabName, "", "", "");
                        triggerDef.createTime = creationTime;
                        if (disabled > 0) {
                            triggerDef.enabled = "Disabled";
                        } else {
                            triggerDef.enabled = "Enabled";
                        }

                        triggerInfo.add(triggerDef);
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isMySql()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "select trigger_schema, trigger_name, event_manipulation, event_object_schema, event_object_table, " + "action_statement, action_orientation, action_timing ";
                sql += "from information_schema.triggers ";
                // Filters by event_object_schema, the table's database, set to dbName. The table
                // name is added only when given, and schema and tableSchema are not read in this
                // branch.
                sql += "where event_object_schema = ? ";
                if (tableName != null) {
                    sql += "and event_object_table = ?";
                }

                stmt = con.prepareStatement(sql);
                stmt.setString(1, dbName);
                if (tableName != null) {
                    // The second parameter is bound only when the table clause was appended, which
                    // keeps bind positions aligned with the ? markers.
                    stmt.setString(2, tableName);
                }
                rs = stmt.executeQuery();

                if (rs != null) {
                    while (rs.next()) {
                        String dbSchema = rs.getString(1);
                        String trigName = rs.getString(2);
                        String eventType = rs.getString(3);
                        String tabSchema = rs.getString(4);
                        String tabName = rs.getString(5);
                        String text = rs.getString(6);
                        String beforeOrAfter = rs.getString(7);
                        String stmtType = rs.getString(8);

                        // Built as in the single-trigger lookup: stmtType holds action_timing and
                        // beforeOrAfter holds action_orientation. For example: trg AFTER UPDATE ON
                        // t, newline, FOR EACH ROW, newline, then the action statement.
                        text = trigName + " " + stmtType + " " + eventType + " ON " + tabName +
                                "\nFOR EACH " + beforeOrAfter + "\n" + text;
                        triggerDef = new TriggerDef(dbName, dbSchema, trigName, tabSchema, tabName,
                                "ALTER TRIGGER " + text,
                                "CREATE TRIGGER " + text,
                                "CREATE OR REPLACE TRIGGER " + text);
                        triggerDef.text = text;
                        triggerDef.body = eventType;  // INSERT or DELETE or UPDATE
                        triggerInfo.add(triggerDef);
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isOracle()) {
            String currentName = "";

            // Same DBA or ALL view prefix choice as in the single-trigger lookup, driven by the
            // useDba argument.
            if (useDba) {
                currentName = "DBA";
            } else {
                currentName = "ALL";
            }

            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                String sql = "select allt.OWNER, allt.TRIGGER_NAME, allt.TRIGGER_BODY, allt.DESCRIPTION, allt.TABLE_OWNER, " + "allt.TABLE_NAME, allt.COLUMN_NAME, allo.STATUS, allt.STATUS ENABLED, allt.TRIGGER_TYPE, allt.TRIGGERING_EVENT, WHEN_CLAUSE ";
                sql += "from " + currentName + "_triggers allt, " + currentName + "_OBJECTS allo ";
                sql += "where allt.OWNER = allo.OWNER and allt.TRIGGER_NAME = allo.OBJECT_NAME ";

                // A non-null schema takes precedence here: only the uppercased trigger owner
                // filters, and tableSchema and tableName are ignored. Without schema, each of
                // tableSchema and tableName that is given narrows by uppercased table owner or
                // table name. This order differs from the table-first rule of most other branches.
                if (schema != null) {
                    sql += "and UPPER(allt.owner) = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                } else {
                    if (tableSchema != null) {
                        sql += "AND UPPER(ALLT.TABLE_OWNER) = '" + escapeLiteral(tableSchema.toUpperCase()) + "' ";
                    }

                    if (tableName != null) {
                        sql += "AND UPPER(ALLT.TABLE_NAME) = '" + escapeLiteral(tableName.toUpperCase()) + "' ";
                    }
                }
                sql += "and allo.object_type = 'TRIGGER' ";

                rs = stmt.executeQuery(sql);

                String whereCondition = "";
                if (rs != null) {
                    while (rs.next()) {
                        String owner = rs.getString(1);
                        String triggerName = rs.getString(2);
                        String body = rs.getString(3);
                        String description = rs.getString(4);
                        String tableOwner = rs.getString(5);
                        // Named tableName2 because a Java local variable cannot reuse the name of
                        // the tableName parameter in the same method.
                        String tableName2 = rs.getString(6);
                        String status = rs.getString(8);
                        String enabled = rs.getString(9);
                        String eventType = rs.getString(10);
                        String targetType = rs.getString(11);

                        whereCondition = rs.getString(12);

                        String toSave = "";

                        // Same WHEN splicing as the single-trigger lookup: description, then WHEN
                        // (clause) and a newline when the clause is non-empty, then the body.
                        if (whereCondition != null && whereCondition.length() != 0) {
                            toSave = description + "WHEN (" + whereCondition + ")\n" + body;
                        } else {
                            toSave = description + body;
                        }

                        triggerDef = new TriggerDef(dbName, owner, triggerName, tableOwner, tableName2, "ALTER TRIGGER " + toSave, "CREATE TRIGGER " + toSave, "CREATE OR REPLACE TRIGGER " + toSave);
                        triggerDef.text = toSave;
                        triggerDef.status = status;
                        triggerDef.enabled = enabled;
                        triggerDef.eventType = eventType;
                        // body receives TRIGGERING_EVENT and condition the raw WHEN clause,
                        // matching the single-trigger lookup.
                        triggerDef.body = targetType;
                        triggerDef.condition = whereCondition;

                        triggerInfo.add(triggerDef);
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isPostgres()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                ArrayList<String> params = new ArrayList<String>();

                // tgtype is returned raw here and decoded in Java below. The single-trigger lookup
                // decodes it in SQL with CASE expressions instead.
                if (pc.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    sql += "select relname as table_name, tgname as trigger_name, tgtype  as trigger_type, ";
                    sql += "proname as trigger_function, pn.nspname ";
                    sql += "from   pg_catalog.pg_class pc, pg_catalog.pg_trigger pt, pg_catalog.pg_proc, pg_catalog.pg_namespace pn ";
                    sql += "where  pc.oid = tgrelid ";
                    sql += "and    tgfoid = pg_proc.oid ";
                    sql += "and    pc.relnamespace = pn.oid ";
                    sql += pc.isVersion(4, ConnectionProfile.VERSION_9_0) ? "and    pt.tgconstraint = 0 " : "and    pt.tgisconstraint = 'f' ";

                    // A non-empty schema filters by namespace alone. Otherwise tableSchema and
                    // tableName each add a filter when non-null. Names are compared exactly, not
                    // uppercased as in the single-trigger lookup.
                    if ((schema != null) && (schema.length() > 0)) {
                        sql += "and    pn.nspname = ? ";
                        params.add(schema);
                    } else {
                        if (tableSchema != null) {
                            sql += "and pn.nspname = ? ";
                            params.add(tableSchema);
                        }
                        if (tableName != null) {
                            sql += "and relname = ? ";
                            params.add(tableName);
                        }
                    }

                    sql += "order by table_name, trigger_name ";
                } else {
                    sql += "select relname as table_name, tgname as trigger_name, tgtype  as trigger_type, ";
                    sql += "proname as trigger_function, '' as nspname ";
                    sql += "from   pg_class, pg_trigger, pg_proc ";
                    sql += "where  pg_class.oid = tgrelid ";
                    sql += "and    tgfoid = pg_proc.oid ";
                    sql += "and    tgisconstraint = 'f' ";

                    // The older catalog has no namespace, so only tableName can filter, and only
                    // when schema is null.
                    if (schema == null) {
                        if (tableName != null) {
                            sql += "and relname = ? ";
                            params.add(tableName);
                        }
                    }

                    sql += "order by table_name, trigger_name ";
                }

                stmt = con.prepareStatement(sql);
                for (int i = 0; i < params.size(); i++) {
                    stmt.setString(i + 1, params.get(i));
                }
                rs = stmt.executeQuery();

                // Reset to empty strings at the start of each row, so a tgtype not listed below
                // leaves both empty rather than carrying over the previous row's values.
                String eventType = null;
                String targetType = null;

                if (rs != null) {
                    while (rs.next()) {
                        String source = "";
                        String before = "";

                        String triggerTable = rs.getString(1);
                        String trigName = rs.getString(2);
                        String trigType = rs.getString(3);
                        String functionId = rs.getString(4);
                        String tabSchema = rs.getString(5);

                        eventType = "";
                        targetType = "";
                        // Only the fourteen odd tgtype values tested here are recognised, each
                        // giving a FOR EACH ROW source. For 19: 19 & 2 = 2 gives BEFORE, 19 & 28 =
                        // 16 gives UPDATE, and 19 & 1 = 1 gives ROW, matching the single-trigger
                        // CASE. Any other value, including every even one that the CASE treats as
                        // STATEMENT, leaves source empty.
                        if (trigType.equals("5")) {
                            source = "AFTER INSERT" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            // eventType receives the timing phrase, AFTER EVENT or BEFORE EVENT,
                            // and targetType the event names, such as INSERT. They are stored
                            // below into eventType and body.
                            eventType = "AFTER EVENT";
                            targetType = "INSERT";
                        } else if (trigType.equals("7")) {
                            source = "BEFORE INSERT" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "BEFORE EVENT";
                            targetType = "INSERT";
                        } else if (trigType.equals("9")) {
                            source = "AFTER DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "AFTER EVENT";
                            targetType = "DELETE";
                        } else if (trigType.equals("11")) {
                            source = "BEFORE DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "BEFORE EVENT";
                            targetType = "DELETE";
                        } else if (trigType.equals("17")) {
                            source = "AFTER UPDATE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "AFTER EVENT";
                            targetType = "UPDATE";
                        } else if (trigType.equals("19")) {
                            source = "BEFORE UPDATE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "BEFORE EVENT";
                            targetType = "UPDATE";
                        } else if (trigType.equals("13")) {
                            source = "AFTER INSERT OR DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "AFTER EVENT";
                            targetType = "INSERT OR DELETE";
                        } else if (trigType.equals("15")) {
                            source = "BEFORE INSERT OR DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "BEFORE EVENT";
                            targetType = "INSERT OR DELETE";
                        } else if (trigType.equals("21")) {
                            source = "AFTER INSERT OR UPDATE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "AFTER EVENT";
                            targetType = "INSERT OR UPDATE";
                        } else if (trigType.equals("23")) {
                            source = "BEFORE INSERT OR UPDATE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "BEFORE EVENT";
                            targetType = "INSERT OR UPDATE";
                        } else if (trigType.equals("25")) {
                            source = "AFTER UPDATE OR DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "AFTER EVENT";
                            targetType = "UPDATE OR DELETE";
                        } else if (trigType.equals("27")) {
                            source = "BEFORE UPDATE OR DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "BEFORE EVENT";
                            targetType = "UPDATE OR DELETE";
                        } else if (trigType.equals("29")) {
                            source = "AFTER INSERT OR UPDATE OR DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "AFTER EVENT";
                            targetType = "INSERT OR UPDATE OR DELETE";
                        } else if (trigType.equals("31")) {
                            source = "BEFORE INSERT OR UPDATE OR DELETE" + " ON " + triggerTable + " FOR EACH ROW";
                            source += "\n\t EXECUTE PROCEDURE " + functionId + "()";
                            eventType = "BEFORE EVENT";
                            targetType = "INSERT OR UPDATE OR DELETE";
                        }

                        // For a value outside the table, source is empty, so text is just CREATE
                        // TRIGGER and the name followed by a newline and tab.
                        String text = "CREATE TRIGGER " + trigName + "\n\t " + source;
                        // As in the single-trigger lookup, the profile's login name is stored as
                        // trigger schema and nspname as table schema.
                        triggerDef = new TriggerDef(dbName, pc.getLoginName(), trigName, tabSchema, triggerTable, "", text, "");
                        triggerDef.text = source;
                        triggerDef.eventType = eventType;
                        triggerDef.body = targetType;
                        triggerInfo.add(triggerDef);
                    }
                }
            } catch (SQLException exc) {
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSybaseAse()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();
                // su.name is the trigger owner and column 4 the table owner. Text is an empty
                // string and column 6 a constant 1, so listed ASE triggers carry no source.
                String sqlStmt = "select su.name, so.name, text = '', USER_NAME(st.uid), st.name, 1, so.crdate, st.sysstat2, ";

                // When pc.isSybaseAseVersion holds, enabled is computed from st.sysstat2. Each
                // CASE arm checks the bit paired with the table slot (instrig, deltrig or updtrig)
                // that holds this trigger and yields Disabled when that bit is set. Every other
                // trigger reads Enabled. Otherwise the column is an empty string for all triggers.
                if (pc.isSybaseAseVersion(4, ConnectionProfile.VERSION_11_5)) {
                    sqlStmt += "case when st.instrig = so.id and (st.sysstat2 & 1048576) = 1048576 then 'Disabled' " + "when st.deltrig = so.id and (st.sysstat2 & 2097152) = 2097152 then 'Disabled' " + "when st.updtrig = so.id and (st.sysstat2 & 4194304) = 4194304 then 'Disabled' " + "else 'Enabled' end enabled ";
                } else {
                    sqlStmt += "'' enabled ";
                }

                sqlStmt += "from sysobjects so, sysusers su, sysobjects st ";
                sqlStmt += "where so.uid = su.uid ";
                // The parent table is found by matching the trigger's deltrig column to st.id, the
                // same link the single-trigger lookup uses. Only objects of type TR are listed.
                sqlStmt += "and so.deltrig = st.id and so.type = 'TR' ";
                if (tableSchema == null) {
                    if (schema != null) {
                        sqlStmt += "and user_name(so.uid) = '" + escapeLiteral(schema) + "' ";
                    }
                } else {
                    // With a table given, su.name, the trigger's owner, must equal tableSchema and
                    // the table name must equal tableName.
                    sqlStmt += "and su.name = '" + escapeLiteral(tableSchema) + "' and st.name = '" + escapeLiteral(tableName) + "' ";
                }
                sqlStmt += "order by so.name";

                // Selects dbName through useDatabase before the query, since the catalog tables
                // are read from the current database.
                pc.useDatabase(con, dbName);

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    while (rs.next()) {
                        String newOwner = rs.getString(1);
                        String newTriggerName = rs.getString(2);
                        String text = rs.getString(3);

                        String tabSchema = rs.getString(4);
                        String tabName = rs.getString(5);
                        Timestamp creationTime = rs.getTimestamp(7);
                        int sysstat2 = rs.getInt(8);
                        // The enabled string from the CASE, or the empty string on other versions,
                        // is stored as read.
                        String enabled = rs.getString(9);

                        triggerDef = new TriggerDef(dbName, newOwner, newTriggerName, tabSchema, tabName, "", "", "");
                        triggerDef.createTime = creationTime;
                        triggerDef.enabled = enabled;

                        triggerInfo.add(triggerDef);
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSybaseAnywhere()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();

                String sqlStmt = "";

                // When pc.isSybaseAnywhereVersion holds, sysobject is joined through the table's
                // object_id to read creation_time. Otherwise creation_time is selected as an empty
                // string.
                if (pc.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B)) {
                    sqlStmt = "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn, obj.creation_time " + "from systrigger tr, systable ta, sysusers u, sysobject obj ";
                    // trigger_name is not null leaves out systrigger rows without a name, so every
                    // listed entry has a name.
                    sqlStmt += "where tr.table_id = ta.table_id and ta.creator=u.uid and ta.object_id = obj.object_id and tr.trigger_name is not null ";
                } else {
                    sqlStmt = "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn, '' creation_time " + "from systrigger tr, systable ta, sysusers u ";
                    sqlStmt += "where tr.table_id = ta.table_id and ta.creator=u.uid and tr.trigger_name is not null ";
                }

                if (tableSchema == null) {
                    if (schema != null) {
                        sqlStmt += "and u.name = '" + escapeLiteral(schema) + "' ";
                    }
                } else {
                    sqlStmt += "and u.name = '" + escapeLiteral(tableSchema) + "' and ta.table_name = '" + escapeLiteral(tableName) + "' ";
                }

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    String text = null;
                    while (rs.next()) {
                        String newOwner = rs.getString(1);
                        String newTriggerName = rs.getString(2);

                        String tabSchema = rs.getString(3);
                        String tabName = rs.getString(4);
                        text = rs.getString(5);
                        String defn = rs.getString(6);
                        Timestamp creationTime = rs.getTimestamp(7);
                        // Source text is preferred and trigger_defn used only when source is null.
                        // A non-null but empty source is kept as it is.
                        if (text != null) {
                            text = text.trim();
                        } else if (defn != null) {
                            text = defn.trim();
                        }

                        triggerDef = new TriggerDef(dbName, newOwner, newTriggerName, tabSchema, tabName, SqlDdlRewriter.toAlterStatement(text), text, "");
                        triggerDef.createTime = creationTime;

                        triggerInfo.add(triggerDef);
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isSybaseIq()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();

                String sqlStmt = "";

                if (pc.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
                    sqlStmt += "select u.name, tr.trigger_name, u.name, ta.table_name, tr.source, tr.trigger_defn ";
                } else {
                    // Here source is selected as an empty string, not NULL as in the
                    // single-trigger lookup. The length check below treats it like null and falls
                    // back to trigger_defn.
                    sqlStmt += "select u.name, tr.trigger_name, u.name, ta.table_name, '' source, tr.trigger_defn ";
                }

                sqlStmt += "from systrigger tr, systable ta, sysusers u ";
                sqlStmt += "where tr.table_id = ta.table_id and ta.creator=u.uid and tr.trigger_name is not null ";

                if (tableSchema == null) {
                    if (schema != null) {
                        sqlStmt += "and u.name = '" + escapeLiteral(schema) + "' ";
                    }
                } else {
                    sqlStmt += "and u.name = '" + escapeLiteral(tableSchema) + "' and ta.table_name = '" + escapeLiteral(tableName) + "' ";
                }

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    while (rs.next()) {
                        String newOwner = rs.getString(1);
                        String newTriggerName = rs.getString(2);

                        String tabSchema = rs.getString(3);
                        String tabName = rs.getString(4);
                        if (tabName != null) {
                            // The table name is trimmed only in this branch. Owner and table
                            // schema are stored as read.
                            tabName = tabName.trim();
                        }
                        String source = rs.getString(5);
                        String defn = rs.getString(6);

                        // An empty source counts as missing, so trigger_defn is used both when
                        // source is null and when it is empty.
                        if (source != null && source.length() > 0) {
                            source = source.trim();
                        } else if (defn != null) {
                            source = defn.trim();
                        }

                        triggerInfo.add(new TriggerDef(dbName, newOwner,
                                newTriggerName, tabSchema, tabName, SqlDdlRewriter.toAlterStatement(source), source, ""));
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = con.createStatement();

                String sqlStmt = "SELECT ST.OWNER, TRIGNAME, DATA, ST.TRIGID, stab.owner, stab.tabname, sb.seqno, st.event " + "FROM informix.systriggers st, informix.systrigbody sb, informix.systables stab ";
                // Only datakey A rows are read, whereas the single-trigger lookup also reads D
                // rows. Ordering by trigid then seqno keeps each trigger's pieces together and in
                // sequence.
                sqlStmt += "WHERE st.trigid = sb.trigid and st.tabid = stab.tabid and datakey in ('A') ";

                if (tableSchema == null) {
                    if (schema != null) {
                        sqlStmt += "AND UPPER(ST.OWNER) = '" + escapeLiteral(schema.toUpperCase()) + "' ";
                    }
                } else {
                    // With a table given, stab.owner and stab.tabname are compared exactly, while
                    // the schema-only filter compares uppercased trigger owners.
                    sqlStmt += "AND stab.owner = '" + escapeLiteral(tableSchema) + "' and stab.tabname = '" + escapeLiteral(tableName) + "' ";
                }
                sqlStmt += "order by st.trigid, sb.seqno ";

                // Selects dbName with the profile's useDatabase helper rather than a DATABASE
                // statement, as in the single-trigger lookup.
                pc.useDatabase(con, dbName);

                rs = stmt.executeQuery(sqlStmt);

                if (rs != null) {
                    String newOwner = "";
                    String newTriggerName = "";
                    String source = "";

                    String tabSchema = "";
                    String tabName = "";
                    String event = "";
                    String lastTrigId = null;

                    while (rs.next()) {
                        newOwner = rs.getString(1);
                        newTriggerName = rs.getString(2);

                        // Rows are ordered by trigger, so a new trigid starts a new body.
                        String trigId = rs.getString(4);
                        boolean sameTrigger = trigId != null && trigId.equals(lastTrigId);
                        if (!sameTrigger) {
                            source = "";
                        }

                        // source was cleared above when the trigid changed, so it only ever holds
                        // the pieces of the current trigger.
                        source += rs.getString(3);

                        tabSchema = rs.getString(5);
                        tabName = rs.getString(6);

                        event = rs.getString(8);
                        if (event != null) {
                            // Statement Type
                            if (event.equals("D")) {
                                event = "Delete";
                            } else if (event.equals("I")) {
                                event = "Insert";
                            } else if (event.equals("U")) {
                                event = "Update";
                            } else if (event.equals("d")) {
                                event = "Instead of Delete";
                            } else if (event.equals("i")) {
                                event = "Instead of Insert";
                            } else if (event.equals("u")) {
                                event = "Instead of Update";
                            } else {
                                event = "";
                                // unknown statement type
                            }
                        }

                        // A definition is rebuilt on every row. With rows for trigger 1 piece 1,
                        // trigger 1 piece 2, trigger 2 piece 1, the second row replaces the last
                        // list entry with a definition holding both pieces, and the third row
                        // appends a new entry. A null trigid never counts as the same trigger, so
                        // such rows are each appended separately.
                        if (newOwner.length() > 0) {
                            triggerDef = new TriggerDef(dbName, newOwner.trim(), newTriggerName.trim(), tabSchema.trim(), tabName, "", source.trim(), "");
                            triggerDef.body = event;
                            if (sameTrigger) {
                                triggerInfo.set(triggerInfo.size() - 1, triggerDef);
                            } else {
                                triggerInfo.add(triggerDef);
                            }
                        }
                        // Remembered after the row is handled, so the next row compares its trigid
                        // against this one.
                        lastTrigId = trigId;
                    }
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isDerby()) {
            Statement stmt = null;
            ResultSet rs = null;
            Statement columnStmt = null;
            ResultSet columnRs = null;
            try {
                stmt = con.createStatement();

                String sqlStmt = "SELECT  S.SCHEMANAME, TR.TRIGGERNAME, TR.EVENT, TR.FIRINGTIME, TR.TYPE, TR.STATE, TR.REFERENCEDCOLUMNS, " + "TR.TRIGGERDEFINITION, TR.REFERENCINGOLD, TR.REFERENCINGNEW, TR.OLDREFERENCINGNAME, TR.NEWREFERENCINGNAME, ";
                sqlStmt += "STMT.VALID, ";
                sqlStmt += "TS.SCHEMANAME, T.TABLENAME ";
                sqlStmt += "from SYS.SYSTRIGGERS TR left join SYS.SYSSTATEMENTS STMT ON(STMT.STMTID=TR.ACTIONSTMTID), SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ";
                sqlStmt += "where TR.TABLEID = T.TABLEID AND TR.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ";

                // Each filter is added on its own whenever its value is non-null, so table schema,
                // table name and trigger schema can be combined freely. This differs from the
                // either/or rule of most branches.
                if (tableSchema != null) {
                    sqlStmt += "AND TS.SCHEMANAME = '" + escapeLiteral(tableSchema) + "' ";
                }

                if (tableName != null) {
                    sqlStmt += "and T.TABLENAME = '" + escapeLiteral(tableName) + "' ";
                }

                if (schema != null) {
                    sqlStmt += "and S.SCHEMANAME = '" + escapeLiteral(schema) + "' ";
                }

                sqlStmt += "order by TR.TRIGGERNAME";

                rs = stmt.executeQuery(sqlStmt);

                // Every row is kept. The mapping below matches the single-trigger Derby lookup
                // field for field.
                while (rs.next()) {
                    String owner = rs.getString(1);
                    String name = rs.getString(2);
                    String event = rs.getString(3);
                    String firingTime = rs.getString(4);
                    String type = rs.getString(5);
                    String state = rs.getString(6);
                    String referencedColumns = rs.getString(7);
                    String text = rs.getString(8);
                    int referencingOld = rs.getInt(9);
                    int referencingNew = rs.getInt(10);
                    String oldReferencingName = rs.getString(11);
                    String newReferencingName = rs.getString(12);
                    int valid = rs.getInt(13);
                    String tabSchema = rs.getString(14);
                    String tabName = rs.getString(15);

                    triggerDef = new TriggerDef(dbName, owner, name, tabSchema, tabName, "", text, "");

                    if (event != null) {
                        // Eventtype
                        if (event.equalsIgnoreCase("U")) {
                            // Event letters become UPDATE, DELETE or INSERT. Firing time, type,
                            // state, references and validity then follow the same rules as the
                            // single-trigger lookup.
                            triggerDef.body = "UPDATE";
                        } else if (event.equalsIgnoreCase("D")) {
                            triggerDef.body = "DELETE";
                        } else if (event.equalsIgnoreCase("I")) {
                            triggerDef.body = "INSERT";
                        }
                    }

                    if (firingTime != null) {
                        if (firingTime.equalsIgnoreCase("B")) {
                            triggerDef.condition = "NO CASCADE BEFORE";
                        } else if (firingTime.equalsIgnoreCase("A")) {
                            triggerDef.condition = "AFTER";
                        }
                    }

                    if (type != null) {
                        if (type.equalsIgnoreCase("R")) {
                            triggerDef.eventType = "ROW";
                        } else if (type.equalsIgnoreCase("S")) {
                            triggerDef.eventType = "STATEMENT";
                        } else {
                            triggerDef.eventType = "STATEMENT";
                        }
                    }

                    // Enabled
                    if (state != null) {
                        if (state.equalsIgnoreCase("E")) {
                            triggerDef.enabled = "ENABLED";
                        } else if (state.equalsIgnoreCase("D")) {
                            triggerDef.enabled = "DISABLED";
                        }
                    }

                    if (referencingOld > 0) {
                        triggerDef.referencing = oldReferencingName;
                    }
                    if (referencingNew > 0) {
                        triggerDef.creator = newReferencingName;
                    }

                    // Operative
                    if (valid > 0) {
                        triggerDef.status = "VALID";
                    } else {
                        triggerDef.status = "INVALID";
                    }

                    // Always DB2SQL for Derby, as in the single-trigger lookup.
                    triggerDef.comment = "DB2SQL";
                    if (referencedColumns != null) {
                        // Strip the surrounding parentheses from (foo)
                        if (referencedColumns.startsWith("(") && referencedColumns.endsWith(")")) {
                            referencedColumns = referencedColumns.substring(1, referencedColumns.length() - 1);
                        }

                        try {
                            // The column lookup runs on a separate Statement so that rs stays open
                            // for the remaining rows. columnStmt and columnRs are reused for each
                            // trigger and closed after each lookup.
                            columnStmt = con.createStatement();

                            String columnSql = "SELECT C.COLUMNNAME, S.SCHEMANAME, T.TABLENAME ";

                            columnSql += "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
                            columnSql += "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ";
                            columnSql += "and T.TABLENAME = '" + escapeLiteral(tabName) + "' AND S.SCHEMANAME = '" + escapeLiteral(tabSchema) + "' ";
                            // The column list, for example 1, 3 after the parentheses are
                            // stripped, is placed directly into the IN clause. Names come back
                            // ordered by column number.
                            columnSql += "and C.COLUMNNUMBER in (" + referencedColumns + ") ";
                            columnSql += "order by C.COLUMNNUMBER";

                            columnRs = columnStmt.executeQuery(columnSql);

                            // A new list per trigger, so names from an earlier trigger's lookup
                            // never carry over.
                            triggerDef.eventColumns = new ArrayList<String>();

                            while (columnRs.next()) {
                                String cName = columnRs.getString(1);
                                columnRs.getString(2);
                                columnRs.getString(3);
                                triggerDef.eventColumns.add(cName);
                            }
                        } catch (SQLException sqle) {
                            ErrorLog.log(sqle);
                        } finally {
                            GuiUtils.close(columnRs);
                            GuiUtils.close(columnStmt);
                        }
                    }

                    // The definition is added even when the column lookup failed and was only
                    // logged.
                    triggerInfo.add(triggerDef);
                }
            } catch (SQLException exc) {
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isTeradata()) {
            Statement stmt = null;
            ResultSet rs = null;

            // With no tableName, schema is the Teradata database searched; with a tableName,
            // tableSchema is used instead. For tableName null and schema SALES, the query ends
            // WHERE DatabaseName = 'SALES' ORDER BY TableName, TriggerName.
            String dbname = tableName == null ? schema : tableSchema;
            String and = "";
            if (tableName != null) {
                // The table clause is added only when a table name is given. It is spliced in
                // after the database filter and before the ORDER BY.
                and = "AND TableName = '" + escapeLiteral(tableName) + "' ";
            }

            String query = "SELECT DatabaseName, SubjectTableDatabaseName, TableName, "
                    + "TriggerName, EnabledFlag, ActionTime, Event, Kind, OrderNumber, "
                    + "TriggerComment, RequestText, CreateTimeStamp, "
                    + "LastAlterTimeStamp FROM DBC.Triggers WHERE DatabaseName = '" + escapeLiteral(dbname) + "' "
                    + and + "ORDER BY TableName, TriggerName";

            try {
                stmt = con.createStatement();
                rs = stmt.executeQuery(query);
                String group;
                while (rs.next()) {
                    // col is reset for each row and incremented before each read, so reads run 1
                    // through 13 in select-list order. Adding a column to the query means adding a
                    // read at the same position.
                    int col = 0;

                    String database      = rs.getString(++col).trim();
                    // SubjectTableDatabaseName becomes the table schema. A null value is turned
                    // into an empty string before it is trimmed for the constructor.
                    group                = rs.getString(++col);
                    String table         = rs.getString(++col).trim();
                    String triggerName = rs.getString(++col).trim();
                    String enabledFlag   = rs.getString(++col);
                    String actionTime    = rs.getString(++col);
                    String event         = rs.getString(++col);
                    String kind          = rs.getString(++col);
                    @SuppressWarnings("unused")
                    int orderNumber = rs.getInt(++col);
                    String comment       = rs.getString(++col);
                    String requestText = rs.getString(++col).trim();
                    Timestamp create     = rs.getTimestamp(++col);
                    Timestamp update     = rs.getTimestamp(++col);

                    if (group == null){
                        group = "";
                    }

                    if (comment == null){
                        comment = "";
                    }
                    // ActionTime, Event and Kind are trimmed before the single-letter comparisons
                    // below, so padded values still match.
                    if (actionTime != null) {
                        actionTime = actionTime.trim();
                    }

                    if (comment != null) {
                        comment = comment.trim();
                    }

                    if (event != null) {
                        event = event.trim();
                    }

                    if (kind != null) {
                        kind = kind.trim();
                    }

                    // dbName is the caller's argument. dbname, from above, is stored as the owner,
                    // and the SubjectTableDatabaseName column becomes the table schema.
                    triggerDef = new TriggerDef(dbName, dbname, triggerName, group.trim(), table, "", requestText, "");
                    // Both the creation and last-alter timestamps are kept, and this branch is the
                    // only one that sets updateTime.
                    triggerDef.createTime = create;
                    triggerDef.updateTime = update;

                    // Only B and A are mapped, to plain BEFORE and AFTER, not the NO CASCADE
                    // BEFORE form used for DB2 and Derby.
                    if (actionTime != null){
                        if (actionTime.equalsIgnoreCase("B")){
                            triggerDef.condition = "BEFORE";
                        } else if (actionTime.equalsIgnoreCase("A")){
                            triggerDef.condition = "AFTER";
                        }
                    }

                    if (event != null){
                        if (event.equalsIgnoreCase("U")){
                            triggerDef.body = "UPDATE";
                        } else if (event.equalsIgnoreCase("I")){
                            triggerDef.body = "INSERT";
                        } else if (event.equalsIgnoreCase("D")){
                            triggerDef.body = "DELETE";
                        }
                    }

                    // Kind S gives STATEMENT and R gives ROW. Any other value leaves eventType
                    // unchanged.
                    if (kind != null){
                        if (kind.equalsIgnoreCase("S")){
                            triggerDef.eventType = "STATEMENT";
                        } else if (kind.equalsIgnoreCase("R")){
                            triggerDef.eventType = "ROW";
                        }
                    }

                    triggerInfo.add(triggerDef);
                }
            } catch (SQLException exc) {
                // A failure is logged, and the rows added before it stay in the returned list.
                ErrorLog.log(exc);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        } else if (pc.isGenericConnection()) {
        }

        // Generic connections, and profiles that match no branch, return an empty list.
        return triggerInfo;
    }

    // -------------------------------------------------------------------------
    // listTableTriggers
    // -------------------------------------------------------------------------

    public static ArrayList listTableTriggers(
            ConnectionProfile pc,
            Connection con,
            String dbname,
            String owner,
            String tableName) {
        // Returns whatever ProcedureQueries.listObjectErrors gives for object type TRIGGER, with
        // the given database, owner and table name. No query in this class runs for this method.
        return ProcedureQueries.listObjectErrors(pc, con, dbname, owner, tableName, "TRIGGER");
    }
}
