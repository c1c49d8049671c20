/*
 * Base for background tasks that receive SVNKit events; an event is described by the string form
 * of its file.
 */
package app.ui;

import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

public abstract class SvnEventHandlerBase extends BackgroundTask2 implements ISVNEventHandler
{
  public SvnEventHandlerBase(ProgressLogger logger)
  {
    super(logger);
  }

  protected String describeEvent(SVNEvent event)
  {
    return event.getFile().toString();
  }
}
