/*
 * Opens one edit window on a Derby table and runs its Find and Replace, Paste and Reconnect.
 * openEditWindow creates and seeds the table, opens the Query Analyzer from the Server menu, sets
 * a query and runs Query's Execute Edit, then polls for the EditorFrame. All tests share that
 * window and its two rows, so the first test's replacement stays in the data for the tests after
 * it. Buttons are clicked with invokeLater, and the dialogs they open are found by polling the
 * showing windows.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Find and Replace, Paste and Reconnect, in the edit window that Query > Execute Edit opens on a Derby
 * table, from the main window behind the license check.
 */
class TableEditFindReplaceTest {

    /**
     * Set by the polling loop in openEditWindow; it stays null if no EditorFrame showed within 20
     * seconds, and every test then fails on it.
     */
    static EditorFrame editor;

    @BeforeAll
    static void openEditWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("ih1FindReplace");
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:ih1FindReplace;create=true");
             Statement s = c.createStatement()) {
            s.execute("create table ih1_city (id int primary key, name varchar(40))");
            // Row 1 mixes case and puts oslo inside Oslofjord, so the result shows both how case
            // is matched and that whole-word matching leaves the longer word alone.
            s.execute("insert into ih1_city values (1, 'Oslo Oslofjord oslo'), (2, 'Kyiv')");
        }
        MainWindowTree.open();
        MainWindowTree.select("Local", "ih1FindReplace");
        MainWindowTree.edt(() -> {
            MainWindowStartTest.item(MainWindowStartTest.menu(MainWindowTree.frame, ResourceStrings.menuServer), ActionHandler.QUERY_ANALYZER).doClick();
            ((QueryPanel) MainWindowTree.frame.getActiveDocument()).setText("select id, name from ih1_city");
            MainWindowStartTest.item(MainWindowStartTest.menu(MainWindowTree.frame, ResourceStrings.menuQuery), "EXECUTEEDIT").doClick();
            return null;
        });
        // The edit window opens after Execute Edit returns, so the showing windows are scanned
        // every 200 ms for up to 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; editor == null && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof EditorFrame && w.isShowing())
                    editor = (EditorFrame) w;
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void replaceAllOfWholeWordsAndAnUpwardFindReachEveryCell() throws Exception {
        JTable table = MainWindowTree.edt(() -> editor.getEditorPanel().resultPane.getMainTable());
        FindReplaceDialog dialog = open(DataEditorMenu.FIND_REPLACE, null);
        MainWindowTree.edt(() -> {
            // Text fields are taken by their order in the dialog: the first is the search text,
            // the second the replacement.
            MainWindowTree.find(dialog, JTextField.class).get(0).setText("oslo");
            MainWindowTree.find(dialog, JTextField.class).get(1).setText("Bergen");
            // press queues its click with invokeLater, so the whole-words toggle is processed
            // before Replace All.
            press(dialog, "Match Whole Words");
            return press(dialog, "Replace All");
        });
        // Replace All's click is only queued, so a fixed pause precedes reading the cell.
        Thread.sleep(1000);
        // "Oslo" and "oslo" both became Bergen, so matching ignored case, while Oslofjord stayed
        // whole because Match Whole Words was on.
        assertEquals("Bergen Oslofjord Bergen", MainWindowTree.edt(() -> table.getValueAt(0, 1)));

        FindReplaceDialog find = open(DataEditorMenu.FIND, null);
        MainWindowTree.edt(() -> {
            MainWindowTree.find(find, JTextField.class).get(0).setText("kyiv");
            // Direction Up is chosen before Find, so the search runs upward and must still reach
            // Kyiv's cell in row 1.
            press(find, "Up");
            return press(find, "Find");
        });
        // A match reopens the dialog in replace mode, with the match selected.
        FindReplaceDialog reopened = open(null, find);
        MainWindowTree.edt(() -> {
            reopened.dispose();
            return null;
        });
        // Row 1, column 1 is Kyiv's name cell, the only cell holding kyiv in any case.
        assertEquals("1,1", MainWindowTree.edt(() -> table.getSelectedRow() + "," + table.getSelectedColumn()));
    }

    @Test
    void aPastedRowWiderThanTheColumnsLeftStopsAtTheLastColumn() throws Exception {
        JTable table = MainWindowTree.edt(() -> editor.getEditorPanel().resultPane.getMainTable());
        // Kyiv's row pasted again from its name column, with one value more than columns remain.
        String cells = MainWindowTree.edt(() -> {
            // Two tab-separated values, Kyiv and UA, are pasted from the name column, which is the
            // last column.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("Kyiv\tUA"), null);
            // Selects row 1, column 1 without toggling or extending, so the paste starts at Kyiv's
            // name.
            table.changeSelection(1, 1, false, false);
            MainWindowTree.item(editor.getJMenuBar(), DataEditorMenu.PASTE).doClick();
            // The cell and the selected column are read in the same call, straight after the
            // paste.
            return table.getValueAt(1, 1) + "," + table.getSelectedColumn();
        });
        // Without the mend UA overwrote the name, and the column selection threw.
        assertEquals("Kyiv,1", cells);
    }

    @Test
    void reconnectAnsweredNoKeepsTheConnection() throws Exception {
        // Kept to compare with the connection after the prompt is answered, and to check that it
        // is still open.
        Connection before = editor.getEditorPanel().getConnection();
        // reconnect is queued with invokeLater because it brings up a prompt that would hold the
        // test thread.
        SwingUtilities.invokeLater(() -> editor.getEditorPanel().reconnect());
        Dialog prompt = null;
        // Polls for a showing dialog titled Reconnect for up to 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; prompt == null && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && "Reconnect".equals(((Dialog) w).getTitle()))
                    prompt = (Dialog) w;
        for (AbstractButton b : MainWindowTree.find(prompt, AbstractButton.class))
            if ("No".equals(b.getText()))
                SwingUtilities.invokeAndWait(b::doClick);
        MainWindowTree.edt(() -> null);
        // Without the mend a second reconnect ran anyway: a new connection, and the old one closed.
        assertEquals(before, editor.getEditorPanel().getConnection());
        // Besides being the same object, the old connection must not have been closed.
        assertEquals(false, before.isClosed());
    }

    /**
     * Clicks the first button with exactly this text by queueing it, so a click that opens a
     * dialog cannot block the caller; returns Void so it can end an edt Callable.
     */
    static Void press(FindReplaceDialog dialog, String text) {
        for (AbstractButton b : MainWindowTree.find(dialog, AbstractButton.class))
            if (text.equals(b.getText())) {
                SwingUtilities.invokeLater(b::doClick);
                return null;
            }
        throw new AssertionError("no " + text + " button");
    }

    /** Picks the edit window's menu item, unless null, and returns the Find dialog then showing, other than the given one. */
    static FindReplaceDialog open(String command, Window other) throws Exception {
        if (command != null)
            SwingUtilities.invokeLater(MainWindowTree.item(editor.getJMenuBar(), command)::doClick);
        // Returns the first showing FindReplaceDialog other than the excluded one, polling every
        // 200 ms, and fails after 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof FindReplaceDialog && w != other && w.isShowing())
                    return (FindReplaceDialog) w;
        throw new AssertionError("no Find dialog");
    }
}
