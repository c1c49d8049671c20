/*
 * Static holder for a mail subsystem used in tests: init builds it on three folders under
 * MailSubsystemTest.testLogDir, wires a MailSender as its receiver and starts it, after which
 * sendMessage enqueues and shutdown stops it.
 */
package app.ui;

import java.io.File;

public class MailTestManager
{
  private static ServiceLogger log = ServiceLogger.getCallerLogger();

  private static MailSystem subsystem;

  public static void init()
  {
    String path = MailSubsystemTest.testLogDir;
    // For example, a testLogDir of logs gives logs/outstanding on systems whose separator is a
    // slash.
    String outstandingPath = path + File.separator + "outstanding";
    String invalidPath = path + File.separator + "invalid";
    String deliveredPath = path + File.separator + "delivered";

    MailSender2 sender = null;
    subsystem = MailSystem.create(sender, outstandingPath, deliveredPath);
    if (subsystem != null)
    {
      MailFileWatcher cond = null;
      
      cond = subsystem.getCondition();
      MailSender task = new MailSender(sender, cond, outstandingPath, invalidPath, deliveredPath);
      
      subsystem.setReceiver(task);          
              
      subsystem.start();
      
      if (log.isInfoEnabled())
        log.info("Mail test subsystem initialized.");
    }
    else
    {
      log.error("Error initializing mail test subsystem!");
    }
  }

  public static boolean sendMessage(MailMessage2 msg)
  {
    boolean result = false;
    
    // Before init, or after it failed, every message is refused with false.
    if (subsystem != null)
      result = subsystem.enqueue(msg);
        
    return result;
  }
  
  public static void shutdown()
  {
    if (subsystem != null)
      subsystem.stop();
  }
}
