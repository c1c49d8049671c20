package com.torsalor.datastudio.schematree.mysql;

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
 * The script menus of a MariaDB procedure and function node, picked in the main window's Servers
 * tree: each finds its routine under the node's name and opens its script in a query window.
 */
class MySqlRoutineScriptTest {

    @BeforeAll
    static void start() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            // Dropped first so a rerun against the same server starts from an empty database.
            s.execute("DROP DATABASE IF EXISTS i17b_routines");
            s.execute("CREATE DATABASE i17b_routines");
            s.execute("CREATE TABLE i17b_routines.emp (id INT PRIMARY KEY, dept_id INT)");
            s.execute("CREATE PROCEDURE i17b_routines.raise_pay(IN p_id INT, OUT p_count INT) "
                    + "SELECT COUNT(*) INTO p_count FROM i17b_routines.emp WHERE id = p_id");
            s.execute("CREATE FUNCTION i17b_routines.emp_count(p_dept INT) RETURNS INT READS SQL DATA "
                    + "RETURN (SELECT COUNT(*) FROM i17b_routines.emp WHERE dept_id = p_dept)");
        }
        MainWindowTree.start("i17bRoutines", "MYSQL", "3306", "i17b_routines");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    /**
     * Routine nodes sit under the connection's Databases folder, the database, and then the
     * Procedures or Functions folder.
     */
    private static BaseTreeNode routine(String folder, String name) throws Exception {
        return MainWindowTree.select("Local", "i17bRoutines", "Databases", "i17b_routines", folder, name);
    }

    @Test
    void aProcedureExecuteScriptCallsItWithAPlaceholderPerParameter() throws Exception {
        String script = MainWindowTree.script(routine("Procedures", "raise_pay"), "SCRIPT_PROCEDURE_EXECUTE");
        // One placeholder for each parameter, OUT as well as IN, so raise_pay gets two.
        assertTrue(script != null && script.contains("CALL raise_pay(?, ?)"), script);
    }

    @Test
    void aFunctionDropScriptDropsIt() throws Exception {
        String script = MainWindowTree.script(routine("Functions", "emp_count"), "SCRIPT_FUNCTION_DROP");
        // (?s) lets .* run across lines after the name; whitespace must follow the name, so a
        // longer name does not match.
        assertTrue(script != null && script.matches("(?s)\\s*DROP FUNCTION\\s+emp_count\\s.*"), script);
    }

    @Test
    void aFunctionExecuteScriptBindsItsParameter() throws Exception {
        String script = MainWindowTree.script(routine("Functions", "emp_count"), "SCRIPT_FUNCTION_EXECUTE");
        // The execute script describes each bound parameter as name<type,mode>, here
        // p_dept<INT,in>, and calls the function with one placeholder.
        assertTrue(script != null && script.contains("p_dept<INT,in>") && script.contains("emp_count(?)"), script);
    }
}
