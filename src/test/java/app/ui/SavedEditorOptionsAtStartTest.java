/*
 * Checks that editor options saved before the program starts reach the editors as soon as the main
 * window opens. The SQL Editor background and line numbers, and the Text Editor's line numbers,
 * are saved first. The test then opens a query window and a text window and compares their
 * background and gutter widths.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static app.ui.MainWindowTree.gutterWidth;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Editor options that File > Options saved reach the editors from the program's start, before the
 * dialog's OK is pressed again.
 */
class SavedEditorOptionsAtStartTest {

    /**
     * A colour the SQL editor is expected to show as its background.
     */
    private static final Color BACKGROUND = new Color(255, 255, 200);

    /** With the SQL Editor page's line numbers on and background saved, the Text Editor page's line numbers off. */
    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i33aderby");
        OptionSettings.setProperty(OptionSettings.EDITOR_LINE_NUMBERS, "true");
        OptionSettings.setProperty(OptionSettings.EDITOR_BACKGROUND, OptionSettings.encodeColor(BACKGROUND));
        // Line numbers are on for SQL and off for text, so the two gutters must differ in width.
        OptionSettings.setProperty(OptionSettings.TEXT_EDITOR_LINE_NUMBERS, "false");
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void queryAndTextWindowsTakeTheSavedOptions() throws Exception {
        MainWindowTree.select("Local", "i33aderby");
        JEditorPane sql = EditorOptionsReachEditorsTest.queryWindow();
        JEditorPane text = edt(() -> {
            // Opens a text editor through the EDITOR_TEXT item of the first split menu button on
            // the frame.
            MainWindowTree.item(MainWindowTree.find(frame.getRootPane(), MenuSplitButton.class).get(0), "EDITOR_TEXT").doClick();
            return ((ResultsTextView) frame.getActiveDocument()).getEditorPane();
        });
        // Both facts sit in one string, so a failure shows both at once; a narrower text gutter
        // shows that its line numbers are hidden while the SQL ones show.
        assertEquals(BACKGROUND + " text numbers hidden true", edt(sql::getBackground) + " text numbers hidden "
                + (gutterWidth(text) < gutterWidth(sql)));
    }
}
