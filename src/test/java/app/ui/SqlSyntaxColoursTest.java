/*
 * Saves a keyword colour into the settings before the main window starts, then opens a query
 * window on the MariaDB connection i27dmaria with a keyword and a quoted string in it. The keyword
 * and string colours are read from the File > Options SQL Editor page and compared with the
 * foregrounds the editor's highlighting gives at offset 0 ("select") and offset 8 (the x inside
 * the quotes). The page's keyword colour is then changed and confirmed with OK, and the editor
 * must show the new colour while the string colour stays.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static app.ui.MainWindowTree.ok;
import static app.ui.MainWindowTree.options;
import static app.ui.MainWindowTree.page;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.netbeans.modules.editor.lib2.highlighting.HighlightingManager;
import org.netbeans.spi.editor.highlighting.HighlightsSequence;

/**
 * A query window's SQL, in the main window behind the license check, is drawn in File > Options'
 * SQL Editor page's syntax colours, saved ones too, and follows the page when its keyword colour
 * changes.
 */
class SqlSyntaxColoursTest {

    /** With a keyword colour that the options saved, which the editors take from the start. */
    @BeforeAll
    static void openMainWindow() throws Exception {
        // The colour is stored in the settings' encoded form under the keywords key, so editors
        // pick it up when they are first made.
        ProductSettings.getInstance2().readProperties().setProperty(OptionSettings.SYNTAX_COLORING_KEYWORDS, OptionSettings.encodeColor(new Color(0, 128, 0)));
        MainWindowTree.start("i27dmaria", "MYSQL", "3306", "dstest");
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void keywordAndStringTakeThePageColours() throws Exception {
        MainWindowTree.select("Local", "i27dmaria");
        JEditorPane sql = edt(() -> {
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER).doClick();
            JEditorPane pane = ((QueryPanel) frame.getActiveDocument()).getEditorPane();
            pane.setText("select 'x' from t");
            return pane;
        });
        OptionDialog dialog = options();
        // page with null reads the control's current colour; the later call with a colour sets it.
        Object keyword = edt(() -> page(dialog, OptionDialog.PAGE_SQLEDITOR, "keywordsColor", null));
        Object string = edt(() -> page(dialog, OptionDialog.PAGE_SQLEDITOR, "quotedStringsColor", null));
        assertEquals(keyword + " " + string, foreground(sql, 0) + " " + foreground(sql, 8));

        // Inverting the low 24 bits always gives a different colour, so the check cannot pass by
        // nothing changing. For example, (0, 128, 0) becomes (255, 127, 255).
        Color changed = new Color(~((Color) keyword).getRGB() & 0xffffff);
        edt(() -> page(dialog, OptionDialog.PAGE_SQLEDITOR, "keywordsColor", changed));
        ok(dialog);
        assertEquals(changed + " " + string, foreground(sql, 0) + " " + foreground(sql, 8));
    }

    /** The foreground that the editor's highlights (those drawn over the caret row's) give the text at the offset. */
    static Object foreground(JEditorPane pane, int offset) throws Exception {
        // A fixed half-second pause lets the highlighting catch up with text or option changes,
        // since nothing signals when it is done.
        Thread.sleep(500);
        return edt(() -> {
            Object[] found = new Object[1];
            // Document.render runs the walk while the document cannot change under it.
            pane.getDocument().render(() -> {
                HighlightsSequence s = HighlightingManager.getInstance(pane).getTopHighlights().getHighlights(0, pane.getDocument().getLength());
                // The walk goes over every top highlight in the document. A later highlight
                // covering the offset overwrites an earlier one, and null is returned when none
                // covers it.
                while (s.moveNext())
                    if (s.getStartOffset() <= offset && offset < s.getEndOffset())
                        found[0] = s.getAttributes().getAttribute(StyleConstants.Foreground);
            });
            return found[0];
        });
    }
}
