/*
 * Chart routine giving the logarithm, in a chosen base, of one series value from each row of a
 * ChartTableModel; its two arguments default to series 1 and base 10.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class LogFunction extends RoutineBase
{
  public static final String NAME = "Log";
  public static final String SERIES = "Series";
  public static final String LOG_BASE = "Log Base";
  private static String[] PARAMETER_NAMES = { "Series", "Log Base" };

  public LogFunction()
  {
    // The series argument goes through toZeroBasedInt before it indexes row values.
    getParameters().add(new ArgumentValue("Series", Integer.valueOf(1), NumberKind.INTEGER));
    getParameters().add(new ArgumentValue("Log Base", Integer.valueOf(10), NumberKind.DOUBLE));
  }

  @Override
  public String getName()
  {
    return "Log";
  }

  @Override
  public String[] getArgNameList() {
    return PARAMETER_NAMES;
  }

  @Override
  public boolean matches(List<ArgumentValue> parameters, ChartTableModel dataSet)
  {
    boolean matches = true;

    if (parameters.size() == 2)
    {
      if (!OperationUtil.isSeriesInRange(parameters.get(0), dataSet)) {
        matches = false;
      }
    }
    else
      matches = false;

    return matches;
  }

  @Override
  public List<Number> execute(List<ArgumentValue> parameters, ChartTableModel dataSet)
  {
    List rows = dataSet.getRows();
    List result = null;

    if ((parameters != null) && (parameters.size() == 2))
    {
      Integer series = OperationUtil.toZeroBasedInt(parameters.get(0));
      Double logBase = OperationUtil.toDouble(parameters.get(1));

      if ((series != null) && (logBase != null))
      {
        // Change of base: ln(x) / ln(base), so value 100 in base 10 gives 2. Base 1 makes the log
        // zero, the divisor falls back to 1, and the results are natural logs.
        double divisor = Math.log(logBase.doubleValue());

        if (divisor == 0.0) {
          divisor = 1.0;
        }

        // Only the first row's width is checked; shorter later rows are skipped, so the result may
        // have fewer entries than there are rows.
        if ((rows.size() > 0) && (((ChartSeries)rows.get(0)).getValues().size() > series.intValue()))
        {
          result = new ArrayList();

          for (int i = 0; i < rows.size(); i++)
          {
            List values = ((ChartSeries)rows.get(i)).getValues();

            if (values.size() > series.intValue())
            {
              double logValue = Math.log(((Number)values.get(series.intValue())).doubleValue()) / divisor;

              result.add(Double.valueOf(logValue));
            }
          }
        }
      }
    }

    // Null when the arguments, the rows or the series index do not fit.
    return result;
  }
}
