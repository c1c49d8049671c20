/*
 * Desktop manager that, after a frame is dragged or resized, grows or shrinks its
 * ManagedDesktopPane to the smallest size that fills the pane's parent and holds every visible
 * internal frame. The scroll pane around the desktop can then reach each frame. layoutFrames does
 * the sizing and can also be called directly.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * Desktop manager of a ManagedDesktopPane that sits in a scroll pane: when frames move or change
 * size, the pane is sized to hold all of them, and at least to fill its parent, so that the scroll
 * pane reaches every frame.
 */
public class DesktopFrameManager extends DefaultDesktopManager
{
   private final ManagedDesktopPane desktop;

   public DesktopFrameManager(ManagedDesktopPane desktop)
   {
      this.desktop = desktop;
   }

   /**
    * The size is worked out once the drag has ended, not on each mouse move during it.
    */
   public void endDraggingFrame(JComponent f)
   {
      super.endDraggingFrame(f);
      updateFrameLayout();
   }

   public void endResizingFrame(JComponent f)
   {
      super.endResizingFrame(f);
      updateFrameLayout();
   }

   /**
    * The size is set only when it changes, since setting it lays the pane out again.
    */
   public void layoutFrames()
   {
      // Example: with a parent of 800 x 600 and one visible frame at x 700, y 100, 300 wide and
      // 200 high, the size becomes 1000 x 600. Without a parent, only the frames count, and with
      // no visible frames the size is 0 x 0.
      int width = 0;
      int height = 0;
      Component parent = desktop.getParent();
      if (parent != null)
      {
         width = parent.getWidth();
         height = parent.getHeight();
      }
      JInternalFrame[] frames = desktop.getAllFrames();
      for (int i = 0; i < frames.length; i++)
      {
         // Hidden frames are left out, so they do not stretch the scrollable area.
         if (frames[i].isVisible())
         {
            width = Math.max(width, frames[i].getX() + frames[i].getWidth());
            height = Math.max(height, frames[i].getY() + frames[i].getHeight());
         }
      }
      Dimension size = new Dimension(width, height);
      if (!size.equals(desktop.getPreferredSize()))
      {
         desktop.applyFixedSize(size);
         desktop.revalidate();
      }
   }

   public void updateFrameLayout()
   {
      layoutFrames();
   }
}
