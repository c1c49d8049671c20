/*
 * Runs in two passes on the same instance to load a page into the owner's pane. The first pass,
 * with a URL, calls setPage. If that throws an IOException, it restores the previous document and
 * beeps. Either way it then clears the URL and schedules itself again with invokeLater. The second
 * pass restores the saved cursor and repaints the pane's parent.
 */
package app.ui;

import java.awt.Cursor;
import java.io.IOException;
import java.net.URL;

import javax.swing.SwingUtilities;
import javax.swing.text.Document;

class PageLoadTask implements Runnable
{
  URL url;
  Cursor cursor;
  final PageViewer owner;

  PageLoadTask(PageViewer owner, URL url, Cursor cursor)
  {
    this.owner = owner;
    this.url = url;
    this.cursor = cursor;
  }

  @Override
  public void run()
  {
    if (url == null)
    {
      // restore the original cursor
      owner.pane.setCursor(cursor);

      owner.pane.getParent().repaint();
    }
    else
    {
      // The current document is captured first so a failed load can put it back.
      Document doc = owner.pane.getDocument();
      try
      {
        owner.pane.setPage(url);
      }
      catch (IOException ioe)
      {
        owner.pane.setDocument(doc);
        owner.getToolkit().beep();
      }
      finally
      {
        // schedule the cursor to revert after the paint has happened.
        url = null;
        SwingUtilities.invokeLater(this);
      }
    }
  }
}
