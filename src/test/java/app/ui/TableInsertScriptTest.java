/*
 * Checks Script to Window's INSERT on Derby table nodes: DEPT scripts its own insert, and a table
 * dropped after the tree listed it yields no script at all. The schema and both tables are made
 * over JDBC before the main window is prepared and opened.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A Derby table node's Script to Window > INSERT, picked in the main window's Servers tree.
 */
class TableInsertScriptTest {

    private static final String DERBY = "jdbc:derby:memory:i9Insert;create=true";

    @BeforeAll
    static void start() throws Exception {
        try (Connection c = DriverManager.getConnection(DERBY); Statement s = c.createStatement()) {
            s.execute("create schema I9");
            s.execute("create table I9.DEPT (ID int primary key, NAME varchar(40))");
            s.execute("create table I9.EMP (ID int primary key)");
        }
        MainWindowTree.prepare();
        MainWindowTree.derby("i9Insert");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void aTableDroppedSinceTheTreeListedItScriptsNoOtherTablesInsert() throws Exception {
        // script returns the generated text, or null when there is none; the null check keeps the
        // assertion from throwing.
        String dept = MainWindowTree.script(MainWindowTree.select("Local", "i9Insert", "Schema", "I9", "Tables", "DEPT"), "SCRIPT_INSERT");
        assertTrue(dept != null && dept.contains("INSERT INTO I9.DEPT(ID, NAME)"), dept);
        // EMP's node is selected while the table exists, so the tree still lists it after the
        // drop.
        BaseTreeNode emp = MainWindowTree.select("Local", "i9Insert", "Schema", "I9", "Tables", "EMP");
        try (Connection c = DriverManager.getConnection(DERBY); Statement s = c.createStatement()) {
            s.execute("drop table I9.EMP");
        }
        // Null shows that no insert, such as DEPT's, was scripted in place of the missing table.
        assertNull(MainWindowTree.script(emp, "SCRIPT_INSERT"));
    }
}
