/*
 * Runs the real Oracle node, finder and script classes without a database, over a chain of JDK
 * dynamic proxies. The connection proxy hands out a statement proxy. Its executeQuery logs the SQL
 * into sent and returns a result set proxy that walks whatever rows holds at that moment. Each
 * test sets rows before the call that must read them, and clears sent just before the call it
 * inspects, so sent.get(0) is that call's first query. The asserts check both the WHERE text of
 * that query and the object built from the canned row.
 */
package com.torsalor.datastudio.schematree.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.FunctionDefinition;
import app.ui.ProcedureQueries;
import app.ui.RoutineFinder;
import app.ui.RoutineParamLoader;
import app.ui.RoutineScripter;
import app.ui.RoutineScripts;
import app.ui.StoredProcedure;

/**
 * A package function's Script > Execute and Execute Bind find the function as FunctionInfoBuilder
 * and GenerateFunctionExecuteBindScriptAction join the node's package, name and overload, and a standalone routine
 * under a Dependencies node as one of no package. No Oracle server runs here, so the connection
 * records each query and answers it with the rows the test sets: package PKG's two overloads of
 * CALC, or an object's dependencies and a standalone routine's source.
 */
class OraclePackageFunctionLookupTest {

    /**
     * SQL text of each executeQuery, in the order sent; the tests clear it before the call under
     * test.
     */
    private final List<String> sent = new ArrayList<>();

    /**
     * Read each time next or getString runs, not when the query is sent, so a test can swap it
     * between queries. In the default, column 5 holds the two overload numbers of PKG.CALC.
     */
    private String[][] rows = { { "HR", "CALC", "PKG", "FUNC", "1" }, { "HR", "CALC", "PKG", "FUNC", "2" } };

    private final ConnectionProfile oracle = new ConnectionProfile("", "ora", "", "", "", "", "", "", "", ConnectionProfile.ORACLE9I, "", "",
            null, null, false, true, "", "", true, "", "");

    /**
     * Both createStatement and prepareStatement give the same kind of statement proxy, so plain
     * and prepared queries are logged alike.
     */
    private final Connection recording = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
            (connection, method, args) -> {
                if (method.getName().equals("createStatement") || method.getName().equals("prepareStatement"))
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { PreparedStatement.class }, (statement, m, a) -> {
                        // Every other statement method does nothing and returns null, so bind
                        // calls and close are ignored.
                        if (!m.getName().equals("executeQuery"))
                            return null;
                        // A prepared statement's executeQuery takes no arguments, and a proxy sees
                        // null args then, so its SQL comes from the prepareStatement call's args;
                        // a plain statement passes the SQL to executeQuery itself.
                        sent.add(a == null ? (String) args[0] : (String) a[0]);
                        // A one-element array lets the lambda move the cursor; it starts before
                        // the first row, as JDBC's does.
                        int[] row = { -1 };
                        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ResultSet.class }, (rs, r, ra) -> {
                            // Moves on and reports whether a row is left: with two rows it gives
                            // true, true, then false.
                            if (r.getName().equals("next"))
                                return ++row[0] < rows.length;
                            // getString(i) for i up to 5 gives column i of the current row, one
                            // based; any higher index gives "VALID".
                            if (r.getName().equals("getString"))
                                return (int) ra[0] <= 5 ? rows[row[0]][(int) ra[0] - 1] : "VALID";
                            // Other result set methods return null.
                            return null;
                        });
                    });
                // Other connection methods answer false when they return boolean and null
                // otherwise, so a boolean getter gets a value that unboxes.
                return method.getReturnType() == boolean.class ? (Object) false : null;
            });

    @Test
    void eachOverloadOfAPackageFunctionIsFoundByItsPackageAndOverload() {
        // Must run before any node is built, since the nodes ask for their icons.
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        ArrayList<OraPackFunctionNode> nodes = new ArrayList<>();
        // With the default two rows the package listing yields one node per overload, which the
        // next line checks.
        new OraPackFunctionsNode(oracle, recording, "HR", "PKG").addFunctions(nodes);
        assertEquals(2, nodes.size());
        for (OraPackFunctionNode node : nodes) {
            // Cleared so sent.get(0) is the finder's own query and not the package listing.
            sent.clear();
            // Both canned rows come back for every lookup, so the finder must pick the row whose
            // overload matches the node's: 1 for the first node, 2 for the second.
            FunctionDefinition found = RoutineFinder.findFunctionBySpecific(oracle, recording, node.getDatabase(), node.getSchema(),
                    node.getPackage(), node.getObjectName(), node.getOverload());
            assertTrue(sent.get(0).contains("a.object_name = 'CALC' and a.package_name = 'PKG' and a.owner = 'HR'"), sent.toString());
            assertEquals("PKG.CALC." + node.getOverload(), found.packageName + "." + found._name + "." + found.overload);
        }
    }

    /** A routine that an object depends on is looked up as a standalone one, as under Functions and Procedures. */
    @Test
    void aRoutineUnderADependenciesNodeIsFoundAsAStandaloneRoutine() throws Exception {
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        OraDependenciesNode dependencies = new OraDependenciesNode(oracle, recording, "HR", "EMP");
        // Column 3 holds the dependent's type; the casts below require mapRow to build a function
        // node for FUNCTION and a procedure node for PROCEDURE.
        rows = new String[][] { { "HR", "CALC", "FUNCTION", "HR", "EMP" }, { "HR", "RAISE", "PROCEDURE", "HR", "EMP" } };
        // The test sends the node's query and moves the cursor itself, so each mapRow call maps
        // the row the cursor is on.
        ResultSet found = recording.createStatement().executeQuery(dependencies.getQuery());
        found.next();
        OraFunctionNode function = (OraFunctionNode) dependencies.mapRow(found);
        found.next();
        OraProcedureNode procedure = (OraProcedureNode) dependencies.mapRow(found);
        // The third column becomes sourceText, as the assert on calc shows.
        rows = new String[][] { { "HR", "CALC", "FUNCTION CALC RETURN NUMBER IS BEGIN RETURN 1; END;", "1", "VALID" } };
        sent.clear();
        // A dependency node passes its own package and a null overload, and the query must then
        // filter by owner, name and type FUNCTION, not by package.
        FunctionDefinition calc = RoutineFinder.findFunctionBySpecific(oracle, recording, function.getDatabase(), function.getSchema(),
                function.getPackage(), function.getObjectName(), null);
        assertTrue(sent.get(0).contains("and alls.owner = 'HR' and alls.name = 'CALC' and alls.type = 'FUNCTION'"), sent.toString());
        assertEquals("HR.CALC FUNCTION CALC RETURN NUMBER IS BEGIN RETURN 1; END;", calc._schema + "." + calc._name + " " + calc.sourceText);
        rows = new String[][] { { "HR", "RAISE", "PROCEDURE RAISE IS BEGIN NULL; END;", "1", "VALID" } };
        sent.clear();
        StoredProcedure raise = ProcedureQueries.findProcedureMatchingSpecific(oracle, recording, procedure.getDatabase(), procedure.getSchema(),
                procedure.getPackage(), procedure.getObjectName(), null);
        assertTrue(sent.get(0).contains("and alls.type = 'PROCEDURE'"), sent.toString());
        assertEquals("RAISE", raise._name);
        // Their parameters, as Execute Bind loads them, are those of no package and no overload.
        rows = new String[0][];
        for (StoredProcedure routine : new StoredProcedure[] { calc, raise }) {
            sent.clear();
            RoutineParamLoader.loadParameters(oracle, recording, routine);
            assertTrue(sent.get(0).contains("AND PACKAGE_NAME IS NULL AND OVERLOAD IS NULL"), sent.toString());
        }
        // Execute Bind's scripts call them by owner and name.
        String bind = RoutineScripts.getAlterOptionsScript(oracle, calc, "\n\t", "", "", true, null);
        assertTrue(bind.contains("\tHR.CALC("), bind);
        String call = RoutineScripter.buildCallScript(oracle, raise, "\n\t", "", "", true, null);
        assertTrue(call.contains("\tHR.RAISE("), call);
    }

    /** A trigger on the table stands under its Dependencies node as a trigger of that table. */
    @Test
    void aTriggerUnderADependenciesNodeIsATriggerOfTheTable() throws Exception {
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        OraDependenciesNode dependencies = new OraDependenciesNode(oracle, recording, "HR", "EMP");
        // The last two columns, HR and EMP, name the table that getTableName must return.
        rows = new String[][] { { "HR", "EMP_AUDIT", "TRIGGER", "HR", "EMP" } };
        ResultSet found = recording.createStatement().executeQuery(dependencies.getQuery());
        found.next();
        Object trigger = dependencies.mapRow(found);
        // The message shows which class mapRow built if it was not a trigger node.
        assertTrue(trigger instanceof OraTriggerNode, String.valueOf(trigger.getClass()));
        assertEquals("HR.EMP_AUDIT on EMP", ((OraTriggerNode) trigger).getSchema() + "." + ((OraTriggerNode) trigger).getObjectName()
                + " on " + ((OraTriggerNode) trigger).getTableName());
    }
}
