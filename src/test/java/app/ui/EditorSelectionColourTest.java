package app.ui;

import static app.ui.MainWindowTree.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A query window, in the main window behind the license check, draws its selection and caret in
 * the SQL Editor page's saved selection background and caret insert colour.
 */
class EditorSelectionColourTest {

    private static final Color SELECTION = new Color(0, 200, 0);
    private static final Color CARET = new Color(200, 0, 0);

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i39derby");
        OptionSettings.setProperty(OptionSettings.EDITOR_HIGHLIGHTED_TEXT_BACKGROUND, OptionSettings.encodeColor(SELECTION));
        OptionSettings.setProperty(OptionSettings.EDITOR_CARET_INSERT_COLOR, OptionSettings.encodeColor(CARET));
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
            sql.select(0, 6);
            return null;
        });
        Thread.sleep(500);
        int selected = edt(() -> {
            BufferedImage image = new BufferedImage(sql.getWidth(), sql.getHeight(), BufferedImage.TYPE_INT_RGB);
            sql.paint(image.getGraphics());
            int count = 0;
            for (int x = 0; x < image.getWidth(); x++)
                for (int y = 0; y < image.getHeight(); y++)
                    count += image.getRGB(x, y) == SELECTION.getRGB() ? 1 : 0;
            return count;
        });
        assertEquals("selection drawn true caret " + CARET, "selection drawn " + (selected > 100) + " caret " + edt(sql::getCaretColor));
    }
}
