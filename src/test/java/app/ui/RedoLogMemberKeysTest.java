package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Oracle redo log group's properties dialog, as its Edit action opens it on a loaded group:
 * the Insert and Delete keys in the members grid, and the change script they give. No Oracle
 * server is here, so an embedded Derby stands in for the connection that only looks up the
 * default folder of a new member.
 */
class RedoLogMemberKeysTest {

    @Test
    void insertLeavesAMemberAndDeleteDropsTheOneItIsPressedOn() throws Exception {
        MainWindowTree.prepare();
        ConnectionProfile oracle = new ConnectionProfile("", "sys", "", "", "", "", "", "", "",
                ConnectionProfile.ORACLE9I, "", "", null, null, false, true, "", "", true, "", "");
        ObjectDefinition group = new ObjectDefinition();
        group.name = "1";
        group.columns = new ArrayList();
        for (String name : new String[] {"redo01.log", "redo02.log"}) {
            SqlFragment member = new SqlFragment();
            member.text = name;
            member.quote = "/u01";
            group.columns.add(member);
        }
        SwingUtilities.invokeLater(() -> {
            try {
                new RedoLogDialog(null, oracle, DriverManager.getConnection("jdbc:derby:memory:redolog;create=true"), group,
                        CommonSchemaDialog.MODE_ALTER).setVisible(true);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        });
        RedoLogDialog dialog = MainWindowTree.window(RedoLogDialog.class);
        String script = MainWindowTree.edt(() -> {
            JTable members = null;
            for (JTable table : MainWindowTree.find(dialog, JTable.class))
                if (table.getColumnCount() == 2)
                    members = table;
            press(members, 0, KeyEvent.VK_INSERT);
            press(members, 1, KeyEvent.VK_DELETE);
            dialog.dispose();
            return dialog.getChangeScript().ownerName;
        });
        assertEquals("ALTER DATABASE DROP LOGFILE MEMBER '/u01/redo02.log'\nGO\n", script);
    }

    private static void press(JTable table, int row, int key) {
        table.changeSelection(row, 0, false, false);
        KeyEvent event = new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : table.getKeyListeners())
            listener.keyPressed(event);
    }
}
