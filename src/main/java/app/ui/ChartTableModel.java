/*
 * Wraps a Swing TableModel as a chart dataset. reload copies each table row into a ChartSeries
 * that holds the optional label cell as its payload and one double per series column, reading
 * non-numeric cells as zero. It then accumulates per-series statistics (PlotSettings) and per-row
 * totals (RowStatistics), and rounds the global, per-series and stacked axis bounds to steps of
 * half their order of magnitude. When data labels are shown and some label is a number or a date,
 * the rows are sorted and a padded numeric domain is computed. The insert and remove methods keep
 * the series name list, the series stats list and each row's value list aligned by index. The
 * descriptive statistics at the end are recomputed from every cell value on each call.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class ChartTableModel extends SeriesDataset {

  /**
   * The source table. reload reads it again in full, and setGroupSize takes its column count from
   * it.
   */
  private TableModel _model;

  private List<String> seriesNames;
  /**
   * One ChartSeries per table row, in table order until computeDomain sorts them; each row holds
   * one value per entry of seriesNames.
   */
  private List<ChartSeries> _rows;
  /**
   * Aligned by index with seriesNames. accumulateStats keeps each series' maximum in angle, its
   * minimum in offsetY and its sums in the margin fields; computeSeriesScale adds the range in
   * minX, the step in scale and the tick count in offsetX.
   */
  private List<PlotSettings> seriesStats;
  /**
   * reload adds an entry only for rows it gives a payload, so a null label cell leaves this list
   * shorter than _rows, and accumulateStats then returns without doing anything.
   */
  private List<RowStatistics> rowStats;

  /**
   * Global value bounds over all accumulated series, widened to tick multiples by computeScales.
   */
  private double minValue = 0;
  private double maxValue = 0;
  private double tickStep = 1;
  private double tickCount = 0;
  private double range = 0;
  /**
   * Stacked bounds: updateScales sets these to the sum of the negative series minima and the sum
   * of the positive series maxima.
   */
  private double min2 = 0;
  private double max2 = 0;

  /**
   * Stacked tick step and tick count, derived from min2 and max2 in computeScales.
   */
  private double minStep = 1;
  private double maxStep = 0;
  private double stackedRange = 0;

  private boolean sortedByValue = false;

  /**
   * Domain bounds over numeric or date labels; a date counts as its millisecond time.
   */
  private double domainMin = 0;
  private double domainMax = 0;
  private double domainStep = 0;
  private double domainTickCount = 0;
  private double domainRange = 0;
  /**
   * Smallest nonzero gap between successive domain values; it is 1 for text labels or when no gap
   * is found.
   */
  private double minInterval = 1;

  private boolean firstColumnLabel = false;

  /**
   * setGroupSize derives the number of rows per averaged group from this. groupSums stays null
   * until a positive size is set on a table that has series columns.
   */
  private int groupSize = 1;
  private List<List<Number>> groupSums;

  private ChartOptions chart;

  /**
   * The chart options must be set before reload runs, because reload reads them to cap the columns
   * and to decide on sorting.
   */
  public ChartTableModel(ChartOptions chart, TableModel model, boolean firstColumnLabel) {
    this.chart = chart;
    this._model = model;
    reload(firstColumnLabel);
  }

  public void addSeries(String name) {
    this.insertSeries(seriesNames.size(), name);
  }

  /**
   * Inserts a series of zeros at index and shifts later series right in the names, in every row
   * and in the stats. accumulateStats is not run, so the new stats stay as the PlotSettings
   * constructor leaves them until refreshSeries(index) is called.
   */
  public void insertSeries(int index, String name) {
    seriesNames.add(index, name);
    int yet2 = _rows.size();
    for (int x = 0; x < yet2; x++) {
      _rows.get(x).getValues().add(index, 0.0);
    }
    seriesStats.add(index, new PlotSettings(this));
  }

  /**
   * A null list falls back to a series of zeros.
   */
  public void addSeriesValues(String name, List<Number> values) {
    if (values != null) {
      this.insertSeriesValues(seriesNames.size(), name, values);
    } else {
      this.insertSeries(seriesNames.size(), name);
    }
  }

  /**
   * values is read by row position, so it needs at least one entry per row; entries beyond the row
   * count are ignored.
   */
  public void insertSeriesValues(int index, String name, List<Number> values) {
    if (values != null) {
      seriesNames.add(index, name);
      Number yet1;
      int yet2 = _rows.size();
      for (int x = 0; x < yet2; x++) {
        ChartSeries row = _rows.get(x);
        yet1 = values.get(x);
        row.getValues().add(index, yet1);
      }
      seriesStats.add(index, new PlotSettings(this));
    } else {
      this.insertSeries(index, name);
    }
  }

  /**
   * Removes only the first series whose name matches ignoring case. Null names are skipped, and no
   * match leaves the model unchanged.
   */
  public void removeSeriesByName(String name) {
    int yet1 = 0;
    String yet2;
    for (yet1 = 0; yet1 < seriesNames.size(); yet1++) {
      yet2 = seriesNames.get(yet1);
      if (yet2 != null) {
        if (yet2.equalsIgnoreCase(name)) {
          removeSeries(yet1);
          break;
        }
      }
    }
  }

  /**
   * Indexes at or past the end are ignored; index must not be negative.
   */
  public void removeSeries(int index) {
    if (index < seriesNames.size()) {
      seriesNames.remove(index);
      seriesStats.remove(index);
      int yet2 = _rows.size();
      for (int x = 0; x < yet2; x++) {
        _rows.get(x).getValues().remove(index);
      }
    }
  }

  @Override
  public List<ChartSeries> getRows() {
    return _rows;
  }

  @Override
  public int getRowCount() {
    return _rows.size();
  }

  @Override
  public int getSeriesCount() {
    return seriesNames.size();
  }

  /**
   * The domain bounds start inverted so the first label value sets both. minValue starts at zero
   * and maxValue just above zero, so the global bounds always take in zero.
   */
  private void resetStatistics() {
    domainMin = Float.MAX_VALUE;
    domainMax = -Float.MAX_VALUE;
    minValue = 0;
    maxValue = Float.MIN_VALUE;
    range = 0;
    min2 = 0;
    max2 = 0;
    minStep = 1;
    maxStep = 0;
    stackedRange = 0;
  }

  /**
   * Rebuilds everything from the table and keeps the current label-column setting.
   */
  public void generateData() {
    this.reload(this.isFirstColumnLabel());
  }

  /**
   * Replaces the names, the rows and both statistics lists, so series inserted or removed since
   * the last reload are lost; groupSums is left as it was until setGroupSize runs again.
   */
  public void reload(boolean firstColumnLabel) {
    this.firstColumnLabel = firstColumnLabel;
    int x = 0;
    int y = 0;
    int yet1 = 0;
    boolean yet2 = false;
    int columnCount = _model.getColumnCount();
    int start = 0;
    if (isFirstColumnLabel()) {
      start = 1;
    }
    // Applies only in this unstacked, unclustered area mode. For example, with a label column,
    // five table columns and a count of 2, columnCount becomes 3 and columns 1 and 2 become the
    // series.
    if (chart.isFirstSeriesArea() && (!chart.isStacked()) && (!chart.isClustered())) {
      // limit the number of series columns for the first chart type
      int lineCount = ChartRenderer.getRenderMode(chart.getChartType2(0));
      if ((start + lineCount) < columnCount) {
        columnCount = start + lineCount;
      }
    }
    seriesNames = new ArrayList<String>();
    _rows = new ArrayList<ChartSeries>();
    for (x = start; x < columnCount; x++) {
      seriesNames.add(_model.getColumnName(x));
    }
    seriesStats = new ArrayList<PlotSettings>();
    for (x = 0; x < seriesNames.size(); x++) {
      seriesStats.add(new PlotSettings(this));
    }
    rowStats = new ArrayList<RowStatistics>();
    resetStatistics();
    Number nval;
    double dval;
    yet2 = false;
    // yet2 records whether any label is a number or a date, and it gates computeDomain below.
    yet1 = _model.getRowCount();
    for (x = 0; x < yet1; x++) {
      ChartSeries row = new ChartSeries();
      row.setCount(x);
      if (isFirstColumnLabel()) {
        Object payload = _model.getValueAt(x, 0);
        // A null label leaves the row with no payload and no RowStatistics entry.
        if (payload != null) {
          row.setPayload(payload);
          // row statistics
          rowStats.add(new RowStatistics(this));
          if (payload instanceof Number) {
            yet2 = true;
            dval = ((Number) payload).doubleValue();
            row.setRatio(dval);
            if (dval > domainMax)
              domainMax = dval;
            if (dval < domainMin)
              domainMin = dval;
          } else if (payload instanceof Date) {
            // A date uses its millisecond time as its domain position.
            yet2 = true;
            dval = ((Date) payload).getTime();
            row.setRatio(dval);
            if (dval > domainMax)
              domainMax = dval;
            if (dval < domainMin)
              domainMin = dval;
          }
        }
      } else {
        // Without a label column, each row gets an empty payload and always gets a stats entry.
        row.setPayload("");
        // row statistics
        rowStats.add(new RowStatistics(this));
      }
      List<Number> columnSeries = new ArrayList<Number>();
      for (y = start; y < columnCount; y++) {
        // Any cell that is not a Number, including null, is stored as 0.0, so every row has
        // exactly one value per series column.
        dval = 0.0;
        Object yet4 = _model.getValueAt(x, y);
        if (yet4 instanceof Number) {
          dval = ((Number) yet4).doubleValue();
        }
        nval = Double.valueOf(dval);
        columnSeries.add(nval);
      }
      row.setValues(columnSeries);
      _rows.add(row);
    }
    // Sorting and domain scaling happen only when data labels are shown and some label was a
    // number or a date. Otherwise the domain fields keep their reset values and the rows stay in
    // table order.
    if (chart.isShowDataLabels()) {
      if (yet2) {
        sortedByValue = true;
        computeDomain();
      }
    }
    // Accumulates all series at once; with no series the range is 0 to -1 and no value is read.
    this.accumulateStats(0, seriesNames.size() - 1);
    this.updateScales();
  }

  /**
   * Adds one series' values onto the existing statistics without clearing them first, then
   * recomputes every scale.
   */
  public void refreshSeries(int firstColumn) {
    this.accumulateStats(firstColumn, firstColumn);
    this.updateScales();
  }

  /**
   * Folds columns from..to of every row into the global bounds, the series stats and the row
   * totals, adding onto whatever the stats already hold.
   */
  private void accumulateStats(int from, int to) {
    int x = 0;
    int y = 0;
    int rowCount = _rows.size();
    int statCount = rowStats.size();
    int seriesCount = seriesStats.size();
    // Same cap as in reload, so the check below rejects column ranges that reach past the rendered
    // series.
    if (chart.isFirstSeriesArea() && (!chart.isStacked()) && (!chart.isClustered())) {
      int lineCount = ChartRenderer.getRenderMode(chart.getChartType2(0));
      if (lineCount < seriesCount) {
        seriesCount = lineCount;
      }
    }
    // ensure alignment
    if (rowCount != statCount) {
      return;
    }
    // The whole pass is skipped when the last column lies beyond the counted series; the range is
    // not clipped.
    if (to >= seriesCount) {
      return;
    }
    double dval = 0.0;
    // compute stats
    for (x = 0; x < rowCount; x++) {
      ChartSeries row = _rows.get(x);
      // row statistics
      RowStatistics rowStat = rowStats.get(x);
      List<Number> vals = row.getValues();
      for (y = from; y <= to; y++) {
        // across columns
        PlotSettings csd = seriesStats.get(y);
        // Skips rows that have fewer values than the series index.
        if (vals.size() > y) {
          dval = vals.get(y).doubleValue();
          if (dval > csd.angle) {
            csd.angle = dval;
          }
          if (dval > maxValue) {
            maxValue = dval;
          }
          if (dval < csd.offsetY) {
            csd.offsetY = dval;
          }
          if (dval < minValue) {
            minValue = dval;
          }
          // For values 4, -2 and 3 in one series: sum 5, non-negative sum 7, negative sum -2,
          // absolute sum 9. Each row's totals get the same split across that row's columns.
          csd.marginLeft += dval;
          if (dval >= 0.0) {
            csd.marginTop += dval;
            rowStat.maxValue += dval;
          }
          if (dval < 0.0) {
            csd.marginRight += dval;
            rowStat.lastValue += dval;
          }
          csd.marginBottom += Math.abs(dval);
          rowStat.minValue += dval;
        }
      }
    }
  }

  // compute the order of magnitude
  private static double orderOfMagnitude(double number) {
    // Returns the signed power of ten at or below the magnitude: 350 gives 100 and -0.04 gives
    // -0.01. An input of 0 gives 0, because the log of 0 is negative infinity, which casts to the
    // lowest int, so callers replace a zero step with 1.
    return Math.signum(number)
        * Math.pow(10.0, (int) Math.floor(Math.log(Math.abs(number)) / Math.log(10.0)));
  }

  private static double roundUpToTicks(double number, int ticks) {
    if (number != 0.0) {
      double step = orderOfMagnitude(number) / ticks;
      return Math.ceil(number / step) * step;
    }
    return number;
  }

  /**
   * Rounds the series minimum down and its maximum up to multiples of half the range's order of
   * magnitude. For min -12 and max 37, the range 49 gives step 5, bounds -15 and 40, range 55 and
   * 12 ticks. Returns null for an index past the end.
   */
  public PlotSettings computeSeriesScale(int index) {
    PlotSettings csd = null;
    if (seriesStats.size() > index) {
      csd = seriesStats.get(index);
      csd.minX = csd.angle - csd.offsetY;
      csd.scale = orderOfMagnitude(csd.minX) / 2.0;
      if (csd.scale == 0.0) {
        csd.scale = 1;
      }
      csd.offsetY = Math.floor(csd.offsetY / csd.scale) * csd.scale;
      csd.angle = Math.ceil(csd.angle / csd.scale) * csd.scale;
      // An all-zero series gets a 0 to 1 axis instead of a zero range.
      if ((csd.offsetY == 0.0) && (csd.angle == 0.0)) {
        csd.angle = 1;
      }
      // The range is recomputed from the rounded bounds, and the tick count includes both end
      // ticks.
      csd.minX = csd.angle - csd.offsetY;
      csd.offsetX = ((csd.minX / csd.scale) + 1.0);
    }
    return csd;
  }

  /**
   * Applies the same rounding to the global bounds and then to the stacked sums. For min 0 and max
   * 87, the range gives step 5, bounds 0 to 90 and 19 ticks.
   */
  public void computeScales() {
    range = maxValue - minValue;
    tickStep = orderOfMagnitude(range) / 2.0;
    if (tickStep == 0.0) {
      tickStep = 1;
    }
    minValue = Math.floor(minValue / tickStep) * tickStep;
    maxValue = Math.ceil(maxValue / tickStep) * tickStep;
    if ((minValue == 0) && (maxValue == 0)) {
      maxValue = 1;
    }
    range = maxValue - minValue;
    tickCount = (range / tickStep) + 1.0;
    // stacked scale
    stackedRange = max2 - min2;
    minStep = orderOfMagnitude(stackedRange) / 2.0;
    if (minStep == 0.0) {
      minStep = 1;
    }
    min2 = Math.floor(min2 / minStep) * minStep;
    max2 = Math.ceil(max2 / minStep) * minStep;
    if ((min2 == 0) && (max2 == 0)) {
      max2 = 1;
    }
    stackedRange = max2 - min2;
    maxStep = (stackedRange / minStep) + 1.0;
  }

  /**
   * The per-series rounding runs first because the stacked sums are built from the already rounded
   * series bounds. A series whose maximum is not above zero adds nothing to max2.
   */
  private void updateScales() {
    int n = seriesNames.size();
    max2 = 0;
    min2 = 0;
    for (int x = 0; x < n; x++) {
      PlotSettings csd = computeSeriesScale(x);
      if (csd.angle > 0.0) {
        max2 += csd.angle;
      }
      if (csd.offsetY < 0.0) {
        // a negative number
        min2 += csd.offsetY;
      }
    }
    this.computeScales();
  }

  /**
   * Decides the domain type from the first row's label alone. With numeric or date labels it sorts
   * the rows through ValueComparator, then pads and rounds the domain. Only called when at least
   * one row exists.
   */
  private void computeDomain() {
    ChartSeries row = _rows.get(0);
    boolean anyDate = (row.getPayload() instanceof Date);
    boolean anyNumber = (row.getPayload() instanceof Number);
    if (anyDate || anyNumber) {
      // numeric or date domains need sorting
      Collections.sort(_rows, new ValueComparator(this, anyDate, anyNumber));
    } else {
      // string domains keep their order
      minInterval = 1.0;
      return;
    }
    // compute the minimum interval between domain values
    double value = domainMin;
    minInterval = Double.MAX_VALUE;
    Iterator<ChartSeries> iter = _rows.iterator();
    double nextval = 0;
    double diff = 0.0;
    while (iter.hasNext()) {
      ChartSeries chartRow = iter.next();
      nextval = chartRow.getRatio();
      diff = nextval - value;
      if (diff == 0.0)
        continue;
      if (diff < minInterval) {
        minInterval = diff;
      }
      value = nextval;
    }
    // With no nonzero gap, such as a single row or all labels equal, this falls back to 1.
    if (minInterval == Double.MAX_VALUE) {
      minInterval = 1.0;
    }
    // Padding by one interval puts the first and last values one interval inside the bounds.
    domainMin -= minInterval;
    domainMax += minInterval;
    // compute domain scaling factors
    domainRange = domainMax - domainMin;
    domainStep = orderOfMagnitude(domainRange) / 2.0;
    if (domainStep == 0.0) {
      domainStep = 1.0;
    }
    domainMin = Math.floor(domainMin / domainStep) * domainStep;
    domainMax = Math.ceil(domainMax / domainStep) * domainStep;
    if ((domainMin == 0) && (domainMax == 0)) {
      domainMax = 1;
    }
    domainRange = domainMax - domainMin;
    domainTickCount = (domainRange / domainStep) + 1.0;
  }

  //
  // Getters and Setters
  //

  @Override
  public double getMinInterval() {
    return minInterval;
  }

  /**
   * Has no bounds check, unlike getSeriesMax and its siblings, so an index out of range throws.
   */
  public PlotSettings getSeriesStats(int column) {
    return seriesStats.get(column);
  }

  /**
   * Converts a value to the series' axis units. With step 5 and a tickSpacing of 20, the value 12
   * becomes 48.
   */
  @Override
  public double scaleValue(int series, double value) {
    PlotSettings ss = getSeriesStats(series);
    return value / ss.scale * ss.tickSpacing;
  }

  @Override
  public float scaleValueFloat(int series, float value) {
    PlotSettings ss = getSeriesStats(series);
    return (float) (value / ss.scale * ss.tickSpacing);
  }

  /**
   * Rounds up to the next multiple of the series step: 12 with step 5 gives 15.
   */
  public double roundUpValue(int series, double value) {
    PlotSettings ss = getSeriesStats(series);
    return Math.ceil(value / ss.scale) * ss.scale;
  }

  /**
   * An implementation that takes grouping into account.
   */
  public void setGroupSize(int groupSize) {
    // Reads _rows, so it only reflects data loaded before the call; a later reload does not
    // refresh the sums.
    this.groupSize = groupSize;
    int columnCount = this._model.getColumnCount() - (isFirstColumnLabel() ? 1 : 0);
    if (this.groupSize > 0) {
      if (columnCount > 0) {
        groupSums = new ArrayList<List<Number>>();
        // groupCount is the number of rows in each group. Ten rows with groupSize 3 give 3 rows
        // per group: rows 0-2, 3-5 and 6-8 are averaged, and row 9 forms a fourth group averaged
        // alone.
        int groupCount = Math.max(1, _rows.size() / this.groupSize);
        int rowCount = 0;
        // the size of array depends on the number of columns
        double[] sums = new double[columnCount];
        int x = 0;
        int sum_i = 0;
        int col = 0;
        Number number = null;
        for (x = 0; x < _rows.size(); x++) {
          // A full group is flushed before the current row is added, so the last group is still
          // open when the loop ends.
          if (rowCount == groupCount) {
            // finished a cycle
            List<Number> list = new ArrayList<Number>();
            for (sum_i = 0; sum_i < columnCount; sum_i++) {
              list.add(Double.valueOf(sums[sum_i] / rowCount));
              sums[sum_i] = 0;
            }
            groupSums.add(list);
            rowCount = 0;
          }
          // add onto the sums
          col = 0;
          Iterator<Number> iter1 = _rows.get(x).getValues().iterator();
          while (iter1.hasNext()) {
            number = iter1.next();
            if (number != null) {
              sums[col++] += number.doubleValue();
            }
          }
          rowCount++;
        }
        // finish the final cycle
        List<Number> list = new ArrayList<Number>();
        // The final group averages over however many rows remain, which can be fewer than in the
        // other groups.
        for (sum_i = 0; sum_i < columnCount; sum_i++) {
          list.add(Double.valueOf(sums[sum_i] / rowCount));
        }
        groupSums.add(list);
      }
    }
  }

  @Override
  public List<List<Number>> getGroupedValues() {
    return groupSums;
  }

  @Override
  public Object getRowValue(int row) {
    return _rows.get(row).getPayload();
  }

  @Override
  public ChartSeries getRow(int row) {
    return _rows.get(row);
  }

  @Override
  public List<Number> getRowValues(int row) {
    return _rows.get(row).getValues();
  }

  /**
   * A column past the end of the row's values yields the Integer 0, not a Double.
   */
  @Override
  public Number getValue(int row, int column) {
    List<Number> vals = this.getRowValues(row);
    if (vals.size() > column) {
      return vals.get(column);
    }
    return 0;
  }

  @Override
  public List<String> getSeriesNames() {
    return seriesNames;
  }

  @Override
  public Object getSeriesName(int column) {
    return seriesNames.get(column);
  }

  /**
   * Series indexes at or past the end give 0.0 here and in getSeriesMin and getSeriesRange; the
   * index must not be negative.
   */
  @Override
  public double getSeriesMax(int series) {
    if (series >= seriesStats.size())
      return 0.0;
    return seriesStats.get(series).angle;
  }

  @Override
  public double getSeriesMin(int series) {
    if (series >= seriesStats.size())
      return 0.0;
    return seriesStats.get(series).offsetY;
  }

  @Override
  public double getSeriesRange(int series) {
    if (series >= seriesStats.size())
      return 0.0;
    return seriesStats.get(series).minX;
  }

  @Override
  public double getRange() {
    return range;
  }

  @Override
  public double getTickCount() {
    return tickCount;
  }

  @Override
  public double getTickStep() {
    return tickStep;
  }

  @Override
  public double getMin() {
    return minValue;
  }

  /**
   * Re-rounds the new bound to the current step grid and recomputes the stacked scale as well.
   * Setting 3 against a maximum of 90 gives step 5 and stores 0.
   */
  @Override
  public void setMin(double min) {
    this.minValue = min;
    computeScales();
  }

  @Override
  public double getMax() {
    return maxValue;
  }

  @Override
  public void setMax(double max) {
    this.maxValue = max;
    computeScales();
  }

  @Override
  public double getPositiveSum() {
    return max2;
  }

  /**
   * Stores the value without rescaling; the stacked step and tick count change only on the next
   * computeScales call.
   */
  public void setPositiveSum(double max2) {
    this.max2 = max2;
  }

  @Override
  public double getNegativeSum() {
    return min2;
  }

  public void setNegativeSum(double min2) {
    this.min2 = min2;
  }

  @Override
  public double getStackedStep() {
    return minStep;
  }

  @Override
  public double getStackedTickCount() {
    return maxStep;
  }

  @Override
  public double getStackedRange() {
    return stackedRange;
  }

  /**
   * computeSeriesScale rounds the new minimum to the series step grid, so the stored value may
   * differ from the argument.
   */
  @Override
  public void setSeriesMin(int series, double min) {
    (seriesStats.get(series)).offsetY = min;
    computeSeriesScale(series);
  }

  @Override
  public void setSeriesMax(int series, double max) {
    (seriesStats.get(series)).angle = max;
    computeSeriesScale(series);
  }

  @Override
  public void setRange(double min, double max) {
    minValue = min;
    maxValue = max;
    computeScales();
  }

  /**
   * Both bounds are set before rounding, so the step comes from the new range rather than from one
   * old bound.
   */
  @Override
  public void setSeriesRange(int series, double min, double max) {
    PlotSettings csd = seriesStats.get(series);
    csd.offsetY = min;
    csd.angle = max;
    computeSeriesScale(series);
  }

  @Override
  public double getSeriesTickCount(int series) {
    return (seriesStats.get(series)).offsetX;
  }

  @Override
  public double getSeriesFactor(int series) {
    return (seriesStats.get(series)).tickSpacing;
  }

  @Override
  public double getSeriesTickStep(int series) {
    return (seriesStats.get(series)).scale;
  }

  /**
   * Sums kept by accumulateStats: marginLeft holds the signed total, marginBottom the absolute
   * total, marginTop the non-negative part and marginRight the negative part.
   */
  @Override
  public double getSeriesSum(int series) {
    return seriesStats.get(series).marginLeft;
  }

  @Override
  public double getSeriesAbsSum(int series) {
    return seriesStats.get(series).marginBottom;
  }

  public double getSeriesPositiveSum(int series) {
    return seriesStats.get(series).marginTop;
  }

  public double getSeriesNegativeSum(int series) {
    return seriesStats.get(series).marginRight;
  }

  @Override
  public double getDomainMin() {
    return domainMin;
  }

  @Override
  public double getDomainMax() {
    return domainMax;
  }

  @Override
  public double getDomainStep() {
    return domainStep;
  }

  @Override
  public double getDomainTickCount() {
    return domainTickCount;
  }

  @Override
  public double getDomainRange() {
    return domainRange;
  }

  @Override
  public int getGroupSize() {
    return groupSize;
  }

  public boolean isFirstColumnLabel() {
    return firstColumnLabel;
  }

  /**
   * Row totals kept by accumulateStats: minValue holds the signed sum, maxValue the non-negative
   * part and lastValue the negative part.
   */
  @Override
  public double getRowSum(int row) {
    return rowStats.get(row).minValue;
  }

  @Override
  public double getRowPositiveSum(int row) {
    return rowStats.get(row).maxValue;
  }

  @Override
  public double getRowNegativeSum(int row) {
    return rowStats.get(row).lastValue;
  }

  /**
   * computeDomain sets this true through reload, and nothing in this class sets it back to false.
   */
  public boolean isSortedByValue() {
    return sortedByValue;
  }

  //
  // The SeriesDataset names of the values above
  //

  @Override
  public Object getCategory(int index) {
    return getRowValue(index);
  }

  @Override
  public Object getSeriesKey(int series) {
    return getSeriesName(series);
  }

  @Override
  public int getItemCount() {
    return getRowCount();
  }

  /**
   * Every row holds one value per series, so the largest series has one item per row.
   */
  @Override
  public int getMaxItemCount() {
    return getRowCount();
  }

  @Override
  public List<List<Number>> getAllValues() {
    List<List<Number>> values = new ArrayList<List<Number>>();
    // Builds one list per row, each holding that row's values in series order.
    for (ChartSeries row : _rows) {
      values.add(row.getValues());
    }
    return values;
  }

  @Override
  public double getMinimum(int series) {
    return getSeriesMin(series);
  }

  @Override
  public double getMaximum(int series) {
    return getSeriesMax(series);
  }

  /**
   * Returns the series mean over all rows, or 0 for an empty table; for example, a sum of 9 over 3
   * rows gives 3.
   */
  @Override
  public double getAverage(int series) {
    return _rows.isEmpty() ? 0.0 : getSeriesSum(series) / _rows.size();
  }

  @Override
  public double getGlobalMinimum() {
    return getMin();
  }

  @Override
  public double getGlobalMaximum() {
    return getMax();
  }

  @Override
  public void setMinimum(int series, double value) {
    setSeriesMin(series, value);
  }

  @Override
  public void setMaximum(int series, double value) {
    setSeriesMax(series, value);
  }

  @Override
  public void setGlobalMinimum(double value) {
    setMin(value);
  }

  @Override
  public void setGlobalMaximum(double value) {
    setMax(value);
  }

  @Override
  public double getDomainMinimum() {
    return getDomainMin();
  }

  @Override
  public double getDomainMaximum() {
    return getDomainMax();
  }

  @Override
  public double getRangeMaximum() {
    return getMax();
  }

  @Override
  public double getRangeMinimum() {
    return getMin();
  }

  @Override
  public double getRangeLength() {
    return getRange();
  }

  @Override
  public double getSeriesMinimum(int series) {
    return getSeriesMin(series);
  }

  @Override
  public double getSeriesMaximum(int series) {
    return getSeriesMax(series);
  }

  @Override
  public double getSeriesTotal(int series) {
    return getSeriesSum(series);
  }

  @Override
  public double getGrandTotal() {
    // Adds the signed row sums, so the result is the total of all accumulated values.
    double total = 0.0;
    for (int x = 0; x < rowStats.size(); x++) {
      total += getRowSum(x);
    }
    return total;
  }

  /**
   * The largest row total.
   */
  @Override
  public double getMaxTotal() {
    // Starting from the first row's sum means an all-negative table returns its largest negative
    // total; an empty table gives 0.
    double max = 0.0;
    for (int x = 0; x < rowStats.size(); x++) {
      max = (x == 0) ? getRowSum(x) : Math.max(max, getRowSum(x));
    }
    return max;
  }

  @Override
  public double getMeanValue() {
    // Mean of every cell value across all series. sum with power 1 uses a mean of 0, so it returns
    // the plain total.
    List<Double> values = sortedValues(-1);
    return values.isEmpty() ? 0.0 : sum(values, 1) / values.size();
  }

  @Override
  public float scaleValue(int series, float value) {
    return scaleValueFloat(series, value);
  }

  @Override
  public double getLowerBound(int series) {
    return getSeriesMin(series);
  }

  @Override
  public double getUpperBound(int series) {
    return getSeriesMax(series);
  }

  //
  // Statistics over every value, or over one series for the quartiles
  //

  /**
   * The values of one series, or of all series for -1, in ascending order.
   */
  private List<Double> sortedValues(int series) {
    List<Double> values = new ArrayList<Double>();
    for (ChartSeries row : _rows) {
      List<Number> vals = row.getValues();
      for (int y = 0; y < vals.size(); y++) {
        if (series < 0 || series == y) {
          values.add(vals.get(y).doubleValue());
        }
      }
    }
    Collections.sort(values);
    return values;
  }

  /**
   * The sum of each value's distance from the mean raised to the power, or of the values for a
   * power of 1.
   */
  private double sum(List<Double> values, int power) {
    double mean = 0.0;
    // For powers above 1, the mean comes from getMeanValue, which collects and sorts every value
    // again.
    if (power > 1) {
      mean = getMeanValue();
    }
    double total = 0.0;
    for (Double value : values) {
      total += Math.pow(value - mean, power);
    }
    return total;
  }

  /**
   * Interpolates between the two nearest sorted values: the median of 1, 2, 3, 4 is 2.5.
   */
  private static double quantile(List<Double> values, double fraction) {
    if (values.isEmpty()) {
      return 0.0;
    }
    // For 1, 2, 3, 4 at fraction 0.25, pos is 0.75, so the result is 1 + 0.75 × (2 − 1) = 1.75; a
    // whole-number pos takes that single value.
    double pos = fraction * (values.size() - 1);
    int lower = (int) Math.floor(pos);
    int upper = (int) Math.ceil(pos);
    return values.get(lower) + (pos - lower) * (values.get(upper) - values.get(lower));
  }

  @Override
  public double getMedian() {
    return quantile(sortedValues(-1), 0.5);
  }

  /**
   * Population variance, dividing by the count rather than the count minus one; for 1, 2, 3, 4 it
   * is 1.25.
   */
  @Override
  public double getVariance() {
    List<Double> values = sortedValues(-1);
    return values.isEmpty() ? 0.0 : sum(values, 2) / values.size();
  }

  @Override
  public double getStandardDeviation() {
    return Math.sqrt(getVariance());
  }

  /**
   * The third central moment divided by the cube of the standard deviation. A zero deviation,
   * including an empty table, returns 0.
   */
  @Override
  public double getSkewness() {
    List<Double> values = sortedValues(-1);
    double sd = getStandardDeviation();
    return (sd == 0.0) ? 0.0 : sum(values, 3) / values.size() / Math.pow(sd, 3);
  }

  /**
   * The excess kurtosis, 0 for a normal distribution.
   */
  @Override
  public double getKurtosis() {
    List<Double> values = sortedValues(-1);
    double variance = getVariance();
    // The fourth central moment divided by the squared variance; zero variance returns 0.
    return (variance == 0.0) ? 0.0 : sum(values, 4) / values.size() / (variance * variance) - 3.0;
  }

  /**
   * The Shannon entropy, in bits, of the distinct values' frequencies.
   */
  @Override
  public double getEntropy() {
    List<Double> values = sortedValues(-1);
    double entropy = 0.0;
    int start = 0;
    // Counts runs of equal values in the sorted list. For 1, 1, 2, 3 the runs give p = 0.5, 0.25
    // and 0.25, for 1.5 bits; an empty table gives 0.
    for (int x = 1; x <= values.size(); x++) {
      if (x == values.size() || !values.get(x).equals(values.get(start))) {
        double p = (double) (x - start) / values.size();
        entropy -= p * Math.log(p) / Math.log(2.0);
        start = x;
      }
    }
    return entropy;
  }

  @Override
  public double getFirstQuartile(int series) {
    // A series index with no values, or one past the last series, yields an empty list and a
    // quartile of 0; -1 uses every series.
    return quantile(sortedValues(series), 0.25);
  }

  @Override
  public double getSecondQuartile(int series) {
    return quantile(sortedValues(series), 0.5);
  }

  @Override
  public double getThirdQuartile(int series) {
    return quantile(sortedValues(series), 0.75);
  }

}
