/*
 * Opens the main window on the i27maria connection, then opens a query window and a plain text
 * editor and changes File > Options settings through MainWindowTree helpers. Each editor's gutter
 * width, and a pixel painted in its caret row, show whether line numbers and caret-row
 * highlighting follow the editor's own options page. This holds both for editors already open and
 * for ones opened afterwards. Widths recorded at the start serve as the defaults the last step
 * must restore.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static app.ui.MainWindowTree.gutterWidth;
import static app.ui.MainWindowTree.page;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * File > Options' SQL Editor and Text Editor pages, set in the main window behind the license
 * check: each editor kind shows line numbers and the caret row as its own page says.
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
    void editorPagesSetLineNumbersAndCaretRowOfTheirOwnEditors() throws Exception {
        MainWindowTree.select("Local", "i27maria");
        JEditorPane sql = queryWindow();
        JEditorPane text = edt(() -> {
            // The first MenuSplitButton in the frame offers the text editor under EDITOR_TEXT, and
            // the new document becomes the active one.
            MainWindowTree.item(MainWindowTree.find(frame.getRootPane(), MenuSplitButton.class).get(0), "EDITOR_TEXT").doClick();
            return ((ResultsTextView) frame.getActiveDocument()).getEditorPane();
        });
        int sqlWidth = gutterWidth(sql), textWidth = gutterWidth(text);
        assertEquals("text/sql-mysql true text/plain true", sql.getContentType() + " " + caretRow(sql) + " " + text.getContentType() + " " + caretRow(text));

        // Turning SQL line numbers off narrows the gutter of both the open and a new SQL editor;
        // the text editor keeps its width and loses only its caret row.
        options(false, true, false);
        JEditorPane newSql = queryWindow();
        assertEquals("true true true true " + textWidth + " false", (gutterWidth(sql) < sqlWidth) + " " + caretRow(sql) + " "
                + (gutterWidth(newSql) < sqlWidth) + " " + caretRow(newSql) + " " + gutterWidth(text) + " " + caretRow(text));
        // Turning everything back on must restore both SQL gutters exactly to their first width,
        // and the text editor's caret row with them.
        options(true, true, true);
        assertEquals(sqlWidth + " " + sqlWidth + " true", gutterWidth(sql) + " " + gutterWidth(newSql) + " " + caretRow(text));
    }

    /**
     * Opens a new query window through the Query Analyzer menu item and returns its editor;
     * EditorSelectionColourTest uses it too.
     */
    static JEditorPane queryWindow() throws Exception {
        return edt(() -> {
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER).doClick();
            return ((QueryPanel) frame.getActiveDocument()).getEditorPane();
        });
    }

    /** File > Options: the SQL Editor page's Line Numbers and Highlight Caret Row, the Text Editor page's Highlight Caret Row, OK. */
    private static void options(boolean sqlLineNumbers, boolean sqlCaretRow, boolean textCaretRow) throws Exception {
        OptionDialog dialog = MainWindowTree.options();
        edt(() -> {
            page(dialog, OptionDialog.PAGE_SQLEDITOR, "lineNumbers", sqlLineNumbers);
            page(dialog, OptionDialog.PAGE_SQLEDITOR, "highlightCaretRow", sqlCaretRow);
            return page(dialog, OptionDialog.PAGE_TEXTEDITOR, "highlightCaretRow", textCaretRow);
        });
        MainWindowTree.ok(dialog);
    }

    /** Whether the pane paints the caret's row, past its text, in another colour than its background. */
    private static boolean caretRow(JEditorPane pane) throws Exception {
        // The pause lets option changes and repaints settle before the pane is painted into the
        // image.
        Thread.sleep(500);
        return edt(() -> {
            BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            pane.paint(g);
            g.dispose();
            Rectangle caret = pane.modelToView(pane.getCaretPosition());
            // The sample is taken two pixels in from the right edge, half way down the caret's
            // line, where no text of a short line reaches.
            return image.getRGB(pane.getWidth() - 2, caret.y + caret.height / 2) != pane.getBackground().getRGB();
        });
    }
}
