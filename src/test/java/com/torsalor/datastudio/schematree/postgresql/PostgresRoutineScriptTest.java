/*
 * Runs the real main window against a live local PostgreSQL server, so these tests need the dstest
 * database and the datastudio login. Setup rebuilds schema i17b from scratch and then opens the
 * window once for all tests. Each test selects a function node by its tree path and reads the text
 * its script menu produces. The regular expressions use (?s) so the body may span lines, and each
 * ends in .* so trailing text is allowed.
 */
package com.torsalor.datastudio.schematree.postgresql;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.ui.BaseTreeNode;
import app.ui.MainWindowTree;

/**
 * The script menus of a PostgreSQL function node, picked in the main window's Servers tree: each
 * finds the function under the node's name and argument types, with its parameters, and opens
 * its script in a query window.
 */
class PostgresRoutineScriptTest {

    @BeforeAll
    static void start() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/dstest", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            // CASCADE also drops an earlier run's table and functions, so the CREATE statements
            // below meet no existing objects.
            s.execute("DROP SCHEMA IF EXISTS i17b CASCADE");
            s.execute("CREATE SCHEMA i17b");
            s.execute("CREATE TABLE i17b.emp (id int PRIMARY KEY, dept_id int, name varchar(30))");
            // A trigger function with no parameters, for checking a trigger return value with an
            // empty argument list.
            s.execute("CREATE FUNCTION i17b.i17b_trg_f() RETURNS trigger LANGUAGE plpgsql AS $$ BEGIN RETURN NEW; END $$");
            s.execute("CREATE FUNCTION i17b.i17b_count(p_dept int) RETURNS int LANGUAGE sql "
                    + "AS $$ SELECT count(*)::int FROM i17b.emp WHERE dept_id = p_dept $$");
        }
        // Started after the schema is built, so the functions exist when the tree lists them.
        MainWindowTree.start("i17bFunctions", "POSTGRESQL", "5432", "dstest");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    private static BaseTreeNode function(String name) throws Exception {
        // Walks from Local through the connection named at start down to the Functions folder; the
        // last step is the function's node name.
        return MainWindowTree.select("Local", "i17bFunctions", "Databases", "dstest", "Functions", name);
    }

    @Test
    void aFunctionDropScriptNamesItsParameters() throws Exception {
        String script = MainWindowTree.script(function("i17b_count"), "SCRIPT_FUNCTION_DROP");
        // PostgreSQL stores int as int4, so the script shows the catalog type name together with
        // the in mode and the parameter name.
        assertTrue(script != null && script.matches("(?s)\\s*DROP FUNCTION\\s+i17b\\.i17b_count \\(in p_dept int4\\)\\s.*"), script);
    }

    @Test
    void aFunctionExecuteScriptCallsIt() throws Exception {
        String script = MainWindowTree.script(function("i17b_trg_f"), "SCRIPT_FUNCTION_EXECUTE");
        assertTrue(script != null && script.contains("'RETURN_VALUE<trigger,out>'") && script.contains("{ ? = CALL i17b.i17b_trg_f() }"), script);
    }

    @Test
    void aFunctionReplaceScriptKeepsItsParametersReturnTypeAndBody() throws Exception {
        String script = MainWindowTree.script(function("i17b_count"), "SCRIPT_FUNCTION_REPLACE");
        // The body comes back between $BODY$ quotes, though it was created between $$, and the
        // return type shows as int4.
        assertTrue(script != null && script.matches("(?s)\\s*CREATE OR REPLACE FUNCTION\\s+i17b\\.i17b_count \\(in p_dept int4\\) RETURNS int4 AS\\s+"
                + "\\$BODY\\$ SELECT count\\(\\*\\)::int FROM i17b.emp WHERE dept_id = p_dept \\$BODY\\$\\s+LANGUAGE 'sql'\\s.*"), script);
    }

    @Test
    void aFunctionExecuteBindScriptBindsItsParameter() throws Exception {
        String script = MainWindowTree.script(function("i17b_count"), "SCRIPT_FUNCTION_EXECUTE_BIND");
        // One bind marker for p_dept, one for the return value, and the parameter list matches the
        // two markers.
        assertTrue(script != null && script.contains("'RETURN_VALUE<int4,out>,p_dept<int4,in>'") && script.contains("{ ? = CALL i17b.i17b_count(?) }"), script);
    }
}
