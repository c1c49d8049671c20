/*
 * A chart function that multiplies one value column of every row by a constant. The Series
 * argument chooses the column and the Scalar argument gives the factor. matches checks the
 * arguments before execute is run.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ScalarMultiplyFunction extends RoutineBase
{
	public static final String NAME = "Scalar";
	public static final String SERIES_PARAM = "Series";
	public static final String SCALAR_PARAM = "Scalar";

	private static String[] FUNCTION_PARAM_NAMES = new String[] { SERIES_PARAM, SCALAR_PARAM };

	public ScalarMultiplyFunction()
	{
		super();
		// Both parameters default to 1. The series is an integer and the factor is a double.
		getParameters().add(new ArgumentValue(SERIES_PARAM, Integer.valueOf(1), NumberKind.INTEGER));
		getParameters().add(new ArgumentValue(SCALAR_PARAM, Integer.valueOf(1), NumberKind.DOUBLE));
	}

	public String getName()
	{
		return NAME;
	}

	public String[] getArgNameList()
	{
		return ScalarMultiplyFunction.FUNCTION_PARAM_NAMES;
	}

	public boolean matches(List<ArgumentValue> args, ChartTableModel model)
	{
		boolean match = true;
		// Needs exactly two arguments, and the first must name a series within the model's range.
		if (args.size() != 2)
		{
			match = false;
		}
		else if (!OperationUtil.isSeriesInRange(args.get(0), model))
		{
			match = false;
		}

		return match;
	}

	public List<Number> execute(List<ArgumentValue> params, ChartTableModel model)
	{
		List<ChartSeries> allSeries = model.getRows();
		List<Number> result = null;

		if (params != null && params.size() == 2)
		{
			Integer seriesNumber = OperationUtil.toZeroBasedInt(params.get(0));
			Double scalar = OperationUtil.toDouble(params.get(1));
			// Only the first row's length is checked. Rows too short for the index are skipped, so
			// the result can have fewer entries than there are rows.
			if (allSeries.size() > 0 && allSeries.get(0).getValues().size() > seriesNumber.intValue())
			{
				result = new ArrayList<Number>();
				for (int i = 0; i < allSeries.size(); i++)
				{
					List<Number> values = allSeries.get(i).getValues();
					if (values.size() > seriesNumber.intValue())
					{
						// With rows [1, 2] and [3, 4], series index 1 and scalar 2, the result is
						// [4.0, 8.0].
						result.add(Double.valueOf(values.get(seriesNumber.intValue()).doubleValue() * scalar.doubleValue()));
					}
				}

			}
		}

		// Null when there are not exactly two parameters, there are no rows, or the index is
		// beyond the first row.
		return result;
	}

}
