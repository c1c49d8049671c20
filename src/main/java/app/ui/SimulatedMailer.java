package app.ui;

import java.util.Date;

import javax.mail.MessagingException;

/**
 * Simulates a mailer for testing or demo purposes. When tracing is enabled, the
 * message is written to standard output.
 */
public class SimulatedMailer extends MailSender2
{
  private static ServiceLogger log = ServiceLogger.getCallerLogger();

  /**
   * Constructs the simulated mail sender object.
   */
  public SimulatedMailer()
  {
    // Passes nulls and false flags because sendMessage here never calls the superclass.
    super(null, null, null, null, false, false);
  }

  /**
   * Validates the message and, if tracing is enabled, dumps it to standard
   * output. The method does nothing if the message is null.
   *
   * @param message the simple mail message
   */
  @Override
  public void sendMessage(MailMessage2 message) throws MessagingException
  {
    if (message == null)
      return;

    try
    {
      message.validate();
    }
    catch (Exception e)
    {
      // Validation errors are rethrown as MessagingException, the only checked type this method
      // declares.
      throw new MessagingException(e.getMessage());
    }

    // the simulated failure is switched off
    boolean fail = new Date().getTime() % 7 == 0;
    if (false && fail)
      throw new MessagingException("An exception to simulate a mailer failure.");

    // Output is written only at trace level; otherwise a valid message is accepted silently.
    if (log.isTraceEnabled())
    {
      System.out.println("==> " + getClass().getName()
        + " - writing contents of mail object to standard output...");
      message.dump();
    }
  }

}
