/*
 * Writes a saved Derby connection profile whose visual-editing create property is false, then
 * opens the main window's tree on it. It fires the New Object Type command on that connection's
 * Tables folder and expects the first showing modal dialog to be titled Access Denied. The main
 * window is closed once after all tests.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * New Object Type on a Derby folder node of a connection whose Server Registration permissions
 * turn visual-editing CREATE off: the action refuses before any dialog opens.
 */
class NewObjectTypeTest {

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void aProfileWithoutCreatePermissionGetsTheRefusalInsteadOfTheDialog() throws Exception {
        MainWindowTree.prepare();
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        // The profile is in properties-file syntax, so the backslashes before the colon and the
        // equals sign keep "memory:noCreate;create=true" as one host value.
        Files.writeString(new File(connections, "noCreate.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:noCreate;create\\=true\nconnection.savepassword=true\n"
                + "property.visualeditingcreate=false\n");
        MainWindowTree.open();
        MainWindowTree.select("Local", "noCreate", "Schema", "APP", "Tables");
        // The command is queued on the event thread, which leaves the test thread free to poll for
        // whatever dialog it shows.
        SwingUtilities.invokeLater(() -> MainWindowTree.frame.getConnection().actionPerformed(
                new ActionEvent(MainWindowTree.frame, ActionEvent.ACTION_PERFORMED, "SCHEMA_OBJECTTYPE_NEW")));
        // Polls every 200 ms for up to 30 seconds and checks the first showing modal dialog it
        // finds.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) {
                    String title = ((Dialog) w).getTitle();
                    // The title is read before the dialog is disposed, and the dispose is queued
                    // on the event thread.
                    SwingUtilities.invokeLater(w::dispose);
                    assertEquals("Access Denied", title);
                    return;
                }
        throw new AssertionError("New Object Type showed nothing");
    }
}
