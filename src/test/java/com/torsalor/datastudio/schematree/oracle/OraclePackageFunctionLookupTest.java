package com.torsalor.datastudio.schematree.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.FunctionDefinition;
import app.ui.RoutineFinder;

/**
 * A package function's Script > Execute and Execute Bind find the function as FunctionInfoBuilder
 * and GenerateScriptAction26 join the node's package, name and overload. No Oracle server runs
 * here, so the connection records each query and answers it with package PKG's two overloads of
 * CALC.
 */
class OraclePackageFunctionLookupTest {

    private final List<String> sent = new ArrayList<>();

    private final String[][] rows = { { "HR", "CALC", "PKG", "FUNC", "1" }, { "HR", "CALC", "PKG", "FUNC", "2" } };

    private final Connection recording = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
            (connection, method, args) -> {
                if (method.getName().equals("createStatement"))
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Statement.class }, (statement, m, a) -> {
                        if (!m.getName().equals("executeQuery"))
                            return null;
                        sent.add((String) a[0]);
                        int[] row = { -1 };
                        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ResultSet.class }, (rs, r, ra) -> {
                            if (r.getName().equals("next"))
                                return ++row[0] < rows.length;
                            if (r.getName().equals("getString"))
                                return (int) ra[0] <= 5 ? rows[row[0]][(int) ra[0] - 1] : "VALID";
                            return null;
                        });
                    });
                return method.getReturnType() == boolean.class ? (Object) false : null;
            });

    @Test
    void eachOverloadOfAPackageFunctionIsFoundByItsPackageAndOverload() {
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        ConnectionProfile oracle = new ConnectionProfile("", "ora", "", "", "", "", "", "", "", ConnectionProfile.ORACLE9I, "", "", null, null,
                false, true, "", "", true, "", "");
        ArrayList<OraPackFunctionNode> nodes = new ArrayList<>();
        new OraPackFunctionsNode(oracle, recording, "HR", "PKG").addFunctions(nodes);
        assertEquals(2, nodes.size());
        for (OraPackFunctionNode node : nodes) {
            sent.clear();
            FunctionDefinition found = RoutineFinder.findFunctionBySpecific(oracle, recording, node.getDatabase(), node.getSchema(),
                    node.getPackage(), node.getObjectName(), node.getOverload());
            assertTrue(sent.get(0).contains("a.object_name = 'CALC' and a.package_name = 'PKG' and a.owner = 'HR'"), sent.toString());
            assertEquals("PKG.CALC." + node.getOverload(), found.packageName + "." + found._name + "." + found.overload);
        }
    }
}
