/*
 * Runs the Options dialog and the Edit menu's Find and Replace against the live main window, which
 * the class opens once with a saved MySQL connection and closes after all tests. Each dialog is
 * opened by a menu command whose click is queued on the event thread. The test thread then polls
 * for the modal dialog, fills its fields through edt and presses a button the same way. The
 * options test checks the saved properties file and windows opened afterwards; each text-window
 * test opens a fresh editor window and closes it unmodified.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.grid.PropertyTable;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * File > Options' OK and Cancel, and Edit > Replace in a text window, run from the main window
 * behind the license check as MainWindowStartTest opens it.
 */
class OptionsAndReplaceJobsTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        // The connection i19maria is saved before the window opens, so it appears under Local in
        // the Servers tree.
        MainWindowTree.start("i19maria", "MYSQL", "3306", "dstest");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void optionsOkSavesTheChangedSettingsAndCancelClosesTheDialogUnchanged() throws Exception {
        Dialog options = open(ActionHandler.OPTIONS);
        // The editor font as the font editor sets it; the separator typed in its cell, still open.
        edt(() -> {
            PropertyTable general = MainWindowTree.find(options, PropertyTable.class).get(0);
            // The font goes straight into the property, bold style included; only the family and
            // size are checked later.
            general.getPropertyAt(row(general, "SQLEditorFont")).setValue(new Font("Monospaced", Font.BOLD, 19));
            // The separator is left typed in an open cell editor, so the check below also shows
            // that OK commits a cell that is still being edited.
            return type(general, "scriptingStatementSeparator", "GO2");
        });
        press(options, "OK");
        // Read back from the saved file rather than from memory, to show that OK wrote the
        // settings out.
        Properties saved = ProductSettings.loadProperties(ProductSettings.PFILE_PROPERTIES);
        assertEquals("Monospaced 19 GO2", saved.getProperty("appearance.editorfont") + " "
                + saved.getProperty("appearance.editorfontsize") + " " + saved.getProperty("scripts.statementseparator"));
        // A query window opened afterwards takes the changed font; scripts end statements with GO2.
        MainWindowTree.select("Local", "i19maria");
        assertEquals("Monospaced 19", edt(() -> {
            // A query window opened only after OK must show the new family and size; it is then
            // closed unmodified.
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER).doClick();
            QueryPanel panel = (QueryPanel) frame.getActiveDocument();
            Font font = panel.getEditorPane().getFont();
            panel.setModified(false);
            frame.closeDocuments(false, false, true);
            return font.getFamily() + " " + font.getSize();
        }));
        // The table is dropped and created again directly over JDBC, so the create script works on
        // a fresh table whatever an earlier run left behind.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/dstest", "datastudio", "datastudio");
             Statement st = c.createStatement()) {
            st.execute("drop table if exists i19_sep");
            st.execute("create table i19_sep (id int)");
        }
        String script = MainWindowTree.script(MainWindowTree.select("Local", "i19maria", "Databases", "dstest", "Tables", "i19_sep"),
                ActionHandler.SCRIPT_TABLE_CREATE);
        // The separator must stand on its own, as the last line of the script.
        assertTrue(script.trim().endsWith("\nGO2"), script);

        // Cancel with a changed cell must leave GO2 both in the file and in the settings held in
        // memory.
        Dialog again = open(ActionHandler.OPTIONS);
        edt(() -> type(MainWindowTree.find(again, PropertyTable.class).get(0), "scriptingStatementSeparator", "GO3"));
        press(again, "Cancel");
        assertEquals("GO2", ProductSettings.loadProperties(ProductSettings.PFILE_PROPERTIES).getProperty("scripts.statementseparator"));
        assertEquals("GO2", ProductSettings.getProperties().getProperty("scripts.statementseparator"));
    }

    @Test
    void editReplaceReplacesTheNextMatchThenAllMatchesOfATextWindow() throws Exception {
        ResultsTextView text = openTextWindow();
        // The search ignores case: NAME matches the first name, at offset 7, and only that match
        // becomes title.
        replace("NAME", "title", "Replace");
        assertEquals("select title from city where name like 'O%'", edt(() -> text.getEditorPane().getText()));
        // Replace All then changes every i, giving tItle, cIty and lIke, and leaves the rest of
        // the text alone.
        replace("i", "I", "Replace All");
        assertEquals("select tItle from cIty where name lIke 'O%'", edt(() -> text.getEditorPane().getText()));
        closeTextWindow(text);
    }

    @Test
    void editFindAndFindNextSelectTheMatchesOfATextWindow() throws Exception {
        ResultsTextView text = openTextWindow();
        Dialog find = open(ActionHandler.FIND);
        edt(() -> {
            MainWindowTree.find(find, JTextField.class).get(0).setText("NAME");
            return null;
        });
        press(find, "OK");
        // "select " is 7 characters and "select name from city where " is 28, so the first and
        // second name start at those offsets.
        assertEquals(7, (int) edt(() -> text.getEditorPane().getSelectionStart()));
        edt(() -> {
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.FIND_NEXT).doClick();
            return null;
        });
        assertEquals(28, (int) edt(() -> text.getEditorPane().getSelectionStart()));
        closeTextWindow(text);
    }

    /** A text window from the toolbar's editor button, holding a line of SQL, the caret at its start. */
    private static ResultsTextView openTextWindow() throws Exception {
        return edt(() -> {
            // The first split button on the root pane holds the editor item; its EDITOR_TEXT
            // command opens the text window, which becomes the active document.
            MainWindowTree.item(MainWindowTree.find(frame.getRootPane(), MenuSplitButton.class).get(0), "EDITOR_TEXT").doClick();
            ResultsTextView view = (ResultsTextView) frame.getActiveDocument();
            view.getEditorPane().setText("select name from city where name like 'O%'");
            // With the caret at 0, the first Find or Replace starts from the beginning of the
            // text.
            view.getEditorPane().setCaretPosition(0);
            return view;
        });
    }

    private static void closeTextWindow(ResultsTextView text) throws Exception {
        edt(() -> {
            text.setModified(false);
            frame.closeDocuments(false, false, true);
            return null;
        });
    }

    /** Edit > Replace, as Ctrl+H and the toolbars' Replace buttons send it, filled in and answered. */
    private static void replace(String what, String with, String button) throws Exception {
        // The first text field takes the search text and the second takes the replacement.
        Dialog dialog = open(ActionHandler.FIND_REPLACE);
        edt(() -> {
            MainWindowTree.find(dialog, JTextField.class).get(0).setText(what);
            MainWindowTree.find(dialog, JTextField.class).get(1).setText(with);
            return null;
        });
        press(dialog, button);
    }

    /** Picks the main window's menu item and returns the modal dialog that it opens. */
    private static Dialog open(String command) throws Exception {
        // Queued because a modal dialog keeps its opening click from returning; the loop then
        // returns the first showing modal dialog within 30 seconds.
        SwingUtilities.invokeLater(MainWindowTree.item(frame.getJMenuBar(), command)::doClick);
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing())
                    return (Dialog) w;
        throw new AssertionError(command + " opened no dialog");
    }

    /** Clicks the dialog's button and waits until it closes, closing the notices it shows meanwhile. */
    private static void press(Dialog dialog, String text) throws Exception {
        // The click is queued for the same reason. While this dialog stays open, other showing
        // dialogs are disposed every 200 ms, except Options dialogs, and this dialog must close
        // within 30 seconds.
        edt(() -> {
            for (JButton b : MainWindowTree.find(dialog, JButton.class))
                if (text.equals(b.getText()))
                    SwingUtilities.invokeLater(b::doClick);
            return null;
        });
        for (long end = System.currentTimeMillis() + 30000; dialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w != dialog && w.isShowing() && !(w instanceof OptionDialog))
                    SwingUtilities.invokeLater(w::dispose);
        assertFalse(dialog.isShowing(), text + " left the dialog open");
    }

    private static int row(PropertyTable table, String property) {
        // Rows whose property is null are skipped, and the first row with the name is returned.
        for (int r = 0; r < table.getRowCount(); r++)
            if (table.getPropertyAt(r) != null && property.equals(table.getPropertyAt(r).getName()))
                return r;
        throw new AssertionError("no row " + property);
    }

    /** Types the value into the property's cell and leaves the cell editing, as OK or Cancel finds it. */
    private static Object type(PropertyTable table, String property, String value) {
        // Column 1 holds the value. The text is set in the editor component without stopping the
        // edit, and the null return lets type serve as the result of an edt job.
        table.editCellAt(row(table, property), 1);
        ((JTextField) table.getEditorComponent()).setText(value);
        return null;
    }
}
