/*
 * Reads the parameter and return-value definitions of stored routines from each database's own
 * catalog and records them on the routine objects passed in. The connection profile's dialect
 * tests pick exactly one branch. Each branch runs catalog queries on the supplied connection and
 * turns every row into a ParamInfo, which goes in through addParameter, setReturnParameter or a
 * direct returnParameter assignment. Each branch logs SQL failures and closes its statements in a
 * finally block. The single-routine methods bind the routine's own name, schema, specific name,
 * overload or argument types, while the list methods read a wider set of rows and route each one
 * through a map keyed by schema, name and a third part. Routines are cleared first, then filled in
 * place and returned, and a separate method loads scheduler program arguments into a fresh list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Loads routine parameter definitions for stored procedures and functions. */
public final class RoutineParamLoader extends ManagerHolder {
    /**
     * Loads parameters for a single routine.
     */
    public static StoredProcedure loadParameters(ConnectionProfile cp, Connection con, StoredProcedure sp) {
        // The DBA dictionary is considered only when the Oracle version check passes; on every
        // other connection the flag stays false, and only the Oracle branch of the delegate reads
        // it.
        boolean useDBAViews = false;
        // The property defaults to false, so without an explicit setting the ALL_ views are
        // queried.
        if (cp.isOracleVersion(2, ConnectionProfile.VERSION_10_0_D))
            useDBAViews = cp.getPropertyBool("property.usedba", false);

        // Delegates to the overload that takes the flag; the same routine instance comes back
        // filled in.
        return loadParameters(cp, con, sp, useDBAViews);
    }

    /**
     * Tests the dialects in a fixed order and runs only the first matching branch; a connection
     * matching none leaves the routine with its parameters cleared and nothing added. Errors are
     * caught inside each branch, so the routine is returned with whatever entries were added
     * before the failure.
     */
    public static StoredProcedure loadParameters(ConnectionProfile cp, Connection con, StoredProcedure sp,
            boolean useDBAViews) {
        boolean isFunction;
        // Decided once from the runtime class; the DB2 branches recompute it themselves, and the
        // SQL Server branch uses it to decide whether return rows are kept.
        isFunction = sp instanceof FunctionDefinition;
        // Clearing first keeps repeated loads of the same routine from stacking duplicate entries.
        sp.clearParameters();
        if (cp.isDb2Luw()) {
            isFunction = false;
            PreparedStatement st = null;
            ResultSet rs = null;

            if (sp instanceof FunctionDefinition)
                isFunction = true;

            try {
                String sql = "";
                // Functions read SYSCAT.FUNCPARMS, which is not asked for a mode column, so the
                // select supplies the literal 'IN' for every row and keeps the real ROWTYPE to
                // separate parameters from result rows.
                if (isFunction == true) {
                    sql = sql + "SELECT FP.FUNCSCHEMA, FP.FUNCNAME, FP.SPECIFICNAME, FP.PARMNAME, "
                            + "FP.TYPENAME, FP.TYPESCHEMA, FP.ORDINAL, FP.LENGTH, FP.SCALE, 'IN' AS PARM_MODE, FP.ROWTYPE, FU.PARM_COUNT ";
                    sql = sql + "FROM SYSCAT.FUNCPARMS FP, SYSCAT.FUNCTIONS FU ";
                    sql = sql + "WHERE FP.FUNCSCHEMA = FU.FUNCSCHEMA AND FP.FUNCNAME = FU.FUNCNAME AND FP.SPECIFICNAME = FU.SPECIFICNAME ";
                    sql = sql + "AND FP.FUNCNAME = ? AND FP.FUNCSCHEMA = ? ";
                    sql = sql + "AND FP.SPECIFICNAME = ? ";
                    // Sorting by ROWTYPE then ORDINAL groups rows of one kind together and keeps
                    // parameters in declared position order.
                    sql = sql + "ORDER BY ROWTYPE, ORDINAL ";
                } else {
                    // Procedures take their mode from PARM_MODE and a literal 'P' row type, so
                    // every procedure row takes the parameter path below.
                    sql = sql + "SELECT PP.PROCSCHEMA, PP.PROCNAME, PP.SPECIFICNAME, PP.PARMNAME, "
                            + "PP.TYPENAME, PP.TYPESCHEMA, PP.ORDINAL, PP.LENGTH, PP.SCALE, PP.PARM_MODE, 'P' AS ROWTYPE, PR.PARM_COUNT ";
                    sql = sql + "FROM SYSCAT.PROCPARMS PP, SYSCAT.PROCEDURES PR ";
                    sql = sql + "WHERE  PP.PROCSCHEMA = PR.PROCSCHEMA AND PP.PROCNAME = PR.PROCNAME AND PP.SPECIFICNAME = PR.SPECIFICNAME ";
                    sql = sql + "AND PP.PROCNAME = ? AND PP.PROCSCHEMA = ? ";
                    sql = sql + "AND PP.SPECIFICNAME = ? ";
                    sql = sql + "ORDER BY ROWTYPE, ORDINAL ";
                }
                // Three binds in placeholder order: routine name, schema, and the specific name,
                // which picks one overload when several routines share a name.
                st = con.prepareStatement(sql);
                st.setString(1, sp._name);
                st.setString(2, sp._schema);
                st.setString(3, sp.specificName);
                rs = st.executeQuery();
                while (rs.next()) {
                    String parmName = rs.getString(4);
                    String typeName = rs.getString(5);
                    int ord = rs.getInt(7);
                    String parmLen = rs.getString(8);
                    String parmScale = rs.getString(9);
                    String parmMode = rs.getString(10);
                    String rowType = rs.getString(11);
                    // The catalog row offers only LENGTH, so the same value is passed as both
                    // length and precision.
                    String parmPrecision = parmLen;
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    // IN sets isInOut, OUT sets isInOutInOut, INOUT sets both; any other mode text
                    // leaves both false.
                    if (parmMode.equals("IN")) {
                        isInOut = true;
                    } else if (parmMode.equals("OUT")) {
                        isInOutInOut = true;
                    } else if (parmMode.equals("INOUT")) {
                        isInOutInOut = true;
                        isInOut = true;
                    }
                    // Only 'P' rows become parameters; every other row type feeds the return
                    // value.
                    if (rowType.equals("P")) {
                        ParamInfo cd2 = new ParamInfo(parmName, ord, typeName, parmLen, parmPrecision, parmScale, isInOut, isInOutInOut, false);
                        sp.addParameter(cd2);
                    } else {
                        // The first non-parameter row sets a return value with that row's type;
                        // once a return value is present, each further such row replaces it with a
                        // bare TABLE entry. Example: result rows typed INTEGER and then VARCHAR
                        // end as a RETURN_VALUE typed TABLE with empty length, precision and
                        // scale.
                        if (sp.returnParameter == null) {
                            sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 0, typeName, parmLen, parmPrecision, parmScale, false, false, true));
                        } else {
                            sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 0, "TABLE", "", "", "", false, false, true));
                        }
                    }
                }
            } catch (SQLException sqle1) {
                // The failure is logged and not rethrown; parameters read before it stay on the
                // routine.
                ErrorLog.log(sqle1);
            } finally {
                // Closed in finally whether or not the query failed, the result set before its
                // statement.
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isDb2iSeries()) {
            // The iSeries branch follows the DB2 LUW shape but reads the QSYS2 views and binds
            // four values.
            isFunction = false;
            PreparedStatement st = null;
            ResultSet rs = null;
            if (sp instanceof FunctionDefinition)
                isFunction = true;

            try {
                String sql = "";
                if (isFunction == true) {
                    sql = sql +
                            "select proc.ROUTINE_SCHEMA, proc.ROUTINE_NAME, proc.SPECIFIC_SCHEMA, proc.SPECIFIC_NAME, parm.PARAMETER_NAME, parm.DATA_TYPE, parm.DATA_TYPE_SCHEMA, parm.DATA_TYPE_NAME, "
                                    + "parm.ORDINAL_POSITION, parm.CHARACTER_MAXIMUM_LENGTH, parm.NUMERIC_SCALE, parm.NUMERIC_PRECISION, parm.NUMERIC_PRECISION_RADIX, parm.DATETIME_PRECISION, ";
                    // The select list fixes the indexes 1 to 18 read in the loop; inserting a
                    // column shifts every later getString.
                    sql = sql + "parm.PARAMETER_MODE, parm.ROW_TYPE, parm.AS_LOCATOR, proc.PARM_SIGNATURE ";
                    sql = sql + "from QSYS2.SYSFUNCS proc, QSYS2.SYSPARMS parm WHERE proc.SPECIFIC_SCHEMA = parm.SPECIFIC_SCHEMA AND proc.SPECIFIC_NAME = parm.SPECIFIC_NAME ";
                    sql = sql + "AND proc.ROUTINE_NAME = ? AND proc.ROUTINE_SCHEMA = ? ";
                    sql = sql + "AND proc.SPECIFIC_SCHEMA = ? AND proc.SPECIFIC_NAME = ? ";
                } else {
                    sql = sql +
                            "select proc.ROUTINE_SCHEMA, proc.ROUTINE_NAME, proc.SPECIFIC_SCHEMA, proc.SPECIFIC_NAME, parm.PARAMETER_NAME, parm.DATA_TYPE, parm.DATA_TYPE_SCHEMA, parm.DATA_TYPE_NAME, "
                                    + "parm.ORDINAL_POSITION, parm.CHARACTER_MAXIMUM_LENGTH, parm.NUMERIC_SCALE, parm.NUMERIC_PRECISION, parm.NUMERIC_PRECISION_RADIX, parm.DATETIME_PRECISION, ";
                    // Procedures use a literal 'P' row type so every row becomes a parameter.
                    sql = sql + "parm.PARAMETER_MODE, 'P' as ROW_TYPE, parm.AS_LOCATOR, proc.PARM_SIGNATURE ";
                    sql = sql + "from QSYS2.SYSPROCS proc, QSYS2.SYSPARMS parm WHERE proc.SPECIFIC_SCHEMA = parm.SPECIFIC_SCHEMA AND proc.SPECIFIC_NAME = parm.SPECIFIC_NAME ";
                    sql = sql + "AND proc.ROUTINE_NAME = ? AND proc.ROUTINE_SCHEMA = ? ";
                    sql = sql + "AND proc.SPECIFIC_SCHEMA = ? AND proc.SPECIFIC_NAME = ? ";
                }
                // Binds routine name, routine schema, specific schema and specific name, matching
                // the four placeholders in order.
                st = con.prepareStatement(sql);
                st.setString(1, sp._name);
                st.setString(2, sp._schema);
                st.setString(3, sp.specificSchema);
                st.setString(4, sp.specificName);
                rs = st.executeQuery();
                // Result rows are collected here rather than set at once, because the return value
                // can only be shaped once it is known how many there are.
                ArrayList returnParams = new ArrayList();
                while (rs.next()) {
                    String procSchema = rs.getString(1).trim();
                    String procName = rs.getString(2).trim();
                    String specSchem = rs.getString(3);
                    String specName = rs.getString(4);
                    String parmName = rs.getString(5);
                    // DATA_TYPE is trimmed because it also serves as the fallback type name just
                    // below.
                    String typeName = rs.getString(6).trim();
                    String typeSchema = rs.getString(7);
                    String typeName2 = rs.getString(8);
                    // DATA_TYPE_NAME is preferred; a null or empty value falls back to the trimmed
                    // DATA_TYPE.
                    if ((typeName2 == null) || (typeName2.length() <= 0))
                        typeName2 = typeName;
                    int ordinalPos = rs.getInt(9);
                    String parmLen = rs.getString(10);
                    String parmScale = rs.getString(11);
                    String parmPrecRadix = "";
                    String parmPrecision;
                    // Time and timestamp types take their precision from DATETIME_PRECISION in
                    // column 14; every other type uses NUMERIC_PRECISION from column 12, trimmed
                    // when present.
                    if ((typeName2 != null) && (typeName2.equalsIgnoreCase("time") || typeName2.equalsIgnoreCase("timestamp"))) {
                        parmPrecision = rs.getString(14);
                    } else {
                        parmPrecision = rs.getString(12);
                        if (parmPrecision != null) {
                            parmPrecision = parmPrecision.trim();
                            rs.getInt(13);
                        }
                    }

                    String parmMode = rs.getString(15);
                    String rowType = rs.getString(16);
                    String asLocator = rs.getString(17);
                    boolean isHidden = false;
                    String parmSignature = rs.getString(18);
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    // Same mode mapping as DB2 LUW; an unrecognised mode leaves both flags false.
                    if (parmMode.equals("IN")) {
                        isInOut = true;
                    } else if (parmMode.equals("OUT")) {
                        isInOutInOut = true;
                    } else if (parmMode.equals("INOUT")) {
                        isInOutInOut = true;
                        isInOut = true;
                    }
                    // AS_LOCATOR of YES in any letter case marks the entry hidden; NO, null or any
                    // other text leaves it visible.
                    if (asLocator != null) {
                        if (asLocator.equalsIgnoreCase("YES"))
                            isHidden = true;
                        else if (asLocator.equalsIgnoreCase("NO"))
                            isHidden = false;
                    }
                    ParamInfo cd2 = null;
                    // Parameter rows keep their ordinal position and are added at once; result
                    // rows are built with ordinal 0 and the third flag set and are held back in
                    // returnParams.
                    if (rowType.equals("P")) {
                        cd2 = new ParamInfo(parmName, ordinalPos, typeName2, parmLen, parmPrecision, parmScale, isInOut, isInOutInOut, false);
                        sp.addParameter(cd2);
                    } else {
                        cd2 = new ParamInfo(parmName, 0, typeName2, parmLen, parmPrecision, parmScale, false, false, true);
                        returnParams.add(cd2);
                    }
                    // The hidden flag is copied onto whichever entry was just built, parameter or
                    // result row alike.
                    if (cd2 != null)
                        cd2.hidden = isHidden;
                }
                if (!returnParams.isEmpty()) {
                    StringBuilder tableType = new StringBuilder();
                    // A single result row with no name is a plain scalar return: it is renamed
                    // RETURN_VALUE and kept with its own type and sizes.
                    if (returnParams.size() == 1) {
                        ParamInfo cd2 = (ParamInfo) returnParams.get(0);
                        if (cd2._name == null) {
                            cd2._name = "RETURN_VALUE";
                            sp.setReturnParameter(cd2);
                        } else {
                            // A single named result row is written into the table text instead:
                            // the name and a space, the entry's defaultValue field, then the
                            // suffix TableColumn2.buildTypeSuffix derives from that entry's
                            // fields.
                            tableType.append(cd2._name == null ? "" : cd2._name + " ");
                            tableType.append(cd2.defaultValue);
                            tableType.append(TableColumn2.buildTypeSuffix(cp, cd2.defaultValue, cd2.comment,
                                    cd2.dataType, cd2.domain, null, null));
                        }
                    } else {
                        // Several result rows are joined with commas in row order, each adding its
                        // optional name, its defaultValue field and the computed suffix. Example:
                        // rows A and B give A <a-part>,B <b-part> before wrapping.
                        for (ParamInfo cd2 : (ArrayList<ParamInfo>) returnParams) {
                            if (tableType.length() > 0)
                                tableType.append(",");
                            tableType.append(cd2._name == null ? "" : cd2._name + " ");
                            tableType.append(cd2.defaultValue);
                            tableType.append(TableColumn2.buildTypeSuffix(cp, cd2.defaultValue, cd2.comment,
                                    cd2.dataType, cd2.domain, null, null));
                        }
                    }
                    // Wrapping happens only when text was appended, so the unnamed single-row case
                    // keeps the scalar return it already set. Example: A x,B y becomes TABLE(A x,B
                    // y) and is stored as the type of a RETURN_VALUE with empty sizes.
                    if (tableType.length() > 0) {
                        tableType.insert(0, "TABLE" + "(");
                        tableType.append(")");
                        sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 0, tableType.toString(), "", "", "", false, false, true));
                    }
                }
            } catch (SQLException sqle1) {
                // Logged and swallowed; result-row entries gathered before the error are not
                // turned into a return value.
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isSqlServer()) {
            // A plain Statement runs the USE command and a prepared one runs the catalog
            // procedure; all three resources are closed in finally.
            Statement st = null;
            PreparedStatement ps = null;
            ResultSet rs = null;

            try {
                st = con.createStatement();
                // The procedure is called with name, owner and qualifier bound, and NULL as the
                // column-name argument so every column of the routine is listed.
                String sql = "exec sp_sproc_columns ?, ?, ?, NULL";
                // The database name is quoted through the profile before being placed into USE;
                // the switch applies to the connection and this method does not undo it.
                String initSql = "USE " + cp.quoteIdentifier(sp._database);
                st.execute(initSql);
                ps = con.prepareStatement(sql);
                ps.setString(1, sp._name);
                ps.setString(2, sp._schema);
                ps.setString(3, sp._database);
                rs = ps.executeQuery();
                while (rs.next()) {
                    String parmName = rs.getString(4);
                    int columnType = rs.getInt(5);
                    String typeName = rs.getString(7);
                    // LENGTH, SCALE, PRECISION and COLUMN_DEF are read by label, the rest by
                    // position; column 18 supplies the ordinal.
                    String parmLen = rs.getString("LENGTH");
                    String parmScale = rs.getString("SCALE");
                    String parmPrec = rs.getString("PRECISION");
                    String defVal = rs.getString("COLUMN_DEF");
                    int ord = rs.getInt(18);
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    // Type code 1 sets only isInOut; codes 2 and 4 set both flags; other codes set
                    // neither.
                    if (columnType == 1)
                        isInOut = true;
                    else if (columnType == 2)
                    {
                        isInOut = true;
                        isInOutInOut = true;
                    } else if (columnType == 4)
                    {
                        isInOut = true;
                        isInOutInOut = true;
                    }
                    // Codes 5 and 3 become the return value only when the routine is a function;
                    // for procedures such rows are dropped entirely.
                    if ((columnType == 5) || (columnType == 3)) {
                        if (isFunction == true) {
                            sp.returnParameter = new ParamInfo(parmName, ord, typeName, parmLen, parmPrec, parmScale, false, false, true);
                            // The column default is stored in the entry's collation field, here
                            // and for plain parameters below.
                            sp.returnParameter.collation = defVal;
                        }
                    } else {
                        ParamInfo cd2 = new ParamInfo(parmName, ord, typeName, parmLen, parmPrec, parmScale, isInOut, isInOutInOut, false);
                        cd2.collation = defVal;
                        sp.addParameter(cd2);
                    }
                }
            } catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(ps);
                GuiUtils.close(st);
            }
        } else if (cp.isMySql())
        {
            // Only connections passing this version check read mysql.proc; others leave the
            // routine with no parameters.
            if (cp.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
                PreparedStatement st = null;
                ResultSet rs = null;
                try {
                    String sql = "";
                    // Functions also select the returns text; procedures substitute an empty
                    // string so column 5 exists in both shapes, and the routine's class picks the
                    // type literal.
                    if ((sp instanceof FunctionDefinition)) {
                        sql = sql + "select db, name, body, param_list, returns from mysql.proc where db = ? and type = 'FUNCTION' ";
                        sql = sql + "and name = ?";
                    } else {
                        sql = sql + "select db, name, body, param_list, '' as returns from mysql.proc where db = ? and type = 'PROCEDURE' ";
                        sql = sql + "and name = ?";
                    }
                    st = con.prepareStatement(sql);
                    st.setString(1, sp._database);
                    st.setString(2, sp._name);
                    // useDatabase is called with the routine's database after the statement is
                    // prepared and before it executes.
                    cp.useDatabase(con, sp._database);
                    rs = st.executeQuery();
                    if (rs != null) {
                        String dbName = "";
                        String sprocName = "";
                        String body = "";
                        String paramList = "";
                        String returns = "";
                        // Each row overwrites the locals, so if several rows matched only the last
                        // one is parsed; with no rows paramList stays empty and parsing is
                        // skipped.
                        while (rs.next()) {
                            dbName = rs.getString(1);
                            sprocName = rs.getString(2);
                            body = rs.getString(3);
                            paramList = rs.getString(4);
                            returns = rs.getString(5);
                            if (paramList != null)
                                paramList = paramList.trim();
                        }
                        try
                        {
                            if (paramList.length() > 0) {
                                // A fresh parsedParams list is assigned whenever there is
                                // declaration text, before any match is found.
                                sp.parsedParams = new ArrayList();
                                Pattern p = null;
                                Matcher m = null;
                                // A parameter is an optional IN, OUT or INOUT word, a
                                // word-character name, and a word type optionally followed by a
                                // parenthesised digit list such as VARCHAR(20) or DECIMAL(10,2).
                                // Trailing whitespace and one comma are absorbed so consecutive
                                // finds walk the list.
                                String parmPattern = "\\w+";
                                String typePattern = "\\w+(\\((\\d+,?)*\\))?";

                                p = Pattern.compile("\\s*(((IN|OUT|INOUT)\\s+)?" + parmPattern + "\\s+" + typePattern + ")\\s*,?\\s*", Pattern.CASE_INSENSITIVE);
                                m = p.matcher(paramList);

                                // Each find yields one declaration in group 1. Example: IN a INT,
                                // OUT b VARCHAR(20) yields IN a INT and then OUT b VARCHAR(20).
                                while (m.find()) {
                                    String val = m.group(1).trim();
                                    String parmName = "";
                                    String dataType = "";
                                    boolean isOut = false;
                                    boolean isIn = false;

                                    // The mode word is stripped by length. Example: INOUT x INT
                                    // fails the OUT and IN tests because its third letter is O,
                                    // matches INOUT, and substring(5) plus trim leaves x INT with
                                    // both flags set.
                                    if (val.toUpperCase().startsWith("OUT ")) {
                                        isOut = true;
                                        val = val.substring(3).trim();
                                    } else if (val.toUpperCase().startsWith("IN ")) {
                                        isIn = true;
                                        val = val.substring(2).trim();
                                    } else if (val.toUpperCase().startsWith("INOUT ")) {
                                        isOut = true;
                                        isIn = true;
                                        val = val.substring(5).trim();
                                    } else {
                                        isIn = true;
                                    }
                                    // The name runs up to the first space and the type is
                                    // everything after it; without a space indexOf returns -1, so
                                    // the whole text serves as both name and type.
                                    int idxSpace = val.indexOf(" ");
                                    if (idxSpace > 0)
                                        parmName = val.substring(0, idxSpace);
                                    else {
                                        parmName = val;
                                    }
                                    dataType = val.substring(idxSpace + 1);

                                    // MySQL entries get ordinal 0 and empty sizes; their order is
                                    // the order of the declaration list.
                                    ParamInfo cd2 = new ParamInfo(parmName, 0, dataType, "", "", "", isIn, isOut, false);
                                    sp.addParameter(cd2);
                                }
                            }

                        }
                        catch (Exception e) {
                            // Parse failures are printed to standard output rather than logged,
                            // and parameters found before the failure remain.
                            System.out.println("Failed to get parameters: " + e.getMessage());
                        }

                        // Any non-empty returns text produces a return entry named Name of type
                        // INT with all three flags set; the returns text itself is not parsed.
                        if (returns.length() > 0)
                            sp.returnParameter = new ParamInfo("Name", 0, "INT", "", "", "", true, true, true);
                    }
                } catch (SQLException sqle1) {
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(st);
                }
            }
        } else if (cp.isOracle()) {
            // Chooses between the DBA_ARGUMENTS and ALL_ARGUMENTS views.
            String oracleDictionary = "";
            if (useDBAViews == true)
                oracleDictionary = "DBA";
            else {
                oracleDictionary = "ALL";
            }
            PreparedStatement st = null;
            ResultSet rs = null;
            try {
                String sql = "select object_name, argument_name, data_type, in_out, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, SEQUENCE, owner, OBJECT_NAME, position, type_name, type_subname, pls_type, default_value ";
                // data_level = 0 keeps only top-level arguments, and rows without a data type are
                // excluded.
                sql = sql + "from " + oracleDictionary + "_arguments" + " where data_level = 0 and owner = ? ";
                sql = sql + "and object_name = ? and DATA_TYPE IS NOT NULL ";
                // Package and overload each add either a bound equality or an IS NULL test, so the
                // placeholder count ranges from two to four.
                if (sp.packageName != null)
                    sql = sql + "AND PACKAGE_NAME = ? ";
                else {
                    sql = sql + "AND PACKAGE_NAME IS NULL ";
                }
                if (sp.overload == null)
                    sql = sql + "AND OVERLOAD IS NULL ";
                else {
                    sql = sql + "AND OVERLOAD = ? ";
                }
                sql = sql + "order by sequence";
                st = con.prepareStatement(sql);
                // Binds follow the same conditions as the text above, so the running index lines
                // up with the placeholders. Example: a packaged routine without overload binds
                // schema, name and package as 1, 2 and 3.
                int paramIndex = 1;
                st.setString(paramIndex++, sp._schema);
                st.setString(paramIndex++, sp._name);
                if (sp.packageName != null)
                    st.setString(paramIndex++, sp.packageName);
                if (sp.overload != null)
                    st.setString(paramIndex++, sp.overload);
                rs = st.executeQuery();
                while (rs.next()) {
                    String parmName = rs.getString(2);
                    String direction = rs.getString(4);
                    String parmLength = rs.getString(5);
                    String parmPrec = rs.getString(6);
                    String parmScale = rs.getString(7);
                    int ord = rs.getInt(8);
                    String owner = rs.getString(9);
                    String objName = rs.getString(10);
                    String position = rs.getString(11);
                    String typeName = rs.getString(12);
                    String typeSubname = rs.getString(13);
                    String plsType = rs.getString(14);
                    String defaultValue = rs.getString(15);
                    String dataType = "";
                    boolean isOracleType = false;
                    // A named type becomes the row's owner, type name and optional subname joined
                    // by dots and is flagged as an Oracle type; otherwise the PL/SQL type is used,
                    // and failing that DATA_TYPE. Example: owner HR, type_name T, type_subname S
                    // gives HR.T.S.
                    if (typeName != null) {
                        dataType = owner + "." + typeName;
                        if (typeSubname != null) {
                            dataType = dataType + "." + typeSubname;
                        }
                        isOracleType = true;
                    } else if (plsType != null) {
                        dataType = plsType;
                    } else {
                        dataType = rs.getString(3);
                    }
                    // REF CURSOR is rewritten as the single word REFCURSOR.
                    if ((dataType != null) && (dataType.equals("REF CURSOR"))) {
                        dataType = "REFCURSOR";
                    }
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    boolean isRS = false;
                    // IN sets isInOut, OUT sets isInOutInOut and IN/OUT sets both; the three tests
                    // are separate ifs, but a direction string can equal only one of them.
                    if (direction.equals("IN"))
                        isInOut = true;
                    if (direction.equals("OUT"))
                        isInOutInOut = true;
                    if (direction.equals("IN/OUT")) {
                        isInOut = true;
                        isInOutInOut = true;
                    }
                    // An argument row with no name is the function result; it becomes
                    // RETURN_VALUE, keeps its sequence number as ordinal, and passes the
                    // Oracle-type flag through the ten-argument constructor.
                    if (parmName == null) {
                        sp.returnParameter = new ParamInfo("RETURN_VALUE", ord, dataType, parmLength, parmPrec, parmScale, isInOut, isInOutInOut, true, isOracleType);
                        sp.returnParameter.collation = defaultValue;
                    } else {
                        ParamInfo cd2 = new ParamInfo(parmName, ord, dataType, parmLength, parmPrec, parmScale, isInOut, isInOutInOut, isRS, isOracleType);
                        cd2.collation = defaultValue;
                        sp.addParameter(cd2);
                    }
                }
            } catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isPostgres()) {
            Statement st = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                st = con.createStatement();
                String sql = "";
                // Every branch yields the same ten columns; after the first branch, proargmodes
                // and proallargtypes, and later proargnames too, are replaced by NULL or empty
                // literals, so the indexes read below never change.
                if (cp.isPostgresVersion(4, ConnectionProfile.VERSION_8_1_B)) {
                    sql = sql + "SELECT NULL AS nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname ";
                    sql = sql + ", proargnames, p.proargmodes, p.proallargtypes ";
                } else if (cp.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                    sql = sql + "SELECT NULL AS nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname";
                    sql = sql + ", proargnames, NULL as proargmodes, NULL as proallargtypes ";
                } else if (cp.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    sql = sql + "SELECT NULL AS nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname";
                    sql = sql + ", '' as proargnames, NULL as proargmodes, NULL as proallargtypes ";
                } else {
                    sql = sql + "SELECT NULL AS nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname";
                    sql = sql + ", '' as proargnames, NULL as proargmodes, NULL as proallargtypes ";
                }
                sql = sql + "FROM pg_proc p,pg_type t ";
                // The join to pg_type puts the return type's typname in column 7.
                sql = sql + "WHERE p.prorettype=t.oid ";
                sql = sql + "AND p.proname = ? ";
                // Matching proargtypes against the routine's argTypes, bound as Types.OTHER,
                // selects one overload among functions that share the name.
                sql = sql + "and proargtypes = ? ";
                sql = sql + "ORDER BY p.proname ";
                ps = con.prepareStatement(sql);
                ps.setString(1, sp._name);
                ps.setObject(2, sp.argTypes, Types.OTHER);
                rs = ps.executeQuery();
                String argTypes = "";
                String allArgTypes = "";
                String argNames = "";
                String parmModes = "";
                String parmLen = "";
                String parmScale = "";
                String parmPrecision = "";
                String parmType = "";
                String parmModeType = "";
                // Each matching row overwrites the argument strings and sets a return value typed
                // with the return type's typname; with several rows the last one wins.
                while (rs.next()) {
                    argTypes = rs.getString(4);
                    parmType = rs.getString(7);
                    argNames = rs.getString(8);
                    parmModes = rs.getString(9);
                    allArgTypes = rs.getString(10);
                    sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 1, parmType, parmLen, parmPrecision, parmScale, false, false, true));
                }
                // The first result set is closed before the variable is reused for the type
                // lookup; the finally block closes the second one.
                rs.close();
                int paramNum = 0;
                // When proallargtypes is present it replaces proargtypes, so output arguments are
                // listed as well.
                if (allArgTypes != null) {
                    argTypes = allArgTypes;
                }
                // Array braces are stripped. Example: {23,25} becomes 23,25; a null list becomes
                // empty so the tokenizer below yields nothing.
                if (argTypes != null) {
                    argTypes = argTypes.trim();
                    if (argTypes.startsWith("{"))
                        argTypes = argTypes.substring(1);
                    if (argTypes.endsWith("}")) {
                        argTypes = argTypes.substring(0, argTypes.length() - 1);
                    }
                } else {
                    argTypes = "";
                }

                // Modes are stored under 1-based position strings. Example: {i,o} gives 1 mapped
                // to i and 2 mapped to o; an empty token does not advance the counter.
                HashMap paramModes = new HashMap();
                if ((parmModes != null) && (parmModes.length() > 0)) {
                    parmModes = parmModes.trim();
                    if (parmModes.startsWith("{"))
                        parmModes = parmModes.substring(1);
                    if (parmModes.endsWith("}")) {
                        parmModes = parmModes.substring(0, parmModes.length() - 1);
                    }
                    int counter = 0;
                    StringTokenizer pStack = new StringTokenizer(parmModes, ",");
                    while (pStack.hasMoreTokens()) {
                        String tmp = pStack.nextToken();
                        if ((tmp != null) && (tmp.length() > 0)) {
                            counter++;
                            paramModes.put(String.valueOf(counter), tmp);
                        }

                    }
                }

                // Names are stored the same way, so {a,b} gives 1 mapped to a and 2 mapped to b;
                // positions beyond the name list fall back to $n labels below.
                HashMap argNameMap = new HashMap();
                if ((argNames != null) && (argNames.length() > 0)) {
                    argNames = argNames.trim();
                    if (argNames.startsWith("{"))
                        argNames = argNames.substring(1);
                    if (argNames.endsWith("}")) {
                        argNames = argNames.substring(0, argNames.length() - 1);
                    }
                    int counter = 0;
                    StringTokenizer pStack = new StringTokenizer(argNames, ",");
                    while (pStack.hasMoreTokens()) {
                        String tmp = pStack.nextToken();
                        if ((tmp != null) && (tmp.length() > 0)) {
                            counter++;
                            argNameMap.put(String.valueOf(counter), tmp);
                        }

                    }

                }

                // The plain proargtypes text is space separated while the array form is comma
                // separated, so any comma decides the delimiter.
                String delim = " ";
                if (argTypes.indexOf(",") >= 0)
                    delim = ",";
                sql = "";
                // One SELECT per type OID is joined with UNION inside parentheses, each carrying
                // its label and 1-based index. Example: OIDs 23 and 25 with names a and b give
                // (SELECT 'a' ... 1 ... oid = 23 UNION SELECT 'b' ... 2 ... oid = 25) order by
                // paramIndex; an unnamed position is labelled $1, $2 and so on.
                StringTokenizer st1 = new StringTokenizer(argTypes, delim);
                while (st1.hasMoreTokens()) {
                    String oid1 = st1.nextToken();
                    if ((oid1 != null) && (oid1.length() > 0)) {
                        paramNum++;
                        if (paramNum > 1)
                            sql = sql + " UNION ";
                        else
                            sql = sql + "(";
                        String parmName = (String) argNameMap.get(String.valueOf(paramNum));
                        if (parmName == null)
                            sql = sql + "SELECT '$" + paramNum + "' as paramName, " + paramNum + " as paramIndex , typname as paramType FROM pg_type WHERE oid = " + oid1;
                        else {
                            sql = sql + "SELECT '" + parmName + "' as paramName, " + paramNum + " as paramIndex , typname as paramType FROM pg_type WHERE oid = " + oid1;
                        }
                    }
                }
                if (paramNum > 0) {
                    sql = sql + ") order by paramIndex";
                }
                // No argument tokens leaves the text empty and the second query is skipped,
                // leaving only the return value.
                if ((sql != null) && (sql.length() > 0)) {
                    rs = st.executeQuery(sql);
                    // The counter restarts so that the nth row, sorted by paramIndex, takes the
                    // nth mode from the map.
                    paramNum = 0;

                    while (rs.next()) {
                        paramNum++;
                        String parmName = rs.getString(1);
                        int index = rs.getInt(2);
                        parmType = rs.getString(3);
                        parmModeType = (String) paramModes.get(String.valueOf(paramNum));

                        // Without a mode entry the parameter is input only; i, o and b select
                        // input, output or both, and any other letter keeps the input-only
                        // default.
                        boolean in = true;
                        boolean out = false;
                        if (parmModeType != null) {
                            if (parmModeType.equals("i")) {
                                in = true;
                                out = false;
                            } else if (parmModeType.equals("o")) {
                                in = false;
                                out = true;
                            } else if (parmModeType.equals("b")) {
                                in = true;
                                out = true;
                            }
                        }
                        // PostgreSQL entries carry empty length, precision and scale, and the
                        // index from the query as ordinal.
                        ParamInfo cd2 = new ParamInfo(parmName, index, parmType, parmLen, parmPrecision, parmScale, in, out, false);
                        sp.addParameter(cd2);
                    }
                }
            } catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(ps);
                GuiUtils.close(st);
            }
        } else if (cp.isSybaseAse()) {
            Statement st = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                st = con.createStatement();
                String sql = "";
                // Both query forms join syscolumns to systypes twice, t for the declared type name
                // and ut for the base type limited to usertype below 100 and outside the listed
                // names; they differ only in join syntax.
                if (cp.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_5)) {
                    // column_type is the literal 0, so the 5 and 3 tests below never match and
                    // every row advances the ordinal counter.
                    sql = sql + "select NULL as col1, NULL as col2, NULL as col3, c.name as column_name, 0 as column_type, NULL as col6, ";
                    sql = sql + "t.name as type_name, ut.name as base_type, c.length as length, c.scale as scale, c.prec as precisio, NULL as column_def ";
                    sql = sql + "from syscolumns c join systypes t on c.usertype = t.usertype join systypes ut on(t.type = ut.type and ut.usertype < 100 and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar')) ";
                    sql = sql + "where id = object_id(?) ";
                    sql = sql + "and c.usertype = t.usertype and t.type = ut.type and ut.usertype < 100 and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar') ";
                    sql = sql + "order by colid ";
                } else {
                    sql = sql + "select NULL as col1, NULL as col2, NULL as col3, c.name as column_name, 0 as column_type, NULL as col6, ";
                    sql = sql + "t.name as type_name, ut.name as base_type, c.length as length, c.scale as scale, c.prec as precisio, NULL as column_def ";
                    sql = sql + "from syscolumns c, systypes t, systypes ut ";
                    sql = sql + "where c.usertype = t.usertype ";
                    sql = sql + "and (t.type = ut.type and ut.usertype < 100 and ut.name not in ('sysname', 'longsysname', 'nchar', 'nvarchar')) ";
                    sql = sql + "and id = object_id(?) ";
                    sql = sql + "order by colid ";
                }
                // Switches database through a quoted USE before the lookup, as in the SQL Server
                // branch, and leaves the connection there.
                String initSql = "USE " + cp.quoteIdentifier(sp._database);
                st.execute(initSql);
                ps = con.prepareStatement(sql);
                // object_id receives schema and name joined by a dot.
                ps.setString(1, sp._schema + "." + sp._name);
                rs = ps.executeQuery();

                int count = 0;

                while (rs.next()) {
                    String parmName = rs.getString(4);
                    int columnType = rs.getInt(5);
                    String typeName = rs.getString(7);
                    String baseType = rs.getString(8);
                    // These labels must match the aliases in the query text, including precisio;
                    // renaming one side breaks the read.
                    String parmLen = rs.getString("length");
                    String parmScale = rs.getString("scale");
                    String parmPrecision = rs.getString("precisio");
                    String defVal = rs.getString("column_def");
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    int ord = 0;
                    if ((columnType == 5) || (columnType == 3))
                        ord = 0;
                    else {
                        ord = ++count;
                    }
                    // Every ASE parameter is marked input; the output flag stays false.
                    isInOut = true;
                    // A row named Return Type is skipped; every other row is added with the base
                    // type stored in expression and the column default in collation.
                    if (((columnType != 5) && (columnType != 3) && (!"Return Type".equals(parmName)))) {
                        ParamInfo cd2 = new ParamInfo(parmName, ord, typeName, parmLen, parmPrecision, parmScale, isInOut, isInOutInOut, false);
                        cd2.collation = defVal;
                        cd2.expression = baseType;
                        sp.addParameter(cd2);
                    }
                }
            } catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(ps);
                GuiUtils.close(st);
            }
        } else if (cp.isSybaseAnywhere()) {
            PreparedStatement st = null;
            ResultSet rs = null;
            try {
                String sql = "";
                // default is a reserved word, so the column is written in square brackets.
                sql = sql + "select parm_id, parm_name, parm_type, parm_mode_in, parm_mode_out, domain_name, sp.width, sp.scale, sysusertype.type_name, sp.parm_id, sp.[default] ";
                sql = sql + "from sysprocparm sp left outer join sysusertype on sp.user_type = sysusertype.type_id, sysprocedure sproc, sysdomain sd, sysusers su ";
                sql = sql + "where sp.proc_id = sproc.proc_id AND sp.domain_id = sd.domain_id AND sproc.creator = su.uid ";
                sql = sql + "AND sproc.proc_name = ? ";
                sql = sql + "AND su.name = ? ";
                // Only rows with parm_type 0 or 4 are read; 4 is treated below as the return
                // value.
                sql = sql + "AND sp.parm_type in (0,4) ";
                sql = sql + "order by sp.parm_id ";
                st = con.prepareStatement(sql);
                st.setString(1, sp._name);
                st.setString(2, sp._schema);
                rs = st.executeQuery();
                // A RETURN_VALUE of type integer is set before the loop, so routines without a
                // parm_type 4 row still report that return; such a row replaces it.
                sp.returnParameter = new ParamInfo("RETURN_VALUE", 0, "integer", "", "", "", false, true, true);
                while (rs.next()) {
                    // Names and type fields pass through SqlStatementUtil.trimNullBytes before
                    // use.
                    String parmName = SqlStatementUtil.trimNullBytes(rs.getString(2));
                    int parmType = rs.getInt(3);
                    String inOut = rs.getString(4);
                    String outFlag = rs.getString(5);
                    String typeName = SqlStatementUtil.trimNullBytes(rs.getString(6));
                    String typeLength = SqlStatementUtil.trimNullBytes(rs.getString(7));
                    String typeScale = SqlStatementUtil.trimNullBytes(rs.getString(8));
                    String typePrecision = "";
                    String udt = SqlStatementUtil.trimNullBytes(rs.getString(9));
                    int parmId = rs.getInt(10);
                    String defaultValue = rs.getString(11);
                    String expression = null;

                    // For DECIMAL and NUMERIC the width is the precision. Example: width 10 and
                    // scale 2 give precision 10, empty length and scale 2.
                    if ((typeName.equalsIgnoreCase("DECIMAL")) || (typeName.equalsIgnoreCase("NUMERIC"))) {
                        typePrecision = typeLength;
                        typeLength = "";
                    }
                    // A user-defined type replaces the type name, the domain name moves to
                    // expression, and all sizes are blanked.
                    if (udt != null) {
                        expression = typeName;
                        typeName = udt;
                        typeLength = "";
                        typeScale = "";
                        typePrecision = "";
                    }
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    if (typeName != null)
                        typeName = typeName.trim();
                    // parm_mode_in of Y sets isInOut and parm_mode_out of Y sets isInOutInOut;
                    // both can hold at once.
                    if (inOut.equals("Y"))
                        isInOut = true;
                    if (outFlag.equals("Y"))
                        isInOutInOut = true;
                    // A parm_type 4 row replaces the preset return value and keeps its parm_id as
                    // ordinal.
                    if (parmType == 4) {
                        sp.returnParameter = new ParamInfo("RETURN_VALUE", parmId, typeName, typeLength, typePrecision, typeScale, isInOut, isInOutInOut, true);
                        sp.returnParameter.collation = defaultValue;
                        sp.returnParameter.expression = expression;
                    } else {
                        ParamInfo cd2 = new ParamInfo(parmName, parmId, typeName, typeLength, typePrecision, typeScale, isInOut, isInOutInOut, false);
                        cd2.collation = defaultValue;
                        cd2.expression = expression;
                        sp.addParameter(cd2);
                    }
                }
            } catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isSybaseIq()) {
            PreparedStatement st = null;
            ResultSet rs = null;
            try {
                String sql = "";

                // The IQ branch repeats the SQL Anywhere query except for the quoting of the
                // default column, brackets or double quotes depending on the version check, and it
                // sets no preset return value.
                if (cp.isSybaseIqVersion(4, ConnectionProfile.VERSION_12_6)) {
                    sql = sql + "select parm_id, parm_name, parm_type, parm_mode_in, parm_mode_out, domain_name, sp.width, sp.scale, sysusertype.type_name, sp.parm_id, sp.[default] ";
                } else {
                    sql = sql + "select parm_id, parm_name, parm_type, parm_mode_in, parm_mode_out, domain_name, sp.width, sp.scale, sysusertype.type_name, sp.parm_id, sp.\"default\" ";
                }

                sql = sql + "from sysprocparm sp left outer join sysusertype on sp.user_type = sysusertype.type_id, sysprocedure sproc, sysdomain sd, sysusers su ";
                sql = sql + "where sp.proc_id = sproc.proc_id AND sp.domain_id = sd.domain_id AND sproc.creator = su.uid ";
                sql = sql + "AND sproc.proc_name = ? ";
                sql = sql + "AND su.name = ? ";
                sql = sql + "AND sp.parm_type in (0,4) ";
                sql = sql + "order by sp.parm_id ";
                st = con.prepareStatement(sql);
                st.setString(1, sp._name);
                st.setString(2, sp._schema);
                rs = st.executeQuery();
                while (rs.next()) {
                    String parmName = SqlStatementUtil.trimNullBytes(rs.getString(2));
                    int parmType = rs.getInt(3);
                    String inOut = rs.getString(4);
                    String outFlag = rs.getString(5);
                    String typeName = SqlStatementUtil.trimNullBytes(rs.getString(6));
                    String typeLength = SqlStatementUtil.trimNullBytes(rs.getString(7));
                    String typeScale = SqlStatementUtil.trimNullBytes(rs.getString(8));
                    String typePrecision = "";
                    String udt = SqlStatementUtil.trimNullBytes(rs.getString(9));
                    int parmId = rs.getInt(10);
                    String defaultValue = rs.getString(11);
                    String expression = null;
                    if ((typeName.equalsIgnoreCase("DECIMAL")) || (typeName.equalsIgnoreCase("NUMERIC"))) {
                        typePrecision = typeLength;
                        typeLength = "";
                    }
                    if (udt != null) {
                        expression = typeName;
                        typeName = udt;
                        typeLength = "";
                        typeScale = "";
                        typePrecision = "";
                    }
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    if (inOut.equals("Y"))
                        isInOut = true;
                    if (outFlag.equals("Y"))
                        isInOutInOut = true;
                    if (typeName != null)
                        typeName = typeName.trim();

                    // Only a parm_type 4 row creates a return value here; without one the routine
                    // has none.
                    if (parmType == 4) {
                        sp.returnParameter = new ParamInfo("RETURN_VALUE", parmId, typeName, typeLength, typePrecision, typeScale, isInOut, isInOutInOut, true);
                        sp.returnParameter.expression = expression;
                        sp.returnParameter.collation = defaultValue;
                    } else {
                        ParamInfo cd2 = new ParamInfo(parmName, parmId, typeName, typeLength, typePrecision, typeScale, isInOut, isInOutInOut, false);
                        cd2.expression = expression;
                        cd2.collation = defaultValue;
                        sp.addParameter(cd2);
                    }
                }
            } catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isInformix()) {
            // Informix servers below major version 9 are skipped.
            if (cp.getDatabaseMajorVersion() >= 9) {
                PreparedStatement st = null;
                ResultSet rs = null;
                try {
                    String sql = "";
                    sql = sql + "select owner, procname,isproc, ifx_param_types(procid) param_types, ";
                    sql = sql + "ifx_param_ids(procid), ifx_ret_types(procid) ret_type, ifx_ret_ids(procid) ";
                    // procname is compared in upper case against the upper-cased routine name, and
                    // ifx_param_types must equal argTypes, which picks one overload.
                    sql = sql + "from informix.sysprocedures where UPPER(procname) = ?";
                    sql = sql + " AND ifx_param_types(procid) = ?";
                    st = con.prepareStatement(sql);
                    st.setString(1, sp._name.toUpperCase());
                    st.setString(2, sp.argTypes);
                    cp.useDatabase(con, sp._database);
                    rs = st.executeQuery();

                    while (rs.next()) {
                        String paramTypes = rs.getString(4);
                        String retType = rs.getString(6);
                        String pLen = "";
                        String pScale = "";
                        String pPrecision = "";
                        // A non-blank return type list becomes RETURN_VALUE at ordinal 1, built
                        // with the flags true, false, false.
                        if ((retType != null) && (retType.trim().length() > 0)) {
                            sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 1, retType, pLen, pPrecision, pScale, true, false, false));
                        }
                        // Parameters are labelled $1, $2 and so on from the comma-separated type
                        // list. Example: integer,char gives $1 integer and $2 char, both input
                        // only with empty sizes.
                        StringTokenizer st1 = new StringTokenizer(paramTypes, ",");
                        int paramNum = 0;

                        while (st1.hasMoreTokens()) {
                            paramNum++;
                            String parmName = "$" + paramNum;
                            ParamInfo cd2 = new ParamInfo(parmName, paramNum, st1.nextToken(), pLen, pPrecision, pScale, true, false, false);
                            sp.addParameter(cd2);
                        }
                    }
                } catch (SQLException sqle1) {
                    ErrorLog.log(sqle1);
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(st);
                }
            }
        } else if (cp.isTeradata()) {
            PreparedStatement st = null;
            ResultSet rs = null;
            try {
                // Parameters are read as columns of DBC.Columns, with the schema as DatabaseName
                // and the specific name as TableName, in ColumnId order.
                String database = sp._schema;
                String sName = sp.specificName;
                String sql = "SELECT ColumnName, SPParameterType, ColumnType, ColumnUDTName, ColumnLength, DecimalTotalDigits, DecimalFractionalDigits FROM DBC.Columns WHERE DatabaseName = ? AND TableName = ? " +
                        "ORDER BY ColumnId";

                st = con.prepareStatement(sql);
                st.setString(1, database);
                st.setString(2, sName);
                rs = st.executeQuery();
                int counter = 0;
                while (rs.next()) {
                    // The column counter walks the seven selected columns in order, so it must
                    // stay in step with the select list.
                    int col = 1;
                    String colName = rs.getString(col++).trim();
                    String direction = rs.getString(col++).trim();
                    String colType = rs.getString(col++).trim();
                    String udt = rs.getString(col++);
                    String colLen = rs.getString(col++);
                    String digits = rs.getString(col++);
                    String decDigits = rs.getString(col++);
                    String typeName = udt;
                    boolean isUdt = true;
                    // UT columns keep the UDT name and the UDT flag; other type codes go through
                    // TableColumn2.normalizeTypeCode.
                    if (!colType.equalsIgnoreCase("UT")) {
                        isUdt = false;
                        typeName = TableColumn2.normalizeTypeCode(colType);
                    }

                    boolean isIn = false;
                    boolean isOut = false;
                    boolean isRS = false;
                    if ((direction.equalsIgnoreCase("I")) || (direction.equalsIgnoreCase("B")))
                        isIn = true;
                    if ((direction.equalsIgnoreCase("O")) || (direction.equalsIgnoreCase("B")))
                        isOut = true;
                    if ((direction.equalsIgnoreCase("E")) || (direction.equalsIgnoreCase("C"))) {
                        isRS = true;
                    }
                    // Ordinals count rows from 1; DecimalTotalDigits is passed as precision and
                    // DecimalFractionalDigits as scale.
                    sp.addParameter(new ParamInfo(colName, ++counter, typeName, colLen, digits, decDigits, isIn, isOut, isRS, isUdt));
                }
            } catch (Exception e) {
                // This branch catches Exception, so runtime failures while reading rows are logged
                // the same way as SQL errors.
                ErrorLog.log(e);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isGenericConnection()) {
            ResultSet rs = null;
            String database = sp._database;
            String owner = sp._schema;
            // The <DEFAULT> marker becomes null, which JDBC treats as not filtering on catalog or
            // schema.
            if ((database != null) && (database.equals("<DEFAULT>"))) {
                database = null;
            }
            if ((owner != null) && (owner.equals("<DEFAULT>"))) {
                owner = null;
            }
            try {
                // Asks the driver for every column of the named routine; % matches all column
                // names.
                rs = con.getMetaData().getProcedureColumns(database, owner, sp._name, "%");
            } catch (SQLException sqle) {
                // A failed metadata call leaves rs null and the routine with no parameters,
                // without logging.
                rs = null;
            }
            if (rs != null)
                try
                {
                    while (rs.next()) {
                        String columnName = "";
                        int columnType = 0;
                        String typeName = "";
                        String columnScale = "";
                        String columnPrecision = "";
                        String columnLength = "";
                        boolean out_param = false;
                        boolean in_param = false;
                        boolean return_param = false;
                        columnName = rs.getString(4);
                        // Column 5 holds the JDBC column-type code, compared against the
                        // DatabaseMetaData constants below.
                        columnType = rs.getShort(5);
                        int dataType = rs.getInt(6);
                        typeName = rs.getString(7);
                        columnLength = rs.getString(9);
                        columnScale = rs.getString(10);
                        columnPrecision = rs.getString(8);
                        // In and InOut set the input flag, Out and InOut the output flag; a Return
                        // column sets the third flag but is still added as a parameter.
                        if (columnType == DatabaseMetaData.procedureColumnIn || columnType == DatabaseMetaData.procedureColumnInOut) {
                            in_param = true;
                        }
                        if (columnType == DatabaseMetaData.procedureColumnOut || columnType == DatabaseMetaData.procedureColumnInOut) {
                            out_param = true;
                        }
                        if (columnType == DatabaseMetaData.procedureColumnReturn) {
                            return_param = true;
                        }
                        // All generic entries get ordinal 1, so the driver's row order is the only
                        // ordering.
                        sp.addParameter(new ParamInfo(columnName, 1, typeName, columnLength, columnPrecision, columnScale, in_param, out_param, return_param));
                    }
                }
                catch (SQLException e) {
                    ErrorLog.log(e);
                } finally {
                    GuiUtils.close(rs);
                }
        }
        // The routine passed in is returned, now filled in place.
        return sp;
    }

    public static ArrayList loadParameters(ConnectionProfile cp, Connection con, ArrayList spList, String database) {
        // Same DBA-view rule as the single-routine entry point, applied once for the whole list.
        boolean useDBAViews = false;
        if (cp.isOracleVersion(2, ConnectionProfile.VERSION_10_0_D)) {
            useDBAViews = cp.getPropertyBool("property.usedba", false);
        }
        return loadParameters(cp, con, spList, database, useDBAViews);
    }

    /**
     * Loads parameters for several routines at once, matching rows to routines by key.
     */
    public static ArrayList loadParameters(ConnectionProfile cp, Connection con, ArrayList spList, String database, boolean useDBAViews) {
        // Keys are schema.name.specificName, so a row reaches a routine only when all three parts
        // match exactly. Example: schema S, name P and specific name X give S.P.X.
        HashMap procMap = new HashMap();
        boolean isFunction = false;
        // A null or empty input returns a new empty list, not the argument.
        if ((spList == null) || (spList.size() == 0))
            return new ArrayList();
        for (int ii = 0; ii < spList.size(); ii++) {
            StoredProcedure sp = (StoredProcedure) spList.get(ii);
            sp.clearParameters();
            procMap.put(sp._schema + "." + sp._name + "." + sp.specificName, sp);
            // One function anywhere in the list sets the flag for all, so the whole list is read
            // with the function query shape.
            if ((sp instanceof FunctionDefinition)) {
                isFunction = true;
            }
        }
        // Bulk DB2 loading reads every routine in the catalog without a filter and discards rows
        // whose key is not in the map.
        if (cp.isDb2Luw()) {
            Statement st = null;
            ResultSet rs = null;
            try {
                st = con.createStatement();
                String sql = "";
                if (isFunction == true) {
                    sql = sql + "SELECT FP.FUNCSCHEMA, FP.FUNCNAME, FP.SPECIFICNAME, PARMNAME, ";
                    sql = sql + "TYPENAME, TYPESCHEMA, ORDINAL, LENGTH, SCALE, 'IN' AS PARM_MODE, ROWTYPE, FU.PARM_COUNT ";
                    sql = sql + "FROM SYSCAT.FUNCPARMS FP, SYSCAT.FUNCTIONS FU ";
                    sql = sql + "WHERE FP.FUNCSCHEMA = FU.FUNCSCHEMA AND FP.FUNCNAME = FU.FUNCNAME AND FP.SPECIFICNAME = FU.SPECIFICNAME ";
                } else {
                    sql = sql + "SELECT PP.PROCSCHEMA, PP.PROCNAME, PP.SPECIFICNAME, PP.PARMNAME, ";
                    sql = sql + "PP.TYPENAME, PP.TYPESCHEMA, PP.ORDINAL, PP.LENGTH, PP.SCALE, PP.PARM_MODE, 'P' AS ROWTYPE, PR.PARM_COUNT ";
                    sql = sql + "FROM SYSCAT.PROCPARMS PP, SYSCAT.PROCEDURES PR ";
                    sql = sql + "WHERE PP.PROCSCHEMA = PR.PROCSCHEMA AND PP.PROCNAME = PR.PROCNAME AND PP.SPECIFICNAME = PR.SPECIFICNAME ";
                }
                // The query has no placeholders, so it runs on a plain Statement.
                rs = st.executeQuery(sql);
                while (rs.next()) {
                    String ProcSchem = rs.getString(1);
                    String procName = rs.getString(2);
                    String specName = rs.getString(3);
                    String parmName = rs.getString(4);
                    String typeName = rs.getString(5);
                    int ord = rs.getInt(7);
                    String parmLen = rs.getString(8);
                    String parmScale = rs.getString(9);
                    String parmMode = rs.getString(10);
                    String rowType = rs.getString(11);
                    String parmPrecision = parmLen;
                    rs.getString(12);
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    if (parmMode.equals("IN")) {
                        isInOut = true;
                    } else if (parmMode.equals("OUT")) {
                        isInOutInOut = true;
                    } else if (parmMode.equals("INOUT")) {
                        isInOutInOut = true;
                        isInOut = true;
                    }
                    // The schema column is trimmed before the key is built, while name and
                    // specific name are used as returned.
                    StoredProcedure sp = (StoredProcedure) procMap.get(ProcSchem.trim() + "." + procName + "." + specName);
                    if (sp != null)
                        if (rowType.equals("P")) {
                            ParamInfo cd2 = new ParamInfo(parmName, ord, typeName, parmLen, parmPrecision, parmScale, isInOut, isInOutInOut, false);
                            sp.addParameter(cd2);
                        } else if (sp.returnParameter == null) {
                            sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 0, typeName, parmLen, parmPrecision, parmScale, false, false, true));
                        } else {
                            sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 0, "TABLE", "", "", "", false, false, true));
                        }
                }
            }
            catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isSqlServer()) {
            Statement st = null;
            ResultSet rs = null;
            try {
                st = con.createStatement();
                // Called without arguments, the system procedure lists columns for all routines of
                // the database that useDatabase selects first.
                String sql = "exec sp_sproc_columns";

                cp.useDatabase(con, database);
                rs = st.executeQuery(sql);
                while (rs.next()) {
                    String procName = rs.getString(2);
                    String owner = rs.getString(3);
                    // The last two characters of column 3 are dropped before it takes part in the
                    // key.
                    if (owner != null)
                        owner = owner.substring(0, owner.length() - 2);
                    String parmName = rs.getString(4);
                    int columnType = rs.getInt(5);
                    String typeName = rs.getString(7);
                    String parmLen = "";
                    String parmScale = "";
                    String parmPrec = "";
                    int ord = rs.getInt(18);
                    boolean isInOut = false;
                    boolean isInOutInOut = false;
                    // In this bulk path code 1 sets only isInOut, and codes 2 and 4 set only
                    // isInOutInOut.
                    if (columnType == 1)
                        isInOut = true;
                    else if (columnType == 2)
                        isInOutInOut = true;
                    else if (columnType == 4)
                        isInOutInOut = true;
                    // The key puts column 2, then the shortened column 3, then an empty third
                    // part, so only map entries stored with an empty specific name can match.
                    StoredProcedure sp = (StoredProcedure) procMap.get(procName + "." + owner + "." + "");
                    if (sp != null) {
                        // Return rows are kept only when the list contained a function; sizes stay
                        // empty in this path.
                        if ((columnType == 5) || (columnType == 3)) {
                            if (isFunction == true) {
                                sp.returnParameter = new ParamInfo(parmName, ord, typeName, parmLen, parmPrec, parmScale, false, false, true);
                            }
                        } else {
                            ParamInfo cd2 = new ParamInfo(parmName, ord, typeName, parmLen, parmPrec, parmScale, isInOut, isInOutInOut, false);
                            sp.addParameter(cd2);
                        }
                    }
                }
            } catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        } else if (cp.isMySql()) {
            // MySQL parameters are not loaded in bulk.
        }
        else
        {
            StoredProcedure sp;
            if (cp.isOracle())
            {
                String oracleDictionary = "";
                if (useDBAViews == true)
                    oracleDictionary = "DBA";
                else {
                    oracleDictionary = "ALL";
                }
                PreparedStatement st = null;
                ResultSet rs = null;
                String filter = "";
                ArrayList<String> filterValues = new ArrayList<String>();
                for (int ii = 0; ii < spList.size(); ii++) {
                    sp = (StoredProcedure) spList.get(ii);
                    // Each routine is cleared again and also stored under schema.name.overload,
                    // with an empty overload when none is set, alongside its earlier key.
                    sp.clearParameters();
                    String uniqueKey = "";
                    if ((sp.overload == null) || (sp.overload.length() <= 0)) {
                        uniqueKey = "";
                    } else {
                        uniqueKey = sp.overload;
                    }
                    procMap.put(sp._schema + "." + sp._name + "." + uniqueKey, sp);
                    // Each routine adds a parenthesised clause joined by OR, and each bound value
                    // is queued in filterValues in the order of its placeholder. Example: a plain
                    // routine then a packaged overloaded one give (OWNER = ? AND OBJECT_NAME = ?
                    // AND PACKAGE_NAME IS NULL AND OVERLOAD IS NULL ) OR (OWNER = ? AND
                    // OBJECT_NAME = ? AND PACKAGE_NAME = ? AND OVERLOAD = ? ) with six binds.
                    if (filter.length() > 0)
                        filter = filter + " OR ";
                    filter = filter + "(";
                    filter = filter + "OWNER = ?";
                    filterValues.add(sp._schema);
                    filter = filter + " AND ";
                    filter = filter + "OBJECT_NAME = ? ";
                    filterValues.add(sp._name);
                    if (sp.packageName != null) {
                        filter = filter + "AND PACKAGE_NAME = ? ";
                        filterValues.add(sp.packageName);
                    } else {
                        filter = filter + "AND PACKAGE_NAME IS NULL ";
                    }
                    if ((sp.overload == null) || (sp.overload.length() <= 0))
                        filter = filter + "AND OVERLOAD IS NULL ";
                    else {
                        filter = filter + "AND OVERLOAD = ? ";
                        filterValues.add(sp.overload);
                    }
                    filter = filter + ")";
                }

                try {
                    // OVERLOAD is selected as column 16 so each row can be routed back to its
                    // routine.
                    String sql = "select object_name, argument_name, data_type, in_out, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, SEQUENCE, owner, OBJECT_NAME, position, type_name, type_subname, pls_type, default_value, OVERLOAD ";
                    sql = sql + "from " + oracleDictionary + "_arguments ";
                    sql = sql + "WHERE data_level = 0 AND DATA_TYPE IS NOT NULL ";
                    if (filter.length() > 0)
                        sql = sql + "AND (" + filter + ") ";
                    sql = sql + "order by sequence";
                    st = con.prepareStatement(sql);
                    // Values are bound 1-based in the order they were queued.
                    for (int jj = 0; jj < filterValues.size(); jj++) {
                        st.setString(jj + 1, filterValues.get(jj));
                    }
                    rs = st.executeQuery();

                    while (rs.next()) {
                        String parmName = rs.getString(2);
                        String direction = rs.getString(4);
                        String parmLength = rs.getString(5);
                        String parmPrec = rs.getString(6);
                        String parmScale = rs.getString(7);
                        int ord = rs.getInt(8);
                        String owner = rs.getString(9);
                        String objName = rs.getString(10);
                        String position = rs.getString(11);
                        String typeName = rs.getString(12);
                        String typeSubname = rs.getString(13);
                        String plsType = rs.getString(14);
                        String defaultValue = rs.getString(15);
                        String overload = rs.getString(16);
                        // A null overload becomes empty to match the keys stored for routines
                        // without one.
                        if (overload == null) {
                            overload = "";
                        }

                        String dataType = "";
                        int tempOvr = 0;
                        boolean isOracleType = false;
                        if (typeName != null) {
                            dataType = owner + "." + typeName;
                            if (typeSubname != null) {
                                dataType = dataType + "." + typeSubname;
                            }
                            isOracleType = true;
                        } else if (plsType != null) {
                            dataType = plsType;
                        } else {
                            dataType = rs.getString(3);
                        }
                        if ((dataType != null) && (dataType.equals("REF CURSOR"))) {
                            dataType = "REFCURSOR";
                        }
                        boolean isInOut = false;
                        boolean isInOutInOut = false;
                        boolean isRS = false;
                        if (direction.equals("IN"))
                            isInOut = true;
                        if (direction.equals("OUT"))
                            isInOutInOut = true;
                        if (direction.equals("IN/OUT")) {
                            isInOut = true;
                            isInOutInOut = true;
                        }
                        // The row is routed by owner, object name and overload; the package name
                        // is not part of the key.
                        sp = (StoredProcedure) procMap.get(owner + "." + objName + "." + overload);
                        if (sp != null)
                            if (parmName == null) {
                                sp.returnParameter = new ParamInfo("RETURN_VALUE", ord, dataType, parmLength, parmPrec, parmScale, isInOut, isInOutInOut, true);
                                sp.returnParameter.collation = defaultValue;
                            } else {
                                ParamInfo cd2 = new ParamInfo(parmName, ord, dataType, parmLength, parmPrec, parmScale, isInOut, isInOutInOut, isRS);
                                cd2.collation = defaultValue;
                                sp.addParameter(cd2);
                            }
                    }
                    // Returning from inside try still runs the finally block that closes the
                    // statement.
                    return spList;
                } catch (SQLException sqle1) {
                    ErrorLog.log(sqle1);
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(st);
                }
            } else if (cp.isPostgres()) {
                Statement st = null;
                ResultSet rs = null;
                try {
                    st = con.createStatement();
                    String argNamesColumn = "";
                    // Only the argument-names column varies by version; other servers get an empty
                    // literal so column 8 exists in every shape.
                    if (cp.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D))
                        argNamesColumn = argNamesColumn + ", proargnames ";
                    else if (cp.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
                        argNamesColumn = argNamesColumn + ", '' as proargnames ";
                    else {
                        argNamesColumn = argNamesColumn + ", '' as proargnames ";
                    }
                    String sql = "";
                    sql = sql + "SELECT NULL AS nspname,p.proname,p.prorettype,p.proargtypes, t.typtype,t.typrelid, typname ";
                    sql = sql + argNamesColumn;
                    sql = sql + "FROM pg_proc p,pg_type t ";
                    sql = sql + "WHERE p.prorettype=t.oid ";
                    // No filter on name or schema: every function is read and matched through the
                    // map.
                    sql = sql + "ORDER BY p.proname ";
                    rs = st.executeQuery(sql);
                    String argTypes = "";
                    String argNames = "";
                    HashMap procArgNames = new HashMap();
                    String parmLen = "";
                    String parmScale = "";
                    String parmPrecision = "";
                    String parmType = "";
                    while (rs.next()) {
                        String parmSchema = rs.getString(1);
                        String routine = rs.getString(2);
                        rs.getString(3);
                        argTypes = rs.getString(4);
                        parmType = rs.getString(7);
                        argNames = rs.getString(8);
                        // nspname is selected as NULL, so string concatenation makes the key start
                        // with the text null, followed by the name and an empty third part; only
                        // map entries stored under that exact text match. With several overloads
                        // of one name, the last row read wins.
                        sp = (StoredProcedure) procMap.get(parmSchema + "." + routine + "." + "");
                        if (sp != null) {
                            sp.argTypes = argTypes;
                            // Names are kept per routine object for the second pass, and the
                            // return value is typed with the return type's typname.
                            procArgNames.put(sp, argNames);
                            sp.setReturnParameter(new ParamInfo("RETURN_VALUE", 1, parmType, parmLen, parmPrecision, parmScale, false, false, true));
                        }
                    }
                    rs.close();
                    String sql1;
                    // Every routine in the map is visited, including entries no row matched; its
                    // stored argTypes is read and then emptied.
                    for (StoredProcedure proc : (Collection<StoredProcedure>) procMap.values()) {
                        argTypes = proc.argTypes;
                        proc.argTypes = "";
                        argNames = (String) procArgNames.get(proc);
                        int paramNum = 0;

                        HashMap argNameMap = new HashMap();
                        if ((argNames != null) && (argNames.length() > 0)) {
                            argNames = argNames.trim();
                            if (argNames.startsWith("{"))
                                argNames = argNames.substring(1);
                            if (argNames.endsWith("}")) {
                                argNames = argNames.substring(0, argNames.length() - 1);
                            }
                            int counter = 0;
                            StringTokenizer pStack = new StringTokenizer(argNames, ",");
                            while (pStack.hasMoreTokens()) {
                                String tmp = pStack.nextToken();
                                if ((tmp != null) && (tmp.length() > 0)) {
                                    counter++;
                                    argNameMap.put(String.valueOf(counter), tmp);
                                }

                            }

                        }

                        sql1 = "";
                        // The default tokenizer splits on whitespace, matching the space-separated
                        // proargtypes text.
                        StringTokenizer st1 = new StringTokenizer(argTypes);
                        while (st1.hasMoreTokens()) {
                            String oid1 = st1.nextToken();
                            if ((oid1 != null) && (oid1.length() > 0)) {
                                paramNum++;
                                if (paramNum > 1)
                                    sql1 += " UNION ";
                                else
                                    sql1 += "(";
                                // Same labelling rule as the single-routine path: names from
                                // proargnames by position, otherwise $n.
                                String parmName = (String) argNameMap.get(String.valueOf(paramNum));
                                if (parmName == null)
                                    sql1 += "SELECT '$" + paramNum + "' as paramName, " + paramNum + " as paramIndex , typname as paramType FROM pg_type WHERE oid = " + oid1;
                                else {
                                    sql1 += "SELECT '" + parmName + "' as paramName, " + paramNum + " as paramIndex , typname as paramType FROM pg_type WHERE oid = " + oid1;
                                }
                            }
                        }
                        if (paramNum > 0) {
                            sql1 += ") order by paramIndex";
                        }
                        // A routine without argument tokens is skipped before any query runs.
                        if ((sql1 == null) || (sql1.length() <= 0))
                            continue;
                        rs = st.executeQuery(sql1);
                        while (rs.next()) {
                            String parmName = rs.getString(1);
                            int index = rs.getInt(2);
                            parmType = rs.getString(3);
                            if (proc != null) {
                                // Modes are not read in bulk, so every PostgreSQL parameter here
                                // is input only, with empty sizes.
                                ParamInfo cd2 = new ParamInfo(parmName, index, parmType, parmLen, parmPrecision, parmScale, true, false, false);
                                proc.addParameter(cd2);
                            }
                        }

                    }

                    return spList;
                } catch (SQLException sqle1) {
                    ErrorLog.log(sqle1);
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(st);
                }
            }
            else if (cp.isSybaseAse()) {
                Statement st = null;
                ResultSet rs = null;
                try {
                    st = con.createStatement();
                    String sql = "";
                    // Functions use a syscolumns query whose columns 2 and 3 are NULL literals;
                    // procedures use the system procedure, which lists all routines.
                    if (isFunction) {
                        sql = sql + "select NULL as col1, NULL as col2, NULL as col3, c.name as column_name, 0 as column_type, NULL as col6, ";
                        sql = sql + "t.name as type_name, c.length as length, c.scale as scale, c.prec as precision, NULL as column_def ";
                        sql = sql + "from syscolumns c join systypes t on c.usertype = t.usertype ";
                        sql = sql + "order by colid ";
                    } else {
                        sql = sql + "exec sp_sproc_columns";
                    }
                    cp.useDatabase(con, database);
                    rs = st.executeQuery(sql);
                    while (rs.next()) {
                        String procName = rs.getString(2);
                        String owner = rs.getString(3);
                        // As in the SQL Server bulk path, the last two characters of column 3 are
                        // dropped and the key ends with an empty third part.
                        if (owner != null)
                            owner = owner.substring(0, owner.length() - 2);
                        String parmName = rs.getString(4);
                        int columnType = rs.getInt(5);
                        String typeName = rs.getString(7);
                        String parmLen = "";
                        String parmScale = "";
                        String parmPrec = "";
                        boolean isInOut = true;
                        boolean isInOutInOut = false;
                        StoredProcedure sp2 = (StoredProcedure) procMap.get(procName + "." + owner + "." + "");
                        // Rows with column type 5 or 3 are skipped; every added entry gets ordinal
                        // 1, empty sizes and input only.
                        if (sp2 != null)
                            if ((columnType != 5) && (columnType != 3)) {
                                ParamInfo cd2 = new ParamInfo(parmName, 1, typeName, parmLen, parmPrec, parmScale, isInOut, isInOutInOut, false);
                                sp2.addParameter(cd2);
                            }
                    }
                }
                catch (SQLException sqle1) {
                    ErrorLog.log(sqle1);
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(st);
                }
            }
            else if (cp.isSybaseAnywhere())
            {
                Statement st = null;
                ResultSet rs = null;
                try {
                    st = con.createStatement();
                    String sql = "";
                    // No parm_type filter is applied and sizes are not selected, so entries carry
                    // only name, domain type and mode flags.
                    sql = sql + "select parm_id, parm_name, parm_type, parm_mode_in, parm_mode_out, domain_name, su.name, sproc.proc_name ";
                    sql = sql + "from sysprocparm sp, sysprocedure sproc, sysdomain sd, sysusers su ";
                    sql = sql + "where sp.proc_id = sproc.proc_id AND sp.domain_id = sd.domain_id AND sproc.creator = su.uid ";
                    rs = st.executeQuery(sql);

                    while (rs.next()) {
                        String parmName = SqlStatementUtil.trimNullBytes(rs.getString(2));
                        String inOut = rs.getString(4);
                        String outFlag = rs.getString(5);
                        String typeName = SqlStatementUtil.trimNullBytes(rs.getString(6));
                        String typeLength = "";
                        String typeScale = "";
                        String typePrecision = "";
                        String owner = rs.getString(7);
                        String procName = rs.getString(8);
                        boolean isInOut = false;
                        boolean isInOutInOut = false;
                        if (inOut.equals("Y"))
                            isInOut = true;
                        if (outFlag.equals("Y"))
                            isInOutInOut = true;
                        // Rows route by creator name, procedure name and an empty third part; all
                        // entries get ordinal 1.
                        StoredProcedure sp2 = (StoredProcedure) procMap.get(owner + "." + procName + "." + "");
                        if (sp2 != null) {
                            ParamInfo cd2 = new ParamInfo(parmName, 1, typeName, typeLength, typePrecision, typeScale, isInOut, isInOutInOut, false);
                            sp2.addParameter(cd2);
                        }
                    }
                } catch (SQLException sqle1) {
                    ErrorLog.log(sqle1);
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(st);
                }
            }
            else if (cp.isSybaseIq())
            {
                Statement st = null;
                ResultSet rs = null;
                try {
                    st = con.createStatement();
                    String sql = "";
                    // Same query and routing as the SQL Anywhere bulk path.
                    sql = sql + "select parm_id, parm_name, parm_type, parm_mode_in, parm_mode_out, domain_name, su.name, sproc.proc_name ";
                    sql = sql + "from sysprocparm sp, sysprocedure sproc, sysdomain sd, sysusers su ";
                    sql = sql + "where sp.proc_id = sproc.proc_id AND sp.domain_id = sd.domain_id AND sproc.creator = su.uid ";
                    rs = st.executeQuery(sql);

                    while (rs.next()) {
                        String parmName = SqlStatementUtil.trimNullBytes(rs.getString(2));
                        String inOut = rs.getString(4);
                        String outFlag = rs.getString(5);
                        String typeName = SqlStatementUtil.trimNullBytes(rs.getString(6));
                        String typeLength = "";
                        String typeScale = "";
                        String typePrecision = "";
                        String owner = rs.getString(7);
                        String procName = rs.getString(8);
                        boolean isInOut = false;
                        boolean isInOutInOut = false;
                        if (inOut.equals("Y"))
                            isInOut = true;
                        if (outFlag.equals("Y"))
                            isInOutInOut = true;
                        StoredProcedure sp2 = (StoredProcedure) procMap.get(owner + "." + procName + "." + "");
                        if (sp2 != null) {
                            ParamInfo cd2 = new ParamInfo(parmName, 1, typeName, typeLength, typePrecision, typeScale, isInOut, isInOutInOut, false);
                            sp2.addParameter(cd2);
                        }
                    }
                } catch (SQLException sqle1) {
                    ErrorLog.log(sqle1);
                } finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(st);
                }
            }
            else if (cp.isInformix())
            {
                cp.getDatabaseMajorVersion();
                // Bulk Informix loading is gated by its own version check rather than the
                // major-version test used for a single routine.
                if (cp.isInformixVersion(4, ConnectionProfile.VERSION_9_30)) {
                    Statement st = null;
                    ResultSet rs = null;
                    try {
                        st = con.createStatement();
                        String sql = "";
                        sql = sql + "select owner, procname,isproc, ifx_param_types(procid) param_types, ";
                        sql = sql + "ifx_param_ids(procid), ifx_ret_types(procid) ret_type, ifx_ret_ids(procid) ";
                        sql = sql + "from informix.sysprocedures ";
                        // useDatabase is called with the database argument before the catalog
                        // query runs.
                        cp.useDatabase(con, database);
                        rs = st.executeQuery(sql);
                        while (rs.next()) {
                            String owner = rs.getString(1).trim();
                            String procName = rs.getString(2).trim();
                            String paramTypes = rs.getString(4);
                            String retType = rs.getString(6);
                            String pLen = "";
                            String pScale = "";
                            String pPrecision = "";
                            // The third key part is procedure name, a dash and the parameter type
                            // list. Example: owner o, name p and types integer,char give
                            // o.p.p-integer,char.
                            String specificName = procName + "-" + paramTypes;
                            StoredProcedure sp2 = (StoredProcedure) procMap.get(owner + "." + procName + "." + specificName);
                            if (sp2 != null) {
                                // Return and parameter entries are built as in the single-routine
                                // Informix path.
                                if ((retType != null) && (retType.trim().length() > 0)) {
                                    sp2.setReturnParameter(new ParamInfo("RETURN_VALUE", 1, retType, pLen, pPrecision, pScale, true, false, false));
                                }
                                StringTokenizer st1 = new StringTokenizer(paramTypes, ",");
                                int paramNum = 0;

                                while (st1.hasMoreTokens()) {
                                    paramNum++;
                                    String parmName = "$" + paramNum;
                                    ParamInfo cd2 = new ParamInfo(parmName, paramNum, st1.nextToken(), pLen, pPrecision, pScale, true, false, false);
                                    sp2.addParameter(cd2);
                                }
                            }
                        }
                    }
                    catch (SQLException sqle1) {
                        ErrorLog.log(sqle1);
                    } finally {
                        GuiUtils.close(rs);
                        GuiUtils.close(st);
                    }
                }
            }
            else if (cp.isGenericConnection()) {
                ResultSet rs = null;
                String cat = "";
                String schema = "";
                String procName = "";
                // These checks do not change the values used below.
                if (database.equals("<DEFAULT>")) {
                }
                if (cat.equals("<DEFAULT>")) {
                }
                try {
                    con.getMetaData();
                } catch (SQLException sqle) {
                    rs = null;
                }
                if (rs != null)
                    try
                    {
                        while (rs.next()) {
                            String columnName = "";
                            String columnScale = "";
                            String columnPrecision = "";
                            String columnLength = "";
                            columnName = rs.getString(1);
                            String typeName1 = rs.getString(2);

                            rs.getString(4);
                            StoredProcedure sp2 = (StoredProcedure) procMap.get(schema + "." + procName + "." + "");
                            if (sp2 != null) {
                                ParamInfo cd2 = new ParamInfo(columnName, 1, typeName1, columnLength, columnPrecision, columnScale, true, false, false);
                                sp2.addParameter(cd2);
                            }
                        }
                    }
                    catch (SQLException sqle1) {
                        ErrorLog.log(sqle1);
                    } finally {
                        GuiUtils.close(rs);
                    }
            }
        }
        // The same list instance is returned; dialects with no bulk query leave its routines
        // cleared but otherwise unchanged.
        return spList;
    }

    /**
     * Fills a routine's parameters with JobArgument entries read from the Oracle scheduler program
     * argument view.
     */
    public static RoutineInfo loadSchedulerArguments(ConnectionProfile cp, Connection con, String catalogName, String schemaName, RoutineInfo proc) {
        ArrayList parameters = new ArrayList();
        HashMap procMap = new HashMap();
        // On any other connection or version the query is skipped and the routine receives an
        // empty list.
        if (cp.isOracleVersion(4, ConnectionProfile.VERSION_10_0_D)) {
            PreparedStatement st = null;
            ResultSet rs = null;
            try {
                // Rows for the routine's schema and name come back ordered by argument position,
                // so the list is in position order.
                String sql = "select owner, program_name, argument_name, argument_position, argument_type, default_value from ALL_SCHEDULER_PROGRAM_ARGS ";
                sql = sql + "where owner = ? ";
                sql = sql + "and program_name = ? ";
                sql = sql + "order by argument_position ";
                st = con.prepareStatement(sql);
                st.setString(1, proc.schema);
                st.setString(2, proc._name);
                rs = st.executeQuery();

                while (rs.next()) {
                    String owner = rs.getString(1);
                    String programName = rs.getString(2);
                    String argName = rs.getString(3);
                    int argPosition = rs.getInt(4);
                    String argType = rs.getString(5);
                    String defaultValue = rs.getString(6);
                    // Each row becomes one JobArgument carrying owner, program name, argument
                    // name, position, type and default value.
                    parameters.add(new JobArgument(owner, programName, argName, argPosition, argType, defaultValue));
                }
            }
            catch (SQLException sqle1) {
                ErrorLog.log(sqle1);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(st);
            }
        }
        // The routine's parameters are replaced by the new list in every case, so a failed query
        // leaves only the rows read before the error.
        proc.parameters = parameters;
        return proc;
    }
}
