package app.ui;

/**
 * Application exception carrying a message or a cause.
 */
public class DataStudioException extends Exception
{

  /**
   * Use for failures that have no underlying exception.
   */
  public DataStudioException(String msg)
  {
    super(msg);
  }

  /**
   * The message becomes cause.toString(), or null when cause is null.
   */
  public DataStudioException(Throwable cause)
  {
    super(cause);
  }
}
