/*
 * Needs a MySQL-protocol server on local port 3306. Setup builds a fresh database holding a table,
 * a view and a trigger through direct JDBC, then starts the main window on a saved connection to
 * that database. Each test selects an existing view or trigger node, opens the Create dialog by
 * its action command, fills in the name and the source, and presses OK. A second JDBC connection,
 * kept open for the whole class, then queries information_schema to confirm the new object exists.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Create View and Create Trigger picked on a MariaDB view or trigger node, not on its folder: the
 * folder gives the connection, and the dialog's OK creates the object.
 */
class CreateOnObjectNodeTest {

    private static Connection conn;

    @BeforeAll
    static void start() throws Exception {
        // This connection has no default database, so every statement names i17b_create
        // explicitly. Dropping the database first clears leftovers from an earlier run, so CREATE
        // cannot fail on them.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS i17b_create");
            s.execute("CREATE DATABASE i17b_create");
            s.execute("CREATE TABLE i17b_create.emp (id INT PRIMARY KEY, name VARCHAR(30))");
            s.execute("CREATE VIEW i17b_create.emp_v AS SELECT id FROM i17b_create.emp");
            // The view and the trigger exist so that the Views and Triggers folders each have a
            // node to pick the command on.
            s.execute("CREATE TRIGGER i17b_create.emp_trg BEFORE INSERT ON i17b_create.emp FOR EACH ROW SET NEW.name = UPPER(NEW.name)");
        }
        // Used only by exists; it is closed in close(), after the main window.
        conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/i17b_create", "datastudio", "datastudio");
        // The connection name given here is the name that the tree path in create starts from.
        MainWindowTree.start("i17bCreate", "MYSQL", "3306", "i17b_create");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
        conn.close();
    }

    /** Types the name and source into the node's Create dialog and presses OK. */
    private static void create(String folder, String node, String command, String name, String source) throws Exception {
        // Selects the node at that tree path, then opens the named command's dialog on it.
        Dialog dialog = MainWindowTree.dialog(MainWindowTree.select("Local", "i17bCreate", "Databases", "i17b_create", folder, node), command);
        MainWindowTree.edt(() -> {
            // Only the first JTextField and the first JEditorPane are filled, so the order of
            // fields in the dialog decides where the name and the source go.
            MainWindowTree.find(dialog, JTextField.class).get(0).setText(name);
            MainWindowTree.find(dialog, JEditorPane.class).get(0).setText(source);
            for (AbstractButton b : MainWindowTree.find(dialog, AbstractButton.class))
                if ("OK".equals(b.getText()))
                    b.doClick();
            return null;
        });
        // A dialog that is still showing fails the test before the information_schema check runs.
        assertFalse(dialog.isShowing(), "the dialog stayed open");
    }

    private static boolean exists(String query) throws Exception {
        try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery(query)) {
            // True when the query returns at least one row.
            return rs.next();
        }
    }

    @Test
    void createViewOnAViewNodeCreatesTheView() throws Exception {
        // The source starts at AS, and the view's name goes in its own field.
        create("Views", "emp_v", "SCHEMA_VIEW_NEW", "emp_v2", "AS SELECT id, name FROM emp");
        assertTrue(exists("SELECT 1 FROM information_schema.views WHERE table_schema = 'i17b_create' AND table_name = 'emp_v2'"));
    }

    @Test
    void createTriggerOnATriggerNodeCreatesTheTrigger() throws Exception {
        create("Triggers", "emp_trg", "SCHEMA_TRIGGER_NEW", "emp_trg2", "BEFORE UPDATE ON emp FOR EACH ROW SET NEW.name = UPPER(NEW.name)");
        assertTrue(exists("SELECT 1 FROM information_schema.triggers WHERE trigger_schema = 'i17b_create' AND trigger_name = 'emp_trg2'"));
    }
}
