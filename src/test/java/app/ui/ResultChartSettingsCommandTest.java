/*
 * Builds a chart's settings and turns them into a command with ResultSettingsCommand.toCommand.
 * The text between the command's first and last single quote is then fed to applySettings on a
 * second ChartModel, and the test checks that the series indexes and function series come back.
 * The second test hands applySettings a group list whose brace is never closed and, under a
 * preemptive timeout, checks that parsing stops and still records the field.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.List;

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
        // Series 1 and 2 get chart type 17 and series indexes 7 and 4; series 0 keeps index 0,
        // which the first check expects.
        options.setSeriesChartType(1, 17);
        options.setSeriesChartType(2, 17);
        options.getSeries().get(1).setSeriesIndex(7);
        options.getSeries().get(2).setSeriesIndex(4);
        options.addFunctionSeries().setFunction(OperationUtil.parseOperation("Add(1, 2)"));
        options.addFunctionSeries().setFunction(OperationUtil.parseOperation("Log(1)"));
        String command = new ResultSettingsCommand().toCommand(0, chart);

        ChartModel again = new ChartModel();
        // The target chart gets five series up front, so get(3) and get(4) in the checks below
        // exist.
        again.getChartSettings().ensureSeriesCount(5);
        ResultSettingsCommand run = new ResultSettingsCommand();
        run.initWriter();
        // The argument is the substring from just after the first ' to just before the last ' of
        // the written command; initWriter runs before applySettings in both tests.
        run.applySettings(List.of(again), new Object[] {command.substring(command.indexOf('\'') + 1, command.lastIndexOf('\''))});

        List<ChartColumnSettings> series = again.getChartSettings().getSeries();
        assertEquals(List.of(0, 7, 4), List.of(series.get(0).getSeriesIndex(), series.get(1).getSeriesIndex(), series.get(2).getSeriesIndex()));
        // The function's signature text comes back with spaces inside the parentheses and a
        // trailing space.
        assertEquals("Add ( 1, 2 ) ", series.get(3).getFunction().getSignatureValues());
        assertEquals("Log", series.get(4).getFunction().getName());
    }

    @Test
    void aGroupListWithoutItsClosingBraceEndsTheCommand() {
        ChartModel chart = new ChartModel();
        ResultSettingsCommand run = new ResultSettingsCommand();
        run.initWriter();
        // The preemptive timeout fails the test after 10 s rather than letting it hang if parsing
        // of the unclosed {x never ends.
        assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> run.applySettings(List.of(chart), new Object[] {"index=1, RowFields=\"[a] {x\""}));
        ColumnDefinition field = chart.getPrimarySeriesCollection().iterator().next();
        // The field name before the brace is kept as a, and the unclosed group still gives x as
        // its only group-by column.
        assertEquals(List.of("a", List.of("x")), List.of(field.getName(), field.getGroupByColumns()));
    }
}
