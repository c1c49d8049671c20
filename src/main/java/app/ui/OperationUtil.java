/*
 * Converts series operations to and from text. allOperations gives a fixed list of seven, and
 * toNamesWithBlank turns a list into display names. parseOperation reads a string such as
 * "Name(args)": it resolves the part before the parenthesis through byName and hands the text
 * inside the parentheses to the new operation. The number readers unbox ArgumentValue contents
 * into Integer or Double and keep null as null.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that list, name, look up and parse the series operations, and read numbers from
 * ArgumentValue fields.
 */
public class OperationUtil {
  public OperationUtil() {
  }

  public static List <RoutineBase> allOperations() {
    List <RoutineBase> ops = new ArrayList <RoutineBase> ();
    ops.add(new AddSeriesFunction());
    ops.add(new SubtractFunction());
    ops.add(new ScalarMultiplyFunction());
    ops.add(new PowerFunction());
    ops.add(new LogFunction());
    ops.add(new MovingAverageFunction());
    ops.add(new LinearRegressionFunction());
    return ops;
  }

  public static String[] toNames(List <RoutineBase> ops) {
    return toNamesWithBlank(ops, false);
  }


  public static String[] toNamesWithBlank(List <RoutineBase> ops, boolean blank) {
    // With blank set, the array is one longer and slot 0 holds an empty string, so three
    // operations give an empty string followed by their three names.
    String sarr[] = new String[ops.size() + (blank ? 1 : 0)];
    int x = 0;
    if (blank)
      sarr[x++] = "";
    for (RoutineBase op : ops)
      sarr[x++] = op.getSignatureNames();
    return sarr;
  }

  /**
   * Names match ignoring case, and each match creates a new instance. A null or unknown name
   * yields null, and "Scalar" selects the scalar multiply operation.
   */
  public static RoutineBase byName(String name) {
    RoutineBase val = null;
    if (name != null) {
      if (name.equalsIgnoreCase("Add"))
        val = new AddSeriesFunction();
      else if (name.equalsIgnoreCase("Linear Regression"))
        val = new LinearRegressionFunction();
      else if (name.equalsIgnoreCase("Log"))
        val = new LogFunction();
      else if (name.equalsIgnoreCase("Moving Average"))
        val = new MovingAverageFunction();
      else if (name.equalsIgnoreCase("Power"))
        val = new PowerFunction();
      else if (name.equalsIgnoreCase("Scalar"))
        val = new ScalarMultiplyFunction();
      else if (name.equalsIgnoreCase("Subtract"))
        val = new SubtractFunction();
    }
    return val;
  }

  /**
   * Returns the trimmed text before the first "(", so "Power (2)" gives "Power". A null string, or
   * one without "(", is returned unchanged.
   */
  public static String stripArguments(String str) {
    String ret = str;
    if (str != null) {
      int pos1 = str.indexOf("(");
      if (pos1 >= 0)
        ret = str.substring(0, pos1).trim();
    }
    return ret;
  }

  public static RoutineBase parseOperation(String str) {
    RoutineBase e = null;
    if (str != null) {
      str = str.trim();
      int pos1 = str.indexOf("(");
      if (pos1 >= 0) {
        String name = str.substring(0, pos1).trim();
        e = byName(name);
        if (e != null) {
          // The argument text runs from the first "(" to the first ")", so "Log(10)" passes "10".
          // Without a ")" the operation is returned with no arguments applied.
          int pos2 = str.indexOf(")");
          if (pos2 >= 0) {
            str = str.substring(pos1 + 1, pos2);
            e.matchesArgString(str);
          }
        }
      }
    }
    return e;
  }

  public static Integer toZeroBasedInt(ArgumentValue wcc) {
    Integer i = null;
    // A stored value that is not a Number raises ClassCastException.
    Number n = (Number) wcc.getValue();
    if (n != null) {
      // Turns a 1-based user value into an index, so 3 becomes 2.
      i = n.intValue() - 1;
    }
    return i;
  }

  public static Integer toInt(ArgumentValue wcc) {
    Integer i = null;
    Number n = (Number) wcc.getValue();
    if (n != null) {
      i = n.intValue();
    }
    return i;
  }

  public static Double toDouble(ArgumentValue wcc) {
    Double d = null;
    Number n = (Number) wcc.getValue();
    if (n != null) {
      d = n.doubleValue();
    }
    return d;
  }

  public static boolean isSeriesInRange(ArgumentValue wcc, ChartTableModel model) {
    // Here the value must be a non-null Number, because it is unboxed without a null check.
    int seriesIdx = ((Number) wcc.getValue()).intValue();
    return isSeriesInRange(seriesIdx, model);
  }

  // seriesIdx is 1-based
  public static boolean isSeriesInRange(int seriesIdx, ChartTableModel model) {
    boolean inRange = true;
    // Only the upper bound is tested. With 4 series, index 4 passes and 5 fails, and zero or
    // negative indexes also pass.
    if ((seriesIdx - 1) >= model.getSeriesCount()) {
      inRange = false;
    }
    return inRange;
  }

}
