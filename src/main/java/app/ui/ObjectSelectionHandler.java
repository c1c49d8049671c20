/*
 * Frame listener that passes getRootNode to the DetailDialog on each selection change and ignores
 * range changes.
 */
package app.ui;

import javax.swing.JFrame;

class ObjectSelectionHandler extends FrameListenerBase {
   final DetailDialog owner;

   ObjectSelectionHandler(DetailDialog owner, JFrame frame) {
      super(frame);
      this.owner = owner;
   }

   /**
    * Left empty, so range changes have no effect on the dialog.
    */
   protected void rangeChanged(int first, int last) {
   }

   @Override
   public void onSelectionChanged(ObjectSelection selection) {
      this.owner.setSelectedObject(this.getRootNode());
   }
}
