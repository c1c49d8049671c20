/*
 * Creates an in-memory Derby table with two rows, opens the main window through MainWindowTree and
 * shares its frame with QueryWindowJobsTest. With the Pivot Grid shown, the test runs a query and
 * drives File > Print. It reads the print dialog's section list, changes the left margin and
 * presses OK. It then disposes any other dialog that comes up until the print dialog is gone, and
 * checks the margin stored in the product settings. The after-all step hides the Pivot Grid again
 * before closing the windows.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Dialog;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * File > Print of a query window that shows the Pivot Grid, on Derby, from the main window behind
 * the license check: the dialog offers the grid's section, and OK keeps the margins typed for the
 * next print and closes the dialog.
 */
class QueryWindowPrintTest {

    @BeforeAll
    static void openMainWindow() throws Exception {
        MainWindowTree.derby("h7derby");
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:h7derby;create=true");
             Statement s = c.createStatement()) {
            s.execute("create table h7_city (id int, name varchar(20))");
            s.execute("insert into h7_city values (1, 'Oslo'), (2, 'Lima')");
        }
        MainWindowTree.prepare();
        QueryWindowJobsTest.frame = MainWindowTree.open();
    }

    @AfterAll
    static void close() throws Exception {
        PivotGridAfterFailedRunTest.showPivotGrid(false);
        new QueryWindowJobsTest().closeQueryWindows();
        MainWindowTree.close();
    }

    @Test
    void thePivotGridIsOfferedAndOkKeepsTheMargins() throws Exception {
        QueryPanel panel = QueryWindowJobsTest.openQueryWindow("h7derby");
        PivotGridAfterFailedRunTest.showPivotGrid(true);
        assertEquals(List.of("1 Oslo", "2 Lima"), QueryWindowJobsTest.execute(panel, "select id, name from h7_city order by id"));
        // Print is clicked later on the event thread because it opens a dialog. This thread polls
        // the open windows every 200 ms for up to 30 s until a PrintQueryDialog shows.
        SwingUtilities.invokeLater(() -> MainWindowStartTest.item(MainWindowStartTest.menu(MainWindowTree.frame, ResourceStrings.menuFile), "PRINT").doClick());
        Dialog dialog = null;
        for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof PrintQueryDialog && w.isShowing())
                    dialog = (Dialog) w;
        Dialog print = dialog;
        List<String> sections = new ArrayList<>();
        String left = MainWindowTree.edt(() -> {
            // The second combo box and the second text field are taken as the section list and the
            // Left margin field, so this depends on the order of the dialog's components.
            JComboBox<?> section = MainWindowTree.find(print, JComboBox.class).get(1);
            for (int i = 0; i < section.getItemCount(); i++)
                sections.add(String.valueOf(section.getItemAt(i)));
            // The Left margin field, a value other than the one it shows.
            JTextField field = MainWindowTree.find(print, JTextField.class).get(1);
            // Switching between 0.7 and 0.6 always changes the value, whatever an earlier run
            // saved: a field showing 0.7 becomes 0.6, and anything else becomes 0.7.
            field.setText("0.7".equals(field.getText()) ? "0.6" : "0.7");
            for (JButton b : MainWindowTree.find(print, JButton.class))
                if ("OK".equals(b.getText()))
                    SwingUtilities.invokeLater(b::doClick);
            return field.getText();
        });
        assertTrue(sections.contains(ResourceStrings.qAnalyzerTabPivotTable), sections.toString());
        // Without a printer the print brings up a notice, which is closed.
        for (long end = System.currentTimeMillis() + 30000; print.isDisplayable() && System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w != print && w.isShowing())
                    SwingUtilities.invokeLater(w::dispose);
        // OK disposes the dialog, so it is no longer displayable.
        assertFalse(print.isDisplayable());
        // The typed text is expected verbatim under printDialog.marginLeft.
        assertEquals(left, ProductSettings.getProperties().getProperty("printDialog.marginLeft"));
    }
}
