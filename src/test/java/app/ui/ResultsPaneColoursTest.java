/*
 * Checks that a query window's messages pane draws an error in the Results page's error colour. It
 * covers a colour saved before the main window opens and a new one set and confirmed in the
 * options dialog. MainWindowTree prepares the program, creates a Derby connection and opens the
 * main window once for the class. Its edt helper runs work on the event thread and returns the
 * result.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static app.ui.MainWindowTree.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionDialog;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Color;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A query window's messages pane, in the main window behind the license check, draws an error in
 * File > Options' Results page's error colour, a saved one too, and follows the page when it changes.
 */
class ResultsPaneColoursTest {

    /** With an error colour that the options saved, which the results panes take from the start. */
    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i27ederby");
        // Saved before the window opens, so the pane must take this green from the start and not
        // only after the dialog's OK.
        OptionSettings.setProperty(OptionSettings.RESULTS_SYNTAX_COLORING_SQLERROR, OptionSettings.encodeColor(new Color(0, 128, 0)));
        MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        MainWindowTree.close();
    }

    /** A failing statement's error, in the messages pane, is drawn in the page's error colour. */
    @Test
    void errorTakesTheResultsPageColour() throws Exception {
        MainWindowTree.select("Local", "i27ederby");
        QueryPanel panel = edt(() -> {
            // Opens a query analyzer through its menu item; the new panel is the frame's active
            // document.
            MainWindowTree.item(frame.getJMenuBar(), ActionHandler.QUERY_ANALYZER).doClick();
            return (QueryPanel) frame.getActiveDocument();
        });
        JEditorPane messages = panel.messagePane;
        edt(() -> {
            // A select from a table that does not exist, so that running it writes an error to the
            // messages pane.
            panel.setText("select * from i27e_missing");
            MainWindowStartTest.item(MainWindowStartTest.menu(frame, ResourceStrings.menuQuery), ActionHandler.EXECUTE).doClick();
            return null;
        });
        // Polls every 200 ms for up to 30 seconds until the error naming the table shows; on
        // timeout the loop just ends and the colour check below fails.
        for (long end = System.currentTimeMillis() + 30000; !edt(messages::getText).contains("I27E_MISSING") && System.currentTimeMillis() < end;)
            Thread.sleep(200);
        OptionDialog dialog = MainWindowTree.options();
        // With null the helper is used here to read the error colour the page shows, which is the
        // saved one.
        Object error = edt(() -> MainWindowTree.page(dialog, OptionDialog.PAGE_RESULTS, "resultsErrorColor", null));
        assertEquals(error, SqlSyntaxColoursTest.foreground(messages, 1));

        // Inverts the RGB bits and keeps the low 24, so the new colour always differs from the old
        // one; for example, (0,128,0) becomes (255,127,255).
        Color changed = new Color(~((Color) error).getRGB() & 0xffffff);
        edt(() -> MainWindowTree.page(dialog, OptionDialog.PAGE_RESULTS, "resultsErrorColor", changed));
        MainWindowTree.ok(dialog);
        // The same text, with no statement run again, must now be drawn in the new colour.
        assertEquals(changed, SqlSyntaxColoursTest.foreground(messages, 1));
    }
}
