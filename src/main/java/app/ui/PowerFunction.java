/*
 * Chart operation that raises one chosen series value in each row to a power. matches requires
 * exactly two arguments whose first names a series within the data set. execute converts the
 * series index and the exponent, then returns one result for each row long enough to hold that
 * index.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class PowerFunction extends RoutineBase
{
  public static final String NAME = "Power";
  public static final String SERIES_PARAM = "Series";
  public static final String EXPONENT_PARAM = "Exponent";

  /**
   * The names are listed in the same order as the parameters added in the constructor: series
   * first, exponent second.
   */
  private static String[] PARAM_NAMES = { "Series", "Exponent" };

  public PowerFunction()
  {
    // The defaults are series 1 and exponent 2.
    getParameters().add(new ArgumentValue(SERIES_PARAM, 
      Integer.valueOf(1), NumberKind.INTEGER));
    getParameters().add(new ArgumentValue(EXPONENT_PARAM, 
      Integer.valueOf(2), NumberKind.DOUBLE));
  }

  @Override
  public String getName()
  {
    return NAME;
  }

  @Override
  public String[] getArgNameList()
  {
    return PARAM_NAMES;
  }

  @Override
  public boolean matches(List<ArgumentValue> params, ChartTableModel dataSet)
  {
    boolean result = true;
    if (params.size() != 2)
    {
      result = false;
    }
    else if (!OperationUtil.isSeriesInRange(params.get(0), 
      dataSet))
    {
      result = false;
    }
    return result;
  }

  @Override
  public List<Number> execute(List<ArgumentValue> params, ChartTableModel rows)
  {
    List result = null;

    List<ChartSeries> dataSet = rows.getRows();

    // The result stays null when params is null or does not hold exactly two values.
    if ((params != null) && (params.size() == 2))
    {
      Integer seriesIndex = OperationUtil.toZeroBasedInt(params.get(0));
      Double exponent = OperationUtil.toDouble(params.get(1));
      // Returns null, not an empty list, when either argument fails to convert, when there are no
      // rows, or when the first row is too short for the index.
      if ((seriesIndex == null) || (exponent == null) || 
        (dataSet.size() <= 0) || 
        (dataSet.get(0).getValues().size() <= seriesIndex.intValue()))
        return result;
      result = new ArrayList();
      for (int i = 0; i < dataSet.size(); i++)
      {
        List series = dataSet.get(i).getValues();
        // Rows shorter than the index are skipped, so the result can hold fewer entries than there
        // are rows. For example, a value of 3.0 with exponent 2 becomes 9.0.
        if (series.size() > seriesIndex.intValue())
          result.add(Double.valueOf(Math.pow(((Number)series.get(seriesIndex.intValue())).doubleValue(), exponent.doubleValue())));
      }
    }
    return result;
  }
}
