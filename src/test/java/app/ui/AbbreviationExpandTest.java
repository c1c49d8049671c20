/*
 * Writes a saved abbreviations properties file into the program's data folder before the main
 * window opens, so the abbreviation is read at start-up rather than entered through the Options
 * dialog. The test then puts a word in a Derby query window's editor, presses Space with or
 * without Shift, and reads back the text after each key. The file is deleted after the window
 * closes.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An abbreviation saved on File > Options' SQL Editor > Abbreviations page expands, from the
 * program's start, in a query window on the page's Expand on key.
 */
class AbbreviationExpandTest {

    /**
     * The file must exist in ProductSettings.DATA_DIR before open() runs, because that is the
     * folder the program reads when it starts.
     */
    private static final File SAVED = new File(ProductSettings.DATA_DIR, "abbreviations.properties");

    /** With sf saved as select * from, expanded on Shift + Space. */
    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i38derby");
        Properties saved = new Properties();
        saved.setProperty("editors.sql.abbreviations", "sf\1select * from \1all rows");
        saved.setProperty("editors.sql.abbreviations.expand", "sspace");
        try (OutputStream out = new FileOutputStream(SAVED)) {
            saved.store(out, null);
        }
        // The window is opened only after the properties are stored; opening it earlier would
        // start without the abbreviation.
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
        // Removing the file stops a later start from reading the abbreviation.
        SAVED.delete();
    }

    /** The abbreviation before the caret expands on Shift + Space; another word, or Space, types a space. */
    @Test
    void savedAbbreviationExpandsOnItsKey() throws Exception {
        MainWindowTree.select("Local", "i38derby");
        JEditorPane sql = EditorOptionsReachEditorsTest.queryWindow();
        // Three cases in order: "sf" with Shift expands, "xsf" with Shift stays as typed plus a
        // space, and "sf" without modifiers gets a plain space.
        assertEquals("[select * from ] [xsf ] [sf ]", type(sql, "sf", KeyEvent.SHIFT_DOWN_MASK) + " "
                + type(sql, "xsf", KeyEvent.SHIFT_DOWN_MASK) + " " + type(sql, "sf", 0));
    }

    /** The text after the word, the space key pressed with the modifiers and its character typed. */
    private static String type(JEditorPane pane, String word, int modifiers) throws Exception {
        // Runs on the event dispatch thread through edt. Each call replaces the whole text, so
        // nothing from an earlier call is left in the pane.
        return edt(() -> {
            pane.setText(word);
            pane.setCaretPosition(word.length());
            // A real keystroke delivers both a pressed and a typed event, so both are sent with
            // the same modifiers to reproduce what the editor sees.
            pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, KeyEvent.VK_SPACE, ' '));
            pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_TYPED, System.currentTimeMillis(), modifiers, KeyEvent.VK_UNDEFINED, ' '));
            return "[" + pane.getText() + "]";
        });
    }
}
