/*
 * Applies SET commands to a PropertyStore: FORMAT NULL, FORMAT COLUMN, FORMAT DATATYPE and
 * VARIABLE each store one property, and anything else is ignored.
 */
package app.ui;

public class SetCommand
  implements DbCommand
{
  private static final String NAME = "SET";
  private static final String FORMAT = "FORMAT";
  private static final String VARIABLE = "VARIABLE";

  @Override
  public String getName()
  {
    return "SET";
  }

  @Override
  public void refresh()
  {
  }

  @Override
  public void execute(PropertyStore context, ExecutionResult3 cmdArgs, Object[] args)
  {
    if (args.length < 1) {
      return;
    }
    if (((String)args[0]).equalsIgnoreCase("FORMAT"))
    {
      if (args.length == 3)
      {
        String option = (String)args[1];
        String value = (String)args[2];

        // One leading and one trailing single quote are stripped, e.g. 'N/A' becomes N/A, and a
        // lone quote becomes empty.
        if (value.startsWith("'")) {
          value = value.substring(1);
        }
        if (value.endsWith("'")) {
          value = value.substring(0, value.length() - 1);
        }
        if (option.equalsIgnoreCase("NULL"))
          context.setProperty("format.null", value);
      }
      else
      {
        // With fewer than three arguments nothing is stored; four or more are read as option,
        // column and value, and any extras are ignored.
        if (args.length <= 3)
          return;
        String option = (String)args[1];
        String column = (String)args[2];
        String value = (String)args[3];

        if (value.startsWith("'")) {
          value = value.substring(1);
        }
        if (value.endsWith("'")) {
          value = value.substring(0, value.length() - 1);
        }
        if (option.equalsIgnoreCase("COLUMN")) {
          if (column.startsWith("'")) {
            column = column.substring(1);
          }
          if (column.endsWith("'")) {
            column = column.substring(0, column.length() - 1);
          }
          // Column keys keep the column's case, while datatype keys below are lower-cased, so
          // DATATYPE VARCHAR and varchar share one key.
          context.setProperty("format.column." + column, value);
        } else if (option.equalsIgnoreCase("DATATYPE"))
          context.setProperty("format.datatype." + column.toLowerCase(), value);
      }
    }
    else {
      if (!((String)args[0]).equalsIgnoreCase("VARIABLE")) {
        return;
      }
      if (args.length == 3)
      {
        String name = (String)args[1];
        String value = (String)args[2];

        // The variable name is used verbatim as the property key, and its value keeps any quotes.
        context.setProperty(name, value);
      }
    }
  }
}
