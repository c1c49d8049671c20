/*
 * Mail sender that passes its arguments unchanged to MailSender, but whose newMessage creates
 * MailMessageFile instances.
 */
package app.ui;

public class FileMailSender
    extends MailSender
{
  public FileMailSender(MailSender2 mailSender, MailFileWatcher file, String host,
                        String mailType, String user)
  {
    super(mailSender, file, host, mailType, user);
  }

  @Override
  public MailMessage2 newMessage()
  {
    return new MailMessageFile();
  }
}
