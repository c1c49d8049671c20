/*
 * Round-trips a results chart's settings through the setResultSettings command. toCommand writes
 * one chart's series and function series, and applySettings reads the quoted text back into a
 * fresh chart. A second test gives the reader an unclosed group list under a time limit. A third
 * test opens Chart Options from a chart panel and presses OK on a chart that has a function
 * series.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A results chart's settings written as a setResultSettings script command, then that command's
 * text applied to another chart, as running the script does.
 */
class ResultChartSettingsCommandTest {

    @Test
    void candlestickRolesAndFunctionSeriesComeBackFromTheCommand() throws Exception {
        SettingsStore.setInstance(ProductSettings.getInstance2());
        ChartModel chart = new ChartModel();
        ChartOptions options = chart.getChartSettings();
        // a column series, two candlestick series for low and open, then two function series
        options.ensureSeriesCount(3);
        // Series 1 and 2 get chart type 17 and series indexes 7 and 4, while series 0 keeps index
        // 0; this gives the expected list [0, 7, 4].
        options.setSeriesChartType(1, 17);
        options.setSeriesChartType(2, 17);
        options.getSeries().get(1).setSeriesIndex(7);
        options.getSeries().get(2).setSeriesIndex(4);
        // Function series are appended after the three plain ones, so they come back at positions
        // 3 and 4.
        options.addFunctionSeries().setFunction(OperationUtil.parseOperation("Add(1, 2)"));
        options.addFunctionSeries().setFunction(OperationUtil.parseOperation("Log(1)"));
        String command = new ResultSettingsCommand().toCommand(0, chart);

        ChartModel again = new ChartModel();
        // The target chart is given five series, matching the three plain and two function series
        // that were written.
        again.getChartSettings().ensureSeriesCount(5);
        ResultSettingsCommand run = new ResultSettingsCommand();
        run.initWriter();
        // Only the text between the command's first and last single quote is passed, as the
        // script's argument.
        run.applySettings(List.of(again), new Object[] {command.substring(command.indexOf('\'') + 1, command.lastIndexOf('\''))});

        List<ChartColumnSettings> series = again.getChartSettings().getSeries();
        assertEquals(List.of(0, 7, 4), List.of(series.get(0).getSeriesIndex(), series.get(1).getSeriesIndex(), series.get(2).getSeriesIndex()));
        // The signature comes back spaced as "Add ( 1, 2 ) ", with a trailing space.
        assertEquals("Add ( 1, 2 ) ", series.get(3).getFunction().getSignatureValues());
        assertEquals("Log", series.get(4).getFunction().getName());
    }

    @Test
    void aGroupListWithoutItsClosingBraceEndsTheCommand() {
        ChartModel chart = new ChartModel();
        ResultSettingsCommand run = new ResultSettingsCommand();
        run.initWriter();
        // The preemptive timeout runs the parse on another thread and fails after 10 seconds, so a
        // parse that never ends fails the test instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> run.applySettings(List.of(chart), new Object[] {"index=1, RowFields=\"[a] {x\""}));
        ColumnDefinition field = chart.getPrimarySeriesCollection().iterator().next();
        // The field is named a, and its group list, cut off by the end of the text, holds x alone.
        assertEquals(List.of("a", List.of("x")), List.of(field.getName(), field.getGroupByColumns()));
    }

    /**
     * A results chart with a function series, as the command above gives it, in a chart panel on a
     * machine that may draw no chart: its Chart Options button, then OK, closes the dialog and the
     * series keeps its function.
     */
    @Test
    void chartOptionsOkClosesOnAFunctionSeries() throws Exception {
        MainWindowTree.prepare();
        ChartModel chart = new ChartModel();
        chart.getChartSettings().ensureSeriesCount(1);
        chart.getChartSettings().addFunctionSeries().setFunction(OperationUtil.parseOperation("Add(1, 2)"));
        // The Chart Options button is found by its tooltip; the task returns null if no button has
        // it.
        ShortcutButton options = MainWindowTree.edt(() -> {
            JFrame frame = new JFrame();
            frame.add(new ChartPanel(frame, true, List.of(), 0, chart));
            frame.setVisible(true);
            for (ShortcutButton b : MainWindowTree.find(frame, ShortcutButton.class))
                if ("Chart Options".equals(b.getToolTipText()))
                    return b;
            return null;
        });
        // The click is queued on the event thread, which leaves the test thread free to wait for
        // the dialog.
        SwingUtilities.invokeLater(options::doClick);
        ChartOptionDialog dialog = MainWindowTree.window(ChartOptionDialog.class);
        MainWindowTree.edt(() -> {
            for (JButton b : MainWindowTree.find(dialog, JButton.class))
                if ("OK".equals(b.getText()))
                    SwingUtilities.invokeLater(b::doClick);
            return null;
        });
        // Polls for up to 10 seconds, reading isShowing on the event thread each time.
        for (long end = System.currentTimeMillis() + 10000; MainWindowTree.edt(dialog::isShowing) && System.currentTimeMillis() < end;)
            Thread.sleep(200);
        boolean open = MainWindowTree.edt(dialog::isShowing);
        // The window is closed before the asserts, so it closes even when one of them fails.
        MainWindowTree.close();
        assertFalse(open);
        // Index 1 is the function series, added after the single plain series.
        assertNotNull(chart.getChartSettings().getSeries().get(1).getFunction());
    }
}
