package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * A class to parse script commands and perform the requested actions.
 * 
 */
public class ScriptCommandParser extends SessionProperties
{
  // prefixes and tokens used to get various user specified settings:
  public static final String SYSTEM_CONTEXT = "system.context", SYSTEM_CONNECTION_PROPERTIES = "system.connection_properties", SYSTEM_CONNECTION = "system.connection", SYSTEM_RESULTS = "system.results", SYSTEM_RESULT_SETTINGS = "system.result.settings", SYSTEM_PIVOT_RESULT_SETTINGS = "system.pivot.result.settings", RESULTS_SCRIPTEXEC_STOPONERROR = "results.scriptexec.stoponerror", RESULTS_DISPLAY_WARNINGHEADERS = "results.display.warningheaders", RESULTS_DISPLAY_WARNINGS = "results.display.warnings", RESULTS_DISPLAY_SQL = "results.display.sql", RESULTS_DISPLAY_QUERYSTATS = "results.display.querystats", RESULTS_DISPLAY_COLUMNHEADERS = "results.display.columnheaders", RESULTS_DISPLAY_ALWAYSSUCCESS = "results.display.alwayssuccess", RESULTS_DISPLAY_MARGINCHARLENGTH = "results.display.margincharlength", RESULTS_DISPLAY_MAXVALUE = "results.display.maxvalue", RESULTS_RETRIEVE_MAXBLOB = "results.retrieve.maxblob", RESULTS_RETRIEVE_MAXCLOB = "results.retrieve.maxclob", FORMAT_COLUMN_PREFIX = "format.column.", FORMAT_DATATYPE_PREFIX = "format.datatype.", FORMAT_NULL = "format.null";

  /**
   * Return true if the passed in string is a dot command
   * 
   * @param s
   *          The string to check
   * @return true if we have a dot command contained in this string
   */
  public static boolean isDotCommand(String s)
  {
    // Leading whitespace is ignored. A null s throws NullPointerException.
    if (s.trim().startsWith("."))
    {
      return true;
    } else
    {
      return false;
    }
  }

  /**
   * Constructor for ScriptCommandParser
   */
  public ScriptCommandParser()
  {
    // Commands are keyed by getName(). A later command with the same name replaces the earlier
    // entry.
    DbCommand c0 = new SetCommand();
    commands.put(c0.getName(), c0);
    DbCommand c2 = new CallableQueryCommand();
    commands.put(c2.getName(), c2);
    DbCommand c3 = new SendMailCommand();
    commands.put(c3.getName(), c3);
    DbCommand c4 = new SaveResultsCommand();
    commands.put(c4.getName(), c4);
    DbCommand c5 = new SaveLastResultAction();
    commands.put(c5.getName(), c5);
    DbCommand c6 = new ClearResultsCommand();
    commands.put(c6.getName(), c6);
    DbCommand c7 = new ClearLastResultCommand();
    commands.put(c7.getName(), c7);
    DbCommand c8 = new ResultSettingsCommand();
    commands.put(c8.getName(), c8);
    DbCommand c9 = new PivotResultSettingsCommand();
    commands.put(c9.getName(), c9);
    DbCommand c10 = new VariableCommand2();
    commands.put(c10.getName(), c10);
    DbCommand c11 = new PrintCommand();
    commands.put(c11.getName(), c11);
    DbCommand c12 = new PrintlnCommand();
    commands.put(c12.getName(), c12);
  }

  /**
   * Execute a .dot command as passed in from the calling script. Dot commands are as follows: .command_name param1, param2,
   * ...paramn or as follows: .command_name (param1, param2, ...paramn)
   * 
   * @param cmd
   *          The committed command and user parameters
   * @param commandArgs
   *          Command to pass in for additional processing information
   * @throws Exception
   *           If executing the command fails.
   */
  public void executeDotCommand(String cmd, ExecutionResult3 commandArgs) throws Exception
  {
    // Null or empty input is a no-op. The leading dot is optional and stripped.
    if (cmd == null || cmd.length() == 0) return;
    cmd = cmd.trim();
    if (cmd.startsWith(".")) cmd = cmd.substring(1);
    // parse out command name and parameters:
    StringBuilder commandName = new StringBuilder();
    ArrayList params = new ArrayList();
    // Fills commandName and params. Quotes stay inside the parameter values.
    parseCommandArgs(cmd, commandName, params);
    // Now execute command:
    executeCommand(commandName.toString(), commandArgs, params.toArray());
  }

  /**
   * Returns the passed name unchanged.
   * 
   * @param origName
   *          The original name to map
   * @return The mapped name
   */
  public String identity(String origName)
  {
    return origName;
  }

  /**
   * Collect all the properties with the given prefix. These properties will be placed in the given table (partial) with the
   * prefix removed
   * 
   * @param prefix
   *          The prefix to search for
   * @param add
   *          A map where the collected properties are added to.
   */
  public void collectSettings(String prefix, HashMap add)
  {
    // Each matching key is added with the prefix cut off. Prefix "format.column." and key
    // "format.column.ID" give "ID". Existing entries in add with the same key are overwritten.
    Set set = properties.keySet();
    Iterator i = set.iterator();
    while (i.hasNext())
    {
      String key = (String) i.next();
      if (key.startsWith(prefix))
      {
        add.put(key.substring(prefix.length()), properties.get(key));
      }
    }
  }

  /**
   * Split a name into a series of parts. A dot at the start of a new line outside of quotes starts a new part.
   * 
   * @param partName
   *          The fully qualified name to split
   * @return The collection of identifiers
   */
  public ArrayList splitQualifiedName(String partName)
  {
    // A dot starts a new part only when it directly follows CR or LF outside single quotes, and
    // the dot stays at the front of the new part. "a.b\n.c" gives ["a.b\n", ".c"].
    ArrayList result = new ArrayList();
    StringBuilder curr = new StringBuilder();
    boolean inQuote = false;
    char prev = ' ';
    for (int i = 0; i < partName.length();)
    {
      char c = partName.charAt(i++);
      switch (c)
      {
      case '\'' :
        // Each single quote flips the state, so a doubled quote leaves it unchanged.
        if (inQuote)
        {
          inQuote = false;
        } else
        {
          inQuote = true;
        }
        curr.append(c);
        break;
      case '.' :
        // IF this starts a new line AND the preceding part is valid then we
        // treat this
        // as a new line:
        if ((prev == '\r' || prev == '\n') && !inQuote)
        {
          if (curr.length() > 0)
          {
            result.add(curr.toString());
            curr.setLength(0);
          }
          curr.append(c);
        } else
        {
          // here we have something like myschema.mytable or myschema.mypackage.myfunc or
          // sys.dbms_job
          curr.append(c);
        }
        break;
      default :
        // Add to current name:
        curr.append(c);
      }
      prev = c;
    }
    // Add potential last part:
    result.add(curr.toString());
    curr.setLength(0);
    return result;
  }

  // Parse out command name and parameters:
  // Two possibilities:
  // 1) comma,blank, equals separates parameter tokens
  // 2) quote separates parameter tokens
  private void parseCommandArgs(String cmd, StringBuilder cmdName, ArrayList parameters)
  {
    boolean endCommand = false;
    int i = 0;
    char c;
    StringBuilder curr = new StringBuilder();
    boolean inQuote = false;
    char prev = ' ';
    // The name ends at the first blank or '(' . If the input ends first, the method returns with
    // no parameters at all.
    while (!endCommand)
    {
      if (i >= cmd.length()) return;
      c = cmd.charAt(i++);
      switch (c)
      {
      // A blank or an opening paren ends the command name:
      case ' ' :
      case '(' :
        if (!inQuote)
        {
          endCommand = true;
          // a new param is next:
          prev = ' ';
        } else
        {
          cmdName.append(c);
        }
        break;
      default :
        cmdName.append(c);
      }
      prev = c;
    }
    String tCommand = cmdName.toString();
    // Matched case-insensitively.
    if (tCommand.equalsIgnoreCase("EXECUTECALLABLEQUERY"))
    {
      // once a parameter is collected, the rest after a line break
      // is lumped into the last parameter
      while (true)
      {
        if (i >= cmd.length())
        {
          parameters.add(curr.toString());
          curr.setLength(0);
          return;
        }
        c = cmd.charAt(i++);
        // A line break ends tokenizing only after at least one parameter exists. A line break
        // before that is kept as an ordinary character.
        if ((c == '\n' || c == '\r') && parameters.size() > 0)
        {
          if (curr.toString().trim().length() > 0) parameters.add(curr.toString().trim());
          break;
        }
        switch (c)
        {
        // All whitespace and equals is treated as end of param:
        case ' ' :
        case ',' :
        case '=' :
          if (inQuote)
          {
            curr.append(c);
          } else
          {
            // here we collect potential empty param values like in a comma list:
            String token = curr.toString().trim();
            // Separator runs like ", " or " = " produce empty tokens, which are dropped here.
            if (token.length() > 0)
            {
              parameters.add(token);
            }
            curr.setLength(0);
            // a new param is next:
            prev = ' ';
          }
          break;
        case '\'' :
          // Always add the quotes:
          if (inQuote)
          {
            inQuote = false;
          } else
          {
            inQuote = true;
          }
          curr.append(c);
          break;
        default :
          curr.append(c);
        }
        prev = c;
      }
      // add REST of the line
      String rest = cmd.substring(i);
      // Everything after the line break becomes one trimmed parameter. "executeCallableQuery p1
      // \nselect 1" gives ["p1", "select 1"].
      if (rest.trim().length() > 0) parameters.add(rest.trim());
    } else
    {
      while (true)
      {
        if (i >= cmd.length())
        {
          // The final token is added untrimmed and even when empty. "set a " gives ["a", ""],
          // while "set a = 'x y'" gives ["a", "'x y'"].
          parameters.add(curr.toString());
          curr.setLength(0);
          return;
        }
        c = cmd.charAt(i++);
        switch (c)
        {
        // All whitespace and equals is treated as end of param:
        case ' ' :
        case ',' :
        case '=' :
          if (inQuote)
          {
            curr.append(c);
          } else
          {
            // here we collect potential empty param values like in a comma list:
            String token = curr.toString().trim();
            if (token.length() > 0)
            {
              parameters.add(token);
            }
            curr.setLength(0);
            // a new param is next:
            prev = ' ';
          }
          break;
        case '\'' :
          // Always add the quotes:
          if (inQuote)
          {
            inQuote = false;
          } else
          {
            inQuote = true;
          }
          curr.append(c);
          break;
        default :
          curr.append(c);
        }
        prev = c;
      }
    }
  }

}
