/*
 * Saves the selection, caret and search match colours in the options before the main window opens,
 * so a query window on the i39derby connection starts with them. One test selects text, counts
 * pixels painted in the selection colour and reads the caret colour. The other runs Find through
 * its modal dialog and counts pixels in the search match colour on the occurrence not selected.
 * Both paint the editor into an image and match exact RGB values.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A query window, in the main window behind the license check, draws its selection and caret in
 * the SQL Editor page's saved selection background and caret insert colour, and after a Find the
 * other occurrences of the searched text in its saved search match colour.
 */
class EditorSelectionColourTest {

    /**
     * Distinct colours, so counting the pixels that equal one exactly tells whether that highlight
     * was painted.
     */
    private static final Color SELECTION = new Color(0, 200, 0);
    private static final Color CARET = new Color(200, 0, 0);
    private static final Color SEARCH = new Color(0, 0, 220);

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i39derby");
        // The colours are saved before open, so the window reads them as it starts rather than
        // through a live option change.
        OptionSettings.setProperty(OptionSettings.EDITOR_HIGHLIGHTED_TEXT_BACKGROUND, OptionSettings.encodeColor(SELECTION));
        OptionSettings.setProperty(OptionSettings.EDITOR_CARET_INSERT_COLOR, OptionSettings.encodeColor(CARET));
        OptionSettings.setProperty("editor.searchMatchColor", OptionSettings.encodeColor(SEARCH));
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    @Test
    void selectionAndCaretTakeTheSavedColours() throws Exception {
        MainWindowTree.select("Local", "i39derby");
        JEditorPane sql = EditorOptionsReachEditorsTest.queryWindow();
        edt(() -> {
            sql.setText("select 1");
            // Selects the first six characters, the word select.
            sql.select(0, 6);
            return null;
        });
        // More than 100 pixels in the selection colour counts as the selection being drawn.
        assertEquals("selection drawn true caret " + CARET, "selection drawn " + (pixels(sql, SELECTION) > 100) + " caret " + edt(sql::getCaretColor));
    }

    @Test
    void findDrawsTheOtherOccurrenceInTheSearchMatchColour() throws Exception {
        MainWindowTree.select("Local", "i39derby");
        JEditorPane sql = EditorOptionsReachEditorsTest.queryWindow();
        edt(() -> {
            sql.setText("select a from t union select b from u");
            sql.setCaretPosition(0);
            return null;
        });
        // The Find item is clicked later on the event thread because it opens a modal dialog,
        // which would hold the click until the dialog closed.
        SwingUtilities.invokeLater(MainWindowTree.item(MainWindowTree.frame.getJMenuBar(), ActionHandler.FIND)::doClick);
        Dialog find = null;
        // Polls every 200 ms for up to 30 seconds for a showing modal dialog; if several are
        // showing, the last one listed is taken.
        for (long end = System.currentTimeMillis() + 30000; find == null && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing())
                    find = (Dialog) w;
        Dialog dialog = find;
        edt(() -> {
            MainWindowTree.find(dialog, JTextField.class).get(0).setText("from");
            for (JButton b : MainWindowTree.find(dialog, JButton.class))
                if ("OK".equals(b.getText()))
                    SwingUtilities.invokeLater(b::doClick);
            return null;
        });
        // Waits up to 30 seconds for the dialog to close before the editor is checked.
        for (long end = System.currentTimeMillis() + 30000; dialog.isShowing() && System.currentTimeMillis() < end;)
            Thread.sleep(200);
        // From caret 0, the first from starts at offset 9, after select a and its two spaces, and
        // becomes the selection; the second from is expected in the search colour.
        assertEquals("selected 9 other drawn true", "selected " + edt(sql::getSelectionStart) + " other drawn " + (pixels(sql, SEARCH) > 100));
    }

    /** The number of the pane's pixels drawn in the colour. */
    private static int pixels(JEditorPane pane, Color colour) throws Exception {
        // The pause lets pending repaints finish before the pane is painted.
        Thread.sleep(500);
        return edt(() -> {
            BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
            pane.paint(image.getGraphics());
            int count = 0;
            for (int x = 0; x < image.getWidth(); x++)
                for (int y = 0; y < image.getHeight(); y++)
                    count += image.getRGB(x, y) == colour.getRGB() ? 1 : 0;
            return count;
        });
    }
}
