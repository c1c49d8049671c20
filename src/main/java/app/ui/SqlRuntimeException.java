/*
 * Unchecked wrapper for SQL failures. Its accessors read the error code and SQL state from a
 * SQLException cause, and fall back to 0 and an empty string when there is no such cause.
 */
package app.ui;

import java.sql.SQLException;

public class SqlRuntimeException extends RuntimeException {
  public SqlRuntimeException(String s) { super(s);}

  public SqlRuntimeException(String s, Exception e)
  {
    super(s, e);
  }

  public int getSQLCode() {
    Throwable cause = getCause();
    if ((cause != null) && ((cause instanceof SQLException))) {
      return ((SQLException)cause).getErrorCode();
    }
    return 0;
  }

  public String getSQLState()
  {
    Throwable cause = getCause();
    if ((cause != null) && ((cause instanceof SQLException))) {
      return ((SQLException)cause).getSQLState();
    }
    return "";
  }
}
