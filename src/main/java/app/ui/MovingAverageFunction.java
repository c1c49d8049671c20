/*
 * A chart routine that computes a moving average of one series over the table's rows. matches
 * requires exactly two arguments and a first argument that names a series in range. execute
 * converts the series to a zero-based index and the range to an int, then returns one average per
 * row. It returns null if an argument can't be converted, the table is empty, or the first row
 * lacks the series.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class MovingAverageFunction extends RoutineBase {
   public static final String NAME = "Moving Average";
   public static final String SERIES_PARAM = "Series";
   public static final String RANGE_PARAM = "Range";
   private static String[] parameterNames = new String[]{"Series", "Range"};

   public MovingAverageFunction() {
      this.getParameters().add(new ArgumentValue("Series", 1, NumberKind.INTEGER));
      this.getParameters().add(new ArgumentValue("Range", 10, NumberKind.INTEGER));
   }

   @Override
   public String getName() {
      return "Moving Average";
   }

   @Override
   public String[] getArgNameList() {
      return parameterNames;
   }

   @Override
   public boolean matches(List<ArgumentValue> params, ChartTableModel set) {
      boolean result = true;
      if (params.size() != 2) {
         result = false;
      } else if (!OperationUtil.isSeriesInRange(params.get(0), set)) {
         result = false;
      }

      return result;
   }

   @Override
   public List<Number> execute(List<ArgumentValue> args, ChartTableModel set) {
      List<ChartSeries> rows = set.getRows();
      List<Number> computedSeries = null;
      if (args != null && args.size() == 2) {
         Integer seriesArg = OperationUtil.toZeroBasedInt(args.get(0));
         Integer rangeArg = OperationUtil.toInt(args.get(1));
         if (seriesArg == null) {
            return computedSeries;
         }

         if (rangeArg == null) {
            return computedSeries;
         }

         if (rows.size() <= 0) {
            return computedSeries;
         }

         // Only the first row's width is checked here; shorter later rows are handled row by row
         // below.
         if (rows.get(0).getValues().size() <= seriesArg) {
            return computedSeries;
         }

         computedSeries = new ArrayList();
         // A range of 0 means a cumulative average: each usable row averages all usable values so
         // far, e.g. 2, 4, 6 gives 2, 3, 4. Rows too short for the series are skipped and produce
         // no entry.
         if (rangeArg == 0) {
            double total = 0.0D;
            int count = 0;

            for(int rowIdx = 0; rowIdx < rows.size(); ++rowIdx) {
               List<Number> values = rows.get(rowIdx).getValues();
               if (values.size() > seriesArg) {
                  total += values.get(seriesArg).doubleValue();
                  ++count;
                  computedSeries.add(total / (double)count);
               }
            }
         } else {
            for(int rowIdx = 0; rowIdx < rows.size(); ++rowIdx) {
               double total = 0.0D;
               int count = 0;
               int impactIdx = rowIdx;

               // The window is the current row plus up to rangeArg rows above it, so a range of 2
               // averages up to three values; near the top it stops at row 0.
               while(impactIdx >= 0 && impactIdx >= rowIdx - rangeArg) {
                  List<Number> valuesx = rows.get(impactIdx).getValues();
                  if (valuesx.size() > seriesArg) {
                     total += valuesx.get(seriesArg).doubleValue();
                     ++count;
                  }

                  --impactIdx;
               }

               // Unlike the cumulative branch, every row gets an entry; if no row in the window
               // has the series, count is 0 and the entry is NaN.
               computedSeries.add(total / (double)count);
            }
         }
      }

      return computedSeries;
   }
}
