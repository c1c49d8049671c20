package com.torsalor.datastudio.schematree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.ui.BaseTreeNode;
import app.ui.MainWindowTree;
import app.ui.ProductSettings;

/**
 * Schema-tree jobs picked in the main window's Servers tree: a Derby schema's Procedures and
 * Functions folders, a column node's scripts, a generic JDBC Columns folder's labels, and an
 * index node's Alter Index on Derby and PostgreSQL.
 */
class RoutineColumnAndIndexNodeTest {

    /**
     * A named in-memory Derby database lives as long as the JVM, so the tree's i17aDerby
     * connection, whose host names the same memory database, sees what start creates here.
     */
    private static final String DERBY = "jdbc:derby:memory:i17aShop;create=true;user=I17A";
    private static final String PG = "jdbc:postgresql://127.0.0.1:5432/dstest";

    @BeforeAll
    static void start() throws Exception {
        try (Connection c = DriverManager.getConnection(DERBY); Statement s = c.createStatement()) {
            s.execute("create schema I17A");
            s.execute("create table I17A.ORDERS (ID int primary key, CUSTOMER varchar(40))");
            s.execute("create index I17A.IX_CUSTOMER on I17A.ORDERS (CUSTOMER)");
            s.execute("create table I17A.PRICES (AMOUNT decimal(18,4))");
            // Each routine's external name points at a static method of the Java runtime, so no
            // extra classes are needed; PING has one IN integer parameter and ABSV one integer
            // parameter.
            s.execute("create procedure I17A.PING(IN A integer) parameter style java language java external name 'java.lang.System.gc'");
            s.execute("create function I17A.ABSV(X integer) returns integer parameter style java no sql language java external name 'java.lang.Math.abs'");
        }
        try (Connection c = DriverManager.getConnection(PG, "datastudio", "datastudio"); Statement s = c.createStatement()) {
            // The PostgreSQL database outlives the test run, so the schema is dropped with CASCADE
            // first; otherwise a second run would fail on the existing schema and on the index
            // renamed last time.
            s.execute("DROP SCHEMA IF EXISTS i17a CASCADE");
            s.execute("CREATE SCHEMA i17a");
            s.execute("CREATE TABLE i17a.orders (id int PRIMARY KEY, customer varchar(40))");
            s.execute("CREATE INDEX ix_customer ON i17a.orders (customer)");
        }
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        // The files use properties syntax, so the colons and equals signs inside values are
        // escaped with a backslash.
        Files.writeString(new File(connections, "i17aDerby.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:i17aShop;create\\=true\nconnection.username=I17A\nconnection.savepassword=true\n");
        // A generic JDBC connection: the host holds the URL, the port the driver class, the sid its class path.
        Files.writeString(new File(connections, "i17aGeneric.conn").toPath(), "connection.rdbms=GENERICJDBC\n"
                + "connection.host=jdbc\\:derby\\:memory\\:i17aShop\nconnection.port=org.apache.derby.jdbc.EmbeddedDriver\nconnection.sid=\nconnection.savepassword=true\n");
        // Started last, after both connection files exist, with a PostgreSQL connection named
        // i17aPostgres to database dstest on port 5432.
        MainWindowTree.start("i17aPostgres", "POSTGRESQL", "5432", "dstest");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void derbyProceduresAndFunctionsFoldersListTheSchemasRoutinesWithTheirParameters() throws Exception {
        // A procedure parameter's label is its mode, name and type in parentheses; a function
        // parameter's label has no mode.
        assertEquals("IN A (INTEGER)", MainWindowTree.select("Local", "i17aDerby", "Schema", "I17A", "Procedures", "PING", "Parameters", "IN").toString());
        assertEquals("X (INTEGER)", MainWindowTree.select("Local", "i17aDerby", "Schema", "I17A", "Functions", "ABSV", "Parameters", "X").toString());
    }

    @Test
    void aDerbyProcedureExecuteScriptCallsItWithOnePlaceholderAParameter() throws Exception {
        String call = MainWindowTree.script(MainWindowTree.select("Local", "i17aDerby", "Schema", "I17A", "Procedures", "PING"), "SCRIPT_PROCEDURE_EXECUTE");
        // The script is also the failure message, so a mismatch shows what was produced; one
        // placeholder stands for PING's single parameter.
        assertTrue(call != null && call.contains("CALL ") && call.contains("PING(?)"), call);
    }

    @Test
    void aDerbyFunctionsViewShowsItsCreateStatement() throws Exception {
        Dialog view = MainWindowTree.dialog(MainWindowTree.select("Local", "i17aDerby", "Schema", "I17A", "Functions", "ABSV"), "SCHEMA_FUNCTION_VIEW");
        // Components are read and the dialog is closed on the event thread; edt hands the
        // collected texts back to the test.
        List<String> texts = MainWindowTree.edt(() -> {
            List<String> all = new ArrayList<>();
            for (JTextComponent t : MainWindowTree.find(view, JTextComponent.class))
                all.add(t.getText());
            view.dispose();
            return all;
        });
        // The view's text must begin with the schema-qualified, quoted function header, with
        // RETURNS on the next line.
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("CREATE FUNCTION \"I17A\".\"ABSV\"(\"X\" INTEGER)\nRETURNS INTEGER")), texts.toString());
    }

    @Test
    void aColumnNodeScriptsItsColumnAsCreateAlterAndDrop() throws Exception {
        BaseTreeNode column = MainWindowTree.select("Local", "i17aDerby", "Schema", "I17A", "Tables", "ORDERS", "Columns", "CUSTOMER");
        String create = MainWindowTree.script(column, "SCRIPT_TABLE_COLUMN_CREATE");
        assertTrue(create != null && create.contains("ADD COLUMN CUSTOMER VARCHAR(40)"), create);
        String alter = MainWindowTree.script(column, "SCRIPT_TABLE_COLUMN_ALTER");
        // The alter script leaves a <DATATYPE> placeholder where the new type goes.
        assertTrue(alter != null && alter.contains("MODIFY COLUMN CUSTOMER <DATATYPE>"), alter);
        String drop = MainWindowTree.script(column, "SCRIPT_TABLE_COLUMN_DROP");
        assertTrue(drop != null && drop.contains("DROP COLUMN CUSTOMER"), drop);
    }

    @Test
    void aGenericJdbcColumnsFolderLabelsADecimalWithItsPrecisionAndScale() throws Exception {
        // A generic JDBC connection's tree goes through Catalog <DEFAULT>, Schema and Table; the
        // label shows the precision 18 and scale 4 from the CREATE in start.
        assertEquals("AMOUNT (DECIMAL(18,4))", MainWindowTree.select("Local", "i17aGeneric", "Catalog", "<DEFAULT>", "Schema", "I17A", "Table", "PRICES", "Columns", "AMOUNT").toString());
    }

    @Test
    void derbyAlterIndexRenamesTheIndex() throws Exception {
        BaseTreeNode index = MainWindowTree.select("Local", "i17aDerby", "Schema", "I17A", "Tables", "ORDERS", "Indexes", "IX_CUSTOMER");
        rename(MainWindowTree.dialog(index, "SCHEMA_INDEX_EDIT"), "IX_CUSTOMER_2");
        // The index is looked up in Derby's catalog by the old name as prefix, so the renamed
        // index is found; the first matching row is returned.
        assertEquals("IX_CUSTOMER_2", indexOf(DERBY, null, "select CONGLOMERATENAME from SYS.SYSCONGLOMERATES where CONGLOMERATENAME like 'IX_CUSTOMER%'"));
    }

    @Test
    void postgresAlterIndexRenamesTheIndex() throws Exception {
        BaseTreeNode index = MainWindowTree.select("Local", "i17aPostgres", "Databases", "dstest", "Tables", "i17a.orders", "Indexes", "ix_customer");
        rename(MainWindowTree.dialog(index, "SCHEMA_INDEX_EDIT"), "ix_customer_2");
        // PostgreSQL stores the unquoted names in lower case, so the check uses the lower-case
        // names.
        assertEquals("ix_customer_2", indexOf(PG, "datastudio", "select indexname from pg_indexes where schemaname = 'i17a' and indexname like 'ix_customer%'"));
    }

    /** Types the new name into the Alter Index dialog and presses OK; a message that opens instead fails. */
    private static void rename(Dialog dialog, String name) throws Exception {
        // The first text field is filled with the new name, and the OK button is looked up by its
        // text; null comes back if no button reads "OK".
        AbstractButton ok = MainWindowTree.edt(() -> {
            JTextField field = MainWindowTree.find(dialog, JTextField.class).get(0);
            assertTrue(field.isEditable());
            field.setText(name);
            for (AbstractButton b : MainWindowTree.find(dialog, AbstractButton.class))
                if ("OK".equals(b.getText()))
                    return b;
            return null;
        });
        // The click is queued rather than run with invokeAndWait, since it may open a modal
        // message that would block this thread; the loop below watches for one.
        SwingUtilities.invokeLater(ok::doClick);
        // Polls every 200 ms for up to 30 s while the dialog is showing; any other showing dialog
        // is taken as an error message, its labels are collected, both windows are closed, and the
        // test fails with the message title and texts.
        for (long end = System.currentTimeMillis() + 30000; dialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w != dialog && w.isShowing()) {
                    List<String> texts = new ArrayList<>();
                    for (JLabel l : MainWindowTree.find((Dialog) w, JLabel.class))
                        texts.add(l.getText());
                    w.dispose();
                    dialog.dispose();
                    fail(((Dialog) w).getTitle() + ": " + texts);
                }
        // If the 30 s ran out with the dialog still open, the test fails here.
        assertFalse(dialog.isShowing());
    }

    private static String indexOf(String url, String user, String sql) throws Exception {
        // The user name is also the password; Derby gets null for both. Returns the first column
        // of the first row, or null for no rows.
        try (Connection c = DriverManager.getConnection(url, user, user); Statement s = c.createStatement(); ResultSet r = s.executeQuery(sql)) {
            return r.next() ? r.getString(1) : null;
        }
    }
}
