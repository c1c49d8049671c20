/*
 * Folder node that lists a routine's parameters. The constructor parses the parameter text once
 * into ordered input names and a name-to-type map, plus an optional return value. getQuery turns
 * those lists into a UNION of constant SELECTs, so the shared folder loading path yields one row
 * per parameter, and mapRow labels each row as "name (type)". createTableModel works directly from
 * the parsed lists and splits length, precision and scale out of each type.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ParamInfo;
import app.ui.ConnectionProfile;
import app.ui.DerbyParametersTableModel;

public class DerbyParametersNode extends SchemaFolderList {
    private String _database = null;
    private String routineName = null;
    private String schemaName3 = null;
    /**
     * When 0, parameters written without IN, OUT or INOUT are treated as inputs in the table
     * model; other values leave them neither input nor output.
     */
    private int callMode;
    /**
     * Input names keep any mode keyword, e.g. "IN QTY", and serve as keys into inputParamTypes;
     * list order sets each parameter's position.
     */
    private ArrayList<String> inputParamNames = new ArrayList<String>();
    private ArrayList<String> outputParamNames = new ArrayList<String>();
    private HashMap<String, String> inputParamTypes = new HashMap<String, String>();
    private HashMap<String, String> outputParamTypes = new HashMap<String, String>();

    public DerbyParametersNode(final ConnectionProfile profile, final Connection conn, String database, final String routine, final String schema, String params,
            String returnType, int callMode) {
        super(SchemaStrings.parameters,
                "TREE_CONN_CLOSEDFOLDER",
                "TREE_CONN_OPENFOLDER",
                profile,
                conn,
                profile.getDatabase());
        this._database = database;
        this.routineName = routine;
        this.schemaName3 = schema;
        this.callMode = callMode;
        // With null params every list stays empty and the return type is ignored too, since it is
        // recorded only inside this branch.
        if (params != null) {
            String identifierPattern = "\\w+";
            // A type is one word with an optional parenthesised list of digits and commas, e.g.
            // DECIMAL(10,2); group 1 of paramPattern is the mode, name and type without the
            // surrounding spaces and comma.
            String typePattern = identifierPattern + "(\\((\\d+,?)*\\))?";
            String paramPattern = "\\s*(((INOUT|IN|OUT)\\s+)?" + identifierPattern + "\\s+" + typePattern + ")\\s*,?\\s*";

            Pattern paramRegex = Pattern.compile(paramPattern);
            Matcher paramMatcher = paramRegex.matcher(params);

            // find() steps through successive parameters: "IN QTY INTEGER, P2 DECIMAL(10,2)"
            // yields "IN QTY INTEGER" then "P2 DECIMAL(10,2)", and splitting at the last space
            // gives name "IN QTY" and type INTEGER.
            while (paramMatcher.find()) {
                String s = paramMatcher.group(1);
                String type = "";
                s = s.trim();
                int p1 = s.lastIndexOf(' ');
                String name = "";
                // A piece with no space character, such as one separated only by a tab, is
                // skipped.
                if (p1 > 0) {
                    type = s.substring(p1 + 1);
                    name = s.substring(0, p1);
                    type = type.trim();
                    name = name.trim();
                    inputParamNames.add(name);
                    inputParamTypes.put(name, type);
                }
            }

            if ((returnType != null) && (returnType.length() > 0)) {
                String name = "RETURN VALUE";
                outputParamNames.add(name);
                outputParamTypes.put(name, returnType);
            }
        }
    }

    @Override
    public String toString() {
        return SchemaStrings.parameters;
    }

    @Override
    public String getQuery() {
        String query = "";
        String name = "";
        // Each parameter becomes a constant SELECT of name, type and 1-based position over
        // sys.sysaliases, joined by UNION, so the inherited query-and-mapRow path can load them as
        // rows.
        for (Iterator iter = inputParamNames.iterator(); iter.hasNext();) {
            if (query.length() > 0)
                query += ("\n" + "UNION" + "\n");

            name = (String) iter.next();
            query += "SELECT '" + name + "' AS NAME, '" + inputParamTypes.get(name) + "' AS TYPE, " + (inputParamNames.indexOf(name) + 1) + " AS POSITION ";
            query += " from sys.sysaliases ";
        }

        for (Iterator iter = outputParamNames.iterator(); iter.hasNext();) {
            if (query.length() > 0)
                query += ("\n" + "UNION" + "\n");

            name = (String) iter.next();
            // Return values get POSITION 0, so ORDER BY POSITION puts them before the first
            // parameter.
            query += "SELECT '" + name + "' AS NAME, '" + outputParamTypes.get(name) + "' AS TYPE, " + "0  AS POSITION ";
            query += " from sys.sysaliases ";
        }
        // With no parameters the query stays an empty string.
        if (query.length() > 0)
            query += " ORDER BY POSITION";
        return query;
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String label = null;
        String paramName = "";
        String paramType = "";
        int paramPosition = 0;
        try {
            paramName = (String) rs.getObject(1);
            paramType = (String) rs.getObject(2);

            paramName = paramName.trim();
            paramType = paramType.trim();

            if (paramName == null) {
                paramName = "RETURN_VALUE";
            }
            label = paramName + " (" + paramType + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (label == null) {
            return null;
        }

        return new DerbyParameterNode(connProps, label);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList params = new ArrayList();

        // Return values go first, with position 0 and the final flag true, while parameters below
        // pass false.
        int nReturnValues = this.outputParamNames.size();
        for (int i = 0; i < nReturnValues; i++) {
            String name = outputParamNames.get(i);
            String type = outputParamTypes.get(name);
            String len = "";
            String numPrec = "";
            String numScale = "";
            // A type like DECIMAL(10,2) gives precision 10, scale 2 and type DECIMAL; VARCHAR(20)
            // gives length 20; a comma list with fewer than two numbers sets neither.
            if (type.contains("(") && type.endsWith(")")) {
                int p1 = type.indexOf("(");
                int p2 = type.lastIndexOf(")");
                if (p2 > p1) {
                    String paren = type.substring(p1 + 1, p2);
                    if (type.contains(",")) {
                        String[] nums = paren.split(",\\s*");
                        if (nums.length >= 2) {
                            numPrec = nums[0];
                            numScale = nums[1];
                        }
                    } else
                        len = paren;
                    type = type.substring(0, p1);
                }
            }
            ParamInfo colDef = new ParamInfo(name.trim(), 0, type.trim(), len, numPrec, numScale, false, false, true);
            params.add(colDef);
        }

        int nParams = this.inputParamNames.size();
        for (int i = 0; i < nParams; i++) {
            String name = inputParamNames.get(i);
            String type = inputParamTypes.get(name);
            String len = "";
            String numPrec = "";
            String numScale = "";
            boolean isInput = false;
            boolean isOutput = false;

            // A mode prefix is stripped and sets the flags: "IN QTY" becomes QTY as input and
            // "INOUT QTY" becomes QTY as both; INOUT does not hit the IN check because its third
            // character is O, not a space.
            if (name.toUpperCase().startsWith("IN ")) {
                name = name.substring(3);
                isInput = true;
            } else if (name.toUpperCase().startsWith("OUT ")) {
                name = name.substring(4);
                isOutput = true;
            } else if (name.toUpperCase().startsWith("INOUT ")) {
                name = name.substring(6);
                isInput = true;
                isOutput = true;
            } else if (callMode == 0)
                isInput = true;

            // Same length, precision and scale split as for the return values.
            if (type.contains("(") && type.endsWith(")")) {
                int p1 = type.indexOf("(");
                int p2 = type.lastIndexOf(")");
                if (p2 > p1) {
                    String paren = type.substring(p1 + 1, p2);
                    if (type.contains(",")) {
                        String[] nums = paren.split(",\\s*");
                        if (nums.length >= 2) {
                            numPrec = nums[0];
                            numScale = nums[1];
                        }
                    } else
                        len = paren;
                    type = type.substring(0, p1);
                }
            }
            // Parameters are numbered from 1 in parse order.
            ParamInfo colDef = new ParamInfo(name.trim(), i + 1, type.trim(), len, numPrec, numScale, isInput, isOutput, false);
            params.add(colDef);
        }

        DerbyParametersTableModel model = new DerbyParametersTableModel(params);
        return model;
    }
}
