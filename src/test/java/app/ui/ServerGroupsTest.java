/*
 * Lays out a connections folder with two group folders, three Derby connections (one at the top,
 * one in each group) and a .conn file that lacks the database kind, then opens the main window on
 * it. Helpers select nodes in the Servers tree through MainWindowTree, read their children on the
 * event thread and drive the dialogs of node commands. Both tests share the folder and window, and
 * the first test's expected list holds whichever runs first, since the rename leaves the Local
 * list unchanged and the new group lands inside groupsSales.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Local servers of the main window's Servers tree, with server groups (folders of the
 * connections folder) renamed and filled with the group node's Rename and New Server Group.
 */
class ServerGroupsTest {

    /**
     * Kept as a field so that cleanup removes exactly the entries this class created.
     */
    private static File connections;

    @BeforeAll
    static void start() throws Exception {
        MainWindowTree.prepare();
        connections = new File(ProductSettings.DATA_DIR, "connections");
        new File(connections, "groupsSales").mkdirs();
        new File(connections, "groupsStock").mkdirs();
        MainWindowTree.derby("groupsDerby");
        MainWindowTree.derby("groupsSales/groupsSalesDerby");
        MainWindowTree.derby("groupsStock/groupsStockDerby");
        // A connection file with a host and the save-password flag but no database kind, which
        // must still be listed under its file name.
        Files.writeString(new File(connections, "groupsNoKind.conn").toPath(), "connection.host=127.0.0.1\nconnection.savepassword=true\n");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
        // The group folders go with the connections inside them. Paths are deleted in reverse
        // order, so files come before the folders that hold them and each folder is empty when its
        // turn comes.
        for (String name : new String[] {"groupsDerby.conn", "groupsNoKind.conn", "groupsSales", "groupsStock"})
            if (new File(connections, name).exists())
                Files.walk(new File(connections, name).toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
    }

    /** The labels of the node's children that this test made, in alphabetical order. */
    private static List<String> labels(String... path) throws Exception {
        BaseTreeNode node = MainWindowTree.select(path);
        return MainWindowTree.edt(() -> {
            List<String> labels = new ArrayList<>();
            // Only labels starting with "groups" are kept, so other connections that prepare adds
            // do not upset the lists. Sorting with null uses the strings' natural order.
            for (int i = 0; i < node.getChildCount(); i++)
                if (node.getChildAt(i).toString().startsWith("groups"))
                    labels.add(node.getChildAt(i).toString());
            labels.sort(null);
            return labels;
        });
    }

    /** Types the text into the dialog that the node's command opens and presses its button. */
    private static void enter(String command, String text, String button, String... path) throws Exception {
        Dialog dialog = MainWindowTree.dialog(MainWindowTree.select(path), command);
        MainWindowTree.edt(() -> {
            // The dialog's first text field takes the entered name.
            MainWindowTree.find(dialog, JTextField.class).get(0).setText(text);
            for (AbstractButton b : MainWindowTree.find(dialog, AbstractButton.class))
                if (button.equals(b.getText()))
                    SwingUtilities.invokeLater(b::doClick);
            return null;
        });
        // Waits up to 10 seconds, polling every 200 ms, for the dialog to close. It does not fail
        // if the dialog stays open; the assertions after it show the outcome.
        for (long end = System.currentTimeMillis() + 10000; dialog.isShowing() && System.currentTimeMillis() < end;)
            Thread.sleep(200);
    }

    @Test
    void aConnectionFileWithoutItsDatabaseKindLeavesTheOtherServersListed() throws Exception {
        // groupsNoKind appears with the other three entries, so the file without a kind does not
        // stop the rest of Local from loading.
        assertEquals(List.of("groupsDerby", "groupsNoKind", "groupsSales", "groupsStock"), labels("Local"));
    }

    @Test
    void aGroupRenamedToATakenNameKeepsItsFolderAndItsNewGroups() throws Exception {
        // Renaming groupsSales to groupsStock, a name already taken, must leave both groups listed
        // under their old names.
        enter("TREE_SCRIPT_RENAME", "groupsStock", "Rename", "Local", "groupsSales");
        assertEquals(List.of("groupsDerby", "groupsNoKind", "groupsSales", "groupsStock"), labels("Local"));
        // A New Server Group made in the kept groupsSales node must exist as a subfolder on disk
        // and be listed beside that group's connection.
        enter("TREE_SCRIPT_CREATE_DIRECTORY", "groupsEast", "OK", "Local", "groupsSales");
        assertTrue(new File(connections, "groupsSales/groupsEast").isDirectory());
        assertEquals(List.of("groupsEast", "groupsSalesDerby"), labels("Local", "groupsSales"));
    }
}
