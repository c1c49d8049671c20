/*
 * Drives real query windows through the main frame's menus and Swing events, on an in-memory Derby
 * database and on MariaDB. Setup writes a Derby .conn file and creates tables on both servers
 * before MainWindowTree.start shows the frame. That frame is kept in the static frame field, which
 * the helpers and other test classes share. openQueryWindow selects a Servers tree node and clicks
 * Server > Query Analyzer, then records the panel in opened. execute, describe and complete act on
 * that panel on the event thread through edt, and the after-each step disposes every window but
 * the frame and closes the documents.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.QueryWorkspaceFrame;
import com.torsalor.datastudio.queryanalyzer.ResultsetTablePane;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.netbeans.spi.editor.completion.CompletionItem;

/**
 * The query window's SQL History, Auto Complete (in two windows in turn), Describe and ';' separator, and the Query
 * Analyzer Window opened with Ctrl+Alt on the connection chosen in its dialog, run from the main
 * window behind the license check, as MainWindowStartTest starts it, on a Derby connection saved
 * without a user and on MariaDB (started on 127.0.0.1 by .ci/run).
 */
class QueryWindowJobsTest {

    /**
     * Every test class that uses these helpers assigns this in its setup; click and
     * openQueryWindow read it, so it must be set before any helper runs.
     */
    static MainFrame frame;

    /**
     * Holds every panel opened by openQueryWindow, so the after-each step can clear their modified
     * flags. Nothing here removes entries, so panels from earlier tests stay in the list.
     */
    static final List<QueryPanel> opened = new ArrayList<>();

    @BeforeAll
    static void openMainWindow() throws Exception {
        // The .conn file must exist in the data directory before start, so the Servers tree lists
        // i18derby. The host value escapes ':' and '=' as the properties format needs, and no user
        // is written.
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        Files.writeString(new File(connections, "i18derby.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
                + "connection.host=memory\\:i18derby;create\\=true\nconnection.savepassword=true\n");
        // Opening the in-memory database with create=true makes it exist before the window
        // connects. It lasts as long as the JVM, so both rows stay available to every test.
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:i18derby;create=true");
             Statement s = c.createStatement()) {
            s.execute("create table qcity (id int, name varchar(20))");
            s.execute("insert into qcity values (1, 'Oslo'), (2, 'Lima')");
        }
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/dstest", "datastudio", "datastudio");
             Statement s = c.createStatement()) {
            // Dropping and recreating i18_query gives each run empty tables. qcity exists on both
            // servers with different column names, which lets the auto-complete test tell the two
            // windows apart.
            s.execute("drop database if exists i18_query");
            s.execute("create database i18_query");
            s.execute("create table i18_query.qperson (id int primary key, name varchar(30))");
            s.execute("create table i18_query.qcity (id int, city varchar(30))");
        }
        MainWindowTree.start("i18maria", "MYSQL", "3306", "i18_query");
        frame = MainWindowTree.frame;
    }

    @AfterEach
    void closeQueryWindows() throws Exception {
        // Disposing every other top-level window first clears dialogs a test left behind, such as
        // the history window or a file chooser, before the documents close.
        edt(() -> {
            for (Window w : Window.getWindows())
                if (w != frame)
                    w.dispose();
            // Unmodified, as a save leaves them, the query windows close without the save prompt.
            opened.forEach(panel -> panel.setModified(false));
            frame.closeDocuments(false, false, true);
            return null;
        });
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void sqlHistoryShowsTheRunsAndPicksOneBackIntoTheEditor() throws Exception {
        QueryPanel panel = openQueryWindow("i18derby");
        assertEquals(List.of("1 Oslo", "2 Lima"), execute(panel, "select id, name from qcity order by id"));
        assertEquals(List.of("2 Lima"), execute(panel, "select id, name from qcity where id = 2"));
        // Both runs have finished before History opens, because execute waits for their rows.
        edt(() -> click(ResourceStrings.menuQuery, ActionHandler.HISTORY));
        HistoryDialog history = edt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof HistoryDialog && w.isShowing())
                    return (HistoryDialog) w;
            return null;
        });
        assertNotNull(history, "the SQL History window is showing");
        // Column 4 holds the SQL text. Rows are read from last to first, and only those mentioning
        // qcity are kept. The last two kept come from the lowest row indexes, so the expected
        // order means the newest run is in row 0. Fewer than two matching rows would make subList
        // throw.
        assertEquals("select id, name from qcity order by id\nselect id, name from qcity where id = 2", edt(() -> {
            List<String> sql = new ArrayList<>();
            for (int r = history._table.getRowCount() - 1; r >= 0; r--)
                if (String.valueOf(history._table.getValueAt(r, 4)).contains("qcity"))
                    sql.add(String.valueOf(history._table.getValueAt(r, 4)));
            return String.join("\n", sql.subList(sql.size() - 2, sql.size()));
        }));
        String picked = edt(() -> {
            panel.setText("");
            // Row 0 is the newest entry, as the check above shows, so selecting it and sending the
            // select-entry command should put the where id = 2 query back into the emptied editor.
            history._table.setRowSelectionInterval(0, 0);
            history.actionPerformed(new ActionEvent(history, 0, HistoryMenuBar.selectEntryCommand));
            return panel.getEditorPane().getText();
        });
        assertTrue(picked.contains("select id, name from qcity where id = 2"), picked);
    }

    @Test
    void autoCompleteListsTheColumnsOfATableAliasInTwoWindowsInTurn() throws Exception {
        // With two windows open, document tab 0 is the Derby window and tab 1 the MariaDB window.
        // The case of the expected column names, upper for Derby and lower for MariaDB, shows
        // which connection answered.
        QueryPanel derby = openQueryWindow("i18derby");
        QueryPanel maria = openQueryWindow("i18maria");
        show(0);
        assertEquals(List.of("ID", "NAME"), complete(derby, false));
        show(1);
        assertEquals(List.of("id", "city"), complete(maria, false));
        show(0);
        assertEquals(List.of("ID", "NAME"), complete(derby, false));
        show(1);
        // The last round presses Ctrl+Space after a dot that is already typed, instead of typing
        // the dot.
        assertEquals(List.of("id", "city"), complete(maria, true));
    }

    /** Picks the tab of the index'th query window and stays there, as a user does, longer than the other tab is followed unseen. */
    static void show(int index) throws Exception {
        edt(() -> {
            frame.getDocumentTabs().setActiveDocument(frame.getDocumentTabs().getDocumentNameAt(index));
            return null;
        });
        Thread.sleep(3000);
    }

    /** Types '.' (or Ctrl+Space after it) after the alias of 'select c from qcity c'; the list shown, closed with Escape. */
    static List<String> complete(QueryPanel panel, boolean ctrlSpace) throws Exception {
        edt(() -> {
            // With Ctrl+Space the dot is already in the text and the caret goes after it;
            // otherwise the caret stops right after the alias c, so the typed '.' lands there.
            panel.setText(ctrlSpace ? "select c. from qcity c" : "select c from qcity c");
            panel.getEditorPane().setCaretPosition(ctrlSpace ? "select c.".length() : "select c".length());
            return panel.getEditorPane().requestFocusInWindow();
        });
        // The one-second pause gives focus time to reach the editor before the key event is
        // dispatched.
        Thread.sleep(1000);
        edt(() -> {
            // The dot is sent as KEY_TYPED with an undefined key code, while Ctrl+Space is sent as
            // KEY_PRESSED with the Ctrl mask.
            panel.getEditorPane().dispatchEvent(ctrlSpace
                    ? new KeyEvent(panel.getEditorPane(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, ' ')
                    : new KeyEvent(panel.getEditorPane(), KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '.'));
            return null;
        });
        // completionItems polls until a completion list appears, so no pause is needed here.
        List<String> items = completionItems();
        edt(() -> {
            // Escape closes the popup, so its list cannot be scanned again by a later
            // completionItems call, which searches every window.
            panel.getEditorPane().dispatchEvent(new KeyEvent(panel.getEditorPane(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        return items;
    }

    @Test
    void describeOnMariaDbShowsTheColumnsOfTheCurrentDatabase() throws Exception {
        QueryPanel panel = openQueryWindow("i18maria");
        String described = describe(panel, "select * from qperson");
        // Checks the text for the database and primary key lines. A regex over the whole
        // multi-line text also looks for a column row reading name, varchar and 30, separated by
        // spaces.
        assertTrue(described.contains("DATABASE: i18_query") && described.contains("PRIMARY KEY: PRIMARY (id)"), described);
        assertTrue(described.matches("(?s).*\\n name +varchar +30 .*"), described);
        // A table that doesn't exist leaves the Describe text empty, because describe clears the
        // text before the click.
        assertEquals("", describe(panel, "select * from qnobody"));
    }

    @Test
    void aDerbyConnectionWithoutAUserDescribesIntroducesColumnsAndEditsInSchemaApp() throws Exception {
        QueryPanel panel = openQueryWindow("i18derby");
        String described = describe(panel, "select * from qcity");
        // Derby folds unquoted names to upper case, so the columns come back as ID and NAME, and
        // the table is found in the APP schema even though no user is saved.
        assertTrue(described.contains("TABLE NAME: APP.qcity") && described.matches("(?s).*\\n NAME +VARCHAR +20 .*"), described);
        assertEquals("select ID, NAME from qcity", edt(() -> {
            // The two spaces leave a gap at index 7, where the caret goes; Introduce Columns fills
            // it with ID, NAME, giving select ID, NAME from qcity.
            panel.setText("select  from qcity");
            panel.getEditorPane().setCaretPosition("select ".length());
            click(ResourceStrings.menuAutomate, "MENU_AUTOMATE_INTROCOLUMNS");
            return panel.getEditorPane().getText();
        }));
        edt(() -> {
            panel.setText("select id, name from qcity");
            return click(ResourceStrings.menuQuery, "EXECUTEEDIT");
        });
        boolean editing = false;
        // Execute Edit opens its window after the click returns, so the test polls every 200 ms
        // for up to 20 s for a showing EditorFrame.
        for (long end = System.currentTimeMillis() + 20000; !editing && System.currentTimeMillis() < end; Thread.sleep(200))
            editing = edt(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof EditorFrame && w.isShowing())
                        return true;
                return false;
            });
        assertTrue(editing, "Execute Edit opens the table's edit window");
    }

    @Test
    void theSemicolonSeparatorSetInTheOptionsSplitsTheScript() throws Exception {
        QueryPanel panel = openQueryWindow("i18derby");
        // As the Options dialog's OK saves the setting.
        ProductSettings.setProperty("parser.semicolonseparator.derby", "true");
        // The finally block resets the setting, so later Derby scripts in the same run don't split
        // on semicolons.
        try {
            // Each statement fills its own grid, and execute collects rows from every grid in
            // order, so each statement contributes exactly one row.
            assertEquals(List.of("1 Oslo", "2 Lima"), execute(panel, "select id, name from qcity where id = 1;\nselect id, name from qcity where id = 2;"));
            // a // comment after a statement's semicolon ends at its line, and the next line is a new statement
            assertEquals(List.of("1 Oslo", "2 Lima"), execute(panel, "select id, name from qcity where id = 1; // first\nselect id, name from qcity where id = 2;"));
        } finally {
            ProductSettings.setProperty("parser.semicolonseparator.derby", "false");
        }
    }

    @Test
    void aCellSavedToAnExistingFileWithAppendValueFollowsItsText() throws Exception {
        QueryPanel panel = openQueryWindow("i18derby");
        // After this run, row 0 of the grid is Oslo, and column 1 holds its name, which is the
        // cell saved below.
        assertEquals(List.of("1 Oslo", "2 Lima"), execute(panel, "select id, name from qcity order by id"));
        File file = File.createTempFile("cell", ".txt");
        // The file starts with 'Lima ', so the expected result, Lima Oslo, can only come from
        // appending.
        Files.writeString(file.toPath(), "Lima ");
        // the grid's right click on the cell, then its Save Cell Value to File
        JPopupMenu menu = edt(() -> {
            JTable grid = panel.resultsList.getPanels().get(0).getTable();
            // The cell is selected first, so it is the one the popup acts on. A right-button
            // release inside the cell is then handed straight to the grid's mouse listeners to
            // bring up its popup.
            grid.changeSelection(0, 1, false, false);
            java.awt.Rectangle cell = grid.getCellRect(0, 1, true);
            for (java.awt.event.MouseListener l : grid.getMouseListeners())
                l.mouseReleased(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            // The first popup menu found in any window is taken as the grid's menu.
            for (Window w : Window.getWindows())
                for (JPopupMenu shown : MainWindowTree.find(w, JPopupMenu.class))
                    return shown;
            return null;
        });
        // Clicking later on the event thread lets this thread go on to look for the file chooser
        // the click opens, instead of waiting inside edt while the chooser is shown.
        SwingUtilities.invokeLater(MainWindowTree.item(menu, "SAVE_CELL_VALUE_TO_FILE")::doClick);
        JFileChooser chooser = null;
        for (long end = System.currentTimeMillis() + 30000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(200))
            chooser = edt(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && !MainWindowTree.find(w, JFileChooser.class).isEmpty())
                        return MainWindowTree.find(w, JFileChooser.class).get(0);
                return null;
            });
        // A final copy is needed for the lambda below; if no chooser appeared within 30 s, the
        // file keeps its text and the final check fails.
        JFileChooser save = chooser;
        SwingUtilities.invokeLater(() -> {
            save.setSelectedFile(file);
            save.approveSelection();
        });
        // the overwrite question's Append Value
        for (long end = System.currentTimeMillis() + 30000; Files.readString(file.toPath()).equals("Lima ") && System.currentTimeMillis() < end; Thread.sleep(200))
            edt(() -> {
                // Keeps clicking any showing Append Value button until the file's text changes, or
                // until 30 s pass.
                for (Window w : Window.getWindows())
                    for (JButton b : w.isShowing() ? MainWindowTree.find(w, JButton.class) : List.<JButton>of())
                        if ("Append Value".equals(b.getText()))
                            b.doClick();
                return null;
            });
        // Append writes the cell text right after the existing content with nothing between them:
        // 'Lima ' plus 'Oslo'.
        assertEquals("Lima Oslo", Files.readString(file.toPath()));
        file.delete();
    }

    @Test
    void queryAnalyzerWindowWithCtrlAltOpensOnTheConnectionChosenInTheDialog() throws Exception {
        // Nothing is selected in the Servers tree, so the Choose Server dialog gives the connection.
        JMenuItem item = edt(() -> {
            ((SchemaTree2) frame.getPanelAt(0)).clearSelection();
            return MainWindowTree.item(frame.getJMenuBar(), "QUERY_ANALYZERWINDOW");
        });
        // The item clicked with Ctrl+Alt held.
        SwingUtilities.invokeLater(() -> {
            // The action event carries Ctrl and Alt in its modifiers, which is how the handler
            // sees the keys held. It is sent later on the event thread so this thread can go on to
            // find the dialog.
            for (ActionListener l : item.getActionListeners())
                l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand(), ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        });
        ConnectionSelectDialog choose = MainWindowTree.window(ConnectionSelectDialog.class);
        SwingUtilities.invokeLater(() -> {
            // The dialog's tree is pointed at the i18derby node, and OK is pressed on the event
            // thread.
            choose.serverTree.setSelectionPath(new TreePath(MainWindowTree.connectionNode((TreeNode) choose.serverTree.getModel().getRoot(), "i18derby").getPath()));
            choose.onOk();
        });
        // The title names i18derby, which shows that the chosen connection was used; the main
        // tree's selection was cleared.
        assertTrue(MainWindowTree.window(QueryWorkspaceFrame.class).getTitle().contains("i18derby"));
    }

    /** Query > Describe with the caret on the statement's table; the Describe tab's text. */
    static String describe(QueryPanel panel, String sql) throws Exception {
        return edt(() -> {
            // The Describe tab is cleared first, so an empty result means this call found nothing,
            // rather than an earlier text remaining.
            panel.resultPane.setText("");
            panel.setText(sql);
            // The caret goes two characters before the end, inside the table name, for Describe to
            // act on; sql must therefore be at least two characters long.
            panel.getEditorPane().setCaretPosition(sql.length() - 2);
            click(ResourceStrings.menuQuery, "DESCRIBE");
            return panel.resultPane.getText();
        });
    }

    /** The insert texts of the completion list that the editor shows. */
    static List<String> completionItems() throws Exception {
        List<String> items = new ArrayList<>();
        // Polls every 200 ms for up to 20 s and stops once any list holds CompletionItem entries.
        // Entries are added from every such list in every window, so any list left open would add
        // its entries too.
        for (long end = System.currentTimeMillis() + 20000; items.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200))
            edt(() -> {
                for (Window w : Window.getWindows())
                    for (JList<?> list : MainWindowTree.find(w, JList.class))
                        for (int i = 0; i < list.getModel().getSize(); i++)
                            if (list.getModel().getElementAt(i) instanceof CompletionItem)
                                items.add(((CompletionItem) list.getModel().getElementAt(i)).getInsertPrefix().toString());
                return null;
            });
        return items;
    }

    /** Server > Query Analyzer on the Servers tree's node of the named .conn file. */
    static QueryPanel openQueryWindow(String connection) throws Exception {
        // The node is selected before the menu click, so Server > Query Analyzer opens on that
        // connection.
        MainWindowTree.select("Local", connection);
        return edt(() -> {
            click(ResourceStrings.menuServer, ActionHandler.QUERY_ANALYZER);
            // The new window is expected to be the active document right after the click; it is
            // recorded so the after-each step can clear its modified flag.
            opened.add((QueryPanel) frame.getActiveDocument());
            return (QueryPanel) frame.getActiveDocument();
        });
    }

    /**
     * Returns Void so it can serve as the result of an edt lambda; every call here is made from
     * inside an edt job.
     */
    static Void click(String menu, String command) throws Exception {
        MainWindowStartTest.item(MainWindowStartTest.menu(frame, menu), command).doClick();
        return null;
    }

    /** Runs the text as Query > Execute does and waits for the rows of its grids. */
    static List<String> execute(QueryPanel panel, String sql) throws Exception {
        edt(() -> {
            panel.setText(sql);
            return click(ResourceStrings.menuQuery, ActionHandler.EXECUTE);
        });
        List<String> rows = new ArrayList<>();
        // Rows are read only while the Execute action is enabled, which is taken as the sign that
        // the run has ended. The first two columns of each row are joined with a space. The loop
        // ends at the first read that finds rows, or after 30 s.
        for (long end = System.currentTimeMillis() + 30000; rows.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200)) {
            edt(() -> {
                if (panel.isActionEnabled(QueryPanel.ACTION_EXECUTE) && panel.resultsList != null)
                    for (ResultsetTablePane grid : panel.resultsList.getPanels())
                        for (int r = 0; r < grid.getTable().getRowCount(); r++)
                            rows.add(grid.getTable().getValueAt(r, 0) + " " + grid.getTable().getValueAt(r, 1));
                return null;
            });
        }
        return rows;
    }

    /**
     * Delegates to MainWindowStartTest.edt, so every class here runs its Swing work the same way
     * and gets the job's value back.
     */
    static <T> T edt(Callable<T> job) throws Exception {
        return MainWindowStartTest.edt(job);
    }
}
