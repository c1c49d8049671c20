/*
 * Checks generated DDL against real databases: column CREATE scripts for their DEFAULT clause, and
 * full table scripts for whether the indexes that back primary key, unique and foreign key
 * constraints are left out. The BeforeAll builds a fresh database over the MySQL protocol and an
 * in-memory Derby database, registers a connection to each, and opens the main window. The tests
 * read a column's script through a tree command, or run the Schema Script Generator, which
 * generate drives through the connection chooser and the wizard pages up to the Preview tab.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Column defaults and key indexes in the scripts of a MariaDB database (the MySQL system, started on
 * 127.0.0.1 by .ci/run) and a local Derby, from the main window behind the license check: a column
 * node's Script as CREATE, and Tools > Schema Script Generator's full table scripts in its Preview
 * tab.
 */
class KeyIndexAndDefaultScriptTest {

    @BeforeAll
    static void start() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            // Dropping first gives every run the same starting schema, however the previous run
            // ended.
            s.execute("DROP DATABASE IF EXISTS i17r_scripts");
            s.execute("CREATE DATABASE i17r_scripts");
            // name has a string default and a plain index, note has neither, and id's primary key
            // gives the server an index of its own.
            s.execute("CREATE TABLE i17r_scripts.dept (id INT PRIMARY KEY, name VARCHAR(20) DEFAULT 'x', note VARCHAR(20), INDEX ix_name (name))");
        }
        // An in-memory Derby database lasts as long as this JVM, so the connection opened later
        // still sees these tables.
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:i17rderby;create=true");
             Statement s = c.createStatement()) {
            // The UNIQUE and REFERENCES constraints make Derby create backing indexes with
            // system-generated names, and IX_NM is the only index created by name.
            s.execute("CREATE TABLE DEPT (ID INT PRIMARY KEY, CODE VARCHAR(10) NOT NULL UNIQUE)");
            s.execute("CREATE TABLE EMP (ID INT PRIMARY KEY, DEPT_ID INT REFERENCES DEPT (ID), NM VARCHAR(20))");
            s.execute("CREATE INDEX IX_NM ON EMP (NM)");
        }
        MainWindowTree.start("i17rMaria", "MYSQL", "3306", "i17r_scripts");
        // The Derby connection is written as a .conn file, with the colon escaped as properties
        // text requires.
        Files.writeString(new File(new File(ProductSettings.DATA_DIR, "connections"), "i17rDerby.conn").toPath(),
                "connection.rdbms=APACHEDERBY\nconnection.host=memory\\:i17rderby\nconnection.savepassword=true\n");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    private static String addColumn(String column) throws Exception {
        // Selects the column's node by its path in the server tree and returns its
        // SCRIPT_TABLE_COLUMN_CREATE script, which may be null; the assertions allow for that.
        return MainWindowTree.script(MainWindowTree.select("Local", "i17rMaria", "Databases", "i17r_scripts", "Tables", "dept", "Columns", column),
                "SCRIPT_TABLE_COLUMN_CREATE");
    }

    /** MariaDB gives no default as the text NULL and a string default as a quoted literal. */
    @Test
    void aMariaDbColumnIsScriptedWithItsDefaultOnlyWhereItHasOne() throws Exception {
        String none = addColumn("note");
        // A column without a default: nullable text is present and DEFAULT is absent.
        assertTrue(none != null && none.contains("note varchar(20) NULL") && !none.contains("DEFAULT"), none);
        String x = addColumn("name");
        // The literal is quoted once, so 'x' passes and ''x'' fails.
        assertTrue(x != null && x.contains("DEFAULT 'x'") && !x.contains("''x''"), x);
    }

    @Test
    void theScriptGeneratorLeavesMariaDbsPrimaryIndexToThePrimaryKey() throws Exception {
        String script = generate("i17rMaria");
        assertTrue(script.contains("PRIMARY KEY") && script.contains("ix_name"), script);
        // (?s) lets .* span lines; the pattern rejects INDEX followed by non-word characters and
        // then PRIMARY, such as INDEX `PRIMARY`.
        assertFalse(script.matches("(?s).*INDEX\\W+PRIMARY.*"), script);
    }

    @Test
    void theScriptGeneratorLeavesDerbysConstraintIndexesToTheirConstraints() throws Exception {
        String script = generate("i17rDerby");
        // The constraints and the named index must be scripted, but no index whose name starts
        // with SQL, the prefix of Derby's generated names.
        assertTrue(script.contains("UNIQUE (\"CODE\")") && script.contains("FOREIGN KEY(\"DEPT_ID\")") && script.contains("INDEX \"APP\".\"IX_NM\""), script);
        assertFalse(script.contains("INDEX \"APP\".\"SQL"), script);
    }

    /** Tools > Schema Script Generator on the server: every table, full table scripts, in the Preview tab. */
    private static String generate(String server) throws Exception {
        // Every top-level menu is searched for the item with this command and each match is
        // clicked; posted because the click opens the connection chooser.
        SwingUtilities.invokeLater(() -> {
            for (int m = 0; m < MainWindowTree.frame.getJMenuBar().getMenuCount(); m++) {
                JMenuItem item = MainWindowTree.item(MainWindowTree.frame.getJMenuBar().getMenu(m), "TOOLS_SCRIPTGENERATOR");
                if (item != null)
                    item.doClick();
            }
        });
        ConnectionSelectDialog choose = window(ConnectionSelectDialog.class);
        SwingUtilities.invokeLater(() -> {
            // The server's node is selected and onOk is called in one posted job, so the chooser
            // always closes on this server.
            choose.serverTree.setSelectionPath(new TreePath(MainWindowTree.connectionNode((TreeNode) choose.serverTree.getModel().getRoot(), server).getPath()));
            choose.onOk();
        });
        ScriptGeneratorDialog dialog = window(ScriptGeneratorDialog.class);
        MainWindowTree.edt(() -> {
            // Ticking the table type and calling onTypeChanged fills objectListModel, whose
            // objects are all ticked next.
            for (DbObjectInfo2 type : dialog.objectTypeModel.getRows())
                if (type != null && type.getType().equals(DbObjectInfo2.TYPE_TABLE)) {
                    type.setSelected(true);
                    dialog.onTypeChanged(type);
                }
            for (Object object : dialog.objectListModel.getItems())
                ((DbObjectInfo2) object).setSelected(true);
            // The first nextTab leads to the output options: Preview Tab output, and the full
            // table box, clicked only when it is unticked so that the click never clears it. The
            // second nextTab generates.
            dialog.nextTab();
            for (int i = 0; i < dialog.fileModeCombo.getItemCount(); i++)
                if (dialog.fileModeCombo.getItemAt(i).toString().equals("Preview Tab"))
                    dialog.fileModeCombo.setSelectedIndex(i);
            for (JCheckBox box : MainWindowTree.find(dialog, JCheckBox.class))
                if (box.getText().startsWith("Tables: Script full table") && !box.isSelected())
                    box.doClick();
            dialog.nextTab();
            return null;
        });
        String script = "";
        // Polls every 200 ms for up to 60 seconds until the preview pane exists and holds text;
        // the empty string comes back if it never does.
        for (long end = System.currentTimeMillis() + 60000; script.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200))
            script = MainWindowTree.edt(() -> dialog.previewPane == null ? "" : dialog.previewPane.getText());
        MainWindowTree.edt(() -> {
            dialog.dispose();
            return null;
        });
        return script;
    }

    private static <T extends Window> T window(Class<T> type) throws Exception {
        // Waits up to 60 seconds for a showing window of exactly this type, without looking inside
        // windows for components.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            T found = MainWindowTree.edt(() -> {
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing())
                        return type.cast(w);
                return null;
            });
            if (found != null)
                return found;
        }
        throw new AssertionError("no window " + type.getSimpleName());
    }
}
