/*
 * Reuses QueryWindowJobsTest's helpers on windows for this class's own Derby and MariaDB
 * connections. Setup writes a Derby .conn file and table and creates an empty MariaDB database. It
 * then starts the main window and hands its frame to QueryWindowJobsTest, whose closeQueryWindows
 * clears the windows after each test. The tests press Ctrl+Space in a Derby editor and run
 * Describe on a missing MariaDB table.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The query window's Ctrl+Space and the message of Describe on a missing table, from the main
 * window behind the license check, on a Derby connection and on MariaDB (started by .ci/run).
 */
class QueryWindowKeysAndMessagesTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        // Names different from QueryWindowJobsTest's (i18rderby, i18r_query) keep the two classes'
        // databases apart, since Derby memory databases last for the whole JVM run.
        Files.writeString(new File(connections, "i18rderby.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:i18rderby;create\\=true\nconnection.savepassword=true\n");
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:i18rderby;create=true");
             Statement s = c.createStatement()) {
            s.execute("create table qcity (id int, name varchar(20))");
        }
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/dstest", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            s.execute("drop database if exists i18r_query");
            s.execute("create database i18r_query");
        }
        MainWindowTree.start("i18rmaria", "MYSQL", "3306", "i18r_query");
        // QueryWindowJobsTest's helpers click menus on its static frame, so that frame must point
        // to this class's window.
        QueryWindowJobsTest.frame = MainWindowTree.frame;
    }

    @AfterEach
    void closeQueryWindows() throws Exception {
        // A new instance is made only to call the instance method, which works on the shared
        // static frame and opened list.
        new QueryWindowJobsTest().closeQueryWindows();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void ctrlSpaceListsTheColumnsOfATableAlias() throws Exception {
        QueryPanel panel = QueryWindowJobsTest.openQueryWindow("i18rderby");
        MainWindowTree.edt(() -> {
            panel.setText("select c. from qcity c");
            panel.getEditorPane().setCaretPosition("select c.".length());
            return panel.getEditorPane().requestFocusInWindow();
        });
        // The pause lets the editor take focus before Ctrl+Space is dispatched to it.
        Thread.sleep(1000);
        MainWindowTree.edt(() -> {
            panel.getEditorPane().dispatchEvent(new KeyEvent(panel.getEditorPane(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, ' '));
            return null;
        });
        List<String> items = QueryWindowJobsTest.completionItems();
        // containsAll is used instead of equality, so extra entries in the list don't fail the
        // test.
        assertTrue(items.containsAll(List.of("ID", "NAME")), String.valueOf(items));
    }

    @Test
    void describeOfAMissingTableShowsItsMessageUnderTheEditor() throws Exception {
        QueryPanel panel = QueryWindowJobsTest.openQueryWindow("i18rmaria");
        assertEquals("", QueryWindowJobsTest.describe(panel, "select * from nosuchtable"));
        List<String> shown = MainWindowTree.edt(() -> {
            List<String> texts = new ArrayList<>();
            for (JLabel label : MainWindowTree.find(panel, JLabel.class))
                texts.add(String.valueOf(label.getText()));
            return texts;
        });
        // The regex needs a leading and a trailing space and a bracketed part before the message.
        // Any text may come before nosuchtable, so a schema prefix is allowed.
        assertTrue(shown.stream().anyMatch(t -> t.matches(" \\[.*\\] Table .*nosuchtable does not exist ")), String.valueOf(shown));
    }
}
