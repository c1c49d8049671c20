/*
 * Runs a stored-procedure call through JDBC and copies its outputs back into the shared property
 * store. execute pulls a script engine, a connection profile and a connection from the context,
 * parses a parameter spec into name, type and mode entries, and binds each entry from the
 * context's named values. It then executes the call, adds each returned result set to
 * commandArgs.resultRows, and writes OUT and INOUT values back under their names. The live
 * statement sits in a field only while execute runs, so refresh can cancel it. Oracle connections
 * get extra handling for national character types, collection types and arrays.
 */
package app.ui;

import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;

import oracle.jdbc.OracleCallableStatement;

public class CallableQueryCommand implements DbCommand
{
  /**
   * Parameter modes set by parseParameters; a mode text it does not recognise becomes IN.
   */
  private static final int IN = 0;
  private static final int OUT = 1;
  private static final int INOUT = 2;

  /**
   * Non-null only between prepareCall and the finally block in execute; refresh reads it to cancel
   * a running call.
   */
  private CallableStatement statement = null;

  public static final String NAME = "EXECUTECALLABLEQUERY";

  public CallableQueryCommand()
  {
  }

  @Override
  public String getName()
  {
    return NAME;
  }

  /**
   * Cancels a call that execute is running. Exceptions from cancel are caught and not reported, so
   * calling this when nothing runs has no visible effect.
   */
  @Override
  public void refresh()
  {
    try
    {
      if (this.statement != null)
      {
        this.statement.cancel();
      }
    }
    catch (Exception ex)
    {
      ex.getMessage();
    }
  }

  /**
   * Returns silently without touching commandArgs when the script engine, profile or connection is
   * missing, or when dummyArgs is not exactly two entries. Any failure after that is rethrown
   * unchecked through sneakyThrow.
   */
  @Override
  public void execute(PropertyStore context, ExecutionResult3 commandArgs,
    Object[] dummyArgs)
  {
    ScriptEngine rsReader = (ScriptEngine)context.getProperty(
      "system.context", null);
    ConnectionProfile connectionProfile = (ConnectionProfile)context
      .getProperty("system.connection_properties", null);
    Connection con = (Connection)context.getProperty("system.connection", null);

    if (rsReader == null)
    {
      return;
    }

    if (connectionProfile == null)
    {
      return;
    }

    if (con == null)
    {
      return;
    }

    if (dummyArgs == null)
    {
      return;
    }

    if (dummyArgs.length != 2)
    {
      return;
    }

    // Both entries must be Strings or the casts throw. For example, a spec of
    // 'id<NUMBER,in>,res<VARCHAR2,out>' yields two entries, bound to the first and second
    // placeholders of the call text.
    String parametersArg = (String)dummyArgs[0];
    String callStatement = (String)dummyArgs[1];
    ArrayList parameters = parseParameters(parametersArg);

    try
    {
      try
      {
        this.statement = con.prepareCall(callStatement);

        // Entry i is bound at JDBC index i + 1, so the spec must list one entry per placeholder,
        // in placeholder order.
        for (int i = 0; i < parameters.size(); i++)
        {
          ArgumentInfo parameter = (ArgumentInfo)parameters.get(i);
          // _value is read here for IN and INOUT entries and assigned after execution for OUT and
          // INOUT entries, so each named parameter needs a value object in the context.
          TypedValue typedValue = context.getPropertyObject(parameter._name);
          // -1 means the profile knows no such type name. Only Oracle connections go on with it,
          // because an unknown Oracle type can still be registered as a named ARRAY below.
          int typeInt = sqlTypeOf(connectionProfile, parameter._type);
          if ((typeInt == -1) && (!connectionProfile.isOracle()))
          {
            throw new Exception(Messages.getFormatted(
              "CmdExecuteCallableQuery.UndefinedDataType",
              "Undefined data type: ({0}) for parameter: ({1})", parameter._type,
              parameter._name));
          }

          if (parameter._mode == IN)
          {
            // setFormOfUse must come before setObject so the value is bound as national character
            // data; the direct cast needs the statement to be an OracleCallableStatement.
            if ((connectionProfile.isOracle())
              && ((parameter._type.equals("NCHAR"))
                || (parameter._type.equals("NVARCHAR2")) || (parameter._type
                .equals("NCLOB"))))
            {
              try
              {
                ((OracleCallableStatement)statement).setFormOfUse(i + 1,
                  OracleCallableStatement.FORM_NCHAR);
              }
              catch (Exception ex)
              {
                throw ex;
              }
            }

            if (typedValue._value != null)
            {
              try
              {
                statement.setObject(i + 1, typedValue._value);
              }
              catch (Exception ex)
              {
                throw new Exception(Messages.get(
                  "CmdExecuteCallableQuery.SetParameterIN",
                  "ExecuteCallableQuery: Set Parameter: ")
                  + parameter._name + " - " + ex.getMessage());
              }
            }
            else
            {
              statement.setNull(i + 1, typeInt);
            }
          }
          else if (parameter._mode == OUT)
          {
            try
            {
              // On Oracle an unknown type name is registered as an ARRAY of that named SQL type.
              if ((typeInt == -1) && (connectionProfile.isOracle()))
              {
                statement.registerOutParameter(i + 1, Types.ARRAY,
                  parameter._type);
              }
              else
              {
                statement.registerOutParameter(i + 1, typeInt);
              }
            }
            catch (Exception ex)
            {
              throw new Exception(Messages.get(
                "CmdExecuteCallableQuery.RegisterOutParameterOUT",
                "ExecuteCallableQuery: Register Out Parameter: ")
                + parameter._name + " - " + ex.getMessage());
            }
          }
          else if (parameter._mode == INOUT)
          {
            // A non-null value is bound as for IN. On Oracle, REFCURSOR and %-anchored types with
            // no value stay unbound; anything else gets setNull. The out registration then happens
            // in every case.
            if (typedValue._value != null)
            {
              try
              {
                if ((connectionProfile.isOracle())
                  && ((parameter._type.equals("NCHAR"))
                    || (parameter._type.equals("NVARCHAR2")) || (parameter._type
                    .equals("NCLOB"))))
                {
                  ((OracleCallableStatement)statement).setFormOfUse(i + 1,
                    OracleCallableStatement.FORM_NCHAR);
                }

                statement.setObject(i + 1, typedValue._value);
              }
              catch (Exception ex)
              {
                throw new Exception(Messages.get(
                  "CmdExecuteCallableQuery.SetParameterINOUT",
                  "ExecuteCallableQuery: Set Parameter: ")
                  + parameter._name + " - " + ex.getMessage());
              }
            }
            else if ((connectionProfile.isOracle())
              && ((parameter._type.equals("REFCURSOR")) || (parameter._type
                .contains("%"))))
            {
              // cursor and anchored (%) types are left unbound
            }
            else
            {
              statement.setNull(i + 1, typeInt);
            }

            try
            {
              statement.registerOutParameter(i + 1, typeInt);
            }
            catch (Exception ex)
            {
              throw new Exception(Messages.get(
                "CmdExecuteCallableQuery.RegisterOutParameterINOUT",
                "ExecuteCallableQuery: Register Out Parameter: ")
                + parameter._name + " - " + ex.getMessage());
            }

          }
        }

        // The DB2 driver exceptions are matched by class name string, so the code holds no
        // compile-time reference to those classes. When DatabaseErrorInfo can read one, its
        // SQLSTATE is appended on a new line; any failure while doing so is ignored.
        try
        {
          statement.execute();
        }
        catch (Exception cbEx)
        {
          String exceptionMessage = cbEx.getMessage();
          if (cbEx.getClass().getName()
            .equals("com.ibm.db2.jcc.b.SqlException")
            || (cbEx.getClass().getName()
              .equals("com.ibm.db2.jcc.c.SqlException"))
            || (cbEx.getClass().getName().equals("com.ibm.db2.jcc.b.nm"))
            || (cbEx.getClass().getName().equals("com.ibm.db2.jcc.c.nm")))
          {
            try
            {
              DatabaseErrorInfo dbErrorInfo = DatabaseErrorInfo
                .fromException(cbEx);
              if (dbErrorInfo != null)
              {
                exceptionMessage += "\n ";
                exceptionMessage += dbErrorInfo.getSqlState();
              }
            }
            catch (Exception ex1)
            {

            }
          }
          throw new Exception(Messages.get(
            "CmdExecuteCallableQuery.Execute", "ExecuteCallableQuery: Execute: ")
            + exceptionMessage);
        }

        // Each pass reads the current result, then getMoreResults advances. The loop ends only
        // when there is neither another result set nor an update count (-1), which is the JDBC
        // end-of-results condition. Update counts produce no entry.
        ResultSet rs = null;
        boolean moreResults = true;
        while (moreResults)
        {
          try
          {
            rs = this.statement.getResultSet();

            if (rs != null)
            {
              ExecutionResult2 callResult = rsReader.readResultSet(con, rs,
                1, 1);
              commandArgs.resultRows.add(callResult);
            }
          }
          finally
          {
            if (rs != null)
            {
              rs.close();
            }
          }
          moreResults = statement.getMoreResults()
            || (statement.getUpdateCount() != -1);
        }
        // Warnings are read only after every result has been consumed.
        commandArgs.warnings = this.statement.getWarnings();

        // Output values are read in a second pass, in the same index order as binding. IN entries
        // are skipped, and the first failure aborts the rest with the parameter's name in the
        // message.
        for (int i = 0; i < parameters.size(); i++)
        {
          ArgumentInfo parameter = (ArgumentInfo)parameters.get(i);
          try
          {
            TypedValue typedValue = context.getPropertyObject(parameter._name);

            if (parameter._mode == IN)
            {
              // input parameters have nothing to read back
            }
            else if (parameter._mode == OUT)
            {
              Object object = statement.getObject(i + 1);
              if (object == null)
              {
                typedValue._value = null;
              }
              else
              {
                // A returned cursor is read into an ExecutionResult2. An Array becomes text only
                // on Oracle. Strings lose trailing spaces through SqlValueUtils.
                if (object instanceof ResultSet)
                {
                  typedValue._value = rsReader.readResultSet(con,
                    (ResultSet)object, 1, 1);
                }
                else if (object instanceof Array)
                {
                  if ((connectionProfile.isOracle()))
                  {
                    String arrayText = ScriptEngine.arrayToString(object);

                    typedValue._value = arrayText;
                  }
                  else
                  {
                    typedValue._value = object;
                  }
                }
                else if (object instanceof String)
                {
                  typedValue._value = SqlValueUtils
                    .trimTrailingSpaces((String)object);
                }
                else
                {
                  typedValue._value = object;
                }
              }
              context.setPropertyObject(parameter._name, typedValue);
            }
            else if (parameter._mode == INOUT)
            {
              // Same conversion as OUT, except arrays are stored unchanged on every connection.
              Object object = statement.getObject(i + 1);
              if (object == null)
              {
                typedValue._value = null;
              }
              else
              {
                if (object instanceof ResultSet)
                {
                  typedValue._value = rsReader.readResultSet(con,
                    (ResultSet)object, 1, 1);
                }
                else if (object instanceof String)
                {
                  typedValue._value = SqlValueUtils
                    .trimTrailingSpaces((String)object);
                }
                else
                {
                  typedValue._value = object;
                }
              }
              context.setPropertyObject(parameter._name, typedValue);
            }
          }
          catch (Exception ex)
          {
            throw new Exception(Messages.get(
              "CmdExecuteCallableQuery.RetrieveParameter",
              "ExecuteCallableQuery: Retrieve Parameter: ")
              + parameter._name + " " + ex.getMessage());
          }
        }
      }
      catch (Exception stmtException)
      {
        // The finally block closes the statement and clears the field on both success and failure,
        // so a later refresh finds nothing to cancel.
        throw stmtException;
      }
      finally
      {
        if (this.statement != null)
        {
          this.statement.close();
        }
        this.statement = null;
      }
    }
    catch (Throwable thrown)
    {
      // execute declares no checked exceptions; sneakyThrow lets the checked Exceptions raised
      // above leave it unwrapped. The throw keyword is never reached, because sneakyThrow itself
      // throws.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Looks the type name up in the profile's type table and returns its java.sql.Types code, or -1
   * when the name is unknown.
   */
  private int sqlTypeOf(ConnectionProfile connectionProfile, String type)
  {
    DataTypeInfo dataType = TableColumn2.findTypeInfo(connectionProfile, type,
      null);
    if (dataType == null)
    {
      return -1;
    }
    return dataType.jdbcType;
  }

  // Parses entries of the form name<type,mode>, separated by commas.
  private ArrayList parseParameters(String args)
  {
    // Single pass over the characters. Text gathers in builder: '<' ends the name, a comma inside
    // the brackets ends the type, and '>' ends the mode and emits the entry. For example,
    // "'x<NUMBER,inout>'" loses its quotes and gives x, NUMBER, INOUT. An entry with no '>' is
    // dropped, and "a<INT>" gives type "" and mode "INT", which falls back to IN. An empty string
    // gives an empty list; a null one throws.
    ArrayList parameters = new ArrayList();
    boolean insideType = false;
    StringBuilder builder = new StringBuilder();
    String name = "";
    String type = "";
    String mode = "";
    char ch = ' ';
    if (args.startsWith("'"))
    {
      args = args.substring(1);
    }
    if (args.endsWith("'"))
    {
      args = args.substring(0, args.length() - 1);
    }
    for (int i = 0; i < args.length(); i++)
    {
      ch = args.charAt(i);

      switch (ch)
      {
        case ',':
        {
          if (insideType)
          {
            type = builder.toString();
            builder.setLength(0);
          }
          else
          {
            // A comma outside the brackets separates entries and discards any partial state.
            builder.setLength(0);
            type = "";
            mode = "";
            name = "";
          }
          break;
        }
        case '<':
        {
          insideType = true;
          name = builder.toString();
          builder.setLength(0);
          break;
        }
        case '>':
        {
          insideType = false;

          mode = builder.toString();
          builder.setLength(0);

          ArgumentInfo parameter = new ArgumentInfo(this);
          parameter._name = name.trim();
          parameter._type = type.trim();
          mode = mode.trim();

          // Mode text is compared ignoring case; anything else, including empty text, becomes IN.
          if (mode.equalsIgnoreCase("in"))
          {
            parameter._mode = IN;
          }
          else if (mode.equalsIgnoreCase("out"))
          {
            parameter._mode = OUT;
          }
          else if (mode.equalsIgnoreCase("inout"))
          {
            parameter._mode = INOUT;
          }
          else
          {
            parameter._mode = IN;
          }
          parameters.add(parameter);
          type = "";
          mode = "";
          name = "";
          break;
        }
        default:
        {
          builder.append(ch);
        }
      }
    }
    builder.setLength(0);

    return parameters;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(
    Throwable thrown) throws T
  {
    // The cast to T is erased and checks nothing at runtime, so any Throwable is rethrown as is;
    // the method never returns normally.
    throw (T)thrown;
  }
}
