package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.aquaeditor.options.SQLEditorOptionSettings;
import com.torsalor.aquaeditor.options.TextEditorOptionSettings;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.netbeans.editor.Utilities;

/**
 * Line numbers in the SQL and text editors of the main window behind the license check: shown by
 * default, and each editor kind follows its own Options page.
 */
class EditorOptionsReachEditorsTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.start("i27maria", "MYSQL", "3306", "dstest");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void lineNumbersFollowEachEditorPage() throws Exception {
        MainWindowTree.select("Local", "i27maria");
        JEditorPane sql = edt(() -> {
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER).doClick();
            return ((QueryPanel) frame.getActiveDocument()).getEditorPane();
        });
        JEditorPane text = edt(() -> {
            MainWindowTree.item(MainWindowTree.find(frame.getRootPane(), MenuSplitButton.class).get(0), "EDITOR_TEXT").doClick();
            return ((ResultsTextView) frame.getActiveDocument()).getEditorPane();
        });
        int sqlWidth = width(sql), textWidth = width(text);
        assertEquals("text/sql-mysql text/plain", sql.getContentType() + " " + text.getContentType());
        // What File > Options' OK applies from the SQL Editor page, then from the Text Editor page
        SQLEditorOptionSettings.getI().setLineNumberVisible(false);
        assertEquals("true " + textWidth, (width(sql) < sqlWidth) + " " + width(text));
        SQLEditorOptionSettings.getI().setLineNumberVisible(true);
        TextEditorOptionSettings.getI().setLineNumberVisible(false);
        assertEquals(sqlWidth + " true", width(sql) + " " + (width(text) < textWidth));
        TextEditorOptionSettings.getI().setLineNumberVisible(true);
        assertEquals(textWidth, width(text));
    }

    /** The width of the pane's gutter, which the line numbers widen. */
    private static int width(JEditorPane pane) throws Exception {
        Thread.sleep(500);
        return edt(() -> Utilities.getEditorUI(pane).getGlyphGutter().getPreferredSize().width);
    }

}
