/*
 * A JDesktopPane whose internal frames are handled by a DesktopFrameManager built around the pane
 * itself. Resizing the pane, adding a component or removing one each ask that manager to lay out
 * its frames again, but only while the pane has a parent and is visible.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DesktopManager;
import javax.swing.JDesktopPane;

public class ManagedDesktopPane extends JDesktopPane {
   private static int cascadeOffset = 20;
   private DesktopFrameManager frameManager = new DesktopFrameManager(this);

   public ManagedDesktopPane() {
      this.setDesktopManager(this.frameManager);
      // Frame contents repaint while being dragged.
      this.setDragMode(JDesktopPane.LIVE_DRAG_MODE);
   }

   /**
    * A manager of any other type is ignored without error, so the pane keeps the frameManager
    * installed by the constructor.
    */
   public void setDesktopManager(DesktopManager manager) {
      if (manager instanceof DesktopFrameManager) {
         super.setDesktopManager(manager);
      }

   }

   public void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
      this.refreshLayout();
   }

   protected void addImpl(Component component, Object constraints, int index) {
      super.addImpl(component, constraints, index);
      this.refreshLayout();
   }

   public void remove(Component component) {
      super.remove(component);
      this.refreshLayout();
   }

   /**
    * Giving minimum, maximum and preferred size the same value asks the surrounding layout to hold
    * the pane at exactly that size.
    */
   public void applyFixedSize(Dimension size) {
      this.setMinimumSize(size);
      this.setMaximumSize(size);
      this.setPreferredSize(size);
   }

   public void setFixedSize(int width, int height) {
      this.applyFixedSize(new Dimension(width, height));
   }

   private void refreshLayout() {
      // Changes made before the pane is attached and shown trigger no frame layout.
      if (this.getParent() != null && this.isVisible()) {
         this.frameManager.layoutFrames();
      }

   }
}
