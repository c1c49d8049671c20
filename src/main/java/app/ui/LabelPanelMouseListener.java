/*
 * Shows the host LabelPanel's popup menu at the pointer when a mouse release is the platform's
 * popup trigger.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelPanelMouseListener extends MouseAdapter
{
  final LabelPanel host;

  LabelPanelMouseListener(LabelPanel newHost)
  {
    host = newHost;
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    if (PlatformUtils.isPopupTrigger(e))
    {
      // handle popup
      int x = e.getX();
      int y = e.getY();

      // With no popup menu set, nothing is shown. The coordinates are relative to host, since that
      // is the component passed to show.
      if (host.popupMenu != null)
        host.popupMenu.show(host, x, y);
    }
  }

  @Override
  public void mouseClicked(MouseEvent e)
  {
    // clicks are ignored, the popup is shown on release
  }
}
