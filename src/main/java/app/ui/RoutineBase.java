/*
 * Abstract base for named routines that compute a list of numbers from ArgumentValue arguments and
 * a ChartTableModel. It holds the routine's own parameter list and formats it into signature text.
 * It also checks whether an argument string can be parsed into those parameters.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

abstract public class RoutineBase {
  public static final String EMPTY = "";
  private List<ArgumentValue> parameters = new ArrayList<ArgumentValue>();
  private List<String> argNames = new ArrayList<String>();

  abstract public String getName();

  abstract public String[] getArgNameList();

  abstract public List<Number> execute(List<ArgumentValue> args,
                                       ChartTableModel dataSet);

  abstract public boolean matches(List<ArgumentValue> args,
                                  ChartTableModel dataSet);

  public List<String> getArgNames() {
    return argNames;
  }

  /**
   * Return procedure signature with names.
   */
  public String getSignatureNames() {
    // Example: name avg with parameters x and y gives "avg ( x, y ) ", trailing space included.
    StringBuilder sb = new StringBuilder();
    sb.append(getName());
    sb.append(" ( ");
    sb.append(joinNames());
    sb.append(" ) ");
    return sb.toString();
  }

  /**
   * Return procedure signature with parameter values.
   */
  public String getSignatureValues() {
    StringBuilder sb = new StringBuilder();
    sb.append(getName());
    sb.append(" ( ");
    sb.append(joinValues());
    sb.append(" ) ");
    return sb.toString();
  }

  public String joinValues() {
    StringBuilder sb = new StringBuilder();
    // A comma is added only once some text exists, so null values before the first real value
    // leave no separator. For example, values null and 3 give "3".
    for (ArgumentValue item : parameters) {
      if (sb.length() > 0) {
        sb.append(", ");
      }

      if (item.getValue() != null) {
        sb.append(item.getValue().toString());
      }
    }

    return sb.toString();
  }

  public String joinNames() {
    StringBuilder sb = new StringBuilder();
    for (ArgumentValue item : parameters) {
      if (sb.length() > 0) {
        sb.append(", ");
      }

      if (item.getName() != null) {
        sb.append(item.getName());
      }
    }

    return sb.toString();
  }

  /**
   * Test that the procedure matches the supplied arguments. If not enough
   * viable parameters are present, then false is returned; otherwise true.
   */
  public boolean matchesArgString(String text) {
    boolean result = false;

    if (text != null && text.length() > 0) {
      // Commas and spaces both split tokens, and repeated delimiters collapse, so "1, 2" yields
      // the tokens 1 and 2.
      StringTokenizer tr = new StringTokenizer(text, ", ");
      int pos = 0;
      int expected = parameters.size();
      // Token i goes to the tryParseValue of parameter i, stopping at the first failure. Tokens
      // past the parameter count are ignored.
      while (tr.hasMoreTokens() && pos < expected) {
        String s = tr.nextToken();

        ArgumentValue p = parameters.get(pos);

        if (!p.tryParseValue(s)) {
          break;
        }
        pos++;
      }

      // True only when every parameter received a token. Null or empty text gives false even for a
      // routine without parameters, while any other text then gives true.
      result = pos == expected;
    }

    return result;
  }

  public List<ArgumentValue> getParameters() {
    return parameters;
  }

  public void setParameters(List<ArgumentValue> parameters) {
    // Each item is rebuilt from its name, value and type, so later changes to the caller's list or
    // its items do not reach this routine. The value objects themselves are shared.
    List<ArgumentValue> items = new ArrayList<ArgumentValue>();
    for (ArgumentValue item : parameters) {
      items.add(new ArgumentValue(item.getName(), item.getValue(),
                                  item.getValueType()));
    }
    this.parameters = items;
  }

}
