package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jidesoft.grid.PropertyTable;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.netbeans.editor.Utilities;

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
            MainWindowTree.item(MainWindowTree.find(frame.getRootPane(), MenuSplitButton.class).get(0), "EDITOR_TEXT").doClick();
            return ((ResultsTextView) frame.getActiveDocument()).getEditorPane();
        });
        int sqlWidth = width(sql), textWidth = width(text);
        assertEquals("text/sql-mysql true text/plain true", sql.getContentType() + " " + caretRow(sql) + " " + text.getContentType() + " " + caretRow(text));

        options(false, true, false);
        JEditorPane newSql = queryWindow();
        assertEquals("true true true true " + textWidth + " false", (width(sql) < sqlWidth) + " " + caretRow(sql) + " "
                + (width(newSql) < sqlWidth) + " " + caretRow(newSql) + " " + width(text) + " " + caretRow(text));
        options(true, true, true);
        assertEquals(sqlWidth + " " + sqlWidth + " true", width(sql) + " " + width(newSql) + " " + caretRow(text));
    }

    private static JEditorPane queryWindow() throws Exception {
        return edt(() -> {
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER).doClick();
            return ((QueryPanel) frame.getActiveDocument()).getEditorPane();
        });
    }

    /** File > Options: the SQL Editor page's Line Numbers and Highlight Caret Row, the Text Editor page's Highlight Caret Row, OK. */
    private static void options(boolean sqlLineNumbers, boolean sqlCaretRow, boolean textCaretRow) throws Exception {
        SwingUtilities.invokeLater(MainWindowTree.item(frame.getJMenuBar(), ActionHandler.OPTIONS)::doClick);
        Dialog options = null;
        for (long end = System.currentTimeMillis() + 30000; options == null && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof OptionDialog && w.isShowing())
                    options = (Dialog) w;
        OptionDialog dialog = (OptionDialog) options;
        edt(() -> {
            set(dialog, OptionDialog.PAGE_SQLEDITOR, "lineNumbers", sqlLineNumbers);
            set(dialog, OptionDialog.PAGE_SQLEDITOR, "highlightCaretRow", sqlCaretRow);
            set(dialog, OptionDialog.PAGE_TEXTEDITOR, "highlightCaretRow", textCaretRow);
            for (JButton b : MainWindowTree.find(dialog, JButton.class))
                if ("OK".equals(b.getText()))
                    SwingUtilities.invokeLater(b::doClick);
            return null;
        });
        for (long end = System.currentTimeMillis() + 30000; dialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w != dialog && w.isShowing())
                    SwingUtilities.invokeLater(w::dispose); // the notice that a restart is needed
    }

    /** Opens the page as its node in the dialog's tree does, and sets the property in the page's table. */
    private static void set(OptionDialog dialog, String page, String property, boolean value) {
        for (int i = 0; i < dialog.getPageList().getPageCount(); i++)
            if (page.equals(dialog.getPageList().getPage(i).getTitle()))
                dialog.getPageList().setCurrentPage(dialog.getPageList().getPage(i));
        PropertyTable table = MainWindowTree.find(dialog.getCurrentPage(), PropertyTable.class).get(0);
        for (int r = 0; r < table.getRowCount(); r++)
            if (table.getPropertyAt(r) != null && property.equals(table.getPropertyAt(r).getName()))
                table.getPropertyAt(r).setValue(value);
    }

    /** The width of the pane's gutter, which the line numbers widen. */
    private static int width(JEditorPane pane) throws Exception {
        Thread.sleep(500);
        return edt(() -> Utilities.getEditorUI(pane).getGlyphGutter().getPreferredSize().width);
    }

    /** Whether the pane paints the caret's row, past its text, in another colour than its background. */
    private static boolean caretRow(JEditorPane pane) throws Exception {
        Thread.sleep(500);
        return edt(() -> {
            BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            pane.paint(g);
            g.dispose();
            Rectangle caret = pane.modelToView(pane.getCaretPosition());
            return image.getRGB(pane.getWidth() - 2, caret.y + caret.height / 2) != pane.getBackground().getRGB();
        });
    }
}
