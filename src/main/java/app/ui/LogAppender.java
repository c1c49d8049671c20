/*
 * Log4j appender that adds each logging event, unformatted, to the event model of its
 * LogViewFrame; it needs no layout and releases nothing on close.
 */
package app.ui;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

class LogAppender
  extends AppenderSkeleton
{

  final LogViewFrame owner;
  LogAppender(LogViewFrame owner)
  {
    super();
    this.owner = owner;
  }

  protected void append(final LoggingEvent e)
  {
     owner.eventModel.add(e);
  }

  public void close()
  {
  }

  public boolean requiresLayout()
  {
    return false;
  }
}
