/*
 * Opens the main window on the Derby connection i37derby and a query window on it, then sends raw
 * key presses to its editor on the event thread. Every result of the sequence is joined into one
 * string, so a single assertion shows all outcomes at once. Traced: with the caret in the first
 * line, Alt+U then Escape then Ctrl+K duplicates that line. Ctrl+Backspace after "select a"
 * removes "a". Alt+U E from offset 1 moves to 6, the end of "select". Ctrl+K there duplicates the
 * line. Ctrl+F3 on the "a" at 7 to 8 selects the next "a", at 16 + 7 = 23.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SQL editor's key list (SQLEditorKeyBindings), which the editor options give every editor type
 * at start, in a query window of the main window behind the license check.
 */
class SqlEditorKeysTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i37derby");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    /**
     * Ctrl+K runs the kit's aqua-duplicate-line, also after Alt+U (the first key of the list's
     * Alt+U E) and another key; Ctrl+Backspace the library's remove-word-previous; Alt+U E
     * caret-end-word, and Ctrl+K acts after it; Ctrl+F3 find-selection selects the selected word's next occurrence.
     */
    @Test
    void keysRunTheActionsThatTheListNames() throws Exception {
        // Selecting the connection node first gives the query window a connection to open on.
        MainWindowTree.select("Local", "i37derby");
        JEditorPane sql = EditorOptionsReachEditorsTest.queryWindow();
        assertEquals("select a from t\nselect a from t\nwhere b = 1 | select  from t | 6 | select a from t\nselect a from t | 23", edt(() -> {
            sql.setText("select a from t\nwhere b = 1");
            sql.setCaretPosition(3);
            press(sql, KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_U);
            // Escape between the two presses checks that an unfinished Alt+U sequence does not
            // swallow the later Ctrl+K.
            press(sql, 0, KeyEvent.VK_ESCAPE);
            press(sql, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_K);
            String duplicated = sql.getText();
            sql.setText("select a from t");
            sql.setCaretPosition("select a".length());
            press(sql, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_BACK_SPACE);
            String removed = sql.getText();
            sql.setText("select a from t");
            sql.setCaretPosition(1);
            press(sql, KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_U);
            press(sql, 0, KeyEvent.VK_E);
            int end = sql.getCaretPosition();
            press(sql, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_K);
            String twice = sql.getText();
            sql.select(7, 8);
            press(sql, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_F3);
            return duplicated + " | " + removed + " | " + end + " | " + twice + " | " + sql.getSelectionStart();
        }));
    }

    /**
     * Sends only a KEY_PRESSED event with no character and no KEY_TYPED event after it, so only
     * bindings on pressed keys can act.
     */
    private static void press(JEditorPane pane, int modifiers, int key) {
        pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
    }
}
