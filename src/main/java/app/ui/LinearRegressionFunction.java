/*
 * Fits a straight line to one chosen chart series and returns the line's value at every row,
 * together with slope and intercept labels. matches accepts exactly one argument that names a
 * series in range. execute sums the series against an x position for each row, solves the
 * least-squares slope and intercept, and fills getArgNames with their text.
 */
package app.ui;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements a least-squares linear regression function.
 */
public class LinearRegressionFunction extends RoutineBase {

  public final static String NAME = "Linear Regression";
  public final static String SERIES_PARAM = "Series";

  private static String[] ALGORITHM_NAMES = { LinearRegressionFunction.SERIES_PARAM };

  /**
   * The single "Series" argument defaults to the integer 1.
   */
  public LinearRegressionFunction() {
    this.getParameters().add(new ArgumentValue(LinearRegressionFunction.SERIES_PARAM, 
        Integer.valueOf(1), NumberKind.INTEGER));
  }

  @Override
  public String getName() {
    return LinearRegressionFunction.NAME;
  }
  
  @Override
  public String[] getArgNameList() {
    return LinearRegressionFunction.ALGORITHM_NAMES;
  }

  @Override
  public boolean matches(List<ArgumentValue> parameters, ChartTableModel chartData) {
  	boolean valid = true;
  	if (parameters.size() != 1) {
  		valid = false;
  	} else if (!OperationUtil.isSeriesInRange(parameters.get(0), chartData)) {
  		valid = false;
  	}
  	return valid; 
  }  

  /**
   * Builds a series.
   */
  @Override
  public List<Number> execute(List<ArgumentValue> parms, ChartTableModel chartData) {
    List<ChartSeries> rowList = chartData.getRows();
    List<String> argNames = getArgNames();
    argNames.clear();
    double sumX = 0;
    double sumY = 0;
    double sumXX = 0;
    double sumXY = 0;
    double sumYY = 0;

    List<Number> newList = null;
    
    int rowSize = rowList.size();
    // The result stays null without exactly one argument, without rows, or when the series index
    // is not present in the first row.
    if (parms != null && parms.size() == 1 && rowSize > 0) {
      Integer series = 
          OperationUtil.toZeroBasedInt(parms.get(0));
      if (series != null && rowList.get(0).getValues().size() > series) {
        newList = new ArrayList<Number>();
        
        // When the chart is sorted by value, x is the row's ratio scaled by the domain minimum and
        // range; otherwise x is the row index.
        boolean sortedByDomain = chartData.isSortedByValue();
        double range = chartData.getDomainRange();
        double min = chartData.getDomainMin();
        for (int j = 0; j < rowSize; j++) {
          List<Number> valueList = rowList.get(j).getValues();
          if (valueList.size() > series) {
            double v = valueList.get(series).doubleValue();
            if (sortedByDomain) {
              double d = (chartData.getRow(j).getRatio() - min) / range;
              sumX += d;
              sumY += v;
              sumXX += d * d;
              sumYY += v * v;
              sumXY += d * v;
            } else {
              sumX += j;
              sumY += v;
              sumXX += j * j;
              sumYY += v * v;
              sumXY += j * v;
            }
          }
        }
        // Slope A = (Σxy − ΣxΣy/n) / (Σxx − (Σx)²/n) and intercept B = (Σy − AΣx)/n, where n is
        // the full row count, including rows skipped for lacking the series. For (0,1), (1,3),
        // (2,5): Σx=3, Σy=9, Σxx=5, Σxy=13, so A=(13−9)/(5−3)=2 and B=(9−6)/3=1.
        double A = (sumXY - (sumX * sumY / rowSize)) 
            / (sumXX - (sumX * sumX / rowSize));
        double B = (sumY - A * sumX) / rowSize;
        // The labels use the default locale's number format, capped at five fraction digits.
        DecimalFormat f = (DecimalFormat) DecimalFormat.getInstance();
        f.setMaximumFractionDigits(5);

        argNames.add("Slope: " + f.format(A));
        argNames.add("Y Intercept: " + f.format(B));
        // One fitted value is produced per row, using the same x as in the sums.
        if (sortedByDomain) {
          for (int i = 0; i < rowSize; i++) {
        	  double d = (chartData.getRow(i).getRatio() - min) / range;
            double v = B + A * d;
            newList.add(v);
          }  
        } else {
          for (int i = 0; i < rowSize; i++) {
            double v = B + A * i;
            newList.add(v);
          }  
        }
      }
    } 
    return newList;  
  }  

}
