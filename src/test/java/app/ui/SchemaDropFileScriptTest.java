/*
 * Creates an in-memory Derby database with schema I59 and one table, then opens the main window
 * through MainWindowTree. It picks the schema node's drop-to-file command and chooses a temporary
 * file in the chooser that command opens. It then waits up to ten seconds for the script to be
 * written and checks that it holds the schema's DROP statement.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;

/**
 * A Derby schema node's Script to File > DROP, picked in the main window's Servers tree and saved
 * through the file chooser that it opens.
 */
class SchemaDropFileScriptTest {

    @Test
    void theScriptIsSavedToTheChosenFile() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:i59Schema;create=true"); Statement s = c.createStatement()) {
            s.execute("create schema I59");
            s.execute("create table I59.DEPT (ID int primary key)");
        }
        File file = File.createTempFile("i59drop", ".sql");
        // Only the name is kept; removing the empty file lets the wait loop use a non-zero length
        // as the sign that the script was written.
        file.delete();
        try {
            MainWindowTree.prepare();
            MainWindowTree.derby("i59Schema");
            MainWindowTree.open();
            Dialog save = MainWindowTree.dialog(MainWindowTree.select("Local", "i59Schema", "Schema", "I59"), "SCRIPT_SCHEMA_DROP_FILEAS");
            MainWindowTree.edt(() -> {
                JFileChooser chooser = MainWindowTree.find(save, JFileChooser.class).get(0);
                chooser.setSelectedFile(file);
                chooser.approveSelection();
                return null;
            });
            // The file may be written after approveSelection returns, so its length is polled
            // every 200 ms until it grows or ten seconds pass.
            for (long end = System.currentTimeMillis() + 10000; file.length() == 0 && System.currentTimeMillis() < end; Thread.sleep(200));
            String script = Files.readString(file.toPath());
            assertTrue(script.contains("DROP SCHEMA I59 RESTRICT"), script);
        } finally {
            file.delete();
            MainWindowTree.close();
        }
    }
}
