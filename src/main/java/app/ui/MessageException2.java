package app.ui;

/**
 * Exception carrying a message.
 */
public class MessageException2
  extends RuntimeException
{
  /**
   * Constructs the exception with a message.
   *
   * @param message The exception message.
   */
  public MessageException2(String message)
  {
    // The message is passed on unchanged and is what getMessage() returns.
    super(message);
  }
}
