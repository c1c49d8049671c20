/*
 * Checks that scripting CREATE for several tables at once covers every selected table. Setup
 * builds a server database with two tables and starts the main window on it. The test selects both
 * table nodes, runs the popup menu's multiple-objects CREATE item and presses OK in the dialog
 * that opens. It then polls the active query window until the script shows both CREATE TABLE
 * statements.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.schematree.SchemaTree;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Two MariaDB table nodes selected together, with the selection's Script to Window > CREATE: the
 * Script Create Objects dialog's OK, on its list as it opens, scripts both tables into a query
 * window.
 */
class ScriptMultipleObjectsTest {

    @BeforeAll
    static void start() throws Exception {
        // This connects to the server without a database and drops ih5_multi first, so every run
        // starts from the same two empty tables.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS ih5_multi");
            s.execute("CREATE DATABASE ih5_multi");
            s.execute("CREATE TABLE ih5_multi.dept (id INT PRIMARY KEY)");
            s.execute("CREATE TABLE ih5_multi.emp (id INT PRIMARY KEY, name VARCHAR(30))");
        }
        MainWindowTree.start("ih5Multi", "MYSQL", "3306", "ih5_multi");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void okScriptsEveryListedTableIntoAQueryWindow() throws Exception {
        MainWindowTree.select("Local", "ih5Multi", "Databases", "ih5_multi", "Tables", "dept");
        // Dept's path is kept because selecting emp next replaces the tree's selection.
        TreePath dept = MainWindowTree.edt(() -> MainWindowTree.frame.getPanelAt(0).getSelectionPath());
        MainWindowTree.select("Local", "ih5Multi", "Databases", "ih5_multi", "Tables", "emp");
        // The menu item opens a dialog that may be modal, so the job runs through invokeLater and
        // the test thread goes on to look for it.
        SwingUtilities.invokeLater(() -> {
            SchemaTree tree = (SchemaTree) MainWindowTree.frame.getPanelAt(0);
            // addSelectionPath adds dept to the emp selection instead of replacing it, so the
            // popup acts on both tables.
            tree.addSelectionPath(dept);
            MainWindowTree.item(tree.createPopupMenu(), "SCRIPT_MULTIPLE_OBJECTS_CREATE").doClick();
        });
        MultipleObjectsDialog dialog = null;
        // Showing windows are polled for up to 30 s; the assertion below fails if none is a
        // MultipleObjectsDialog.
        for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof MultipleObjectsDialog && w.isShowing())
                    dialog = (MultipleObjectsDialog) w;
        assertNotNull(dialog, "no Script Create Objects dialog");
        MultipleObjectsDialog shown = dialog;
        for (AbstractButton b : MainWindowTree.edt(() -> MainWindowTree.find(shown, AbstractButton.class)))
            if ("OK".equals(b.getText()))
                SwingUtilities.invokeLater(b::doClick);
        String script = "";
        // Polling stops once the text mentions emp or after 30 s. The assertion then needs both
        // statements, so a script missing dept still fails.
        for (long end = System.currentTimeMillis() + 30000; !script.contains("emp") && System.currentTimeMillis() < end; Thread.sleep(200))
            script = MainWindowTree.edt(() -> MainWindowTree.frame.getActiveDocument() instanceof QueryPanel
                    ? ((QueryPanel) MainWindowTree.frame.getActiveDocument()).getEditorPane().getText() : "");
        assertTrue(script.contains("CREATE TABLE dept") && script.contains("CREATE TABLE emp"), script);
    }
}
