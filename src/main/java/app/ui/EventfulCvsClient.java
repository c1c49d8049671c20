/*
 * CVS client that wraps the admin-data update so that, after a file's entry is rewritten, a
 * RevisionUpdatedEvent is fired through the event manager when the file's revision changed or it
 * was marked removed.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

import org.netbeans.lib.cvsclient.Client;
import org.netbeans.lib.cvsclient.admin.AdminHandler;
import org.netbeans.lib.cvsclient.admin.Entry;
import org.netbeans.lib.cvsclient.connection.Connection;

public class EventfulCvsClient extends Client
{
  public EventfulCvsClient(Connection connection, AdminHandler handler)
  {
    super(connection, handler);
  }

  @Override
  public void updateAdminData(String pathname, String containerRootDir, Entry entry) throws IOException
  {
    String filepath = convertPathname(pathname, containerRootDir);

    File file = new File(filepath);
    boolean exists = file.exists();
    RevisionUpdatedEvent revEvent = null;

    // Revisions are read before and after the superclass update; no event fires if the file did
    // not exist beforehand or if either revision is null.
    String oldRevision = CvsUtils.getRevision(file);
    super.updateAdminData(pathname, containerRootDir, entry);
    String newRevision = CvsUtils.getRevision(file);

    if ((exists) && (oldRevision != null) && (newRevision != null))
    {
      if (newRevision.equals(CvsUtils.REMOVED_REVISION))
        revEvent = new RevisionUpdatedEvent(this, filepath, oldRevision, true);
      else if (!oldRevision.equals(newRevision))
      {
        revEvent = new RevisionUpdatedEvent(this, filepath, oldRevision);
      }

    }

    if (revEvent != null)
      getEventManager().fireCVSEvent(revEvent);
  }
}
